/*
 * Shows acceptance records for one community, building, unit and optional room, split across five
 * status tabs that each carry a count from the server. initView picks the title from check_type
 * and requests the counts. Only a successful count response builds the five FragmentCompletedList
 * pages and their custom tab views. Selecting a tab moves the pager, lets that page load once, and
 * restyles every tab label. A ModelAcceptNum posted on the EventBus, such as the one a page posts
 * on pull-to-refresh, re-requests the counts and rewrites the five number labels in place.
 */
package com.telrelix.huiproperty.ui.housedelivery.completed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.telrelix.huiproperty.model.ModelAcceptNum;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 *
 *
 *  已完成的
 *
 */
public class CompletedListActivity extends BaseActivity {
    private TabLayout mTabLayout;
    ViewPager mViewPager;
    private List<FragmentCompletedList> mFragments = new ArrayList<>();
    String community_id,buildsing_id,unit,check_type,code,roomId;
    /**
     * The order of these titles must match the order of num in initTab and the type value 1 to 5
     * that each page receives; changing one of them means changing all three.
     */
    private String[] mTitles = {"全部", "待验收", "待整改","已整改", "已通过"};
    private ModelAcceptNum model;
    /**
     * Count strings shown on the tabs, at the same index as mTitles. initTab fills them as total,
     * accepted, rectified, rectify and pass.
     */
    private List<String> num = new ArrayList<>();


    @Override
    protected void initView() {
        findTitleViews();
        // Any check_type other than "1", including a null extra, gets the second title.
        if("1".equals(check_type)){
            titleName.setText("结构验收");
        }else{
            titleName.setText("竣工验收");
        }
        mTabLayout = findViewById(R.id.enhance_tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        // The tabs and pager are built only after the count request succeeds; on failure or an
        // unsuccessful response a message is shown and the screen stays empty.
        getAmount();
    }

    /**
     * 获取数量
     */

    private void getAmount() {
        // The key buildsing_name carries the value of the buildsing_id field, because that field
        // was filled from the intent extra of the same name.
        HashMap<String, String> map=new HashMap<>();
        map.put("community_id",community_id);
        map.put("buildsing_name",buildsing_id);
        map.put("unit",unit);
        map.put("check_type",check_type);
        // room_id is left out of the query when roomId is null or empty.
        if(!TextUtils.isEmpty(roomId)){
            map.put("room_id",roomId);
        }
        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_TCOUNT,map, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Kept in the field because initTab reads the counts from model directly
                    // instead of taking them as a parameter.
                    model = (ModelAcceptNum) JsonUtil.getInstance().parseJsonFromResponse(response, ModelAcceptNum.class);
                    initTab();
                } else {
                    ToastUtils.showShort(mContext, "获取数量失败");
                }
            }
            @Override
            public void onFailure(int statusCode,String error_msg) {
                ToastUtils.showShort(mContext, TextUtils.isEmpty(error_msg) ? "获取数量失败" : error_msg);
            }
        });

    }

    private void initTab() {
        // Clearing first keeps num at exactly five entries, so num.get(i) lines up with
        // mTitles[i].
        num.clear();
        num.add(model.getTotal_num());
        num.add(model.getAccepted_num());
        num.add(model.getRectified_num());
        num.add(model.getRectify_num());
        num.add(model.getPass_num());

        // Page i receives type i+1, so the first tab gets 1 and the last gets 5.
        // FragmentCompletedList maps this value to the server's type parameter.
        for (int i = 0; i < mTitles.length; i++) {
            FragmentCompletedList jgYsFragment = new FragmentCompletedList();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i+1);
            bundle.putString("check_type",check_type);
            bundle.putString("community_id",community_id);
            bundle.putString("buildsing_name",buildsing_id);
            bundle.putString("unit",unit);
            bundle.putString("roomId",roomId);
            jgYsFragment.setArguments(bundle);
            mFragments.add(jgYsFragment);
        }

        // getItem hands out the fragments built above. getCount relies on mTitles.length equalling
        // the size of mFragments.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 设置文字
        for (int i = 0; i < mTitles.length; i++) {
            // Every tab gets an inflated custom view. The selection listener and onEvent later
            // look up tab_item_text and tab_item_num inside it.
            mTabLayout.getTabAt(i).setCustomView(getTabView(mTitles[i], num.get(i)));
        }
        // With five pages and a limit of 4, every page stays alive once it is created. Each page
        // therefore keeps its loaded list and its isInit flag while the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(listener);
        // Called by hand for tab 0, which is already selected when the listener is added. This
        // bolds the first label and lets the first page run notifyData.
        listener.onTabSelected(mTabLayout.getTabAt(0));
    }

    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());

            // notifyData loads a page only on its first selection, so later selections just switch
            // pages without refetching.
            mFragments.get(tab.getPosition()).notifyData();
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View customView = mTabLayout.getTabAt(i).getCustomView();
                // Every tab receives a custom view in initTab, so this break only matters if tabs
                // are created some other way.
                if (customView == null) break;
                TextView tv = customView.findViewById(R.id.tab_item_text);
                TextView tv_num = customView.findViewById(R.id.tab_item_num);

                // The selected tab's title and number use title_color in bold, and every other tab
                // uses text_color in the default typeface.
                if (i == tab.getPosition()) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    tv_num.setTextColor(mContext.getResources().getColor(R.color.title_color));
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv_num.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    tv_num.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    tv.setTypeface(Typeface.DEFAULT);
                    tv_num.setTypeface(Typeface.DEFAULT);
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public View getTabView(String title, String num) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_jiaofang, null);
        TextView tab_item_color=view.findViewById(R.id.tab_item_color);
        TextView tab_item_text=view.findViewById(R.id.tab_item_text);
        TextView tab_item_num=view.findViewById(R.id.tab_item_num);
        // The colour marker in the shared tab layout is hidden on this screen, so only the title
        // and count show.
        tab_item_color.setVisibility(View.GONE);

        tab_item_text.setText(title);
        tab_item_num.setText(num);
        return view;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        community_id=getIntent().getStringExtra("community_id");
        buildsing_id=getIntent().getStringExtra("buildsing_name");
        unit=getIntent().getStringExtra("unit");
        code=getIntent().getStringExtra("code");
        roomId=getIntent().getStringExtra("roomId");
        check_type=getIntent().getStringExtra("check_type");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps onEvent receiving count-refresh
        // events for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModelAcceptNum music) {//更新数量
        HashMap<String, String> map=new HashMap<>();
        map.put("community_id",community_id);
        map.put("buildsing_name",buildsing_id);
        map.put("unit",unit);
        map.put("check_type",check_type);

        if(!TextUtils.isEmpty(roomId)){
            map.put("room_id",roomId);
        }
        MyOkHttp.get().get(ApiHttpClient.GET_ACCEP_TCOUNT,map, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = (ModelAcceptNum) JsonUtil.getInstance().parseJsonFromResponse(response, ModelAcceptNum.class);

                    // Relies on initTab having already given all five tabs their custom views,
                    // which happens only after getAmount's request succeeded.
                    TextView tv0=mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_num);
                    TextView tv1=mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_item_num);
                    TextView tv2=mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_num);
                    TextView tv3=mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_item_num);
                    TextView tv4=mTabLayout.getTabAt(4).getCustomView().findViewById(R.id.tab_item_num);

                    tv0.setText(model.getTotal_num());
                    tv1.setText(model.getAccepted_num());
                    tv2.setText(model.getRectified_num());
                    tv3.setText(model.getRectify_num());
                    tv4.setText(model.getPass_num());

                }
            }
            @Override
            public void onFailure(int statusCode,String error_msg) {
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiaofangyanshou_list;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }
}
