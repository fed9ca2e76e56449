/*
 * One shared instance whose setImageUri loads the address through GlideUtils into the drawee view,
 * using the view's own context and ic_userhead as both the placeholder and the error image.
 */
package com.telrelix.huiproperty.utils.fresco;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

/**
 * Shows a picture address (the callers' are head photos) in a SimpleDraweeView, with the default
 * head picture while loading and on failure.
 */
public class FrescoUtils {

    private static final FrescoUtils INSTANCE = new FrescoUtils();

    public static FrescoUtils getInstance() {
        return INSTANCE;
    }

    public void setImageUri(SimpleDraweeView view, String url) {
        GlideUtils.getInstance().glideLoad(view.getContext(), url, view, R.mipmap.ic_userhead);
    }
}
