/*
 * Assigns the two grid fields on the activity when constructed, looking them up in the decor view
 * unless a source view is given. unbind nulls those fields and drops the target. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.widget.GridViewNoScroll;

/**
 * Binds the two ChaobiaoCommitActivity image grids to their layout ids and clears them again in
 * unbind.
 */
public class ChaobiaoCommitActivity_ViewBinding implements Unbinder {
    private ChaobiaoCommitActivity target;

    public ChaobiaoCommitActivity_ViewBinding(ChaobiaoCommitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChaobiaoCommitActivity_ViewBinding(ChaobiaoCommitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a
        // GridViewNoScroll, and names the field in its message.
        target.mGridviewImgs = Utils.findRequiredViewAsType(source, R.id.gridview_imgs, "field 'mGridviewImgs'", GridViewNoScroll.class);
        target.mGridviewGetImgs = Utils.findRequiredViewAsType(source, R.id.gridview_get_imgs, "field 'mGridviewGetImgs'", GridViewNoScroll.class);
    }

    @Override
    public void unbind() {
        ChaobiaoCommitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails the check above.
        this.target = null;

        target.mGridviewImgs = null;
        target.mGridviewGetImgs = null;
    }
}
