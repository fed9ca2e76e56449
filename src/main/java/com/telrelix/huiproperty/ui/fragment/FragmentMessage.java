/*
 * Builds the message tab of the home screen. initView makes four FragmentMessageList pages, each
 * given its type as an argument, and binds them to the tab layout through a ViewPager that keeps
 * every page in memory. Selecting a tab tells that page to load. getMessageNum runs once in
 * initData and again on every ModelMessageNum event from EventBus, rewriting each tab title with
 * its count.
 */
package com.telrelix.huiproperty.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.ui.message.FragmentMessageList;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.TDevice;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息 tab of the home screen: one FragmentMessageList page per message category (type 1..4),
 * each tab titled with its unread count from MESSAGE_NUMBER, which is asked again whenever a
 * ModelMessageNum is posted.
 */
public class FragmentMessage extends BaseFragment {

    View mStatusBar;
    EnhanceTabLayout mEnhanceTabLayout;
    ViewPager mViewPager;
    /**
     * Page i shows message type i + 1.
     */
    private String[] mTitles = {"待办事项", "设备报警", "内部消息", "系统消息"};
    /**
     * Has the same order and size as mTitles; the tab listener and the pager both index it by
     * position.
     */
    private List<FragmentMessageList> mFragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and removed in onDestroy, so events are received for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView(View v) {
        mStatusBar = v.findViewById(R.id.status_bar);
        // The placeholder view takes the status bar's height, so the title bar starts below it.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(mActivity)));
        findTitleViews(v);
        mEnhanceTabLayout = v.findViewById(R.id.enhance_tab_layout);
        mViewPager = v.findViewById(R.id.view_pager);

        for (int i = 0; i < mTitles.length; i++) {
            mEnhanceTabLayout.addTab(mTitles[i]);
            FragmentMessageList fragment = new FragmentMessageList();
            Bundle args = new Bundle();
            // Types start at 1, so page 0 gets type 1.
            args.putInt("type", i + 1);
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        // FragmentPagerAdapter keeps the pages it has created and asks getItem only for missing
        // ones, so the instances in mFragments are the ones shown.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // A limit of 3 keeps all four pages alive at once, so no page is destroyed and rebuilt
        // while switching tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length - 1);
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Blue title bar without a back button, as on the other home tabs.
     */
    protected void findTitleViews(View view) {
        view.findViewById(R.id.rl_title).setBackgroundColor(mActivity.getResources().getColor(R.color.blue));
        view.findViewById(R.id.lin_left).setVisibility(View.GONE);
        TextView titleNameTv = (TextView) view.findViewById(R.id.title_name);
        titleNameTv.setText("消息");
        titleNameTv.setTextColor(mActivity.getResources().getColor(R.color.white));
    }

    @Override
    public void initListener() {
        // tab.getPosition() matches the index into mFragments because tabs and fragments were
        // added in the same loop.
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only type 1 loads by itself; the others load the first time they are shown.
                mFragments.get(tab.getPosition()).notifyData();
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
    public void initData(Bundle savedInstanceState) {
        getMessageNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelMessageNum event) {
        getMessageNum();
    }

    private void getMessageNum() {
        MyOkHttp.get().get(ApiHttpClient.MESSAGE_NUMBER, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelMessageNum model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelMessageNum.class);
                    if (model != null) {
                        // Listed in tab order, so counts[i] belongs to mTitles[i].
                        String[] counts = {model.getBacklog(), model.getEquipment_alarm(), model.getInterior(), model.getSystem()};
                        for (int i = 0; i < mTitles.length; i++) {
                            // Reads the text view inside the custom view that EnhanceTabLayout
                            // gives each tab.
                            TextView textView = (TextView) mEnhanceTabLayout.getTabLayout().getTabAt(i).getCustomView().findViewById(R.id.tab_item_text);
                            // For example, a backlog of "5" gives 待办事项(5), while an empty or "0"
                            // count gives the bare title, so a count that drops to zero removes
                            // the number.
                            boolean none = NullUtil.isStringEmpty(counts[i]) || "0".equals(counts[i]);
                            textView.setText(none ? mTitles[i] : mTitles[i] + "(" + counts[i] + ")");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
