/*
 * Five counts kept as strings with plain getters and setters; callers parse them before
 * arithmetic, and an unset count is null, not zero.
 */
package com.telrelix.huiproperty.model;

public class ModelAcceptNum {
    private String total_num;
    private String accepted_num;
    private String pass_num;
    /**
     * rectified_num and rectify_num differ by one letter and have separate accessor pairs, so take
     * care to read and write the intended one.
     */
    private String rectified_num;
    private String rectify_num;

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getAccepted_num() {
        return accepted_num;
    }

    public void setAccepted_num(String accepted_num) {
        this.accepted_num = accepted_num;
    }

    public String getPass_num() {
        return pass_num;
    }

    public void setPass_num(String pass_num) {
        this.pass_num = pass_num;
    }

    public String getRectified_num() {
        return rectified_num;
    }

    public void setRectified_num(String rectified_num) {
        this.rectified_num = rectified_num;
    }

    public String getRectify_num() {
        return rectify_num;
    }

    public void setRectify_num(String rectify_num) {
        this.rectify_num = rectify_num;
    }
}
