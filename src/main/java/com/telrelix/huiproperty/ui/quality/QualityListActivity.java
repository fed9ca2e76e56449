/*
 * Hosts the quality task lists as four tabbed pages over one ViewPager. initView creates one
 * FragmentQualityList per title, putting type 1 to 4 in its arguments. It then hands the titles
 * and fragments to TabPagerHelper, whose select callback calls isRefresh on the chosen page.
 */
package com.telrelix.huiproperty.ui.quality;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.ui.common.TabPagerHelper;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 品质管理: the quality tasks in four tabs, 待开始, 进行中, 已完成 and 已过期 (FragmentQualityList
 * type 1 to 4); a tab loads when first selected.
 */
public class QualityListActivity extends BaseActivity {

    private EnhanceTabLayout mTabLayout;
    ViewPager mViewPager;
    String[] mTitle = {"待开始", "进行中", "已完成", "已过期"};
    List<FragmentQualityList> mFragments = new ArrayList<>();

    @Override
    protected void initIntentData() {

    }

    @Override
    protected int getLayoutId() {
        // This reuses the activity_house_list layout, so that layout must contain tl_tab and
        // vp_pager.
        return R.layout.activity_house_list;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("品质管理");
        mTabLayout = (EnhanceTabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        for (int i = 0; i < mTitle.length; i++) {
            FragmentQualityList fragment = new FragmentQualityList();
            Bundle bundle = new Bundle();
            // type is the index plus one: tab 0 (待开始) gets 1 and tab 3 (已过期) gets 4. mTitle and
            // mFragments share indexes, so reordering one means reordering the other.
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        TabPagerHelper.setup(this, mTabLayout, mViewPager, mTitle, mFragments, new TabPagerHelper.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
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
