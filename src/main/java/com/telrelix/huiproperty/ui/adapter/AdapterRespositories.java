/*
 * Binds warehouse document records to rows. Two constructor values steer each bind: activity_type
 * picks which time field fills tv_time, and type picks which person pair fills the first name view
 * and which caption the time title gets. The two person captions are the same in all three
 * branches.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelRespositoriesDetail;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterRespositories extends CommonAdapter<ModelRespositoriesDetail> {
    /**
     * These defaults are replaced by the constructor arguments.
     */
    private int type = 1;
    private String activity_type = "input_output";

    public AdapterRespositories(Context context, int layoutId, List<ModelRespositoriesDetail> datas, int type, String activity_type) {
        super(context, layoutId, datas);
        this.type = type;
        this.activity_type = activity_type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelRespositoriesDetail details, int position) {
        ((TextView) holder.getView(R.id.tv_danhao)).setText(details.getNumber());
        // Only the exact string "input_output" selects getAddtime; any other value selects
        // getR_addtime. activity_type must be non-null, because equals is called on it.
        if (activity_type.equals("input_output")) {
            ((TextView) holder.getView(R.id.tv_time)).setText(details.getAddtime());
        } else {
            ((TextView) holder.getView(R.id.tv_time)).setText(details.getR_addtime());
        }

        // Names are shown as fullname[username]. Type 2 uses the P names with the 入库时间 caption,
        // type 1 the T names with 出库时间, and every other value the P names with 调拨时间. The second
        // name is the W pair in every branch.
        if (type == 2) {
            ((TextView) holder.getView(R.id.tv_caigou_name)).setText(details.getP_fullname() + "[" + details.getP_username() + "]");
            ((TextView) holder.getView(R.id.tv_first)).setText("经 办 人");
            ((TextView) holder.getView(R.id.tv_time_title)).setText("入库时间");
            ((TextView) holder.getView(R.id.tv_ruku_name)).setText(details.getW_fullname() + "[" + details.getW_username() + "]");
            ((TextView) holder.getView(R.id.tv_second)).setText("操 作 人");
        } else if (type == 1) {
            ((TextView) holder.getView(R.id.tv_caigou_name)).setText(details.getT_fullname() + "[" + details.getT_username() + "]");
            ((TextView) holder.getView(R.id.tv_first)).setText("经 办 人");
            ((TextView) holder.getView(R.id.tv_time_title)).setText("出库时间");
            ((TextView) holder.getView(R.id.tv_ruku_name)).setText(details.getW_fullname() + "[" + details.getW_username() + "]");
            ((TextView) holder.getView(R.id.tv_second)).setText("操 作 人");
        } else {
            ((TextView) holder.getView(R.id.tv_caigou_name)).setText(details.getP_fullname() + "[" + details.getP_username() + "]");
            ((TextView) holder.getView(R.id.tv_first)).setText("经 办 人");
            ((TextView) holder.getView(R.id.tv_time_title)).setText("调拨时间");
            ((TextView) holder.getView(R.id.tv_ruku_name)).setText(details.getW_fullname() + "[" + details.getW_username() + "]");
            ((TextView) holder.getView(R.id.tv_second)).setText("操 作 人");
        }
    }
}
