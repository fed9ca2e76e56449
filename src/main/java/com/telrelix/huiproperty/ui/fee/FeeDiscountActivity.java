/*
 * Hosts two discount-entry pages in tabs, one by rate and one by fixed amount, each built as a
 * FeeDiscountFrag from the bill data in the intent. initIntentData stores the fee, category id,
 * bill id and bill total. The pager adapter reads these fields each time it creates a page, so
 * they must already be set by then.
 */
package com.telrelix.huiproperty.ui.fee;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;

/**
 * 优惠金额页
 */

public class FeeDiscountActivity extends BaseActivity implements View.OnClickListener {


    FeeCate feeCate;

    String billPrice;//总账单金额
    String billId;
    String categoryId;//费项类型


    TabLayout mTabLayout;
    ViewPager mViewPager;
    String[] mTitle = {"按优惠率", "按优惠值"};


    @Override
    public void initView() {
        findTitleViews();
        titleName.setText("优惠金额");
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);


        initTab();
    }

    private void initTab() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount equals the title count, so the modulo never wraps and simply returns
                // position.
                return mTitle[position % mTitle.length];
            }

            @Override
            public Fragment getItem(int position) {
                // The last argument maps tab positions to modes: position 0 (by rate) passes 2,
                // and position 1 (by value) passes 1.
                return FeeDiscountFrag.newInstance(feeCate, categoryId, billId, billPrice, 2 - position);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

        });
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);//关联
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initIntentData() {
        feeCate = (FeeCate) getIntent().getSerializableExtra("fee");
        categoryId = getIntent().getStringExtra("categoryId");
        billId = getIntent().getStringExtra("billId");
        billPrice = getIntent().getStringExtra("billPrice");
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

    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }
}
