/*
 * Request body that Gson turns into JSON for registration. Each private field is bound to its JSON
 * key by SerializedName, so a Java field can be renamed without changing the wire format. Callers
 * fill only the fields an endpoint needs, through the setters.
 */
package com.prividor.schoolrunning.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of register and sms-login-register. Unset fields stay null and are left out of the body.
 */
public class RequestRegisterForm {

    @SerializedName("userCode")
    private String userCode;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("openId")
    private String openId;

    @SerializedName("password")
    private String password;

    /**
     * A boxed Integer rather than int, so a form that never sets the user type sends no value
     * instead of 0.
     */
    @SerializedName("userType")
    private Integer userType;

    /**
     * 短信验证码
     */
    @SerializedName("code")
    private String code;

    /**
     * Boxed for the same reason as userType: an unset sex stays null rather than defaulting to 0.
     */
    @SerializedName("sex")
    private Integer sex;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("userDevid")
    private String userDevid;

    @SerializedName("userIp")
    private String userIp;

    /**
     * Float, not float, so an unset weight is null and not 0.0.
     */
    @SerializedName("weight")
    private Float weight;

    /**
     * The getters and setters below do no checks or conversion; passing null to a setter returns
     * that field to its unset state.
     */
    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserDevid() {
        return userDevid;
    }

    public void setUserDevid(String userDevid) {
        this.userDevid = userDevid;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }
}
