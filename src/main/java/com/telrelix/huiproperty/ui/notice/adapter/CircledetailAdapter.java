/*
 * Binds the comment rows under a notice with CommonAdapter, using item_circle_reply for every row.
 * convert fills in name, time and the decoded text, and shows or hides tv_delete according to the
 * is_delete string given at construction. The adapter never deletes anything itself; it passes the
 * comment id to the callback and leaves the request and the list update to the caller.
 */
package com.telrelix.huiproperty.ui.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelNotice;
import com.telrelix.huiproperty.utils.HtmlContentUtils;
import com.telrelix.huiproperty.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Binds the comment rows under a notice: author, time and the Base64-encoded comment text, with a
 * delete link when is_delete is "1"; a tap on it hands the comment id to DeleteCallback.
 */
public class CircledetailAdapter extends CommonAdapter<ModelNotice> {
    DeleteCallback callback;
    String is_delete;

    public CircledetailAdapter(Context context, List<ModelNotice> datas, DeleteCallback callback, String is_delete) {
        super(context, R.layout.item_circle_reply, datas);
        this.callback = callback;
        this.is_delete = is_delete;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelNotice item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUsername());
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(item.getAddtime(), "10"));
        ((TextView) holder.getView(R.id.tv_content)).setText(HtmlContentUtils.decodeBase64(item.getContent()));
        TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
        // Only the exact string "1" shows the link; null, "0" or anything else hides it. Both
        // branches set visibility because row views are reused.
        if ("1".equals(is_delete)) {
            tv_delete.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, so a recycled view deletes the comment it now
            // shows, not the one it showed before.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.deleteclick(item.getId());
                }
            });
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    public interface DeleteCallback {
        void deleteclick(String id);
    }
}
