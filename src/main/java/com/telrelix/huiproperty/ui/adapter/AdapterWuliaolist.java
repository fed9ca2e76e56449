/*
 * Binds each record to a row showing its number, its getNum value, its price and its name, with
 * the price view falling back to a dash for a zero price.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterWuliaolist extends CommonAdapter<ModelWuliao> {
    public AdapterWuliaolist(Context context, int layoutId, List<ModelWuliao> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelWuliao wuliao, int position) {
        ((TextView) holder.getView(R.id.tv_num)).setText(wuliao.getNumber());
        ((TextView) holder.getView(R.id.tv_type)).setText(wuliao.getNum());
        // Only the exact string "0" is replaced by "--"; "0.00" or an empty string are shown
        // unchanged.
        if (wuliao.getPrice().equals("0")) {
            ((TextView) holder.getView(R.id.tv_fenlei)).setText("--");
        } else {
            ((TextView) holder.getView(R.id.tv_fenlei)).setText(wuliao.getPrice());
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(wuliao.getName());
    }
}
