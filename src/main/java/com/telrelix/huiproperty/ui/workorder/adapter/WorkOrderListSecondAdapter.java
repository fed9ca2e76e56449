/*
 * Binds one work order per row, pairing fixed Chinese labels with the order's number, repair type,
 * address and appointment time, and shows the status text as given. The adapter caches nothing, so
 * changing an item in the list and refreshing the adapter is enough to redraw its row.
 */
package com.telrelix.huiproperty.ui.workorder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * One work order per row: number, status text (changed in place by list events), repair type,
 * address and appointment time.
 */
public class WorkOrderListSecondAdapter extends CommonAdapter<ModelNewWorkOrder> {

    public WorkOrderListSecondAdapter(Context context, int layoutId, List<ModelNewWorkOrder> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelNewWorkOrder item, int position) {
        ((TextView) holder.getView(R.id.tv_order_number)).setText("工单号：" + item.getOrder_number());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getWork_status_cn());
        ((TextView) holder.getView(R.id.tv_type)).setText("报修类型：" + item.getCate_pid_cn());
        ((TextView) holder.getView(R.id.tv_address)).setText("报修地址：" + item.getAddress_cn());
        ((TextView) holder.getView(R.id.tv_time)).setText("预约时间：" + item.getAppointime());
    }
}
