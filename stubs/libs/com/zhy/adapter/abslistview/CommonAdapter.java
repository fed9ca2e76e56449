// Stand-in for com.zhy.adapter.abslistview.CommonAdapter (zhy base-adapter), called members only.
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list (kept by reference, so the caller changes it and then
 * calls notifyDataSetChanged). Each row inflates one layout, reused through its ViewHolder, and
 * is filled by convert. The data fields are private so that they hide nothing in the callers'
 * anonymous subclasses; only mContext is shared.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mItems;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mItems = datas;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
