/*
 * Shows one year's fee statistics for a single category by reading time_str, c_id, type_id and
 * category_name from the launching intent and posting the three query values to the fee-type count
 * detail endpoint. The first receivable summary in the reply fills a header view, and the debt
 * entries become the list rows through mDatas and the adapter. initView reads category_name and
 * time_str, so it depends on initIntentData having already filled them. The header view is kept in
 * a field so requestData can detach it from the list when the reply has no receivable summary.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseListActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.DebtBean;
import com.telrelix.huiproperty.model.FeeTypeCountDetailBean;
import com.telrelix.huiproperty.model.ReceivableBean;
import com.telrelix.huiproperty.ui.adapter.AdapterYearStatisticsList;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class YearStatisticsActivity extends BaseListActivity {
    /**
     * Held so requestData can detach the header later with removeHeaderView.
     */
    private View headerView;

    /**
     * Taps on rows and the header are ignored.
     */
    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * Header widgets, found once in getHeaderView and written by initHeaderView each time a
     * receivable summary arrives.
     */
    private TextView mTvYearYingshou;
    private TextView mTvYearYingshouPrice;
    private TextView mTvLabel1;
    private TextView mTvValue1;
    private TextView mTvLabel2;
    private TextView mTvValue2;
    private TextView mTvLabel3;
    private TextView mTvValue3;
    private TextView mTvLabel4;
    private TextView mTvValue4;
    private TextView mTvLabel5;
    private TextView mTvValue5;
    private TextView mTvLabel6;
    private TextView mTvValue6;
    private LinearLayout mLlLabelReserve;
    private TextView mTvLabel7;
    private TextView mTvValue7;

    private AdapterYearStatisticsList mAdapterYearStatisticsList;
    /**
     * Shared with the adapter, which reads this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    List<DebtBean> mDatas = new ArrayList<>();
    /**
     * These default to empty strings but are overwritten in initIntentData; getStringExtra returns
     * null for a missing extra, and that null is then sent in the request map.
     */
    private String time_str="";
    private String c_id="";
    private String type_id="";
    private String category_name="";
    /**
     * Set to 0 when the first page comes back without a parsable body; nothing in this class reads
     * it.
     */
    private int total_Pages = 1;

    @Override
    protected void initView() {
        super.initView();
        // Joining with an empty string turns the extra into a String before it is shown as the
        // title.
        titleName.setText(""+category_name);
        // The header is added before setAdapter because older Android ListView versions reject
        // addHeaderView after an adapter is set.
        mListview.addHeaderView(getHeaderView());
        // The adapter gets the same time_str that is sent in the request.
        mAdapterYearStatisticsList = new AdapterYearStatisticsList(YearStatisticsActivity.this, R.layout.item_year_statistics_list_item, mDatas,time_str);
        mListview.setAdapter(mAdapterYearStatisticsList);

    }


    private View getHeaderView() {
        // The header inflates the row layout, so header and rows share the same view ids.
        headerView = View.inflate(mContext, R.layout.item_year_statistics_list_item, null);
        mTvYearYingshou = (TextView) headerView.findViewById(R.id.tv_year_yingshou);
        mTvYearYingshouPrice = (TextView) headerView.findViewById(R.id.tv_year_yingshou_price);
        mTvLabel1 = (TextView) headerView.findViewById(R.id.tv_label1);
        mTvValue1 = (TextView) headerView.findViewById(R.id.tv_value1);
        mTvLabel2 = (TextView) headerView.findViewById(R.id.tv_label2);
        mTvValue2 = (TextView) headerView.findViewById(R.id.tv_value2);
        mTvLabel3 = (TextView) headerView.findViewById(R.id.tv_label3);
        mTvValue3 = (TextView) headerView.findViewById(R.id.tv_value3);
        mTvLabel4 = (TextView) headerView.findViewById(R.id.tv_label4);
        mTvValue4 = (TextView) headerView.findViewById(R.id.tv_value4);
        mTvLabel5 = (TextView) headerView.findViewById(R.id.tv_label5);
        mTvValue5 = (TextView) headerView.findViewById(R.id.tv_value5);
        mTvLabel6 = (TextView) headerView.findViewById(R.id.tv_label6);
        mTvValue6 = (TextView) headerView.findViewById(R.id.tv_value6);
        mLlLabelReserve = (LinearLayout) headerView.findViewById(R.id.ll_label_reserve);
        mTvLabel7 = (TextView) headerView.findViewById(R.id.tv_label7);
        mTvValue7 = (TextView) headerView.findViewById(R.id.tv_value7);
        return headerView;
    }

    @Override
    protected void requestData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("time_str",time_str);
        map.put("c_id",c_id);
        map.put("type_id",type_id);
        MyOkHttp.get().post(ApiHttpClient.FEE_TYPE_COUNT_DETAIL, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responses) {
                // The dialog and both refresh indicators are closed first, whatever the outcome,
                // so the screen never stays in a loading state.
                hideDialog(smallDialog);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                if (JsonUtil.getInstance().isSuccess(responses)) {
                    FeeTypeCountDetailBean detailBean = JsonUtil.getInstance().parseJsonFromResponse(responses, FeeTypeCountDetailBean.class);
                    if (detailBean != null) {
                        // Only the first receivable entry feeds the header. With none, the header
                        // is detached in both remaining branches, whether or not debt rows exist.
                        if (detailBean.getReceivable().size() != 0) {
                            initHeaderView(detailBean.getReceivable().get(0));
                        } else if (detailBean.getReceivable().size() == 0 && detailBean.getDebt().size() == 0){
                            mListview.removeHeaderView(headerView);
                        }else {
                            mListview.removeHeaderView(headerView);
                        }
                        // Page 1 is a refresh that replaces the rows, and any later page appends.
                        // The counter then advances, so a second call would append unless page is
                        // reset elsewhere.
                        if (page == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(detailBean.getDebt());
                        page++;
                        mRelNoData.setVisibility(View.GONE);
                        mAdapterYearStatisticsList.notifyDataSetChanged();
                        // Load-more is switched off after each parsed reply, so the list is filled
                        // by a single request per refresh.
                        if (mRefreshLayout != null)
                            mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        // A success flag with an unparsable body on the first page shows the empty
                        // state, clears the rows and removes the header; on later pages the
                        // existing rows are kept.
                        if (page == 1) {
                            mRelNoData.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            mAdapterYearStatisticsList.notifyDataSetChanged();
                            total_Pages = 0;
                            mListview.removeHeaderView(headerView);
                        }
                        if (mRefreshLayout != null)
                            mRefreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // On a server-side failure the server's message is shown, or a fallback
                    // meaning "failed to get data"; rows and header are left as they were.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(responses, "获取数据失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                //隐藏dialog 以及下拉刷新
                hideDialog(smallDialog);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // On a network failure only a toast is shown and the current list stays untouched.
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Every amount is formatted with %s behind a ￥ sign, so a getter returning 12.5 shows "￥12.5",
     * and a null value shows "￥null".
     */
    private void initHeaderView(ReceivableBean receivableBean) {
        // For a year value Y the title reads "Y年应收总额", the total receivable for that year.
        mTvYearYingshou.setText(String.format("%s年应收总额", receivableBean.getYear()));
        mTvYearYingshouPrice.setText(String.format("￥%s", receivableBean.getReceivablePrice()));
        mTvLabel1.setText("已缴金额");
        mTvLabel2.setText("未缴金额");
        mTvLabel3.setText("预收转出");
        mTvLabel4.setText("预收金额");
        mTvLabel5.setText("优惠金额");
        mTvLabel7.setText("收费率");
        mTvLabel6.setText("预收优惠");
        mTvValue1.setText(String.format("￥%s", receivableBean.getPaidPrice()));
        mTvValue2.setText(String.format("￥%s", receivableBean.getUnpaidPrice()));
        mTvValue3.setText(String.format("￥%s", receivableBean.getYszcPrice()));
        mTvValue4.setText(String.format("￥%s", receivableBean.getYsjePrice()));
        mTvValue5.setText(String.format("￥%s", receivableBean.getDiscountPrice()));
        // The charge rate is appended with a percent sign, so 85.5 shows "85.5%".
        mTvValue7.setText(receivableBean.getChargeRate() + "%");
        mTvValue6.setText(String.format("￥%s", receivableBean.getYsjeDiscountPrice()));

    }


    @Override
    protected void initIntentData() {
        super.initIntentData();
        // Called before the views are built, so the title and adapter see these values.
        time_str=getIntent().getStringExtra("time_str");
        c_id=getIntent().getStringExtra("c_id");
        category_name=getIntent().getStringExtra("category_name");
        type_id=getIntent().getStringExtra("type_id");
    }


}
