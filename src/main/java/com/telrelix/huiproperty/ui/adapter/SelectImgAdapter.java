/*
 * Reuses the parent grid unchanged and only lowers MAX_COUNT to 4.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * Photo grid for a new work order: the same cells, add cell and listener as
 * SelectImgBiaoAdapter, limited to 4 photos.
 */
public class SelectImgAdapter<T> extends SelectImgBiaoAdapter<T> {

    public SelectImgAdapter(Context context, List<T> datas) {
        super(context, datas);
        // Set after super returns, so it replaces whatever value the parent assigned.
        MAX_COUNT = 4;
    }
}
