/*
 * Holds one warehouse record as flat text fields plus its list of goods. One class covers
 * stock-in, stock-out and transfer; each kind fills only its own subset and leaves the rest null.
 * Names come in pairs of full name and username for three roles, marked by the p_, w_ and t_
 * prefixes. Amounts such as totalPrice and num are kept as text, so nothing here adds up or checks
 * the goods.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * A stock-in, stock-out or transfer record (the warehouse details, and the rows of
 * ModelRespositories) with its goods. Serializable because it is passed as the "model" extra and
 * held by ModelRespositories.
 */
public class ModelRespositoriesDetail implements Serializable {

    private String id;
    private String number;
    private String addtime;
    /**
     * r_addtime has only a getter, as do the type labels, the invoice fields and the transfer
     * number and warehouse fields, so only code that writes those fields directly fills them.
     */
    private String r_addtime;
    private String w_name;
    private String in_type_cn;
    private String out_type_cn;
    /**
     * "1" or "2".
     */
    private String invoice_type;
    private String invoice;
    private String note;
    private String p_fullname;
    private String p_username;
    private String w_fullname;
    private String w_username;
    /**
     * A transfer: the record and warehouse it goes out of and in to, and who made it (t_).
     */
    private String out_number;
    private String out_w_name;
    private String in_number;
    private String in_w_name;
    private String t_fullname;
    private String t_username;
    /**
     * Total price and count are text and must be parsed before any arithmetic. For example, new
     * BigDecimal("12.50") keeps the cents exactly where a double would not, and both BigDecimal
     * and the number parsers throw on null or non-numeric text.
     */
    private String totalPrice;
    private String num;
    /**
     * Because this class is Serializable and holds the list, the list and its elements are written
     * with the record when it is serialized.
     */
    private List<ModelWuliao> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getR_addtime() {
        return r_addtime;
    }

    public String getW_name() {
        return w_name;
    }

    public void setW_name(String w_name) {
        this.w_name = w_name;
    }

    public String getIn_type_cn() {
        return in_type_cn;
    }

    public String getOut_type_cn() {
        return out_type_cn;
    }

    /**
     * Compare as text with the literal first, e.g. "1".equals(getInvoice_type()), which gives
     * false instead of throwing when the field is null.
     */
    public String getInvoice_type() {
        return invoice_type;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getP_fullname() {
        return p_fullname;
    }

    public void setP_fullname(String p_fullname) {
        this.p_fullname = p_fullname;
    }

    public String getP_username() {
        return p_username;
    }

    public void setP_username(String p_username) {
        this.p_username = p_username;
    }

    public String getW_fullname() {
        return w_fullname;
    }

    public void setW_fullname(String w_fullname) {
        this.w_fullname = w_fullname;
    }

    public String getW_username() {
        return w_username;
    }

    public void setW_username(String w_username) {
        this.w_username = w_username;
    }

    public String getOut_number() {
        return out_number;
    }

    public String getOut_w_name() {
        return out_w_name;
    }

    public String getIn_number() {
        return in_number;
    }

    public String getIn_w_name() {
        return in_w_name;
    }

    public String getT_fullname() {
        return t_fullname;
    }

    public void setT_fullname(String t_fullname) {
        this.t_fullname = t_fullname;
    }

    public String getT_username() {
        return t_username;
    }

    public void setT_username(String t_username) {
        this.t_username = t_username;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ModelWuliao> getList() {
        return list;
    }

    public void setList(List<ModelWuliao> list) {
        this.list = list;
    }
}
