/*
 * Shows the rooms of one building unit filtered by one delivery status type, with one list row per
 * floor. The type and location come from the arguments read at attach time. requestData posts them
 * to the getRoom endpoint on first load and on each pull-to-refresh. A successful reply is
 * regrouped through floorMap into mDatas. mDatas is the same list object the adapter holds, so it
 * is changed in place and then notifyDataSetChanged is called. Tapping a room opens a screen
 * chosen by the room's status.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.ui.housedelivery.adapter.AdapterJiaofangList;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentRoomList extends BaseFragment {

    /**
     * Each inner list holds the rooms of one floor and becomes one row. The adapter keeps this
     * same list object, so it must be cleared and refilled, never replaced.
     */
    List<List<Room>> mDatas = new ArrayList<>();
    /**
     * Status filter sent as the type parameter. The 1 here is overwritten in onAttach, where a
     * missing key yields 0.
     */
    private int type = 1;
    private String community_id;
    private String unit;
    private String buildsing_name;
    private String room_id;
    private AdapterJiaofangList mAdapterJiaofangList;

    protected ListView mListview;
    protected SmartRefreshLayout mRefreshLayout;
    protected RelativeLayout mRelNoData;
    private View title;

    /**
     * Working map from floor value to that floor's rooms, rebuilt on each successful response.
     * Rooms whose floor is null share the null key.
     */
    Map<String, List<Room>> floorMap = new HashMap<>();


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
        // Arguments must be set before attach, as RoomListActivity does, or getArguments gives
        // nothing to read. The Fragment lifecycle runs onAttach before the view is created, so
        // type is already set when the adapter is built.
        Bundle bundle = getArguments();

        type = bundle.getInt("type");
        community_id = bundle.getString("community_id");
        buildsing_name = bundle.getString("buildsing_name");
        unit = bundle.getString("unit");
        room_id = bundle.getString("room_id");
    }

    @Override
    public void initView(View view) {
        title = view.findViewById(R.id.title_bar);
        title.setVisibility(View.GONE);

        mListview = (ListView) view.findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRelNoData = (RelativeLayout) view.findViewById(R.id.rel_no_data);
        // Only pull-to-refresh is used, since the whole room list arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapterJiaofangList = new AdapterJiaofangList(mDatas, type);
        mAdapterJiaofangList.setmListener(new AdapterJiaofangList.OnClickGridListener() {
            @Override
            public void onClickItem(Room room, int pos) {
                //3是待整改，跳转整改列表；1、2、4跳转验收详情
                if (room.getStatus().equals("3")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, ZhenggaiTypeActivity.class);
                    intent.putExtra("room_id", room.getId());
                    intent.putExtra("community_id", community_id);
                    startActivity(intent);
                }
                // A status other than 1, 2, 3 or 4 opens no screen.
                if (room.getStatus().equals("1")||room.getStatus().equals("2")||room.getStatus().equals("4")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, DeliverDetailActivity.class);
                    intent.putExtra("room_id", room.getId());
                    intent.putExtra("community_id", community_id);
                    startActivity(intent);
                }
            }
        });
        mListview.setAdapter(mAdapterJiaofangList);

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        // The int is sent as text, so type 3 becomes "3".
        params.put("type", type + "");
        params.put("community_id", community_id);
        params.put("buildsing_name", buildsing_name);
        params.put("unit", unit);
        // room_id is sent only when non-empty, while the other three values are put even when
        // null.
        if (!TextUtils.isEmpty(room_id)){
            params.put("room_id", room_id);
        }

        MyOkHttp.get().post(ApiHttpClient.API_URL + "/Manage/DeliverHouse/getRoom", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Both collections are cleared when the new rooms arrive, so a failed refresh
                    // keeps the rows shown. Without this, the loop below would append rooms that
                    // are already present and the floor rows would double.
                    mDatas.clear();
                    floorMap.clear();
                    //按楼层分组
                    List<Room> data = JsonUtil.getInstance().getDataArrayByName(response, "data", Room.class);
                    for (int i = 0; i < data.size(); i++) {
                        Room room = data.get(i);
                        // Example: rooms on floors 2, 3, 2 give two lists, with floor 2 holding
                        // the first and third rooms and floor 3 the second.
                        List<Room> roomList = floorMap.get(room.getFloor());
                        if (roomList == null) {
                            roomList = new ArrayList<>();
                            floorMap.put(room.getFloor(), roomList);
                        }
                        roomList.add(room);
                    }

                    //每个楼层作为一行
                    Collection<List<Room>> values = floorMap.values();
                    // Rows come in the HashMap's iteration order, which follows neither floor
                    // value nor the order rooms arrived in.
                    for (List<Room> value : values) {
                        mDatas.add(value);
                    }
                    mAdapterJiaofangList.notifyDataSetChanged();
                    // The empty view appears only after a successful reply with no rooms, not
                    // after a failure.
                    mRelNoData.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    String msgFromResponse = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msgFromResponse);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                // The refresh indicator is stopped on every outcome so the list can be pulled
                // again.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

        });
    }

}
