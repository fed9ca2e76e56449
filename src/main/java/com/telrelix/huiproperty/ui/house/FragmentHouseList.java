/*
 * Shows a paged, pull-to-refresh list of houses fetched from the server and opens a detail or edit
 * screen when a row is tapped. The type and jump_type values read from the fragment arguments pick
 * the server filters, the adapter layout and the screen an item click opens. requestData fills the
 * list: a pull-refresh resets page to 1 and replaces the rows, while load-more asks for the
 * current page and appends. The fragment is registered with EventBus between onCreate and
 * onDestroy, so an EventRefreshHouse event can start a refresh.
 */
package com.telrelix.huiproperty.ui.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.model.ModelMyHouse;
import com.telrelix.huiproperty.model.ModelMyHouseList;
import com.telrelix.huiproperty.ui.house.adapter.AdapterHouseList;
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

public class FragmentHouseList extends BaseFragment {
    private ListView listview;
    private View loading_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * Number of the next page to request. It starts at 1, goes up after each non-empty response,
     * and is set back to 1 by pull-refresh and searchBykeyword.
     */
    private  int page = 1;
    RelativeLayout rel_no_data;
    private AdapterHouseList adapterHouseList;
    private ListViewOnTouchListener listener;
    /**
     * Set once a first load has been started, either by initData for type 1 or by the first
     * searchBykeyword call.
     */
    public boolean isInit = false;
    String key_word="";
    /**
     * Chooses the check filter in requestData and which activity a row click opens. onAttach
     * overwrites it from the arguments.
     */
    int type=1;
    /**
     * Chooses the state filter in requestData and is passed on to the adapter and to every
     * activity opened from a row.
     */
    private int jump_type=1;

    /**
     * This same list object is handed to the adapter in initView, so the code always changes it in
     * place and then calls notifyDataSetChanged.
     */
    private List<ModelMyHouseList> mDatasList=new ArrayList<>();
    /**
     * Page count from the last non-empty response, compared with page to decide whether load-more
     * stays on.
     */
    private int  total_Pages=1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_statistics;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // In the fragment lifecycle onAttach runs before onCreate, so type and jump_type are set
        // from the arguments before the rest of setup uses them.
        type = arguments.getInt("type");
        jump_type= arguments.getInt("jump_type");
    }
    @Override
    public void initIntentData() {

    }
    @Override
    public void initView(View root) {
        loading_view = root.findViewById(R.id.loading_view);
        loading_view.setVisibility(View.GONE);
        listview = (ListView) root.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        rel_no_data = (RelativeLayout) root.findViewById(R.id.rel_no_data);
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response shows that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        adapterHouseList=new AdapterHouseList(mActivity,R.layout.layout_house_list_item, mDatasList, jump_type,type);
        listview.setAdapter(adapterHouseList);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // Resetting page to 1 makes the response replace the list instead of adding to it.
                // The scroll to the top is posted so it runs on the list's message queue.
                page=1;
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(0);
                    }
                });
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is not reset here, so this request fetches the next page and the rows are
                // appended.
                requestData();
            }
        });
        // listview设置触摸监听
        listview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (listener != null) {
                    listener.onTouch(v, event);
                }
                // Returning false lets the ListView still handle its own scrolling and item clicks
                // after the touch is forwarded.
                return false;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only type 2 rows whose check value is 6 open
                                // AddHouseSourceActivity with the house id. All other rows open
                                // HouseDetailActivity.
                                if(type==2){
                                    if(mDatasList.get(position).getCheck()==6){
                                        Intent intent = new Intent(mActivity, AddHouseSourceActivity.class);
                                        intent.putExtra("jump_type", jump_type);
                                        intent.putExtra("type", 2);
                                        intent.putExtra("house_id", mDatasList.get(position).getId());
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(mActivity, HouseDetailActivity.class);
                                        intent.putExtra("jump_type", jump_type);
                                        intent.putExtra("type", type);
                                        intent.putExtra("house_id", mDatasList.get(position).getId());
                                        startActivity(intent);
                                    }
                }else {
                                    Intent intent = new Intent(mActivity, HouseDetailActivity.class);
                                    intent.putExtra("jump_type", jump_type);
                                    intent.putExtra("type", type);
                                    intent.putExtra("house_id", mDatasList.get(position).getId());
                                    startActivity(intent);
                }

            }
        });

    }
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // A jump_type other than 1 or 2 sends no state parameter.
        if(jump_type==1){
            params.put("state", "1");
        }else if(jump_type==2){
            params.put("state", "2");
        }
        // Maps type to the check filter: 1 sends "1", 2 sends "0,6", and any other value sends
        // "2,4,5".
        if(type==1){
            params.put("check", "1");
        }else if(type==2){
            params.put("check", "0,6");
        }else{
            params.put("check", "2,4,5");
        }
        params.put("p", page + "");
        params.put("add_id", BaseApplication.getUser_2().getId() + "");
        params.put("property", "1");
        MyOkHttp.get().get(ApiHttpClient.GET_HOUST_LIST, params,  new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Both finish calls are made, so whichever animation started this request (refresh
                // or load-more) is stopped.
                hideDialog(smallDialog);
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelMyHouse model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelMyHouse.class);
                    if (model != null) {
                        if (null!=model.getList()&&model.getList().size() > 0) {
                            // Example: a refresh with total_Pages 3 clears the list, adds page 1
                            // and moves page to 2. Since 2 is not greater than 3, load-more is
                            // enabled. After page 3 arrives, page becomes 4, which is greater than
                            // 3, so load-more is turned off.
                            if(page==1){
                                mDatasList.clear();
                            }
                            mDatasList.addAll(model.getList());
                            page++;
                            total_Pages =model.getTotal_Pages();
                            rel_no_data.setVisibility(View.GONE);
                            adapterHouseList.notifyDataSetChanged();
                            if(page>total_Pages){
                                if(refreshLayout!=null) {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }else{
                                  if(refreshLayout!=null) {
                                      refreshLayout.setEnableLoadMore(true);
                                  }
                            }
                        } else {
                            // An empty first page clears the list and shows the no-data view. An
                            // empty later page keeps the rows already loaded and only stops
                            // load-more.
                            if (page==1){
                                rel_no_data.setVisibility(View.VISIBLE);
                                mDatasList.clear();
                                adapterHouseList.notifyDataSetChanged();
                                total_Pages=0;
                            }
                            if(refreshLayout!=null) {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }
                } else {
                    // Shows the server's message, or the fixed fallback text when the response has
                    // none.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure, page and the list are left unchanged, so the next refresh or
                // load-more asks for the same page again.
                hideDialog(smallDialog);
                if(refreshLayout!=null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only type 1 loads as soon as the fragment starts, with the dialog shown. Other types
        // wait for searchBykeyword, refreshIndeed or a refresh event.
        if(type==1){
            isInit=true;
            showDialog(smallDialog);
            requestData();
        }

    }
    /**
     * 搜索接口
     */
    public void searchBykeyword(String k){
        // only the first call triggers a load; the keyword itself is not used
        if(!isInit){
            // autoRefresh starts the refresh animation and fires the onRefresh listener from
            // initListener, which in turn calls requestData.
            isInit=true;
            page=1;
            if(refreshLayout!=null){
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Runs on the main thread, so the refresh layout can be touched here. Events with a
     * callback_type other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseList(EventRefreshHouse event){
        if(event!=null){
            if(event.getCallback_type()==1){
                if(refreshLayout!=null){
                    refreshLayout.autoRefresh();
                }
            }
        }

    }
    public void setListViewOnTouchListener(ListViewOnTouchListener listener) {
        this.listener = listener;
    }

    public interface ListViewOnTouchListener {
        void onTouch(View v, MotionEvent event);
        void onClickView(View v);
    }

    /**
     * Unlike searchBykeyword, this refreshes on every call, whether or not isInit is set.
     */
    public void refreshIndeed(){
        if(refreshLayout!=null){
            refreshLayout.autoRefresh();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
