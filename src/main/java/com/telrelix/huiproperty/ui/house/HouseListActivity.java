/*
 * Builds three FragmentHouseList pages, one per mTitle entry. Each page gets its tab number and
 * the rent or sale jump_type as arguments. TabPagerHelper ties the pages to the tab bar and tells
 * a page to load when its tab is selected. The activity listens on EventBus so that, after a new
 * listing is saved elsewhere, it can jump to the tab where that listing appears.
 */
package com.telrelix.huiproperty.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.EventRefreshHouse;
import com.telrelix.huiproperty.ui.common.TabPagerHelper;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源管理: the house listings for rent (jump_type 1) or sale (jump_type 2) in three tabs,
 * 已上架, 待上架 and 已下架 (FragmentHouseList type 1 to 3); 新增 adds a listing, which then
 * shows on the 待上架 tab.
 */
public class HouseListActivity extends BaseActivity {

    /**
     * Initialised in initView; the event handler assumes the view setup has already run.
     */
    private EnhanceTabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * The tab order sets the "type" argument of each fragment, starting at 1.
     */
    String[] mTitle = {"已上架", "待上架", "已下架"};
    /**
     * Page i holds type i + 1, so its index matches both mTitle and the ViewPager position.
     */
    List<FragmentHouseList> mFragments = new ArrayList<>();
    private int jump_type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the subscription
        // covers the whole life of the screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initIntentData() {
        // Defaults to 1, so a missing extra shows the rent listings.
        jump_type = getIntent().getIntExtra("jump_type", 1);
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
        titleName.setText(jump_type == 2 ? "出售房源" : "出租房源");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        mTabLayout = (EnhanceTabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        for (int i = 0; i < mTitle.length; i++) {
            FragmentHouseList fragment = new FragmentHouseList();
            Bundle bundle = new Bundle();
            // Tab numbering starts at 1, so position 0 becomes 已上架 with type 1.
            bundle.putInt("type", i + 1);
            bundle.putInt("jump_type", jump_type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        // Selecting a tab reaches the fragment through this listener, using the same position as
        // mFragments.
        TabPagerHelper.setup(this, mTabLayout, mViewPager, mTitle, mFragments, new TabPagerHelper.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // The first call loads the tab; later calls keep its list.
                mFragments.get(position).searchBykeyword("");
            }
        });
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddHouseSourceActivity.class);
                // type 1 tells AddHouseSourceActivity to create a listing, as opposed to type 2
                // (edit) from the detail screen.
                intent.putExtra("type", 1);
                intent.putExtra("jump_type", jump_type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * A saved listing (callback type 1) waits for review, so the 待上架 tab is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHouseList(EventRefreshHouse refresh) {
        if (refresh != null && refresh.getCallback_type() == 1) {
            // Position 1 is 待上架 because of the order in mTitle.
            mViewPager.setCurrentItem(1);
        }
    }
}
