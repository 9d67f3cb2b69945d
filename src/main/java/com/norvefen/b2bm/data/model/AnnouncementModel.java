/*
 * Holds one message's title, send time, detail and read flag. It is Serializable, and each setter
 * and getter maps null to "", so reads never yield null.
 */
package com.norvefen.b2bm.data.model;

import java.io.Serializable;

/**
 * @description:消息内容
 */
public class AnnouncementModel implements Serializable {

    /**
     * 消息的标题
     */
    private String title;

    /**
     * 消息发送的时间
     */
    private String time;

    /**
     * 消息的详情
     */
    private String detail;

    /**
     * 是否已读
     */
    private String unRead;


    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time == null ? "" : time;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail == null ? "" : detail;
    }

    /**
     * The read flag is kept as text, not as a boolean, so callers must compare strings. An unset
     * flag reads as "".
     */
    public String getUnRead() {
        return unRead == null ? "" : unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead == null ? "" : unRead;
    }
}
