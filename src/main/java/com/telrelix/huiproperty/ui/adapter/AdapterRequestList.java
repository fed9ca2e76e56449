/*
 * Binds request records to rows showing the content, the requester, a two-state status label and
 * the request time formatted through StringUtils.
 */
package com.telrelix.huiproperty.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelRequest;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterRequestList extends CommonAdapter<ModelRequest> {
    public AdapterRequestList(Context context, int layoutId, List<ModelRequest> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelRequest request, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(new String(request.getContent()));
        // With no phone the name is the bare nickname; otherwise the phone is appended in
        // brackets, e.g. nickname "nick" and phone 123 give "nick[123]".
        if (NullUtil.isStringEmpty(request.getPhone())) {
            ((TextView) holder.getView(R.id.tv_name)).setText(request.getNickname());
        } else {
            ((TextView) holder.getView(R.id.tv_name)).setText(request.getNickname() + "[" + request.getPhone() + "]");
        }
        // Only status 1 is shown as pending (待处理); every other status, including 0 or unknown
        // codes, is shown as handled (已处理). The time is formatted the same way in both branches.
        if (request.getStatus() == 1) {//未处理
            ((TextView) holder.getView(R.id.tv_status)).setText("待处理");
            ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(request.getAddtime(), "8"));
        } else {
            ((TextView) holder.getView(R.id.tv_status)).setText("已处理");
            ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(request.getAddtime(), "8"));
        }
    }
}
