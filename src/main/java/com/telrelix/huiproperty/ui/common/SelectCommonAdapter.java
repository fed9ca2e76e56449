/*
 * Turns the picker's list into rows of one text view each, choosing the fields to show by the same
 * type code the activity uses. It keeps the list object it is given, so the caller's changes
 * appear after notifyDataSetChanged. Each row reports its position as its id. getView reuses
 * recycled rows through a ViewHolder and casts each item to ModelSelectCommon, whatever T is.
 */
package com.telrelix.huiproperty.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelSelectCommon;

import java.util.List;

public class SelectCommonAdapter<T> extends BaseAdapter {
    Context mContext; //上下文
    List<T> mDatas; //数据源
    /**
     * Set once at construction; it picks the text format in getView.
     */
    int type;

    public SelectCommonAdapter(Context context, List<T> data, int type) {
        mContext = context;
        mDatas = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The activity treats this id as an index into its own list, so id and position must stay
        // equal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view; otherwise its cached holder is
        // reused, so the text view is looked up once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_common_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any item that is not a ModelSelectCommon throws ClassCastException here.
        ModelSelectCommon modelSelectCommon = (ModelSelectCommon) mDatas.get(position);
        // Each branch below writes the single text view. A type with no branch leaves whatever
        // text a recycled row already holds.
        if (type == 0) {
            holder.name.setText(modelSelectCommon.getType_name());
        } else if (type == 1) {
            holder.name.setText(modelSelectCommon.getName());
        } else if (type == 2) {
            // The "-1" placeholder added by the activity shows as 全部; a real building such as "3"
            // shows as "3号楼".
            if ("-1".equals(modelSelectCommon.getBuildsing_id())) {
                holder.name.setText("全部");
            } else {
                holder.name.setText(modelSelectCommon.getBuildsing_id() + "号楼");
            }
        } else if (type == 3) {
            // Units follow the same rule, so "2" shows as "2单元".
            if ("-1".equals(modelSelectCommon.getUnit())) {
                holder.name.setText("全部");
            } else {
                holder.name.setText(modelSelectCommon.getUnit() + "单元");
            }
        } else if (type == 4) {
            if ("-1".equals(modelSelectCommon.getCode())) {
                holder.name.setText("全部");
            } else {
                holder.name.setText(modelSelectCommon.getCode() + "");
            }
        } else if (type == 5) {
            if ("-1".equals(modelSelectCommon.getCode())) {
                holder.name.setText("全部");
            } else {
                holder.name.setText(modelSelectCommon.getCode() + "");
            }
        } else if (type == 6) {
            // Shows the type name followed by the unit price; a price of 3 gives "单价3元" after the
            // name.
            holder.name.setText(modelSelectCommon.getType_name() + " 单价" + modelSelectCommon.getPrice() + "元");
        } else if (type == 7) {//仓库列表
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 8) {//出库首页
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 9) {//仓库管理
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 10) {//物品-来源
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 11) {//物品-仓库管理员
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 12) {//一级分类
            holder.name.setText(modelSelectCommon.getC_name() + "");
        } else if (type == 13) {//能耗抄表记录
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 14) {//抄表类别
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 15) {//设备维保的收费类型
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 16) {//抄表收费标准
            //有压缩费用时一并显示
            if( Float.parseFloat(modelSelectCommon.getCompression()+"") > 0 ){
                holder.name.setText(modelSelectCommon.getType_name() +"  "+ modelSelectCommon.getPrice()+"元+"+ modelSelectCommon.getCompression() + "元");
            }else {
                holder.name.setText(modelSelectCommon.getType_name() + "  " + modelSelectCommon.getPrice()+ "元");
            }
        } else if (type == 17) {//调拨申请列表
            holder.name.setText(modelSelectCommon.getName() + "");
        } else if (type == 18) {//抄表费用类型
            // Shows the fee type name and its formula, three spaces apart.
            holder.name.setText(modelSelectCommon.getType_name() + "   " + modelSelectCommon.getFormula());
        } else if (type == 19) {//抄表根据id获取收费规则
            holder.name.setText(modelSelectCommon.getType_name());
        } else if (type == 20) {//出入库类型
            holder.name.setText(modelSelectCommon.getName());
        } else if (type == 21) {//调拨入库
            holder.name.setText(modelSelectCommon.getName());
        } else if (type == 22) {//公告来源
            holder.name.setText(modelSelectCommon.getName());
        } else if (type == 23) {//向小区的接收人
            holder.name.setText(modelSelectCommon.getName());
        }


        return convertView;
    }

    /**
     * Holds the row's text view and is stored on the row through setTag, so a recycled row gets it
     * back from getTag.
     */
    static class ViewHolder {
        TextView name;

    }
}
