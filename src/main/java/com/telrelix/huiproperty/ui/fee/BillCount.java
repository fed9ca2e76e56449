/*
 * Carries a bill total and the amount actually collected, both as strings. FeeCateListActivity
 * subscribes to this type on EventBus and reloads whenever one is posted.
 */
package com.telrelix.huiproperty.ui.fee;

public class BillCount {
    private String billPrice;//总账单金额
    private String realPrice;//费项实际收费总金额
    public String getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(String billPrice) {
        this.billPrice = billPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }
}
