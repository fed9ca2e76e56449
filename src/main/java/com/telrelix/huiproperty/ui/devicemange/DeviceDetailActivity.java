/*
 * Shows the details of one device identified by the id extra and links to that device's service
 * history. onCreate binds every field view, then getData fetches the record with a GET request and
 * fills the views. The same id is passed on when the history button is tapped. The loading dialog
 * is dismissed on both success and failure.
 */
package com.telrelix.huiproperty.ui.devicemange;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.CommonActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.constant.Constant;
import com.telrelix.huiproperty.model.ModelDeviceDetail;
import com.telrelix.huiproperty.utils.NoDoubleClickListener;
import com.telrelix.huiproperty.utils.ToastUtils;

import java.util.HashMap;

public class DeviceDetailActivity extends CommonActivity {
    /**
     * Device id taken from the launching intent, used by both the detail request and the history
     * screen.
     */
    String id;
    private TextView tvRight, tvStatus, tvName, tvDeviceNumber, tvDidian, tvType, tvGuige;
    private TextView tvScData, tvZerenren, tvContent, tvAzData, tvCgData, tvCaigouren;
    private TextView tvBfData, tvSynx, tvBxnx, tvWxDanwei, tvWxPhone, tvChangjia, tvCjPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_device_detail);
        back();
        title("设备详情");
        // getExtras() must be non-null, so the caller has to supply an extras bundle that contains
        // id.
        id = getIntent().getExtras().getString("id");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        // The right-hand title action becomes the maintenance-record button, shown in blue.
        tvRight.setText("维保记录");
        tvRight.setTextColor(getResources().getColor(R.color.blue));

        tvStatus = findViewById(R.id.tv_status);
        tvName = findViewById(R.id.tv_name);
        tvDeviceNumber = findViewById(R.id.tv_device_number);
        tvDidian = findViewById(R.id.tv_didian);
        tvType = findViewById(R.id.tv_type);
        tvGuige = findViewById(R.id.tv_guige);
        tvScData = findViewById(R.id.tv_sc_data);
        tvZerenren = findViewById(R.id.tv_zerenren);
        tvContent = findViewById(R.id.tv_content);
        tvAzData = findViewById(R.id.tv_az_data);
        tvCgData = findViewById(R.id.tv_cg_data);
        tvCaigouren = findViewById(R.id.tv_caigouren);
        tvBfData = findViewById(R.id.tv_bf_data);
        tvSynx = findViewById(R.id.tv_synx);
        tvBxnx = findViewById(R.id.tv_bxnx);
        tvWxDanwei = findViewById(R.id.tv_wx_danwei);
        tvWxPhone = findViewById(R.id.tv_wx_phone);
        tvChangjia = findViewById(R.id.tv_changjia);
        tvCjPhone = findViewById(R.id.tv_cj_phone);
        // The request starts only after every view is bound, because the callback writes into
        // those views.
        getData();

        // onNoDoubleClick opens DeviceHistoryActivity with the same id.
        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceHistoryActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    /*
     * 获取设备详情页
     * */
    public void getData() {
        smallDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // GsonCallback parses the body into a BaseResp that wraps a ModelDeviceDetail.
        MyOkHttp.get().get(ApiHttpClient.GET_DEVICE_DETAIL, params, new GsonCallback<BaseResp<ModelDeviceDetail>>() {
            @Override
            public void onSuccess(BaseResp<ModelDeviceDetail> response) {
                smallDialog.dismiss();
                // A response that is not successful, or that carries no data, only closes the
                // dialog and leaves the fields unchanged.
                if (response.isSuccess()) {
                    ModelDeviceDetail model = response.getData();
                    if (model != null) {

                        tvStatus.setText(Constant.SelectDeviceStatus.get(model.getState()));
                        // The name field shows the record's community name.
                        tvName.setText(model.getCommunity_name());
                        tvDeviceNumber.setText(model.getEquipment_number());
                        tvDidian.setText(model.getInstall_addr());
                        tvType.setText(model.getType_cn());
                        tvGuige.setText(model.getSpecification());
                        // Optional fields show "--" when the value is null or empty, since
                        // TextUtils.isEmpty covers both cases.
                        tvScData.setText(!TextUtils.isEmpty(model.getProduction_time()) ? model.getProduction_time() : "--");
                        // Like status, number, address, type and specification, the liable person
                        // has no "--" fallback.
                        tvZerenren.setText(model.getPerson_liable());
                        tvContent.setText(!TextUtils.isEmpty(model.getNote()) ? model.getNote() : "--");

                        tvAzData.setText(!TextUtils.isEmpty(model.getInstall_time()) ? model.getInstall_time() : "--");
                        tvCgData.setText(!TextUtils.isEmpty(model.getPurchaser_time()) ? model.getPurchaser_time() : "--");
                        tvCaigouren.setText(!TextUtils.isEmpty(model.getPurchaser()) ? model.getPurchaser() : "--");
                        tvBfData.setText(!TextUtils.isEmpty(model.getScrap_date()) ? model.getScrap_date() : "--");

                        // Years get a unit suffix: a use_date of "5" displays as 5 followed by the
                        // year character.
                        tvSynx.setText(!TextUtils.isEmpty(model.getUse_date()) ? model.getUse_date() + "年" : "--");
                        tvBxnx.setText(!TextUtils.isEmpty(model.getWarranty_date()) ? model.getWarranty_date() + "年" : "--");
                        tvWxDanwei.setText(!TextUtils.isEmpty(model.getRepair_company()) ? model.getRepair_company() : "--");
                        tvWxPhone.setText(!TextUtils.isEmpty(model.getRepair_company_tel()) ? model.getRepair_company_tel() : "--");
                        tvChangjia.setText(!TextUtils.isEmpty(model.getMake_company()) ? model.getMake_company() : "--");
                        tvCjPhone.setText(!TextUtils.isEmpty(model.getMake_company_tel()) ? model.getMake_company_tel() : "--");
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                smallDialog.dismiss();
                // On a network failure a toast is shown and the fields keep their layout defaults.
                ToastUtils.showShort(context, "网络异常，请检查网络设置");
            }
        });
    }


}
