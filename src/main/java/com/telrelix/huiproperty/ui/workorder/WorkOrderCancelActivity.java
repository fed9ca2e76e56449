/*
 * Sends a reason for one work order and, on success, broadcasts the change and closes. The "type"
 * extra picks the mode: exactly "cancel_work" cancels through GET_WORK_CANCEL, and anything else,
 * including a missing extra, refuses the extra dispatch through GET_WORK_REFUSE. The same check
 * also sets the title, the hint and the empty-input toast, so the screen always matches the
 * request it sends. The submit button first rejects a blank reason; then commit posts work_id and
 * the trimmed reason.
 */
package com.telrelix.huiproperty.ui.workorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelWorkOrderEvent;
import com.telrelix.huiproperty.ui.workorder.presenter.JpushWorkPresenter;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 取消工单 / 拒绝增派: takes the reason and sends it for the order ("cancel_work" cancels it,
 * "cancel_zengpai" refuses the extra dispatch), then tells the lists and returns RESULT_OK.
 */
public class WorkOrderCancelActivity extends BaseActivity {

    EditText et_content;
    TextView tv_commit;
    /**
     * These initial values are replaced in initIntentData by getStringExtra, which yields null for
     * a missing extra. isCancel calls equals on the literal, so a null type simply means refuse
     * mode.
     */
    String type = "";
    String work_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_order_cancel;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText(isCancel() ? "取消工单" : "拒绝增派");
        et_content = (EditText) findViewById(R.id.et_content);
        et_content.setHint(isCancel() ? "请输入取消原因" : "请输入拒绝原因");
        tv_commit = (TextView) findViewById(R.id.tv_commit);
    }

    private boolean isCancel() {
        return "cancel_work".equals(type);
    }

    private void commit() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("work_id", work_id);
        // Trimmed the same way as in the empty check in initListener, so the text that passed the
        // check is exactly what is sent.
        params.put("reason", et_content.getText().toString().trim());
        MyOkHttp.get().post(isCancel() ? ApiHttpClient.GET_WORK_CANCEL : ApiHttpClient.GET_WORK_REFUSE, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // The event carries the order id so that list screens can find the affected
                    // row.
                    ModelWorkOrderEvent event = new ModelWorkOrderEvent();
                    event.setWork_id(work_id);
                    if (isCancel()) {
                        // Only a cancel sends the two push notices, and both receive the same map
                        // holding work_id.
                        HashMap<String, String> jpush = new HashMap<>();
                        jpush.put("work_id", work_id);
                        new JpushWorkPresenter().jpushCancel(jpush);
                        new JpushWorkPresenter().jpushHuiCancel(jpush);
                        // Event 0 drops the order from its tab and moves the list to 已完成.
                        event.setEvent_type(0);
                    } else {
                        // Event 1 relabels the order 待服务.
                        event.setEvent_type(1);
                    }
                    // Posted before finishing so that subscribed lists update. RESULT_OK lets a
                    // caller that used startActivityForResult react as well.
                    EventBus.getDefault().post(event);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求失败");
                    ToastUtils.showShort(mContext, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    protected void initListener() {
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input such as "   " trims to empty and is refused here with the mode's prompt;
                // no request is made.
                if (NullUtil.isStringEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, isCancel() ? "请输入取消原因" : "请输入拒绝原因");
                } else {
                    commit();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {
        type = getIntent().getStringExtra("type");
        work_id = getIntent().getStringExtra("work_id");
    }
}
