/*
 * Wraps one Glide request: the image is scaled with centerCrop to fill the view, and the same
 * resource shows while loading and when loading fails. Glide.with(context) ties the request to
 * that context's lifecycle.
 */
package com.telrelix.huiproperty.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images (URLs or local paths) into image views through Glide, with a placeholder shown
 * while loading and on failure.
 */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(imageView);
    }
}
