/*
 * Turns an arrow ImageView half a turn about its centre over 100 ms: from 0 to 180 degrees when
 * collapsing, and from 180 back to 0 when expanding.
 */
package com.telrelix.huiproperty.utils;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 旋转类
 */
public class RotateUtils {

    private RotateUtils(){

    }

    /**
     * 旋转图片
     */
    public static void rotateArrow(ImageView view , boolean isExpand){
        // Uses the current size, so an unlaid-out view with width 0 pivots at its corner.
        float pivotX = view.getWidth() / 2.f;
        float pivotY = view.getHeight() / 2.f;
        float fromDegrees = 0.f;
        float toDegrees = 0.f;
        if (isExpand) {
            fromDegrees = 180.f;
            toDegrees = 0.f;
        } else {
            fromDegrees = 0.f;
            toDegrees = 180.f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        // Keeps the final angle; otherwise the arrow snaps back afterwards.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
