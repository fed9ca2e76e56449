/*
 * Hashes strings to lowercase 32-character hex MD5 and builds the SMS token pair, which calls
 * getMd5 twice: once on a fixed string, then on that result wrapped by the current millisecond
 * timestamp.
 */
package com.telrelix.huiproperty.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 */
public class MD5Utils {

	private static final String TAG = "MD5Utils";

	/**
	 * 对字符串进行md5加密
	 */
	public static String getMd5(String message){
		String strResult = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// Encodes with the platform default charset, so the digest depends on it.
			md5.update(message.getBytes());
			byte nResult [] = md5.digest();
			StringBuffer vResult = new StringBuffer("");
			for(int i = 0; i < nResult.length; i++){
				int FF = 0x000000FF;
				int nValue = nResult[i];
				// Java bytes are signed, so masking maps e.g. -1 to 255, giving "ff".
				if(nValue < 0)
					nValue &= FF; // 负数
				// Pads single hex digits, e.g. 10 becomes "0a", keeping two characters per byte.
				if(nValue < 16)
					vResult.append("0");
				vResult.append(Integer.toHexString(nValue));
			}
			strResult=vResult.toString();
		} catch (NoSuchAlgorithmException e) {
			LogUtils.e(TAG,"getMd5 error",e);
			return null;
		}
		return strResult;
	}

	/**
	 * 获取发送短信需要的 Api-Smstoken, Api-Smstokentime
	 * @return			返回一个字符串数组，第一个元素是 Api-Smstoken，第二个元素是 Api-Smstokentime
	 */
	public static String[] getApiSmstoken_ApiSmstokentime(){
		String [] Api_Smstoken_Api_Smstokentime=new String[2];
		// Keeps the middle 16 of the 32 hex characters.
		String md5Str = getMd5("YOUR_SMS_TOKEN_SALT").substring(8, 24);
		//获取当前系统的时间戳
		String currentTime = System.currentTimeMillis()+"";
		//计算Api-Smstoken
		String Api_Smstoken=getMd5((currentTime+md5Str+currentTime)).substring(0, 16);
		String Api_Smstokentime=currentTime;
		// Element 0 is the token and element 1 the timestamp it was built from.
		Api_Smstoken_Api_Smstokentime[0]=Api_Smstoken;
		Api_Smstoken_Api_Smstokentime[1]=Api_Smstokentime;
		return Api_Smstoken_Api_Smstokentime;
	}
}
