package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

/**
 * Stand-in for Glide's SimpleTarget: receives a loaded resource on the main thread.
 */
public abstract class SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
