/*
 * One shape serves both responses. The fields the current response lacks stay null, or 0 for
 * total_price, so callers must check which part is filled before reading it. Amounts are float at
 * the top level and double inside BillMonthBean, so the two levels hold different precision.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * Fee statistics. FEETYPE_COUNT gives the month totals and the rows per year; BILL_COUNT and
 * FEETYPE_COUNT_NEW give a list of these with one month and its total each.
 */
public class ModelFeeStatisticsBean {

    /**
     * Null when the response has no billMonth object; check it before reading any amount.
     */
    private BillMonthBean billMonth;
    private List<ModelStatisticList> list;
    private String month;
    /**
     * A float keeps about seven significant digits, so 12345678.9 is held as 12345679; round for
     * display and do not compare totals exactly.
     */
    private float total_price;

    public BillMonthBean getBillMonth() {
        return billMonth;
    }

    public List<ModelStatisticList> getList() {
        return list;
    }

    public void setList(List<ModelStatisticList> list) {
        this.list = list;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public float getTotal_price() {
        return total_price;
    }

    /**
     * The totals of the chosen month, in yuan.
     */
    public static class BillMonthBean {

        /**
         * Each amount defaults to 0.0 when its key is missing, so a shown 0 cannot be told apart
         * from an absent value.
         */
        private double total_amount;
        private double arrears;
        private double unpaid;
        private double paid;
        private double reductionPrice;

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getArrears() {
            return arrears;
        }

        public void setArrears(double arrears) {
            this.arrears = arrears;
        }

        public double getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(double unpaid) {
            this.unpaid = unpaid;
        }

        public double getPaid() {
            return paid;
        }

        public void setPaid(double paid) {
            this.paid = paid;
        }

        public double getReductionPrice() {
            return reductionPrice;
        }

        public void setReductionPrice(double reductionPrice) {
            this.reductionPrice = reductionPrice;
        }
    }
}
