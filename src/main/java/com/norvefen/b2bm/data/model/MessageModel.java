/*
 * Holds one message or notice entry. Each string getter returns "" for a null field, and each
 * setter stores "" for null. This lets an entry built locally through the setters behave like one
 * read from a reply.
 */
package com.norvefen.b2bm.data.model;

/**
 * Message or notice list entry. time is "yyyy-MM-dd HH:mm:ss"; content may be
 * "text@link?code=…". message and unRead are only filled for locally built entries.
 */
public class MessageModel {
    private String pk;
    private String type;
    private String title;
    private String time;
    private String content;
    /**
     * This is a primitive boolean, so it is false until setRead is called or a value is filled in.
     */
    private boolean read;
    private String message;
    private String unRead;

    public String getPk() {
        return null == pk ? "" : pk;
    }

    public String getType() {
        return null == type ? "" : type;
    }

    public void setType(String type) {
        this.type = null == type ? "" : type;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }

    public String getTime() {
        return null == time ? "" : time;
    }

    public void setTime(String time) {
        this.time = null == time ? "" : time;
    }

    /**
     * There is no setter for content, so an entry built only through the setters always reads
     * content as "".
     */
    public String getContent() {
        return null == content ? "" : content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Like the other setters, this stores "" instead of null, so the field is never null after a
     * call.
     */
    public void setMessage(String message) {
        this.message = null == message ? "" : message;
    }

    public void setUnRead(String unRead) {
        this.unRead = null == unRead ? "" : unRead;
    }
}
