/*
 * Serializable bill record for one fee item, passed whole between screens as an intent extra.
 * FeeDetailActivity uses it to fill its views without a network request. Amounts, dates and ids
 * are stored as the strings received, and only alone_status and Arrearage are ints. The nested
 * Reduction describes one discount and also serves as an EventBus event that makes
 * FeeCateListActivity reload.
 */
package com.telrelix.huiproperty.ui.fee;

import java.io.Serializable;
import java.util.List;

public class FeeCharge implements Serializable{
    private String feeId;
    private String billPrice;//应缴金额
    private String realPrice;//实收金额
    private String consumption;//用量
    private String category_id;//费项id
    private int alone_status;//单独计费的状态  1：单独计费   0：费项计费
    private String note;//备注信息
    private String chargeFrom;//收费开始时间
    private String chargeEnd;//收费结束时间
    private String category_name;//费项名称
    private String createAt;//账单生成时间
    private String categoryPrice;//费项单价
    private String reductionPrice;//优惠金额
    /**
     * Per-discount entries, each with its own id and amount, kept alongside the single
     * reductionPrice string.
     */
    private List<Reduction> reductionList;
    /**
     * FeeDetailActivity shows its arrears marker only when this is exactly 1; any other value
     * hides it.
     */
    private int Arrearage;
    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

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

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryPrice() {
        return categoryPrice;
    }



    public void setCategoryPrice(String categoryPrice) {
        this.categoryPrice = categoryPrice;
    }

    public String getReductionPrice() {
        return reductionPrice;
    }

    public void setReductionPrice(String reductionPrice) {
        this.reductionPrice = reductionPrice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getChargeFrom() {
        return chargeFrom;
    }

    public void setChargeFrom(String chargeFrom) {
        this.chargeFrom = chargeFrom;
    }

    public String getChargeEnd() {
        return chargeEnd;
    }

    public void setChargeEnd(String chargeEnd) {
        this.chargeEnd = chargeEnd;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public int getAlone_status() {
        return alone_status;
    }

    public void setAlone_status(int alone_status) {
        this.alone_status = alone_status;
    }

    public int getArrearage() {
        return Arrearage;
    }

    public void setArrearage(int arrearage) {
        Arrearage = arrearage;
    }

    public List<Reduction> getReductionList() {
        return reductionList;
    }

    public void setReductionList(List<Reduction> reductionList) {
        // Stores the caller's list itself, so later changes to that list show through here.
        this.reductionList =reductionList;
    }

    /**
     * Serializable so it can travel with the enclosing bill. FeeCateListActivity subscribes to
     * this type, so posting an instance triggers its reload.
     */
    public static class Reduction implements Serializable{
        /**id:优惠金额id*/
        private String id;
        /**优惠金额*/
        private String reductionPrice;


        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getReductionPrice() {
            return reductionPrice;
        }
        public void setReductionPrice(String reductionPrice) {
            this.reductionPrice = reductionPrice;
        }

    }
}
