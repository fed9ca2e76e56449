/*
 * Shows a paged, pull-to-refresh list of house owners for the house given in the launching intent
 * and opens a meter-reading screen for the tapped owner. initIntentData copies the house filters
 * into fields, and requestData sends them with the current page number. The response handler
 * appends each page to mDatas, which the adapter displays, and turns load-more on or off by
 * comparing the next page with the server's total page count. The page counter is shared by both
 * gesture listeners: refresh resets it to 1, while load-more relies on the value the last
 * successful response left behind.
 */
package com.telrelix.huiproperty.ui.fee;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelOwner;
import com.telrelix.huiproperty.ui.adapter.AdapterOwnerList;
import com.telrelix.huiproperty.ui.chaobiao.ChaobiaoCommitActivity;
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

import org.json.JSONObject;

public class HouseOwnerListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    protected RelativeLayout mRelNoData;
    /**
     * One-based number of the next page to request; it moves forward only after a non-empty
     * successful response.
     */
    protected int page = 1;
    /**
     * Backing list shared with the adapter, so each change must be followed by
     * notifyDataSetChanged.
     */
    List<ModelOwner> mDatas = new ArrayList<ModelOwner>();
    private AdapterOwnerList adapter;
    private String community_id = "";
    private String houses_type = "";
    private String buildsing_name = "";
    private String unit = "";
    private String code = "";
    /**
     * Total page count last reported by the server; it is set to 0 when the first page comes back
     * empty.
     */
    private int total_Pages = 1;

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    public void initView() {
        findTitleViews();
        titleName.setText("业主列表");
        mListview = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRelNoData = (RelativeLayout) findViewById(R.id.rel_no_data);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more starts off and is turned on only after a response shows more pages remain.
        mRefreshLayout.setEnableLoadMore(false);
        // The adapter holds mDatas itself, so later clear and addAll calls show up without
        // creating a new adapter.
        adapter = new AdapterOwnerList(this, R.layout.item_house_owner, mDatas, houses_type);
        mListview.setAdapter(adapter);
    }

    @Override
    public void initIntentData() {
        community_id = getIntent().getStringExtra("community_id");
        houses_type = getIntent().getStringExtra("houses_type");
        buildsing_name = getIntent().getStringExtra("buildsing_name");
        // For houses_type "2", unit is not read and stays at its default, so requestData leaves it
        // out of the request.
        if ("2".equals(houses_type)) {
            code = getIntent().getStringExtra("code");
        } else {
            unit = getIntent().getStringExtra("unit");
            code = getIntent().getStringExtra("code");
        }
    }

    @Override
    public void initListener() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page makes the response handler clear the old rows before adding
                // the fresh first page.
                page = 1;
                // Posting the scroll runs it after work already queued on the list's message
                // queue, so the list jumps back to the top.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });

                requestData();
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is not changed here because the previous successful response already
                // moved it to the next page.
                requestData();
            }
        });
        mListview.setOnItemClickListener(this);
    }


    private void requestData() {

        // Only non-empty filters are sent, so a null or empty extra leaves that key out of the
        // request entirely.
        HashMap<String, String> map = new HashMap<>();
        if (!NullUtil.isStringEmpty(community_id)) {
            map.put("community_id", community_id + "");
        }
        if (!NullUtil.isStringEmpty(houses_type)) {
            map.put("houses_type", houses_type + "");
        }
        if (!NullUtil.isStringEmpty(buildsing_name)) {
            map.put("buildsing_name", buildsing_name + "");
        }
        if (!NullUtil.isStringEmpty(code)) {
            map.put("code", code + "");
        }
        if (!NullUtil.isStringEmpty(unit)) {
            map.put("unit", unit + "");
        }
        map.put("p", page + "");
        MyOkHttp.get().post(ApiHttpClient.ROOM_LIST, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both spinners are stopped whichever gesture started the request, so neither
                // stays stuck on any reply.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelOwner modelFloor = JsonUtil.getInstance().parseJsonFromResponse(response, ModelOwner.class);
                    List<ModelOwner> list = modelFloor.getList();
                    if (list == null || list.size() <= 0) {
                        // An empty first page means there is nothing to show, so the old rows are
                        // cleared and the no-data view appears; an empty later page leaves the
                        // loaded rows in place.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            adapter.notifyDataSetChanged();
                            total_Pages = 0;
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        return;
                    }
                    if (page == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(list);
                    // Advancing only on a non-empty page means a failed or empty load-more asks
                    // for the same page next time.
                    page++;
                    total_Pages = modelFloor.getTotalPages();
                    mRelNoData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // Example: with 3 total pages, loading page 1 sets page to 2 and enables
                    // load-more; after page 3 loads, page becomes 4, which is greater than 3, so
                    // load-more is disabled.
                    if (page > total_Pages) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                    }
                } else {
                    // On a failure reply the server's message is shown if present, otherwise the
                    // fallback text, and the page and rows stay as they were.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void initData() {
        // Starting the refresh animation fires the refresh listener above, which loads page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mDatas directly, matching the adapter that is built on the same
        // list.
        ModelOwner modelOwner = mDatas.get(position);
        Intent intent = new Intent(this, ChaobiaoCommitActivity.class);
        intent.putExtra("houses_type", houses_type);
        intent.putExtra("typeId", "1");
        // The whole owner model is passed to the reading screen together with the house type and
        // the fixed type id "1".
        intent.putExtra("info", modelOwner);
        startActivity(intent);
    }
}
