/*
 * Clips drawing to the largest circle that fits the view, recomputed on every draw from the
 * current size, with the picture center-cropped so it fills that circle.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture cut to a circle (e.g. a user's head photo).
 */
public class CircularImage extends ImageView {

    /**
     * Reused across draws and reset each time, so onDraw creates no new objects.
     */
    private final Path clip = new Path();

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // For a 200 by 100 view the circle has center (100, 50) and radius 50, touching the two
        // shorter sides.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing, so later drawing on the same
        // canvas is not cut.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
