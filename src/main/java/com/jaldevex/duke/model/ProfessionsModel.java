package com.jaldevex.duke.model;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the server's profession tree: a category with its professions as children.
 */
public class ProfessionsModel implements Serializable {
    public String id;
    public String name;
    public List<ProfessionsModel> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
