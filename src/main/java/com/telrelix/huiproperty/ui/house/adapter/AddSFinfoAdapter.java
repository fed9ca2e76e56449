/*
 * Fills a read-only image grid from house records. The delete icon is always hidden, and each cell
 * shows the record's image fetched from the server.
 */
package com.telrelix.huiproperty.ui.house.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelMyHouseList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AddSFinfoAdapter extends CommonAdapter<ModelMyHouseList> {
    public AddSFinfoAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ModelMyHouseList list, int position) {
        ((ImageView) holder.getView(R.id.id_grid_del)).setVisibility(View.GONE);
        // The URL is IMG_URL followed directly by getImg(). The image is center-cropped and then
        // given rounded corners of radius 10, with a rectangle placeholder shown while it loads.
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + list.getImg()).
                placeholder(R.mipmap.ic_default_rectange).centerCrop().transform(new RoundedCorners(10)).
                into((ImageView) holder.getView(R.id.iv_img));
    }
}
