/*
 * Shows fee totals as a drill-down list whose level comes from the intent's type extra:
 * communities, then one community's buildings, then one building's rooms. getData picks the
 * endpoint and query for the level, fills FeeCateListAdapter and sums the amounts into the footer.
 * Tapping a row reopens this screen one level deeper with the row as the fee extra, or opens
 * FeeListActivity for a room. The screen stays registered on EventBus while it exists and reloads
 * on Reduction or BillCount events.
 */
package com.telrelix.huiproperty.ui.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小区列表
 */
public class FeeCateListActivity extends CommonActivity {
    FeeCateListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    ListView listView;

    TextView totalAmountTx, titleTx;
    /**
     * 1.小区 2.楼栋 3.房间
     */
    int type = 1;
    /**
     * Parent row passed in as the fee extra. It is only set for types 2 and 3, so it stays null on
     * the community level, where getData never reads it.
     */
    FeeCate mFeeCate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the bus drops this activity once it is
        // finished.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_feecate_list);
        lightStatuBar();
        back();
        findViewById(R.id.search).setOnClickListener(this);
        titleTx = findViewById(R.id.title_name);
        // Any value other than 2 or 3 keeps the community title and the search button; the
        // branches below only adjust the two deeper levels.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            titleTx.setText("楼栋列表");
            findViewById(R.id.search).setVisibility(View.GONE);
            mFeeCate = (FeeCate) getIntent().getSerializableExtra("fee");
        }

        if (type == 3) {
            titleTx.setText("房间列表");
            mFeeCate = (FeeCate) getIntent().getSerializableExtra("fee");
        }

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        listView = findViewById(R.id.list);
        listView.setHeaderDividersEnabled(true);
        // Not selectable, so the header's position 0 never reaches the click listener.
        listView.addHeaderView(getListHeader(), null, false);
        listView.setFooterDividersEnabled(true);
        View listFooter = getListFooter();
        // Looked up even when the footer is left out, so setFooter can write to it on every level;
        // only the room level shows no total row.
        totalAmountTx = listFooter.findViewById(R.id.amount);
        if (type == 1 || type == 2) {
            listView.addFooterView(listFooter, null, false);

        }
        adapter = new FeeCateListAdapter();
        adapter.setType(type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position - 1 skips the list header
                FeeCate feeCate = adapter.getItem(position - 1);
                // A building row gets its community's id and name from the parent, so the room
                // level can query by community_id. On the room level the same copy carries that
                // name on to FeeListActivity. Example: community A, then the building row takes
                // A's id and name, then the room row takes them from that building.
                if (type == 2) {
                    feeCate.setCommunity_id(mFeeCate.getCommunity_id());
                    feeCate.setName(mFeeCate.getName());
                }
                if (type == 3) {
                    intent.setClass(getBaseContext(), FeeListActivity.class);
                    feeCate.setCommunity_id(mFeeCate.getCommunity_id());
                    feeCate.setName(mFeeCate.getName());
                } else {
                    // Levels 1 and 2 reopen this activity one level deeper, so level 1 leads to 2
                    // and level 2 leads to 3.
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(FeeCharge.Reduction mRedution) {
        getData();
    }

    @Subscribe
    public void onEvent(BillCount billCount) {
        getData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search) {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), FeeSearchActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("fee", mFeeCate);
            startActivity(intent);
        }
    }


    /**
     * On the community level the column captions keep the layout's own text. Buildings change the
     * name caption, and rooms change both captions.
     */
    private View getListHeader() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.header_feecate, listView, false);
        TextView nameTx = view.findViewById(R.id.name);
        TextView numTx = view.findViewById(R.id.num);
        if (type == 2) {
            nameTx.setText("楼栋名称");
        } else if (type == 3) {
            nameTx.setText("房间号");
            numTx.setText("业主姓名");
        }
        return view;
    }

    private View getListFooter() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.footer_feecate, listView, false);
        return view;
    }


    /**
     * Sums the row amounts as doubles, using room bills on level 3 and sumCount otherwise, and
     * shows two decimals. Example: "12.5" and "3" give 15.5, shown as ￥15.50, and an empty list
     * gives ￥0.00. A null or non-numeric amount makes Double.valueOf throw.
     */
    private void setFooter(List<FeeCate> list) {
        double total = 0;
        for (FeeCate item : list) {
            total += Double.valueOf(type == 3 ? item.getBillprice() : item.getSumCount());
        }
        totalAmountTx.setText("￥" + new DecimalFormat("0.00")
                .format(total));
    }


    private void getData() {
        // Both callbacks dismiss this dialog and end the refresh animation, so pull-to-refresh and
        // the first load share one path.
        smallDialog.show();
        Map<String, String> map = new HashMap<>();
        // Level 1 sends no parameters. Levels 2 and 3 scope the query by the parent's ids, so
        // mFeeCate must be set.
        String url = ApiHttpClient.API_URL;
        if (type == 1) {
            url += "/Manage/Charge/getCommunityFeeCount";
        } else if (type == 2) {
            url += "/Manage/Charge/getBuildingFeeCount";
            map.put("community_id", mFeeCate.getCommunity_id());
        } else if (type == 3) {
            url += "/Manage/Charge/getRoomFeeCount";
            map.put("community_id", mFeeCate.getCommunity_id());
            map.put("building_id", mFeeCate.getBuilding_id());
        }
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<List<FeeCate>>>() {
            @Override
            public void onSuccess(BaseResp<List<FeeCate>> response) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                // When the server reports failure, the previous rows and total stay as they were
                // and nothing is shown to the user.
                if (response.isSuccess()) {
                    adapter.setDataList(response.getData());
                    setFooter(response.getData());
                }

            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                ToastUtils.showShort(context, "网络异常");
            }
        });
    }


}
