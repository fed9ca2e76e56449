/*
 * Holds one year's receivable summary shaped like the sample: amounts are Strings such as
 * "300.00", so their two-decimal text is kept as sent and is parsed, for example with BigDecimal,
 * before arithmetic. No field is derived from another; in the sample receivablePrice 300.00 minus
 * paidPrice 100.00 equals unpaidPrice 200.00, but nothing here enforces that.
 */
package com.telrelix.huiproperty.model;

public class ReceivableBean {


    /**
     * year : 2019
     * chargeRate : 0
     * discountPrice : 0.00
     * paidPrice : 100.00
     * receivablePrice : 300.00
     * unpaidPrice : 200.00
     * yszcPrice : 100.00
     * ysjePrice : 200.00
     */

    private String year;
    /**
     * An int, so only whole values are held; the sample sends 0.
     */
    private int chargeRate;
    private String discountPrice;
    private String paidPrice;
    private String receivablePrice;
    private String unpaidPrice;
    private String yszcPrice;
    private String ysjePrice;
    /**
     * The sample has no key for this field, so it stays null until set and callers check it before
     * parsing.
     */
    private String ysjeDiscountPrice;

    public String getYsjeDiscountPrice() {
        return ysjeDiscountPrice;
    }

    public void setYsjeDiscountPrice(String ysjeDiscountPrice) {
        this.ysjeDiscountPrice = ysjeDiscountPrice;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getReceivablePrice() {
        return receivablePrice;
    }

    public void setReceivablePrice(String receivablePrice) {
        this.receivablePrice = receivablePrice;
    }

    public String getUnpaidPrice() {
        return unpaidPrice;
    }

    public void setUnpaidPrice(String unpaidPrice) {
        this.unpaidPrice = unpaidPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getYszcPrice() {
        return yszcPrice;
    }

    public void setYszcPrice(String yszcPrice) {
        this.yszcPrice = yszcPrice;
    }

    public String getYsjePrice() {
        return ysjePrice;
    }

    public void setYsjePrice(String ysjePrice) {
        this.ysjePrice = ysjePrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getChargeRate() {
        return chargeRate;
    }

    public void setChargeRate(int chargeRate) {
        this.chargeRate = chargeRate;
    }
}
