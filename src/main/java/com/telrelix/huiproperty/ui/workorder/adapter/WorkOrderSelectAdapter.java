/*
 * Binds each staff member for the dispatch picker and leaves selection to the owner. The check
 * mark is drawn from the bean's checked flag on every bind, and a row tap only reports its
 * position. The listener must therefore change the bean and refresh the adapter for the mark to
 * move.
 */
package com.telrelix.huiproperty.ui.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Staff rows of the dispatch picker: name, phone and a check mark from the bean's checked state;
 * a tap on the row reports its position to the listener, which toggles it.
 */
public class WorkOrderSelectAdapter extends CommonAdapter<ModelNewWorkOrder.WorkUserBean> {

    private OnItemViewClickListener listener;

    public WorkOrderSelectAdapter(Context context, int layoutId, List<ModelNewWorkOrder.WorkUserBean> datas, OnItemViewClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ModelNewWorkOrder.WorkUserBean item, final int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_phone)).setText(item.getPhone());
        ((ImageView) holder.getView(R.id.iv_check)).setSelected(item.isChecked());
        holder.getView(R.id.ly_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a row do nothing.
                if (listener != null) {
                    listener.onClickCheck(position);
                }
            }
        });
    }

    public interface OnItemViewClickListener {
        void onClickCheck(int position);
    }
}
