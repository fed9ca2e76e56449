/*
 * Shows energy use as a two-line chart, with water on the left Y axis and electricity on the
 * right, above a monthly list that a fragment renders. initView builds the chart and keeps it
 * hidden. initData attaches the fragment and posts the request. On success, requestData splits
 * each point into two index-aligned lists, fits both axes to them, fills or updates the datasets
 * and reveals the chart. It then labels the month header and passes the rows to the fragment. The
 * filter button opens NenghaoSelectActivity; its result updates community_id and start_time, which
 * requestData reads, and triggers a new request only when they changed.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNenghaoStaitisticsList;
import com.telrelix.huiproperty.model.ModelNenghaoStatistics;
import com.telrelix.huiproperty.model.ModelStatisticsLine;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NengHaoStatisticsActivity extends BaseActivity implements OnChartValueSelectedListener {


    /**
     * Created in initFragment and placed into ll_container_list; it receives the month rows
     * through notifyData and serves as the header pager's scroll container.
     */
    private FragmentNenHaoStatistics fragmentNenHaoStatistics;
    /**
     * Filter values share one rule: an empty string means the parameter is left out of the
     * request; they are sent to and read back from NenghaoSelectActivity.
     */
    String community_id = "";
    String community_name = "";
    String start_time = "";

    private ListView mListview;
    private HeaderViewPager scrollableLayout;
    private LinearLayout ll_month_container;
    private LinearLayout ll_container_list;
    private LinearLayout ll_header_down;

    private LineChart chart;
    protected Typeface tfRegular;
    protected Typeface tfLight;
    /**
     * Water points, one per chart position; the X axis formatter also reads labels from this list,
     * so it must stay index-aligned with mDatas_chart2, which holds electricity.
     */
    protected List<ModelStatisticsLine> mDatas_chart = new ArrayList<>();
    protected List<ModelStatisticsLine> mDatas_chart2 = new ArrayList<>();

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("能耗统计");
        tv_right.setText("筛选");
        tv_right.setVisibility(View.VISIBLE);

        mListview = (ListView) findViewById(R.id.listview);
        scrollableLayout = (HeaderViewPager) findViewById(R.id.scrollableLayout);
        scrollableLayout.setTopOffset(0);
        ll_month_container = (LinearLayout) findViewById(R.id.ll_month_container);
        ll_container_list = (LinearLayout) findViewById(R.id.ll_container_list);
        ll_header_down = (LinearLayout) findViewById(R.id.ll_header_down);
        // 线性图
        initLineChart();
        // Kept invisible until the first successful response has filled the datasets, so the
        // default empty chart is never shown.
        chart.setVisibility(View.INVISIBLE);
    }

    private void initLineChart() {

        // Both fonts are used by the legend and axes set up below.
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        chart = findViewById(R.id.chart);
        chart.setOnChartValueSelectedListener(this);

        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        // set an alternative background color
        chart.setBackgroundColor(Color.WHITE);

        chart.animateX(500);
        // A zoom factor of 1 on both axes leaves the chart at its unscaled view.
        chart.zoom(1.0f, 1.0f, 0, 0);

        // get the legend
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTypeface(tfLight);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.text_color));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setYOffset(5f);
        l.setDrawInside(false);
        l.setXEntrySpace(20f);
        l.setFormToTextSpace(10f);

        //X轴设定
        XAxis xAxis = chart.getXAxis();
        xAxis.setTypeface(tfLight);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(getResources().getColor(R.color.gray_99));
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#AED9FF"));//设置网格的颜色
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);//是否绘制标签  默认true
        xAxis.setLabelCount(7);//设置标签的个数
        // X values are list positions 0, 1, 2…, so a granularity of 1 keeps labels on whole
        // indices and stops the formatter repeating a label.
        xAxis.setGranularity(1f);//设置分割线的最小间隔  防止出现重复标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //给底部的坐标设置自定义的标签个数和具体显示的内容
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {//value代表第几个  默认为0
                // The value is cast to an index into mDatas_chart. An axis value outside the list
                // gets an empty label, e.g. 7 when the list holds 5 points.
                int index = (int) value;
                if (index < 0 || index >= mDatas_chart.size()) {
                    return "";
                }
                return mDatas_chart.get(index).getTime_x() + "";//设置第几个坐标显示什么标签
            }
        });


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(tfLight);
        leftAxis.setTextColor(getResources().getColor(R.color.gray_99));
        leftAxis.setDrawGridLines(false);//是否绘制坐标轴的网管线
        leftAxis.setGridColor(Color.parseColor("#AED9FF"));//设置网格的颜色
        leftAxis.setGranularity(1f);//设置轴标签之间的最小间距。 防止当放大时，获得重复的标签
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);//在基线处绘制一条颜色更深、更宽的线条
        leftAxis.setLabelCount(6, true);//设置标签的个数
        // Placeholder range 50–100 for the water axis; setMaxAndMinValue replaces it once data
        // arrives.
        leftAxis.setAxisMaximum(100f);//设置坐标轴的最大值
        leftAxis.setAxisMinimum(50f);//设置坐标轴的最小值
        leftAxis.setAxisLineColor(getResources().getColor(R.color.transparents));//轴线的颜色

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTypeface(tfLight);
        rightAxis.setTextColor(getResources().getColor(R.color.gray_99));
        rightAxis.setDrawGridLines(false);//是否绘制坐标轴的网管线
        rightAxis.setGridColor(Color.parseColor("#AED9FF"));//设置网格的颜色
        rightAxis.setGranularity(1f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setLabelCount(6, true);
        // Placeholder range 440–500 for the electricity axis, likewise replaced when data arrives.
        rightAxis.setAxisMaximum(500f);//设置坐标轴的最大值
        rightAxis.setAxisMinimum(440f);//设置坐标轴的最小值
        rightAxis.setAxisLineColor(getResources().getColor(R.color.transparents));//轴线的颜色
    }

    @Override
    protected void initData() {
        // The fragment must be created by initFragment before this runs, and scrollableLayout must
        // be found in initView.
        switchFragmentNoBack(fragmentNenHaoStatistics);
        scrollableLayout.setCurrentScrollableContainer(fragmentNenHaoStatistics);

        // The dialog is hidden in both onSuccess and onFailure.
        showDialog(smallDialog);
        requestData();
    }

    private void requestData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Only non-empty filters are added, so with no filter chosen the post carries an empty
        // map.
        if (!NullUtil.isStringEmpty(community_id))//小区id
            mHashMap.put("c_id", community_id);
        if (!NullUtil.isStringEmpty(start_time))//开始时间
            mHashMap.put("startime", start_time);

        MyOkHttp.get().post(ApiHttpClient.CONSUME_COUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {//请求成功
                    ModelNenghaoStatistics data = (ModelNenghaoStatistics) JsonUtil.getInstance().parseJsonFromResponse(response, ModelNenghaoStatistics.class);
                    if (null != data) {
                        // Both lists are cleared first, so a request with new filters replaces the
                        // previous points instead of appending to them.
                        mDatas_chart.clear();
                        mDatas_chart2.clear();
                        List<ModelNenghaoStatistics.PicBean> pic = data.getPic();
                        if (pic.size() > 0) {
                            // Each pic entry becomes one water point and one electricity point
                            // with the same index and time label; three entries give indices 0–2
                            // in both lists.
                            for (int i = 0; i < pic.size(); i++) {
                                ModelNenghaoStatistics.PicBean picBean = pic.get(i);
                                ModelStatisticsLine mLine = new ModelStatisticsLine();
                                mLine.setIndex(i);
                                mLine.setTime_x(picBean.getTime_x());
                                mLine.setValue(picBean.getWater());
                                mDatas_chart.add(mLine);

                                ModelStatisticsLine mLine2 = new ModelStatisticsLine();
                                mLine2.setIndex(i);
                                mLine2.setTime_x(picBean.getTime_x());
                                mLine2.setValue(picBean.getElectric());
                                mDatas_chart2.add(mLine2);

                            }
                        }
                        // Axis bounds are fitted before setLineData so the chart draws the new
                        // points against the new range.
                        setMaxAndMinValue();
                        setLineData();
                        chart.setVisibility(View.VISIBLE);
                        chart.invalidate();
                        chart.animateX(800);

                        List<ModelNenghaoStaitisticsList> list = data.getList();
                        if (list != null && list.size() > 0) {
                            ll_header_down.setVisibility(View.VISIBLE);
                            ll_container_list.setVisibility(View.VISIBLE);
                            // The month header is relabelled only when the month count fits the
                            // existing child TextViews; for example, 4 months and 6 children
                            // relabel children 0–3 and leave 4–5 untouched.
                            for (int i = 0; i < list.get(0).getMonth().size(); i++) {
                                if (list.get(0).getMonth().size() <= ll_month_container.getChildCount()) {
                                    TextView textView = (TextView) ll_month_container.getChildAt(i);
                                    textView.setText(list.get(0).getMonth().get(i).getKey());
                                }
                            }
                            fragmentNenHaoStatistics.notifyData(list);
                        } else {
                            // With no rows, the header and list are hidden but stay in the layout.
                            ll_header_down.setVisibility(View.INVISIBLE);
                            ll_container_list.setVisibility(View.INVISIBLE);

                        }
                    }

                } else {
                    // A response flagged as failed shows its server message, or the fallback text
                    // when none is given.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                    ToastUtils.showShort(mContext.getApplicationContext(), msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

        });
    }


    /**
     * Scans each list once for its minimum and maximum. The bottom of each axis is the exact
     * minimum; the top adds 10 on the water axis and 20 on the electricity axis. For example,
     * water values 12, 30 and 18 give a left axis of 12–40. An empty list leaves that axis at its
     * previous bounds.
     */
    private void setMaxAndMinValue() {
        if (mDatas_chart.size() > 0) {
            float max = mDatas_chart.get(0).getValue();
            float min = mDatas_chart.get(0).getValue();
            for (int i = 0; i < mDatas_chart.size(); i++) {
                if (mDatas_chart.get(i).getValue() > max) {
                    max = mDatas_chart.get(i).getValue();
                }
                if (mDatas_chart.get(i).getValue() < min) {
                    min = mDatas_chart.get(i).getValue();
                }
            }
            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setAxisMaximum(max + 10);//设置坐标轴的最大值
            leftAxis.setAxisMinimum(min);//设置坐标轴的最小值
        }
        if (mDatas_chart2.size() > 0) {
            float max2 = mDatas_chart2.get(0).getValue();
            float min2 = mDatas_chart2.get(0).getValue();
            for (int i = 0; i < mDatas_chart2.size(); i++) {
                if (mDatas_chart2.get(i).getValue() > max2) {
                    max2 = mDatas_chart2.get(i).getValue();
                }
                if (mDatas_chart2.get(i).getValue() < min2) {
                    min2 = mDatas_chart2.get(i).getValue();
                }
            }
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setAxisMaximum(max2 + 20);//设置坐标轴的最大值
            rightAxis.setAxisMinimum(min2);//设置坐标轴的最小值

        }
    }


    /**
     * 设置线条样式
     */
    private void setLineData() {

        // Each X value is the point's list position, which is the index the axis formatter uses to
        // look up the label.
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < mDatas_chart.size(); i++) {
            values1.add(new Entry(i, mDatas_chart.get(i).getValue()));
        }

        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < mDatas_chart2.size(); i++) {
            values2.add(new Entry(i, mDatas_chart2.get(i).getValue()));
        }

        LineDataSet set1, set2;
        // The first response creates both sets; later ones reuse them by position, where 0 is
        // water and 1 is electricity, the order the LineData constructor below gives them.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);
            set1.setValues(values1);//填充值
            set2.setValues(values2);
            // Both the data and the chart are notified so the chart recomputes its extents before
            // the invalidate in onSuccess.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values1, "水费(单位:吨)");
            // Water is drawn against the left axis and electricity against the right, matching the
            // separate ranges set in setMaxAndMinValue.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.parseColor("#FFBB00"));
            set1.setCircleColor(Color.parseColor("#FFBB00"));

            set1.setLineWidth(2f);//线宽
            set1.setCircleRadius(3f);//显示的圆形大小
            set1.setDrawCircleHole(false);//拐点中心不为空心

            // create a dataset and give it a type
            set2 = new LineDataSet(values2, "电表(单位:度)");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.parseColor("#7ED320"));
            set2.setCircleColor(Color.parseColor("#7ED320"));
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setDrawCircleHole(false);

            LineData data = new LineData(set1, set2);
            data.setValueTextColor(mContext.getResources().getColor(R.color.text_color));
            data.setValueTextSize(8f);
            // Each point's value is printed above it in small text.
            data.setDrawValues(true);

            // set data
            chart.setData(data);
        }
    }


    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current filters are passed so the filter screen opens pre-filled; request
                // code 111 is matched in onActivityResult.
                Intent mIntent = new Intent(NengHaoStatisticsActivity.this, NenghaoSelectActivity.class);
                mIntent.putExtra("community_id", community_id);
                mIntent.putExtra("community_name", community_name);
                mIntent.putExtra("start_time", start_time);
                startActivityForResult(mIntent , 111);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nenghao_statistics;
    }

    @Override
    protected void initFragment() {
        fragmentNenHaoStatistics = new FragmentNenHaoStatistics();
    }

    @Override
    protected int getFragmentCotainerId() {
        return R.id.ll_container_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 111) {
                String community_id = data.getStringExtra("community_id");
                String community_name = data.getStringExtra("community_name");
                String start_time = data.getStringExtra("start_time");
                // The title's right button shows the chosen community name, or goes back to the
                // default label when none is returned.
                if (!NullUtil.isStringEmpty(community_name)) {
                    tv_right.setText(community_name);
                    this.community_name = community_name;
                } else {
                    tv_right.setText("筛选");
                }

                // A new request is sent only when the returned id or month differs from the stored
                // one. An empty returned value does not overwrite a stored one.
                if (!this.community_id.equals(community_id) || !this.start_time.equals(start_time)) {//筛选条件没变，就不请求
                    if (!NullUtil.isStringEmpty(community_id) && !this.community_id.equals(community_id)) {
                        this.community_id = community_id;
                    }
                    if (!NullUtil.isStringEmpty(start_time) && !this.start_time.equals(start_time)) {
                        this.start_time = start_time;
                    }
                    /**
                     * 请求数据
                     */
                    showDialog(smallDialog);
                    requestData();
                }
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

}
