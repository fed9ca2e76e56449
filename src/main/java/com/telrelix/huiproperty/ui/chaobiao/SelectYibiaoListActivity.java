/*
 * Shows water and electric meter lists as two tabs over a ViewPager. Each page is a
 * FragmentYiBiaoList whose arguments carry a type (1 or 2) and the community_id read from the
 * launching Intent. Because initView copies community_id into the fragment arguments, it must
 * already be set when initView runs. Selecting a tab makes its fragment currentFragment and asks
 * it to refresh. An EventRefreshHouse with callback_type 1, received over EventBus, switches to
 * the electric page.
 */
package com.telrelix.huiproperty.ui.chaobiao;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectYibiaoListActivity extends BaseActivity {


    private EnhanceTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Array order fixes page order and fragment type: index 0 (水表) gets type 1 and index 1 (电表)
     * gets type 2.
     */
    String[] mTitle = {"水表", "电表"};
    List<FragmentYiBiaoList> mFragments = new ArrayList<>();
    String community_id = "";


    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes mFragments directly, which works because the fragments
                // were added in mTitle order.
                FragmentYiBiaoList fragmentYiBiaoList = mFragments.get(tab.getPosition());
                currentFragment = fragmentYiBiaoList;
                fragmentYiBiaoList.isRefresh();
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
    protected void initIntentData() {
        // getStringExtra returns null when the extra is absent, and that null is then put into
        // each fragment's Bundle.
        community_id=getIntent().getStringExtra("community_id");

    }

    @Override
    protected int getLayoutId() {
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
        titleName.setText("获取仪表");
        mTabLayout = (EnhanceTabLayout) findViewById(R.id.tl_tab);


        for (int i = 0; i < mTitle.length; i++) {
            mTabLayout.addTab(mTitle[i]);// 添加tab选项卡
        }

        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        mTabLayout.setupWithViewPager(mViewPager);// 将TabLayout和ViewPager进行关联，让两者联动起来


        // The fragments are built before the adapter is set because getItem reads them from this
        // list.
        for (int i = 0; i < mTitle.length; i++) {
            FragmentYiBiaoList fragment = new FragmentYiBiaoList();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            bundle.putString("community_id", community_id);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }


        // 设置ViewPager适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions only run from 0 to 1, so the modulo returns the position unchanged.
                return mTitle[position % mTitle.length];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitle.length);// 根据位置对ViewPager内的Item进行管理
            }

            @Override
            public int getCount() {
                return mTitle.length;// 设置ViewPager中Item的个数
            }
        });

        // 预加载2个Item
        mViewPager.setOffscreenPageLimit(2);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        // currentFragment starts as the water page, the one shown first.
        currentFragment = mFragments.get(0);

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration is paired with unregister in onDestroy, so the bus releases this activity
        // when it goes away.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseList(EventRefreshHouse refresh) {
        if (refresh != null) {
            // callback_type 1 moves to index 1, the electric tab, and other types are ignored.
            // ThreadMode.MAIN keeps this ViewPager change on the UI thread.
            if (refresh.getCallback_type() == 1) {
                mViewPager.setCurrentItem(1);
            }
        }
    }
}
