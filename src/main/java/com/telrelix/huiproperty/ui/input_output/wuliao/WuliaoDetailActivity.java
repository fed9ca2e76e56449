/*
 * Shows one warehouse material (物料) on a screen that has a collapsing header and two tabbed record
 * lists. initIntentData reads the material from the intent. initView binds the views, fills the
 * header read-only and builds the tabs. Each tab page is a FragmentInputAndOutput whose arguments
 * carry a record type and the material id. The tab listener keeps the ViewPager, the
 * HeaderViewPager's scroll container and the tab styling in step. initListener allows
 * pull-to-refresh only while the header is scrolled fully back to the top.
 */
package com.telrelix.huiproperty.ui.input_output.wuliao;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.model.ModelWuliao;
import com.telrelix.huiproperty.ui.input_output.FragmentInputAndOutput;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.lzy.widget.HeaderViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库物料详情
 */
public class WuliaoDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView. Every field below must exist in activity_wuliao, or
     * binding throws.
     */
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.et_toalprice)
    TextView mEtToalprice;
    @BindView(R.id.et_kucun_num)
    EditText mEtKucunNum;
    @BindView(R.id.ly_kucun)
    LinearLayout mLyKucun;
    @BindView(R.id.et_matter_number)
    EditText mEtMatterNumber;
    @BindView(R.id.et_matter_name)
    EditText mEtMatterName;
    @BindView(R.id.et_matter_unit)
    EditText mEtMatterUnit;
    @BindView(R.id.tv_matter_class)
    TextView mTvMatterClass;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.et_matter_brand)
    EditText mEtMatterBrand;
    @BindView(R.id.et_matter_guige)
    EditText mEtMatterGuige;
    @BindView(R.id.et_supplier)
    EditText mEtSupplier;
    @BindView(R.id.tv_input_output)
    TextView mTvInputOutput;
    @BindView(R.id.et_input_output)
    EditText mEtInputOutput;
    @BindView(R.id.et_gaoji_num)
    EditText mEtGaojiNum;
    @BindView(R.id.ly_gaoji)
    LinearLayout mLyGaoji;
    private View headerView;


    /**
     * The tab at index i gets a fragment with "type" i+1, so 出库记录 (outbound records) is type 1 and
     * 入库记录 (inbound records) is type 2.
     */
    String[] mTitle = {"出库记录","入库记录"};
    /**
     * Kept in tab order. Both the pager adapter and the tab listener index this list by tab
     * position.
     */
    private List<FragmentInputAndOutput> mFragments = new ArrayList<>();
    private HeaderViewPager scrollableLayout;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * The header scroll fraction from onScroll: 0 at the top and 1 when fully collapsed.
     */
    private float alpha;
    private List<View> mCustomViewList;
    public SmartRefreshLayout refreshLayout;
    private ModelWuliao modelWuliao;
    /**
     * The page whose scrollable content the HeaderViewPager currently follows. It is updated on
     * every tab selection.
     */
    private FragmentInputAndOutput currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wuliao;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Must run before initHeaderView, which writes to the @BindView fields.
        ButterKnife.bind(this);
        findTitleViews();
        titleName.setText("物料详情");

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        // A top offset of 0 lets the header scroll completely out of view before the tab content
        // scrolls.
        scrollableLayout.setTopOffset(0);
        headerView = (View) findViewById(R.id.rl_head);
        initHeaderView();
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);
        // initTab relies on mTabLayout, mViewPager and scrollableLayout, which are all assigned
        // just above.
        initTab();
    }

    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mCustomViewList = new ArrayList<>();

        // Tabs and their custom views are created first, so the styling loop in the listener finds
        // a custom view on every tab.
        for (int i = 0; i < mTitle.length; i++) {
            addTab(mTitle[i],i);
        }
        for (int i = 0; i < mTitle.length; i++) {
            FragmentInputAndOutput fragmentList = new FragmentInputAndOutput();
            Bundle bundle = new Bundle();
            bundle.putString("activity_type","wuliao");
            bundle.putInt("type",i+1);
            if (modelWuliao != null) {
                // The id becomes the fragment's "g_id" string. When no material was passed, the
                // key is left out entirely.
                bundle.putString("g_id",""+modelWuliao.getId());
            }
            fragmentList.setArguments(bundle);
            mFragments.add(fragmentList);
        }
        //创建adapter，并设置给viewpager
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // With two titles and getCount 2, positions are only 0 and 1, so the modulo leaves
                // them unchanged.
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
        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps the other of the two pages alive while one is shown.
        mViewPager.setOffscreenPageLimit(1);
        //设置tabLayout和ViewPager联动
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(listener);
        // The first tab was already selected inside addTab, before this listener was attached.
        // Calling it by hand applies the selected style and sets up the first fragment.
        listener.onTabSelected(mTabLayout.getTabAt(0));
        currentFragment = mFragments.get(0);
        scrollableLayout.setCurrentScrollableContainer(currentFragment);
    }

    TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mViewPager.setCurrentItem(tab.getPosition());
            // The fragment is taken from mFragments by the same position the adapter uses, so it
            // matches the page just shown.
            currentFragment = mFragments.get(tab.getPosition());
            scrollableLayout.setCurrentScrollableContainer(currentFragment);
            if(modelWuliao != null){
                // Passes the material id and 1 to the fragment each time its tab is selected, but
                // only when a material was supplied.
                currentFragment.init(modelWuliao.getId(),1);
            }
            //更新各 tab 的选中样式
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                View tabView = mTabLayout.getTabAt(i).getCustomView();
                if (tabView == null) {
                    // Leaves the whole method at the first tab that has no custom view, so the
                    // tabs after it keep their old style.
                    return;
                }
                final TextView textView = (TextView) tabView.findViewById(R.id.tab_item_text);
                if (i == tab.getPosition()) {
                    // The selected tab gets white text on the rounded blue background. All the
                    // others get blue text on a transparent background.
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.bg_round_blue2);
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.blue));
                    textView.setBackgroundColor(mContext.getResources().getColor(R.color.transparents));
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

    /**
     * The first tab is inserted at position 0 and selected. Every later tab is appended
     * unselected.
     */
    public void addTab(String str,int i){
        View view = getTabView(this,str);
        mCustomViewList.add(view);
        if (i == 0){
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view),0,true);
        }else {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
        }
    }

    public  View getTabView(Context context, String string) {
        // Inflated with no parent. The text view's own layout params come from its place inside
        // the inflated item, which is why they can be edited below.
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_message, null);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tab_item_text);
        //設置tab的寬高
        ViewGroup.LayoutParams params = tabTextView.getLayoutParams();
        // Each tab takes half of the dip2px(230) result, so the two tabs together share that
        // width. The height is dip2px(26).
        params.width = DeviceUtils.dip2px(this, 230) / 2;
        params.height = DeviceUtils.dip2px(this, 26);
        tabTextView.setLayoutParams(params);
        tabTextView.setText(string);
        return tabView;
    }

    private void initHeaderView() {
        // With a material present, every input is disabled and its hint is cleared, so an empty
        // value shows as blank. The fields are then filled from the model. The stock count is
        // shown in the input/output row under a "库存数量" (stock quantity) label, the ly_gaoji row is
        // shown, and ly_kucun is hidden. With no material, the layout's own state is kept.
        if(modelWuliao != null){
            mEtMatterNumber.setEnabled(false);
            mEtMatterName.setEnabled(false);
            mEtMatterUnit.setEnabled(false);
            mEtMatterBrand.setEnabled(false);
            mEtMatterGuige.setEnabled(false);
            mEtSupplier.setEnabled(false);
            mEtInputOutput.setEnabled(false);
            mEtGaojiNum.setEnabled(false);
            mEtPrice.setEnabled(false);

            mEtMatterNumber.setHint("");
            mEtMatterName.setHint("");
            mEtMatterUnit.setHint("");
            mEtMatterBrand.setHint("");
            mEtMatterGuige.setHint("");
            mEtSupplier.setHint("");
            mEtInputOutput.setHint("");
            mEtGaojiNum.setHint("");
            mEtPrice.setHint("");
            mTvMatterClass.setHint("");

            mEtMatterNumber.setText(modelWuliao.getNumber());
            mEtMatterName.setText(modelWuliao.getName());
            mEtMatterUnit.setText(modelWuliao.getUnit());
            mEtMatterBrand.setText(modelWuliao.getBrand());
            mEtMatterGuige.setText(modelWuliao.getNorms());
            mTvMatterClass.setText(modelWuliao.getCate_cn());
            mEtSupplier.setText(modelWuliao.getSupplier());
            // The count is shown after two leading spaces.
            mEtInputOutput.setText("  "+modelWuliao.getNum());
            mTvInputOutput.setText("库存数量：");
            mLyGaoji.setVisibility(View.VISIBLE);
            mEtGaojiNum.setText(modelWuliao.getTip_num());
            mLyKucun.setVisibility(View.GONE);
            // Unit price and total price are both shown with a ¥ prefix in front of the model's
            // value.
            mEtPrice.setText("¥"+modelWuliao.getPrice());
            mEtToalprice.setText("¥"+modelWuliao.getTotalPrice());
        }
    }

    @Override
    protected void initListener() {
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                //头部滚回顶部时才允许下拉刷新
                alpha = currentY * 1f / maxY;
                refreshLayout.setEnableRefresh(alpha > 0? false : true);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFragment() {

    }

    /**
     * The cast throws ClassCastException if the "model" extra holds some other Serializable type.
     */
    @Override
    protected void initIntentData() {
        // May be null if the extra is absent; initHeaderView and initTab check for that.
        modelWuliao = (ModelWuliao) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views again right after the base onCreate. This is in addition to the bind
        // call in initView.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
