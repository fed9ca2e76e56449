package com.bumptech.glide.request.transition;

/**
 * Stand-in for Glide's Transition: the animation to a loaded resource. The stand-in shows resources
 * at once and passes null.
 */
public interface Transition<R> {
}
