/*
 * Fills an internal ViewPager through an ImagePagerAdapter built in initAds: image addresses are
 * copied out of the ads in order, so page n shows ads.get(n), and a tap passes that ad to whatever
 * listener is set at that moment.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelAds;
import com.telrelix.huiproperty.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page banner: one page per ad showing its image; tapping a page reports that ad to the
 * listener.
 */
public class FunctionAdvertise extends FrameLayout {

    public interface OnClickAdsListener {
        void OnClickAds(ModelAds mode);
    }

    private final ViewPager viewPager;
    /**
     * May be set before or after initAds, since it is read only when a page is tapped; while null,
     * taps are ignored.
     */
    private OnClickAdsListener listener;

    public FunctionAdvertise(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the given ads, replacing those shown before.
     */
    public void initAds(final List<ModelAds> ads) {
        List<String> images = new ArrayList<>();
        for (ModelAds ad : ads) {
            images.add(ad.getImg());
        }
        // Old page views are removed before the new adapter is set, so views from the previous ads
        // do not stay in the pager.
        viewPager.removeAllViews();
        viewPager.setAdapter(new ImagePagerAdapter(images) {
            @Override
            void loadImage(ImageView view, String url) {
                GlideUtils.getInstance().glideLoad(getContext(), url, view, R.mipmap.ic_defult_bg);
            }

            @Override
            void onClickImage(int position) {
                if (listener != null) {
                    listener.OnClickAds(ads.get(position));
                }
            }
        });
        // As many offscreen pages as ads keeps every page alive, so images load once and are not
        // reloaded on swiping back; ViewPager treats 0, from an empty list, as 1.
        viewPager.setOffscreenPageLimit(ads.size());
    }

    public void setListener(OnClickAdsListener listener) {
        this.listener = listener;
    }
}
