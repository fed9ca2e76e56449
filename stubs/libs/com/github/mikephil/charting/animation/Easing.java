package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Stand-in for MPAndroidChart's Easing: the easing functions passed to a chart's animate calls.
 */
public class Easing {

    /** An easing curve over the animation's progress, 0 to 1. */
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in and out. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            input *= 2f;
            if (input < 1f) {
                return 0.5f * input * input;
            }
            input -= 1f;
            return -0.5f * (input * (input - 2f) - 1f);
        }
    };
}
