/*
 * Lists the meters of one community and meter type, and opens NenghaoCommitActivity for a tapped
 * meter. initView creates a SelectCommonPresenter with this fragment as its listener.
 * Pull-to-refresh calls getMeterList, and the result comes back through onGetData. A successful
 * non-empty result replaces the whole of mDatas, which the adapter shares, so there is no paging.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.inter.SelectCommonInterface;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.ui.common.SelectCommonAdapter;
import com.telrelix.huiproperty.ui.common.SelectCommonPresenter;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentYiBiaoList extends BaseFragment implements SelectCommonPresenter.OnGetDataListener {

    /**
     * Set once a load has started, so isRefresh triggers autoRefresh at most once.
     */
    private boolean isInit = false;
    private ListView listview;

    private int type = 0;
    private int page = 0;
    private int total_Pages = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout rel_no_data;
    private SelectCommonAdapter<SelectCommonInterface> adapter;
    /**
     * The list is declared with the interface type, but onGetData adds only ModelSelectCommon
     * items, which the click handler depends on when it casts.
     */
    List<SelectCommonInterface> mDatas = new ArrayList<>();
    private SelectCommonPresenter selectCommonPresenter;
    private String community_id = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        // The arguments bundle must be present; a missing "type" reads as 0 and a missing
        // community id reads as null.
        community_id = bundle.getString("community_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initView(View view) {
        // Passing this as the listener routes every presenter result to onGetData.
        selectCommonPresenter = new SelectCommonPresenter(getActivity(), this);
        listview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        rel_no_data = (RelativeLayout) view.findViewById(R.id.rel_no_data);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        listview = (ListView) view.findViewById(R.id.listview);
        // 配置适配器
        adapter = new SelectCommonAdapter<SelectCommonInterface>(getActivity(), mDatas, 13);
        listview.setAdapter(adapter);
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isInit = true;
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(0);//刷新到第0个位置
                    }
                });
                requestData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is used directly as an index into mDatas, so the adapter's item ids must
                // equal list positions; an id of -1 is skipped.
                if (id != -1) {
                    ModelSelectCommon select = (ModelSelectCommon) mDatas.get((int) id);
                    // The meter's id, name and initial value go to the commit screen as extras.
                    Intent intent = new Intent(getActivity(), NenghaoCommitActivity.class);
                    intent.putExtra("id", select.getId());
                    intent.putExtra("name", select.getName());
                    intent.putExtra("initial",select.getInitial());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The null check covers calls that arrive before initView has created the refresh layout.
     */
    public void isRefresh() {
        if (!isInit) {
            isInit = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
       // Only type 1 loads as soon as the fragment's data is set up; other types wait for
       // isRefresh.
       if (type == 1) {
                mRefreshLayout.autoRefresh();
            }
    }

    private void requestData() {
        showDialog(smallDialog);
        // The type is sent as a string, and the call returns before the data arrives; the loading
        // dialog stays up until onGetData hides it.
        selectCommonPresenter.getMeterList( community_id, type + "");
    }
    @Override
    public void onGetData(int resultCode, List<ModelSelectCommon> selectCommons, String msg) {
        hideDialog(smallDialog);
        // Both animations are stopped whichever one was running, and the dialog is hidden before
        // the result is examined.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        // Result code 1 counts as success; any other code shows the presenter's message and leaves
        // the list unchanged.
        if (resultCode ==1) {
            if (selectCommons != null && selectCommons.size() > 0) {
                mDatas.clear();
                mDatas.addAll(selectCommons);
                adapter.notifyDataSetChanged();
                rel_no_data.setVisibility(View.GONE);
            } else {
                // An empty result shows the empty view without clearing mDatas, so rows from an
                // earlier load remain in the adapter.
                rel_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(getContext(), msg);
        }
    }
}
