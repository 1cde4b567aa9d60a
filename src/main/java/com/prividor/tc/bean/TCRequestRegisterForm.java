/*
 * Holds the four registration values as a Gson-mapped, Serializable value object, with equality
 * and hashing defined over all four fields.
 */
package com.prividor.tc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TCRequestRegisterForm implements Serializable {

    @SerializedName("schoolCode")
    private String schoolCode;

    @SerializedName("userPwd")
    private String userPwd;

    @SerializedName("userCode")
    private String userCode;

    @SerializedName("userName")
    private String userName;

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Two forms are equal only when they are the same runtime class and every field matches, with
     * Objects.equals treating two nulls as equal; a subclass instance never equals a plain form.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TCRequestRegisterForm that = (TCRequestRegisterForm) o;

        return Objects.equals(schoolCode, that.schoolCode) &&
                Objects.equals(userPwd, that.userPwd) &&
                Objects.equals(userCode, that.userCode) &&
                Objects.equals(userName, that.userName);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal forms always produce equal hashes.
        return Objects.hash(schoolCode, userPwd, userCode, userName);
    }

    @Override
    public String toString() {
        // Every field appears in the text, userPwd included, and null fields print as null.
        return "TCRequestRegisterForm{" +
                "schoolCode='" + schoolCode + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", userCode='" + userCode + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
