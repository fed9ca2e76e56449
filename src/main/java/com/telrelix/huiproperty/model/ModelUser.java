/*
 * Holds the user's id, name, phone number and company id as plain text, with a setter for each and
 * no checks.
 */
package com.telrelix.huiproperty.model;

/**
 * The signed-in staff user; posted on EventBus when it changes, so the my page reloads.
 */
public class ModelUser {

    /**
     * Kept as text even when numeric, so compare with equals, not ==, which compares references.
     */
    private String id;
    private String name;
    /**
     * The phone number.
     */
    private String username;
    /**
     * Stays null until set; nothing here fills a default.
     */
    private String company_id;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
