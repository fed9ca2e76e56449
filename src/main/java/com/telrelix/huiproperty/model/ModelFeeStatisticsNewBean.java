/*
 * Top level of a fee statistics reply: one summary object and a list of per-fee-type rows, with
 * field names matching the info and list keys of the sample above.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

public class ModelFeeStatisticsNewBean {

    /**
     * info : {"receivablePrice":"90.00","debtPrice":"920.00","sumPrice":830}
     * list : [{"type_id":"1","type_name":"物业费","receivablePrice":"0.00","debtPrice":"800.00","debtPaidPrice":""},{"type_id":"2","type_name":"水费","receivablePrice":"90.00","debtPrice":"120.00","paidPrice":"30.00"}]
     */

    private ModelFeeStatisticsNewBeanInfo info;
    /**
     * Each entry is one fee type row; in the sample, type 1 carries 800.00 debt and type 2 carries
     * 90.00 receivable.
     */
    private List<ModelFeeStatisticsNewBeanItem> list;

    public ModelFeeStatisticsNewBeanInfo getInfo() {
        return info;
    }

    public void setInfo(ModelFeeStatisticsNewBeanInfo info) {
        this.info = info;
    }

    public List<ModelFeeStatisticsNewBeanItem> getList() {
        return list;
    }

    public void setList(List<ModelFeeStatisticsNewBeanItem> list) {
        this.list = list;
    }
}
