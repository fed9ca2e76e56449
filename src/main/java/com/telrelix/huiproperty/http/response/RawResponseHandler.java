/*
 * Handler whose success callback gets the reply as plain text; progress is ignored.
 */
package com.telrelix.huiproperty.http.response;

/**
 * 字符串处理
 */
public abstract class RawResponseHandler implements IResponseHandler {

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    public abstract void onSuccess(int statusCode, String response);
}
