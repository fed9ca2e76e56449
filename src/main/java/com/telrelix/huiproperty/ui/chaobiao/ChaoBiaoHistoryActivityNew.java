/*
 * Reads the room and owner ids from the intent, then builds one fragment per title. Each
 * fragment's arguments hold those ids and the tab's type. The fragments go to TabPagerHelper, and
 * selecting a tab calls isRefresh on that tab's fragment. The base-activity hooks for a fragment
 * container, data and listeners are left empty.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.ui.common.TabPagerHelper;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表历史: the reading history of one room and owner in two tabs, water meter (type 1) and
 * electricity meter (type 2), each a FragmentChaoBiaoList; a tab loads when first selected.
 */
public class ChaoBiaoHistoryActivityNew extends BaseActivity {

    private EnhanceTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * The tab order sets the "type" argument of each fragment, starting at 1.
     */
    String[] mTitle = {"水表", "电表"};
    List<FragmentChaoBiaoList> mFragments = new ArrayList<>();
    /**
     * getStringExtra gives null when an extra is absent, so these empty defaults last only until
     * initIntentData runs.
     */
    String roomId = "";
    String ownerId = "";

    @Override
    protected void initIntentData() {
        roomId = getIntent().getStringExtra("roomId");
        ownerId = getIntent().getStringExtra("ownerId");
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain tl_tab and vp_pager, which initView looks up.
        return R.layout.activity_house_list;
    }

    @Override
    protected int getFragmentCotainerId() {
        // No container id is given; the fragments are placed by the ViewPager.
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("抄表记录");
        mTabLayout = (EnhanceTabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        // The list must be complete before setup, because the pager adapter reads mFragments by
        // position.
        for (int i = 0; i < mTitle.length; i++) {
            FragmentChaoBiaoList fragment = new FragmentChaoBiaoList();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            bundle.putString("roomId", roomId);
            bundle.putString("ownerId", ownerId);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabPagerHelper.setup(this, mTabLayout, mViewPager, mTitle, mFragments, new TabPagerHelper.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // The position indexes mFragments directly, since both the tabs and the fragments
                // follow mTitle order.
                mFragments.get(position).isRefresh();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
