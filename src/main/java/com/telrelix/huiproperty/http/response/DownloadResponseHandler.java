package com.telrelix.huiproperty.http.response;

import java.io.File;

/**
 * 服务器返回字节包的处理handler
 *
 */
public abstract class DownloadResponseHandler {

	/**
	 * 返回失败时回调
	 *
	 */
	public abstract void onFailure(String error_msg);

	/**
	 * 返回数据时回调
	 *
	 */
	public abstract void onProgress(long currentBytes, long totalBytes);

	/**
	 * 完成数据接受时回调
	 *
	 */
	public abstract void onFinish(File download_file);

}
