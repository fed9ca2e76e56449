package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Stand-in for Glide's RequestManager: starts image requests, as drawables (for image views) or
 * as bitmaps.
 */
public class RequestManager {

    private final Context context;

    /**
     * Requests here ignore lifecycles; Glide pauses them when the host stops.
     */
    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<Drawable>(context, false).load(url);
    }

    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<Drawable>(context, false).load(file);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }
}
