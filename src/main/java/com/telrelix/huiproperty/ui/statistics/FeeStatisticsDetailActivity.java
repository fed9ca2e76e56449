/*
 * Fetches one bill by id and renders it as a column of text lines. initIntentData reads bill_id
 * and bill_type, initView finds the empty ly_detail container, and initData posts only the id to
 * FEETYPECOUNT_DETAILS. On success, setData rebuilds the container with one addRow call per field.
 * bill_type affects only the status label and whether the receipt number row appears. Failures and
 * unsuccessful replies only show a toast and leave the card empty.
 */
package com.telrelix.huiproperty.ui.statistics;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModeFeeDetails;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;

/**
 * 账单详情 of a bill picked in the fee statistics lists (FEETYPECOUNT_DETAILS by "bill_id").
 * "bill_type" says which list it came from: 1 paid (with its receipt number), 2 unpaid,
 * 3 in arrears.
 */
public class FeeStatisticsDetailActivity extends BaseActivity {

    LinearLayout ly_detail;
    private String bill_id;
    /**
     * Defaults to 1, so an intent without bill_type is shown as a paid bill, with a receipt number
     * row.
     */
    private int bill_type = 1;

    /**
     * A bill of the statistics: the bill fields plus the receipt number of a paid bill.
     */
    static class BillDetail extends ModeFeeDetails {
        String merge_order_number;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_statistics_detail;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        bill_id = getIntent().getStringExtra("bill_id");
        bill_type = getIntent().getIntExtra("bill_type", 1);
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("账单详情");
        ly_detail = findViewById(R.id.ly_detail);
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("bill_id", bill_id);
        MyOkHttp.get().post(ApiHttpClient.FEETYPECOUNT_DETAILS, params, new GsonCallback<BaseResp<BillDetail>>() {
            @Override
            public void onSuccess(BaseResp<BillDetail> response) {
                // The dialog is hidden before the reply is checked, so both the success branch and
                // the error branch leave the screen usable.
                hideDialog(smallDialog);
                if (response.isSuccess() && response.getData() != null) {
                    setData(response.getData());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void setData(BillDetail data) {
        // Cleared first so that a second load replaces the rows instead of appending a duplicate
        // set.
        ly_detail.removeAllViews();
        // Any value other than 1 or 2 falls through to 欠缴; for example, bill_type 3 and bill_type
        // 0 both read 欠缴.
        addRow("账单状态", bill_type == 1 ? "已缴" : bill_type == 2 ? "未缴" : "欠缴");
        if (bill_type == 1) {
            addRow("票据编号", data.merge_order_number);
        }
        addRow("缴费项目", data.getCategory_name());
        addRow("收费单价", data.getCategoryPrice() + "元");
        addRow("使用用量", data.getConsumption());
        addRow("应收金额", data.getRealPrice() + "元");
        addRow("优惠金额", data.getReductionPrice() + "元");
        addRow("应缴金额", data.getBillPrice() + "元");
        // All three dates pass the same format code "9" to StringUtils, so both ends of the range
        // match the creation time's format.
        addRow("生成时间", StringUtils.getDateToString(data.getCreateAt(), "9"));
        addRow("起止时间", StringUtils.getDateToString(data.getChargeFrom(), "9") + "-" + StringUtils.getDateToString(data.getChargeEnd(), "9"));
        // A note that NullUtil counts as empty is shown as "--" rather than leaving the label
        // bare.
        addRow("备注", NullUtil.isStringEmpty(data.getNote()) ? "--" : data.getNote());
    }

    /**
     * Appends one "label: value" line to the detail card.
     */
    private void addRow(String label, String value) {
        TextView row = new TextView(mContext);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DeviceUtils.dip2px(mContext, 8);
        row.setPadding(0, padding, 0, padding);
        row.setTextSize(14);
        row.setTextColor(getResources().getColor(R.color.text_color));
        // A null value becomes an empty string, so a missing field prints as the label and "："
        // with nothing after it.
        row.setText(label + "：" + (value == null ? "" : value));
        ly_detail.addView(row);
    }
}
