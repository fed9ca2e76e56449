/*
 * Searches one level of the unpaid-fee tree on the device. onCreate reads the type and, for rooms,
 * the parent row, then builds the views and loads the level once through getData. getData fills
 * allList and runs search with whatever keyword is already typed. Each tap on the search button
 * filters allList again without asking the server. Tapping a result opens the next level: a room
 * goes to FeeListActivity carrying its community, and a community goes to FeeCateListActivity with
 * type 2.
 */
package com.telrelix.huiproperty.ui.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索: finds communities (type 1) or rooms of a building (type 3) by keyword. The level's list is
 * loaded once and filtered here by name, or by room and owner name; a tap goes on as in
 * FeeCateListActivity.
 */
public class FeeSearchActivity extends CommonActivity {
    FeeCateListAdapter adapter;
    ListView listView;
    EditText searchEt;
    View emptyV;
    /**
     * 1.小区 3.房间
     */
    int type = 1;
    /**
     * The community and building searched in; null for type 1.
     */
    FeeCate mFeeCate;
    /**
     * The whole list of the level, as loaded.
     */
    List<FeeCate> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_search);
        lightStatuBar();
        back();
        // Any value other than 3 is treated as a community search, both for the title and for the
        // URL.
        type = getIntent().getIntExtra("type", 1);
        // Needed only for type 3: its community_id and building_id select the rooms, and its
        // community is copied onto the tapped room.
        mFeeCate = (FeeCate) getIntent().getSerializableExtra("fee");
        title(type == 3 ? "搜索房间" : "搜索小区");
        searchEt = findViewById(R.id.et_search);
        searchEt.setHint(type == 3 ? "请输入房间号或业主姓名" : "请输入小区名称");
        findViewById(R.id.tv_search).setOnClickListener(this);
        emptyV = findViewById(R.id.empty);
        listView = findViewById(R.id.list);
        adapter = new FeeCateListAdapter();
        adapter.setType(type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                FeeCate feeCate = adapter.getItem(position);
                if (type == 3) {
                    intent.setClass(getBaseContext(), FeeListActivity.class);
                    // The tapped room row is given its building row's community id and name before
                    // it is passed on.
                    feeCate.setCommunity_id(mFeeCate.getCommunity_id());
                    feeCate.setName(mFeeCate.getName());
                } else {
                    // A community result opens the next level down, type 2.
                    intent.putExtra("type", type + 1);
                    intent.setClass(getBaseContext(), FeeCateListActivity.class);
                }
                intent.putExtra("fee", feeCate);
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            search();
        }
    }

    /**
     * Shows the rows whose name (or room and owner name) holds the keyword; an empty keyword
     * shows the whole list.
     */
    private void search() {
        String keyword = searchEt.getText().toString().trim();
        List<FeeCate> result = new ArrayList<>();
        for (FeeCate item : allList) {
            // In a community search, a row whose name is null never matches, even with an empty
            // keyword. In a room search the two parts are joined with one space, so a keyword of a
            // room and an owner name separated by one space also matches.
            String text = type == 3 ? item.getRoomInfo() + " " + item.getOwnerName() : item.getName();
            if (text != null && text.contains(keyword)) {
                result.add(item);
            }
        }
        // The adapter gets the filtered copy; allList itself is never changed here.
        adapter.setDataList(result);
        emptyV.setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        String url = ApiHttpClient.API_URL;
        if (type == 3) {
            url += "/Manage/Charge/getRoomFeeCount";
            map.put("community_id", mFeeCate.getCommunity_id());
            map.put("building_id", mFeeCate.getBuilding_id());
        } else {
            url += "/Manage/Charge/getCommunityFeeCount";
        }
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<List<FeeCate>>>() {
            @Override
            public void onSuccess(BaseResp<List<FeeCate>> response) {
                smallDialog.dismiss();
                if (response.isSuccess() && response.getData() != null) {
                    // Cleared first, so a reload replaces the level instead of adding duplicates.
                    allList.clear();
                    allList.addAll(response.getData());
                    search();
                } else {
                    // Shows the server's message when the call went through but reported failure
                    // or returned no data.
                    ToastUtils.showShort(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                ToastUtils.showShort(context, "网络异常");
            }
        });
    }
}
