package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's entry point: Glide.with(context) gives the request manager that loads
 * images for that context.
 */
public class Glide {

    public static RequestManager with(Context context) {
        // Each call returns a new manager; Glide reuses one per context.
        return new RequestManager(context);
    }
}
