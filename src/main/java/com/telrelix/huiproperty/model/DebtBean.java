/*
 * Gson fills the inherited ReceivableBean fields as well, so one object carries that row together
 * with debtPrice, which is kept as text.
 */
package com.telrelix.huiproperty.model;

/**
 * Per-year arrears summary of the fee-type statistics: a ReceivableBean row whose amount owed is
 * debtPrice.
 */
public class DebtBean extends ReceivableBean {

    private String debtPrice;

    public String getDebtPrice() {
        return debtPrice;
    }

    public void setDebtPrice(String debtPrice) {
        this.debtPrice = debtPrice;
    }
}
