/*
 * One table row: a name and its month cells in the order received. Each MonthBean has a
 * getter-only key and a value kept as text.
 */
package com.telrelix.huiproperty.model;

import java.util.List;

/**
 * One row of the energy table: a meter or place and its use per month.
 */
public class ModelNenghaoStaitisticsList {

    private String name;
    private List<MonthBean> month;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    public void setMonth(List<MonthBean> month) {
        this.month = month;
    }

    /**
     * The use in one month: the month as shown and the amount.
     */
    public static class MonthBean {

        private String key;
        /**
         * Text, so a cell may be empty or non-numeric; sums or charts must parse it first.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
