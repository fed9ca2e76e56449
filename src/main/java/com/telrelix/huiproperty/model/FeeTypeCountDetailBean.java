/*
 * Holds the debt and receivable lists of a per-fee-type statistics detail; either list stays null
 * until its setter is called.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/** 缴费分类统计详情的bean
 */
public class FeeTypeCountDetailBean {

    private List<DebtBean> debt;
    private List<ReceivableBean> receivable;

    public List<DebtBean> getDebt() {
        return debt;
    }

    public void setDebt(List<DebtBean> debt) {
        this.debt = debt;
    }

    public List<ReceivableBean> getReceivable() {
        return receivable;
    }

    public void setReceivable(List<ReceivableBean> receivable) {
        this.receivable = receivable;
    }
}
