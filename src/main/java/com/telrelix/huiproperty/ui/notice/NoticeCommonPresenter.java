/*
 * Uploads a new notice to NOTICE_SAVE through MyOkHttp and turns the reply into a call on the
 * listener given to the constructor. getSubmit rewrites the content entry before the upload. Every
 * outcome ends in exactly one onSubmitback call, so the caller can end its progress display on any
 * of the three codes.
 */
package com.telrelix.huiproperty.ui.notice;

import android.content.Context;
import android.util.Base64;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter that submits a new notice with its optional header image and reports the result to
 * OnNoticeDataListener: code 1 with the new notice id for success, 0 for a server-side refusal
 * and -1 for a network failure.
 */
public class NoticeCommonPresenter {
    Context context;
    OnNoticeDataListener listener;

    public NoticeCommonPresenter(Context context, OnNoticeDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sends the form as multipart; files is null when no header image was picked, otherwise it
     * holds img0 to match img_num in params. The body text ("content") is sent Base64-encoded,
     * the form in which notice bodies and comments are stored and read back (NoticeDetailActivity
     * decodes it); the caller's map is changed in place.
     */
    public void getSubmit(HashMap<String, String> params, Map<String, File> files) {
        if (params.get("content") != null) {
            // Example: content "ab" is sent as "YWI=". getBytes uses the platform default charset,
            // which is UTF-8 on Android, and NO_WRAP keeps line breaks out of the result. Because
            // the map is rewritten in place, it must not be passed to a second call, or the text
            // would be encoded twice.
            params.put("content", Base64.encodeToString(params.get("content").getBytes(), Base64.NO_WRAP));
        }
        MyOkHttp.get().upload(ApiHttpClient.NOTICE_SAVE, params, files, new GsonCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(BaseResp<String> resp) {
                // Only this branch passes resp.getData(); the refusal and failure branches pass
                // null.
                if (resp.isSuccess()) {
                    listener.onSubmitback(1, resp.getData(), resp.getMsg());
                } else {
                    listener.onSubmitback(0, null, resp.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                listener.onSubmitback(-1, null, "网络异常，请检查网络设置");
            }
        });
    }

    public interface OnNoticeDataListener {
        void onUploadImgProgress(int progress);

        void onSubmitback(int code, String data, String msg);
    }
}
