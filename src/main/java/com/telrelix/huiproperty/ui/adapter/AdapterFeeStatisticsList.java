/*
 * Fills one charge-statistics row per ModelChargeStatisticsList with the community name, a house
 * number and a third labelled value. The label and source of that value depend on a bill type
 * fixed at construction.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelChargeStatisticsList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterFeeStatisticsList extends CommonAdapter<ModelChargeStatisticsList> {
    int bill_type=1;
   public AdapterFeeStatisticsList(Context context, int layoutId,
                                   List<ModelChargeStatisticsList> datas,int type) {
        super(context, layoutId, datas);
        this.bill_type=type;
    }

    @Override
    protected void convert(ViewHolder viewHolder, ModelChargeStatisticsList item, int position) {

        ((TextView) viewHolder.getView(R.id.tv_community_name)).setText(item.getCommunity_name());

        // House types "1" and "3" include the unit: building 5, unit 2 and code 301 give 5-2-301.
        // Any other type, including null, gives 5-301.
        if("1".equals(item.getHouses_type())||"3".equals(item.getHouses_type())){

            ((TextView) viewHolder.getView(R.id.tv_house_number)).setText(item.getBuildsing_name() + "-" +item.getUnit() + "-" +item.getCode());

        }else {
            ((TextView) viewHolder.getView(R.id.tv_house_number)).setText(item.getBuildsing_name() + "-" +item.getCode());

        }

         // Type 1 shows the merged order number. Type 2 and every other value show the bill price
         // after a yuan sign and differ only in label.
         if(bill_type==1){
             ((TextView) viewHolder.getView(R.id.tv_third_name)).setText("票据编号:");
             ((TextView) viewHolder.getView(R.id.tv_ticket_number)).setText(""+item.getMerge_order_number());
        }
        else   if(bill_type==2){
             ((TextView) viewHolder.getView(R.id.tv_third_name)).setText("应缴金额:");

             ((TextView) viewHolder.getView(R.id.tv_ticket_number)).setText("¥ "+item.getBillPrice());
        }else {
             ((TextView) viewHolder.getView(R.id.tv_third_name)).setText("欠缴金额");

             ((TextView) viewHolder.getView(R.id.tv_ticket_number)).setText("¥ "+item.getBillPrice());

         }
    }

}
