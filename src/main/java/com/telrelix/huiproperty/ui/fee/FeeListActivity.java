/*
 * Shows one room's bills under two tabs, due fees and payment records, with the FeeCate's name and
 * room info as the title. The FeeCate comes from the "fee" intent extra in initIntentData.
 * initView reads it for the title and initTab passes it to each tab's fragment, so that extra must
 * be loaded before initView runs.
 */
package com.telrelix.huiproperty.ui.fee;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;

public class FeeListActivity extends BaseActivity implements View.OnClickListener {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    FeeCate fee;

    String[] mTitle = {"应缴费用", "缴费记录"};

    @Override
    public void initView() {
        findTitleViews();
        titleName.setText(fee.getName() + fee.getRoomInfo());
        mTabLayout = findViewById(R.id.tl_tab);
        mViewPager = findViewById(R.id.vp_pager);
        initTab();
    }

    @Override
    public void initData() {

    }

    private void initTab() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount returns mTitle.length, so position is always in range and the modulo
                // leaves it unchanged.
                return mTitle[position % mTitle.length];
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the due-fees list and every other position is the payment record.
                if (position == 0) {
                    return FeeListFragment.newInstance(fee);
                } else {
                    return FeeRecordFragment.newInstance(fee);
                }
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        // With only two pages, a limit of 1 keeps both fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        fee = (FeeCate) getIntent().getSerializableExtra("fee");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_tab;
    }
}
