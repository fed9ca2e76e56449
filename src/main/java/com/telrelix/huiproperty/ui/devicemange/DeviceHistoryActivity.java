/*
 * Reads the device id from the intent and creates one FragmentDeviceHistory per title, with type
 * and id as its arguments. The fragments are served from an inline FragmentPagerAdapter linked to
 * the tab layout. Selecting a tab calls init on that tab's fragment with the same id.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备历史记录: the maintenance records (type 1) and fault repairs (type 2) of one device, in two
 * tabs of FragmentDeviceHistory; the second tab loads when it is first selected.
 */
public class DeviceHistoryActivity extends BaseActivity {

    /**
     * The device id, passed to both tabs.
     */
    String id;

    /**
     * Looked up in activity_fee_tab, the layout returned by getLayoutId.
     */
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Tab order matters: position 0 is type 1, position 1 is type 2.
     */
    String[] mTitle = {"维修保养", "故障报修"};
    List<FragmentDeviceHistory> mFragments = new ArrayList<>();

    @Override
    public void initView() {
        findTitleViews();
        titleName.setText("历史记录");
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);

        // initTab puts id into the fragment arguments, so initIntentData has to run before
        // initView.
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            FragmentDeviceHistory fragment = new FragmentDeviceHistory();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            // The value is read at this point; a later change to the field does not reach the
            // arguments.
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

        });
        // With two pages, a limit of 1 keeps both fragments alive once they are created.
        mViewPager.setOffscreenPageLimit(1);
        // Linked after the adapter is set, so the tabs take their titles from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);//关联
    }

    @Override
    public void initIntentData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_tab;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Uses mTabLayout, which initView looks up, so this has to run after initView.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes mFragments directly, since both follow mTitle order.
                FragmentDeviceHistory fragment = mFragments.get(tab.getPosition());
                // init loads once for the device; later selections keep the loaded list.
                fragment.init(id);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getFragmentCotainerId() {
        // No container id is given; the fragments are placed by the ViewPager.
        return 0;
    }

    @Override
    protected void initFragment() {

    }
}
