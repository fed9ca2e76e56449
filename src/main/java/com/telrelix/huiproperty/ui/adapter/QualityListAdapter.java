/*
 * Binds quality-task rows, showing each ModelQuality's name, number and start-to-end time. The
 * status label comes from the adapter's type rather than from the item, so every row in one
 * adapter shows the same status.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelQuality;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class QualityListAdapter extends CommonAdapter<ModelQuality>{
    /**
     * Set once from the constructor. Values 1 to 4 pick a status label; any other value leaves
     * tv_status as the layout or a reused row left it.
     */
    int type;

    /**
     * The list is a raw List, so its elements are not checked against ModelQuality here.
     */
    public QualityListAdapter(Context context, int layoutId, List datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelQuality modelQuality, int position) {
        ((TextView) holder.getView(R.id.tv_pinzhi_name)).setText(modelQuality.getP_name());
        ((TextView) holder.getView(R.id.tv_pinzhi_number)).setText(modelQuality.getNumber());
        ((TextView) holder.getView(R.id.tv_pinzhi_time)).setText(modelQuality.getStartime() + " - " +modelQuality.getEndtime());
        // For example, type 3 labels every row "已完成". The time text is the start and end joined by
        // " - ", such as "08:00 - 10:00" when the two getters return those strings.
        if(type==1){
            ((TextView) holder.getView(R.id.tv_status)).setText("待开始");
        }else if(type==2){
            ((TextView) holder.getView(R.id.tv_status)).setText("进行中");
        }else if(type==3){
            ((TextView) holder.getView(R.id.tv_status)).setText("已完成");
        }else if(type==4){
            ((TextView) holder.getView(R.id.tv_status)).setText("已过期");
        }
    }
}
