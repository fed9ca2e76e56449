/*
 * Supplies an ExpandableListView with a two-level list: each CateItem is a group row showing its
 * category name and count, and each of its RoomInfo entries is a child row showing a building
 * name, room code and problem count. setDataList replaces the backing list and redraws. The count
 * and getter methods all index into that same list, so group and child positions are plain list
 * indices.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;

import java.util.List;

public class CateBuildingAdapter extends BaseExpandableListAdapter {
    /**
     * Read by every count and getter; the assignment stores the caller's list reference, so later
     * edits to that list appear only after a notify call.
     */
    List<CateItem> dataList;

    public void setDataList(List<CateItem> dataList) {
        this.dataList = dataList;
        // Makes the list view re-query counts and rebind rows; without it the old rows stay on
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list reads as zero groups, so the adapter can be attached before any data
        // arrives.
        return dataList==null?0:dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null room list counts as no children; a group holding 3 rooms yields child rows at
        // positions 0 to 2.
        return dataList.get(groupPosition).getRoomInfo()==null?0:dataList.get(groupPosition).getRoomInfo().size();
    }

    @Override
    public CateItem getGroup(int groupPosition) {
        return  dataList.get(groupPosition);
    }

    @Override
    public CateItem.RoomInfo getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getRoomInfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the view does not rely on ids
        // surviving a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused and inflation happens only when none is offered; attachToRoot
        // is false because the list adds the row itself.
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statics_cate,parent,false);
        }
        TextView cate = convertView.findViewById(R.id.cate);
        TextView num = convertView.findViewById(R.id.num);
        ImageView arrow = convertView.findViewById(R.id.arrow);
        View column = convertView.findViewById(R.id.column);
        cate.setText(getGroup(groupPosition).getCategoryName());
        num.setText(dataList.get(groupPosition).getCount());
        // Both the arrow and the extra column are set on every bind, so a recycled view never
        // keeps the previous group's expanded look.
        arrow.setImageResource(isExpanded?R.mipmap.ic_arrow_down_gray:R.mipmap.ic_arrow_right_gray);
        column.setVisibility(isExpanded?View.VISIBLE:View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statics_buiding,parent,false);
        }
        TextView name = convertView.findViewById(R.id.name);
        TextView room = convertView.findViewById(R.id.room);
        TextView num = convertView.findViewById(R.id.num);
        name.setText(getChild(groupPosition,childPosition).getBuildsing_name());
        room.setText(getChild(groupPosition,childPosition).getCodeInfo());
        num.setText(getChild(groupPosition,childPosition).getProblemCount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means child rows do not take clicks.
        return false;
    }
}
