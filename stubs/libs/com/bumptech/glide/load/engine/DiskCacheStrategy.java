package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's DiskCacheStrategy: how loaded images are cached on disk. The stand-in
 * caches nothing, so the strategy is only passed along.
 */
public final class DiskCacheStrategy {

    /**
     * Only NONE exists; Glide also has ALL, DATA, RESOURCE and AUTOMATIC.
     */
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
