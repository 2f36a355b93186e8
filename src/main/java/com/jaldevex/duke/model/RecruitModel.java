/*
 * Models one job post with coded values next to their display names, plus location and state
 * fields. Most descriptive fields have a getter and a setter, while id, status, verifyStatus and
 * waitCnt have getters only, so those can change only by assigning the public fields directly.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;

/**
 * A job post; status 1 is online, verifyStatus 0 waits for review, 1 passed, 2 failed.
 */
public class RecruitModel implements Serializable {
    public String id;
    public String name;
    /**
     * professionId and professionName are set separately, so choosing a profession needs both
     * setters.
     */
    public String professionId;
    public String professionName;
    /**
     * type, education, experience and salaryRange are Integer, not int, so each can be null;
     * unboxing a null one into an int throws a NullPointerException.
     */
    public Integer type;
    public Integer education;
    /**
     * Each coded field has its own Name string, and the setters change one without the other, so
     * callers must set both to keep them consistent.
     */
    public String educationName;
    public Integer experience;
    public String experienceName;
    public Integer salaryRange;
    public String salaryRangeName;
    public String skill;
    public String remark;
    /**
     * province, city and district sit beside the street address as separate strings; nothing here
     * joins or validates them.
     */
    public String province;
    public String city;
    public String district;
    public String address;
    /**
     * status, verifyStatus and waitCnt are primitive ints, so a missing value reads as 0; for
     * verifyStatus that means waiting for review, and for status it means not online.
     */
    public int status;
    public int verifyStatus;
    public int waitCnt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public Integer getExperience() {
        return experience;
    }

    public void setExperience(Integer experience) {
        this.experience = experience;
    }

    public String getExperienceName() {
        return experienceName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }

    public Integer getSalaryRange() {
        return salaryRange;
    }

    public void setSalaryRange(Integer salaryRange) {
        this.salaryRange = salaryRange;
    }

    public String getSalaryRangeName() {
        return salaryRangeName;
    }

    public void setSalaryRangeName(String salaryRangeName) {
        this.salaryRangeName = salaryRangeName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public int getWaitCnt() {
        return waitCnt;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
