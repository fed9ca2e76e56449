/*
 * Review tallies kept as strings: total, reviewed, passed and rejected; nothing here checks that
 * pass_num plus reject_num equals reviewed_num.
 */
package com.telrelix.huiproperty.model;

public class ModelRenNum {
    /**
     * All four counts are null until set, not zero.
     */
    private String total_num;
    private String reviewed_num;
    private String pass_num;
    private String reject_num;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getReviewed_num() {
        return reviewed_num;
    }

    public void setReviewed_num(String reviewed_num) {
        this.reviewed_num = reviewed_num;
    }

    public String getPass_num() {
        return pass_num;
    }

    public void setPass_num(String pass_num) {
        this.pass_num = pass_num;
    }

    public String getReject_num() {
        return reject_num;
    }

    public void setReject_num(String reject_num) {
        this.reject_num = reject_num;
    }
}
