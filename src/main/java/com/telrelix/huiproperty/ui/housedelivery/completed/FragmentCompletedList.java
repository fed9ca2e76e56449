/*
 * Shows one status tab of the completed acceptance list, paging through records from the list
 * endpoint for the community, building, unit and optional room in its arguments. Pull-to-refresh
 * goes back to page 1, reloads, and posts a ModelAcceptNum so the hosting activity refetches its
 * tab counts. Load-more fetches the next page. Only the first tab loads on its own in initData;
 * the other tabs wait for notifyData, which runs when their tab is selected. A row tap or the
 * adapter callback opens an acceptance or detail screen, and any ModelAcceptList.ListBean event
 * refreshes the list.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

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
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.model.ModelAcceptNum;
import com.telrelix.huiproperty.ui.housedelivery.adapter.AdapterJungongList;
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

/**
 * 已完成的fragment
 */

public class FragmentCompletedList extends BaseFragment implements AdapterView.OnItemClickListener, AdapterJungongList.OnClickYsListener {

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the next page to request. It starts at 1, refresh resets it to 1, and requestData
     * increments it only after a non-empty page.
     */
    protected int page = 1;
    protected RelativeLayout mRelNoData;
    List<ModelAcceptList.ListBean> mDatas = new ArrayList<>();

    private AdapterJungongList mAdapterJungongList;
    /**
     * Holds the activity's tab index plus one, from 1 to 5. requestData maps it to the server's
     * type value.
     */
    private int type=1;
    String check_type,community_id,buildsing_id,unit,roomId;
    private View title;
    /**
     * Ensures notifyData triggers a load at most once for each fragment instance.
     */
    private boolean isInit = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments are read here, before the view is created, so check_type is already set
        // when initView hands it to the adapter.
        type=getArguments().getInt("type");
        check_type=getArguments().getString("check_type");
        community_id=getArguments().getString("community_id");
        buildsing_id=getArguments().getString("buildsing_name");
        unit=getArguments().getString("unit");
        roomId=getArguments().getString("roomId");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_list_layout;
    }

    @Override
    public void initIntentData() {

    }
    @Override
    public void initView(View v) {
        title = v.findViewById(R.id.title_bar);
        title.setVisibility(View.GONE);
        mListview = v.findViewById(R.id.listview);
        mRefreshLayout = v.findViewById(R.id.refreshLayout);
        mRelNoData = v.findViewById(R.id.rel_no_data);
        mRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response shows that more pages exist.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapterJungongList = new AdapterJungongList(mActivity, R.layout.item_house_jg, mDatas,check_type,this);
        mListview.setAdapter(mAdapterJungongList);

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The scroll to the top is posted to the list's message queue, so it runs after
                // any pending layout pass.
                mListview.post(new Runnable() {
                    @Override
                    public void run() {
                        mListview.setSelection(0);
                    }
                });
                requestData();
                // No page listens for ModelAcceptNum; CompletedListActivity.onEvent receives it
                // and refetches the tab counts.
                EventBus.getDefault().post(new ModelAcceptNum());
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
        // Only the first tab refreshes when it is created; the other tabs wait for notifyData.
        if(type == 1){
            mRefreshLayout.autoRefresh();
        }

    }

    /**
     * 供activity调用
     */
    public void notifyData() {
        if (!isInit) {
            page = 1;
            isInit = true;
            // If this runs before initView, mRefreshLayout is null, yet isInit is still set to
            // true, so no load starts from here.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }



    /**
     * 按标签类型请求列表
     */

    private void requestData() {
        HashMap<String, String> map=new HashMap<>();
        // Maps tab type to server type: 1 sends "5", 2 sends "1", 3 sends "3", 4 sends "4" and 5
        // sends "2". Any other value sends no type.
        if(type==1){
             map.put("type","5");

        }else if(type==2){
            map.put("type","1");
        }else if(type==3){
            map.put("type","3");
        }else if(type==4){
            map.put("type","4");

        }else if(type==5){
            map.put("type","2");

        }
        map.put("community_id",community_id);
        map.put("buildsing_name",buildsing_id);
        map.put("unit",unit);
        map.put("check_type",check_type);

        if(!TextUtils.isEmpty(roomId)){
            map.put("room_id",roomId);
        }

        // Example: with getTotalPages returning 3, the first page moves page to 2 and enables
        // load-more. After the third page, page is 4, which is greater than 3, so load-more turns
        // off.
        map.put("p",page+"");
        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_LIST, map, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Both the refresh and load-more indicators are finished before the result is
                // checked, so neither indicator keeps spinning on an unsuccessful response.
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelAcceptList model = (ModelAcceptList) JsonUtil.getInstance().parseJsonFromResponse(response, ModelAcceptList.class);
                    if(model!=null){
                        if(model.getList()!=null&&model.getList().size()>0){
                            mRelNoData.setVisibility(View.GONE);
                            // Page 1 replaces the list, and later pages append to it.
                            if(page==1){
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getList());
                            page++;
                            if(page>model.getTotalPages()){
                                mRefreshLayout.setEnableLoadMore(false);
                            }else{
                                mRefreshLayout.setEnableLoadMore(true);
                            }
                            mAdapterJungongList.notifyDataSetChanged();

                        }else{
                            // An empty first page clears the list and shows the no-data view. An
                            // empty later page keeps the rows already loaded and just stops
                            // load-more.
                            if (page == 1) {
                                mRelNoData.setVisibility(View.VISIBLE);
                                mDatas.clear();
                            }
                            mRefreshLayout.setEnableLoadMore(false);
                            mAdapterJungongList.notifyDataSetChanged();

                        }
                    }

                }else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msg);

                }
            }
            @Override
            public void onFailure(int statusCode,String error_msg) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
                // page is not advanced on failure, so the next load-more asks for the same page
                // again. Load-more is disabled only when the first page fails.
                if (page == 1) {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Status "1" opens PublicYsActivity and passes check_type. Otherwise, check_type "1" opens
        // StructureDetailActivity and any other value opens CompletedDetailActivity.
        if("1".equals(mDatas.get(position).getStatus())){
            Intent intent=new Intent(mActivity, PublicYsActivity.class);
            intent.putExtra("model",mDatas.get(position));
            intent.putExtra("check_type",check_type);
            startActivity(intent);
        }else {
            if("1".equals(check_type)){
                Intent intent=new Intent(mActivity, StructureDetailActivity.class);
                intent.putExtra("model", mDatas.get(position));
                startActivity(intent);
            }else{
                Intent intent=new Intent(mActivity, CompletedDetailActivity.class);
                intent.putExtra("model", mDatas.get(position));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClickItem(ModelAcceptList.ListBean model) {
        if("1".equals(model.getStatus())){
            Intent intent=new Intent(mActivity, PublicYsActivity.class);
            intent.putExtra("model",model);
            intent.putExtra("check_type",check_type);
            startActivity(intent);

        }else {
            if("1".equals(check_type)){
                Intent intent=new Intent(mActivity,StructureDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }else{
                Intent intent=new Intent(mActivity, CompletedDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        }

    }
    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelAcceptList.ListBean music) {

        // Any non-null ListBean event refreshes every page fragment that is still alive, because
        // each page registers itself in onCreate.
        if(music!=null){
            if(mRefreshLayout!=null){
                mRefreshLayout.autoRefresh();
            }
        }
    }

}
