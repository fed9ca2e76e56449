/*
 * Shows a paged list of fee statistics loaded from the server, filtered by values the host passes
 * in as fragment arguments. onAttach copies those arguments into fields. initView binds the
 * adapter to mDatas with both pull gestures off. No request runs until the host calls isRefresh
 * with a new time string, or a refresh or load-more gesture fires. Each request sends the current
 * filters plus page. The reply either replaces or extends mDatas, advances page, and turns
 * load-more on or off against the server's page count. Tapping a row opens the detail screen for
 * that bill.
 */
package com.telrelix.huiproperty.ui.statistics;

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
import com.telrelix.huiproperty.model.ModelChargeStatisticsList;
import com.telrelix.huiproperty.ui.adapter.AdapterFeeStatisticsList;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentFeeStatistics extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * The same list instance is handed to the adapter, so requestData changes it in place and
     * calls notifyDataSetChanged; assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<ModelChargeStatisticsList> mDatas = new ArrayList<>();
    AdapterFeeStatisticsList adapter;
    private String choose_year = "";
    private String choose_month = "";
    /**
     * Decides the "type" value sent by requestData: 1 sends "2", and any other value sends "1". It
     * starts from the "type" argument and is overwritten by isRefresh.
     */
    private int choose_type = 1;
    private String community_id = "";
    private String type_id = "";
    /**
     * Passed to the adapter, sent with every request and forwarded to the detail screen. A value
     * of 1 also makes onAttach read time_str from the arguments.
     */
    private int bill_type = 0;
    /**
     * Next page to ask for, counting from 1. It is reset to 1 by refresh and by isRefresh, and
     * advanced only after a successful, non-empty page.
     */
    protected int page = 1;
    /**
     * isRefresh compares the incoming time against this value, so it must not be null when
     * isRefresh runs.
     */
    protected String time_str = "";

    protected RelativeLayout mRelNoData;
    protected SmartRefreshLayout mRefreshLayout;
    protected ListView mListview;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are copied when the fragment attaches, which is before its view is created, so
        // bill_type already holds its final value when initView builds the adapter.
        choose_type = getArguments().getInt("type");
        bill_type = getArguments().getInt("bill_type");
        community_id = getArguments().getString("community_id");
        type_id = getArguments().getString("type_id");
        choose_year = getArguments().getString("choose_year");
        choose_month = getArguments().getString("choose_month");
        // Other bill types keep time_str as "", so for them the first isRefresh with any non-empty
        // time always starts a request.
        if (bill_type == 1) {
            time_str = getArguments().getString("time_str");
        }
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
        mListview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRelNoData = (RelativeLayout) view.findViewById(R.id.rel_no_data);
        // Load-more stays off until requestData sees that the server has more pages than have been
        // loaded.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new AdapterFeeStatisticsList(mContext, R.layout.item_fee_statistics, mDatas, bill_type);
        mListview.setAdapter(adapter);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, FeeStatisticsDetailActivity.class);
                // Appending "" turns the bill id into a String extra whatever type the getter
                // returns; position indexes mDatas directly because the adapter shows that same
                // list.
                intent.putExtra("bill_id", mDatas.get(position).getBill_id() + "");
                intent.putExtra("bill_type", bill_type);
                startActivity(intent);

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes the success handler clear the old rows instead of
                // appending. The scroll to the top is posted so it runs after any layout already
                // queued on the list.
                page = 1;
                mListview.post(new Runnable() {

                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No page change here: page was already advanced by the last successful load, so
                // this fetches the following page.
                requestData();
            }
        });
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();

        // The mapping is inverted: choose_type 1 sends type "2", otherwise type "1". Both branches
        // send the same time_str.
        if (choose_type == 1) {
            map.put("type", "2");
            map.put("time_str", time_str + "");
        } else {
            map.put("type", "1");
            map.put("time_str", time_str);
        }
        map.put("type_id", type_id + "");
        map.put("bill_type", bill_type + "");
        // community_id is left out of the request entirely when it is empty, rather than sent as a
        // blank value.
        if (!NullUtil.isStringEmpty(community_id)) {
            map.put("community_id", community_id);
        }
        map.put("p", page + "");
        MyOkHttp.get().post(ApiHttpClient.FEETYPECOUNT_LIST, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Every reply hides the dialog and stops both the refresh and the load-more
                // indicators, because either isRefresh or a gesture may have started this request.
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelChargeStatisticsList result = JsonUtil.getInstance().parseJsonFromResponse(response, ModelChargeStatisticsList.class);
                    if (result != null) {
                        if (result.getList() != null && result.getList().size() > 0) {
                            mRelNoData.setVisibility(View.GONE);
                            // Page 1 replaces the list and later pages append to it. page is then
                            // advanced for the next load-more.
                            if (page == 1) {
                                mDatas.clear();
                            }
                            mDatas.addAll(result.getList());
                            page++;
                            // Example: with totalPages 3, loading page 3 moves page to 4. Since 4
                            // > 3, load-more is switched off; after page 2 it would still be on.
                            if (page > result.getTotalPages()) {
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the no-data view and clears old rows. An
                            // empty later page keeps the rows already shown and only stops further
                            // loading.
                            if (page == 1) {
                                mRelNoData.setVisibility(View.VISIBLE);
                                mDatas.clear();
                            }
                            mRefreshLayout.setEnableLoadMore(false);
                            adapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // The server's message is shown if the response carries one, otherwise the
                    // fallback text. The list and page are left unchanged, and a null parse result
                    // also changes nothing.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                // page was not advanced, so a failed later page can be retried with the same
                // number. Only a failed first load turns load-more off.
                if (page == 1) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the header scroll helper so it can scroll the list together with the
        // header.
        return mListview;
    }

    /**
     * Both branches do the same thing: a request is made only when time_str differs, so calling
     * again with the same time does nothing even if type differs; page is reset to 1 before that request.
     */
    public void isRefresh(int type, String time_str) {
        if (type == 1) {
            if (!this.time_str.equals(time_str)) {
                this.choose_type = type;
                this.page = 1;
                this.time_str = time_str;
                // The dialog is closed by either callback in requestData, whichever way the
                // request ends.
                showDialog(smallDialog);
                requestData();
            }
        } else {
            if (!this.time_str.equals(time_str)) {
                this.choose_type = type;
                this.page = 1;
                this.time_str = time_str;
                showDialog(smallDialog);
                requestData();
            }
        }
    }
}
