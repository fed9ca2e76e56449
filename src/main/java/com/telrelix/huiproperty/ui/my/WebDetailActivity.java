/*
 * Loads one article by id and lets the user toggle whether it is a favourite. getDetail fills the
 * title, a line with the time, read count and favourite count, and the HTML body. It also stores
 * the parsed answer in article and shows tv_right, labelled for the current state. A click on
 * tv_right picks the add or cancel endpoint from article.is_collection, and collect posts it. On
 * success collect sends a ModelMy event on the default EventBus and calls getDetail again, so the
 * counts and the label come from the server rather than being changed locally.
 */
package com.telrelix.huiproperty.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelMy;
import com.telrelix.huiproperty.utils.HtmlContentUtils;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * An article ("id"; CIRCLE_DETAILS): title, time, reading and favourite counts and the HTML
 * body. 收藏 / 取消收藏 in the title bar adds it to or removes it from my favourites, after which
 * the my page reloads its counts.
 */
public class WebDetailActivity extends BaseActivity {

    TextView tv_title;
    TextView tv_time;
    WebView webview;
    private String id;
    /**
     * Null until the first successful load; the tv_right listener ignores clicks while it is null,
     * so no toggle is sent before the state is known.
     */
    private ArticleDetail article;

    /**
     * The article answer; is_collection "1" means it is among my favourites.
     */
    static class ArticleDetail {
        String title;
        String add_time;
        String browse_num;
        String collection_num;
        String content;
        String is_collection;
    }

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
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("文章详情");
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        // Loading starts here, so id must already have been read by initIntentData.
        getDetail();
    }

    @Override
    protected void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    // Example: is_collection "1" posts CIRCLE_COLLECTION_CANCEL; "0", null or any
                    // other value posts CIRCLE_COLLECTION.
                    collect("1".equals(article.is_collection) ? ApiHttpClient.CIRCLE_COLLECTION_CANCEL : ApiHttpClient.CIRCLE_COLLECTION);
                }
            }
        });
    }

    private void getDetail() {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        MyOkHttp.get().post(ApiHttpClient.CIRCLE_DETAILS, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                ArticleDetail detail = null;
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // detail stays null both when the answer reports failure and when the parse
                    // gives null, and both cases lead to the same error toast.
                    detail = JsonUtil.getInstance().parseJsonFromResponse(response, ArticleDetail.class);
                }
                if (detail != null) {
                    // article is replaced only on a good load, so a failed reload keeps the
                    // previous state for the toggle.
                    article = detail;
                    tv_title.setText(detail.title);
                    // Example: browse_num "12" and collection_num "3" give the date, then "   阅读
                    // 12   收藏 3". The date comes from getDateToString called with the "7"
                    // argument.
                    tv_time.setText(StringUtils.getDateToString(detail.add_time, "7") + "   阅读 " + detail.browse_num + "   收藏 " + detail.collection_num);
                    tv_right.setText("1".equals(detail.is_collection) ? "取消收藏" : "收藏");
                    tv_right.setVisibility(View.VISIBLE);
                    HtmlContentUtils.showHtml(webview, detail.content);
                } else {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "请求失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                ToastUtils.showShort(mContext, "网络异常，请检查网络设置");
            }
        });
    }

    /**
     * Adds or removes the favourite, then shows the article's new state.
     */
    private void collect(String url) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ToastUtils.showShort(mContext, JsonUtil.getInstance().getMsgFromResponse(response, "操作成功"));
                    // The event carries no data; it only signals that favourite counts have
                    // changed.
                    EventBus.getDefault().post(new ModelMy());
                    // getDetail shows the dialog again while the new state loads, and tv_right
                    // keeps its old label until that reply arrives.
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
