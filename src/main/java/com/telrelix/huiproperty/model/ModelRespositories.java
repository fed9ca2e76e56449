/*
 * Serializable record holding a number, an add time, three username and full-name pairs, a page
 * count and a list of detail rows, each reached through plain accessors with no checks.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing
 * fields can stop older serialized copies from being read.
 */
public class ModelRespositories implements Serializable {

    private String id;
    private String number;
    /**
     * The w_, t_ and p_ prefixes each mark a full name and username pair whose two halves are set
     * separately.
     */
    private String w_fullname;
    private String w_username;
    private String t_fullname;
    private String t_username;
    private String addtime;
    private String p_fullname;
    private String p_username;
   /**
    * Its accessors are getCountPage and setCountPage, so bean-style access sees a countPage
    * property while the field is totalPages; an unset count is 0.
    */
   private int totalPages;
    /**
     * When a non-null list is serialized, each ModelRespositoriesDetail in it must also be
     * serializable, or writing fails with NotSerializableException.
     */
    private List<ModelRespositoriesDetail> list;

    public int getCountPage() {
        return totalPages;
    }

    public void setCountPage(int countPage) {
        this.totalPages = countPage;
    }

    public List<ModelRespositoriesDetail> getList() {
        return list;
    }

    public void setList(List<ModelRespositoriesDetail> list) {
        this.list = list;
    }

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

}
