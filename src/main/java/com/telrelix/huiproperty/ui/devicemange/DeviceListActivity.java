/*
 * Builds its whole screen in onCreate: the title, a right-side state button, pull-to-refresh and
 * load-more, and the list, then loads page 1. getData is the single loader. It sends the state
 * (left out for "0") and the page. On success it records the page, replaces or appends the adapter
 * rows and updates the empty view. Choosing a state in the bottom dialog reloads from page 1.
 * Tapping a row opens DeviceDetailActivity with that row's id.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.dialog.CommonBottomChooseDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelDevicemange;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备管理: the paged device list, filtered by device state from the title bar's right button;
 * a row opens the device detail.
 */
public class DeviceListActivity extends CommonActivity {
    AdapterDeviceList adapter;
    SmartRefreshLayout refreshLayout;
    ListView listView;
    View emptyV;
    TextView stateTx;
    /**
     * The state filter, a key of Constant.SelectDeviceStatus; "0" is all states.
     */
    String state = "0";
    /**
     * The last page that loaded successfully, starting at 1.
     */
    int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_layout);
        lightStatuBar();
        back();
        title("设备管理");
        stateTx = findViewById(R.id.tv_right);
        stateTx.setVisibility(View.VISIBLE);
        // Shows the map's label for the current state, "0" at start.
        stateTx.setText(Constant.SelectDeviceStatus.get(state));
        // The click goes to onClick below, which checks for tv_right after the base handling.
        stateTx.setOnClickListener(this);

        emptyV = findViewById(R.id.rel_no_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage advances only when a page loads, so a failed load-more retries it.
                getData(mPage + 1);
            }
        });

        listView = findViewById(R.id.listview);
        adapter = new AdapterDeviceList();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, DeviceDetailActivity.class);
                // No header views are added, so the list position matches the adapter index.
                intent.putExtra("id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        getData(1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            // The labels assume the map's keys run "0" to size-1. Label i is the value for key i,
            // so picking position i sets the state to i. Example: a map with keys "0", "1", "2"
            // gives three labels, and picking the third sets the state to "2".
            final String[] labels = new String[Constant.SelectDeviceStatus.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = Constant.SelectDeviceStatus.get(String.valueOf(i));
            }
            new CommonBottomChooseDialog(context, labels, new CommonBottomChooseDialog.OnClickItemListener() {
                @Override
                public void onClickItem(int position) {
                    state = String.valueOf(position);
                    stateTx.setText(labels[position]);
                    // A new filter always reloads from page 1, so rows from the old filter are
                    // cleared.
                    getData(1);
                }
            }).show();
        }
    }

    /**
     * Loads one page of devices in the chosen state; page 1 replaces the list.
     */
    private void getData(final int page) {
        // The dialog shows on every load, including pull-to-refresh and load-more.
        smallDialog.show();
        Map<String, String> params = new HashMap<>();
        if (!"0".equals(state)) {
            params.put("state", state);
        }
        // The key here is "page", not the "p" that PagedListActivity sends.
        params.put("page", String.valueOf(page));
        // Sent as a GET with the params, unlike the post-based loaders.
        MyOkHttp.get().get(ApiHttpClient.GET_DEVICE_MANGE, params, new GsonCallback<BaseResp<List<ModelDevicemange>>>() {
            @Override
            public void onSuccess(BaseResp<List<ModelDevicemange>> response) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.isSuccess()) {
                    mPage = page;
                    // A successful page 1 clears the list even when it carries no rows, so the
                    // empty view then appears.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(response.getData());
                } else {
                    ToastUtils.showShort(context, response.getMsg());
                }
                // Also checked after a rejected response, so a rejected first load with no earlier
                // rows shows the empty view.
                emptyV.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int statusCode) {
                smallDialog.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }
        });
    }
}
