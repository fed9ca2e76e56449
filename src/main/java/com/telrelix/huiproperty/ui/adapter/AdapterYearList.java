/*
 * Binds yearly fee items to rows of a type name and four amounts, each prefixed with the
 * full-width yuan sign. Receivable, paid, debt and debt-paid prices fill the four price views in
 * that order.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelFeeStatisticsNewBeanItem;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class AdapterYearList extends CommonAdapter<ModelFeeStatisticsNewBeanItem> {
    public AdapterYearList(Context context, int layoutId, List<ModelFeeStatisticsNewBeanItem> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Amounts are inserted with %s, so they appear exactly in the getters' string form, with no
     * rounding or padding. A value of 12.5 shows as ￥12.5, unlike the fixed two-decimal output of
     * the month list.
     */
    @Override
    protected void convert(ViewHolder holder, ModelFeeStatisticsNewBeanItem fees, int position) {
        DecimalFormat fnum = new DecimalFormat("##0.00");
        fnum.setRoundingMode(RoundingMode.HALF_DOWN);
        ((TextView) holder.getView(R.id.tv_name)).setText(fees.getType_name());
        ((TextView) holder.getView(R.id.tv_yingshou_price)).setText(String.format("￥%s", fees.getReceivablePrice()));
        ((TextView) holder.getView(R.id.tv_yijiao_price)).setText(String.format("￥%s", fees.getPaidPrice()));
        ((TextView) holder.getView(R.id.tv_weijiao_price)).setText(String.format("￥%s", fees.getDebtPrice()));
        ((TextView) holder.getView(R.id.tv_qianjiao_price)).setText(String.format("￥%s", fees.getDebtPaidPrice()));
    }
}
