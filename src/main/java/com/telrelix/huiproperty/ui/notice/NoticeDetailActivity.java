/*
 * Shows one notice fetched by its id. getdata posts to the detail endpoint and fills in the author
 * avatar, name, time and title. It renders the Base64-decoded HTML body in the WebView, builds one
 * ImageView per attached image, and refills the shared mBeanList that backs the reply adapter.
 * Sending a comment Base64-encodes the cleaned input, posts it, then scrolls to the comment area
 * and calls getdata again. Deleting a comment asks for confirmation, posts the comment id with
 * social_id, then removes matching entries from mBeanList locally. social_id and is_delete come
 * from the launching intent's "id" and "is_delete" extras.
 */
package com.telrelix.huiproperty.ui.notice;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrelix.huiproperty.R;
import com.telrelix.huiproperty.base.BaseActivity;
import com.telrelix.huiproperty.dialog.CommomDialog;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelNotice;
import com.telrelix.huiproperty.ui.notice.adapter.CircledetailAdapter;
import com.telrelix.huiproperty.utils.DeviceUtils;
import com.telrelix.huiproperty.utils.LogUtils;
import com.telrelix.huiproperty.utils.NullUtil;
import com.telrelix.huiproperty.utils.StringUtils;
import com.telrelix.huiproperty.utils.ToastUtils;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.widget.CircularImage;
import com.telrelix.huiproperty.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity implements CircledetailAdapter.DeleteCallback {

    @BindView(R.id.lin_left)
    LinearLayout mLinLeft;
    @BindView(R.id.title_name)
    TextView mTitleName;
    @BindView(R.id.iv_photo)
    CircularImage mIvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.lin_img)
    LinearLayout mLinImg;
    @BindView(R.id.list_reply)
    MyListView mListReply;
    @BindView(R.id.lin_yescontent)
    LinearLayout mLinYescontent;
    @BindView(R.id.lin_nodata)
    LinearLayout mLinNodata;
    @BindView(R.id.lin_pinglun)
    LinearLayout mLinPinglun;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.lin_user)
    LinearLayout mLinUser;
    @BindView(R.id.lin_top_all)
    LinearLayout mLinTopAll;
    @BindView(R.id.tv_pinglun_num)
    TextView mTvPinglunNum;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.lin_comment)
    LinearLayout mLinComment;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Holds the most recently parsed detail; it is replaced on every successful getdata response.
     */
    ModelNotice info = new ModelNotice();
    CircledetailAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter in initView and is only cleared and refilled
     * in place, never reassigned, so the adapter always sees current replies.
     */
    List<ModelNotice> mBeanList = new ArrayList<>();

    /**
     * Sent as "id" when fetching the detail, and as "social_id" when replying or deleting.
     */
    String social_id = "";
    String is_delete = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Making the title focusable and requesting focus lets it hold the initial focus instead
        // of another focusable view on the screen.
        mTitleName.setText("公告详情");
        //获取焦点设置
        mTitleName.setFocusable(true);
        mTitleName.setFocusableInTouchMode(true);
        mTitleName.requestFocus();
        // Passing this as the DeleteCallback routes delete taps from reply rows into deleteclick;
        // is_delete is passed with whatever value it holds at this point.
        mAdapter = new CircledetailAdapter(this, mBeanList, this, is_delete);
        mListReply.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getdata();
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected void initIntentData() {
        social_id = getIntent().getStringExtra("id");
        is_delete = getIntent().getStringExtra("is_delete");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.lin_left, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.tv_send:
                // Input that is empty or only whitespace is rejected here, before any network
                // call.
                if (NullUtil.isStringEmpty(mEtInput.getText().toString().trim())) {
                    ToastUtils.showShort(this, "评论不能为空");
                    return;
                }
                reply();
                break;
        }
    }

    /**
     * 获取详情
     */
    private void getdata() {
        // The loading dialog is shown before the request, and each branch of both callbacks hides
        // it again.
        showDialog(smallDialog);

        Map<String, String> map = new HashMap<>();
        map.put("id", social_id);
        MyOkHttp.get().post(ApiHttpClient.NOTICE_DETAIL, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // If parsing yields null, no view is touched and the previous content stays on
                    // screen.
                    info = (ModelNotice) JsonUtil.getInstance().parseJsonFromResponse(response, ModelNotice.class);
                    if (info != null) {
                        Glide.with(NoticeDetailActivity.this)
                                .load(ApiHttpClient.IMG_URL + info.getAvatars())
                                .skipMemoryCache(false)//设置不跳过内存
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存到sd卡
                                .placeholder(R.mipmap.ic_userhead)
                                .error(R.mipmap.ic_userhead)
                                .into(mIvPhoto);
                        mTvName.setText(info.getUsername());
                        mTvTime.setText(StringUtils.getDateToString(info.getAddtime(), "10"));
                        mTvTitle.setText(info.getTitle());
                        // These settings enable pinch zoom with the on-screen zoom buttons hidden,
                        // and use a single-column layout without a wide viewport so the text wraps
                        // to the view width.
                        mWebview.getSettings().setJavaScriptEnabled(true);
                        mWebview.getSettings().setSupportZoom(true);
                        mWebview.getSettings().setBuiltInZoomControls(true);
                        mWebview.getSettings().setDisplayZoomControls(false);
                        mWebview.getSettings().setUseWideViewPort(false);
                        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        mWebview.getSettings().setLoadWithOverviewMode(true);
                        mWebview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);//置文本文本大小
                        // The body arrives Base64-encoded and is turned back into a string with
                        // the platform default charset.
                        byte[] bResult = Base64.decode(info.getContent(), Base64.DEFAULT);
                        String strResult = new String(bResult);
                        // An empty decoded body leaves the WebView as it was, so on a refetch it
                        // keeps the earlier page.
                        if (!"".equals(strResult)) {
                            // The inline CSS caps every img at 100% of the width with automatic
                            // height, so embedded pictures shrink to fit instead of forcing
                            // horizontal scrolling.
                            String content1 = "<head><style type=\"text/css\"> img {max-width: 100% !important;height:auto !important;}</style></head>" + "<body>" + strResult + "</body>" + "</html>";
                            mWebview.loadDataWithBaseURL(null, content1, "text/html", "utf-8", null);
                            LogUtils.d("[content1]" + content1);
                        }
                        getAddview(info.getImg_list());
                        // Clearing first keeps the refetch after a reply from duplicating rows; a
                        // null reply list leaves the list empty.
                        mBeanList.clear();
                        if (info.getReply_list() != null) {
                            mBeanList.addAll(info.getReply_list());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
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




    /**
     * 动态设置图片
     */
    protected void getAddview(List<ModelNotice> list) {
        // The images use the screen width minus 30dp. For example, 1080px at density 3 gives 1080
        // - 90 = 990, and the placeholder height is 990 * 1.3 = 1287.
        final int imgWidth = DeviceUtils.getWindowWidth(NoticeDetailActivity.this) - DeviceUtils.dip2px(this, 30);
        int height = (int) (imgWidth * 1.3);
        // Clearing first keeps repeated getdata calls from stacking old images.
        mLinImg.removeAllViews();
        // Placeholders are added first, in list order, so that child i of mLinImg matches list
        // element i when each asynchronous load finishes.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.mipmap.ic_defult_bg);
                mLinImg.addView(imageView);
            }
        }
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            String imgUrl = ApiHttpClient.IMG_URL + list.get(i).getImg();
            final ImageView imageView = (ImageView) mLinImg.getChildAt(i);
            //glide加载图片
            Glide.with(getApplicationContext()).asBitmap().load(imgUrl)
                    .placeholder(R.mipmap.ic_defult_bg)
                    .error(R.mipmap.ic_defult_bg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            int imgWidth2 = resource.getWidth();
                            int imgHeight2 = resource.getHeight();
                            // The height follows the image's aspect ratio at the fixed width,
                            // capped at twice the width. A 600x800 image gives scale 0.75, so the
                            // height is 742 at width 990. A 500x1500 image gives scale 3, which is
                            // capped at 1980.
                            float scale2 = (float) imgHeight2 / (float) imgWidth2;
                            int imgHeightScale;
                            if (scale2 < 2) {
                                imgHeightScale = (int) (scale2 * imgWidth);
                            } else {
                                imgHeightScale = imgWidth * 2;
                            }
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    imgHeightScale);
                            // The 15px bottom margin is applied only once an image has loaded, so
                            // placeholders sit with no gap.
                            lp.setMargins(0, 0, 0, 15);
                            imageView.setLayoutParams(lp);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }
    }

    @Override
    public void deleteclick(final String id) {

        // Only a confirmed choice calls getDelete and dismisses the dialog.
        CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, "确定删除评论", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    getDelete(id);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 删除评论
     */
    private void getDelete(final String id) {
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The server receives both the comment id and the notice id.
        map.put("social_id", social_id);
        MyOkHttp.get().post(ApiHttpClient.NOTICE_REPLY_DEL, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "删除成功");
                    ToastUtils.showShort(mContext, msg);

                    // The list is updated locally instead of refetching, by removing entries whose
                    // id equals the deleted one.
                    for (int i = 0; i < mBeanList.size(); i++) {
                        if (mBeanList.get(i).getId().equals(id)) {
                            mBeanList.remove(i);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "删除失败");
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

    /**
     * 评论
     */
    private void reply() {
        // The input is cleaned before encoding. For example, " hi\nthere " trims to "hi\nthere",
        // and getStringNoBlank then returns "hithere".
        String content = getStringNoBlank(mEtInput.getText().toString().trim());//输入去空格
        // Base64.DEFAULT output can contain line breaks. The bytes come from the platform default
        // charset, matching the decode in getdata.
        String encodedString = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);//base64编码
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("content", encodedString);
        map.put("social_id", social_id);
        MyOkHttp.get().post(ApiHttpClient.NOTICE_REPLY, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(final int statusCode, final JSONObject response) {
                hideDialog(smallDialog);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "评论成功");
                    ToastUtils.showShort(mContext, msg);
                    // The scroll is scheduled 500 ms ahead, while getdata reloads the replies and
                    // the input box is cleared.
                    scrollToPosition();
                    getdata();
                    mEtInput.setText("");
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "评论失败");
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

    //去空格
    public static String getStringNoBlank(String str) {
        // Null or empty input returns "" rather than null.
        if (str != null && !"".equals(str)) {
            // Every newline is removed, including those inside the text, so separate lines are
            // joined with no separator.
            String strNoBlank = str.replaceAll("\n", "");
            // The anchored groups match only leading and trailing whitespace, so interior spaces
            // survive: "  a b  " becomes "a b".
            Pattern p = Pattern.compile("(^\\s*)|(\\s*$)");//匹配空格
            Matcher m = p.matcher(strNoBlank);
            String after = m.replaceAll("");
            return after;
        } else {
            return "";
        }
    }

    /**
     * 发表评论后，滚动到评论区
     */

    private void scrollToPosition() {
        // The target offset is read when the runnable executes, 500 ms later. It is the top of the
        // comment block minus the top of lin_top_all.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mScrollView.scrollTo(0, mLinPinglun.getTop() - mLinTopAll.getTop());
            }
        }, 500);
    }
}
