/*
 * Drives a small photo-picker grid whose capacity depends on the num constructor argument: 2 cells
 * when it is 1, and 4 otherwise. While under capacity, a trailing add cell follows the photos.
 * getView binds each photo from a local file when one is set, or from the server otherwise. Taps
 * on a photo, its delete icon or the add cell are forwarded to the listener with the cell
 * position. Elements are cast to ModelPhoto when bound.
 */
package com.telrelix.huiproperty.ui.house.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectHOuseImgAdapter<T> extends BaseAdapter {
    private List<T> mDatas = new ArrayList<>();
    Context mContext;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;
    /**
     * The value 1 caps the grid at 2 cells, and any other value caps it at 4.
     */
    private int Num = 0;

    //上传身份证默认为2张，上传房源图片默认为4张
    public SelectHOuseImgAdapter(Context context, List<T> datas, int num) {
        this.mContext = context;
        this.mDatas = datas;
        this.Num = num;

    }

    @Override
    public int getCount() {
        // Example: with Num 1, one photo gives 2 cells, the photo plus the add cell. Two or more
        // photos give exactly 2 cells and no add cell.
        if (Num == 1) {
            if (mDatas.size() >= 2) {
                return 2;
            } else {
                return mDatas.size() + 1;
            }
        } else {
            // Example: with any other Num, 3 photos give 4 cells including the add cell. At 4
            // photos all 4 cells show photos.
            if (mDatas.size() >= 4) {
                return 4;
            } else {
                return mDatas.size() + 1;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Positions below the list size are photo cells, and the position just past the last photo is
     * the add cell. Example: 1 photo with Num 1 puts a photo at 0 and the add cell at 1. An empty
     * list is all add cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas != null) {
            if (mDatas.size() == 0) {
                return TYPE_ADD;
            } else if (mDatas.size() < 9 && mDatas.size() > 0) {
                if (position < mDatas.size()) {
                    return TYPE_NORMAL;
                } else {
                    return TYPE_ADD;
                }
            } else if (mDatas.size() == 9) {
                return TYPE_NORMAL;
            } else {
                return TYPE_NORMAL;
            }

        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(final int final_position, View view, ViewGroup parent) {

        int type = getItemViewType(final_position);
        if (type == TYPE_NORMAL) {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_shenfen_img, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_img = (ImageView) view
                        .findViewById(R.id.iv_img);
                viewHolder.id_grid_del = (ImageView) view
                        .findViewById(R.id.id_grid_del);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // This cast requires T to be ModelPhoto, otherwise binding throws.
            final ModelPhoto image = (ModelPhoto) mDatas.get(final_position);
            // A non-empty local path is loaded from disk as a File, center-cropped with corners of
            // radius 10. Otherwise the image is fetched from IMG_URL + getImg() with the default
            // placeholder.
            if (!NullUtil.isStringEmpty(image.getLocal_path())) {
                File esPath = new File(image.getLocal_path());
                Glide.with(mContext).load(esPath).placeholder(R.mipmap.ic_default_rectange)
                        .centerCrop().transform(new RoundedCorners(10)).into(viewHolder.iv_img);
            } else {
                GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + image.getImg(), viewHolder.iv_img, R.mipmap.ic_default);
            }

            // Listeners are rebound on every call so that recycled views report the position
            // currently shown.
            viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickImage(final_position);
                    }
                }
            });

            viewHolder.id_grid_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickDelete(final_position);
                    }
                }
            });

        } else {
            ViewHolder viewHolder = null;
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_shenfen_img_add, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_img_add = (ImageView) view
                        .findViewById(R.id.iv_img_add);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.iv_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickAdd(final_position);
                    }
                }
            });
        }

        return view;
    }

    /**
     * Only the fields for the inflated layout are assigned. Photo cells fill iv_img and
     * id_grid_del, and the add cell fills iv_img_add.
     */
    static class ViewHolder {
        ImageView id_grid_del;
        ImageView iv_img;
        ImageView iv_img_add;
    }

    /**
     * 添加或删除
     */
    OnClickItemIconListener listener;

    /**
     * Each callback receives the tapped cell's position, which for photo cells is also its index
     * in the data list.
     */
    public interface OnClickItemIconListener {
        public void onClickAdd(int position);

        public void onClickDelete(int position);

        public void onClickImage(int position);
    }

    /**
     * With no listener set, taps on every cell are ignored.
     */
    public void setListener(OnClickItemIconListener listener) {
        this.listener = listener;
    }
}
