/*
 * Binds inspection application rows, whose title text depends on check_type and whose status
 * label, colour and action button depend on each item's status code. Only status 1 shows the tv_ys
 * action, and tapping it passes the item to the OnClickYsListener supplied at construction. Every
 * row also shows the community name joined to the room info, the fit-out period as a start and end
 * date, and the fixed time.
 */
package com.telrelix.huiproperty.ui.housedelivery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelAcceptList;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterJungongList extends CommonAdapter<ModelAcceptList.ListBean> {
    /**
     * Compared with "1" to choose between the two title labels; any other value selects the second
     * label.
     */
    String check_type = "";
    private OnClickYsListener mListener;
    public interface OnClickYsListener{
        void onClickItem(ModelAcceptList.ListBean model);
    }
    public AdapterJungongList(Context context, int layoutId, List<ModelAcceptList.ListBean> list, String check_type,OnClickYsListener listener) {
        super(context, layoutId, list);
        this.check_type = check_type;
        this.mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelAcceptList.ListBean item, int position) {
        ((TextView)holder.getView(R.id.tv_title)).setText("1".equals(check_type)?"验收申请":"竣工申请");
        // Status codes 1 to 4 each set label, colour and button visibility; any other code matches
        // no branch, so a recycled row keeps whatever the previous item set there.
        if ("1".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("待验收");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
            ((TextView)holder.getView(R.id.tv_ys)).setVisibility(View.VISIBLE);
            ((TextView)holder.getView(R.id.tv_ys)).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The listener is rebound on each bind, so a tap passes the current item
                    // rather than one from an earlier use of this recycled view.
                    mListener.onClickItem(item);
                }
            });
        }else if ("2".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("已通过");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
            ((TextView)holder.getView(R.id.tv_ys)).setVisibility(View.GONE);
        }else if ("3".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("待整改");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
            ((TextView)holder.getView(R.id.tv_ys)).setVisibility(View.GONE);
        }else if ("4".equals(item.getStatus())){
            ((TextView)holder.getView(R.id.tv_status)).setText("已整改");
            ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
            ((TextView)holder.getView(R.id.tv_ys)).setVisibility(View.GONE);
        }
        ((TextView)holder.getView(R.id.tv_house)).setText(item.getCommunity_name()+item.getRoominfo());
        ((TextView)holder.getView(R.id.tv_zx_time)).setText(StringUtils.getDateToString(item.getFitStartTime(), "2")+" 至 "+StringUtils.getDateToString(item.getFitEndTime(), "2"));
        ((TextView)holder.getView(R.id.tv_ys_time)).setText(StringUtils.getDateToString(item.getFixedTime(), "2"));
    }
}
