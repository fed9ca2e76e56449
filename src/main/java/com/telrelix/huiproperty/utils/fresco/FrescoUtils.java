package com.telrelix.huiproperty.utils.fresco;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows an image address in a Fresco SimpleDraweeView.
 */
public class FrescoUtils {

    private static final FrescoUtils INSTANCE = new FrescoUtils();

    public static FrescoUtils getInstance() {
        return INSTANCE;
    }

    public void setImageUri(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }
}
