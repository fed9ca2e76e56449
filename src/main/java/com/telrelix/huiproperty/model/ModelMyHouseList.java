/*
 * Holds one listing row and is also the base of ModelHouseDetail.ListBean, so adding or renaming a
 * field here changes the detail listing too. Counts and dates are text, the state is an int, and
 * the reviewer is a nested AuditBean that may be null.
 */
package com.telrelix.huiproperty.model;

/**
 * A house listing of the house lists, and also one image of a listing, which carries only img.
 */
public class ModelMyHouseList {

    private String id;
    private String community;
    private String room;
    private String office;
    private String kitchen;
    private String guard;
    private String area;
    private String number;
    /**
     * room, office, kitchen, guard and number_count have getters only and stay as text, so a count
     * needs parsing before any arithmetic.
     */
    private String number_count;
    private String name;
    private String mobile;
    /**
     * Null when the listing has no audit object; check it before reading name or mobile.
     */
    private AuditBean audit;
    /**
     * Epoch seconds as text; "0" or empty means not set.
     */
    private String set_time;
    private String add_time;
    /**
     * 0 and 1 listed, 2 delisted, 4 rented, 5 sold, 6 refused.
     */
    private int check;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunity() {
        return community;
    }

    public String getRoom() {
        return room;
    }

    public String getOffice() {
        return office;
    }

    public String getKitchen() {
        return kitchen;
    }

    public String getGuard() {
        return guard;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber_count() {
        return number_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public AuditBean getAudit() {
        return audit;
    }

    public void setAudit(AuditBean audit) {
        this.audit = audit;
    }

    /**
     * Check for "0" before converting; otherwise multiply by 1000 for millisecond time APIs, e.g.
     * "90" gives 90000.
     */
    public String getSet_time() {
        return set_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * An int defaulting to 0, so a listing whose check key is missing reads as listed. 3, and any
     * value outside 0 to 6, matches none of the named states.
     */
    public int getCheck() {
        return check;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Who reviewed the listing.
     */
    public static class AuditBean {

        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
