/*
 * Shows a pie chart of four status counts and an expandable list for one community, loaded from
 * the delivery-house statistics endpoints. getData sends community_id to the chart request and
 * then, without waiting, to the list request. The chart response goes through initChartData, while
 * the list response is parsed into DeliverStaticData, whose list feeds CateBuildingAdapter. The
 * fragment argument always sets community_id, and setCommunity_id stores a new id and reloads both
 * requests at once.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentDeliverStatics extends BaseFragment {

    PieChart chart;
    /**
     * Backed by CateBuildingAdapter, which stays empty until the list response arrives.
     */
    ExpandableListView listView;
    /**
     * Sent as the community_id query parameter by both requests; initIntentData overwrites it from
     * the fragment arguments.
     */
    String community_id;
    CateBuildingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statics_deliver;
    }

    @Override
    public void initView(View inflateView) {
        chart = inflateView.findViewById(R.id.chart);
        initChart();
        listView = inflateView.findViewById(R.id.list);
        adapter = new CateBuildingAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void initChart() {
        // No center hole, so the pie is drawn solid.
        chart.setDrawHoleEnabled(false);
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(20.f, 10.f, 20.f, 0.f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(225);
        chart.setDrawEntryLabels(false);
        chart.setHighlightPerTapEnabled(true);
        // This later call is the one that stays in effect, so slices show raw counts formatted by
        // DefaultValueFormatter(0) rather than percentages.
        chart.setUsePercentValues(false);
        // Shown when the chart holds no data, including after chart.clear() in initChartData.
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(getResources().getColor(R.color.text_color));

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
        l.setTextColor(Color.parseColor("#666666"));
        l.setWordWrapEnabled(true);
        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
    }

    private void initChartData(DeliverStaticsCount staticsData) {
        // When all counts are zero, the chart is cleared and the no-data text is shown.
        if (staticsData.getDys()+staticsData.getDzg()+staticsData.getYzg()+staticsData.getYtg()==0){
            chart.clear();
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Entry order matches the color order below: the first count takes the first color, the
        // second the second, and so on.
        entries.add(new PieEntry(staticsData.getDys(), "待验收"));
        entries.add(new PieEntry(staticsData.getDzg(), "待整改"));
        entries.add(new PieEntry(staticsData.getYzg(), "已整改"));
        entries.add(new PieEntry(staticsData.getYtg(), "已通过"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#52B8FF"));
        colors.add(Color.parseColor("#FF6086"));
        colors.add(Color.parseColor("#FF893F"));
        colors.add(Color.parseColor("#00CE64"));
        dataSet.setColors(colors);
        dataSet.setValueTextColor(getResources().getColor(R.color.text_color));
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(12f);

        PieData data = new PieData(dataSet);
        // Zero decimal places, so counts are drawn as whole numbers.
        data.setValueFormatter(new DefaultValueFormatter(0));
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.text_color));
        chart.setData(data);

        chart.invalidate();
        chart.animateY(1400, Easing.EaseInOutQuad);
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
        // Reloads unconditionally; every call starts both requests again with the new id.
        getData();
    }

    @Override
    public void initIntentData() {
        // The argument always replaces any value set earlier through setCommunity_id.
        community_id = getArguments().getString("community_id");
    }

    private void getData() {
        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/getStatisticsGraphical";
        Map<String, String> data = new HashMap<>();
        data.put("community_id", community_id);
        MyOkHttp.get().get(url, data, new GsonCallback<BaseResp<DeliverStaticsCount>>() {
            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResp<DeliverStaticsCount> response) {
                // Only a successful response updates the chart; any other status leaves the
                // previous chart as it is.
                if (response.isSuccess()) {
                    DeliverStaticsCount staticsData = response.getData();
                    initChartData(staticsData);
                }
            }
        });
        // Fired without waiting for the chart response, so the two results arrive in no fixed
        // order.
        getListData();
    }

    private void getListData() {
        String url = ApiHttpClient.API_URL + "/Manage/DeliverHouse/getStatisticsList";
        Map<String, String> data = new HashMap<>();
        data.put("community_id", community_id);
        MyOkHttp.get().get(url, data, new JsonResponseHandler(){
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A response that JsonUtil does not count as successful is ignored and leaves the
                // list unchanged.
                if (JsonUtil.getInstance().isSuccess(response)){
                    DeliverStaticData data = (DeliverStaticData) JsonUtil.getInstance().parseJsonFromResponse(response, DeliverStaticData.class);
                    // The parsed list field is handed to the adapter as it is.
                    adapter.setDataList(data.list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showShort(mContext, "网络异常");
            }
        });
    }

    /**
     * Target type for JsonUtil's parse of the list response; only its list field is read.
     */
    class DeliverStaticData{
        List<CateItem> list;
    }
}
