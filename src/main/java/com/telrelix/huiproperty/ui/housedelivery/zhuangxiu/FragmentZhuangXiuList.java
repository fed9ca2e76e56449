/*
 * Shows one tab of paged renovation applications, filtered by the type, community, building, unit
 * and optional room passed in the arguments. A pull-to-refresh resets to page 1 and calls
 * requestData. Its success handler replaces or appends rows, advances page, and turns load-more on
 * or off against the server's page count. Only type 1 loads on creation; the other types wait for
 * notifyData. EventBus links it to other screens: a ModelZxDetail event reloads the list, and each
 * refresh posts a ModelRenNum event. Tapping a row, or the adapter's apply action, opens
 * ZhuangXiuSheHeDetailActivity with that row's model.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRenNum;
import com.telrelix.huiproperty.model.ModelZxDetail;
import com.telrelix.huiproperty.model.ModelZxList;
import com.telrelix.huiproperty.ui.housedelivery.adapter.AdapterShenheList;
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

public class FragmentZhuangXiuList extends BaseFragment implements AdapterView.OnItemClickListener, AdapterShenheList.OnClickApplyListener {
    private View title;
    protected ListView mListview;
    protected RelativeLayout mRelNoData;
    protected SmartRefreshLayout mRefreshLayout;
    private AdapterShenheList mAdapterShenheList;
    /**
     * Next page to request. It is 1 before the first load and goes up after every non-empty page,
     * so it stays one past the last page shown.
     */
    protected int page = 1;
    List<ModelZxList.ListBean> mDatas = new ArrayList<>();
    private int type = 1;//根据type判断请求的数据的类型
    /**
     * Set by the first notifyData call, so later calls do nothing.
     */
    private boolean isInit = false;

    /**
     * buildsing_id is sent under the key buildsing_name in requestData.
     */
    String community_id, buildsing_id, unit, code, roomId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be created with an arguments Bundle. A missing type key reads as 0,
        // which matches no branch in requestData, so no type parameter is sent.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        community_id = arguments.getString("community_id");
        buildsing_id = arguments.getString("buildsing_id");
        unit = arguments.getString("unit");
        code = arguments.getString("code");
        roomId = arguments.getString("roomId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts from onCreate to the unregister in onDestroy, so refreshLIst can fire
        // at any time while the fragment exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(R.id.title_bar);
        title.setVisibility(View.GONE);
        mListview = view.findViewById(R.id.listview);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRelNoData = view.findViewById(R.id.rel_no_data);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Load-more starts off; requestData switches it on only when more pages remain.
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能

        mAdapterShenheList = new AdapterShenheList(mActivity, R.layout.item_house_zx, mDatas, this);
        mListview.setAdapter(mAdapterShenheList);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes the success handler clear mDatas before adding rows. The
                // scroll to the top is posted to the view's queue, so it runs after the current
                // work on the main thread.
                page = 1;
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });
                requestData();
                // Every refresh, including those started by autoRefresh, also asks subscribers of
                // ModelRenNum to update.
                EventBus.getDefault().post(new ModelRenNum());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the page numbered by page without resetting it, so the results are
                // appended.
                requestData();
            }
        });
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only type 1 loads as soon as its view is ready; the other types load on the first
        // notifyData call.
        if (type == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * 当前预加载的设置首次刷新列表数据,次数进入页面就请求接口
     */
    public void notifyData() {
        if (!isInit) {
            page = 1;
            isInit = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        // Tab types map to server codes out of order: 1 to 4, 2 to 1, 3 to 3, 4 to 2. Any other
        // type sends no type parameter.
        if (type == 1) map.put("type", "4");
        else if (type == 2) map.put("type", "1");
        else if (type == 3) map.put("type", "3");
        else if (type == 4) map.put("type", "2");
        map.put("community_id", community_id);
        map.put("buildsing_name", buildsing_id);
        map.put("unit", unit);
        // room_id is left out of the request when roomId is null or empty.
        if (!TextUtils.isEmpty(roomId))
            map.put("room_id", roomId);
        map.put("p", page + "");
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_LIST, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Both indicators are stopped because this handler serves refresh and load-more
                // alike.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelZxList mModel = JsonUtil.getInstance().parseJsonFromResponse(response, ModelZxList.class);
                    // A null parse result changes nothing beyond stopping the indicators.
                    if (mModel != null) {
                        if (mModel.getList() != null && mModel.getList().size() > 0) {
                            mRelNoData.setVisibility(View.GONE);
                            // A refresh replaces the list; later pages are appended to it.
                            if (page == 1) mDatas.clear();
                            mDatas.addAll(mModel.getList());
                            page++;
                            // Example: with totalPages 3, loading page 3 leaves page at 4, which
                            // is greater than 3, so load-more is turned off. After page 2, page is
                            // 3, which is not greater than 3, so load-more stays on.
                            if (page > mModel.getTotalPages()) {
                                //关闭上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                //打开上拉加载
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            mAdapterShenheList.notifyDataSetChanged();
                        } else {
                            // An empty later page keeps the rows already shown. Only an empty
                            // first page clears them and shows the no-data view.
                            if (page == 1) {
                                mRelNoData.setVisibility(View.VISIBLE);
                                mDatas.clear();
                            }
                            //关闭上拉加载
                            mRefreshLayout.setEnableLoadMore(false);
                            mAdapterShenheList.notifyDataSetChanged();
                        }
                    }

                } else {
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
                // After a failed first page there is nothing to append to, so load-more is
                // disabled. A failed later page leaves load-more as it was, and page is unchanged,
                // so the same page is requested again.
                if (page == 1) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mActivity, ZhuangXiuSheHeDetailActivity.class);
        // position indexes mDatas directly; no header views are added to this list.
        intent.putExtra("mModel", mDatas.get(position));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelZxDetail event) {
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    @Override
    public void onClickApply(ModelZxList.ListBean mModel) {
        Intent intent = new Intent(mActivity, ZhuangXiuSheHeDetailActivity.class);
        intent.putExtra("mModel", mModel);
        startActivity(intent);
    }
}
