package com.telrelix.huiproperty.model;

/**
 * 刷新房屋标签
 */
public class EventRefreshHouseTag {
}
