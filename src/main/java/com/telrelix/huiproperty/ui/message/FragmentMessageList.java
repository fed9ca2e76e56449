/*
 * Shows a pull-to-refresh list of messages for one category, whose number comes from the
 * fragment's arguments and is sent with every page request. A pull-down refresh resets the page
 * counter to 1 and fetches the first page. Load-more fetches the next page. Each successful
 * non-empty response appends rows, advances the counter, and keeps load-more enabled only while
 * more pages remain. The fragment stays registered on EventBus from onCreate to onDestroy and
 * posts a ModelMessageNum event on every pull-down refresh. Tapping a row opens one of two detail
 * screens, chosen by category, and marks that row's state as "2" locally.
 */
package com.telrelix.huiproperty.ui.message;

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
import com.telrelix.huiproperty.model.ModelMessage;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.ui.adapter.AdapterMessageList;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息页面
 */

public class FragmentMessageList extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * One-based number of the next page to request; it advances only after a successful response
     * that carries rows.
     */
    protected int page = 1;
    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    protected RelativeLayout mRelNoData;
    /**
     * The adapter is given this same list instance, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List<ModelMessage> mDatas = new ArrayList<>();
    private AdapterMessageList adapterMessageList;
    private View title;

    /**
     * Replaced in onAttach by the "type" argument, which reads as 0 if that key is missing.
     */
    private int type = 1;
    /**
     * Makes notifyData act only on its first call.
     */
    private boolean isInit=false;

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
        // Needs an arguments Bundle; a fragment created without one fails here with a
        // NullPointerException.
        type = getArguments().getInt("type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so events reach this fragment only while it
        // exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelMessageNum mModelMessageNum) {

    }

    @Override
    public void initView(View rootView) {
        title = rootView.findViewById(R.id.title_bar);
        title.setVisibility(View.GONE);
        mListview = rootView.findViewById(R.id.listview);
        mRefreshLayout  = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRelNoData = rootView.findViewById(R.id.rel_no_data);

        // Load-more stays off until a first-page response reports that more pages exist.
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        adapterMessageList = new AdapterMessageList(mActivity, R.layout.item_message, mDatas, type);
        mListview.setAdapter(adapterMessageList);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Posting defers the scroll to the top until after the list's pending layout.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });
                requestData();
                // Every ModelMessageNum subscriber receives this, including refreshLIst above.
                EventBus.getDefault().post(new ModelMessageNum());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only category 1 loads as soon as the view is built; the other categories wait for
        // notifyData.
        if (type == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The refresh animation triggers the refresh listener, which performs the request. isInit is
     * set even when the layout does not exist yet.
     */
    public void notifyData() {
        if (!isInit) {
            page = 1;
            isInit=true;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("p", "" + page);

        MyOkHttp.get().post(ApiHttpClient.MESSAGE_LIST, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Both indicators are stopped, because the same callback serves both refresh and
                // load-more.
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelMessage mModel = (ModelMessage) JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessage.class);
                    if (mModel != null) {
                        if (mModel.getList() != null && mModel.getList().size() > 0) {
                            mRelNoData.setVisibility(View.GONE);
                            // Page 1 replaces the rows, while later pages append to them.
                            if (page == 1) {
                                mDatas.clear();
                            }
                            mDatas.addAll(mModel.getList());
                            page++;
                            // For example, with totalPages 3, loading page 3 leaves page at 4,
                            // which is greater than 3, so load-more turns off.
                            if (page > mModel.getTotalPages()) {// 如果请求到的是最后一页，则禁止上拉加载
                                mRefreshLayout.setEnableLoadMore(false);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            adapterMessageList.notifyDataSetChanged();

                        } else {
                            // An empty first page clears the list and shows the no-data view. An
                            // empty later page keeps the existing rows and only stops load-more.
                            if (page == 1) {
                                mRelNoData.setVisibility(View.VISIBLE);
                                mDatas.clear();
                            }
                            mRefreshLayout.setEnableLoadMore(false);
                            adapterMessageList.notifyDataSetChanged();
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
                // After a failed later page, load-more stays enabled and page is unchanged, so the
                // next pull retries the same page.
                if (page == 1) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Categories 1 and 2 open MessageListDetailActivity with the message id. Every other
        // category opens MessageNoticeDetail with the row's additional value.
        if (type != 1 && type != 2) {
            Intent intent = new Intent(mActivity, MessageNoticeDetail.class);
            intent.putExtra("id", mDatas.get(position).getAdditional() + "");
            if (type == 4) {
                intent.putExtra("type", "8");
            } else {
                // For example, type 3 sends "2" and type 5 sends "4", while type 4 is mapped to
                // "8" above.
                intent.putExtra("type", type - 1 + "");
            }
            startActivity(intent);
            // The read state is changed only in memory after launching; no request is sent from
            // here.
            mDatas.get(position).setState("2");
            adapterMessageList.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(mActivity, MessageListDetailActivity.class);
            intent.putExtra("id", mDatas.get(position).getId() + "");
            startActivity(intent);
            mDatas.get(position).setState("2");
            adapterMessageList.notifyDataSetChanged();
        }
    }


}
