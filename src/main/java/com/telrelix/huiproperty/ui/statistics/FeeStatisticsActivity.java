/*
 * Shows the fee statistics for one item passed in through the intent: a doughnut pie chart of the
 * paid, unpaid and reduction shares, the matching amounts, and three tabbed FragmentFeeStatistics
 * pages under a collapsible header. initIntentData fills choose_type, choose_year, choose_month,
 * model, community_id and time_str, and initView copies these into each fragment's arguments, so
 * the intent must be read before the views are built. initData then fills the chart and amount
 * texts from the model. The year and month buttons and the StatisticsTimeChooseDialog change
 * choose_type, choose_year and choose_month, which the tab listener and the dialog callback read
 * later.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.StatisticsTimeChooseDialog;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.model.ModelStatisticPie;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.TDevice;
import com.telrelix.huiproperty.widget.EnhanceTabLayout;
import com.lzy.widget.HeaderViewPager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @Description 物业费统计
 */
public class FeeStatisticsActivity extends BaseActivity implements View.OnClickListener, StatisticsTimeChooseDialog.OnClickTimeListener {

    private HeaderViewPager scrollableLayout;
    private LinearLayout ll_year_month_choose, ll_year_month_choose_container;
    private TextView tv_year_choose, tv_month_chooose, tv_year, tv_fee_price, tv_yijiao_price, tv_weijiao_price, tv_qianjiao_price;
    private TextView tv_fee_title;
    private ImageView iv_arrow_down;
    /**
     * Created lazily on the first open in showTimeDialog and reused after that, so null means the
     * picker has never been shown.
     */
    private StatisticsTimeChooseDialog dialog;
    private View view_feeyong;

    private View rl_no_data, tv_no_data;
    //Tablayout
    private EnhanceTabLayout mEnhanceTabLayout;
    ViewPager mViewPager;
    /**
     * Holds one fragment per title, in the same order as mTitles, so a tab position or pager
     * position indexes straight into this list.
     */
    private List<FragmentFeeStatistics> mFragments = new ArrayList<>();
    private String[] mTitles = {"已缴金额", "未缴金额", "欠费金额"};
    protected Typeface tfRegular;
    protected Typeface tfLight;
    protected Typeface tfBold;
    private PieChart chart;
    /**
     * One entry per pie slice, in the order paid, unpaid, reduction. That order must match the
     * color list in setDataChart.
     */
    protected List<ModelStatisticPie> mDatas_chart = new ArrayList<>();
    protected FragmentFeeStatistics currentFragment;//当前frag
    private int choose_type = 1;//1年份选择  2月份选择
    /**
     * This default is replaced in initIntentData by the "year" extra. showTimeDialog parses it
     * with Integer.parseInt, so it must end up as a digit string.
     */
    private String choose_year = Calendar.getInstance().get(Calendar.YEAR) + "";
    /**
     * Also parsed with Integer.parseInt in showTimeDialog, and shown in the header text after "年".
     */
    private String choose_month = "1";
    private ModelStatisticList model = null;
    private String community_id = "";
    private String time_str = "";


    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_statistics_activity;
    }

    @Override
    protected void initIntentData() {
        // Falls back to 1, the year mode, when the extra is absent. In year mode only the year is
        // read, and choose_month keeps its default of "1".
        choose_type = getIntent().getIntExtra("choose_type", 1);
        if (choose_type == 1) {
            choose_year = getIntent().getStringExtra("year");
        } else {
            choose_year = getIntent().getStringExtra("year");
            choose_month = getIntent().getStringExtra("month");
        }
        // When no model is passed, the fragments get only type and bill_type, and initData leaves
        // the chart and amounts untouched.
        model = (ModelStatisticList) getIntent().getSerializableExtra("model");
        community_id = getIntent().getStringExtra("community_id");
        time_str = getIntent().getStringExtra("time_str");
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("物业费统计");
        scrollableLayout = findViewById(R.id.scrollableLayout);
        scrollableLayout.setTopOffset(0);
        ll_year_month_choose = findViewById(R.id.ll_year_month_choose);
        ll_year_month_choose_container = findViewById(R.id.ll_year_month_choose_container);
        // The year/month switch container starts hidden. ll_year_month_choose is still measured
        // later for the dialog offset.
        ll_year_month_choose_container.setVisibility(View.GONE);
        tv_year_choose = findViewById(R.id.tv_year_choose);
        tv_month_chooose = findViewById(R.id.tv_month_choose);
        tv_year = findViewById(R.id.tv_year);
        iv_arrow_down = findViewById(R.id.iv_arrow_down);
        view_feeyong = findViewById(R.id.view_feeyong);
        initChart();
        rl_no_data = findViewById(R.id.rl_no_data);
        tv_no_data = findViewById(R.id.tv_no_data);
        tv_fee_title = findViewById(R.id.tv_fee_title);
        tv_fee_price = findViewById(R.id.tv_fee_price);
        tv_yijiao_price = findViewById(R.id.tv_yijiao_price);
        tv_weijiao_price = findViewById(R.id.tv_weijiao_price);
        tv_qianjiao_price = findViewById(R.id.tv_qianjiao_price);
        mEnhanceTabLayout = findViewById(R.id.enhance_tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        for (int i = 0; i < mTitles.length; i++) {
            mEnhanceTabLayout.addTab(mTitles[i]);
        }
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        // Builds the three pages with bill_type 1, 2 and 3, matching the titles 已缴金额, 未缴金额 and
        // 欠费金额 in that order.
        for (int i = 0; i < mTitles.length; i++) {
            FragmentFeeStatistics fragment = new FragmentFeeStatistics();
            Bundle bundle = new Bundle();
            bundle.putInt("type", choose_type);
            bundle.putInt("bill_type", i + 1);
            if (model != null) {
                bundle.putString("type_id", model.getId());
                bundle.putString("choose_year", choose_year);
                bundle.putString("choose_month", choose_month);
                bundle.putString("community_id", community_id);
                bundle.putString("time_str", time_str);
            }
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount is 3, so the position is always 0 to 2 and the modulo leaves it
                // unchanged. For example, position 2 gives mTitles[2].
                return mTitles[position % mTitles.length];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitles.length);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // A limit of 3 is more than the two neighbors any page can have, so all three fragments
        // stay alive and keep their state when tabs change.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        currentFragment = mFragments.get(0);
        // Tells HeaderViewPager which child scrolls before any tab is selected. Without it, the
        // header collapse would not follow the first page.
        scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
        // INVISIBLE, not GONE, so the tabs and pager keep their layout space while hidden.
        mEnhanceTabLayout.setVisibility(View.INVISIBLE);
        mViewPager.setVisibility(View.INVISIBLE);

    }

    private void initChart() {
        //饼状图
        chart = findViewById(R.id.chart);

        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        tfBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        // Slices are drawn as shares of the sum of the entry values, so the raw percentages passed
        // in only need to be in proportion.
        chart.setUsePercentValues(true);
        //描述
        Description description = chart.getDescription();
        //不显示文字
        description.setEnabled(false);
        //4个方向的点的偏移量
        chart.setExtraOffsets(20.f, 10.f, 20.f, 0.f);
// 旋转效果的消除摩擦系数  0.0f-1.0f  用0则没有效果
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterText("");
        //设置圆圈中间是否有一个洞，设置为false，则是一个饼图
        chart.setDrawHoleEnabled(true);
        //设置chart中间的洞的颜色
        chart.setHoleColor(Color.WHITE);
        //设置透明圆圈的颜色  是里面圆边的透明颜色
        chart.setTransparentCircleColor(Color.WHITE);
        //设置透明圆圈的alpha值
        chart.setTransparentCircleAlpha(225);
        //设置chart中间的圆的半径
        chart.setHoleRadius(45f);
        //设置透明圆圈的半径
        chart.setTransparentCircleRadius(45f);
        //不绘制条目标签
        chart.setDrawEntryLabels(false);
        //设置中间存在文字
        chart.setDrawCenterText(true);
        //设置饼状图的旋转角度
        chart.setRotationAngle(270);
        // 设置饼图是否能够旋转
        chart.setRotationEnabled(false);
        //设置是否拥有高亮效果
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        //图例
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(15f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);
        l.setTextSize(13f);
        // Because entry labels and values are not drawn, the legend is the only place where each
        // slice's name and percentage appear.
        l.setTextColor(Color.parseColor("#666666"));
        l.setWordWrapEnabled(true);
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);

    }


    @Override
    protected void initData() {
        if (model != null) {
            titleName.setText(model.getName() + "统计");
            // Exact float comparison: the empty state is used only when all three shares are
            // exactly 0. A tiny nonzero share still draws the chart.
            if (model.getPaid_bai() == 0 && model.getUnpaid_bai() == 0 && model.getReductionPrice_bai() == 0) {
                //如果数据全为0 显示暂无数据
                rl_no_data.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.VISIBLE);
                chart.setVisibility(View.GONE);
            } else {
                rl_no_data.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.GONE);
                chart.setVisibility(View.VISIBLE);
                // The *_bai getters are multiplied by 100 to give percentages. For example, 0.3333
                // gives 33.33 for the slice value, and setFloat turns the label into "已缴金额
                // 33.33%".
                mDatas_chart.add(new ModelStatisticPie(model.getPaid_bai() * 100, "已缴金额 " + setFloat(model.getPaid_bai() * 100) + "%"));
                mDatas_chart.add(new ModelStatisticPie(model.getUnpaid_bai() * 100, "未缴金额 " + setFloat(model.getUnpaid_bai() * 100) + "%"));
                mDatas_chart.add(new ModelStatisticPie(model.getReductionPrice_bai() * 100, "优惠金额 " + setFloat(model.getReductionPrice_bai() * 100) + "%"));
                //饼状图的数据设置
                setDataChart();
            }
            if (choose_type == 1) {
                // Year mode gives, for example, "2024年应收总额". Month mode adds the month, as in
                // "2024年3月应收总额".
                tv_fee_title.setText(choose_year + "年应收总额");
            } else {
                tv_fee_title.setText(choose_year + "年" + choose_month + "月应收总额");
            }

            // Always two decimals and at least one integer digit. For example, 1234.5 becomes
            // "1234.50" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("##0.00");
            tv_fee_price.setText("¥ " + df.format(model.getTotal_amount()));
            tv_yijiao_price.setText("¥ " + df.format(model.getPaid()));
            tv_weijiao_price.setText("¥ " + df.format(model.getUnpaid()));
            // The fourth amount field shows the reduction price, the same figure as the third pie
            // slice.
            tv_qianjiao_price.setText("¥ " + df.format(model.getReductionPrice()));

        }
    }

    private void setDataChart() {
        ArrayList<PieEntry> values = new ArrayList<>();
        for (int i = 0; i < mDatas_chart.size(); i++) {
            // Each slice takes its value and legend label from mDatas_chart in list order. The
            // attached drawable is not drawn, because icons are turned off below.
            values.add(new PieEntry(mDatas_chart.get(i).getPersent(), mDatas_chart.get(i).getName(), getResources().getDrawable(R.drawable.star)));
        }

        PieDataSet dataSet = new PieDataSet(values, "");
        //不绘制图标
        dataSet.setDrawIcons(false);
        //饼之间的间距
        dataSet.setSliceSpace(2f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // 点击选择时扩大
        dataSet.setSelectionShift(5f);
        //设置颜色的列表
        ArrayList<Integer> colors = new ArrayList<>();

        // Colors are given to slices by index: paid is green, unpaid is orange and reduction is
        // blue.
        colors.add(Color.parseColor("#7ED320"));
        colors.add(Color.parseColor("#ff8800"));
        colors.add(Color.parseColor("#3096fa"));

        dataSet.setColors(colors);
        //是否设置显示值
        dataSet.setDrawValues(false);
        // 通过距离控制线的长度 有最佳大小 以上和以下
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //第一部分偏移
        dataSet.setValueLinePart1Length(0.5f);
        //斜线部分偏移
        dataSet.setValueLinePart2Length(0.2f);
        //是否使用饼状图的颜色使用到值的颜色
        dataSet.setUsingSliceColorAsValueLineColor(true);

        PieData data = new PieData(dataSet);
        // Formats values as percentages to go with setUsePercentValues.
        data.setValueFormatter(new PercentFormatter(chart));
        //设置显示数据信息的文字
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.text_color));

        data.setValueTypeface(tfRegular);
        //显示最终数据
        chart.setData(data);
        //撤销所有的亮点
        chart.highlightValues(null);
        //更新数据
        chart.invalidate();
        // 设置标签动画效果
        chart.animateY(1400, Easing.EaseInOutQuad);

    }

    /**
     * Rounds half up to two decimals. The BigDecimal is built from the exact binary value of the
     * float, so an input that looks halfway can land just below it and round down.
     */
    private float setFloat(float f) {
        BigDecimal bigDecimal = new BigDecimal(f);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    protected void initListener() {
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position maps directly onto mFragments. The chosen page becomes the
                // header's scroll target and is refreshed with the current choose_type and the
                // time_str from the intent.
                FragmentFeeStatistics fragmentFeeStatistics = mFragments.get(tab.getPosition());
                currentFragment = fragmentFeeStatistics;
                scrollableLayout.setCurrentScrollableContainer(fragmentFeeStatistics);
                fragmentFeeStatistics.isRefresh(choose_type, time_str);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tv_year_choose.setOnClickListener(this);
        tv_month_chooose.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        iv_arrow_down.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_year_choose:
                // The year button switches mode, restyles the toggle and passes the new mode to
                // the picker if it exists. A picker created later gets choose_type through its
                // constructor instead.
                choose_type = 1;
                toggle();
                requestData();
                if (dialog != null) {
                    dialog.setChooseType(choose_type);
                }
                tv_year.setText(choose_year + "年");
                break;
            case R.id.tv_month_choose:
                // The month button does the same as the year button, but the header shows the
                // current calendar year with choose_month, not choose_year.
                choose_type = 2;
                toggle();
                requestData();
                if (dialog != null) {
                    dialog.setChooseType(choose_type);
                }
                tv_year.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + choose_month + "月");
                break;
            case R.id.tv_year:
            case R.id.iv_arrow_down:
                // Tapping the header text or the arrow opens the picker when it is closed and
                // dismisses it when it is showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    showTimeDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showTimeDialog() {
        if (dialog != null) {
            dialog.show();
            iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_up);
        } else {
            // Vertical offset in pixels for the picker: the switch row height plus 48dp plus the
            // status bar. For example, 100 + 144 (48dp at density 3) + 72 = 316 px.
            int offy = ll_year_month_choose.getHeight()
                    + DeviceUtils.dip2px(this, 48)
                    //状态栏高度
                    + TDevice.getStatuBarHeight(this);

            int last_month = Integer.parseInt(choose_month);
            int last_year = Integer.parseInt(choose_year);
            // Passes the month as a zero-based index, so "1" becomes 0, together with the current
            // year and mode. This activity receives the picks through onclick.
            dialog = new StatisticsTimeChooseDialog(this, choose_type, offy, this, last_month - 1, last_year);
            dialog.show();
            iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_up);
            // Registered once, when the picker is created. It turns the arrow back down on every
            // dismiss, including the dismiss calls in onClick and onclick.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_down);
                }
            });
        }

    }

    /**
     * 切换选择
     */
    private void toggle() {
        // The active mode gets white text on the rounded blue background, and the other mode gets
        // blue text on a transparent background.
        if (choose_type == 1) {
            tv_year_choose.setTextColor(getResources().getColor(R.color.white));
            tv_year_choose.setBackgroundResource(R.drawable.bg_round_blue5);

            tv_month_chooose.setTextColor(getResources().getColor(R.color.blue));
            tv_month_chooose.setBackgroundColor(getResources().getColor(R.color.transparents));

        } else {
            tv_month_chooose.setTextColor(getResources().getColor(R.color.white));
            tv_month_chooose.setBackgroundResource(R.drawable.bg_round_blue5);

            tv_year_choose.setTextColor(getResources().getColor(R.color.blue));
            tv_year_choose.setBackgroundColor(getResources().getColor(R.color.transparents));
        }


    }

    @Override
    public void onclick(String value, int type) {
        // type 1 means a year was picked, and any other value means a month was picked. In the
        // month case value carries the month number.
        if (type == 1) {
            choose_year = value;
            tv_year.setText(choose_year + "年");
            // In both branches the dialog is shown and requestData is called before the picker is
            // closed.
            showDialog(smallDialog);
            requestData();
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            choose_month = value;
            // The month branch builds its header from the current calendar year, as the month
            // button in onClick does.
            tv_year.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + choose_month + "月");
            showDialog(smallDialog);
            requestData();
            if (dialog != null) {
                dialog.dismiss();
            }
        }


    }

    private void requestData() {

    }


}
