/*
 * setup adds one tab per title and links the tab layout to the pager. It installs a
 * FragmentPagerAdapter that serves the given fragments by position, keeps all pages alive and
 * forwards tab selections to the listener. titles and fragments must have the same length and
 * order, since titles sets the count and fragments are fetched by the same index.
 */
package com.telrelix.huiproperty.ui.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.List;

/**
 * Wires an EnhanceTabLayout to a ViewPager of fixed fragments, one tab per title, and reports
 * each tab selection, as the tabbed list screens (SelectYibiaoListActivity and the like) do.
 */
public class TabPagerHelper {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public static void setup(FragmentActivity activity, EnhanceTabLayout tabLayout, ViewPager viewPager,
                             final String[] titles, final List<? extends Fragment> fragments,
                             final OnTabSelectListener listener) {
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(titles[i]);// 添加tab选项卡
        }
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the caller's own instances, so their arguments must be set before setup;
                // FragmentPagerAdapter asks only when it has no fragment for that position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // rebuild any of them.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // listener must not be null; it is called without a check.
                listener.onTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
