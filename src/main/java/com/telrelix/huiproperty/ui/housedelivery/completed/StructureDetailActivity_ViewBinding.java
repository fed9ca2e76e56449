/*
 * Binds the six annotated view fields of StructureDetailActivity to the views with matching ids,
 * and releases them again. The one-argument constructor looks the views up in the activity
 * window's decor view; the two-argument one accepts any root view. Each lookup is required and
 * typed, so a missing id or a wrong view class fails at bind time and names the field. unbind
 * nulls every field and the stored target, and may be called only once.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

public class StructureDetailActivity_ViewBinding implements Unbinder {
    private StructureDetailActivity target;

    public StructureDetailActivity_ViewBinding(StructureDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StructureDetailActivity_ViewBinding(StructureDetailActivity target, View source) {
        this.target = target;

        target.mTvYezhu = Utils.findRequiredViewAsType(source, R.id.tv_yezhu, "field 'mTvYezhu'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mTvYanshou = Utils.findRequiredViewAsType(source, R.id.tv_yanshou, "field 'mTvYanshou'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'mLyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StructureDetailActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYezhu = null;
        target.mTvPhone = null;
        target.mIvStatus = null;
        target.mTvYanshou = null;
        target.mTvTitle = null;
        target.mLyView = null;
    }
}
