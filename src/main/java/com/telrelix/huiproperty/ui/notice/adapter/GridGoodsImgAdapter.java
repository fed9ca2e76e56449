/*
 * Reuses SelectImgBiaoAdapter unchanged for ModelPhoto items. It adds no behaviour of its own, so
 * any change to how the grid behaves belongs in the base class.
 */
package com.telrelix.huiproperty.ui.notice.adapter;

import android.content.Context;

import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.ui.adapter.SelectImgBiaoAdapter;

import java.util.List;

/**
 * Image grid of a notice's photos, with the add cell and delete marks of SelectImgBiaoAdapter.
 */
public class GridGoodsImgAdapter extends SelectImgBiaoAdapter<ModelPhoto> {

    public GridGoodsImgAdapter(Context context, List<ModelPhoto> datas) {
        super(context, datas);
    }
}
