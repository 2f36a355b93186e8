package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * The company a recruiter joined by its code.
 */
public class AddCompanyModel implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
