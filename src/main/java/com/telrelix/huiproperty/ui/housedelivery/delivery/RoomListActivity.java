/*
 * Shows the rooms of a building unit split into five status tabs, each tab labelled with a count.
 * The location values come from the launching intent, and getData fetches the counts for each
 * status. Only on success does initTab build the tabs and one FragmentRoomList per tab, passing
 * each its type code and the same location. The ViewPager and TabLayout are linked by two
 * listeners, one in each direction. The tab listener also changes the colour and weight of the
 * selected and unselected tab texts.
 */
package com.telrelix.huiproperty.ui.housedelivery.delivery;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RoomListActivity extends BaseActivity {
    ViewPager mViewPager;

    private TabLayout mTabLayout;
    /**
     * mTitles, mColors and num line up by index, and mTitles.length, which is five, sets every
     * loop count and the page count.
     */
    private String[] mTitles = {"全部", "待验收", "待整改", "已整改", "已通过"};
    private int[] mColors = {R.color.white, R.color.green, R.color.colorRed, R.color.tab_orange, R.color.text_color};
    private List<FragmentRoomList> mFragments = new ArrayList<>();

    String community_id;
    String buildsing_name;
    String unit;
    /**
     * Read from the extra named roomId, but passed to the fragments and to the count request under
     * the key room_id.
     */
    String roomId;


    /**
     * Filled by getData's success handler before initTab reads it. Index 0 holds the total for all
     * rooms.
     */
    private String[] num = new String[mTitles.length];
    DeliverCount count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiaofangyanshou_list;
    }

    @Override
    protected void initFragment() {
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("房屋列表");
        mTabLayout = findViewById(R.id.enhance_tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        // Tabs and pages are built only after the count request succeeds. On failure or an
        // unsuccessful response, a message is shown and the screen stays empty.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Uses the same location keys as the fragments' room request but has no type, since one
        // reply carries a count for every tab.
        params.put("community_id", community_id);
        params.put("buildsing_name", buildsing_name);
        params.put("unit", unit);
        if (!TextUtils.isEmpty(roomId)){
            params.put("room_id", roomId);
        }
        MyOkHttp.get().get(ApiHttpClient.API_URL + "/Manage/DeliverHouse/getCount", params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Each getter fills the slot of the matching tab title, in order: all,
                    // awaiting acceptance, awaiting rectification, rectified, passed.
                    count = (DeliverCount) JsonUtil.getInstance().parseJsonFromResponse(response, DeliverCount.class);
                    num[0] = count.getCountAll();
                    num[1] = count.getDys();
                    num[2] = count.getDzg();
                    num[3] = count.getYzg();
                    num[4] = count.getYtg();
                    initTab();
                } else {
                    ToastUtils.showShort(mContext, "获取数量失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showShort(mContext, TextUtils.isEmpty(error_msg) ? "获取数量失败" : error_msg);
            }

        });
    }

    private void initTab() {
        //1	待验收 2 已通过 3待整改 4已整改 5全部
        for (int i = 0; i < mTitles.length; i++) {
            // Tabs are added before the tab listener exists, so the first tab, which is selected
            // when it is added, is not made bold at this point.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(i, num[i])));
        }
        for (int i = 0; i < mTitles.length; i++) {
            FragmentRoomList f = new FragmentRoomList();

            Bundle bundle = new Bundle();
            // Tab index maps to the fragment's type code as 0→5, 1→1, 2→3, 3→4, 4→2. For example,
            // the third tab sends type 3, the status whose rooms open the rectification list when
            // tapped.
            if (i == 0) {
                bundle.putInt("type", 5);
            } else if (i == 1) {
                bundle.putInt("type", 1);
            } else if (i == 2) {
                bundle.putInt("type", 3);
            } else if (i == 3) {
                bundle.putInt("type", 4);
            } else if (i == 4) {
                bundle.putInt("type", 2);
            }

            bundle.putString("community_id", community_id);
            bundle.putString("buildsing_name", buildsing_name);
            bundle.putString("unit", unit);
            // Passed even when null, and the fragment then leaves it out of its request.
            bundle.putString("room_id", roomId);
            f.setArguments(bundle);

            mFragments.add(f);
        }
        // 设置ViewPager适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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

        // 将ViewPager与TabLayout 绑定
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //设置缓存页数
        mViewPager.setOffscreenPageLimit(4);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Both texts are looked up in the custom view made by getTabView, so every tab
                // must have been given one.
                View mView = tab.getCustomView();
                TextView mText = (TextView) mView.findViewById(R.id.tab_item_text);
                TextView mNum = (TextView) mView.findViewById(R.id.tab_item_num);
                mText.setTextColor(mContext.getResources().getColor(R.color.title_color));
                mNum.setTextColor(mContext.getResources().getColor(R.color.title_color));
                mText.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
                mNum.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mView = tab.getCustomView();
                TextView mText = (TextView) mView.findViewById(R.id.tab_item_text);
                TextView mNum = (TextView) mView.findViewById(R.id.tab_item_num);
                mText.setTextColor(mContext.getResources().getColor(R.color.text_color));
                mNum.setTextColor(mContext.getResources().getColor(R.color.text_color));
                mText.setTypeface(Typeface.DEFAULT);//取消加粗
                mNum.setTypeface(Typeface.DEFAULT);//取消加粗
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Builds one tab's view, taking the title and colour strip from mTitles and mColors at the
     * given index and the count text from num. The view is inflated without a parent, so its
     * layout params are set by hand here.
     */
    public View getTabView(int index, String num) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_jiaofang, null);
        TextView tab_item_color = (TextView) view.findViewById(R.id.tab_item_color);
        TextView tab_item_text = (TextView) view.findViewById(R.id.tab_item_text);
        TextView tab_item_num = (TextView) view.findViewById(R.id.tab_item_num);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab_item_text.setText(mTitles[index]);
        tab_item_color.setBackgroundColor(getResources().getColor(mColors[index]));
        tab_item_num.setText(num);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initIntentData() {
        // Any missing extra stays null and is passed on unchanged to the count request and the
        // fragments.
        community_id = getIntent().getStringExtra("community_id");
        buildsing_name = getIntent().getStringExtra("buildsing_name");
        unit = getIntent().getStringExtra("unit");
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

}
