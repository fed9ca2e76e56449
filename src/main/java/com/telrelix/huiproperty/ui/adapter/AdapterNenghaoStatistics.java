/*
 * Binds each statistics record to a row showing its name and six monthly values, read in list
 * order into tv_month1 to tv_month6.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelNenghaoStaitisticsList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterNenghaoStatistics extends CommonAdapter<ModelNenghaoStaitisticsList> {
    public AdapterNenghaoStatistics(Context context, int layoutId, List<ModelNenghaoStaitisticsList> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelNenghaoStaitisticsList fees, int position) {
        ((TextView) holder.getView(R.id.tv_tag_name)).setText(fees.getName());
        // The six month views are filled only when the list holds exactly six entries, with entry
        // 0 going to tv_month1 and entry 5 to tv_month6. With five or seven entries none of them
        // is touched, and they keep whatever text the recycled row last held.
        if(fees.getMonth().size()==6){
            ((TextView) holder.getView(R.id.tv_month1)).setText(""+fees.getMonth().get(0).getValue());
            ((TextView) holder.getView(R.id.tv_month2)).setText(""+fees.getMonth().get(1).getValue());
            ((TextView) holder.getView(R.id.tv_month3)).setText(""+fees.getMonth().get(2).getValue());
            ((TextView) holder.getView(R.id.tv_month4)).setText(""+fees.getMonth().get(3).getValue());
            ((TextView) holder.getView(R.id.tv_month5)).setText(""+fees.getMonth().get(4).getValue());
            ((TextView) holder.getView(R.id.tv_month6)).setText(""+fees.getMonth().get(5).getValue());
        }

    }

}
