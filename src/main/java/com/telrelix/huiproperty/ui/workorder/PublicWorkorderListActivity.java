/*
 * Pages through one of two repair order lists, chosen by jump_type. Self-use (1, also the default
 * when the extra is absent) uses GET_PERSON_WORK_LIST and shows a 新增 button; any other value uses
 * GET_PUBLIC_WORK_LIST. The activity subscribes to ModelWorkOrderEvent for its whole life, so new
 * orders, cancels or refusals made elsewhere reset it to page 1 and refetch. Every row opens the
 * detail screen with type 0.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.PagedListActivity;
import com.telrelix.huiproperty.ui.workorder.adapter.WorkOrderListSecondAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自用报修 (jump_type 1) or 公用报修 (jump_type 0): the paged repair orders of that kind; a row opens
 * its detail, 新增 (self-use only) opens a new repair order, and any work order event reloads.
 */
public class PublicWorkorderListActivity extends PagedListActivity<ModelNewWorkOrder> {

    private int jump_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscription
        // spans the activity's whole life and the bus keeps no reference to it afterwards.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initIntentData() {
        jump_type = getIntent().getIntExtra("jump_type", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        titleName.setText(jump_type == 1 ? "自用报修" : "公用报修");
        // New orders are self-use orders, so only that list offers 新增.
        if (jump_type == 1) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("新增");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, UseWorkOrderCommitActivity.class));
                }
            });
        }
        mAdapter = new WorkOrderListSecondAdapter(this, R.layout.item_workorder_second_list, mDatas);
        mListview.setAdapter(mAdapter);
    }

    @Override
    protected String getListUrl() {
        return jump_type == 1 ? ApiHttpClient.GET_PERSON_WORK_LIST : ApiHttpClient.GET_PUBLIC_WORK_LIST;
    }

    @Override
    protected Class<ModelNewWorkOrder> getItemClass() {
        return ModelNewWorkOrder.class;
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, WorkOrderDetailActivity.class);
        intent.putExtra("work_id", mDatas.get(position).getId());
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * An order was created, dispatched or cancelled: reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ModelWorkOrderEvent event) {
        // Resetting page first makes requestData fetch the first page, so after an event the list
        // starts over rather than loading the next page.
        page = 1;
        requestData();
    }
}
