/*
 * Builds the list rows for the inspection and patrol management lists from ModelXJMange items.
 * jump_type chooses which item fields and label texts fill the row: 0 uses the inspection fields
 * and "巡检" labels, and any other value uses the patrol fields and "巡更" labels. type then decides
 * what the status badge shows. Both values are set by the owning fragment before the adapter is
 * attached, and getView reads them on every bind.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelXJMange;
import com.telrelix.huiproperty.util.CallUtil;
import com.telrelix.huiproperty.utils.StringUtils;

public class AdapterXGXJMange extends MyAdapter<ModelXJMange> {

    /**
     * Tab type from the fragment: 3 shows an online/offline badge, 4 shows a rejected badge, and
     * any other value hides the badge.
     */
    int type;
    /**
     * 0 selects the inspection fields; any other value selects the patrol fields.
     */
    int jump_type;

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        Holder holder;
        // Rows are recycled: views are looked up once per new row and cached in a Holder stored as
        // the view tag. Every branch below must therefore set text and visibility explicitly, or
        // values from a previous item would show through.
        if (view == null) {
            holder = new Holder();
            //获取到view
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xj_mange, viewGroup, false);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_yichang_num = view.findViewById(R.id.tv_yichang_num);
            holder.tv_jihua_name = view.findViewById(R.id.tv_jihua_name);
            holder.tv_xj_person = view.findViewById(R.id.tv_xj_person);
            holder.tv_start_time_tag = view.findViewById(R.id.tv_start_time_tag);
            holder.tv_start_xj_time = view.findViewById(R.id.tv_start_xj_time);
            holder.tv_end_time_tag = view.findViewById(R.id.tv_end_time_tag);
            holder.tv_end_xj_time = view.findViewById(R.id.tv_end_xj_time);
            holder.tv_status = view.findViewById(R.id.tv_status);
            holder.tv_call = view.findViewById(R.id.tv_call);
            holder.tv_person_tag = view.findViewById(R.id.tv_person_tag);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ModelXJMange item = getItem(i);
        holder.tv_name.setText(jump_type == 0 ? item.getCommunity_name() : item.getName());
        // getState must hold a numeric string, because Integer.valueOf throws on anything else.
        // The number is then looked up in Constant.SelectDeviceStatus for the text; the type 3 and
        // 4 branches below may overwrite it.
        holder.tv_status.setText(Constant.SelectDeviceStatus.get(Integer.valueOf(item.getState())));
        holder.tv_jihua_name.setText(jump_type == 0 ? item.getEquipment_plan_name() : item.getPlan_name());
        holder.tv_start_time_tag.setText(jump_type == 0 ? "巡检开始时间：" : "巡更开始时间：");
        holder.tv_end_time_tag.setText(jump_type == 0 ? "巡检结束时间：" : "巡更结束时间：");
        // Only inspection times go through StringUtils.getDateToString with pattern code "8";
        // patrol times are shown exactly as the server sent them.
        holder.tv_start_xj_time.setText(jump_type == 0 ? StringUtils.getDateToString(item.getStart_time(), "8") : item.getStart_time());
        holder.tv_end_xj_time.setText(jump_type == 0 ? StringUtils.getDateToString(item.getEnd_time(), "8") : item.getEnd_time());

        holder.tv_person_tag.setText(jump_type == 0 ? "巡检人：" : "巡更人：");
        // The call icon is shown only when the matching phone field is non-empty, so the click
        // handler below never dials an empty number.
        if (jump_type == 0) {
            if (TextUtils.isEmpty(item.getMobile())) {
                holder.tv_xj_person.setText(item.getImplement_name());
                holder.tv_call.setVisibility(View.GONE);
            } else {
                holder.tv_xj_person.setText(item.getImplement_name() + " " + item.getMobile());
                holder.tv_call.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(item.getExecutor_phone())) {
                holder.tv_xj_person.setText(item.getExecutor_name());
                holder.tv_call.setVisibility(View.GONE);
            } else {
                holder.tv_xj_person.setText(item.getExecutor_name() + " " + item.getExecutor_phone());
                holder.tv_call.setVisibility(View.VISIBLE);
            }
        }
        // The exception-scan count is shown only when it is non-empty and not "0". For example, yc
        // "3" shows "异常扫码3个", while "0" hides the view.
        if (!TextUtils.isEmpty(item.getYc()) && !"0".equals(item.getYc())) {
            holder.tv_yichang_num.setVisibility(View.VISIBLE);
            holder.tv_yichang_num.setText("异常扫码" + item.getYc() + "个");

        } else {
            holder.tv_yichang_num.setVisibility(View.GONE);
        }
        if (type == 3) {
            if (jump_type == 0) {
                holder.tv_status.setVisibility(View.VISIBLE);
                // The background is red only when is_off equals "1", while the text reads online
                // only when it equals "0". A null is_off throws here.
                holder.tv_status.setBackgroundResource(!item.getIs_off().equals("1") ? R.drawable.bg_round_green2 : R.drawable.bg_round_red2);
                holder.tv_status.setText(item.getIs_off().equals("0") ? "在线" : "离线");

            } else {
                holder.tv_status.setVisibility(View.GONE);
            }

        } else if (type == 4) {
            // Rejection has examine code "4": the badge is visible with a red background only in
            // that case. Otherwise it is hidden and reset to white, so a recycled row does not
            // keep the red background.
            holder.tv_status.setVisibility(item.getExamine().equals("4") ? View.VISIBLE : View.GONE);
            holder.tv_status.setBackgroundResource(item.getExamine().equals("4") ? R.drawable.bg_round_red2 : R.color.white);
            holder.tv_status.setText("审核拒绝");
        } else {
            holder.tv_status.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this row rather than the one the view was first made for.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jump_type == 0) {
                    CallUtil.callPhone(viewGroup.getContext(), item.getMobile());
                } else {
                    CallUtil.callPhone(viewGroup.getContext(), item.getExecutor_phone());
                }
            }
        });
        return view;
    }


    /**
     * View cache for one row, kept in the row view's tag.
     */
    class Holder {
        TextView tv_name;//小区名字
        TextView tv_yichang_num;//异常扫码数量
        TextView tv_jihua_name;//计划名字
        TextView tv_xj_person;//巡检人
        TextView tv_start_time_tag;//开始时间tag
        TextView tv_start_xj_time;//巡检开始时间
        TextView tv_end_time_tag;//结束时间tag
        TextView tv_end_xj_time;//巡检结束时间
        TextView tv_status;//状态
        ImageView tv_call;//打电话
        TextView tv_person_tag;//巡检 巡更人：tag
    }

}
