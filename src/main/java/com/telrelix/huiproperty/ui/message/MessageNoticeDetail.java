/*
 * Fetches one notice from SOCIAL_SEE using the "id" and "type" extras. On success it writes the
 * title and time and renders the decoded HTML body in the WebView. finish is overridden so that
 * every way of leaving the screen posts a ModelMessageNum event.
 */
package com.telrelix.huiproperty.ui.message;

import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMessageNum;
import com.telrelix.huiproperty.model.ModelNotice;
import com.telrelix.huiproperty.utils.HtmlContentUtils;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Shows a notice opened from a message or a home banner (SOCIAL_SEE with "id" and "type"): its
 * title, time and Base64-encoded HTML body. Reading marks it read, so closing the screen posts
 * ModelMessageNum to refresh the unread counts.
 */
public class MessageNoticeDetail extends BaseActivity {

    TextView tv_title;
    TextView tv_time;
    WebView webview;
    /**
     * Both come straight from the extras and are sent on unchanged; nothing here checks them.
     */
    private String id;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_detail;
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
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("公告详情");
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        MyOkHttp.get().get(ApiHttpClient.SOCIAL_SEE, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                // Stays null when the answer is not a success, so the else branch toasts.
                ModelNotice notice = null;
                if (JsonUtil.getInstance().isSuccess(response)) {
                    notice = JsonUtil.getInstance().parseJsonFromResponse(response, ModelNotice.class);
                }
                if (notice != null) {
                    tv_title.setText(notice.getTitle());
                    // addtime is formatted by StringUtils.getDateToString with the "10" argument.
                    tv_time.setText(StringUtils.getDateToString(notice.getAddtime(), "10"));
                    // The content is Base64 text, so it must be decoded before HtmlContentUtils
                    // renders it as HTML in the WebView.
                    HtmlContentUtils.showHtml(webview, HtmlContentUtils.decodeBase64(notice.getContent()));
                } else {
                    // Falls back to "请求失败" when the answer carries no message.
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure the views stay empty; the toast is the only sign.
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // Posted after super.finish and whether or not the load succeeded, so any listener
        // refreshes its counts each time the screen closes.
        EventBus.getDefault().post(new ModelMessageNum());
    }
}
