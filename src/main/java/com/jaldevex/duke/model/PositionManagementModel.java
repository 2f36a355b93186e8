/*
 * Pairs a list of RecruitModel entries with a separate total count.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;
import java.util.List;

//我的职位
public class PositionManagementModel implements Serializable {

    public List<RecruitModel> list;
    public int total;
}
