/*
 * Maps the statistics response through Gson: lease and sell each get their own bean, pic, public
 * and selfuse share PersentBean, and list becomes a List of ModelStatisticList rows. Every block
 * pairs a float share such as over with a String count such as over_num, matching the sample where
 * the share is a bare number and the count is quoted. Gson matches JSON keys to field names, so
 * renaming a field leaves it unset unless a @SerializedName keeps the old key. A block absent from
 * the response stays null, so callers check lease, sell, pic, publicX, selfuse and list before
 * reading them.
 */
package com.telrelix.huiproperty.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能：统计父类bean
 */

public class ModelStatisticsBean {


    /**
     * lease : {"over":40,"over_num":"2","audit":60,"audit_num":"3","noaudit":0,"noaudit_num":"0"}
     * sell : {"over":66,"over_num":"6","audit":33.33,"audit_num":"3","noaudit":0,"noaudit_num":"0"}
     * pic : {"over":66.67,"over_num":"6","overdue":44.44,"overdue_num":"4","cancel":33.33,"cancel_num":"3","payment":11.11,"payment_num":"1","service":22.22,"service_num":"2","wait":22.22,"wait_num":"2"}
     * list : [{"administrator_id":"56","lease_over":"0","lease_audit":"0","sell_over":"3","sell_audit":"0"},{"administrator_id":"55","lease_over":"2","lease_audit":"3","sell_over":"3","sell_audit":"3"}]
     * public : {"over":66.67,"over_num":"8","miss":54.55,"miss_num":"6","nosolve":45.45,"nosolve_num":"5","solve":0,"solve_num":"0"}
     * selfuse : {"over":50,"over_num":"7","miss":42.86,"miss_num":"6","nosolve":21.43,"nosolve_num":"3","solve":71.43,"solve_num":"10"}
     */

    private LeaseBean lease;
    /**
     * Same shape as lease but a separate class, so a change made to one bean is not seen by the
     * other.
     */
    private SellBean sell;
    /**
     * In the sample pic carries over, overdue, cancel, payment, service and wait, while public and
     * selfuse carry over, miss, nosolve and solve; one PersentBean holds the union, so keys a
     * block lacks keep 0 or null.
     */
    private PersentBean pic;
    /**
     * public is a Java keyword, so the field is named publicX and this annotation maps the JSON
     * key public onto it; without it the block would not be filled.
     */
    @SerializedName("public")
    private PersentBean publicX;
    private PersentBean selfuse;

    /**
     * Each sample entry carries administrator_id and four contract counts as quoted strings, which
     * land in ModelStatisticList's String fields of the same names; any field an entry lacks keeps
     * its default, null for Strings and 0 for numbers.
     */
    private List<ModelStatisticList> list;

    public LeaseBean getLease() {
        return lease;
    }

    public void setLease(LeaseBean lease) {
        this.lease = lease;
    }

    public SellBean getSell() {
        return sell;
    }

    public void setSell(SellBean sell) {
        this.sell = sell;
    }

    public PersentBean getPic() {
        return pic;
    }

    public void setPic(PersentBean pic) {
        this.pic = pic;
    }

    public List<ModelStatisticList> getList() {
        return list;
    }

    public void setList(List<ModelStatisticList> list) {
        this.list = list;
    }

    public PersentBean getPublicX() {
        return publicX;
    }

    public void setPublicX(PersentBean publicX) {
        this.publicX = publicX;
    }

    public PersentBean getSelfuse() {
        return selfuse;
    }

    public void setSelfuse(PersentBean selfuse) {
        this.selfuse = selfuse;
    }

    /**
     * In the sample, over 40 with over_num "2" and audit 60 with audit_num "3" fit 2 and 3 out of
     * 5 times 100; the bean only stores both values as received and never recomputes one from the
     * other.
     */
    public static class LeaseBean {
        /**
         * over : 40
         * over_num : 2
         * audit : 60
         * audit_num : 3
         * noaudit : 0
         * noaudit_num : 0
         */

        private float over;
        /**
         * Every count here is a String because the sample quotes it, so Integer.parseInt is needed
         * before arithmetic, and a missing key leaves null.
         */
        private String over_num;
        private float audit;
        private String audit_num;
        private float noaudit;
        private String noaudit_num;

        public float getNoaudit() {
            return noaudit;
        }

        public void setNoaudit(float noaudit) {
            this.noaudit = noaudit;
        }

        public String getNoaudit_num() {
            return noaudit_num;
        }

        public void setNoaudit_num(String noaudit_num) {
            this.noaudit_num = noaudit_num;
        }

        public float getAudit() {
            return audit;
        }

        public void setAudit(float audit) {
            this.audit = audit;
        }

        public String getAudit_num() {
            return audit_num;
        }

        public void setAudit_num(String audit_num) {
            this.audit_num = audit_num;
        }

        public float getOver() {
            return over;
        }

        public void setOver(float over) {
            this.over = over;
        }

        public String getOver_num() {
            return over_num;
        }

        public void setOver_num(String over_num) {
            this.over_num = over_num;
        }
    }

    /**
     * Field for field the same as LeaseBean; the sample sends over 66 with over_num "6" and audit
     * 33.33 with audit_num "3".
     */
    public static class SellBean {
        /**
         * over : 66
         * over_num : 6
         * audit : 33.33
         * audit_num : 3
         * noaudit : 0
         * noaudit_num : 0
         */

        private float over;
        private String over_num;
        private float audit;
        private String audit_num;
        private float noaudit;
        private String noaudit_num;

        public float getNoaudit() {
            return noaudit;
        }

        public void setNoaudit(float noaudit) {
            this.noaudit = noaudit;
        }

        public String getNoaudit_num() {
            return noaudit_num;
        }

        public void setNoaudit_num(String noaudit_num) {
            this.noaudit_num = noaudit_num;
        }

        public float getAudit() {
            return audit;
        }

        public void setAudit(float audit) {
            this.audit = audit;
        }

        public String getAudit_num() {
            return audit_num;
        }

        public void setAudit_num(String audit_num) {
            this.audit_num = audit_num;
        }

        public float getOver() {
            return over;
        }

        public void setOver(float over) {
            this.over = over;
        }

        public String getOver_num() {
            return over_num;
        }

        public void setOver_num(String over_num) {
            this.over_num = over_num;
        }
    }

    /**
     * The pic sample values fit count divided by nine times 100: over_num 6 gives 66.67,
     * overdue_num 4 gives 44.44 and payment_num 1 gives 11.11, so each pair shares one
     * denominator; the bean keeps both numbers as sent and derives neither.
     */
    public static class PersentBean {
        /**
         * over : 66.67
         * over_num : 6
         * overdue : 44.44
         * overdue_num : 4
         * cancel : 33.33
         * cancel_num : 3
         * payment : 11.11
         * payment_num : 1
         * service : 22.22
         * service_num : 2
         * wait : 22.22
         * wait_num : 2
         */

        private float over;
        private String over_num;
        private float overdue;
        private String overdue_num;
        private float cancel;
        private String cancel_num;
        private float payment;
        private String payment_num;
        private float service;
        private String service_num;
        private float wait;
        private String wait_num;
        /**
         * From miss_num on, the fields hold keys that appear in the public and selfuse samples but
         * not in pic, for example selfuse solve 71.43 with solve_num "10".
         */
        private String miss_num;
        private float miss;
        private String nosolve_num;
        private float nosolve;
        private float solve;
        private String solve_num;

        public float getWait() {
            return wait;
        }

        public void setWait(float wait) {
            this.wait = wait;
        }

        public String getWait_num() {
            return wait_num;
        }

        public void setWait_num(String wait_num) {
            this.wait_num = wait_num;
        }

        public float getService() {
            return service;
        }

        public void setService(float service) {
            this.service = service;
        }

        public String getService_num() {
            return service_num;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public float getPayment() {
            return payment;
        }

        public void setPayment(float payment) {
            this.payment = payment;
        }

        public String getPayment_num() {
            return payment_num;
        }

        public void setPayment_num(String payment_num) {
            this.payment_num = payment_num;
        }

        public float getOver() {
            return over;
        }

        public void setOver(float over) {
            this.over = over;
        }

        public String getOver_num() {
            return over_num;
        }

        public void setOver_num(String over_num) {
            this.over_num = over_num;
        }

        public float getCancel() {
            return cancel;
        }

        public void setCancel(float cancel) {
            this.cancel = cancel;
        }

        public String getCancel_num() {
            return cancel_num;
        }

        public void setCancel_num(String cancel_num) {
            this.cancel_num = cancel_num;
        }

        public float getOverdue() {
            return overdue;
        }

        public void setOverdue(float overdue) {
            this.overdue = overdue;
        }

        public String getOverdue_num() {
            return overdue_num;
        }

        public void setOverdue_num(String overdue_num) {
            this.overdue_num = overdue_num;
        }

        public String getMiss_num() {
            return miss_num;
        }

        public void setMiss_num(String miss_num) {
            this.miss_num = miss_num;
        }

        public float getMiss() {
            return miss;
        }

        public void setMiss(float miss) {
            this.miss = miss;
        }

        public String getNosolve_num() {
            return nosolve_num;
        }

        public void setNosolve_num(String nosolve_num) {
            this.nosolve_num = nosolve_num;
        }

        public float getNosolve() {
            return nosolve;
        }

        public void setNosolve(float nosolve) {
            this.nosolve = nosolve;
        }

        public float getSolve() {
            return solve;
        }

        public void setSolve(float solve) {
            this.solve = solve;
        }

        public String getSolve_num() {
            return solve_num;
        }

        public void setSolve_num(String solve_num) {
            this.solve_num = solve_num;
        }
    }

    /**
     * Carries the same keys as the list entries in the sample plus admin_name, all as Strings, so
     * ids like "56" stay text.
     */
    public static class ListBean {
        /**
         * administrator_id : 56
         * lease_over : 0
         * lease_audit : 0
         * sell_over : 3
         * sell_audit : 0
         */

        private String administrator_id;
        private String lease_over;
        private String lease_audit;
        private String sell_over;
        private String sell_audit;
        /**
         * The sample entries have no admin_name key, so it stays null unless the response or a
         * caller supplies it.
         */
        private String admin_name;

        public String getAdministrator_id() {
            return administrator_id;
        }

        public void setAdministrator_id(String administrator_id) {
            this.administrator_id = administrator_id;
        }

        public String getLease_over() {
            return lease_over;
        }

        public void setLease_over(String lease_over) {
            this.lease_over = lease_over;
        }

        public String getLease_audit() {
            return lease_audit;
        }

        public void setLease_audit(String lease_audit) {
            this.lease_audit = lease_audit;
        }

        public String getSell_over() {
            return sell_over;
        }

        public void setSell_over(String sell_over) {
            this.sell_over = sell_over;
        }

        public String getSell_audit() {
            return sell_audit;
        }

        public void setSell_audit(String sell_audit) {
            this.sell_audit = sell_audit;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }
    }
}
