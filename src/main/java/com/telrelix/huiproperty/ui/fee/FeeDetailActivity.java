/*
 * Shows the details of one bill in a fixed set of text views. When the intent carries a FeeCharge
 * as fee, initData fills the views from it directly. Otherwise it posts the feeId extra to the
 * fee-details endpoint, and setData fills the same views from the reply. Both paths write the same
 * fields, except the arrears marker: it comes from the bill's flag in the first path and from
 * comparing chargeEnd with the current time in the second. initData relies on initIntentData
 * having set fee and feeId.
 */
package com.telrelix.huiproperty.ui.fee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.model.ModeFeeDetails;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;

public class FeeDetailActivity extends BaseActivity {

    private LinearLayout ly_weijiao; // 未交的账单根布局
    private TextView tv_weijiao_feixiang; // 缴费项目
    private TextView tv_weijiao_danjia; // 收费单价
    private TextView tv_weijiao_yongliang; //使用用量
    private TextView tv_weijiao_youhui;//优惠金额
    private TextView tv_weijiao_yingshou; //应收金额
    private TextView tv_weijiao_yingjiao;//应缴金额
    private TextView tv_weijiao_addtime; //生成时间
    private TextView tv_weijiao_startend_time; //起始时间
    private TextView tv_weijiao_content; //备注内容
    private TextView tv_qian; //欠交标识


    /**
     * Overwritten in initIntentData with the intent extra, which is null when the intent has no
     * feeId.
     */
    private String feeId = "";
    /**
     * When non-null, the screen is filled without any network request.
     */
    private FeeCharge fee;

    @Override
    protected int getFragmentCotainerId() {
        // Zero, as this screen hosts no fragments; initFragment is likewise empty.
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_detail;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("账单详情");
        ly_weijiao = findViewById(R.id.ly_weijiao);
        tv_weijiao_feixiang = findViewById(R.id.tv_weijiao_feixiang);
        tv_weijiao_danjia = findViewById(R.id.tv_weijiao_danjia);
        tv_weijiao_yongliang = findViewById(R.id.tv_weijiao_yongliang);
        tv_weijiao_yingshou = findViewById(R.id.tv_weijiao_yingshou);
        tv_weijiao_youhui = findViewById(R.id.tv_weijiao_youhui);
        tv_weijiao_yingjiao = findViewById(R.id.tv_weijiao_yingjiao);
        tv_weijiao_addtime = findViewById(R.id.tv_weijiao_addtime);
        tv_weijiao_startend_time = findViewById(R.id.tv_weijiao_startend_time);
        tv_qian = findViewById(R.id.tv_pay_qian);
        tv_weijiao_content = findViewById(R.id.tv_weijiao_content);

    }

    @Override
    protected void initData() {
        if (fee != null) {
            ly_weijiao.setVisibility(View.VISIBLE);
            tv_weijiao_feixiang.setText(fee.getCategory_name());
            tv_weijiao_danjia.setText(fee.getCategoryPrice() + "元");
            tv_weijiao_yongliang.setText(fee.getConsumption());
            tv_weijiao_yingshou.setText(fee.getRealPrice() + "元");
            tv_weijiao_youhui.setText(fee.getReductionPrice() + "元");
            tv_weijiao_yingjiao.setText(fee.getBillPrice() + "元");
            tv_weijiao_addtime.setText(StringUtils.getDateToString(fee.getCreateAt(), "9"));
            tv_weijiao_startend_time.setText(StringUtils.getDateToString(fee.getChargeFrom(), "9") + "-" + StringUtils.getDateToString(fee.getChargeEnd(), "9"));
            // Marks arrears only when the bill's Arrearage flag equals 1.
            tv_qian.setVisibility(fee.getArrearage() == 1 ? View.VISIBLE : View.GONE);

            // A null or empty note shows as --, so the row is never left blank.
            if (!NullUtil.isStringEmpty(fee.getNote())) {
                tv_weijiao_content.setText(fee.getNote());
            } else {
                tv_weijiao_content.setText("--");
            }
        } else {
            requestData();
        }
    }

    private void requestData() {
        // The dialog is hidden in both callbacks. On either kind of failure this method never
        // makes the detail section visible.
        showDialog(smallDialog);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("feeId", feeId);
        MyOkHttp.get().post(ApiHttpClient.GET_FEE_DETAILS, hashMap, new GsonCallback<BaseResp<ModeFeeDetails>>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModeFeeDetails> response) {
                hideDialog(smallDialog);
                // A rejection from the server shows the server's own message instead of the
                // network error text.
                if (response.isSuccess()) {
                    setData(response.getData());
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }

            }
        });
    }

    private void setData(ModeFeeDetails data) {
        // Same mapping as the FeeCharge branch of initData, applied to the fetched ModeFeeDetails.
        // Example for the overdue test below: a chargeEnd of "100" means 100 s, which is compared
        // as 100000 ms with the current time, so it counts as past. A null or non-numeric
        // chargeEnd makes Long.parseLong throw.
        ly_weijiao.setVisibility(View.VISIBLE);
        tv_weijiao_feixiang.setText(data.getCategory_name());
        tv_weijiao_danjia.setText(data.getCategoryPrice() + "元");
        tv_weijiao_yongliang.setText(data.getConsumption());
        tv_weijiao_yingshou.setText(data.getRealPrice() + "元");
        tv_weijiao_youhui.setText(data.getReductionPrice() + "元");
        tv_weijiao_yingjiao.setText(data.getBillPrice() + "元");
        tv_weijiao_addtime.setText(StringUtils.getDateToString(data.getCreateAt(), "9"));
        tv_weijiao_startend_time.setText(StringUtils.getDateToString(data.getChargeFrom(), "9") + "-" + StringUtils.getDateToString(data.getChargeEnd(), "9"));
        // chargeEnd is in seconds; overdue once it lies in the past
        if (Long.parseLong(data.getChargeEnd()) * 1000L < System.currentTimeMillis()) {
            tv_qian.setVisibility(View.VISIBLE);
        } else {
            tv_qian.setVisibility(View.GONE);
        }

        if (!NullUtil.isStringEmpty(data.getNote())) {
            tv_weijiao_content.setText(data.getNote());
        } else {
            tv_weijiao_content.setText("--");
        }
    }

    @Override
    protected void initIntentData() {
        // Either extra may be absent. A missing fee sends initData down the network path using
        // feeId.
        feeId = getIntent().getStringExtra("feeId");
        fee = (FeeCharge) getIntent().getSerializableExtra("fee");
    }
}
