/*
 * Lookup tables from status or type codes to display labels, each filled once by its static block
 * when the class loads; asking for a code with no entry makes get return null.
 */
package com.telrelix.huiproperty.http.constant;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	/**
	 * 设备状态
	 */
	public static Map<String, String> SelectDeviceStatus = new HashMap<>();
	static {
		// Keys here are strings, so get(1) with an Integer finds nothing; "0" means all statuses,
		// shown as a filter choice rather than a device state.
		SelectDeviceStatus.put("0", "全部");
		SelectDeviceStatus.put("1", "未运行");
		SelectDeviceStatus.put("2", "测试运行");
		SelectDeviceStatus.put("3", "良好运行");
		SelectDeviceStatus.put("4", "故障停用");
		SelectDeviceStatus.put("5", "已报废");
	}

	/**
	 * 巡检类型
	 * 
	 */
	public static Map<Integer, String> xjxgType = new HashMap<>();
	static {
		// Integer keys map to string codes in a shuffled order, e.g. key 4 gives "5" and key 5
		// gives "4", so the key is never the code itself beyond 1 to 3.
		xjxgType.put(0, "6");
		xjxgType.put(1, "1");
		xjxgType.put(2, "2");
		xjxgType.put(3, "3");
		xjxgType.put(4, "5");
		xjxgType.put(5, "4");
	}
	/**
	 * 巡检状态名称
	 */
	public static Map<Integer, String> xjxgTypeInfo = new HashMap<>();
	static {
		xjxgTypeInfo.put(0, "申请取消");
		xjxgTypeInfo.put(1, "待开始");
		xjxgTypeInfo.put(2, "进行中");
		xjxgTypeInfo.put(3, "已完成");
		xjxgTypeInfo.put(4, "旷检");
		xjxgTypeInfo.put(5, "已取消");
	}
	/**
	 * 申请状态
	 */
	public static Map<String, String> KJStatus = new HashMap<>();
	static {
		KJStatus.put("1", "未申请");
		KJStatus.put("2", "未审核");
		KJStatus.put("3", "已同意");
		KJStatus.put("4", "已拒绝");
	}

	/**
	 * 巡更状态
	 */
	public static Map<String, String> XGStatus = new HashMap<>();
	static {
		XGStatus.put("1", "待开始");
		XGStatus.put("2", "待巡");
		XGStatus.put("3", "已巡");
		XGStatus.put("4", "已取消");
		XGStatus.put("5", "旷巡");
		XGStatus.put("6", "旷巡已申请取消");
	}
	
}
