/*
 * Builds rows for a device's service history, showing either the repair section or the maintenance
 * section depending on type. Each row view is inflated once and its child views are cached in a
 * Holder kept as the view tag. That Holder is then refilled for every recycled position.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.model.ModelDeviceHistory;

public class AdapterDeviceHistory extends MyAdapter<ModelDeviceHistory> {

    /**
     * 1 selects the repair section, and any other value, including the default 0, selects
     * maintenance.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_history, parent, false);
            holder.ly_wx = (LinearLayout) view.findViewById(R.id.ly_wx);
            holder.tv_bx_time = (TextView) view.findViewById(R.id.tv_bx_time);
            holder.tv_wx_person = (TextView) view.findViewById(R.id.tv_wx_person);
            holder.tv_bx_content = (TextView) view.findViewById(R.id.tv_bx_content);
            holder.tv_bx_status = (TextView) view.findViewById(R.id.tv_bx_status);
            holder.ly_by = (LinearLayout) view.findViewById(R.id.ly_by);
            holder.tv_by_time = (TextView) view.findViewById(R.id.tv_by_time);
            holder.tv_by_person = (TextView) view.findViewById(R.id.tv_by_person);
            holder.tv_by_status = (TextView) view.findViewById(R.id.tv_by_status);
            holder.tv_finish_time = (TextView) view.findViewById(R.id.tv_finish_time);
            // Section visibility is set only when a row is first inflated, so type must be set
            // before the list draws. Recycled rows keep the section they were built with.
            if (type == 1) {
                holder.ly_wx.setVisibility(View.VISIBLE);
                holder.ly_by.setVisibility(View.GONE);
            } else {
                holder.ly_wx.setVisibility(View.GONE);
                holder.ly_by.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) convertView.getTag();
        }
        ModelDeviceHistory model = getItem(position);
        // Both sections are filled on every call, whether they are visible or not.
        holder.tv_bx_time.setText(model.getAddtimes());
        holder.tv_wx_person.setText(model.getNickname() + " " + model.getUsername());
        holder.tv_bx_content.setText(model.getContent());
        holder.tv_bx_status.setText(model.getWork_status_cn());

        // Example: a start of "08:00" and an end of "10:00" display as "08:00-10:00".
        holder.tv_by_time.setText(model.getStart_time() + "-" + model.getEnd_time());
        holder.tv_by_person.setText(model.getImplement_name() + " " + model.getMobile());
        holder.tv_by_status.setText(model.getStatus());

        // The completion time comes from uptime for repairs and from complete_time for
        // maintenance.
        holder.tv_finish_time.setText(type == 1 ? model.getUptime() : model.getComplete_time());
        return view;
    }

    class Holder {
        TextView tv_bx_time;//提交报修时间
        TextView tv_wx_person;//维修人员
        TextView tv_bx_content;//报修内容
        TextView tv_bx_status;//报修状态
        TextView tv_by_time;//保养时间
        TextView tv_by_person;//保养人员
        TextView tv_by_status;//保养状态
        TextView tv_finish_time;//完成时间

        LinearLayout ly_wx, ly_by;
    }
}
