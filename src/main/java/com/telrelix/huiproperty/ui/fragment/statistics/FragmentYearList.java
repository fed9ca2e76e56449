/*
 * Shows a yearly fee summary header above a list of per-fee-type rows for one year and an optional
 * community. requestData builds the query from year_commit and community_id and calls
 * getFeeListData. On success, getFeeListData hands the parsed bean to setDataConfig, which fills
 * the header totals and replaces the rows. The year changes through the header's left and right
 * buttons, and the community through refresh or a String posted on the default EventBus; each
 * change triggers a new request. Tapping a row opens YearStatisticsActivity with the current year,
 * the community and that row's fee type.
 */
package com.telrelix.huiproperty.ui.fragment.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelFeeStatisticsNewBean;
import com.telrelix.huiproperty.model.ModelFeeStatisticsNewBeanItem;
import com.telrelix.huiproperty.ui.adapter.AdapterYearList;
import com.telrelix.huiproperty.ui.statistics.YearStatisticsActivity;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 年度费用统计列表
 */
public class FragmentYearList extends FragmentStatisticsBaseList implements View.OnClickListener {
    /**
     * Rows backing the list; the same list object is handed to AdapterYearList in initView, so it
     * is only ever cleared and refilled here, never reassigned.
     */
    List<ModelFeeStatisticsNewBeanItem> mDatas = new ArrayList<>();
    protected ListView mListview;

    private View headerView;
    private FrameLayout fl_left;
    private FrameLayout fl_right;
    private TextView tv_year;
    private TextView tv_fee_title_total;
    private TextView tv_fee_price_total; //总金额
    private TextView tv_yijiao_price_total;
    private TextView tv_weijiao_price_total;
    private TextView tv_qianjiao_price_total;
    private TextView tv_yingjiao_price;
    private TextView tv_jiuqian_price;
    private AdapterYearList adapter;
    /**
     * Becomes true only once setDataConfig runs on a parsed response; until then refresh requests
     * even when the community id is unchanged.
     */
    private boolean is_init = false;
    /**
     * Year sent as time_str, kept as text; it starts at the device's current calendar year, e.g.
     * "2024".
     */
    private String year_commit = Calendar.getInstance().get(Calendar.YEAR) + "";
    /**
     * While empty, requestData leaves the c_id parameter out of the request.
     */
    private String community_id = "";

    @Override
    public void initView(View view) {
        mListview = view.findViewById(R.id.listview);
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.year_list_header, null);
        initHeader();
        // The header is added before setAdapter because older platform versions reject headers
        // added after an adapter is set; it also takes position 0 and shifts every data row's
        // position by one.
        mListview.addHeaderView(headerView);
        adapter = new AdapterYearList(mActivity, R.layout.item_year_list, mDatas);
        mListview.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so community-id events are received
        // only while the fragment's view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted on the default bus is treated as a community id and delivered on the main
     * thread, where refresh decides whether to reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String community_id) {
        refresh(community_id);
    }

    private void initHeader() {
        fl_left = (FrameLayout) headerView.findViewById(R.id.fl_left);
        fl_right = (FrameLayout) headerView.findViewById(R.id.fl_right);
        tv_year = (TextView) headerView.findViewById(R.id.tv_year);
        tv_year.setText(year_commit + "");
        tv_fee_title_total = headerView.findViewById(R.id.tv_fee_title);
        tv_fee_price_total = headerView.findViewById(R.id.tv_fee_price);
        tv_yijiao_price_total = headerView.findViewById(R.id.tv_yijiao_price);//已缴
        tv_weijiao_price_total = headerView.findViewById(R.id.tv_weijiao_price);//未缴
        tv_qianjiao_price_total = headerView.findViewById(R.id.tv_qianjiao_price);//欠缴
        tv_yingjiao_price = headerView.findViewById(R.id.tv_yingjiao_price);
        tv_jiuqian_price = headerView.findViewById(R.id.tv_jiuqian_price);
    }

    @Override
    public void initListener() {
        fl_left.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {//点击头部时id为负，避免越界
                    return;
                }
                Intent intent = new Intent(mActivity, YearStatisticsActivity.class);
                intent.putExtra("time_str", year_commit + "");
                intent.putExtra("c_id", community_id + "");
                // Rows are looked up by id rather than position, since the header occupies
                // position 0 and shifts each row's position by one.
                intent.putExtra("type_id", mDatas.get((int) id).getType_id() + "");
                intent.putExtra("category_name", mDatas.get((int) id).getType_name() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    public void initIntentData() {

    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("time_str", year_commit + "");
        // Example: year "2024" with community "" gives {time_str=2024}; with community "7" the map
        // also gets c_id=7.
        if (!NullUtil.isStringEmpty(community_id)) {
            map.put("c_id", community_id);
        }
        showDialog(smallDialog);
        getFeeListData(map);
    }

    @Override
    public void refresh(String community_id) {
        // Before the first successful load every call requests; afterwards a call repeating the
        // current id, e.g. refresh("7") twice, is ignored.
        if (is_init) {
            if (!this.community_id.equals(community_id)) {
                this.community_id = community_id;
                showDialog(smallDialog);
                requestData();
            }
        } else {
            this.community_id = community_id;
            showDialog(smallDialog);
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:

                // The new year is derived from the label text rather than from year_commit, so the
                // label must hold a plain integer: "2024" becomes "2023" here, or "2025" on the
                // right button. No lower or upper bound is applied.
                year_commit = (Integer.parseInt(tv_year.getText().toString()) - 1) + "";
                tv_year.setText(year_commit + "");
                showDialog(smallDialog);
                requestData();
                break;
            case R.id.fl_right:
                year_commit = (Integer.parseInt(tv_year.getText().toString()) + 1) + "";
                tv_year.setText(year_commit + "");
                showDialog(smallDialog);
                requestData();
                break;
        }
    }

    /**
     * Sends the query to FEE_TYPE_COUNT and hides the loading dialog on every outcome. Only a
     * successful status with a parsable body reaches setDataConfig. A failed status or a failed
     * parse shows a toast, while a network failure leaves the screen unchanged without a message.
     */
    public void getFeeListData(HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.FEE_TYPE_COUNT, map,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int what, JSONObject response) {
                        if (JsonUtil.getInstance().isSuccess(response)) {
                            ModelFeeStatisticsNewBean role = (ModelFeeStatisticsNewBean) JsonUtil.getInstance().parseJsonFromResponse(response, ModelFeeStatisticsNewBean.class);
                            hideDialog(smallDialog);
                            if (role != null) {
                                String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求成功");
                                setDataConfig(role);
                            } else {
                                ToastUtils.showShort(mContext, "数据解析异常");
                            }
                        } else {
                            hideDialog(smallDialog);
                            ToastUtils.showShort(mContext, "数据异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        hideDialog(smallDialog);
                    }
                });
    }

    public void setDataConfig(ModelFeeStatisticsNewBean data) {
        is_init = true;
        // %.2f needs getSumPrice to return a floating or decimal number and rounds it to two
        // places, e.g. 1234.5 shows "￥1234.50"; the receivable and debt amounts go through %s and
        // appear exactly as returned.
        tv_fee_price_total.setText(String.format("￥%.2f", data.getInfo().getSumPrice()));
        tv_yingjiao_price.setText(String.format("￥%s", data.getInfo().getReceivablePrice()));
        tv_jiuqian_price.setText(String.format("￥%s", data.getInfo().getDebtPrice()));
        // Replaces all rows with the response list, then notifies the adapter so the ListView
        // redraws; is_init set above lets later refresh calls skip an unchanged community.
        mDatas.clear();
        mDatas.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }
}
