package com.telrelix.huiproperty.model;

/**
 * 能耗模块Modle相关
 */
public class EventModelNenghao {
}
