package com.norvefen.b2bm.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplyProgressModel implements Serializable, Comparable<ApplyProgressModel> {

    /**
     * 是否已执行
     */
    @SerializedName("isTrue")
    private boolean isTrue;

    /**
     * 状态对应的时间
     */
    @SerializedName("time")
    private String time;


    /**
     * 状态
     */
    @SerializedName("statu")
    private String statu;

    /**
     * A missing isTrue key leaves the primitive default false.
     */
    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getStatu() {
        return statu == null ? "" : statu;
    }

    public void setStatu(String statu) {
        this.statu = statu == null ? "" : statu;
    }

    @Override
    public String toString() {
        return "ApplyProgressModel{" +
                "isTrue=" + isTrue +
                ", time='" + time + '\'' +
                ", statu='" + statu + '\'' +
                '}';
    }

    /**
     * 按时间倒序排列
     */
    @Override
    public int compareTo(ApplyProgressModel o) {
        // Operands are reversed, so higher strings come first, e.g. "10:05" before "09:30". This
        // plain string order matches time order only for fixed-width formats: "9:30" would sort
        // before "10:05". A null time on either side reads as "".
        return o.getTime().compareTo(getTime());
    }
}
