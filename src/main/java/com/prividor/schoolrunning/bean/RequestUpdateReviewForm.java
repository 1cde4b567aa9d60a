/*
 * Carries one review update for a reported running record: the record's id, a review remark and an
 * integer review status. Gson reads and writes each field under the JSON key named in its
 * @SerializedName annotation.
 */
package com.prividor.schoolrunning.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 请求更新审核表单
 */
public class RequestUpdateReviewForm implements Serializable {
    /**
     * 上报的跑步记录唯一id
     */
    @SerializedName("id")
    private String id;

    /**
     * 跑步记录的审核状态留言
     */
    @SerializedName("reviewRemark")
    private String reviewRemark;

    /**
     * 跑步记录的审核状态
     */
    @SerializedName("reviewStatus")
    private int reviewStatus;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReviewRemark() {
        return reviewRemark;
    }

    public void setReviewRemark(String reviewRemark) {
        this.reviewRemark = reviewRemark;
    }

    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    /**
     * Prints all three fields for logging. The id and remark are wrapped in single quotes, so a
     * null value appears as 'null' rather than as an empty string.
     */
    @Override
    public String toString() {
        return "RequestUpdateReviewForm{" +
                "id='" + id + '\'' +
                ", reviewRemark='" + reviewRemark + '\'' +
                ", reviewStatus=" + reviewStatus +
                '}';
    }
}
