/*
 * Carries a company's name, description and address as public fields with getters only, so any
 * change goes through the fields themselves.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * The recruiter's company as the introduction screen edits it.
 */
public class CompanyModel implements Serializable {
    public String id;
    public String name;
    public String baseInfo;
    public String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public String getAddress() {
        return address;
    }
}
