/*
 * Binds review application rows: each shows the community name joined to the room info, the add
 * time, a status label and colour chosen from status codes 1 to 3, and a refusal note panel. Only
 * status 1 rows show the review button, which hands the item to the OnClickApplyListener given at
 * construction. The refusal panel is hidden when the refusal text is null or empty, since
 * TextUtils.isEmpty treats both alike, and shown whenever any text is present.
 */
package com.telrelix.huiproperty.ui.housedelivery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelZxList;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterShenheList extends CommonAdapter<ModelZxList.ListBean> {
    OnClickApplyListener mListener;
    public interface OnClickApplyListener{
        void onClickApply(ModelZxList.ListBean item);
    }
    public AdapterShenheList(Context context, int layoutId, List<ModelZxList.ListBean> list, OnClickApplyListener listener) {
        super(context, layoutId, list);
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelZxList.ListBean item, int position) {
        ((TextView)holder.getView(R.id.tv_house)).setText(item.getCommunity_name()+item.getRoominfo());
        ((TextView)holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(item.getAddTime(), "1"));
        // Status 1 alone makes tv_shenhe visible and rebinds its click to this item; statuses 2
        // and 3 hide it, and other codes leave a recycled row's earlier state.
        if ("1".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("待审核");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
            ((TextView)holder.getView(R.id.tv_shenhe)).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_shenhe)).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    mListener.onClickApply(item);
                }
            });
        }else if ("2".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("已通过");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.text_color));
            ((TextView)holder.getView(R.id.tv_shenhe)).setVisibility(View.GONE);
        }else if ("3".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("已拒绝");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
            ((TextView)holder.getView(R.id.tv_shenhe)).setVisibility(View.GONE);
        }
        ((LinearLayout)holder.getView(R.id.ly_content)).setVisibility(TextUtils.isEmpty(item.getRefuseInfo())?View.GONE: View.VISIBLE);
        ((TextView)holder.getView(R.id.tv_content)).setText(item.getRefuseInfo());
    }


}
