/*
 * A paged list of device history records for one id given in the fragment arguments, loaded from
 * one of two endpoints chosen by the "type" argument. Pull-to-refresh reloads page 1 and replaces
 * the rows, while load-more asks for the page after the last one that loaded. The fragment is on
 * the EventBus from onCreate to onDestroy, and a ModelDeviceHistory posted there removes the row
 * with the same id.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModelDeviceHistory;
import com.telrelix.huiproperty.utils.DeviceUtils;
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

public class FragmentDeviceHistory extends BaseFragment {
    protected ListView mListview;
    List<ModelDeviceHistory> mDatas = new ArrayList<>();
    private AdapterDeviceHistory adapter;
    private View title;
    protected SmartRefreshLayout mRefreshLayout;
    protected RelativeLayout mRelNoData;
    /**
     * Overwritten in onAttach; a Bundle with no "type" key gives 0, which selects the second
     * endpoint.
     */
    private int type = 1;
    /**
     * Becomes true on the first pull-to-refresh; until then every init call reloads.
     */
    private boolean isInit = false;
    String get_url;
    String community_id = "";
    String id = "";
    /**
     * Last page that loaded successfully, so load-more asks for mPage + 1.
     */
    private int mPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach; with none, the next line throws a
        // NullPointerException.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        id = bundle.getString("id");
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
        mListview.setDivider(mContext.getDrawable(R.drawable.divider10));

        int padding_lr = DeviceUtils.dp2px(15f);
        int padding_tb = DeviceUtils.dp2px(10f);
        // Only horizontal padding is applied, 15dp on each side, with none at top or bottom.
        mListview.setPadding(padding_lr, 0, padding_lr, 0);

        adapter = new AdapterDeviceHistory();
        // The rows are the adapter's own list, so a removal from mDatas is a removal from the list.
        mDatas = adapter.getDataList();
        adapter.setType(type);
        mListview.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isInit = true;
                // Posting defers the scroll to the top until the list's message queue runs, after
                // this callback returns.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });
                requestData(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A failed load leaves mPage unchanged, so the next load-more asks for the same
                // page again.
                requestData(mPage + 1);
            }
        });
    }

    private void requestData(final int page) {
        HashMap<String, String> params = new HashMap<>();
        // The endpoint is chosen again on every request from the current type.
        if (type == 1) {
            get_url = ApiHttpClient.GET_DEVICE_WX;
        } else {
            get_url = ApiHttpClient.GET_DEVICE_BY;
        }
        params.put("id", id);
        params.put("page", String.valueOf(page));
        MyOkHttp.get().get(get_url, params, new GsonCallback<BaseResp<List<ModelDeviceHistory>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelDeviceHistory>> response) {
                smallDialog.dismiss();
                // Both refresh states are finished whichever gesture started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                if (response.isSuccess()) {
                    // For example, with mPage at 2 a load-more requests 3, and mPage becomes 3
                    // only once that response succeeds.
                    mPage = page;
                    // Page 1 replaces the rows, and later pages are appended.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(response.getData());
                }
                // Runs even when the response is not a success, so an empty list still shows the
                // no-data view.
                mRelNoData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only type 1 loads on its own, and other types wait for init or refresh.
        if (type == 1) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * The argument is kept in community_id, but requests still send the id from the arguments.
     * Before the first refresh any call reloads, and after it, init("6") reloads only if the
     * stored value is not "6".
     */
    public void init(String id) {

        if (!isInit) {
            community_id = id;
            // The layout is null until initView has run, and then the call does nothing.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        } else {
            if (!community_id.equals(id)) {
                community_id = id;
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }
 public void refresh() {

                // Reloads page 1 every time it is called once the view exists.
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRequest(ModelDeviceHistory model) {
        // model.getId() must not be null, since equals is called on it.
        if (model != null) {
            model.getId();
            ModelDeviceHistory remove = null;
            // With duplicate ids the last match is kept, and only that one row is removed.
            for (int i = 0; i < mDatas.size(); i++) {
                if (model.getId().equals(mDatas.get(i).getId())) {
                    remove = mDatas.get(i);
                }
            }
            if (remove != null) {
                mDatas.remove(remove);
                adapter.notifyDataSetChanged();
            }
            // Only shows the no-data view here and never hides it.
            if (mDatas.size() == 0) {
                mRelNoData.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
