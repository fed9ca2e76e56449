/*
 * Supplies pages to a ViewPager from a list of addresses: getCount reads the list's size on each
 * call, and each page is a fresh ImageView that the subclass fills in loadImage and whose taps
 * reach onClickImage with that page's position.
 */
package com.telrelix.huiproperty.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of images, one image view per address; subclasses load the image and handle a tap.
 */
abstract class ImagePagerAdapter extends PagerAdapter {

    /**
     * The caller's list object itself, so removals made by its owner change the page count the
     * pager sees.
     */
    private final List<String> urls;

    ImagePagerAdapter(List<String> urls) {
        this.urls = urls;
    }

    abstract void loadImage(ImageView view, String url);

    abstract void onClickImage(int position);

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its own key, so a view belongs to a key exactly
        // when they are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the page is made, so after the list shrinks the pages
                // must be rebuilt for taps to report the right index.
                onClickImage(position);
            }
        });
        loadImage(view, urls.get(position));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Called by the pager when a page leaves its kept range.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
