/*
 * Shows each house-detail record as a single image loaded through the shared GlideUtils helper.
 */
package com.telrelix.huiproperty.ui.house.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelHouseDetail;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HousedetailImgAdapter extends CommonAdapter<ModelHouseDetail> {
    public HousedetailImgAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelHouseDetail mo, int position) {
        // The URL is IMG_URL concatenated with getImg_url(), and a rectangle placeholder is passed
        // as the fallback image.
        GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + mo.getImg_url(), ((ImageView) holder.getView(R.id.iv_img)), R.mipmap.ic_default_rectange);
    }
}
