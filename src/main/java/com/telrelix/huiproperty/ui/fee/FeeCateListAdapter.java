/*
 * Binds FeeCate rows to the three-column item layout. The level set through setType decides which
 * fields fill the name, count and amount columns.
 */
package com.telrelix.huiproperty.ui.fee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.MyAdapter;

public class FeeCateListAdapter extends MyAdapter<FeeCate> {

    /**
     * Defaults to 0, which matches no branch in getView. setType must be called before rows are
     * shown, or each row keeps whatever text its view already had.
     */
    int type;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, but the three text views are still looked up
        // again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feecate, parent, false);
        }
        TextView nameTx = convertView.findViewById(R.id.name);

        TextView numTx = convertView.findViewById(R.id.num);
        TextView amountTx = convertView.findViewById(R.id.amount);
        FeeCate item = getItem(position);
        if (type == 1) {
            nameTx.setText(item.getName());
            numTx.setText(item.getRoomCount());
            amountTx.setText("￥" + item.getSumCount());
        } else if (type == 2) {
            nameTx.setText(item.getBuilding_name());
            numTx.setText(item.getRoomCount());
            amountTx.setText("￥" + item.getSumCount());
        } else if (type == 3) {
            nameTx.setText(item.getRoomInfo());
            numTx.setText(item.getOwnerName());
            amountTx.setText("￥" + item.getBillprice());
        }
        return convertView;
    }

    public void setType(int type) {
        this.type = type;
    }
}
