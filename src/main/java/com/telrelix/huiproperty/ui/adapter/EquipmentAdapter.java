/*
 * Binds inspection list rows, giving each row a name in tv_name, a status label in tv_status, a
 * status color and a background icon in iv_img. The type passed to the constructor picks one of
 * three mappings for the whole adapter: equipment statuses shown as text, location statuses coded
 * "1" to "6" and turned into labels, or a last set of task statuses. The CommonAdapter base calls
 * convert for each row with that position's InfoBean.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelMessageXJ;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Only the per-row binding is overridden; the list and layout id go straight to CommonAdapter.
 */
public class EquipmentAdapter extends CommonAdapter<ModelMessageXJ.InfoBean> {

    /**
     * Picks the branch in convert: 0 for equipment rows, 1 for location rows, any other value for
     * the last branch. It is set once in the constructor, so one adapter instance never mixes row
     * kinds.
     */
    private int inspent_type;

    /**
     * The layout must contain tv_status, tv_name and iv_img, because every branch of convert looks
     * these ids up.
     */
    public EquipmentAdapter(Context context, int layoutId, List<ModelMessageXJ.InfoBean> datas, int type) {
        super(context, layoutId, datas);
        inspent_type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelMessageXJ.InfoBean infoBean, int position) {
        // Equipment rows show getStatus() as it is and getEquipment_name() as the name. Only the
        // color and the icon depend on which of the six known labels the status matches.
        if (inspent_type == 0) {// 设备 待开始,待检,已检,已取消,异常,旷检
            ((TextView) holder.getView(R.id.tv_status)).setText(infoBean.getStatus());
            ((TextView) holder.getView(R.id.tv_name)).setText(infoBean.getEquipment_name());
            // The match is an exact string compare, so a null status throws here. A status outside
            // the six labels keeps its text but sets no color or icon, so the reused row keeps the
            // look it had before. Some labels share a look: "已检" and "已取消" both get gray_99 with
            // ic_inpect_exception, and "异常" and "旷检" both get colorRed with ic_inspet_finish.
            if (infoBean.getStatus().equals("待开始")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_66));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            } else if (infoBean.getStatus().equals("待检")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_progress);
            } else if (infoBean.getStatus().equals("已检")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_exception);
            } else if (infoBean.getStatus().equals("已取消")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_exception);
            } else if (infoBean.getStatus().equals("异常")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            } else if (infoBean.getStatus().equals("旷检")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            }
        } else if (inspent_type == 1) {// 地点 1待开始,2待巡,3已巡,4已取消,5旷巡,6旷巡已申请取消
            ((TextView) holder.getView(R.id.tv_name)).setText(infoBean.getLocation_name());
            // Location rows carry a numeric code as a string, and the label is chosen here rather
            // than read from the bean. For example, code "3" gives "已巡" in gray_99 with
            // ic_inpect_exception. Code "6" sets its own label and then overwrites it with "旷巡",
            // so it ends up looking the same as code "5". Any other code leaves the text, color
            // and icon untouched, and a null code throws.
            if (infoBean.getLocation_status().equals("1")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("待开始");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_66));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            } else if (infoBean.getLocation_status().equals("2")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("待巡");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_progress);
            } else if (infoBean.getLocation_status().equals("3")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已巡");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_exception);

            } else if (infoBean.getLocation_status().equals("4")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已取消");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_exception);
            } else if (infoBean.getLocation_status().equals("5")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("旷巡");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            } else if (infoBean.getLocation_status().equals("6")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("旷巡已申请取消");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
                ((TextView) holder.getView(R.id.tv_status)).setText("旷巡");
            }
        } else {// 待开始,进行中,已完成,已逾期
            ((TextView) holder.getView(R.id.tv_status)).setText(infoBean.getStatus());
            ((TextView) holder.getView(R.id.tv_name)).setText(infoBean.getEquipment_name());
            // Reached for every type other than 0 and 1. Here "待开始" and "进行中" both show green with
            // ic_inpect_progress, whereas type 0 shows "待开始" in gray_66. An unknown status again
            // keeps its text with no change of color or icon.
            if (infoBean.getStatus().equals("待开始")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_progress);
            } else if (infoBean.getStatus().equals("进行中")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_progress);
            } else if (infoBean.getStatus().equals("已完成")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.gray_99));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inpect_exception);
            } else if (infoBean.getStatus().equals("已逾期")) {
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.colorRed));
                ((ImageView) holder.getView(R.id.iv_img)).setBackgroundResource(R.mipmap.ic_inspet_finish);
            }
        }
    }

}
