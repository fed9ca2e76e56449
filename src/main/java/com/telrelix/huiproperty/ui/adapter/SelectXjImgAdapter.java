/*
 * Overrides the parent's count and its photo-cell binding. With the add cell on, the count and any
 * position past the photos go to the parent. With it off, the count is the photo count capped at
 * MAX_COUNT. Each photo cell is bound from the list passed in, and image and delete taps are
 * reported by position to the parent's listener.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

import java.util.List;

/**
 * Photo grid of an inspection answer: photos load from IMG_URL + path, and the add cell can be
 * switched off (setShowAdd) so the grid only shows the stored photos.
 */
public class SelectXjImgAdapter extends SelectImgBiaoAdapter<ModelPhoto> {

    /**
     * The list passed to the constructor; photo cells read from it directly at bind time.
     */
    private List<ModelPhoto> photos;
    private boolean isShowAdd = true;

    public SelectXjImgAdapter(Context context, List<ModelPhoto> datas) {
        super(context, datas);
        photos = datas;
    }

    @Override
    public int getCount() {
        if (isShowAdd) {
            return super.getCount();
        }
        // Example: with MAX_COUNT at 4 and 6 photos the grid shows 4 cells; with 3 photos it shows
        // 3 and no add cell.
        return photos.size() >= MAX_COUNT ? MAX_COUNT : photos.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Positions past the last photo belong to the add cell, which the parent draws.
        if (position >= photos.size()) {
            return super.getView(position, convertView, parent);
        }
        if (convertView == null) {
            // Inflates the parent's normal item layout, so that layout must contain iv_img and
            // id_grid_del.
            convertView = View.inflate(mContext, getLayoutNormalItemId(), null);
        }
        ImageView iv_img = convertView.findViewById(R.id.iv_img);
        ImageView id_grid_del = convertView.findViewById(R.id.id_grid_del);
        // The stored path is appended to IMG_URL, and ic_default_rectange is shown until the image
        // loads.
        GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + photos.get(position).getPath(), iv_img, R.mipmap.ic_default_rectange);
        // Listeners are set again on every bind, because a recycled view still holds the previous
        // position's listener.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickImage(position);
                }
            }
        });
        if (isShowDelete()) {
            id_grid_del.setVisibility(View.VISIBLE);
            id_grid_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickDelete(position);
                    }
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the cell laid out the same as cells that show the
            // delete icon.
            id_grid_del.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Whether the trailing add cell is shown; takes effect on the next notifyDataSetChanged.
     */
    public void setShowAdd(boolean isShowAdd) {
        this.isShowAdd = isShowAdd;
    }
}
