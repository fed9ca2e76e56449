/*
 * Shows a pie chart of four status counts and a per-person list of counts for one community, both
 * loaded from the renovation endpoints. The chart is styled once when the view is built. Each
 * getData call then sends the same community_id to two independent GET requests: the pie response
 * goes through initChartData and the list response fills StaticsAdapter. community_id comes from
 * the fragment arguments unless setCommunity_id already supplied one, and setCommunity_id reloads
 * both requests only while the fragment is added.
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

public class FragmentCompleteStatics extends BaseFragment {

    /**
     * Configured once in initChart, then its data is replaced on each accepted pie response, or
     * cleared when all four counts are zero.
     */
    PieChart chart;
    ListView listView;
    /**
     * Sent as the community_id query parameter by both requests; setCommunity_id may fill it
     * before the fragment arguments are read.
     */
    String community_id;
    /**
     * Created empty in initView and filled only by the list response, so it has to exist before
     * getData runs.
     */
    StaticsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_statics_decoration;
    }

    @Override
    public void initView(View inflateView) {
        chart = inflateView.findViewById(R.id.chart);
        // Styling happens before any response arrives, so the legend and no-data settings already
        // apply to a first empty or cleared chart.
        initChart();
        listView = inflateView.findViewById(R.id.list);
        adapter = new StaticsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {
        // A value already given through setCommunity_id wins over the fragment argument, which is
        // read only when the field is null or empty.
        if (TextUtils.isEmpty(community_id)) {
            community_id = getArguments().getString("community_id");
        }
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
        // Before the fragment is added, only the field is stored; a later initData call then loads
        // with the stored id.
        if (isAdded()) {
            getData();
        }
    }

    private void initChart() {
        chart.setRotationEnabled(false);
        chart.setDrawHoleEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(20.f, 10.f, 20.f, 0.f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(225);
        // Entry labels are off, so the category names appear only in the legend and the slices
        // show just their counts.
        chart.setDrawEntryLabels(false);
        chart.setHighlightPerTapEnabled(true);

        // Raw counts rather than percentages are drawn on the slices; with
        // DefaultValueFormatter(0) in initChartData, a count of 3 shows as "3".
        chart.setUsePercentValues(false);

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
        // Word wrap lets the four legend entries flow onto a second row when they don't fit the
        // chart width.
        l.setWordWrapEnabled(true);
        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(12f);
        // Shown whenever the chart holds no data, including after chart.clear() in initChartData.
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(getResources().getColor(R.color.text_color));
    }

    private void initChartData(DeliverStaticsCount staticsData) {
        // A zero total clears the chart so the no-data text replaces an empty pie. Any nonzero
        // total, for example counts 0,0,0,2, keeps all four entries, and the zero ones stay in the
        // data set.
        if (staticsData.getDys() + staticsData.getDzg() + staticsData.getYzg() + staticsData.getYtg() == 0) {
            chart.clear();
            return;
        }
        // Entry order fixes which color each count gets from the colors list below: the first
        // entry takes the first color, the second the second, and so on.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(staticsData.getDys(), "待验收"));
        entries.add(new PieEntry(staticsData.getDzg(), "待整改"));
        entries.add(new PieEntry(staticsData.getYzg(), "已整改"));
        entries.add(new PieEntry(staticsData.getYtg(), "已通过"));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        // Gap between slices, and how far a tapped slice moves out, since highlight per tap is
        // enabled in initChart.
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
        // Replays a 1400 ms vertical animation each time new data arrives.
        chart.animateY(1400, Easing.EaseInOutQuad);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        // getData starts this pie request and then immediately the list request, so the two
        // responses arrive independently and in no fixed order.
        String url = ApiHttpClient.API_URL + "/Manage/Renovation/getFitPieChart";
        Map<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResponse<DeliverStaticsCount>>() {
            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(BaseResponse<DeliverStaticsCount> response) {
                // Status 1 is the only accepted status. The isAdded guard skips the update once
                // the fragment is detached, because initChartData reads resources.
                if (response.getStatus() == 1 && isAdded()) {
                    DeliverStaticsCount staticsData = response.getData();
                    initChartData(staticsData);
                }
            }
        });
        // Fired without waiting for the pie response.
        getListData();
    }

    private void getListData() {
        String url = ApiHttpClient.API_URL + "/Manage/Renovation/getFitChartList";
        Map<String, String> map = new HashMap<>();
        map.put("community_id", community_id);
        // check_type is fixed at "2" for this list; the pie request sends none.
        map.put("check_type", "2");
        MyOkHttp.get().get(url, map, new StringCallback() {
            @Override
            public void onFailure(int errorCode) {
                ToastUtils.showShort(mContext, "网络异常");
            }

            @Override
            public void onSuccess(String response) {
                // Expects the body to look like {"data":{"list":[...]}} and reads the list without
                // checking a status first; any other body leaves the list as it is.
                JSONObject body;
                try {
                    body = JSON.parseObject(response);
                } catch (JSONException e) {
                    return;
                }
                // A null parse result or a data value that is not an object ends here and leaves
                // the adapter untouched.
                Object data = body == null ? null : body.get("data");
                if (!(data instanceof JSONObject)) {
                    return;
                }
                // The list is turned back into JSON text so Gson can bind it to StaticsItem. The
                // anonymous TypeToken subclass keeps the generic List<StaticsItem> type that
                // erasure would otherwise drop.
                String dataJson = ((JSONObject) data).getString("list");
                List<StaticsItem> list = GsonUtil.getGson().fromJson(dataJson, new TypeToken<List<StaticsItem>>() {
                }.getType());
                adapter.setDataList(list);
            }
        });
    }


    /**
     * Row model for the list. Every count is kept as a String and shown as received, so the
     * adapter does no number parsing.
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

    /**
     * Binds each StaticsItem to a row showing the user name and three counts, using the view
     * holder pattern to reuse inflated rows.
     */
    class StaticsAdapter extends MyAdapter<StaticsItem> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Only a fresh inflation does the four findViewById lookups; recycled rows take the
            // cached Holder from their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statics_decoration, parent, false);
                holder = new Holder();
                holder.userNameTx = convertView.findViewById(R.id.person_name);
                holder.ysNumTx = convertView.findViewById(R.id.ysnum);
                holder.zgNumTx = convertView.findViewById(R.id.zgnum);
                holder.passNumTx = convertView.findViewById(R.id.passnum);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Every bind resets all four texts, so a recycled row never keeps values from its
            // previous item.
            StaticsItem item = getItem(position);
            holder.userNameTx.setText(item.getUserName());
            // The counts are Strings, so setText shows them as text; passing an int instead would
            // make TextView treat it as a string resource id.
            holder.ysNumTx.setText(item.getYsnum());
            holder.zgNumTx.setText(item.getZgnum());
            holder.passNumTx.setText(item.getPassnum());
            return convertView;
        }

        /**
         * Caches the row's four TextViews and is stored as the row view's tag.
         */
        class Holder {
            TextView userNameTx;
            TextView ysNumTx;
            TextView zgNumTx;
            TextView passNumTx;
        }
    }
}
