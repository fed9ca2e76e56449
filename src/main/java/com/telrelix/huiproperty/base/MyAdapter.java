/*
 * Items are copied into the adapter's own list with addAll, so later changes to the caller's list
 * do not reach the views. The ListView reads the items through getCount and getItem.
 */
package com.telrelix.huiproperty.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own list of items; subclasses write getView. Each change of the list
 * refreshes the views.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    private final List<T> dataList = new ArrayList<>();

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items are added or removed before
        // it.
        return position;
    }

    public List<T> getDataList() {
        // Changes made through this live list do not call notifyDataSetChanged; the caller has to
        // do that.
        return dataList;
    }

    /**
     * Replaces the items.
     */
    public void setDataList(List<T> list) {
        // Passing a null list simply empties the adapter.
        dataList.clear();
        addData(list);
    }

    /**
     * Appends the items (a null list adds nothing).
     */
    public void addData(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first item that equals the given one.
        dataList.remove(item);
        notifyDataSetChanged();
    }
}
