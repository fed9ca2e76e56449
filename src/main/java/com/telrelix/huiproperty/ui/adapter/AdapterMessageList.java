/*
 * Binds message records to list rows through the CommonAdapter base, which calls convert for each
 * row shown. The mode fixed in the constructor picks the title colour and which time field is
 * shown. The unread badge and the content are handled the same way in both modes.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelMessage;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterMessageList extends CommonAdapter<ModelMessage> {
    /**
     * Values 1 and 2 select the blue-title style with getDate; any other value selects text_color
     * with getAddtime.
     */
    int type = 1;

    public AdapterMessageList(Context context, int layoutId, List<ModelMessage> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelMessage message, int position) {
        if (type == 1 || type == 2) {
            ((TextView) holder.getView(R.id.tv_title)).setText(message.getTitle() + "   ");
            ((TextView) holder.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.blue));
            // The literal comes first, so a null state hides the badge rather than throwing; only
            // exactly "1" shows it.
            if ("1".equals(message.getState())) {
                ((TextView) holder.getView(R.id.tv_red_unread)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.getView(R.id.tv_red_unread)).setVisibility(View.GONE);
            }
            ((TextView) holder.getView(R.id.tv_time)).setText(message.getDate());
        } else {
            // Each branch sets visibility both ways, so a recycled row never keeps the previous
            // message's badge.
            if ("1".equals(message.getState())) {
                ((TextView) holder.getView(R.id.tv_red_unread)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.getView(R.id.tv_red_unread)).setVisibility(View.GONE);
            }
            ((TextView) holder.getView(R.id.tv_title)).setText(message.getTitle() + "   ");
            ((TextView) holder.getView(R.id.tv_title)).setTextColor(mContext.getResources().getColor(R.color.text_color));
            ((TextView) holder.getView(R.id.tv_time)).setText(message.getAddtime());
        }
        ((TextView) holder.getView(R.id.tv_content)).setText(message.getContent());
    }
}
