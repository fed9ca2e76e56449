/*
 * Binds each ModelFav in a list to one row of the given layout, filling an image, a title, two
 * counts and a formatted time. CommonAdapter supplies the row holder and calls convert once for
 * every row it displays.
 */
package com.telrelix.huiproperty.ui.my.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelFav;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterFavList extends CommonAdapter<ModelFav> {


    public AdapterFavList(Context context, int layoutId, List<ModelFav> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Views come from the holder, so a recycled row gets every field overwritten here. The header
     * image is loaded through GlideUtils with ic_default_rectange as the fallback drawable.
     */
    @Override
    protected void convert(ViewHolder holder, ModelFav item, int position) {

        GlideUtils.getInstance().glideLoad(mContext,item.getHead_img(),(ImageView)holder.getView(R.id.iv_image),R.mipmap.ic_default_rectange);
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_read_count)).setText(item.getBrowse_num());
        ((TextView) holder.getView(R.id.tv_fav_count)).setText(item.getCollection_num());
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(item.getAdd_time(),"7"));

    }
}
