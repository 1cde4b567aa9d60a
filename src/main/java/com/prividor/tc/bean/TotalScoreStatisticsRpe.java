/*
 * Carries one score statistics record as Gson reads it from JSON: an id, a nested key object,
 * counts with matching rate fields, and an average and standard deviation. Every field is boxed,
 * so anything missing from the JSON stays null. The class only stores values; nothing here
 * computes a rate or checks that the counts add up to total.
 */
package com.prividor.tc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No equals or hashCode is overridden, so two records with identical values are still unequal
 * under equals and in hash-based collections.
 */
public class TotalScoreStatisticsRpe implements Serializable {

    /**
     * Double rather than double, so a missing or null JSON value reads back as null instead of
     * 0.0.
     */
    @SerializedName("average")
    private Double average;

    /**
     * Unboxing any of the Integer getters into an int throws NullPointerException when that field
     * was absent from the JSON.
     */
    @SerializedName("buJiGe")
    private Integer buJiGe;

    /**
     * Each field ending in Rate holds the value as received next to its count; it is not derived
     * from buJiGe or total here.
     */
    @SerializedName("buJiGeRate")
    private Double buJiGeRate;

    /**
     * completed and notCompleted are stored independently; no code here ties them to each other or
     * to total.
     */
    @SerializedName("completed")
    private Integer completed;

    @SerializedName("fiftyScore")
    private Integer fiftyScore;

    @SerializedName("fiftyScoreRate")
    private Double fiftyScoreRate;

    @SerializedName("id")
    private String id;

    @SerializedName("jiGe")
    private Integer jiGe;

    @SerializedName("jiGeRate")
    private Double jiGeRate;

    /**
     * Gson fills this from the nested JSON object under "key", mapping it onto the
     * TotalScoreStatisticsKeyRpe fields.
     */
    @SerializedName("key")
    private TotalScoreStatisticsKeyRpe key;

    @SerializedName("liangHao")
    private Integer liangHao;

    @SerializedName("liangHaoRate")
    private Double liangHaoRate;

    @SerializedName("noneTest")
    private Integer noneTest;

    @SerializedName("notCompleted")
    private Integer notCompleted;

    @SerializedName("standardDeviation")
    private Double standardDeviation;

    @SerializedName("total")
    private Integer total;

    @SerializedName("youXiu")
    private Integer youXiu;

    @SerializedName("youXiuRate")
    private Double youXiuRate;

    /**
     * Getters hand back the stored reference directly, null included.
     */
    public Double getAverage() {
        return average;
    }

    public void setAverage(Double average) {
        this.average = average;
    }

    public Integer getBuJiGe() {
        return buJiGe;
    }

    public void setBuJiGe(Integer buJiGe) {
        this.buJiGe = buJiGe;
    }

    public Double getBuJiGeRate() {
        return buJiGeRate;
    }

    public void setBuJiGeRate(Double buJiGeRate) {
        this.buJiGeRate = buJiGeRate;
    }

    public Integer getCompleted() {
        return completed;
    }

    public void setCompleted(Integer completed) {
        this.completed = completed;
    }

    public Integer getFiftyScore() {
        return fiftyScore;
    }

    public void setFiftyScore(Integer fiftyScore) {
        this.fiftyScore = fiftyScore;
    }

    public Double getFiftyScoreRate() {
        return fiftyScoreRate;
    }

    public void setFiftyScoreRate(Double fiftyScoreRate) {
        this.fiftyScoreRate = fiftyScoreRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getJiGe() {
        return jiGe;
    }

    public void setJiGe(Integer jiGe) {
        this.jiGe = jiGe;
    }

    public Double getJiGeRate() {
        return jiGeRate;
    }

    public void setJiGeRate(Double jiGeRate) {
        this.jiGeRate = jiGeRate;
    }

    public TotalScoreStatisticsKeyRpe getKey() {
        return key;
    }

    public void setKey(TotalScoreStatisticsKeyRpe key) {
        this.key = key;
    }

    public Integer getLiangHao() {
        return liangHao;
    }

    public void setLiangHao(Integer liangHao) {
        this.liangHao = liangHao;
    }

    public Double getLiangHaoRate() {
        return liangHaoRate;
    }

    public void setLiangHaoRate(Double liangHaoRate) {
        this.liangHaoRate = liangHaoRate;
    }

    public Integer getNoneTest() {
        return noneTest;
    }

    public void setNoneTest(Integer noneTest) {
        this.noneTest = noneTest;
    }

    public Integer getNotCompleted() {
        return notCompleted;
    }

    public void setNotCompleted(Integer notCompleted) {
        this.notCompleted = notCompleted;
    }

    public Double getStandardDeviation() {
        return standardDeviation;
    }

    public void setStandardDeviation(Double standardDeviation) {
        this.standardDeviation = standardDeviation;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * No setter validates its argument; null or negative values are stored as given.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getYouXiu() {
        return youXiu;
    }

    public void setYouXiu(Integer youXiu) {
        this.youXiu = youXiu;
    }

    public Double getYouXiuRate() {
        return youXiuRate;
    }

    public void setYouXiuRate(Double youXiuRate) {
        this.youXiuRate = youXiuRate;
    }

    @Override
    public String toString() {
        // Nulls print as null, and key is rendered through its own toString.
        return "TotalScoreStatisticsRpe{" +
                "average=" + average +
                ", buJiGe=" + buJiGe +
                ", buJiGeRate=" + buJiGeRate +
                ", completed=" + completed +
                ", fiftyScore=" + fiftyScore +
                ", fiftyScoreRate=" + fiftyScoreRate +
                ", id='" + id + '\'' +
                ", jiGe=" + jiGe +
                ", jiGeRate=" + jiGeRate +
                ", key=" + key +
                ", liangHao=" + liangHao +
                ", liangHaoRate=" + liangHaoRate +
                ", noneTest=" + noneTest +
                ", notCompleted=" + notCompleted +
                ", standardDeviation=" + standardDeviation +
                ", total=" + total +
                ", youXiu=" + youXiu +
                ", youXiuRate=" + youXiuRate +
                '}';
    }
}
