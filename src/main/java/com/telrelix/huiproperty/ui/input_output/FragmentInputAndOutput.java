/*
 * Shows a paged list of warehouse stock movement records (out, in or transfer) fetched from the
 * server, with pull-to-refresh and load-more. Arguments read in onAttach set the mode
 * (activity_type), the record kind (type) and the warehouse or goods id, and these pick both the
 * endpoint and the id sent with each request. requestData posts the current page, replaces or
 * appends mDatas, advances page and switches load-more on or off against the server's page count.
 * A host can call init to change the id, which triggers a refresh, and tapping a row opens a
 * detail screen chosen by mode.
 */
package com.telrelix.huiproperty.ui.input_output;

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
import com.telrelix.huiproperty.model.ModelRespositories;
import com.telrelix.huiproperty.model.ModelRespositoriesDetail;
import com.telrelix.huiproperty.ui.adapter.AdapterRespositories;
import com.telrelix.huiproperty.ui.input_output.wuliao.WuliaoInAndOutDetailActivity;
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

import org.json.JSONObject;

public class FragmentInputAndOutput extends BaseFragment implements AdapterView.OnItemClickListener, HeaderScrollHelper.ScrollableContainer {
    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    //暂无数据
    protected RelativeLayout mRelNoData;
    /**
     * Next page to request. Refresh resets it to 1, and it only advances after a response that
     * returned rows, so a failed or empty request retries the same page.
     */
    protected int page = 1;
    List<ModelRespositoriesDetail> mDatas = new ArrayList<>();
    private AdapterRespositories adapter;
    private View title;
    /**
     * Picks the endpoint in requestData. Only type 1 loads by itself in initData.
     */
    private int type = 1;//标识 出库 入库 调拨
    private String activity_type = "input_output";
    private boolean isInit = false;
    private String w_id = "";
    /**
     * Page count reported by the server, compared against page to decide whether more pages
     * remain.
     */
    private int total_Pages = 0;
    private String g_id = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // The id is only read here for type 1. Other types keep an empty id until init supplies
        // one.
        type = arguments.getInt("type");
        activity_type = arguments.getString("activity_type");
        if ("input_output".equals(activity_type)) {
            if (type == 1) {
                w_id = arguments.getString("w_id");
            }
        } else {
            if (type == 1) {
                g_id = arguments.getString("g_id");
            }
        }
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(R.id.title_bar);
        title.setVisibility(View.GONE);
        mListview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRelNoData = (RelativeLayout) view.findViewById(R.id.rel_no_data);

        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response shows that more pages remain.
        mRefreshLayout.setEnableLoadMore(false);
        adapter = new AdapterRespositories(mActivity, R.layout.item_input_output, mDatas, type, activity_type);
        mListview.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isInit = true;
                // Resetting to 1 makes the success handler clear the old rows instead of appending
                // to them.
                page = 1;
                // Posted so the jump to the top runs after any pending layout of the list.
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
                // No reset here: page was already advanced by the previous successful response, so
                // this fetches the following page.
                requestData();
            }
        });
        mListview.setOnItemClickListener(this);
    }

    private void requestData() {
        HashMap<String, String> hashMap = new HashMap<>();
        String url;
        // For example, activity_type "input_output" with type 2 uses the in-list endpoint and
        // sends w_id. Any other mode uses the goods endpoints and sends g_id, with every type
        // other than 1 treated as in.
        if ("input_output".equals(activity_type)) {
            if (type == 1) {//出库
                url = ApiHttpClient.WAREHOUSE_OUT_LIST;
            } else if (type == 2) {//入库
                url = ApiHttpClient.WAREHOUSE_IN_LIST;
            } else {//调拨
                url = ApiHttpClient.WAREHOUSE_ALLOCTION_LIST;
            }
            hashMap.put("w_id", w_id);
        } else {
            if (type == 1) {//出库
                url = ApiHttpClient.WAREHOUSE_GOODS_OUT_LIST;
            } else {//入库
                url = ApiHttpClient.WAREHOUSE_GOODS_IN_LIST;
            }
            hashMap.put("g_id", g_id);
        }
        hashMap.put("p", page + "");
        MyOkHttp.get().post(url, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The dialog is hidden and the refresh animations are stopped on both the success
                // and failure paths, so the spinners never stay stuck.
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelRespositories modelRespositories = (ModelRespositories) JsonUtil.getInstance().parseJsonFromResponse(response, ModelRespositories.class);
                    List<ModelRespositoriesDetail> arrayList = modelRespositories.getList();
                    if (arrayList != null && arrayList.size() > 0) {
                        // A first page replaces the list, and any later page is appended to it.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(arrayList);
                        page++;
                        total_Pages = modelRespositories.getCountPage();
                        mRelNoData.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        // Example: countPage 3. After page 3 loads, page becomes 4, which is
                        // greater than 3, so load-more is turned off.
                        if (page > total_Pages) {
                            if (mRefreshLayout != null)
                                mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            if (mRefreshLayout != null)
                                mRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // An empty first page clears the list and shows the no-data view. An empty
                        // later page keeps the rows already shown and only stops load-more.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    // The server's message is shown, or the default text if the response carries
                    // none.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mActivity, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mActivity, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Other types don't load until the host calls init or the user pulls to refresh.
        if (type == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The page parameter hides the field of the same name. A value of 0 forces a refresh even when
     * the id is unchanged, and any other value refreshes only if the id differs. In goods mode,
     * the w_id argument is stored as g_id. Before the view exists, the id is still saved but no
     * refresh starts.
     */
    public void init(String w_id, int page) {
        if ("input_output".equals(activity_type)) {
            if (page == 0) {
                this.w_id = w_id;
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            } else if (!this.w_id.equals(w_id)) {
                this.w_id = w_id;
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        } else {
            // Goods mode has no forced refresh and reloads only when the id actually changes.
            if (!g_id.equals(w_id)) {
                g_id = w_id;
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("input_output".equals(activity_type)) {
            // Warehouse mode passes only the record id to the detail screen.
            Intent intent = new Intent(mContext, InAndOutDetail_WuliaoManager_Activity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", mDatas.get(position).getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, WuliaoInAndOutDetailActivity.class);
            intent.putExtra("type", type);
            // Goods mode passes the whole row model, looked up by the row id rather than by
            // position.
            intent.putExtra("model", mDatas.get((int) id));
            startActivity(intent);
        }
    }

    @Override
    public View getScrollableView() {
        // Hands the list to HeaderScrollHelper so the header can coordinate its scrolling with
        // this list.
        return mListview;
    }
}
