/*
 * Binds owner records to rows showing address, name, phone and area. The address layout is chosen
 * by the houses type passed to the constructor.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelOwner;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterOwnerList extends CommonAdapter<ModelOwner> {

    /**
     * Compared with "2" on every bind; it must be non-null, because equals is called on it.
     */
    private String houses_type = "";

    public AdapterOwnerList(Context context, int layoutId, List<ModelOwner> datas, String houses_type) {
        super(context, layoutId, datas);
        this.houses_type = houses_type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelOwner house, int position) {
        // Type "2" gives community, building, " - " and code, e.g. A, 3 and 101 give "A3 - 101".
        // Any other type adds building and unit suffixes, giving "A3号楼2单元101" for unit 2.
        if(houses_type.equals("2")){
            ((TextView) holder.getView(R.id.tv_adress)).setText(house.getCommunityName()+house.getBuildsing_name()
                    +" - "+house.getCode());
        }else{
            ((TextView) holder.getView(R.id.tv_adress)).setText(house.getCommunityName() + house.getBuildsing_name() + "号楼" +
                    house.getUnit() + "单元" + house.getCode());
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(""+house.getOwnerName());
        ((TextView) holder.getView(R.id.tv_phone)).setText(""+house.getPhone());
        ((TextView) holder.getView(R.id.tv_size)).setText(house.getArea() + "㎡");
    }
}
