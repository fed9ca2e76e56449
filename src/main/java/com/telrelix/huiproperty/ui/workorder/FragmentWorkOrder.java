/*
 * Shows one tab of a paged work-order list that is filtered by a list kind, a work type and a
 * community id. A refresh or a load-more builds a request in requestData and hands it to the
 * presenter, which answers through onGetList. onGetList merges each page into mDatas, the list the
 * adapter draws, and advances the page counter. The list kind comes from the "type" argument in
 * onAttach. The host calls isRefresh or refreshIndeed to change the filters or reload. EventBus
 * events patch or remove single rows in place without a reload.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.workorder.adapter.WorkOrderListSecondAdapter;
import com.telrelix.huiproperty.ui.workorder.presenter.IWorkOrderListInterface;
import com.telrelix.huiproperty.ui.workorder.presenter.WorkOrderListPresenter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentWorkOrder extends BaseFragment implements IWorkOrderListInterface {
    private ListView listview;
    private SmartRefreshLayout refreshLayout;

    /**
     * Next page to ask for; a pull-to-refresh resets it to 1 and each non-empty page moves it on
     * by one.
     */
    private int page = 0;
    private int type = 0;

    private boolean isInit = false;
    private String otype = "";
    String url = "";
    WorkOrderListPresenter mPresenter;
    WorkOrderListSecondAdapter adapterWorkOrder;
    List<ModelNewWorkOrder> mDatas = new ArrayList<>();
    private RelativeLayout rel_no_data;

    /**
     * -1 means no filter has been chosen yet, so the first isRefresh call with real values always
     * triggers a load.
     */
    private int work_type = -1;
    private int community_id = -1;
    private String list_type = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment's arguments must be set before it attaches; Bundle.getInt gives 0 when
        // "type" is absent, so that tab then acts as the "wait" list.
        int position = getArguments().getInt("type");
        type = position;
        if (position == 0) {
            list_type = "wait";
        } else if (position == 1) {
            list_type = "service";
        } else if (position == 2) {
            list_type = "payment";
        } else if (position == 3) {
            list_type = "over";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so that events posted during creation already reach
        // refreshList; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initView(View view) {
        listview = view.findViewById(R.id.listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rel_no_data = view.findViewById(R.id.rel_no_data);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a page comes back with more pages remaining.
        refreshLayout.setEnableLoadMore(false);
        adapterWorkOrder = new WorkOrderListSecondAdapter(mActivity, R.layout.item_workorder_second_list, mDatas);
        listview.setAdapter(adapterWorkOrder);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Leaves page untouched because onGetList already advanced it past the last page
                // it loaded.
                requestData();
            }
        });
        if (adapterWorkOrder != null) {
            //item点击事件
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(mActivity, WorkOrderDetailActivity.class);
                    // Position indexes mDatas directly, which holds because the adapter is built
                    // on that same list.
                    intent.putExtra("work_id", mDatas.get(position).getId());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });
        }
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("work_type", work_type + "");
        params.put("community_id", community_id + "");
        params.put("list_type", list_type + "");
        params.put("p", page + "");
        // The presenter reports back asynchronously through onGetList.
        mPresenter.getList(params, 0);
    }

    public void isRefresh(int workType, int communityId) {
        // Unchanged filters skip the reload, so switching back to a tab keeps its loaded rows;
        // refreshIndeed reloads regardless.
        if (work_type == workType && community_id == communityId) {
            return;
        }
        work_type = workType;
        community_id = communityId;
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void refreshIndeed() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter = new WorkOrderListPresenter(mActivity, this);
        // Only the first tab loads on creation, with filters 0/0; the other tabs keep work_type at
        // -1 and wait for isRefresh.
        if (type == 0) {
            page = 1;
            work_type = 0;
            community_id = 0;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onGetList(int code, String msg, ModelWorkOrder finish) {
        hideDialog(smallDialog);
        // Both spinners are stopped first, so a failed call does not leave the list stuck in a
        // loading state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (code == 1) {
            if (finish.getList() != null && finish.getList().size() > 0) {
                rel_no_data.setVisibility(View.GONE);
                // Page 1 replaces the list, while later pages append to it.
                if (page == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(finish.getList());
                page++;
                // With 3 total pages, loading page 1 moves page to 2 and keeps load-more on.
                // Loading page 3 moves page to 4, and 4 > 3 turns load-more off.
                if (page > finish.getTotalPages()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // An empty later page keeps the rows already shown and only stops further paging.
                if (page == 1) {
                    rel_no_data.setVisibility(View.VISIBLE);
                    mDatas.clear();
                }
                refreshLayout.setEnableLoadMore(false);
            }
            adapterWorkOrder.notifyDataSetChanged();
        } else {
            // On a non-success code, mDatas and the load-more state are left as they were.
            ToastUtils.showShort(mContext, msg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ModelWorkOrderEvent event) {
        if (event == null) {
            return;
        }
        // Every branch scans the whole list, and the last row whose id matches the event's work id
        // wins. Type 0 drops that row. Types 1–5 overwrite only its displayed status text, with
        // types 2/3 and 4/5 sharing a text each. An unmatched id changes nothing.
        if (event.getEvent_type() == 0) {
            ModelNewWorkOrder model = null;
            for (int i = 0; i < mDatas.size(); i++) {
                // event.getWork_id() must not be null here, since equals is called on it.
                if (event.getWork_id().equals(mDatas.get(i).getId())) {
                    model = mDatas.get(i);
                }
            }
            if (model != null) {
                // Removes by object reference, so the exact row that was found is taken out of the
                // list.
                mDatas.remove(model);
                adapterWorkOrder.notifyDataSetChanged();
            }
        } else if (event.getEvent_type() == 1) {
            ModelNewWorkOrder model = null;
            for (int i = 0; i < mDatas.size(); i++) {
                if (event.getWork_id().equals(mDatas.get(i).getId())) {
                    model = mDatas.get(i);
                }
            }
            if (model != null) {
                model.setWork_status_cn("待服务");
                adapterWorkOrder.notifyDataSetChanged();
            }
        } else if (event.getEvent_type() == 2 || event.getEvent_type() == 3) {
            ModelNewWorkOrder model = null;
            for (int i = 0; i < mDatas.size(); i++) {
                if (event.getWork_id().equals(mDatas.get(i).getId())) {
                    model = mDatas.get(i);
                }
            }
            if (model != null) {
                model.setWork_status_cn("已派单,待接单");
                adapterWorkOrder.notifyDataSetChanged();
            }
        } else if (event.getEvent_type() == 4 || event.getEvent_type() == 5) {
            ModelNewWorkOrder model = null;
            for (int i = 0; i < mDatas.size(); i++) {
                if (event.getWork_id().equals(mDatas.get(i).getId())) {
                    model = mDatas.get(i);
                }
            }
            if (model != null) {
                model.setWork_status_cn("已增派,待接单");
                adapterWorkOrder.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed fragment and its adapter.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
