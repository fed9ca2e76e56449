/*
 * Binds ModelStatisticList rows into list item views for several statistic screens, with a mode
 * fixed at construction choosing which fields appear. CommonAdapter calls convert once per visible
 * row, and convert reads the mode to fill the tag views, format money columns or hide unused
 * columns. The mode is the only state and it does not change after the constructor, so every row
 * of one adapter takes the same branch. The layout passed in must contain the view ids that branch
 * uses.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Modes differ in the layout ids they need: mode 2 needs tv_year and the four amount views, and
 * every other handled mode needs tv_tag_name and tv_tag1 through tv_tag5.
 */
public class AdapterAllList extends CommonAdapter<ModelStatisticList> {
    /**
     * Mode selector that defaults to 1 but is always overwritten by the constructor. Values 1 to 8
     * have branches; any other value makes convert set nothing, so recycled rows keep their old
     * text.
     */
    int jump_type=1;

   public AdapterAllList(Context context, int layoutId,
                         List<ModelStatisticList> datas,int type) {
        super(context, layoutId, datas);
        this.jump_type=type;
    }

    /**
     * Prepending "" turns each getter result, number or object, into text, and a null object
     * prints as "null". Modes 3 and 6 show the same columns, as do modes 4 and 5. Modes 3 to 8
     * only ever hide trailing tag views, so the columns a mode leaves out stay hidden on every
     * row.
     */
    @Override
    protected void convert(ViewHolder viewHolder, ModelStatisticList item, int position) {

        // Mode 1 uses c_name as the row title and fills all five count columns in order: wait,
        // service, payment, over and cancel.
        if(jump_type==1){
            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getC_name());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getWait());
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getService());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setText("" + item.getPayment());
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setText("" + item.getOver());
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setText("" + item.getCancel());
        }
        else  if(jump_type==2){
           // A new formatter is made per row. Pattern ##0.00 always gives two decimals, at least
           // one integer digit and no grouping, e.g. 5 becomes 5.00 and 1234.5 becomes 1234.50.
           // Extra digits round half-even, so 0.125 becomes 0.12.
           DecimalFormat df=new DecimalFormat("##0.00");
            ((TextView) viewHolder.getView(R.id.tv_year)).setText("" + item.getYear());
            ((TextView) viewHolder.getView(R.id.tv_yingshou)).setText("" + df.format(item.getTotal_amount()));
            ((TextView) viewHolder.getView(R.id.tv_yijiao)).setText("" + df.format(item.getPaid()));
            ((TextView) viewHolder.getView(R.id.tv_weijiao)).setText("" + df.format(item.getUnpaid()));
            ((TextView) viewHolder.getView(R.id.tv_qianjiao)).setText("" + df.format(item.getArrears()));


        }
        else  if(jump_type==3){
            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getDate_str());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getOver() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getOverdue());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);
        }
        else  if(jump_type==4){
            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getDate_str());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getOver() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getMiss());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setText("" + item.getCancel());
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);
        }

        else  if(jump_type==5){
            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getDate_str());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getOver() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getMiss());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setText("" + item.getCancel());
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);
        }

        else  if(jump_type==6){

            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getDate_str());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getOver() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getOverdue());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);
        }
        else  if(jump_type==7){
            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getC_name());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getSolve() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getNosolve());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);

        }
        else  if(jump_type==8){

            ((TextView) viewHolder.getView(R.id.tv_tag_name)).setText("" + item.getAdmin_name());
            ((TextView) viewHolder.getView(R.id.tv_tag1)).setText("" + item.getLease_over() );
            ((TextView) viewHolder.getView(R.id.tv_tag2)).setText("" + item.getLease_audit());
            ((TextView) viewHolder.getView(R.id.tv_tag3)).setText("" + item.getSell_over());
            ((TextView) viewHolder.getView(R.id.tv_tag4)).setText(item.getSell_audit());
            ((TextView) viewHolder.getView(R.id.tv_tag5)).setVisibility(View.GONE);
        }
    }


}
