/*
 * One per-fee-type row of the statistics list, with every amount kept as a string so no rounding
 * or parsing happens here.
 */
package com.telrelix.huiproperty.model;

public class ModelFeeStatisticsNewBeanItem {
    /**
     * type_id : 1
     * type_name : 物业费
     * receivablePrice : 0.00
     * debtPrice : 800.00
     * debtPaidPrice :
     */
    private String type_id;
    /**
     * type_name is the display name, e.g. property fee for type_id 1 in the sample.
     */
    private String type_name;

    private String receivablePrice;
    /**
     * In the sample, type 1 sends debtPaidPrice as an empty string and no paidPrice, while type 2
     * sends paidPrice and no debtPaidPrice, so either can come back null or empty and callers must
     * handle both.
     */
    private String paidPrice;
    private String debtPrice;

    private String debtPaidPrice;

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getDebtPrice() {
        return debtPrice;
    }

    public void setDebtPrice(String debtPrice) {
        this.debtPrice = debtPrice;
    }

    public String getDebtPaidPrice() {
        return debtPaidPrice;
    }

    public void setDebtPaidPrice(String debtPaidPrice) {
        this.debtPaidPrice = debtPaidPrice;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
