/*
 * Loads one request by id, shows it and lets staff act on it. getDetail posts the id, parses the
 * answer as RequestDetail and passes it to setData. setData picks the status text, whether
 * tv_handle is shown and the reply line. The reply and handle buttons both build their parameters
 * and go through change. On success change clears the input, sets RESULT_OK and calls getDetail,
 * so after an action the screen shows the server's state.
 */
package com.telrelix.huiproperty.ui.request;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelRequest;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Detail of one owner request ("id"; FEED_BACK_DETAIL): who sent it, when, its text, its state
 * and the reply given. Staff can reply (FEED_BACK_REPLY) and mark a pending request handled
 * (FEED_BACK_STATUS); either change reloads the detail and returns RESULT_OK, so the list
 * reloads.
 */
public class RequesDetailActivity extends BaseActivity {

    TextView tv_name;
    TextView tv_time;
    TextView tv_status;
    TextView tv_content;
    TextView tv_reply;
    TextView tv_handle;
    EditText et_reply;
    TextView tv_send;
    /**
     * Read once in initIntentData and sent with every request this screen makes.
     */
    private String id;

    /**
     * The detail: the request plus the reply given to it.
     */
    static class RequestDetail extends ModelRequest {
        /**
         * Parsed from the same answer as the inherited request fields.
         */
        String reply;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_detail;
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
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("反馈详情");
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_status = findViewById(R.id.tv_status);
        tv_content = findViewById(R.id.tv_content);
        tv_reply = findViewById(R.id.tv_reply);
        tv_handle = findViewById(R.id.tv_handle);
        et_reply = findViewById(R.id.et_reply);
        tv_send = findViewById(R.id.tv_send);
    }

    @Override
    protected void initData() {
        getDetail();
    }

    @Override
    protected void initListener() {
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_reply.getText().toString().trim();
                if (NullUtil.isStringEmpty(content)) {
                    ToastUtils.showShort(mContext, "请输入回复内容");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                // The reply is sent as plain trimmed text, unlike notice bodies, which are
                // Base64-encoded.
                params.put("content", content);
                change(ApiHttpClient.FEED_BACK_REPLY, params, "回复成功");
            }
        });
        tv_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", id);
                // Sends status "2". setData shows any status other than 1 as 已处理, so after the
                // reload the handle button is hidden.
                params.put("status", "2");
                change(ApiHttpClient.FEED_BACK_STATUS, params, "操作成功");
            }
        });
    }

    private void getDetail() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        MyOkHttp.get().post(ApiHttpClient.FEED_BACK_DETAIL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                RequestDetail detail = null;
                // A refused answer and a null parse lead to the same toast, and the views keep
                // what they showed before.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    detail = JsonUtil.getInstance().parseJsonFromResponse(response, RequestDetail.class);
                }
                if (detail != null) {
                    setData(detail);
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    private void setData(RequestDetail detail) {
        // Example: nickname "A" with phone "123" shows "A[123]"; an empty phone shows the nickname
        // alone.
        if (NullUtil.isStringEmpty(detail.getPhone())) {
            tv_name.setText(detail.getNickname());
        } else {
            tv_name.setText(detail.getNickname() + "[" + detail.getPhone() + "]");
        }
        tv_time.setText(StringUtils.getDateToString(detail.getAddtime(), "8"));
        tv_content.setText(detail.getContent());
        // Only status 1 counts as pending. A handled request hides tv_handle, so it cannot be
        // marked again from here.
        boolean pending = detail.getStatus() == 1;
        tv_status.setText(pending ? "待处理" : "已处理");
        tv_handle.setVisibility(pending ? View.VISIBLE : View.GONE);
        // Example: reply "ok" shows "回复：ok", and an empty reply shows 暂无回复.
        tv_reply.setText(NullUtil.isStringEmpty(detail.reply) ? "暂无回复" : "回复：" + detail.reply);
    }

    /**
     * Posts a reply or a state change; on success the detail is loaded again.
     */
    private void change(String url, HashMap<String, String> params, final String okMsg) {
        showDialog(smallDialog);
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, okMsg));
                    // The input is cleared only on success, so a failed reply keeps its text for a
                    // retry.
                    et_reply.setText("");
                    // RESULT_OK is set without finishing. It reaches the list whenever the user
                    // leaves and stays set through later actions.
                    setResult(RESULT_OK);
                    getDetail();
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "操作失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }
}
