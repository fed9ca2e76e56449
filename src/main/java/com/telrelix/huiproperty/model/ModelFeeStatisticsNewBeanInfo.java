/*
 * Summary totals of the fee statistics reply; the two prices are strings kept as sent.
 */
package com.telrelix.huiproperty.model;

public class ModelFeeStatisticsNewBeanInfo {
    /**
     * receivablePrice : 90.00
     * debtPrice : 920.00
     * sumPrice : 830
     */
    private String receivablePrice;
    private String debtPrice;
    /**
     * sumPrice is numeric, unlike the string prices, and defaults to 0.0; in the sample it is 830,
     * which equals 920.00 debt minus 90.00 receivable.
     */
    private double sumPrice;

    public String getDebtPrice() {
        return debtPrice;
    }

    public void setDebtPrice(String debtPrice) {
        this.debtPrice = debtPrice;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(double sumPrice) {
        this.sumPrice = sumPrice;
    }
}
