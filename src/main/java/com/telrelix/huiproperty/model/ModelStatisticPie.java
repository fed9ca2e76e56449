/*
 * Immutable in practice: the constructor sets both values once, and there are only getters.
 */
package com.telrelix.huiproperty.model;

/**
 * One slice of a pie chart: its share in percent and its label.
 */
public class ModelStatisticPie {

    /**
     * Stored as given, with no range check.
     */
    private float persent;
    private String name;

    public ModelStatisticPie(float persent, String name) {
        this.persent = persent;
        this.name = name;
    }

    public float getPersent() {
        return persent;
    }

    public String getName() {
        return name;
    }
}
