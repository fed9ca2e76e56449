/*
 * Loads each ModelNenghao image into a grid cell; AdapterChaobiaoListNew creates one per row for
 * the photo grid.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelNenghao;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterImglist extends CommonAdapter<ModelNenghao> {


    public AdapterImglist(Context context, int layoutId,
                          List<ModelNenghao> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ModelNenghao item, int position) {

        // The full URL is ApiHttpClient.IMG_URL joined to the relative path of the item with no
        // separator added. The hint color resource goes to GlideUtils as the last argument.
        GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + item.getImgPath(), (ImageView) viewHolder.getView(R.id.iv_img_add),R.color.text_color_hint);

    }
}
