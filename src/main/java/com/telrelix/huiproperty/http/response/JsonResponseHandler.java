/*
 * Handler whose success callback gets the reply as a JSONObject; progress updates are ignored.
 */
package com.telrelix.huiproperty.http.response;

import org.json.JSONObject;

/**
 * json处理
 *
 */
public abstract class JsonResponseHandler implements IResponseHandler {

	@Override
	public void onProgress(long currentBytes, long totalBytes) {

	}
	public abstract void onSuccess(int statusCode, JSONObject response);

}
