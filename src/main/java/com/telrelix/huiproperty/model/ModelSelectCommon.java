/*
 * Holds one picker choice with a wide set of optional text fields; each picker type fills the
 * subset it needs and leaves the rest null. It implements SelectCommonInterface, so every kind of
 * choice can be handled through that one type. Numbers such as price, compression and initial stay
 * text until a caller parses them.
 */
package com.telrelix.huiproperty.model;

import com.telrelix.huiproperty.inter.SelectCommonInterface;

/**
 * One choice of the common picker (SelectCommonActivity): a fee item, building, unit, room, meter,
 * warehouse and so on, depending on the picker type. The placeholder "全部" choices use "-1" as id,
 * building, unit or code.
 */
public class ModelSelectCommon implements SelectCommonInterface {

    /**
     * Text, so a placeholder is spotted by string, e.g. "-1".equals(id), which gives false rather
     * than an exception when id is null.
     */
    private String id;
    private String name;
    private String type_name;
    private String buildsing_id;
    private String unit;
    private String code;
    /**
     * A decimal number as text.
     */
    private String price;
    /**
     * A decimal number as text; shown only when above 0.
     */
    private String compression;
    /**
     * formula, compression and initial have getters but no setters, so only code that writes the
     * fields directly fills them.
     */
    private String formula;
    private String c_name;
    private String type_id;
    /**
     * The phone number of a warehouse manager.
     */
    private String username;
    /**
     * The meter's starting reading, a decimal number as text.
     */
    private String initial;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getBuildsing_id() {
        return buildsing_id;
    }

    public void setBuildsing_id(String buildsing_id) {
        this.buildsing_id = buildsing_id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parse before comparing with 0. For example, Double.parseDouble("0.5") gives 0.5, which is
     * shown, while "0" is not; parsing throws on null or non-numeric text.
     */
    public String getCompression() {
        return compression;
    }

    public String getFormula() {
        return formula;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getInitial() {
        return initial;
    }
}
