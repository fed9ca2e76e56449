/*
 * Fills each row of a fee list with a name and four amounts, each shown as the yuan sign, a space
 * and the amount with exactly two decimals.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AdapterMonthList extends CommonAdapter<ModelStatisticList> {
    public AdapterMonthList(Context context, int layoutId, List<ModelStatisticList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelStatisticList fees, int position) {
        // Built on each bind; the pattern forces two decimals and no grouping, so 1234.5 shows as
        // 1234.50 and 0 as 0.00.
        DecimalFormat fnum = new DecimalFormat("##0.00");
        // Ties round toward zero, e.g. 2.125 becomes 2.12, where HALF_UP would give 2.13.
        fnum.setRoundingMode(RoundingMode.HALF_DOWN);
        ((TextView) holder.getView(R.id.tv_name)).setText(fees.getName());
        ((TextView) holder.getView(R.id.tv_yingshou_price)).setText("\u00a5 " + fnum.format(fees.getTotal_amount()));
        ((TextView) holder.getView(R.id.tv_yijiao_price)).setText("\u00a5 " + fnum.format(fees.getPaid()));
        ((TextView) holder.getView(R.id.tv_weijiao_price)).setText("\u00a5 " + fnum.format(fees.getUnpaid()));
        ((TextView) holder.getView(R.id.tv_qianjiao_price)).setText("\u00a5 " + fnum.format(fees.getReductionPrice()));
    }
}
