package com.prividor.schoolrunning.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Selects a protocol document (user agreement, privacy policy) by its code.
 */
public class RequestProtocolForm {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
