/*
 * Shows one paged, pull-to-refresh list of quality tasks, filtered by a status string that
 * onAttach derives from the "type" argument. A refresh resets to page 1, and requestData posts
 * that status and page to GET_TASK_LIST. The success handler appends the rows, advances page and
 * enables load-more only while pages remain. Tapping a row opens QualityDetailActivity with the
 * task id. The fragment also subscribes on EventBus for ModelQuality events so that the type 2 and
 * type 3 tabs reload after a task changes elsewhere; it registers in onCreate and unregisters in
 * onDestroy.
 */
package com.telrelix.huiproperty.ui.quality;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelQuality;
import com.telrelix.huiproperty.ui.adapter.QualityListAdapter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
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
import org.json.JSONObject;

public class FragmentQualityList extends BaseFragment {

    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout rel_no_data;
    /**
     * Next page number to request. A refresh sets it to 1 and each non-empty page raises it by
     * one, so after a load it is one past the last page shown.
     */
    private int page = 0;
    private int type = 0;
    /**
     * Set once any refresh has started, so isRefresh triggers the first load only once.
     */
    private boolean isInit = false;
    List<ModelQuality> mDatas = new ArrayList<>();
    QualityListAdapter adapter;
    private String list_type = "";
    /**
     * Page count reported by the server; page is compared against it to decide whether load-more
     * stays enabled.
     */
    private int total_Pages = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void initIntentData() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must contain "type". Values 1 to 4 pick the status sent to the server, and
        // any other value leaves list_type empty.
        type = getArguments().getInt("type");
        if (type == 1) {
            list_type = "wait";
        } else if (type == 2) {
            list_type = "doing";
        } else if (type == 3) {
            list_type = "over";
        } else if (type == 4) {
            list_type = "overdue";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View mAview) {
        listview = (ListView) mAview.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) mAview.findViewById(R.id.refreshLayout);
        rel_no_data = (RelativeLayout) mAview.findViewById(R.id.rel_no_data);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a first page reports that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        // The adapter holds mDatas itself, so requestData changes that list in place and calls
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new QualityListAdapter(mActivity, R.layout.item_quality_list, mDatas, type);
        listview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marks the tab as loaded so a later isRefresh call does not start a second
                // first-page load.
                isInit = true;
                page = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends the current page, which the last successful load already advanced past the
                // page on screen.
                requestData();
            }
        });

        if (adapter != null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mActivity, QualityDetailActivity.class);
                    // The id goes as a string extra because QualityDetailActivity reads "t_id"
                    // with getStringExtra.
                    intent.putExtra("t_id", "" + mDatas.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "" + list_type);
        params.put("p", "" + page);
        MyOkHttp.get().post(ApiHttpClient.GET_TASK_LIST, params, new JsonResponseHandler() {
            @Override
            public void onFailure(int code, String msg) {
                hideDialog(smallDialog);
                // Both finish calls run whichever gesture started the request, so the spinner of a
                // refresh or of a load-more stops either way.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(int code, JSONObject response) {
                hideDialog(smallDialog);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelQuality modelQuality = (ModelQuality) JsonUtil.getInstance().parseJsonFromResponse(response, ModelQuality.class);
                    List<ModelQuality> list = modelQuality.getList();
                    if (list != null && list.size() > 0) {
                        // Only a first-page result replaces the old rows; later pages are
                        // appended.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(list);
                        page++;
                        total_Pages = modelQuality.getTotalPages();
                        rel_no_data.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // Example with 3 total pages: after page 2 loads, page becomes 3, which is
                        // not above 3, so load-more stays on. After page 3 loads, page becomes 4,
                        // which is above 3, so load-more turns off.
                        if (page > total_Pages) {
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        // An empty first page shows the no-data view and clears stale rows; an
                        // empty later page only stops further load-more.
                        if (page == 1) {
                            rel_no_data.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }

            }
        });
    }

    //只刷新第一页
    public void isRefresh() {
        // Only the first call has any effect; afterwards refreshIndeed forces a reload of page 1.
        if (!isInit) {
            isInit = true;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    //确定刷新第一页
    public void refreshIndeed() {
        // autoRefresh shows the refresh header and fires the onRefresh listener, which resets page
        // to 1 and reloads.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the type 1 tab loads as soon as its data is initialised; other tabs wait for
        // isRefresh, refreshIndeed or an event.
        if (type == 1) {
            page = 1;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    // Called when a ModelQuality event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ModelQuality event) {
        // Any event whose id is not empty counts, so both the "-1" posted after scoring and a
        // finished task id reload the type 2 and type 3 tabs. Other tabs ignore the event.
        if (event != null && !NullUtil.isStringEmpty(event.getId())) {
            if (type == 2) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            } else if (type == 3) {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this); // 解除注册
        super.onDestroy();
    }


}
