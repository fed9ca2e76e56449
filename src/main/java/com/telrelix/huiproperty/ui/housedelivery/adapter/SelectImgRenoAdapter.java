/*
 * Backs an image picker grid that shows chosen image paths as thumbnails followed by an add tile,
 * up to six cells. getCount and getItemViewType together decide where the add tile sits, and
 * getView inflates or recycles one of two layouts per type through a shared ViewHolder. Taps on a
 * thumbnail, its delete icon or the add tile report the cell position to an
 * OnClickItemIconListener, while addData and deleteData change the list and refresh the grid.
 */
package com.telrelix.huiproperty.ui.housedelivery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

import java.util.List;

/**
 * 图片适配器
 */
public class SelectImgRenoAdapter<T> extends BaseAdapter {
    /**
     * 最多6张图片
     */
    protected int MAX_COUNT = 6;
    /**
     * 正常Item
     */
    private static final int TYPE_NORMAL = 0;
    /**
     * 添加Item
     */
    private static final int TYPE_ADD = 1;
    /**
     * 数据源
     */
    private List<String> mDatas;
    OnClickItemIconListener listener;
    Context mContext;
    private boolean isShowDelete = true;

    public SelectImgRenoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add tile until six images exist, then shows exactly six: three
        // images give 4 cells, and six or more give 6 with no add tile.
        return mDatas.size() >= MAX_COUNT ? MAX_COUNT : mDatas.size() + 1;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns no item, so the position is the only handle this adapter gives out.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void addData(List<String> list) {
        // No cap is applied here; getCount limits what is shown, so images beyond six stay in the
        // list but get no cell.
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // List.remove by index throws for a position outside the list, so the caller must pass a
        // valid image position.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 返回item类型
     */
    @Override
    public int getItemViewType(int position) {
        // For one to eight images, positions below the list size are thumbnails and the position
        // equal to the size is the add tile; with 2 images, position 2 is the add tile. An empty
        // list makes its single cell the add tile.
        if (mDatas != null && mDatas.size() != 0 &&
                mDatas.size() < 9
                && mDatas.size() > 0) {
            return position < mDatas.size() ? TYPE_NORMAL : TYPE_ADD;
        } else if (mDatas != null && mDatas.size() == 0) {
            return TYPE_ADD;
        }
        if (mDatas != null && mDatas.size() == 9) {
            return TYPE_NORMAL;
        }
        return TYPE_NORMAL;
    }

    /**
     * 返回item类型总数
     */
    @Override
    public int getViewTypeCount() {
        // Two types let the ListView recycle thumbnail and add views separately, so a
        // convertView's tagged holder always matches the branch that reads it.
        return 2;
    }

    @Override
    public View getView(final int final_position, View convertView, ViewGroup parent) {
        int type = getItemViewType(final_position);
        ViewHolder holder = null;
        if (type == TYPE_NORMAL) {
            if (convertView == null) {
                convertView = View.inflate(mContext, getLayoutNormalItemId(), null);
                holder = new ViewHolder();
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.id_grid_del = (ImageView) convertView.findViewById(R.id.id_grid_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String model = mDatas.get(final_position);
            GlideUtils.getInstance().glideLoad(mContext, model, holder.iv_img, R.mipmap.ic_default_rectange);
            // Listeners are rebound on every call so the captured position matches the cell now
            // shown, not the one a recycled view last held.
            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClickImage(final_position);
                    }
                }
            });
            if (isShowDelete) {
                holder.id_grid_del.setVisibility(View.VISIBLE);
                holder.id_grid_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClickDelete(final_position);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so thumbnails keep the same
                // size whether or not deletion is enabled.
                holder.id_grid_del.setVisibility(View.INVISIBLE);
            }
        } else {
            if (convertView == null) {
                convertView = View.inflate(mContext, getLayoutAddItemId(), null);
                holder = new ViewHolder();
                holder.iv_img_add = (ImageView) convertView.findViewById(R.id.iv_img_add);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.iv_img_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The add tile's position equals the current image count, for example 3
                        // when three images are shown.
                        listener.onClickAdd(final_position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 得到新增的资源id
     */
    public int getLayoutAddItemId() {
        // Public so a subclass can supply another layout; it must keep the view ids that getView
        // looks up.
        return R.layout.layout_grid_img_add1;
    }

    /**
     * 得到正常的资源id
     */
    public int getLayoutNormalItemId() {
        return R.layout.layout_grid_img1;
    }

    /**
     * Holds views for both layouts; only the fields of the inflated type are filled, and the
     * others stay null.
     */
    static class ViewHolder {
        ImageView iv_img_add;
        ImageView iv_img;
        ImageView id_grid_del;
    }

    /**
     * 图片、添加、删除的点击回调
     */
    public interface OnClickItemIconListener {
        void onClickImage(int position);

        void onClickAdd(int position);

        void onClickDelete(int position);
    }

    public void setListener(OnClickItemIconListener listener) {
        this.listener = listener;
    }


    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        // Takes effect on the next getView; no refresh is triggered here.
        isShowDelete = showDelete;
    }
}
