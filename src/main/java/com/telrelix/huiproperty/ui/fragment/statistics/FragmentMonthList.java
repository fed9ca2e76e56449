/*
 * Monthly fee statistics for one year and community: a header with year arrows, a bar chart with
 * one bar per month, and that month's totals, above a list of fee rows. initData builds the
 * presenter and asks getFeeBarMonth for the bars of year_commit. onGetDataTitleMonth stores them
 * and draws the chart, then highlights month highlight_index. That highlight fires
 * onValueSelected, which asks getFeeListData for that month, and onGetDataTitle fills the totals
 * and rows. The order matters: the loading dialog shown for the bars is hidden only by that later
 * list result, or by an error.
 */
package com.telrelix.huiproperty.ui.fragment.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.model.ModelFeeStatisticsBean;
import com.telrelix.huiproperty.model.ModelStatisticList;
import com.telrelix.huiproperty.ui.adapter.AdapterMonthList;
import com.telrelix.huiproperty.ui.fragment.statistics.presenter.IStatisticsFeeInterface;
import com.telrelix.huiproperty.ui.fragment.statistics.presenter.RequestFeeStatisticsPresenter;
import com.telrelix.huiproperty.ui.fragment.statistics.utils.MyValueFormatter;
import com.telrelix.huiproperty.ui.statistics.FeeStatisticsActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FragmentMonthList extends FragmentStatisticsBaseList implements
        OnChartValueSelectedListener, View.OnClickListener, IStatisticsFeeInterface {

    protected ListView mListview;
    List<ModelStatisticList> mDatas = new ArrayList<>();
    /**
     * One bean per bar, in order: element i is drawn at x = i + 1, so month x reads element x - 1.
     */
    List<ModelFeeStatisticsBean> mDatas_month = new ArrayList<>();
    private View headerView;
    private FrameLayout fl_left;
    private FrameLayout fl_right;
    /**
     * 图表
     */
    private BarChart chart;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private TextView tv_year;
    /**
     * Starts at the current year and is sent as time_str. The year arrows change it.
     */
    private String year_commit = "" + Calendar.getInstance().get(Calendar.YEAR);
    private String community_id = "";
    private AdapterMonthList adapter;
    private TextView tv_fee_title_total;
    private TextView tv_fee_price_total;
    private TextView tv_qianjiao_price_total;
    private TextView tv_weijiao_price_total;
    private TextView tv_yijiao_price_total;

    @Override
    public void initView(View view) {
        mListview = (ListView) view.findViewById(R.id.listview);
        // Inflated without a parent and added as a ListView header, so it scrolls away with the
        // rows and shifts item positions by one.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.month_list_header, null);
        initHeader();
        mListview.addHeaderView(headerView);
        adapter = new AdapterMonthList(mActivity, R.layout.item_month_list, mDatas);
        mListview.setAdapter(adapter);
    }

    private void initHeader() {
        LinearLayout ll_year_choose = (LinearLayout) headerView.findViewById(R.id.ll_year_choose);
        fl_left = (FrameLayout) headerView.findViewById(R.id.fl_left);
        fl_right = (FrameLayout) headerView.findViewById(R.id.fl_right);
        tv_year = (TextView) headerView.findViewById(R.id.tv_year);
        tv_year.setText(year_commit);
        tfRegular = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(mActivity.getAssets(), "OpenSans-Light.ttf");
        chart = (BarChart) headerView.findViewById(R.id.chart);
        // Stays invisible until the first successful bar result in onGetDataTitleMonth.
        chart.setVisibility(View.INVISIBLE);
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setDragEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        // Starts the chart magnified 1.5 times horizontally, so not every month fits at once. Drag
        // is on and scaling is off, so the user can scroll but not zoom.
        chart.zoom(1.5f, 1.0f, 0f, 0f);
        // month labels with a leading zero for 1-9
        ValueFormatter xAxisFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Drops the fraction and pads 1 to 9 with a zero, so x 3.0 becomes "03" while 10
                // to 12 and any other value pass through as plain integers.
                StringBuffer sbf = new StringBuffer();
                sbf.append((int) value);
                if ("1".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("01");
                } else if ("2".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("02");
                } else if ("3".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("03");
                } else if ("4".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("04");
                } else if ("5".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("05");
                } else if ("6".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("06");
                } else if ("7".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("07");
                } else if ("8".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("08");
                } else if ("9".equals(sbf.toString())) {
                    sbf = new StringBuffer();
                    sbf.append("09");
                }
                return sbf.toString();
            }
        };

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(tfLight);
        xAxis.setDrawGridLines(false);
        // Without a granularity of 1, zooming could place labels at fractional x values, which the
        // formatter would truncate into repeated months.
        xAxis.setGranularity(1f); // one label per month
        xAxis.setLabelCount(7, false);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setTextColor(Color.parseColor("#ffffff"));
        xAxis.setGridColor(Color.parseColor("#59ABFB"));
        xAxis.setAxisLineColor(mActivity.getResources().getColor(R.color.transparents));

        // Passes values straight to the default formatting. Both y axes are disabled below.
        ValueFormatter custom = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return super.getFormattedValue(value, axis);

            }
        };

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setTypeface(tfLight);
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        // A zero floor keeps bars growing from the baseline even when every value is large, and
        // the 15 percent top space leaves room above the tallest bar.
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setTypeface(tfLight);
        rightAxis.setLabelCount(8, false);
        rightAxis.setValueFormatter(custom);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setTextColor(Color.BLUE);
        l.setXOffset(5f);
        l.setXEntrySpace(4f);

        // The legend is configured but then hidden, so none of its settings show.
        l.setEnabled(false);

        tv_fee_title_total = (TextView) headerView.findViewById(R.id.tv_fee_title);
        tv_fee_price_total = (TextView) headerView.findViewById(R.id.tv_fee_price);
        tv_yijiao_price_total = (TextView) headerView.findViewById(R.id.tv_yijiao_price);
        tv_weijiao_price_total = (TextView) headerView.findViewById(R.id.tv_weijiao_price);
        tv_qianjiao_price_total = (TextView) headerView.findViewById(R.id.tv_qianjiao_price);
    }


    /**
     * Builds entries at x = 1, 2, ... n from mDatas_month. With 12 beans the bars run from x 1 to
     * 12 and bar 5 holds element 4's total price. On later calls the existing data set is refilled
     * and both data and chart are told about the change, so colours and sizes set the first time
     * are kept.
     */
    private void setBarChatData() {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (float i = 1; i < mDatas_month.size() + 1; i++) {
            float val = mDatas_month.get((int) i - 1).getTotal_price();
            values.add(new BarEntry(i, val));
        }
        BarDataSet set1;
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(values, "图例");
            set1.setDrawIcons(false);

            // Every start and end colour is the same, so the five gradients paint flat bars alike.
            int startColor1 = Color.parseColor("#59ABFB");
            int startColor2 = Color.parseColor("#59ABFB");
            int startColor3 = Color.parseColor("#59ABFB");
            int startColor4 = Color.parseColor("#59ABFB");
            int startColor5 = Color.parseColor("#59ABFB");
            int endColor1 = Color.parseColor("#59ABFB");
            int endColor2 = Color.parseColor("#59ABFB");
            int endColor3 = Color.parseColor("#59ABFB");
            int endColor4 = Color.parseColor("#59ABFB");
            int endColor5 = Color.parseColor("#59ABFB");

            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(startColor1, endColor1));
            gradientColors.add(new GradientColor(startColor2, endColor2));
            gradientColors.add(new GradientColor(startColor3, endColor3));
            gradientColors.add(new GradientColor(startColor4, endColor4));
            gradientColors.add(new GradientColor(startColor5, endColor5));

            set1.setGradientColors(gradientColors);
            set1.setHighLightColor(mActivity.getResources().getColor(R.color.white));
            set1.setHighLightAlpha(230);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTypeface(tfLight);
            // Each bar takes 0.7 of one x unit, leaving a 0.3 gap between neighbours.
            data.setBarWidth(0.7f);
            data.setValueFormatter(new MyValueFormatter(""));
            data.setValueTextColor(mActivity.getResources().getColor(R.color.white));
            // Values are not drawn on bars, so the value text size, colour and formatter above
            // have no visible effect while this stays false.
            data.setDrawValues(false);
            chart.setData(data);
        }
        // This two-argument form notifies the listener, so it triggers onValueSelected and the
        // month list request. If the month has no bar, onNothingSelected runs instead.
        chart.highlightValue(highlight_index, 0);
        chart.invalidate();
        chart.animateY(1000);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_month_list;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {
        fl_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows report id -1 through the ListView's header wrapper, so taps on the
                // chart header are ignored. Data rows use their id as an index into mDatas.
                if (id < 0) {
                    return;
                }
                Intent intent = new Intent(mActivity, FeeStatisticsActivity.class);
                intent.putExtra("choose_type", 2);
                intent.putExtra("year", year_commit);
                intent.putExtra("month", highlight_index + "");
                intent.putExtra("model", mDatas.get((int) id));
                // Relies on mDatas_month having at least highlight_index entries, the same
                // assumption onValueSelected makes.
                intent.putExtra("time_str", mDatas_month.get(highlight_index - 1).getMonth()+"");
                intent.putExtra("community_id", community_id + "");
                startActivity(intent);

            }
        });
    }

    private RequestFeeStatisticsPresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike FragmentAllList, the first request goes out immediately, with an empty
        // community_id, which requestData leaves out of the map.
        presenter = new RequestFeeStatisticsPresenter(mActivity, this);
        showDialog(smallDialog);
        requestData();

    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("time_str", year_commit);
        if (!(NullUtil.isStringEmpty(community_id))) {
            map.put("community_id", community_id);
        }
        if (presenter != null) {
            presenter.getFeeBarMonth(1, map);
        }
    }

    /**
     * Calendar.MONTH counts from 0, so March gives 2 and this holds 3, matching the 1-based bar x
     * values.
     */
    private int highlight_index = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Bars sit at whole x values, so the cast gives the month index used for both the title
        // and the list lookup.
        highlight_index = (int) h.getX();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        // Sends the month value held by the selected bean, not the bar index, as time_str.
        map.put("time_str", mDatas_month.get(highlight_index - 1).getMonth() + "");
        if (!(NullUtil.isStringEmpty(community_id))) {
            map.put("community_id", community_id);
        }
        showDialog(smallDialog);
        presenter.getFeeListData(1, map);
    }

    @Override
    public void onNothingSelected() {
        // Restores the last month's highlight without notifying, so tapping empty space neither
        // clears the selection nor sends another request.
        chart.highlightValue(highlight_index, 0, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                int i = Integer.parseInt(tv_year.getText().toString());
                i -= 1;
                // year_commit must change before requestData, which reads it. highlight_index is
                // kept, so the same month is reselected in the new year.
                year_commit = "" + i;
                tv_year.setText("" + i);
                showDialog(smallDialog);
                requestData();
                break;
            case R.id.fl_right:
                int j = Integer.parseInt(tv_year.getText().toString());
                j += 1;
                year_commit = "" + j;
                tv_year.setText("" + j);
                showDialog(smallDialog);
                requestData();
                break;
        }
    }

    @Override
    public void refresh(String community_id) {
        // Chart and list are non-null only after initView, so a refresh arriving earlier is
        // dropped, not queued.
        if (chart != null) {
            if (mListview != null) {
                // Only a different community triggers a request. With the initial empty id,
                // refresh("") does nothing.
                if (!this.community_id.equals(community_id)) {
                    this.community_id = community_id;
                    showDialog(smallDialog);
                    requestData();
                }
            }
        }

    }

    @Override
    public void onGetDataTitle(int state, ModelFeeStatisticsBean data, String msg, int totals) {
        hideDialog(smallDialog);
        if (state == 1) {
            if (data != null) {
                if (data.getBillMonth() != null) {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    df.setRoundingMode(RoundingMode.HALF_DOWN);
                    ModelFeeStatisticsBean.BillMonthBean bean = data.getBillMonth();
                    // The title is prefixed with the selected month number, so month 3 reads "3"
                    // followed by the fixed text.
                    tv_fee_title_total.setText(highlight_index + "月应收总额");
                    tv_fee_price_total.setText("¥ " + df.format(bean.getTotal_amount()));
                    // This view shows the reduction price here, where FragmentAllList shows
                    // arrears.
                    tv_qianjiao_price_total.setText("¥ " + df.format(bean.getReductionPrice()));
                    tv_weijiao_price_total.setText("¥ " + df.format(bean.getUnpaid()));
                    tv_yijiao_price_total.setText("¥ " + df.format(bean.getPaid()));
                    // A missing or empty row list clears the rows, so a month without data doesn't
                    // keep the previous month's rows.
                    if (data.getList() != null && data.getList().size() > 0) {
                        mDatas.clear();
                        mDatas.addAll(data.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        mDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            hideDialog(smallDialog);
            ToastUtils.showShort(mContext, msg);
        }
    }

    @Override
    public void onGetDataTitleMonth(int state, List<ModelFeeStatisticsBean> data, String msg, int totals) {
        if (state == 1) {
            if (data != null) {
                // A successful result doesn't hide the dialog. The list request that
                // setBarChatData triggers through its highlight does that.
                chart.setVisibility(View.VISIBLE);
                mDatas_month.clear();
                mDatas_month.addAll(data);
                setBarChatData();
            } else {
                // A null payload hides the chart as well as showing the message, so no stale bars
                // are left visible.
                chart.setVisibility(View.INVISIBLE);
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, msg);
            }
        } else {
            hideDialog(smallDialog);
            ToastUtils.showShort(mContext, msg);
        }
    }
}
