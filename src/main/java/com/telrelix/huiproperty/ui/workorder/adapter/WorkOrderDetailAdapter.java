/*
 * Binds each log entry of a work order, including a non-scrolling grid of the entry's photos. Each
 * bind gives the grid a fresh inner adapter over that entry's image list, so recycled rows never
 * keep another entry's photos. Taps are not handled here: the phone text passes its number, and
 * any photo passes the whole image list, to the OnclickImg supplied by the owner.
 */
package com.telrelix.huiproperty.ui.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.model.ModelNewWorkOrder;
import com.telrelix.huiproperty.utils.glide.GlideUtils;
import com.telrelix.huiproperty.widget.GridViewNoScroll;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Log rows of a work order: time, who and phone, what was done and its photos; a tap on the phone
 * or on a photo goes to the listener.
 */
public class WorkOrderDetailAdapter extends CommonAdapter<ModelNewWorkOrder.WorkLogBean> {

    private OnclickImg listener;

    public WorkOrderDetailAdapter(Context context, int layoutId, List<ModelNewWorkOrder.WorkLogBean> datas, OnclickImg listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelNewWorkOrder.WorkLogBean item, int position) {
        ((TextView) holder.getView(R.id.tv_log_time)).setText(item.getAddtime());
        ((TextView) holder.getView(R.id.tv_log_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_log_phone)).setText(item.getPhone());
        ((TextView) holder.getView(R.id.tv_log_content)).setText(item.getContent());
        holder.getView(R.id.tv_log_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.lickPhoto(item.getPhone());
            }
        });
        GridViewNoScroll grid = holder.getView(R.id.gridview_log_imgs);
        // A null list is replaced with an empty one, so the grid is hidden instead of failing on
        // null. The variable is final because the click listener below captures it.
        final List<ModelNewWorkOrder.ImgListBean> imgs = item.getImg_list() != null ? item.getImg_list() : new ArrayList<ModelNewWorkOrder.ImgListBean>();
        grid.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(new CommonAdapter<ModelNewWorkOrder.ImgListBean>(mContext, R.layout.layout_grid_img_add1, imgs) {
            @Override
            protected void convert(ViewHolder viewHolder, ModelNewWorkOrder.ImgListBean img, int position) {
                // The address is IMG_URL, the image path and the file name joined with no
                // separator added, so any slash between path and name has to come from the stored
                // path.
                GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + img.getImg_path() + img.getImg_name(), (ImageView) viewHolder.getView(R.id.iv_img_add), R.color.text_color_hint);
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not passed on; the listener always receives every photo
                // of the entry.
                listener.lickImg(imgs);
            }
        });
    }

    public interface OnclickImg {
        void lickImg(List<ModelNewWorkOrder.ImgListBean> list);

        void lickPhoto(String phone);
    }
}
