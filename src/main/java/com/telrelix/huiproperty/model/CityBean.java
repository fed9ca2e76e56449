/*
 * Gson fills these fields by their exact names, so the snake_case fields mirror the server's keys,
 * and a renamed field would silently stay null. Every field but id is text.
 */
package com.telrelix.huiproperty.model;

import java.io.Serializable;

/**
 * A community as the community lists return it. Serializable because GroupMemberBean, which is
 * passed between screens, extends it and its fields must travel with it.
 */
public class CityBean implements Serializable {

    /**
     * Numeric, unlike the text ids of other models; Gson accepts 12 or "12" but fails the whole
     * answer on a non-numeric id. GroupMemberBean's equality rests on this value.
     */
    private int id;
    private String name;
    private String company_id;
    private String houses_type;
    private String is_ym;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getHouses_type() {
        return houses_type;
    }

    public void setHouses_type(String houses_type) {
        this.houses_type = houses_type;
    }

    public String getIs_ym() {
        return is_ym;
    }

    public void setIs_ym(String is_ym) {
        this.is_ym = is_ym;
    }
}
