/*
 * Callback for statistics results, carrying the result code, bean, message and originating
 * jump_type.
 */
package com.telrelix.huiproperty.ui.statistics.presenter;

import com.telrelix.huiproperty.model.ModelStatisticsBean;

/**
 * 统计页面接口
 */

public interface IStatisticsInterface {

    void onGetData(int code, ModelStatisticsBean bean, String msg, int jump_type);
}
