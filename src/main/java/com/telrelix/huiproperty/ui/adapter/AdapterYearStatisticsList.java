/*
 * Binds each year's debt record to a card with a headline and five label/value pairs. Label texts
 * are written on each bind rather than taken from the layout. The charge rate is shown as an
 * integer followed by a percent sign, e.g. 85 becomes "85%". The sixth pair and its reserve
 * container are hidden.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.DebtBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterYearStatisticsList extends CommonAdapter<DebtBean> {

    private String time_str = "";

    public AdapterYearStatisticsList(Context context, int layoutId, List<DebtBean> datas, String time_str) {
        super(context, layoutId, datas);
        this.time_str = time_str;
    }

    @Override
    protected void convert(ViewHolder holder, DebtBean data, int position) {
        ((TextView) holder.getView(R.id.tv_year_yingshou)).setText(data.getYear() + "年旧欠费用");
        ((TextView) holder.getView(R.id.tv_year_yingshou_price)).setText(String.format("￥%s", data.getDebtPrice()));
        // Captions, in order: old-debt amount, paid, unpaid, discount and charge rate.
        TextView labelTv1 = holder.getView(R.id.tv_label1);
        labelTv1.setText("旧欠金额");
        TextView labelTv2 = holder.getView(R.id.tv_label2);
        labelTv2.setText("已缴金额");
        TextView labelTv3 = holder.getView(R.id.tv_label3);
        labelTv3.setText("未缴金额");
        TextView labelTv4 = holder.getView(R.id.tv_label4);
        labelTv4.setText("优惠金额");
        TextView labelTv5 = holder.getView(R.id.tv_label5);
        labelTv5.setText("收费率");


        ((TextView) holder.getView(R.id.tv_value1)).setText(String.format("￥%s", data.getDebtPrice()));
        ((TextView) holder.getView(R.id.tv_value2)).setText(String.format("￥%s", data.getPaidPrice()));

        TextView value3 = holder.getView(R.id.tv_value3);
        value3.setText(String.format("￥%s", data.getUnpaidPrice()));
        // The colour is set on every bind; the unpaid value is the only one drawn in red.
        value3.setTextColor(Color.parseColor("#E70D0D"));

        ((TextView) holder.getView(R.id.tv_value4)).setText(String.format("￥%s", data.getDiscountPrice()));
        ((TextView) holder.getView(R.id.tv_value5)).setText(String.format("%s%%", Integer.valueOf(data.getChargeRate())));

        //预留label
        TextView labelTv6 = holder.getView(R.id.tv_label6);
        // INVISIBLE hides the sixth label while keeping its space in the row.
        labelTv6.setVisibility(View.INVISIBLE);
        //预留value
        TextView valueTv6 = holder.getView(R.id.tv_value6);
        valueTv6.setVisibility(View.INVISIBLE);
        //预留父控件
        LinearLayout llLabelReserve = holder.getView(R.id.ll_label_reserve);
        // GONE, unlike INVISIBLE, removes the reserve container from layout, so the space it would
        // take is given back to the row.
        llLabelReserve.setVisibility(View.GONE);
    }
}
