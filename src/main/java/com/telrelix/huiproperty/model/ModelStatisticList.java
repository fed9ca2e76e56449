/*
 * Holds one row of statistics for display: contract counts, fee amounts with their shares, and
 * labels for a customer, manager or fee category. Its field names match the keys of the list
 * entries in ModelStatisticsBean's sample, and that class keeps a List of these rows. Counts are
 * Strings, amounts are double or float and shares are float, so callers parse the Strings before
 * any arithmetic. Nothing here derives or checks one field from another; each value is stored
 * exactly as set. It is Serializable, and every field is a primitive or a String, so a whole row
 * can pass through Java serialization.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

public class ModelStatisticList implements Serializable {

    private String id;
    private String name;//客户信息
    private String c_id;//客户id
    /**
     * Contract counts from here through lease_over are Strings, as in ModelStatisticsBean's sample
     * where they arrive quoted (for example "3"); an unset count is null rather than 0, so
     * null-check and parse before adding them.
     */
    private String sell_audit;//销售合同待审核数
    private String sell_over;//销售合同已审核数
    private String lease_audit;//租赁合同待审核数
    private String lease_over;//租赁合同已审核数
    /**
     * Kept as text like the sample's "56", so two ids are compared with equals rather than ==.
     */
    private String administrator_id;//管理员的id
    private String admin_name;//客户经理-负责人
    /**
     * The four double amounts default to 0.0 when never set, so a missing value reads the same as
     * a real zero; nothing here checks that paid plus unpaid matches total_amount.
     */
    private double total_amount;//总收款
    private double paid;//已收
    private double unpaid;//未收
    private double arrears;//欠费
    /**
     * From wait through cancel the counts are Strings named like PersentBean's count keys without
     * the _num suffix, and each stays null until set.
     */
    private String wait;//待办任务，（平）
    private String service;//服务报修单
    private String payment;//缴费通知单
    private String over;//合同已结束
    private String cancel;//合同已解约
    private String c_name;
    /**
     * Free text; no date format is parsed or checked here.
     */
    private String date_str;//为了统计详细时的筛选年份
    /**
     * overdue, miss, nosolve and solve follow the same String-count pattern and line up with
     * PersentBean's keys of the same names.
     */
    private String overdue;//合同已到期
    private String miss;//合同欠款
    private String nosolve;//未通过
    private String solve;//已通过
    /**
     * An int defaulting to 0, while ReceivableBean keeps its year as a String, so moving a year
     * between them needs Integer.parseInt or String.valueOf.
     */
    private int year;//收费年度
    /**
     * The three shares, like reductionPrice_bai, are floats stored as given and never computed
     * from paid, unpaid or arrears; float keeps about seven significant digits, enough for values
     * such as 66.67.
     */
    private float paid_bai;//已收百分比
    private float unpaid_bai;//未收款百分比
    private float arrears_bai;//已欠款百分比
    /**
     * A double, while its share reductionPrice_bai below is a float.
     */
    private double reductionPrice;//减免金额
    private float reductionPrice_bai;//减免金额百分比
    /**
     * A String id; no link to category_name is enforced here, the two are set separately.
     */
    private String type_id;//物业费切换到其他收费项目
    private String category_name;//收费的名称（物业费、车位费、、、）



    /**
     * These five amounts are float, unlike the double amounts above, so copying a value between
     * the two groups rounds it to float precision; each starts at 0.0f.
     */
    private float  totReceivable;//应收金额
    private float  alreadyPay;//已交金额
    private float  refund;//退款金额
    private float  noPay;//未交金额
    private float  discount;//优惠金额


    public float getTotReceivable() {
        return totReceivable;
    }

    public void setTotReceivable(float totReceivable) {
        this.totReceivable = totReceivable;
    }

    public float getAlreadyPay() {
        return alreadyPay;
    }

    public void setAlreadyPay(float alreadyPay) {
        this.alreadyPay = alreadyPay;
    }

    public float getRefund() {
        return refund;
    }

    public void setRefund(float refund) {
        this.refund = refund;
    }

    public float getNoPay() {
        return noPay;
    }

    public void setNoPay(float noPay) {
        this.noPay = noPay;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public double getReductionPrice() {
        return reductionPrice;
    }

    public void setReductionPrice(double reductionPrice) {
        this.reductionPrice = reductionPrice;
    }

    public float getReductionPrice_bai() {
        return reductionPrice_bai;
    }

    public void setReductionPrice_bai(float reductionPrice_bai) {
        this.reductionPrice_bai = reductionPrice_bai;
    }

    public float getPaid_bai() {

        return paid_bai;
    }

    public void setPaid_bai(float paid_bai) {
        this.paid_bai = paid_bai;
    }

    public float getUnpaid_bai() {
        return unpaid_bai;
    }

    public void setUnpaid_bai(float unpaid_bai) {
        this.unpaid_bai = unpaid_bai;
    }

    public float getArrears_bai() {
        return arrears_bai;
    }

    public void setArrears_bai(float arrears_bai) {
        this.arrears_bai = arrears_bai;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(double unpaid) {
        this.unpaid = unpaid;
    }

    public double getArrears() {
        return arrears;
    }

    public void setArrears(double arrears) {
        this.arrears = arrears;
    }

    public String getWait() {
        return wait;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getOverdue() {
        return overdue;
    }

    public void setOverdue(String overdue) {
        this.overdue = overdue;
    }

    public String getMiss() {
        return miss;
    }

    public void setMiss(String miss) {
        this.miss = miss;
    }

    public String getNosolve() {
        return nosolve;
    }

    public void setNosolve(String nosolve) {
        this.nosolve = nosolve;
    }

    public String getSolve() {
        return solve;
    }

    public void setSolve(String solve) {
        this.solve = solve;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }



    public String getAdministrator_id() {
        return administrator_id;
    }

    public void setAdministrator_id(String administrator_id) {
        this.administrator_id = administrator_id;
    }

    public String getLease_audit() {
        return lease_audit;
    }

    public void setLease_audit(String lease_audit) {
        this.lease_audit = lease_audit;
    }

    public String getLease_over() {
        return lease_over;
    }

    public void setLease_over(String lease_over) {
        this.lease_over = lease_over;
    }

    public String getSell_audit() {
        return sell_audit;
    }

    public void setSell_audit(String sell_audit) {
        this.sell_audit = sell_audit;
    }

    public String getSell_over() {
        return sell_over;
    }

    public void setSell_over(String sell_over) {
        this.sell_over = sell_over;
    }
}
