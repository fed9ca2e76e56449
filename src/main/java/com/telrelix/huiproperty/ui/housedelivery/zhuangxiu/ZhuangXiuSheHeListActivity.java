/*
 * Shows review records for a community, building and unit in four tabs (all, pending, rejected,
 * passed), each labelled with a count fetched from the server. The location values read from the
 * intent feed both the count request and every list page. Tabs, pages and the pager adapter are
 * built only after the first count request succeeds. A ModelRenNum event posted on EventBus
 * triggers a fresh count request that rewrites the existing tab labels in place. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRenNum;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ZhuangXiuSheHeListActivity extends BaseActivity {

    ViewPager mViewPager;
    private EnhanceTabLayout mTabLayout;
    /**
     * Page list kept index-aligned with mTitles; index i is the page for tab i.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Intent values: they are sent with the count request and copied into each page's arguments.
     */
    String community_id;//小区id
    String buildsing_id;//楼栋
    String unit;//单元
    String code;
    String roomId;

    /**
     * Most recent successful count response, replaced on every successful fetch.
     */
    private ModelRenNum model;
    /**
     * Page currently shown; set to the first page in initTab and replaced on every page selection.
     */
    FragmentZhuangXiuList currentFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shenhe_list;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }


    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("房屋列表");

        mTabLayout = (EnhanceTabLayout) findViewById(R.id.enhance_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // The count request reads community_id, buildsing_id, unit and roomId, so those fields
        // must already be filled from the intent.
        getAmount();

    }

    private void getAmount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("buildsing_name", buildsing_id);
        params.put("unit", unit);
        // room_id is sent only when roomId is neither null nor empty; the other three parameters
        // are always put, even when null.
        if(!TextUtils.isEmpty(roomId)){
            params.put("room_id", roomId);
        }
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_COUNT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelRenNum.class);
                    // Tabs and pages are created only here, so if the request fails the screen
                    // shows only a toast and no tabs.
                    initTab();
                } else {
                    ToastUtils.showShort(mContext, "获取数量失败");
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showShort(mContext, TextUtils.isEmpty(s) ? "获取数量失败" : s);
            }
        });
    }

    private void initTab() {
        mTitles.clear();
        // Counts are compared as strings: a total of "5" gives "全部(5)", while "0" gives plain "全部"
        // with no number.
        mTitles.add("0".equals(model.getTotal_num()) ? "全部" : "全部" + "(" + model.getTotal_num() + ")");
        mTitles.add("0".equals(model.getReviewed_num()) ? "待审核" : "待审核" + "(" + model.getReviewed_num() + ")");
        mTitles.add("0".equals(model.getReject_num()) ? "已拒绝" : "已拒绝" + "(" + model.getReject_num() + ")");
        mTitles.add("0".equals(model.getPass_num()) ? "已通过" : "已通过" + "(" + model.getPass_num() + ")");

        // Tabs are added in title order, so tab i lines up with fragment i built below.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabLayout.addTab(mTitles.get(i));
        }

        for (int i = 0; i < mTitles.size(); i++) {
            FragmentZhuangXiuList fragment = new FragmentZhuangXiuList();
            Bundle bundle = new Bundle();
            // type is 1-based: tab 0 gets type 1, and tab 3 (passed) gets type 4.
            bundle.putInt("type", i + 1);
            bundle.putString("community_id", community_id);
            bundle.putString("buildsing_id", buildsing_id);
            bundle.putString("unit", unit);
            bundle.putString("code", code);
            bundle.putString("roomId",roomId);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount equals mTitles.size(), so position is always below the size and the
                // modulo leaves it unchanged (2 % 4 = 2).
                return mTitles.get(position % mTitles.size());
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitles.size());
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment already held by the FragmentManager
                // instead of the one from getItem. Storing it back makes later mFragments lookups
                // reach the attached instance.
                BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
                mFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }
        });
        // With four pages, a limit of 3 keeps every other page alive once created, since no page
        // is more than three positions away.
        mViewPager.setOffscreenPageLimit(3);
        // Moves the selected tab to follow swipes on the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout.getTabLayout()));
        mTabLayout.setupWithViewPager(mViewPager);
        // The cast holds because every element was created as FragmentZhuangXiuList just above.
        currentFragment = (FragmentZhuangXiuList) mFragments.get(0);
    }

    @Override
    protected void initListener() {
        // setOnPageChangeListener fills ViewPager's single listener slot, which is kept apart from
        // listeners added with addOnPageChangeListener. Both this listener and the tab-sync one
        // therefore receive events.
        mViewPager.setOnPageChangeListener(onPageChangeListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Each newly selected page is asked to reload through notifyData.
            currentFragment = (FragmentZhuangXiuList) mFragments.get(i);
            currentFragment.notifyData();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        community_id = getIntent().getStringExtra("community_id");
        // The extra is read under the key "buildsing_name" but stored in buildsing_id, and is
        // passed to the pages as "buildsing_id".
        buildsing_id = getIntent().getStringExtra("buildsing_name");
        unit = getIntent().getStringExtra("unit");
        code=getIntent().getStringExtra("code");
        roomId=getIntent().getStringExtra("roomId");
    }

    @Override
    protected void initFragment() {

    }
    /**
     * The event's own contents are not read; it only triggers a new count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelRenNum event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("buildsing_name", buildsing_id);
        params.put("unit", unit);
        if(!TextUtils.isEmpty(roomId)){
            params.put("room_id", roomId);
        }
        MyOkHttp.get().get(ApiHttpClient.GET_APPLY_COUNT, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelRenNum.class);
                    // Rewrites the text inside the four existing tab views instead of rebuilding
                    // the tabs. This depends on initTab having already created tabs 0 to 3 with
                    // custom views containing tab_item_text.
                    TextView textView0 = (TextView) mTabLayout.getTabLayout().getTabAt(0).getCustomView().findViewById(R.id.tab_item_text);
                    TextView textView1 = (TextView) mTabLayout.getTabLayout().getTabAt(1).getCustomView().findViewById(R.id.tab_item_text);
                    TextView textView2 = (TextView) mTabLayout.getTabLayout().getTabAt(2).getCustomView().findViewById(R.id.tab_item_text);
                    TextView textView3 = (TextView) mTabLayout.getTabLayout().getTabAt(3).getCustomView().findViewById(R.id.tab_item_text);
                    textView0.setText("0".equals(model.getTotal_num()) ? "全部" : "全部" + "(" + model.getTotal_num() + ")");
                    textView1.setText("0".equals(model.getReviewed_num()) ? "待审核" : "待审核" + "(" + model.getReviewed_num() + ")");
                    textView2.setText("0".equals(model.getReject_num()) ? "已拒绝" : "已拒绝" + "(" + model.getReject_num() + ")");
                    textView3.setText("0".equals(model.getPass_num()) ? "已通过" : "已通过" + "(" + model.getPass_num() + ")");
                }
            }

            // Failures are ignored here, so the previous labels remain.
            @Override
            public void onFailure(int i, String s) {

            }
        });

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The activity subscribes before super.onCreate runs.
        EventBus.getDefault().register(this); //订阅事件

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//解除订阅
        super.onDestroy();
    }
}
