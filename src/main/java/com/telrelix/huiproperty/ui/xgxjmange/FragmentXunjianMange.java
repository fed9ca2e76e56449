/*
 * Shows one tab of the inspection or patrol management list, with pull-to-refresh and load-more
 * paging. jump_type and type come from the fragment arguments: jump_type picks the list endpoint,
 * the adapter fields and the detail screen, and type picks the menuType sent with each request.
 * The filter fields are set from outside through notifyData or SelectData, which then trigger a
 * refresh. That refresh calls requestData(1), which rebuilds the list. An EventBus event carrying
 * an item id removes the matching row while the fragment is alive.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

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
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelMessage;
import com.telrelix.huiproperty.model.ModelXJMange;
import com.telrelix.huiproperty.model.ModelXunjianEvent;
import com.telrelix.huiproperty.model.ModexunjianNum;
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

public class FragmentXunjianMange extends BaseFragment implements AdapterView.OnItemClickListener {

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    protected RelativeLayout mRelNoData;
    /**
     * Set to 1 only by notifyData; paging itself goes through mPage and the page argument of
     * requestData.
     */
    protected int page = 1;
    private AdapterXGXJMange adapter;

    private View title;
    List<ModelMessage> mDatas = new ArrayList<>();

    private int type = 1;
    /**
     * Last page loaded successfully. Load-more asks for mPage + 1, and a failed request leaves it
     * unchanged, so the same page is requested again next time.
     */
    private int mPage = 1;
    /**
     * Records whether notifyData has run yet; both of its branches end in the same refresh.
     */
    private boolean isInit = false;

    /**
     * Optional filters: empty strings are left out of the request entirely.
     */
    String implement_uid = "";
    String community_id = "";
    String addtime_str = "";
    String month = "";
    String day = "";
    int jump_type = 0;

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
        // The fragment must be created with an arguments Bundle, otherwise getArguments returns
        // null and this throws. A missing "type" or "jump_type" key reads as 0.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        jump_type = bundle.getInt("jump_type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in onCreate pairs with unregistration in onDestroy, so refreshLIst receives
        // events for the whole life of the fragment.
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

        // Context.getDrawable(int) needs API level 21 or higher.
        mListview.setDivider(mContext.getDrawable(R.drawable.divider10));

        int padding15 = DeviceUtils.dp2px(15f);
        int padding10 = DeviceUtils.dp2px(10f);

        mListview.setPadding(padding15, padding10, padding15, 0);

        adapter = new AdapterXGXJMange();
        adapter.setType(type);
        adapter.setJump_type(jump_type);
        mListview.setAdapter(adapter);
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Posted so the jump to the top runs after the list has finished its current
                // layout pass.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });

                // Tells other EventBus subscribers for this jump_type to reload as well, before
                // this list fetches again.
                ModexunjianNum modexunjianNum = new ModexunjianNum();
                modexunjianNum.setJump_type(jump_type);
                EventBus.getDefault().post(modexunjianNum);

                requestData(1);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, mPage is 2 and this asks for page
                // 3.
                requestData(mPage + 1);
            }
        });
        mListview.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the type 0 tab loads by itself. The other tabs stay empty until notifyData or
        // SelectData supplies filters and triggers a refresh.
        if (type == 0) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Stores all five filters and starts a refresh. Before initView has run, mRefreshLayout is
     * null, so the filters are only stored; the type 0 tab then loads with them on its
     * auto-refresh.
     */
    public void notifyData(String id, String addtime, String uid, String month, String day) {
        community_id = id;
        addtime_str = addtime;
        implement_uid = uid;
        this.month = month;
        this.day = day;
        if (!isInit) {
            page = 1;
            isInit = true;
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }

        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Unlike notifyData, this leaves month and day unchanged, so earlier values of those stay in
     * later requests.
     */
    public void SelectData(String id, String addtime, String uid) {
        community_id = id;
        addtime_str = addtime;
        implement_uid = uid;
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
    }


    /**
     * Builds the query from the current filters. For example, type 1, community_id "12" and page 2
     * give menuType, community_id=12 and page=2, with no other keys.
     */
    private void requestData(final int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("menuType", Constant.xjxgType.get(type));

        if (!TextUtils.isEmpty(community_id))
            map.put("community_id", community_id);
        if (!TextUtils.isEmpty(implement_uid))
            map.put("implement_uid", implement_uid);
        if (!TextUtils.isEmpty(addtime_str))
            map.put("addtime_str", addtime_str);
        if (!TextUtils.isEmpty(month)) {
            map.put("month", month);
        }
        if (!TextUtils.isEmpty(day)) {
            map.put("day", day);
        }
        map.put("page", String.valueOf(page));
        String url;
        if (jump_type == 0) {
            url = ApiHttpClient.XUNJIAN_List;
        } else {
            url = ApiHttpClient.XUNGENG_LIST;
        }
        MyOkHttp.get().get(url,
                map,
                new GsonCallback<BaseResp<List<ModelXJMange>>>() {
                    @Override
                    public void onSuccess(BaseResp<List<ModelXJMange>> response) {
                        // smallDialog comes from the base fragment. Both refresh and load-more are
                        // finished because the request may have been started by either gesture.
                        smallDialog.dismiss();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Page 1 replaces the rows and later pages append. A response that is not
                        // a success leaves the rows as they were and keeps mPage.
                        if (response.isSuccess()) {
                            mPage = page;
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.addData(response.getData());
                        }
                        // The no-data view follows the adapter after every successful HTTP
                        // response, including server-side failures.
                        mRelNoData.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);

                    }

                    @Override
                    public void onFailure(int code) {
                        smallDialog.dismiss();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A network failure keeps the current rows and paging state and only shows
                        // a toast.
                        ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both detail screens receive the row id plus the same type and jump_type, so they can
        // tell which tab opened them.
        if (jump_type == 0) {
            Intent intent = new Intent(mActivity, XJMangeDetailActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            intent.putExtra("type", type);
            intent.putExtra("jump_type", jump_type);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, XGMangeDetailActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            intent.putExtra("type", type);
            intent.putExtra("jump_type", jump_type);
            startActivity(intent);
        }

    }


    /**
     * Runs on the main thread because it changes the adapter. It scans every row for one whose id
     * equals the event id; if several match, only the last is removed. With no match the list is
     * left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelXunjianEvent event) {
        if (event != null) {
            ModelXJMange modelXJMange = null;
            for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (event.getId().equals(adapter.getDataList().get(i).getId())) {
                    modelXJMange = adapter.getDataList().get(i);
                }
            }
            if (modelXJMange != null) {
                adapter.remove(modelXJMange);
            }
        }
    }
}
