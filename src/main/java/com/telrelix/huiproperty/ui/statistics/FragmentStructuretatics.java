/*
 * Shows, for one community, a pie chart of four status counts and a list of per-person counts,
 * loaded by two separate GET requests. initView styles the chart once and binds the list adapter.
 * initData, and setCommunity_id once the fragment is added, call getData. getData starts the pie
 * request and then the list request. A reply whose four counts sum to zero clears the chart. The
 * list reply is unwrapped from its "data" object and turned into StaticsItem rows by Gson.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseFragment;
import com.telrelix.huiproperty.base.MyAdapter;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.GsonUtil;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.StringCallback;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentStructuretatics extends BaseFragment {

    PieChart chart;
    ListView listView;
    /**
     * Set either by setCommunity_id or from the arguments. Both request methods send it as the
     * "community_id" query value.
     */
    String community_id;
    StaticsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statics_decoration;
    }

    @Override
    public void initView(View view) {
        chart = (PieChart) view.findViewById(R.id.chart);
        initChart();
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new StaticsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initIntentData() {
        // The argument is read only while no id is set, so a value given earlier through
        // setCommunity_id is kept.
        if (TextUtils.isEmpty(community_id)) {
            community_id = getArguments().getString("community_id");
        }
    }

    public void setCommunity_id(String communityId) {
        this.community_id = communityId;
        // Before the fragment is added, the id is only stored and the fetch happens later in
        // initData. After that, a new id reloads both the chart and the list at once.
        if (isAdded()) {
            getData();
        }

    }

    @Override
    public void initListener() {

    }

    /**
     * Sets appearance only and runs once from initView, before any data arrives, so the no-data
     * text shows until setData is called. Rotation is fixed, slice labels are hidden and values
     * are drawn as raw counts rather than percentages.
     */
    private void initChart() {
        chart.setRotationEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(20, 10, 20, 0);
        chart.setTransparentCircleColor(Color.WHITE);
        // Alpha runs from 0 to 255, so 225 leaves the ring slightly see-through.
        chart.setTransparentCircleAlpha(225);
        chart.setDrawEntryLabels(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setUsePercentValues(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(15f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(10f);
        legend.setTextSize(13f);
        legend.setTextColor(Color.parseColor("#666666"));
        legend.setWordWrapEnabled(true);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(getResources().getColor(R.color.text_color));
    }

    private void initChartData(DeliverStaticsCount data) {
        // If all four counts are zero, for example 0+0+0+0, the chart is cleared so it shows its
        // no-data text instead of an empty pie.
        if (data.getDys() + data.getDzg() + data.getYzg() + data.getYtg() == 0) {
            chart.clear();
            return;
        }
        // The order of the entries matters: the colors below are given to the slices in the same
        // order, so the first color goes to the first entry.
        ArrayList<PieEntry> values = new ArrayList<>();
        values.add(new PieEntry(data.getDys(), "待验收"));
        values.add(new PieEntry(data.getDzg(), "待整改"));
        values.add(new PieEntry(data.getYzg(), "已整改"));
        values.add(new PieEntry(data.getYtg(), "已通过"));
        PieDataSet dataSet = new PieDataSet(values, "");
        dataSet.setDrawIcons(false);
        // Slices are drawn 2 apart, and a tapped slice is pushed 5 further out; tapping is enabled
        // in initChart.
        dataSet.setSliceSpace(2);
        dataSet.setSelectionShift(5f);

        final ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#52B8FF"));
        colors.add(Color.parseColor("#FF6086"));
        colors.add(Color.parseColor("#FF893F"));
        colors.add(Color.parseColor("#00CE64"));

        dataSet.setColors(colors);
        dataSet.setValueTextColor(getResources().getColor(R.color.text_color));
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(12f);

        PieData pieData = new PieData(dataSet);
        // Zero decimal places, so a count of 12.0 is drawn as "12".
        pieData.setValueFormatter(new DefaultValueFormatter(0));
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(getResources().getColor(R.color.text_color));
        chart.setData(pieData);
        chart.invalidate();
        // The pie grows in over 1400 ms with an ease-in-out curve.
        chart.animateY(1400, Easing.EaseInOutQuad);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        String url = ApiHttpClient.API_URL + "/Manage/Renovation/getJieGouPieChart";
        Map<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResponse<DeliverStaticsCount>>() {
            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResponse<DeliverStaticsCount> bean) {
                // Only status 1 redraws the chart. Any other status leaves the previous chart as
                // it was and shows no message.
                if (bean.getStatus() == 1) {
                    initChartData(bean.getData());
                }
            }
        });
        // The list request starts right after the pie request is queued, not after it returns. The
        // two replies may arrive in either order, but each updates only its own view.
        getListData();
    }

    private void getListData() {
        String url = ApiHttpClient.API_URL + "/Manage/Renovation/getFitChartList";
        Map<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        // check_type is always "1" for this screen.
        map.put("check_type", "1");
        MyOkHttp.get().get(url, map, new StringCallback() {
            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(String bean) {
                // The list response is parsed by hand, with no status check; a body that is not
                // JSON, or an answer without a "data" object, leaves the list as it is.
                JSONObject body;
                try {
                    body = JSON.parseObject(bean);
                } catch (JSONException e) {
                    return;
                }
                Object data = body == null ? null : body.get("data");
                if (!(data instanceof JSONObject)) {
                    return;
                }
                // The "list" value is taken back out as JSON text so that Gson, not fastjson,
                // builds the StaticsItem objects.
                String list = ((JSONObject) data).getString("list");
                List<StaticsItem> parse = GsonUtil.getGson().fromJson(list, new TypeToken<List<StaticsItem>>() {
                }.getType());
                adapter.setDataList(parse);
            }
        });
    }

    /**
     * Rows are recycled: a Holder is built once per inflated view and stored in its tag, so the
     * findViewById calls are skipped when a view is reused.
     */
    class StaticsAdapter extends MyAdapter<StaticsItem> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statics_decoration,
                        parent, false);
                holder = new Holder();
                holder.userNameTx = (TextView) convertView.findViewById(R.id.person_name);
                holder.ysNumTx = (TextView) convertView.findViewById(R.id.ysnum);
                holder.zgNumTx = (TextView) convertView.findViewById(R.id.zgnum);
                holder.passNumTx = (TextView) convertView.findViewById(R.id.passnum);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            StaticsItem item = (StaticsItem) getItem(position);
            holder.userNameTx.setText(item.getUserName());
            // The counts are Strings, so setText shows them as text; an int here would pick the
            // setText overload that treats the number as a resource id.
            holder.ysNumTx.setText(item.getYsnum());
            holder.zgNumTx.setText(item.getZgnum());
            holder.passNumTx.setText(item.getPassnum());
            return convertView;
        }


        class Holder {
            TextView userNameTx;
            TextView ysNumTx;
            TextView zgNumTx;
            TextView passNumTx;
        }
    }

    /**
     * A row of the list reply, filled by the Gson instance from GsonUtil. Every field is a String,
     * so numbers from the server come through as text. The adapter shows only userName, ysnum,
     * zgnum and passnum.
     */
    class StaticsItem {

        private String id;
        private String status;
        private String roomId;
        private String userId;
        private String userName;
        private String ysnum;
        private String passnum;
        private String zgnum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getYsnum() {
            return ysnum;
        }

        public void setYsnum(String ysnum) {
            this.ysnum = ysnum;
        }

        public String getPassnum() {
            return passnum;
        }

        public void setPassnum(String passnum) {
            this.passnum = passnum;
        }

        public String getZgnum() {
            return zgnum;
        }

        public void setZgnum(String zgnum) {
            this.zgnum = zgnum;
        }
    }
}
