/*
 * Backs an image-picking grid with one cell per photo in the list plus a trailing add cell, capped
 * at MAX_COUNT cells. A photo cell loads its local file when one is set and a remote thumbnail
 * otherwise, and it can show a delete icon. The add cell only reports taps. Every tap goes to a
 * single OnClickItemIconListener as a position. The adapter never edits the list, so adding or
 * removing a photo has to be done on that list by the caller.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelPhoto;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectImgBiaoAdapter<T> extends BaseAdapter {

    /**
     * The cell limit. Once the list reaches it, getCount drops the add cell. It is protected, so a
     * subclass can set another limit.
     */
    protected int MAX_COUNT = 6;
    Context mContext;
    /**
     * Holds the caller's own list, which replaces the empty ArrayList in the constructor. Changes
     * the caller makes to that list show the next time the grid redraws.
     */
    private List<T> mDatas = new ArrayList<>();
    private boolean isShowDelete = true;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Receives image, delete and add taps. It may stay null, and then taps do nothing.
     */
    OnClickItemIconListener listener;

    public SelectImgBiaoAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    // 返回的數據項數量 +1；多增加一項显示添加按钮
    @Override
    public int getCount() {
        // With MAX_COUNT 6, three photos give four cells, the last being the add cell. Six or more
        // photos give exactly six cells and no add cell, so any photo past the sixth is never
        // shown.
        if (mDatas.size() >= MAX_COUNT) {
            return MAX_COUNT;
        } else {
            return mDatas.size() + 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle photo cells and add cells separately. A convertView
        // given to getView therefore comes from the same type, and its tag holds the matching
        // holder fields.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at the position right after the last photo. With 2 photos, positions 0
        // and 1 are TYPE_NORMAL and position 2 is TYPE_ADD. With 6 photos getCount is 6, so every
        // position is below the size and is TYPE_NORMAL. A null list, or a size of 9 or more, also
        // ends in TYPE_NORMAL.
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
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public Object getItem(int position) {
        // Always null. Cell data is read by position from mDatas inside getView instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int final_position, View convertView, ViewGroup parent) {
        if (getItemViewType(final_position) == TYPE_NORMAL) {
            final ViewHolder holder;
            // A new photo cell is inflated and its views are kept in a ViewHolder stored as its
            // tag; a recycled cell reads that tag back.
            if (convertView == null) {
                convertView = View.inflate(mContext, getLayoutNormalItemId(), null);
                holder = new ViewHolder();
                holder.iv_img = convertView.findViewById(R.id.iv_img);
                holder.id_grid_del = convertView.findViewById(R.id.id_grid_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The unchecked cast means every element must be a ModelPhoto, whatever T is, or a
            // ClassCastException is thrown here.
            ModelPhoto bean = (ModelPhoto) mDatas.get(final_position);
            // A non-empty local path is used first. Otherwise the address is IMG_URL, then the
            // path, then THUMB__800_1280, then the image name, and a different drawable id is
            // passed as the last argument.
            if (!NullUtil.isStringEmpty(bean.getLocal_path())) {
                GlideUtils.getInstance().glideLoad(mContext, bean.getLocal_path(), holder.iv_img, R.mipmap.ic_default_rectange);
            } else {
                GlideUtils.getInstance().glideLoad(mContext,
                        ApiHttpClient.IMG_URL + bean.getPath() + ApiHttpClient.THUMB__800_1280 + bean.getHouse_imgs_name(), holder.iv_img, R.mipmap.ic_add_img);
            }

            // The listeners are set again on each bind because a recycled cell may now stand at
            // another position. Each anonymous listener captures this call's final_position.
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickImage(final_position);
                    }
                }
            });

            if (isShowDelete) {
                holder.id_grid_del.setVisibility(View.VISIBLE);
                holder.id_grid_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickDelete(final_position);
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the delete icon's space in the layout, so photo cells keep the
                // same size whether the icon shows or not.
                holder.id_grid_del.setVisibility(View.INVISIBLE);
            }

            return convertView;
        } else {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, getLayoutAddItemId(), null);
                holder = new ViewHolder();
                holder.iv_img_add = convertView.findViewById(R.id.iv_img_add);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add cell reports its own position, which equals the current number of photos.
            holder.iv_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickAdd(final_position);
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Each tap passes the cell position, which for photo cells is also the photo's index in the
     * list.
     */
    public interface OnClickItemIconListener {
        void onClickImage(int position);

        void onClickDelete(int position);

        void onClickAdd(int position);
    }

    static class ViewHolder {
        ImageView id_grid_del;
        ImageView iv_img;
        ImageView iv_img_add;

    }

    /**
     * 设置点击事件
     */
    public void setListener(OnClickItemIconListener listener) {
        this.listener = listener;
    }

    /**
     * 删除按钮是否显示
     */
    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Only the flag changes. Cells already on screen keep their delete icon as it is until getView
     * runs for them again.
     */
    public void setShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
    }

    /**
     * The add layout must contain iv_img_add, and the photo layout must contain iv_img and
     * id_grid_del. A subclass can override these getters to swap layouts as long as those ids
     * exist.
     */
    public int getLayoutAddItemId() {
        return R.layout.layout_grid_img_add1;
    }

    public int getLayoutNormalItemId() {
        return R.layout.layout_grid_img1;
    }

}
