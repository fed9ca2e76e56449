/*
 * Shows work orders in four tabbed pages and filters them by order kind and by community. Each
 * page is a FragmentWorkOrder created with its tab index as the "type" argument. The kind comes
 * from a drop-down popup and the community from the SelectCommunityActivity result. Both are kept
 * in work_type and community_id and pushed into the current page through isRefresh, and selecting
 * a tab pushes the same filter into the newly shown page. The activity stays registered with
 * EventBus from onCreate to onDestroy, and a ModelWorkOrderEvent of type 0 jumps to the last tab
 * and refreshes it.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单管理界面
 */
public class WorkOrderListActivity extends BaseActivity implements View.OnClickListener {
    ViewPager mViewPager;

    private EnhanceTabLayout mEnhanceTabLayout;
    /**
     * One fragment per tab, in tab order; entries may be replaced by the instances the pager
     * actually attaches, see instantiateItem.
     */
    private List<FragmentWorkOrder> mFragments = new ArrayList<>();
    /**
     * Tab labels; their count fixes the number of pages and fragments, and index 3 is the page
     * refreshLIst switches to.
     */
    private String mTitles[] = new String[]{"待服务", "服务中", "待收款", "已完成"};

    private RelativeLayout rl_workorder;
    private RelativeLayout rl_community;
    private TextView  tv_all_order;
    private PopupWindow popupWindow;
    private TextView tv_community;
//    备注：0.全部工单；1.自用的工单；2.公用的工单
    private int work_type =0;
    /**
     * Community filter sent with every isRefresh call; stays 0 until a community is picked in
     * SelectCommunityActivity.
     */
    private int community_id =0;
    public static final int REQUEST_COMMUNITY = 101;
    @Override
    protected void initIntentData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workorder_list;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so subscriber methods receive events for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("工单管理");
        rl_workorder = findViewById(R.id.rl_workorder);
        rl_community = findViewById(R.id.rl_community);
        tv_all_order = findViewById(R.id.tv_all_order);
        tv_community = findViewById(R.id.tv_community);
        mEnhanceTabLayout = findViewById(R.id.enhance_tab_layout);
        mViewPager = findViewById(R.id.view_pager);


        for (int i = 0, length = mTitles.length; i < length; i++) {
            mEnhanceTabLayout.addTab(mTitles[i]);
        }
        mEnhanceTabLayout.setupWithViewPager(mViewPager);

        //添加页面
        for (int i = 0; i < mTitles.length; i++) {
            // Each page gets its index as "type", so page 0 belongs to the first title and page 3
            // to the fourth.
            FragmentWorkOrder fragment = new FragmentWorkOrder();
            Bundle args = new Bundle();
            args.putInt("type", i);
            fragment.setArguments(args);
            mFragments.add(fragment);
        }
        //ViewPager设置适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                // getCount equals mTitles.length, so the modulo never changes the position here;
                // e.g. position 2 maps to index 2.
                return mTitles[position % mTitles.length];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitles.length);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The base adapter can return a fragment the FragmentManager already holds instead
                // of the one from getItem. The list entry, and currentFragment if it pointed at
                // the old object, are swapped for it, so later isRefresh calls reach the attached
                // page.
                FragmentWorkOrder fragment = (FragmentWorkOrder) super.instantiateItem(container, position);
                if (currentFragment == mFragments.get(position)) {
                    currentFragment = fragment;
                }
                mFragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // With four pages, a limit of 3 keeps every page alive, so the fragments in mFragments
        // stay attached while other tabs are shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        initPopupWindow();


        // Starts on the first page's fragment; when the pager instantiates page 0, instantiateItem
        // replaces it with the attached instance if the two differ.
        currentFragment = mFragments.get(0);
    }

    @Override
    protected void initListener() {
        rl_workorder.setOnClickListener(this);
        rl_community.setOnClickListener(this);
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals pager index, so the chosen tab's fragment is looked up
                // directly and given the current filters.
                FragmentWorkOrder fragment = mFragments.get(tab.getPosition());
                currentFragment = fragment;
                fragment.isRefresh(work_type,community_id);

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
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_workorder:
                showpopup();
                break;
            case R.id.rl_community:
                // jump_type is sent as the string "0"; the chosen community comes back in
                // onActivityResult under REQUEST_COMMUNITY.
                Intent intent = new Intent(this, SelectCommunityActivity.class);
                intent.putExtra("jump_type","0");
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            // The three order-kind options live in the popup, and initPopupWindow routes their
            // clicks here. Each sets work_type, closes the popup, relabels the activity's
            // tv_all_order and refreshes only the current page.
            case R.id.tv_all_order:
//                备注：0.全部工单；1.自用的工单；2.公用的工单
                work_type = 0;
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                tv_all_order.setText("全部工单");
                ((FragmentWorkOrder) currentFragment).isRefresh(work_type,community_id);
                break;
            case R.id.tv_personal_order:
                work_type = 1;
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                tv_all_order.setText("自用报修");
                ((FragmentWorkOrder) currentFragment).isRefresh(work_type,community_id);
                break;
            case R.id.tv_public_order:
                work_type = 2;
                if (popupWindow != null){
                    popupWindow.dismiss();
                }
                tv_all_order.setText("公用报修");
                ((FragmentWorkOrder) currentFragment).isRefresh(work_type,community_id);
                break;


        }
    }
    public void initPopupWindow() {
        View upView = LayoutInflater.from(this).inflate(R.layout.layout_work_order_type, null);
        // Width matches the parent and height wraps the options; the last argument makes the popup
        // focusable so it takes key events.
        popupWindow = new PopupWindow(upView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        //让软键盘顶着popupWindow，以显示全部
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        upView.setFocusableInTouchMode(true);
        // The back key closes the popup; returning false leaves the event unconsumed.
        upView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }

                return false;
            }
        });
        // These local views are the popup's own options, separate from the activity's tv_all_order
        // field that shows the chosen label.
        TextView tv_personal_order = (TextView) upView.findViewById(R.id.tv_personal_order);
        TextView tv_public_order = (TextView) upView.findViewById(R.id.tv_public_order);
        TextView tv_all_order = (TextView) upView.findViewById(R.id.tv_all_order);
        tv_personal_order.setOnClickListener(this);
        tv_public_order.setOnClickListener(this);
        tv_all_order.setOnClickListener(this);
    }
    private void showpopup() {
        if (popupWindow != null) {

            popupWindow.showAsDropDown(rl_workorder);

        }
    }
    /**
     * Runs on the main thread for each posted ModelWorkOrderEvent; only event_type 0 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(ModelWorkOrderEvent event) {
        if (null != event) {
            if (event.getEvent_type() == 0) {
                // Index 3 is the last tab; the page-change listener moves the tab strip along with
                // the pager.
                mViewPager.setCurrentItem(3);
                mFragments.get(3).refreshIndeed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with data is processed; a cancelled pick leaves the community filter
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_COMMUNITY:
                        // The picked community arrives as a serialized GroupMemberBean under
                        // "community". Its name labels the bar, and its id becomes community_id
                        // for this refresh and later ones.
                        GroupMemberBean cuBean = (GroupMemberBean) data.getSerializableExtra("community");
                        tv_community.setText(cuBean.getName());
                        community_id = cuBean.getId();
                        if (currentFragment != null) {
                            ((FragmentWorkOrder) currentFragment).isRefresh(work_type, community_id);
                        }


                        break;
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
