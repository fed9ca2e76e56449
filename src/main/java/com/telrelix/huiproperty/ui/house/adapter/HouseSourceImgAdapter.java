/*
 * Drives an editable photo grid holding up to MAX_COUNT photos, with a trailing add cell while
 * there is room. getItemViewType decides for each position whether it is a photo cell or the add
 * cell, and getView inflates and binds the matching layout. Taps on a photo, its delete icon or
 * the add cell are passed to the registered listener along with the cell position. Subclasses can
 * change the cap through the protected MAX_COUNT and the layouts through the two layout getters.
 * List elements are cast to ModelPhoto when bound.
 */
package com.telrelix.huiproperty.ui.house.adapter;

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

public class HouseSourceImgAdapter<T> extends BaseAdapter {
    protected List<T> mDatas = new ArrayList<>();
    protected Context mContext;

    protected static final int TYPE_NORMAL = 0;
    protected static final int TYPE_ADD = 1;

    /**
     * This is the grid's capacity. Once the list reaches it, the add cell disappears.
     */
    protected int MAX_COUNT = 6;  //默认6张

    /**
     * The caller's list is stored by reference, so later changes to it show up once the adapter is
     * asked to redraw.
     */
    public HouseSourceImgAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // Example: 3 photos give 4 cells, three photos plus the add cell. At 6 or more photos the
        // count stays at 6 and there is no add cell.
        if (mDatas.size() >= MAX_COUNT) {
            return MAX_COUNT;
        } else {
            return mDatas.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read from their own list using the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two view types makes the list recycle photo views and add views separately, so
        // the tag cast in getView always finds the matching holder.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 photos and a cap of 6: positions 0 to 2 are TYPE_NORMAL and position 3 is
        // TYPE_ADD. An empty list yields only the add cell, and a full list yields only photo
        // cells.
        if (mDatas != null) {
            if (mDatas.size() == 0) {
                return TYPE_ADD;
            } else if (mDatas.size() < MAX_COUNT && mDatas.size() > 0) {
                if (position < mDatas.size()) {
                    return TYPE_NORMAL;
                } else {
                    return TYPE_ADD;
                }
            } else if (mDatas.size() == MAX_COUNT) {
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
                view = View.inflate(mContext, getLayoutNormalItemId(), null);
                viewHolder = new ViewHolder();
                viewHolder.iv_img = (ImageView) view
                        .findViewById(R.id.iv_img);
                viewHolder.id_grid_del = (ImageView) view
                        .findViewById(R.id.id_grid_del);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            // This cast requires T to be ModelPhoto at runtime, otherwise binding throws a
            // ClassCastException.
            final ModelPhoto photo = (ModelPhoto) mDatas.get(final_position);
            // A non-empty local path is loaded directly. Otherwise the thumbnail URL is built as
            // IMG_URL + path + THUMB__800_1280 + house_imgs_name.
            if (!NullUtil.isStringEmpty(photo.getLocal_path())) {
                GlideUtils.getInstance().glideLoad(mContext, photo.getLocal_path(),
                        viewHolder.iv_img, R.mipmap.ic_default);
            } else {
                GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + photo.getPath() + ApiHttpClient.THUMB__800_1280 + photo.getHouse_imgs_name(),
                        viewHolder.iv_img, R.mipmap.ic_add_img);
            }

            // Listeners are reattached on every bind so that a recycled view reports its current
            // position rather than the one it was first created for.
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
                view = View.inflate(mContext, getLayoutAddItemId(), null);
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
     * This is overridable, letting subclasses supply their own add-cell layout. That layout must
     * contain iv_img_add.
     */
    public int getLayoutAddItemId() {
        return R.layout.layout_grid_img_add;
    }

    /**
     * This is overridable. The replacement layout must contain both iv_img and id_grid_del,
     * because getView looks them up.
     */
    public int getLayoutNormalItemId() {
        return R.layout.layout_grid_img;
    }

    /**
     * The class is public static so that subclasses with custom layouts can reuse it. Only the
     * fields for the inflated type are filled in.
     */
    public static class ViewHolder {
        public ImageView id_grid_del;
        public ImageView iv_img;
        public ImageView iv_img_add;
    }

    /**
     * 添加或删除
     */
    protected OnClickItemIconListener listener;

    /**
     * Every callback receives the adapter position of the tapped cell, and that position indexes
     * directly into the data list for photo cells.
     */
    public interface OnClickItemIconListener {
        public void onClickAdd(int position);

        public void onClickDelete(int position);

        public void onClickImage(int position);
    }

    /**
     * While no listener is set, every tap is ignored.
     */
    public void setListener(OnClickItemIconListener listener) {
        this.listener = listener;
    }
}
