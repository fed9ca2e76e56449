/*
 * Holds one material row as thirteen String fields with plain accessors and no logic. Counts,
 * prices and ids are stored and sent as text exactly as set. totalPrice is kept as given and is
 * never computed from num and price here.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

/**
 * A material to put into a warehouse, as the stock-in form sends it in "goods_json": the field
 * names are the keys the server receives. goods_id is "0" for a new material. Serializable because
 * lists of it are passed as extras; posted on EventBus when one is added.
 */
public class ModelCommitWuliao implements Serializable {

    /**
     * Every field is a String, which is Serializable, so the whole object can be serialized; a
     * field of a type that is not Serializable would make that fail at run time. No
     * serialVersionUID is declared, so adding, removing or retyping a field changes the default
     * one.
     */
    private String number;
    private String name;
    private String cate_id;
    private String cate_cn;
    private String unit;
    private String brand;
    private String norms;
    private String supplier;
    /**
     * num, tip_num and price are not parsed or range-checked here, so an empty or non-numeric
     * value is stored unchanged.
     */
    private String num;
    private String tip_num;
    private String price;
    private String totalPrice;
    /**
     * Private with a setter and no getter, so it can be read back only by something that reads
     * fields directly, such as serialization.
     */
    private String goods_id;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_cn() {
        return cate_cn;
    }

    public void setCate_cn(String cate_cn) {
        this.cate_cn = cate_cn;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTip_num() {
        return tip_num;
    }

    public void setTip_num(String tip_num) {
        this.tip_num = tip_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
