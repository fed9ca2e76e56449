/*
 * Callback through which a work-order list request reports its result code, message and data.
 */
package com.telrelix.huiproperty.ui.workorder.presenter;

import com.telrelix.huiproperty.model.ModelWorkOrder;

public interface IWorkOrderListInterface {

    void onGetList(int code, String msg, ModelWorkOrder data);

}
