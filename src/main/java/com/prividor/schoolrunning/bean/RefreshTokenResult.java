package com.prividor.schoolrunning.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the silent login and token refresh: the envelope {code, msg, data}, whose data is
 * the LoginResult.
 */
public class RefreshTokenResult {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private LoginResult loginResult;

    public int getCode() {
        return code;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    @Override
    public String toString() {
        return "RefreshTokenResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", loginResult=" + loginResult +
                '}';
    }
}
