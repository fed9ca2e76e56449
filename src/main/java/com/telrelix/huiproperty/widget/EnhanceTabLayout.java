/*
 * Wraps a TabLayout created in code that fills this frame, with custom tab views whose text colors
 * highlight sets. A listener added in the constructor recolors the tabs on every selection, and
 * setupWithViewPager adds a page listener and a tab listener so swipes select tabs and taps move
 * the pager. Tab positions must match page positions, since both directions pass the index
 * straight across.
 */
package com.telrelix.huiproperty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;

/**
 * A TabLayout whose tabs are text views (R.id.tab_item_text) that callers can rewrite, with the
 * selected tab's text highlighted. Adding a tab selects nothing and fires no callback; linking
 * with a ViewPager keeps these tabs, and tab and page follow each other.
 */
public class EnhanceTabLayout extends FrameLayout {

    /**
     * Created in code with null attributes, so it takes its look from the theme and not from any
     * attributes given to this view.
     */
    private final TabLayout tabLayout;
    /**
     * The pager last linked, kept only so a repeated link to the same pager can be ignored.
     */
    private ViewPager viewPager;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context, null);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlight(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Adds a tab showing the title; the first tab starts highlighted.
     */
    public void addTab(String title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_enhance_tab_item, tabLayout, false);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(title);
        // Added at the end with selection off, so TabLayout neither selects it nor calls the
        // listeners.
        tabLayout.addTab(tabLayout.newTab().setCustomView(view), tabLayout.getTabCount(), false);
        // Only the first tab gets the highlight here; later tabs keep the color from the tab item
        // layout until the next selection recolors them all.
        if (tabLayout.getTabCount() == 1) {
            highlight(0);
        }
    }

    /**
     * Links the tabs with the pager: a selected tab shows its page and a page change selects its
     * tab. The tabs stay as added.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // Linking the same pager again would add a second pair of listeners, so it is skipped.
        if (this.viewPager == viewPager) {
            return;
        }
        this.viewPager = viewPager;
        // TabLayoutOnPageChangeListener selects the tab for each new page, which runs every tab
        // listener, so the highlight follows swipes too; setCurrentItem to the page already shown
        // does nothing, so the two listeners do not loop.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Forwards to the inner TabLayout, so the listener also hears selections caused by page
     * changes.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    private void highlight(int position) {
        int selected = getResources().getColor(R.color.blue);
        int normal = getResources().getColor(R.color.text_color);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Every tab needs a custom view holding R.id.tab_item_text, which addTab always
            // provides; a tab added straight through getTabLayout() without one fails here.
            TextView text = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text);
            text.setTextColor(i == position ? selected : normal);
        }
    }
}
