/*
 * Shows a six-tab list of work orders. Each tab label carries a status count fetched from one of
 * two count endpoints, and `jump_type` picks which endpoint is used. `getMessage` loads the
 * counts, and then `initTab` builds the tab labels, their custom views and one
 * `FragmentXunjianMange` per tab, whose `type` argument is the tab index. The filter fields are
 * pushed to a fragment through `notifyData` when its tab is selected, when filters come back from
 * `XJXgSelectActivity`, or when a `ModelXunjianEvent` switches tabs. The activity is registered on
 * the default `EventBus` for its whole life, so posted events can refresh the counts or jump to a
 * tab.
 */
package com.telrelix.huiproperty.ui.xgxjmange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelXunjianEvent;
import com.telrelix.huiproperty.model.ModexunjianNum;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @ 巡检工单列表
 */
public class XJiMangeListActivity extends BaseActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    private LinearLayout lin_left;
    private TextView tv_right;
    private TextView tv_community;
    /**
     * Counts from the last `getMessage` call. `refreshNum` parses into its own local and leaves
     * this field unchanged.
     */
    private ModexunjianNum model;

    /**
     * Titles in tab order. The index of a title is also the tab position, the `ViewPager` page and
     * the `type` argument of the matching fragment.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<FragmentXunjianMange> mFragments = new ArrayList<>();

    private List<View> mCustomViewList;

    View mStatusBar;

    /**
     * Fragment that gets new filters from `onActivityResult`. It stays null until `initTab` runs,
     * which is why that method checks for null.
     */
    private FragmentXunjianMange currentFragment;
    /**
     * Filter values from the selection screen. An empty string means the filter is left out of the
     * count requests.
     */
    String implement_uid = "";
    String community_id = "";
    String addtime_str = "";
    String month = "";
    String day = "";
    int jump_type = 0;//0 巡检 1巡更


    /**
     * Shared by `getMessage` and `refreshNum`. It is overwritten before each request, so it holds
     * whichever count endpoint was used last.
     */
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before `super.onCreate`, so subscriber methods are already live
        // while the base class sets up the screen.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xg_xj_mange_list;
    }

    @Override
    public void initView() {
        findTitleViews();
        // Depends on `jump_type` already being read by `initIntentData`. Any non-zero value gives
        // the patrol title.
        titleName.setText(jump_type == 0 ? "巡检任务" : "巡更任务");
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("筛选");
        tv_right.setVisibility(View.VISIBLE);
        getMessage();
    }

    /**
     * Loads the per-status counts with only the non-empty filters attached, then builds the tabs.
     * On failure the loading dialog is hidden and no tabs are created.
     */
    private void getMessage() {
        showDialog(smallDialog);
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(community_id)) {
            hashMap.put("community_id", community_id);
        }
        if (!TextUtils.isEmpty(implement_uid)) {
            hashMap.put("implement_uid", implement_uid);
        }
        if (!TextUtils.isEmpty(addtime_str)) {
            hashMap.put("addtime_str", addtime_str);
        }
        if (!TextUtils.isEmpty(month)) {
            hashMap.put("month", month);
        }
        if (!TextUtils.isEmpty(day)) {
            hashMap.put("day", day);
        }
        // Any non-zero `jump_type` selects the second count endpoint.
        if (jump_type == 0) {
            url = ApiHttpClient.XUNJIAN_NUM;
        } else {
            url = ApiHttpClient.XUNGENG_NUM;
        }
        MyOkHttp.get().get(url, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // A response that `JsonUtil` does not mark as successful still hides the dialog
                // but builds no tabs.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = (ModexunjianNum) JsonUtil.getInstance().parseJsonFromResponse(response, ModexunjianNum.class);
                    initTab();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
            }
        });
    }

    /**
     * Builds six titles in a fixed order of counts: `MenuType_6`, 1, 2, 3, 5, 4. Tab position i
     * therefore shows that count, while its fragment only gets i as `type`. Each count must parse
     * as an integer, because `Integer.valueOf` throws `NumberFormatException` otherwise.
     */
    private void initTab() {
        mTitles.clear();
        // A count of `"0"` gives the bare label, `"7"` gives "申请取消(7)", and `"150"` is above 99 so
        // it shows as "申请取消(99+)".
        if (Integer.valueOf(model.getMenuType_6()) <= 99) {
            mTitles.add("0".equals(model.getMenuType_6()) ? "申请取消" : "申请取消(" + model.getMenuType_6() + ")");
        } else {
            mTitles.add("申请取消(99+)");
        }
        if (Integer.valueOf(model.getMenuType_1()) <= 99) {
            mTitles.add("0".equals(model.getMenuType_1()) ? "待开始" : "待开始(" + model.getMenuType_1() + ")");
        } else {
            mTitles.add("待开始(99+)");
        }
        if (Integer.valueOf(model.getMenuType_2()) <= 99) {
            mTitles.add("0".equals(model.getMenuType_2()) ? "进行中" : "进行中(" + model.getMenuType_2() + ")");
        } else {
            mTitles.add("进行中(99+)");
        }
        if (Integer.valueOf(model.getMenuType_3()) <= 99) {
            mTitles.add("0".equals(model.getMenuType_3()) ? "已完成" : "已完成(" + model.getMenuType_3() + ")");
        } else {
            mTitles.add("已完成(99+)");
        }
        // Only the fifth label differs between the two modes: "旷检" when `jump_type` is 0, and "旷巡"
        // for any other value.
        if (jump_type == 0) {
            if (Integer.valueOf(model.getMenuType_5()) <= 99) {
                mTitles.add("0".equals(model.getMenuType_5()) ? "旷检" : "旷检(" + model.getMenuType_5() + ")");
            } else {
                mTitles.add("旷检(99+)");
            }
        } else {
            if (Integer.valueOf(model.getMenuType_5()) <= 99) {
                mTitles.add("0".equals(model.getMenuType_5()) ? "旷巡" : "旷巡(" + model.getMenuType_5() + ")");
            } else {
                mTitles.add("旷巡(99+)");
            }
        }
        if (Integer.valueOf(model.getMenuType_4()) <= 99) {
            mTitles.add("0".equals(model.getMenuType_4()) ? "已取消" : "已取消(" + model.getMenuType_4() + ")");
        } else {
            mTitles.add("已取消(99+)");
        }

        mCustomViewList = new ArrayList<>();
        // The first call selects tab 0 while it is added. That happens before `listener` is
        // attached, so it does not fire the listener.
        for (int i = 0; i < mTitles.size(); i++) {
            addTab(mTitles.get(i), i);
        }

        // Each fragment gets its tab index as `type` along with the mode.
        // `mFragments.get(position)` then returns the fragment for that tab.
        for (int i = 0; i < mTitles.size(); i++) {
            FragmentXunjianMange fragment = new FragmentXunjianMange();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putInt("jump_type", jump_type);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // `getCount` returns `mTitles.size()`, so the modulo leaves every valid position
                // unchanged.
                return mTitles.get(position % mTitles.size());
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitles.size());
            }

            @Override
            public int getCount() {
                return mTitles.size();
            }
        });
        // There are six pages and a limit of five on each side, so every page stays retained
        // wherever the current page is.
        mViewPager.setOffscreenPageLimit(5);
        // Swiping the pager selects the matching tab. Tab selection then moves the pager through
        // `listener`, so the two stay in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(listener);
        // Tab 0 was selected before `listener` was added, so it is called by hand here. This
        // colours the titles and passes the current filters to the first fragment.
        listener.onTabSelected(mTabLayout.getTabAt(0));
        currentFragment = mFragments.get(0);

    }

    /**
     * Inflates a custom view for the title and adds it as a tab. Index 0 is inserted at position 0
     * and selected; every later tab is appended in order.
     */
    public void addTab(String title, int i) {

        View tabView = getTabView(this, title);
        mCustomViewList.add(tabView);
        if (i == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView), 0, true);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
        }
    }

    /**
     * Inflates the tab item layout without a parent and sets its text view to the given title.
     * `listener` and `refreshNum` look up that same text view later.
     */
    public View getTabView(Context mContext, String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_message, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tab_item_text);
        tvTitle.setText(title);
        return view;
    }

    /**
     * When a tab is selected, the listener moves the pager to it, records its fragment, passes it
     * the current filters, and colours that title blue and the others grey.
     */
    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
            currentFragment = mFragments.get(tab.getPosition());
            currentFragment.notifyData(community_id, addtime_str, implement_uid, month, day);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View view = mTabLayout.getTabAt(i).getCustomView();
                // The loop stops at the first tab without a custom view, and any tabs after it
                // keep their old colour. Tabs made by `addTab` always have a custom view.
                if (view == null) {
                    return;
                }
                TextView tvTitle = (TextView) view.findViewById(R.id.tab_item_text);
                if (i == tab.getPosition()) {
                    tvTitle.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.title_color));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        // Nothing happens on reselect, so tapping the current tab does not reload its fragment.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void initIntentData() {
        // Falls back to 0 when the starting intent has no `jump_type` extra.
        jump_type = getIntent().getIntExtra("jump_type", 0);
    }

    @Override
    public void initListener() {
        // Opens the filter screen for a result under `REQUEST_SEARCH`. The chosen filters are
        // handled in `onActivityResult`.
        tv_right.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(XJiMangeListActivity.this, XJXgSelectActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initFragment() {

    }

    /**
     * Runs on the main thread for any non-null `ModexunjianNum` posted on the bus. It reloads the
     * counts with the current filters and rewrites the six tab labels in place, without showing a
     * dialog. The endpoint follows the event's `jump_type`, but the fifth label follows the
     * activity's own. The six tabs must already exist, because each `getTabAt(i).getCustomView()`
     * is dereferenced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNum(ModexunjianNum modelrefresh) {
        if (modelrefresh != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            if (!TextUtils.isEmpty(community_id)) {
                hashMap.put("community_id", community_id);
            }
            if (!TextUtils.isEmpty(implement_uid)) {
                hashMap.put("implement_uid", implement_uid);
            }
            if (!TextUtils.isEmpty(addtime_str)) {
                hashMap.put("addtime_str", addtime_str);
            }
            if (!TextUtils.isEmpty(month)) {
                hashMap.put("month", month);
            }
            if (!TextUtils.isEmpty(day)) {
                hashMap.put("day", day);
            }
            if (modelrefresh.getJump_type() == 0) {
                url = ApiHttpClient.XUNJIAN_NUM;
            } else {
                url = ApiHttpClient.XUNGENG_NUM;
            }
            MyOkHttp.get().get(url, hashMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    if (JsonUtil.getInstance().isSuccess(response)) {
                        ModexunjianNum model = (ModexunjianNum) JsonUtil.getInstance().parseJsonFromResponse(response, ModexunjianNum.class);
                        // Views for tabs 0 to 5, which are filled from counts 6, 1, 2, 3, 5 and 4,
                        // the same order that `initTab` uses.
                        TextView tvtab1 = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_text);
                        TextView tvtab2 = mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_item_text);
                        TextView tvtab3 = mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_text);
                        TextView tvtab4 = mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_item_text);
                        TextView tvtab5 = mTabLayout.getTabAt(4).getCustomView().findViewById(R.id.tab_item_text);
                        TextView tvtab6 = mTabLayout.getTabAt(5).getCustomView().findViewById(R.id.tab_item_text);
                        if (Integer.valueOf(model.getMenuType_6()) <= 99) {
                            tvtab1.setText("0".equals(model.getMenuType_6()) ? "申请取消" : "申请取消(" + model.getMenuType_6() + ")");
                        } else {
                            tvtab1.setText("申请取消(99+)");
                        }
                        if (Integer.valueOf(model.getMenuType_1()) <= 99) {
                            tvtab2.setText("0".equals(model.getMenuType_1()) ? "待开始" : "待开始(" + model.getMenuType_1() + ")");
                        } else {
                            tvtab2.setText("待开始(99+)");
                        }
                        if (Integer.valueOf(model.getMenuType_2()) <= 99) {
                            tvtab3.setText("0".equals(model.getMenuType_2()) ? "进行中" : "进行中(" + model.getMenuType_2() + ")");
                        } else {
                            tvtab3.setText("进行中(99+)");
                        }
                        if (Integer.valueOf(model.getMenuType_3()) <= 99) {
                            tvtab4.setText("0".equals(model.getMenuType_3()) ? "已完成" : "已完成(" + model.getMenuType_3() + ")");
                        } else {
                            tvtab4.setText("已完成(99+)");
                        }
                        if (jump_type == 0) {
                            if (Integer.valueOf(model.getMenuType_5()) <= 99) {
                                tvtab5.setText("0".equals(model.getMenuType_5()) ? "旷检" : "旷检(" + model.getMenuType_5() + ")");
                            } else {
                                tvtab5.setText("旷检(99+)");
                            }
                        } else {
                            if (Integer.valueOf(model.getMenuType_5()) <= 99) {
                                tvtab5.setText("0".equals(model.getMenuType_5()) ? "旷巡" : "旷巡(" + model.getMenuType_5() + ")");
                            } else {
                                tvtab5.setText("旷巡(99+)");
                            }
                        }
                        if (Integer.valueOf(model.getMenuType_4()) <= 99) {
                            tvtab6.setText("0".equals(model.getMenuType_4()) ? "已取消" : "已取消(" + model.getMenuType_4() + ")");
                        } else {
                            tvtab6.setText("已取消(99+)");
                        }

                    }
                }

                // A failed refresh leaves the current labels as they are.
                @Override
                public void onFailure(int statusCode, String error_msg) {

                }
            });
        }

    }

    /**
     * Unregisters before `super.onDestroy`, balancing the registration made in `onCreate`.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Request code for the filter screen. `onActivityResult` only handles results that carry this
     * code.
     */
    public static final int REQUEST_SEARCH = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without `RESULT_OK` or without data leave the filters unchanged.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == REQUEST_SEARCH) {
                // The filter model comes in as a `Serializable` under the "modelselect" key. Each
                // field is turned into a string by concatenating it with "".
                ModelSelectXj modelselect = (ModelSelectXj) data.getSerializableExtra("modelselect");
                community_id = modelselect.getCommunity_id() + "";
                addtime_str = modelselect.getAddtime_str() + "";
                month = modelselect.getMonth() + "";
                day = modelselect.getDay() + "";
                implement_uid = modelselect.getImplement_uid() + "";
                // A community id of `"0"` is treated the same as no community filter.
                if (community_id.equals("0")) {
                    community_id = "";
                }
                // Only the visible fragment is reloaded now. The others get the new filters when
                // their tab is next selected, and the tab counts are not requested again here.
                if (currentFragment != null) {
                    currentFragment.notifyData(community_id, addtime_str, implement_uid, month, day);
                }
            }
        }
    }

    /**
     * Has no thread mode, so it runs on the thread that posts the event. Type 3 jumps to position
     * 5 (the `MenuType_4` tab), and any other type jumps to position 4 (the `MenuType_5` tab).
     * Both paths also pass the current filters to that fragment.
     */
    @Subscribe
    public void onEvent(ModelXunjianEvent event) {

        if (event.getType() == 3) {
            mViewPager.setCurrentItem(5);
            mFragments.get(5).notifyData(community_id, addtime_str, implement_uid, month, day);
        } else {
            mViewPager.setCurrentItem(4);
            mFragments.get(4).notifyData(community_id, addtime_str, implement_uid, month, day);
        }
    }

    /**
     * Returns 0 as the container id. The fragments here are placed by the `ViewPager` adapter
     * instead.
     */
    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
