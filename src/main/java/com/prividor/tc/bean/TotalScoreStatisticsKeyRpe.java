package com.prividor.tc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "key" of a TotalScoreStatisticsRpe row: the division and the facility the row counts.
 * Serializable because TotalScoreStatisticsRpe is.
 */
public class TotalScoreStatisticsKeyRpe implements Serializable {

    @SerializedName("division")
    private String division;

    @SerializedName("facility")
    private String facility;

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getFacility() {
        return facility;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }
}
