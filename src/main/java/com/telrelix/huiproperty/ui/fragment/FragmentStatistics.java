/*
 * Builds the charge-statistics screen: a blue title bar, and one tab whose content is a
 * FragmentYearList placed in fl_container. initView sizes the status-bar spacer and sets up the
 * title. onViewCreated then adds the tab view and the child fragment, because both need the
 * inflated view. The right-hand title text opens SelectCommunityActivity for a result. The chosen
 * community's name replaces that text, and its id is posted on EventBus as a String for
 * subscribers such as the child list.
 */
package com.telrelix.huiproperty.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.fragment.statistics.FragmentStatisticsBaseList;
import com.telrelix.huiproperty.ui.fragment.statistics.FragmentYearList;
import com.telrelix.huiproperty.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收费统计
 */
public class FragmentStatistics extends BaseFragment {
    /**
     * Only a single tab title is defined; initTab builds its tab.
     */
    String[] mTitle = {"年统计"};
    /**
     * Child list fragments in tab order; index 0 is the year list, either freshly created or
     * restored.
     */
    List<FragmentStatisticsBaseList> mFragments = new ArrayList<>();
    View mStatusBar;
    /**
     * The same code is checked in onActivityResult to recognise the community picker's result.
     */
    public final static int REQUEST_COMMUNITY = 101;
    private TextView tv_right;
    /**
     * Holds each inflated tab view in the order addTab attached it.
     */
    private List<View> mCustomViewList = new ArrayList<>();
    /**
     * Empty until a community is picked; then it holds the picked id as text.
     */
    private String community_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    public void initView(View v) {
        mStatusBar = v.findViewById(R.id.status_bar);
        // The status bar placeholder is given full width and the device
        // status-bar height, so the title sits below the system bar.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(mActivity)));

        findTitleViews(v);
    }

    /**
     * 添加tab
     */
    public void addTab(String title, int length) {
        //获取自定义的Tab布局
        View customView = getTabView(getContext(), title);
        // getView() is non-null only after onCreateView has returned, which is why this path runs
        // from onViewCreated.
        mCustomViewList.add(customView);
        ((LinearLayout) getView().findViewById(R.id.ll_tab)).addView(customView);
    }

    /**
     * 自定义Tab View
     */
    public View getTabView(Context context, String title) {
        // Inflating with a null parent leaves the view unattached; addTab attaches it to ll_tab.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item_statistics, null);
        TextView tv_tab = v.findViewById(R.id.tab_item_text);
        View indicator = v.findViewById(R.id.tab_item_indicator);
        tv_tab.setText(title);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTab();
    }

    /**
     * 年统计 tab: its title, and FragmentYearList below it, which follows the community picked
     * through the posted id.
     */
    private void initTab() {
        addTab(mTitle[0], mTitle.length);
        // After the fragment is recreated, the child manager restores the year list under its tag.
        // Reusing it here avoids stacking a second copy in fl_container.
        FragmentStatisticsBaseList restored = (FragmentStatisticsBaseList) getChildFragmentManager().findFragmentByTag(mTitle[0]);
        if (restored != null) {
            mFragments.add(restored);
            return;
        }
        mFragments.add(new FragmentYearList());
        // The tab title is used as the tag, so the lookup above finds this fragment after
        // recreation.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, mFragments.get(0), mTitle[0]).commit();
    }

    @Override
    public void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectCommunityActivity.class);
                // The picker reads the "jump_type" and "isShowTitle" extras.
                intent.putExtra("jump_type", "1");
                intent.putExtra("isShowTitle", true);
                startActivityForResult(intent, REQUEST_COMMUNITY);
            }
        });
    }

    @Override
    public void initIntentData() {
    }

    protected void findTitleViews(View view) {
        RelativeLayout rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        rl_title.setBackgroundColor(mActivity.getResources().getColor(R.color.blue));
        LinearLayout leftBtnLayout = (LinearLayout) view.findViewById(R.id.lin_left);
        leftBtnLayout.setVisibility(View.GONE);
        TextView titleNameTv = (TextView) view.findViewById(R.id.title_name);
        titleNameTv.setText("收费统计");
        titleNameTv.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_right.setTextColor(mActivity.getResources().getColor(R.color.white));
        tv_right.setText("全部小区");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results without data, are ignored, so the label and community_id
        // keep their previous values.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_COMMUNITY:
                    GroupMemberBean communityBean = (GroupMemberBean) data.getSerializableExtra("community");
                    // For example, a picked id of 12 becomes the string "12", which is the value
                    // posted below.
                    community_id = communityBean.getId() + "";
                    tv_right.setText(communityBean.getName().trim() + "");
                    //通知选中的小区
                    EventBus.getDefault().post(community_id);
                    break;
                default:
                    break;
            }
        }
    }

}
