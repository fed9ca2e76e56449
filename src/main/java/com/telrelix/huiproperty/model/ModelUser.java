package com.telrelix.huiproperty.model;

/**
 * TEMPORARY for coreA's own build: replaced by the models branch's ModelUser on merge.
 */
public class ModelUser {
    private String id;
    private String name;
    private String username;
    private String company_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getCompany_id() {
        return company_id;
    }
}
