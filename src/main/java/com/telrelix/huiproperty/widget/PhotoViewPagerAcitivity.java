/*
 * Reads the image list from the intent and shows it through one ImagePagerAdapter that shares the
 * activity's images list. Deletion removes an entry from that shared list, posts its position, and
 * calls showPages again, which re-sets the same adapter so the pager rebuilds its pages from the
 * shorter list; showIndex keeps the "current/total" label in step after every page change and
 * rebuild.
 */
package com.telrelix.huiproperty.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelPhoto;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Full-screen image viewer. Extras: "img_list" (addresses or local paths), "position" (page
 * to open, default 0), "isShowDelete" (offers 删除). Deleting posts a ModelPhoto carrying the
 * deleted page's position on EventBus and removes the page; the last deletion closes the viewer,
 * as does a tap on the image.
 */
public class PhotoViewPagerAcitivity extends Activity {

    private ArrayList<String> images;
    private ViewPager viewPager;
    private TextView indexView;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_photo_view_pager);
        // A missing extra becomes an empty list, so the screen opens with no pages and an empty
        // label instead of failing.
        images = getIntent().getStringArrayListExtra("img_list");
        if (images == null) {
            images = new ArrayList<>();
        }
        viewPager = (ViewPager) findViewById(R.id.vp_photo);
        indexView = (TextView) findViewById(R.id.tv_photo_index);
        View deleteView = findViewById(R.id.tv_photo_delete);
        deleteView.setVisibility(getIntent().getBooleanExtra("isShowDelete", false) ? View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });
        // The adapter holds the same list object as images, so deleting from images changes the
        // page count it reports.
        adapter = new ImagePagerAdapter(images) {
            @Override
            void loadImage(ImageView view, String url) {
                Glide.with(PhotoViewPagerAcitivity.this).load(url)
                        .placeholder(R.mipmap.ic_default_rectange).error(R.mipmap.ic_default_rectange).into(view);
            }

            @Override
            void onClickImage(int position) {
                finish();
            }
        };
        // Keeps the label in step when the user swipes to another page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showIndex();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showPages(getIntent().getIntExtra("position", 0));
    }

    /**
     * (Re)builds the pages and opens the given one.
     */
    private void showPages(int position) {
        // Removing the old page views and re-setting the adapter makes the pager create every page
        // again, so positions captured by old pages do not outlive a deletion.
        viewPager.removeAllViews();
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(images.size());
        // The index is clamped into range: after deleting the last of three pages, position 2
        // becomes min(2, 1) = 1, the new last page; an empty list gives max(0, -1) = 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)));
        // Called directly because opening page 0 does not change the current item and so fires no
        // onPageSelected.
        showIndex();
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        // The posted position is the page's index before removal, which is also the index of the
        // entry removed from the list.
        int position = viewPager.getCurrentItem();
        images.remove(position);
        ModelPhoto photo = new ModelPhoto();
        photo.setPosition(position);
        EventBus.getDefault().post(photo);
        // Closing on the last deletion keeps the viewer from staying open with no pages.
        if (images.isEmpty()) {
            finish();
        } else {
            showPages(position);
        }
    }

    private void showIndex() {
        // Shows 1-based numbers: the second of three pages reads "2/3".
        indexView.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }
}
