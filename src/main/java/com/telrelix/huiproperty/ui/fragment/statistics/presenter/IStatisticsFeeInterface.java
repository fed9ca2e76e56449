/*
 * Callback contract through which RequestFeeStatisticsPresenter reports fee statistics results, as
 * a list or a single bean.
 */
package com.telrelix.huiproperty.ui.fragment.statistics.presenter;

import com.telrelix.huiproperty.model.ModelFeeStatisticsBean;

import java.util.List;

public interface IStatisticsFeeInterface {
    void onGetDataTitleMonth(int code, List<ModelFeeStatisticsBean> bean, String msg, int page);

    void onGetDataTitle(int code, ModelFeeStatisticsBean bean, String msg, int page);
}
