// Stand-in for com.facebook.drawee.view.SimpleDraweeView (Fresco), called members only.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for a picture loaded from a URI; the loading itself is done by the caller.
 */
public class SimpleDraweeView extends ImageView {

    /**
     * setImageURI here is ImageView's, which fetches no network images, unlike Fresco.
     */
    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
