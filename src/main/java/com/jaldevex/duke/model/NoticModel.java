/*
 * Holds one notice with package-private fields and accessors, and derives a display time from
 * createdDate. makeTime must run after createdDate is set; until then createdTimeStr stays null,
 * and setCreatedDate does not refresh it.
 */
package com.jaldevex.duke.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NoticModel implements Serializable {
    String id;
    String createdDate;
    String content;
    String tatle;
    String receiptId;
    String masType;
    String masTypePhoto;
    String createdTimeStr;

    /**
     * createdDate must hold epoch milliseconds as digits: null or non-numeric text makes
     * Long.parseLong throw NumberFormatException. The year is dropped and the default time zone
     * applies, so "0" gives "01-01 00:00" in UTC and "01-01 08:00" at UTC+8.
     */
    public void makeTime() {
        // A fresh formatter is made on each call, so no formatter state is shared between calls.
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd HH:mm");
        createdTimeStr = sd.format(new Date(Long.parseLong(createdDate)));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTatle() {
        return tatle;
    }

    public void setTatle(String tatle) {
        this.tatle = tatle;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getMasType() {
        return masType;
    }

    public void setMasType(String masType) {
        this.masType = masType;
    }

    public String getMasTypePhoto() {
        return masTypePhoto;
    }

    public void setMasTypePhoto(String masTypePhoto) {
        this.masTypePhoto = masTypePhoto;
    }

    public String getCreatedTimeStr() {
        return createdTimeStr;
    }

    public void setCreatedTimeStr(String createdTimeStr) {
        this.createdTimeStr = createdTimeStr;
    }
}
