/*
 * Shows a building as one list row per floor, each row laying out that floor's rooms as coloured
 * tags in a TagFlowLayout. The outer list holds floors and each inner list holds the rooms of one
 * floor; a row's floor label comes from its first room. Tapping a tag hands that Room and the
 * adapter's type value to the registered OnClickGridListener.
 */
package com.telrelix.huiproperty.ui.housedelivery.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.ui.housedelivery.delivery.Room;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class AdapterJiaofangList extends BaseAdapter {

    /**
     * Every inner list must be non-empty, because getView reads element 0 for the floor label.
     */
    List<List<Room>> mData;
    int type = 1;
    /**
     * Indexed by room status minus one, so status must be a numeric string from 1 to 4; status 3
     * picks the third colour.
     */
    String colors[] = new String[]{"#62d586", "#bbbbbb", "#f65e5e", "#fab530"};
    public interface OnClickGridListener{
    void onClickItem(Room model, int type);
}

    public AdapterJiaofangList(List<List<Room>> mData, int type) {
        this.mData = mData;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public List<Room> getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_house_jiaofang, viewGroup, false);
        }
        final List<Room> rooms = getItem(position);
        TextView tv_floor = (TextView) view.findViewById(R.id.tv_floor);
        tv_floor.setText(rooms.get(0).getFloor()+"F");
        TagFlowLayout roomGroup = (TagFlowLayout) view.findViewById(R.id.room_group);
        // A fresh TagAdapter and click listener are built on every call, so a recycled row never
        // keeps the previous floor's rooms.
        TagAdapter adapter = new TagAdapter<Room>(rooms) {
            @Override
            public View getView(FlowLayout parent, int position, Room room) {
                TextView mTv = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_house_jf_grid,roomGroup, false);

                GradientDrawable mGroupDrawable = new GradientDrawable();
                mGroupDrawable.setColor(Color.parseColor(colors[Integer.valueOf(room.getStatus()) - 1]));
                // Converts 5dp into pixels for the current screen density before using it as the
                // tag's corner radius.
                mGroupDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, viewGroup.getContext().getResources().getDisplayMetrics()));
                mTv.setBackground(mGroupDrawable);
                mTv.setText(room.getCode());

                return mTv;
            }
        };
        roomGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Uses the room list captured for this row, so the tag position indexes straight
                // into that floor's rooms; a listener must be set before any tag is tapped.
                mListener.onClickItem(rooms.get(position), type);
                return false;
            }
        });
        roomGroup.setAdapter(adapter);
        return view;
    }
    private OnClickGridListener mListener;
    public void setmListener(OnClickGridListener mListener) {
        this.mListener = mListener;
    }

}
