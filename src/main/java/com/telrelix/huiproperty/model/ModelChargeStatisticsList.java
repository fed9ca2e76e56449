/*
 * The same class serves as the page and as its rows: Gson fills list with nested instances of this
 * class. A page uses list and totalPages, and each row uses the bill and room fields.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * A page of the bills behind a fee statistic, and one such bill: the page holds the list and the
 * page count, each row one bill and its room.
 */
public class ModelChargeStatisticsList {

    private List<ModelChargeStatisticsList> list;
    /**
     * 0 when the answer has no totalPages key.
     */
    private int totalPages;
    private String bill_id;
    private String community_name;
    /**
     * "1" and "3" address rooms by building, unit and code; other types by building and code.
     */
    private String houses_type;
    /**
     * With a houses_type other than "1" or "3", unit takes no part in the room's address, so it
     * may be empty there without changing the room.
     */
    private String buildsing_name;
    private String unit;
    private String code;
    /**
     * merge_order_number and bill_id have getters only, so Gson fills them when parsing rather
     * than callers.
     */
    private String merge_order_number;
    /**
     * The amount is kept as text, so "12.50" keeps its two decimals; parse it before adding
     * amounts together.
     */
    private String billPrice;

    public List<ModelChargeStatisticsList> getList() {
        return list;
    }

    public void setList(List<ModelChargeStatisticsList> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getHouses_type() {
        return houses_type;
    }

    public void setHouses_type(String houses_type) {
        this.houses_type = houses_type;
    }

    public String getBuildsing_name() {
        return buildsing_name;
    }

    public void setBuildsing_name(String buildsing_name) {
        this.buildsing_name = buildsing_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMerge_order_number() {
        return merge_order_number;
    }

    public String getBillPrice() {
        return billPrice;
    }

    public void setBillPrice(String billPrice) {
        this.billPrice = billPrice;
    }
}
