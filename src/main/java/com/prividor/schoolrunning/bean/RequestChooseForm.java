package com.prividor.schoolrunning.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Filter for the school, college, major and class look-up lists. Unset ids stay null and are
 * left out of the body.
 */
public class RequestChooseForm {

    @SerializedName("schoolId")
    private String schoolId;

    @SerializedName("collegeId")
    private String collegeId;

    @SerializedName("majorId")
    private String majorId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(String collegeId) {
        this.collegeId = collegeId;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }
}
