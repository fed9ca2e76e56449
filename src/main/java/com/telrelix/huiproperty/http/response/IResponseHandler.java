package com.telrelix.huiproperty.http.response;

/**
 * 服务器返回字符串处理handler
 *
 */
@SuppressWarnings({ "UnusedDeclaration" })
public interface IResponseHandler {

	/**
	 * 返回失败时回调
	 *
	 */
	void onFailure(int statusCode, String error_msg);

	/**
	 * 返回数据时回调
	 *
	 */
	void onProgress(long currentBytes, long totalBytes);

}
