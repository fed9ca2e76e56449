/*
 * Drives a statistics screen whose content is chosen by the integer "jump_type" intent extra. Per
 * type it sets the title, list headings and filter controls, and draws one or two donut pie charts
 * above a list fragment. initIntentData sets jump_type, and initView and requestData read it; if
 * initIntentData ran after them they would see the default 1. initData creates the presenter and
 * calls requestData, which builds a parameter map from choose_type, choose_year, choose_month or
 * community_id. The presenter answers through onGetData, which scales shares to percentages,
 * refills the slice lists, redraws the charts or shows empty placeholders, and passes the list to
 * the fragment. Button clicks, the time dialog callback and a picked community change that state
 * and call requestData again.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.StatisticsTimeChooseDialog;
import com.telrelix.huiproperty.model.GroupMemberBean;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.model.ModelStatisticPie;
import com.telrelix.huiproperty.model.ModelStatisticsBean;
import com.telrelix.huiproperty.ui.common.SelectCommunityActivity;
import com.telrelix.huiproperty.ui.statistics.presenter.IStatisticsInterface;
import com.telrelix.huiproperty.ui.statistics.presenter.StatisticsPresenter;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.TDevice;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.lzy.widget.HeaderViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 全部统计
 */
public class ALLStatisticsActivity extends BaseActivity implements View.OnClickListener, StatisticsTimeChooseDialog.OnClickTimeListener, IStatisticsInterface {


    /**
     * Typefaces loaded from assets in initChart and again in initChart2; tfRegular is the one
     * applied, as the value typeface in setDataChart and setDataChart2.
     */
    protected Typeface tfRegular;
    protected Typeface tfLight;
    protected Typeface tfBold;

    /**
     * Fragment holding the row list under the charts. initView creates it once, and each onGetData
     * branch for types 1 and 3 to 8 passes it the response list through notifyData.
     */
    protected FragmentAllStatistics mFragmentAllStatistics;
    private HeaderViewPager scrollableLayout;
    private LinearLayout ll_year_month_choose_container;
    private LinearLayout ll_year_month_choose;
    private TextView tv_year_choose;
    private TextView tv_month_chooose;
    private TextView tv_year;
    private ImageView iv_arrow_down;
    private RelativeLayout ry_chat1;
    private RelativeLayout ry_chat2;
    /**
     * The first donut is always filled from mDatas_chart by setDataChart; chart2 is filled from
     * mDatas_chart2 by setDataChart2, and initView makes its container visible only for types 1
     * and 8.
     */
    private PieChart chart;
    private PieChart chart2;
    /**
     * Slice buffers. Each onGetData branch clears one and refills it in a fixed order, and that
     * order decides which colour each slice gets in setDataChart or setDataChart2.
     */
    protected List<ModelStatisticPie> mDatas_chart = new ArrayList<>();
    protected List<ModelStatisticPie> mDatas_chart2 = new ArrayList<>();
    /**
     * Time picker created lazily by the first showTimeDialog and reused after that; it is null
     * until then, which is why onClick and onclick check it before use.
     */
    private StatisticsTimeChooseDialog dialog;
    private View lin_right;
    private TextView tv_community;
    /**
     * Request code for the community picker started from lin_right; onActivityResult acts only on
     * results carrying this code.
     */
    public static final int REQUEST_COMMUNITY = 101;
    /**
     * Headings of the list columns; initView relabels them per jump_type and hides the ones a
     * statistic does not use.
     */
    private TextView tv_tag_name;
    private TextView tv_tag1;
    private TextView tv_tag2;
    private TextView tv_tag3;
    private TextView tv_tag4;
    private TextView tv_tag5;

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        // Id of the container that holds the fragment list in activity_all_statistics, returned so
        // the base activity knows where fragments go.
        return R.id.ll_container_list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_statistics;
    }


    @Override
    protected void initView() {
        // lin_right (the community filter) starts hidden. Only types 3 to 6 show it again, because
        // only their requests carry a community id.
        findTitleViews();
        lin_right = findViewById(R.id.lin_right);
        tv_community = (TextView) findViewById(R.id.tv_community);
        lin_right.setVisibility(View.GONE);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        // 设置当header悬停在顶端时，ScrollableLayout距离顶部的距离
        scrollableLayout.setTopOffset(0);
        ll_year_month_choose_container = (LinearLayout) findViewById(R.id.ll_year_month_choose_container);
        ll_year_month_choose = (LinearLayout) findViewById(R.id.ll_year_month_choose);
        tv_year_choose = (TextView) findViewById(R.id.tv_year_choose);
        tv_month_chooose = (TextView) findViewById(R.id.tv_month_choose);
        tv_year = (TextView) findViewById(R.id.tv_year);
        iv_arrow_down = (ImageView) findViewById(R.id.iv_arrow_down);
        tv_tag_name = (TextView) findViewById(R.id.tv_tag_name);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        ry_chat1 = (RelativeLayout) findViewById(R.id.ry_chat1);
        ry_chat2 = (RelativeLayout) findViewById(R.id.ry_chat2);
        // Heading texts above the first and second chart; type 8 names them for rentals and sales,
        // and other types blank the first one or leave the layout default.
        tv_chart_type_name = (TextView) findViewById(R.id.tv_chart_type_name);
        tv_chart_type_name2 = (TextView) findViewById(R.id.tv_chart_type_name2);
        // Empty-state picture and text for each chart. onGetData swaps them with the chart
        // whenever a response has no usable shares.
        rel_no_data1 = (ImageView) findViewById(R.id.rl_no_data1);
        tv_no_data1 = (TextView) findViewById(R.id.tv_no_data1);
        rel_no_data2 = (ImageView) findViewById(R.id.rl_no_data2);
        tv_no_data2 = (TextView) findViewById(R.id.tv_no_data2);

        // Styling is applied once here; the setData methods later replace only the data, so these
        // calls must come before the first response.
        initChart();
        initChart2();

        // The fragment receives the same jump_type under the key "jump_type", so the list and the
        // charts describe the same statistic.
        mFragmentAllStatistics = new FragmentAllStatistics();
        Bundle bundle = new Bundle();
        bundle.putInt("jump_type", jump_type);//传递数据
        mFragmentAllStatistics.setArguments(bundle);
        switchFragmentNoBack(mFragmentAllStatistics);
        // Tells HeaderViewPager which content scrolls once the header is pinned; it must follow
        // switchFragmentNoBack so the fragment is already attached.
        scrollableLayout.setCurrentScrollableContainer(mFragmentAllStatistics);
        // Types 7 and 8 show the year/month switch and keep the community filter hidden, because
        // their requests are time based. Type 1 sets only the title, headings and charts, leaving
        // the switch as the layout has it. Type 2, or any value outside 1 and 3 to 8, matches no
        // branch and keeps every layout default.
        if (jump_type == 7) {
            titleName.setText("投诉统计");
            lin_right.setVisibility(View.GONE);
            ll_year_month_choose_container.setVisibility(View.VISIBLE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.GONE);
            // A blank heading removes the caption over the single chart, since chart2 is hidden
            // here.
            tv_chart_type_name.setText("");
            tv_tag_name.setText("小区名称");
            tv_tag1.setText("已处理");
            tv_tag2.setText("未处理");
            // Complaints list two columns only, so the last three headings are hidden rather than
            // left blank.
            tv_tag3.setVisibility(View.GONE);
            tv_tag4.setVisibility(View.GONE);
            tv_tag5.setVisibility(View.GONE);
        } else if (jump_type == 8) {
            titleName.setText("租售房统计");
            lin_right.setVisibility(View.GONE);
            ll_year_month_choose_container.setVisibility(View.VISIBLE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.VISIBLE);
            tv_chart_type_name.setText("租房统计");
            tv_chart_type_name2.setText("售房统计");

            tv_tag_name.setText("经纪人");
            tv_tag1.setText("已出租");
            tv_tag2.setText("未出租");
            tv_tag3.setText("已出售");
            tv_tag4.setText("未出售");
            tv_tag5.setVisibility(View.GONE);
        } else if (jump_type == 1) {
            titleName.setText("工单统计");
            tv_tag_name.setText("小区名称");
            tv_tag1.setText("待服务");
            tv_tag2.setText("服务中");
            tv_tag3.setText("待收款");
            tv_tag4.setText("已完成");
            tv_tag5.setText("已取消");
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.VISIBLE);
        } else if (jump_type == 3) {
            titleName.setText("品质统计");
            lin_right.setVisibility(View.VISIBLE);
            ll_year_month_choose_container.setVisibility(View.GONE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.GONE);
            tv_chart_type_name.setText("");
            tv_tag_name.setText("日期");
            tv_tag1.setText("已完成");
            tv_tag2.setText("已过期");
            tv_tag3.setVisibility(View.GONE);
            tv_tag4.setVisibility(View.GONE);
            tv_tag5.setVisibility(View.GONE);
        } else if (jump_type == 4) {
            // Inspection uses three columns; the second heading marks missed inspections.
            titleName.setText("巡检统计");
            lin_right.setVisibility(View.VISIBLE);
            ll_year_month_choose_container.setVisibility(View.GONE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.GONE);
            tv_chart_type_name.setText("");
            tv_tag_name.setText("日期");
            tv_tag1.setText("已完成");
            tv_tag2.setText("旷检");
            tv_tag3.setText("已取消");
            tv_tag4.setVisibility(View.GONE);
            tv_tag5.setVisibility(View.GONE);
        } else if (jump_type == 5) {
            // Patrol/cleaning tasks share the layout of inspection (type 4) and differ only in
            // title and the missed-patrol heading.
            titleName.setText("巡更保洁任务");
            lin_right.setVisibility(View.VISIBLE);
            ll_year_month_choose_container.setVisibility(View.GONE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.GONE);
            tv_chart_type_name.setText("");
            tv_tag_name.setText("日期");
            tv_tag1.setText("已完成");
            tv_tag2.setText("旷巡");
            tv_tag3.setText("已取消");
            tv_tag4.setVisibility(View.GONE);
            tv_tag5.setVisibility(View.GONE);

        } else if (jump_type == 6) {
            // Maintenance mirrors quality (type 3) in layout, with an overdue column instead of
            // expired.
            titleName.setText("保养统计");
            lin_right.setVisibility(View.VISIBLE);
            ll_year_month_choose_container.setVisibility(View.GONE);
            ry_chat1.setVisibility(View.VISIBLE);
            ry_chat2.setVisibility(View.GONE);
            tv_chart_type_name.setText("");
            tv_tag_name.setText("日期");
            tv_tag1.setText("已完成");
            tv_tag2.setText("已逾期");
            tv_tag3.setVisibility(View.GONE);
            tv_tag4.setVisibility(View.GONE);
            tv_tag5.setVisibility(View.GONE);

        }

    }

    /**
     * Sets the look of the first donut: no description, a white 45% hole and a legend that wraps
     * at the bottom. Slice data is attached later by setDataChart.
     */
    private void initChart() {

        chart = findViewById(R.id.chart);

        // Fonts are read from the assets folder by file name; createFromAsset throws if a file is
        // missing, so these names must match the bundled files.
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        tfBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        // In percent mode, drawn values are each slice's share of the data set total rather than
        // its raw value; PercentFormatter then adds the percent sign.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        // Extra padding around the pie, in the order left, top, right, bottom, leaves room at the
        // sides and none at the bottom, where the legend sits.
        chart.setExtraOffsets(18.f, 10.f, 18.f, 0.f);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText("");

        // The hole and the transparent circle have the same radius (45% of the pie), so no
        // translucent ring shows around the white hole.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(225);

        chart.setHoleRadius(45f);
        chart.setTransparentCircleRadius(45f);

        chart.setDrawCenterText(true);

        // Angle 90 places the first slice at the bottom of the pie instead of the default top, and
        // the user can spin the chart by dragging.
        chart.setRotationAngle(90f);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // Both callbacks are empty, so tapping a slice only pushes it out by the selection shift;
        // nothing else in the screen reacts.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The legend is where users read each slice's name and percentage (for example "已完成
        // 50.0%"), because entry labels and drawn values are both turned off.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // 15 units between legend items horizontally and none vertically; word wrap lets long
        // legends break onto several lines instead of running off the edge.
        l.setXEntrySpace(15f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);
        l.setTextSize(13f);
        l.setTextColor(Color.parseColor("#666666"));
        l.setWordWrapEnabled(true);


        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        // Entry labels are turned off, so the label colour and size set just above take effect
        // only if they are turned back on.
        chart.setDrawEntryLabels(false);
    }

    /**
     * Same setup as initChart but for chart2; a style change made to one chart has to be repeated
     * here for the two donuts to stay alike.
     */
    private void initChart2() {

        chart2 = findViewById(R.id.chart2);

        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        tfBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);
        chart2.setExtraOffsets(18.f, 10.f, 18.f, 0.f);

        chart2.setDragDecelerationFrictionCoef(0.95f);

        chart2.setCenterText("");

        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);

        chart2.setTransparentCircleColor(Color.WHITE);
        chart2.setTransparentCircleAlpha(225);

        chart2.setHoleRadius(45f);
        chart2.setTransparentCircleRadius(45f);

        chart2.setDrawCenterText(true);
        chart2.setRotationAngle(90f);
        chart2.setRotationEnabled(true);
        chart2.setHighlightPerTapEnabled(true);

        chart2.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        Legend l = chart2.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(15f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);
        l.setTextSize(13f);
        l.setTextColor(Color.parseColor("#666666"));
        l.setWordWrapEnabled(true);


        // entry label styling
        chart2.setEntryLabelColor(Color.WHITE);
        chart2.setEntryLabelTextSize(12f);
        chart2.setDrawEntryLabels(false);
    }

    @Override
    protected void initData() {
        // The presenter must exist before requestData, which calls presenter.getData. The loading
        // dialog shown here is closed by hideDialog at the start of onGetData.
        presenter = new StatisticsPresenter(this, this);
        showDialog(smallDialog);
        requestData();
    }

    /**
     * Turns mDatas_chart into one slice per item, using getPersent as the size and getName as the
     * legend text, then replaces chart's data and animates it.
     */
    private void setDataChart() {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < mDatas_chart.size(); i++) {
            // A star drawable is attached to every entry, but setDrawIcons(false) below keeps it
            // from being drawn.
            entries.add(new PieEntry(mDatas_chart.get(i).getPersent(), mDatas_chart.get(i).getName(), getResources().getDrawable(R.drawable.star)));

        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(2f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        // A tapped slice moves 5 units outward; the 2-unit slice space keeps thin gaps between
        // slices.
        dataSet.setSelectionShift(5f);

        // Colours are applied to slices in list order, cycling when there are more slices than
        // colours. Type 7 gets blue for 已处理 and orange for 未处理. Types 3 and 6 give their four
        // slices 待开始, 进行中, 已完成 and 已过期/已逾期 blue, green, light blue and orange. Type 1 gives its
        // five slices blue, orange, light blue, green and yellow.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        //投诉统计、租售房统计
        if (jump_type == 7 || jump_type == 8) {
            colors.add(Color.parseColor("#3096FA"));
            colors.add(Color.parseColor("#FF8800"));
            colors.add(Color.parseColor("#7ED320"));
        } else if (jump_type == 6 || jump_type == 3) {
            colors.add(Color.parseColor("#3096FA"));
            colors.add(Color.parseColor("#7ED320"));
            colors.add(Color.parseColor("#70C1FF"));
            colors.add(Color.parseColor("#FF8800"));
            colors.add(Color.parseColor("#FFBB00"));
        } else {
            colors.add(Color.parseColor("#3096FA"));
            colors.add(Color.parseColor("#FF8800"));
            colors.add(Color.parseColor("#70C1FF"));
            colors.add(Color.parseColor("#7ED320"));
            colors.add(Color.parseColor("#FFBB00"));
        }

        dataSet.setColors(colors);

        //饼图上的百分比数字隐藏
        dataSet.setDrawValues(false);

        // 设置连接线的位置和长度
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        // These line settings only matter if values are drawn outside the slices, which
        // setDrawValues(false) above currently prevents.
        dataSet.setValueLinePart1Length(0.7f);
        dataSet.setValueLinePart2Length(.2f);
        // 设置连接线的颜色自动匹配成与其相同的颜色
        dataSet.setUsingSliceColorAsValueLineColor(true);

        // The formatter is bound to chart so it follows that chart's percent mode; like the text
        // size, colour and typeface, it shows only if values are drawn again.
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(12f);

        data.setValueTextColor(getResources().getColor(R.color.text_color));
        data.setValueTypeface(tfRegular);

        // After new data is set, old highlights are cleared, because a highlighted index from the
        // previous response may point to a different slice or none at all.
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        // invalidate redraws with the new data, and animateY then grows the slices in over 1400 ms
        // with ease-in-out.
        chart.invalidate();
        chart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Counterpart of setDataChart for chart2 and mDatas_chart2. Its colour choice has no case for
     * types 3 and 6, whose screens hide chart2.
     */
    private void setDataChart2() {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < mDatas_chart2.size(); i++) {
            entries.add(new PieEntry(mDatas_chart2.get(i).getPersent(), mDatas_chart2.get(i).getName(), getResources().getDrawable(R.drawable.star)));

        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(2f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        //投诉统计、租售房统计
        if (jump_type == 7 || jump_type == 8) {
            colors.add(Color.parseColor("#3096FA"));
            colors.add(Color.parseColor("#FF8800"));
            colors.add(Color.parseColor("#7ED320"));
        } else {
            colors.add(Color.parseColor("#3096FA"));
            colors.add(Color.parseColor("#FF8800"));
            colors.add(Color.parseColor("#70C1FF"));
            colors.add(Color.parseColor("#7ED320"));
            colors.add(Color.parseColor("#FFBB00"));
        }

        dataSet.setColors(colors);

        //饼图上的百分比数字隐藏
        dataSet.setDrawValues(false);

        // 设置连接线的位置和长度
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.7f);
        dataSet.setValueLinePart2Length(.2f);
        // 设置连接线的颜色自动匹配成与其相同的颜色
        dataSet.setUsingSliceColorAsValueLineColor(true);

        PieData data = new PieData(dataSet);
        // Bound to chart2, not chart, so the formatter reads the percent mode of the chart it
        // labels.
        data.setValueFormatter(new PercentFormatter(chart2));
        data.setValueTextSize(12f);

        data.setValueTextColor(getResources().getColor(R.color.text_color));
        data.setValueTypeface(tfRegular);

        chart2.setData(data);

        // undo all highlights
        chart2.highlightValues(null);

        chart2.invalidate();
        chart2.animateY(1400, Easing.EaseInOutQuad);
    }

    @Override
    protected void initListener() {
        tv_year_choose.setOnClickListener(this);
        tv_month_chooose.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        iv_arrow_down.setOnClickListener(this);
        lin_right.setOnClickListener(this);
    }

    @Override
    protected void initIntentData() {
        // With no extra present, the screen falls back to type 1, the work order statistics.
        jump_type = getIntent().getIntExtra("jump_type", 1);
    }

    /**
     * Read by requestData to choose the "type" parameter, by toggle to style the buttons, and
     * handed to the dialog as its mode.
     */
    private int choose_type = 1;//1表示选择年，2表示选择月
    /**
     * Both start from the device clock when the activity is built. The month is stored 1-based
     * because Calendar.MONTH counts from 0, so January is read as 0 and stored as "1".
     */
    private String choose_year = Calendar.getInstance().get(Calendar.YEAR) + "";
    private String choose_month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "";
    /**
     * Values handled in this file, by their titles: 1 work orders, 3 quality, 4 inspection, 5
     * patrol/cleaning tasks, 6 maintenance, 7 complaints, 8 rentals and sales. Value 2 sends no
     * request.
     */
    private int jump_type = 1;
    /**
     * Placeholders paired with chart and chart2; they are visible exactly when the matching chart
     * is hidden.
     */
    private ImageView rel_no_data1;
    private TextView tv_no_data1;
    private ImageView rel_no_data2;
    private TextView tv_no_data2;
    TextView tv_chart_type_name;
    TextView tv_chart_type_name2;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Month mode restyles the buttons and reloads at once with the stored choose_month,
            // then tells an existing dialog to list months next time it opens. The label pairs the
            // current clock year with choose_month; with month "3" it reads "<this year>年3月".
            case R.id.tv_month_choose:
                choose_type = 2;//2表示选择月
                toggle();
                showDialog(smallDialog);
                requestData();
                if (dialog != null) {
                    dialog.setChooseType(choose_type);
                }
                tv_year.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + choose_month + "月");
                break;
            // Year mode follows the same steps; the label shows only choose_year, for example
            // "<year>年".
            case R.id.tv_year_choose:
                choose_type = 1;//1表示选择年
                toggle();
                showDialog(smallDialog);
                requestData();
                if (dialog != null) {
                    dialog.setChooseType(choose_type);
                }
                tv_year.setText(choose_year + "年");
                break;
            // The year label and the arrow act as one toggle: a tap while the dialog is open
            // closes it, otherwise it is opened or created.
            case R.id.tv_year:
            case R.id.iv_arrow_down:

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    showTimeDialog();
                }

                break;
            case R.id.lin_right:
                // The picker is started for a result with the extras "jump_type" = "1" and
                // "isShowTitle" = true; the chosen community arrives in onActivityResult under
                // REQUEST_COMMUNITY.
                Intent intent = new Intent(mContext, SelectCommunityActivity.class);
                intent.putExtra("jump_type", "1");
                intent.putExtra("isShowTitle", true);
                startActivityForResult(intent, REQUEST_COMMUNITY);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the reusable time dialog, building it on first use, and turns the arrow upward while
     * it is open.
     */
    private void showTimeDialog() {
        if (dialog != null) {
            dialog.show();
            iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_up);
        } else {
            //给dialog设置位置
            int marginTop = DeviceUtils.dip2px(this, 48) + ll_year_month_choose.getHeight() + TDevice.getStatuBarHeight(this);
            // Both stored strings are parsed to numbers; the month goes to the dialog minus one,
            // so a stored "3" is passed as 2.
            int month = Integer.parseInt(choose_month);
            int year = Integer.parseInt(choose_year);
            dialog = new StatisticsTimeChooseDialog(this, choose_type, marginTop, this, month - 1, year);
            dialog.show();
            iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_up);
            // The dismiss listener is added once, at creation, and stays with the reused dialog,
            // so every later close also turns the arrow back down.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    iv_arrow_down.setImageResource(R.mipmap.ic_time_choose_down);
                }
            });
        }
    }

    /**
     * Set in initData; requestData and every reload depend on it being set first.
     */
    private StatisticsPresenter presenter;

    /**
     * Builds the request for the current jump_type. For types 1, 7 and 8, year mode sends type "2"
     * with time_str "Y-1" for chosen year Y. Month mode sends type "1" with time_str "<current
     * year>-M", where M is not zero-padded, so July gives "-7". Types 3 to 6 send only an optional
     * c_id.
     */
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();

        if (jump_type == 1) {//工单统计
            if (choose_type == 1) {
                map.put("type", "2");//1月2年
                map.put("time_str", choose_year + "-1");
            } else {
                map.put("type", "1");//1月2年
                map.put("time_str", Calendar.getInstance().get(Calendar.YEAR) + "-" + choose_month);
            }
            presenter.getData(map, jump_type);

        } else if (jump_type == 2) {

        } else if (jump_type == 3 || jump_type == 4 || jump_type == 5 || jump_type == 6) {//品质、巡检、巡更保洁、保养统计

            // Until a community is picked, community_id has no value and the map is sent without
            // c_id.
            if (!NullUtil.isStringEmpty(community_id)) {
                map.put("c_id", community_id);
            }
            presenter.getData(map, jump_type);

        } else if (jump_type == 7) {//投诉统计
            if (choose_type == 1) {
                map.put("type", "2");//1月2年
                map.put("time_str", choose_year + "-1");
            } else {
                map.put("type", "1");//1月2年
                map.put("time_str", Calendar.getInstance().get(Calendar.YEAR) + "-" + choose_month);
            }
            presenter.getData(map, jump_type);


        } else if (jump_type == 8) {//租售房统计
            if (choose_type == 1) {
                map.put("type", "2");//1月2年
                map.put("time_str", choose_year + "-1");
            } else {
                map.put("type", "1");//1月2年
                map.put("time_str", Calendar.getInstance().get(Calendar.YEAR) + "-" + choose_month);
            }
            presenter.getData(map, jump_type);
        }

    }


    /**
     * Must run after choose_type changes. The selected mode gets white text on the rounded blue
     * background, and the other button gets blue text on a transparent background.
     */
    private void toggle() {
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
        //月
        if (type != 1) {
            choose_month = value;
            tv_year.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + choose_month + "月");
            showDialog(smallDialog);
            requestData();
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            choose_year = value;
            tv_year.setText(choose_year + "年");
            showDialog(smallDialog);
            requestData();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onGetData(int status, ModelStatisticsBean data, String msg, int fragmentJumpType1) {
        // The loading dialog is hidden before any branching, so it closes on success and on
        // failure alike.
        hideDialog(smallDialog);
        if (status == 1) {
            if (data != null) {

                /*************工单统计*************/
                if (fragmentJumpType1 == 1) {
                    // Work orders fill both charts, chart from selfuse and chart2 from publicX.
                    // Each share is a fraction scaled by 100: getWait 0.3333 gives a slice of
                    // 33.33 labelled "待服务 33.33%". Only a null bean shows the placeholder; unlike
                    // types 3 to 8, a bean whose shares are all zero is still drawn.
                    ModelStatisticsBean.PersentBean selfuse = data.getSelfuse();
                    if (selfuse != null) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(selfuse.getWait() * 100, "待服务 " + setFloat(selfuse.getWait() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(selfuse.getService() * 100, "服务中 " + setFloat(selfuse.getService() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(selfuse.getOver() * 100, "已完成 " + setFloat(selfuse.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(selfuse.getPayment() * 100, "待收款 " + setFloat(selfuse.getPayment() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(selfuse.getCancel() * 100, "已取消 " + setFloat(selfuse.getCancel() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }

                    ModelStatisticsBean.PersentBean publicX = data.getPublicX();
                    if (publicX != null) {
                        rel_no_data2.setVisibility(View.GONE);
                        tv_no_data2.setVisibility(View.GONE);
                        chart2.setVisibility(View.VISIBLE);
                        mDatas_chart2.clear();
                        mDatas_chart2.add(new ModelStatisticPie(publicX.getWait() * 100, "待服务 " + setFloat(publicX.getWait() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(publicX.getService() * 100, "服务中 " + setFloat(publicX.getService() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(publicX.getOver() * 100, "已完成 " + setFloat(publicX.getOver() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(publicX.getPayment() * 100, "待收款 " + setFloat(publicX.getPayment() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(publicX.getCancel() * 100, "已取消 " + setFloat(publicX.getCancel() * 100) + "%"));
                        setDataChart2();
                    } else {
                        rel_no_data2.setVisibility(View.VISIBLE);
                        tv_no_data2.setVisibility(View.VISIBLE);
                        chart2.setVisibility(View.GONE);
                    }
                    // The list goes to the fragment whichever way the charts were resolved.
                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);
                } else if (fragmentJumpType1 == 2) {


                    /*************品质统计*************/
                } else if (fragmentJumpType1 == 3) {
                    // The chart is drawn only when pic exists and at least one of its four shares
                    // is non-zero; otherwise the placeholder is shown. Type 6 below uses the same
                    // four getters and differs only in the last label.
                    ModelStatisticsBean.PersentBean pic = data.getPic();
                    if (pic != null && (pic.getWait() != 0 || pic.getService() != 0 || pic.getOver() != 0 || pic.getOverdue() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(pic.getWait() * 100, "待开始 " + setFloat(pic.getWait() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getService() * 100, "进行中 " + setFloat(pic.getService() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOver() * 100, "已完成 " + setFloat(pic.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOverdue() * 100, "已过期 " + setFloat(pic.getOverdue() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }
                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                    /*************巡检统计*************/
                } else if (fragmentJumpType1 == 4) {
                    // Inspection and patrol (type 5) build five slices, adding cancelled and
                    // missed; the missed slice is labelled 旷检 here and 旷巡 for type 5.
                    ModelStatisticsBean.PersentBean pic = data.getPic();
                    if (pic != null && (pic.getWait() != 0 || pic.getService() != 0 || pic.getOver() != 0 || pic.getCancel() != 0 || pic.getMiss() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(pic.getWait() * 100, "待开始 " + setFloat(pic.getWait() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getService() * 100, "进行中 " + setFloat(pic.getService() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOver() * 100, "已完成 " + setFloat(pic.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getCancel() * 100, "已取消 " + setFloat(pic.getCancel() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getMiss() * 100, "旷检 " + setFloat(pic.getMiss() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }
                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                    /*************巡更保洁任务*************/
                } else if (fragmentJumpType1 == 5) {

                    ModelStatisticsBean.PersentBean pic = data.getPic();
                    if (pic != null && (pic.getWait() != 0 || pic.getService() != 0 || pic.getOver() != 0 || pic.getCancel() != 0 || pic.getMiss() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(pic.getWait() * 100, "待开始 " + setFloat(pic.getWait() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getService() * 100, "进行中 " + setFloat(pic.getService() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOver() * 100, "已完成 " + setFloat(pic.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getCancel() * 100, "已取消 " + setFloat(pic.getCancel() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getMiss() * 100, "旷巡 " + setFloat(pic.getMiss() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }
                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                    /*************保养统计*************/
                } else if (fragmentJumpType1 == 6) {
                    // getOverdue is labelled 已逾期 here, where type 3 labels the same getter 已过期.
                    ModelStatisticsBean.PersentBean pic = data.getPic();
                    if (pic != null && (pic.getWait() != 0 || pic.getService() != 0 || pic.getOver() != 0 || pic.getOverdue() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(pic.getWait() * 100, "待开始 " + setFloat(pic.getWait() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getService() * 100, "进行中 " + setFloat(pic.getService() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOver() * 100, "已完成 " + setFloat(pic.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getOverdue() * 100, "已逾期 " + setFloat(pic.getOverdue() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }

                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                    /*************投诉统计*************/
                } else if (fragmentJumpType1 == 7) {

                    // Complaints show two slices, handled and unhandled, and need at least one of
                    // them to be non-zero.
                    ModelStatisticsBean.PersentBean pic = data.getPic();
                    if (pic != null && (pic.getSolve() != 0 || pic.getNosolve() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(pic.getSolve() * 100, "已处理 " + setFloat(pic.getSolve() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(pic.getNosolve() * 100, "未处理 " + setFloat(pic.getNosolve() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }


                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                    /*************租售房统计*************/
                } else if (fragmentJumpType1 == 8) {


                    // Rentals go to the first chart, and sales to the second from getSell. Each
                    // has three slices in the order noaudit, over, audit, labelled 未审核, then
                    // 已出租/已出售, then 未出租/未出售. Each chart falls back to its placeholder on its own
                    // when its bean is null or all zero.
                    ModelStatisticsBean.LeaseBean lease = data.getLease();
                    if (lease != null && (lease.getNoaudit() != 0 || lease.getOver() != 0 || lease.getAudit() != 0)) {
                        rel_no_data1.setVisibility(View.GONE);
                        tv_no_data1.setVisibility(View.GONE);
                        chart.setVisibility(View.VISIBLE);
                        mDatas_chart.clear();
                        mDatas_chart.add(new ModelStatisticPie(lease.getNoaudit() * 100, "未审核 " + setFloat(lease.getNoaudit() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(lease.getOver() * 100, "已出租 " + setFloat(lease.getOver() * 100) + "%"));
                        mDatas_chart.add(new ModelStatisticPie(lease.getAudit() * 100, "未出租 " + setFloat(lease.getAudit() * 100) + "%"));
                        setDataChart();
                    } else {
                        chart.setVisibility(View.GONE);
                        rel_no_data1.setVisibility(View.VISIBLE);
                        tv_no_data1.setVisibility(View.VISIBLE);
                    }

                    ModelStatisticsBean.SellBean sell = data.getSell();
                    if (sell != null && (sell.getNoaudit() != 0 || sell.getOver() != 0 || sell.getAudit() != 0)) {
                        rel_no_data2.setVisibility(View.GONE);
                        tv_no_data2.setVisibility(View.GONE);
                        chart2.setVisibility(View.VISIBLE);
                        mDatas_chart2.clear();
                        mDatas_chart2.add(new ModelStatisticPie(sell.getNoaudit() * 100, "未审核 " + setFloat(sell.getNoaudit() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(sell.getOver() * 100, "已出售 " + setFloat(sell.getOver() * 100) + "%"));
                        mDatas_chart2.add(new ModelStatisticPie(sell.getAudit() * 100, "未出售 " + setFloat(sell.getAudit() * 100) + "%"));
                        setDataChart2();
                    } else {
                        rel_no_data2.setVisibility(View.VISIBLE);
                        tv_no_data2.setVisibility(View.VISIBLE);
                        chart2.setVisibility(View.GONE);
                    }

                    List<ModelStatisticList> list = data.getList();
                    mFragmentAllStatistics.notifyData(list);

                }


            } else {
                // Status 1 with a null body still shows the server message, the same way a failed
                // status does.
                ToastUtils.showShort(mContext, msg);
            }
        } else {
            ToastUtils.showShort(mContext, msg);
        }
    }

    /**
     * Rounds to two decimals, half up, starting from the float's exact binary value widened to
     * double. 66.666664f becomes 66.67, and 12.345f, stored slightly above 12.345, becomes 12.35.
     * NaN or infinite input makes the BigDecimal constructor throw NumberFormatException.
     */
    private float setFloat(float percent) {
        BigDecimal bd = new BigDecimal(percent);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Current community filter as a string; compared in onActivityResult and read by requestData
     * for types 3 to 6.
     */
    private String community_id = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            //所选小区
            if (requestCode == REQUEST_COMMUNITY) {
                GroupMemberBean communityBean = (GroupMemberBean) data.getSerializableExtra("community");
                // Both sides are compared as strings, so "" + getId() works whatever type the id
                // has.
                if (!("" + communityBean.getId()).equals(community_id)) {
                    community_id = communityBean.getId() + "";
                    // The name is trimmed for display; appending "" does not change the text.
                    tv_community.setText(communityBean.getName().trim() + "");
                    //加载数据
                    requestData();
                }
            }
        }
    }


}
