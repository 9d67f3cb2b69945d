/*
 * Holds a release flag and the time of the last release, both as parsed from JSON.
 */
package com.norvefen.b2bm.data.model;

public class CloudReleaseModel {
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    private boolean directCloudReleaseState;
    /**
     * Kept as the raw text received, with no parsing or time handling here. The getter returns ""
     * when the key was absent.
     */
    private String directCloudReleaseTime; // 最近一次解除直发时间

    public boolean isDirectCloudReleaseState() {
        return directCloudReleaseState;
    }

    public void setDirectCloudReleaseState(boolean directCloudReleaseState) {
        this.directCloudReleaseState = directCloudReleaseState;
    }

    public String getDirectCloudReleaseTime() {
        return null == directCloudReleaseTime ? "" : directCloudReleaseTime;
    }

    public void setDirectCloudReleaseTime(String directCloudReleaseTime) {
        this.directCloudReleaseTime = null == directCloudReleaseTime ? "" : directCloudReleaseTime;
    }

    @Override
    public String toString() {
        return "CloudReleaseModel{" +
                "directCloudReleaseState=" + directCloudReleaseState +
                ", directCloudReleaseTime='" + directCloudReleaseTime + '\'' +
                '}';
    }
}
