/*
 * Lists stock movement records for one warehouse, in three tabbed pages: outbound, inbound and
 * transfer. initData asks the presenter for the warehouse list. onGetData takes the first
 * warehouse as w_id and only then builds the tabs and fragments and makes them visible. Every
 * later change of w_id passes through currentFragment.init. This happens on tab selection, on a
 * warehouse picked in SelectCommonActivity, and on a ModelputEvent posted after a record is added.
 * The add button first checks permission over HTTP, then opens AddStoreHouseActivity with the
 * chosen put_type.
 */
package com.telrelix.huiproperty.ui.input_output;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommonBottomChooseDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.model.ModelputEvent;
import com.telrelix.huiproperty.ui.common.SelectCommonActivity;
import com.telrelix.huiproperty.ui.common.SelectCommonPresenter;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入库记录
 */

public class InputAndOutListActivity extends BaseActivity implements SelectCommonPresenter.OnGetDataListener {
    /**
     * Request code that onActivityResult matches to recognize a warehouse chosen in
     * SelectCommonActivity.
     */
    public static final int REQUEST_CANGKU = 111;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Page order matters: index 0 is outbound, 1 inbound, 2 transfer, and fragments receive type
     * index+1, so 1, 2 and 3 respectively.
     */
    String[] mTitle = new String[]{"出库记录", "入库记录", "调拨记录"};
    /**
     * 自定义tab视图
     */
    private List<View> mCustomViewList;
    private List<FragmentInputAndOutput> mFragments = new ArrayList<>();
    /**
     * Stays null until initTab runs, which only happens after a non-empty warehouse list arrives;
     * tab selection keeps it pointing at the visible page.
     */
    private FragmentInputAndOutput currentFragment;
    private SelectCommonPresenter presenter;
    /**
     * Warehouse id as a string; it starts at "0" and is replaced by the first warehouse from the
     * list, a picked warehouse, or an event.
     */
    private String w_id = "0";
    private LinearLayout ll_repository;
    private TextView tv_repository_name;
    private RelativeLayout rl_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so events reach the
        // activity for its whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        tv_right.setText("新增记录");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.blue_4e));
        titleName.setText("出入库记录");
        ll_repository = (LinearLayout) findViewById(R.id.ll_repository);
        tv_repository_name = (TextView) findViewById(R.id.tv_repository_name);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        rl_tab = (RelativeLayout) findViewById(R.id.rl_tab);


    }

    /**
     * Builds tabs and fragments together; each fragment's position must match its tab's, because
     * onTabSelected indexes mFragments by tab position.
     */
    private void initTab() {
        mCustomViewList = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            addTab(mTitle[i], i);
        }
        for (int i = 0; i < mTitle.length; i++) {
            FragmentInputAndOutput fragmentInputAndOutput = new FragmentInputAndOutput();
            Bundle bundle = new Bundle();
            bundle.putString("activity_type", "input_output");
            bundle.putInt("type", i + 1);
            // The argument carries the warehouse at creation time only; later changes reach
            // fragments through init, not through these arguments.
            bundle.putString("w_id", w_id);
            fragmentInputAndOutput.setArguments(bundle);
            mFragments.add(fragmentInputAndOutput);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // With exactly three pages, the modulo never changes the position; positions 0 to
                // 2 map to themselves.
                return mTitle[position % mTitle.length];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitle.length);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        // A limit of 2 keeps all three pages alive at once, so init can be called on any fragment
        // in mFragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // The first tab was added as selected before this listener existed, so it is invoked by
        // hand for tab 0 to load that page and apply the selected style.
        mTabLayout.addOnTabSelectedListener(listener);
        listener.onTabSelected(mTabLayout.getTabAt(0));
        currentFragment = mFragments.get(0);
    }

    /**
     * 对tablayout的点击进行监听，切换页面、刷新当前列表并变更tab样式
     */
    TabLayout.OnTabSelectedListener listener= new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
            currentFragment = mFragments.get(tab.getPosition());
            // Every tab switch reloads the page with the current w_id, so a fragment that missed a
            // warehouse change catches up when it is shown.
            currentFragment.init(w_id, 1);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View customView = mTabLayout.getTabAt(i).getCustomView();
                // Tabs from addTab always have a custom view; for one without, the method returns
                // early, leaving later tabs unstyled.
                if (customView == null) {
                    return;
                }
                TextView mTabTextView= customView.findViewById(R.id.tab_item_text);
                // The selected tab gets white text on a rounded blue background; the others get
                // blue text on a transparent background.
                if (i == tab.getPosition()) {
                    mTabTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                    mTabTextView.setBackgroundResource(R.drawable.bg_round_blue2);
                } else {
                    mTabTextView.setTextColor(mContext.getResources().getColor(R.color.blue));
                    mTabTextView.setBackgroundColor(mContext.getResources().getColor(R.color.transparents));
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

    /*
    添加tab
     */
    public void addTab(String title, int i) {
        View tabview = getTabView(this, title);
        mCustomViewList.add(tabview);
        // Only the first tab is inserted at position 0 and marked selected; the rest are appended
        // in order.
        if (i == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabview), 0, true);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabview));
        }
    }

    /*
     *创建每个tab 样式
     */
    public View getTabView(Context mContext, String title) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item_message, null);
        TextView txt_title = (TextView) v.findViewById(R.id.tab_item_text);
        ViewGroup.LayoutParams params = txt_title.getLayoutParams();
        // 每个占1/3
        params.width = DeviceUtils.dip2px(this,300) / mTitle.length;
        params.height = DeviceUtils.dip2px(this,26);
        txt_title.setLayoutParams(params);
        txt_title.setText(title);
        return v;
    }

    @Override
    protected void initData() {
        // This activity is both the context and the listener, so the warehouse list comes back
        // through onGetData.
        presenter = new SelectCommonPresenter(this, this);
        presenter.getWareHouselist();
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuth();
            }
        });
        ll_repository.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectCommonActivity.class);
                intent.putExtra("name", "选择仓库");
                // Type 7 and an empty community id are the arguments this selector screen takes
                // for a warehouse list; the result is read back under REQUEST_CANGKU.
                intent.putExtra("type", 7);
                intent.putExtra("community_id", "");
                startActivityForResult(intent, REQUEST_CANGKU);
            }
        });
    }

    private void requestAuth() {
        // The progress dialog is hidden on every path below: success, denial, parse error and
        // network failure.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        MyOkHttp.get().post(ApiHttpClient.GET_USER_IN_OUT_AUTH, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        // Only a data value of exactly "1" grants access; any other value,
                        // including a non-string one, shows the no-permission toast.
                        if ("1".equals(response.getString("data"))) {
                            CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(mContext, new String[]{"新增入库", "新增出库", "新增调拨"}, new CommonBottomChooseDialog.OnClickItemListener() {
                                @Override
                                public void onClickItem(int position) {
                                    // Dialog positions map straight to put_type: 0 new inbound, 1
                                    // new outbound, anything else new transfer.
                                    if (position == 0) {
                                        Intent intent = new Intent(InputAndOutListActivity.this, AddStoreHouseActivity.class);
                                        intent.putExtra("put_type", 0);
                                        startActivity(intent);
                                    } else if (position == 1) {
                                        Intent intent = new Intent(InputAndOutListActivity.this, AddStoreHouseActivity.class);
                                        intent.putExtra("put_type", 1);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(InputAndOutListActivity.this, AddStoreHouseActivity.class);
                                        intent.putExtra("put_type", 2);
                                        startActivity(intent);
                                    }

                                }
                            });
                            commonBottomChooseDialog.show();
                        } else {
                            ToastUtils.showShort(mContext, "您没有权限，请联系管理员开通权限");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据解析异常");
                        ToastUtils.showShort(mContext, msg);
                    }
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "暂无权限");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络错误,请检查网络设置");
            }
        });
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_input_output_list;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CANGKU) {
                // A cancelled or empty result leaves w_id unchanged.
                if (data == null)
                    return;
                ModelSelectCommon modelSelectCommon = (ModelSelectCommon) data.getSerializableExtra("modelselectcommon");
                // Only the visible page reloads here; the other pages pick up the new w_id when
                // their tab is next selected.
                w_id = modelSelectCommon.getId()+"";
                tv_repository_name.setText(modelSelectCommon.getName()+"");
                currentFragment.init(w_id, 1);
            }
        }
    }

    @Override
    public void onGetData(int data, List<ModelSelectCommon> lists, String msg) {
        hideDialog(smallDialog);
        // 1 means success; an empty list on success leaves the tabs and warehouse row hidden, with
        // no toast.
        if (data == 1) {
            if (lists != null && lists.size() > 0) {
                ModelSelectCommon modelSelectCommon = lists.get(0);
                w_id = modelSelectCommon.getId()+"";
                tv_repository_name.setText(modelSelectCommon.getName()+"");
                // The tabs are built only here, after w_id holds a real warehouse, so each new
                // fragment starts with that id.
                initTab();
                ll_repository.setVisibility(View.VISIBLE);
                rl_tab.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AddPutInfo(ModelputEvent ev) {
        if (ev != null) {
            int put_type = ev.getPut_type();
            // The event's warehouse replaces the current one, so the list shows the warehouse the
            // new record was added to.
            w_id = ev.getW_id();
            tv_repository_name.setText(ev.getW_name()+"");
            // put_type follows the add dialog and maps to pages: 0 (inbound) shows page 1, 1
            // (outbound) page 0, and 2 (transfer) page 2.
            if (put_type == 0) {
                mViewPager.setCurrentItem(1);
            } else if (put_type == 1) {
                mViewPager.setCurrentItem(0);
            } else if(put_type == 2){
                mViewPager.setCurrentItem(2);
            }
            // If the page changed, setCurrentItem has already selected the matching tab, so
            // currentFragment is the newly shown page when this runs.
            currentFragment.init(w_id, 0);
        }
    }

}
