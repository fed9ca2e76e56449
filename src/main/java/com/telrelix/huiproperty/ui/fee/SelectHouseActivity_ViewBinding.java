/*
 * Connects SelectHouseActivity's view fields to views in its layout and clears them again when
 * unbinding.
 */
package com.telrelix.huiproperty.ui.fee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;

/**
 * Holds the activity until unbind so that unbind can null the same fields it filled.
 */
public class SelectHouseActivity_ViewBinding implements Unbinder {
    private SelectHouseActivity target;

    public SelectHouseActivity_ViewBinding(SelectHouseActivity target) {
        // Without an explicit root view, the activity window's decor view is used, so the whole
        // window is searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public SelectHouseActivity_ViewBinding(SelectHouseActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the stated type; the quoted field name
        // is used in the error raised when a required view is missing.
        target.mTvHouseShuibiao = Utils.findRequiredViewAsType(source, R.id.tv_house_shuibiao, "field 'mTvHouseShuibiao'", TextView.class);
        target.mTvLastNextShuibiao = Utils.findRequiredViewAsType(source, R.id.tv_last_next_shuibiao, "field 'mTvLastNextShuibiao'", TextView.class);
        target.mTvLastShuibiao = Utils.findRequiredViewAsType(source, R.id.tv_last_shuibiao, "field 'mTvLastShuibiao'", TextView.class);
        target.mTvNextShuibiao = Utils.findRequiredViewAsType(source, R.id.tv_next_shuibiao, "field 'mTvNextShuibiao'", TextView.class);
        target.mLyShuibiao = Utils.findRequiredViewAsType(source, R.id.ly_shuibiao, "field 'mLyShuibiao'", LinearLayout.class);
        target.mTvHouseDianbiao = Utils.findRequiredViewAsType(source, R.id.tv_house_dianbiao, "field 'mTvHouseDianbiao'", TextView.class);
        target.mTvLastNextDianbiao = Utils.findRequiredViewAsType(source, R.id.tv_last_next_dianbiao, "field 'mTvLastNextDianbiao'", TextView.class);
        target.mTvLastDianbiao = Utils.findRequiredViewAsType(source, R.id.tv_last_dianbiao, "field 'mTvLastDianbiao'", TextView.class);
        target.mTvNextDiaobiao = Utils.findRequiredViewAsType(source, R.id.tv_next_diaobiao, "field 'mTvNextDiaobiao'", TextView.class);
        target.mLyDianbiao = Utils.findRequiredViewAsType(source, R.id.ly_dianbiao, "field 'mLyDianbiao'", LinearLayout.class);
        target.mLyHouse = Utils.findRequiredViewAsType(source, R.id.ly_house, "field 'mLyHouse'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectHouseActivity target = this.target;
        // A second unbind fails here instead of silently working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding keeps no hold on
        // the activity afterwards.
        this.target = null;

        // Nulling the fields lets the activity's views be released while the activity itself still
        // exists.
        target.mTvHouseShuibiao = null;
        target.mTvLastNextShuibiao = null;
        target.mTvLastShuibiao = null;
        target.mTvNextShuibiao = null;
        target.mLyShuibiao = null;
        target.mTvHouseDianbiao = null;
        target.mTvLastNextDianbiao = null;
        target.mTvLastDianbiao = null;
        target.mTvNextDiaobiao = null;
        target.mLyDianbiao = null;
        target.mLyHouse = null;
    }
}
