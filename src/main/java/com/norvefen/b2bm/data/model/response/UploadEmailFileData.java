/*
 * Holds the reply to an email file upload: numeric code, message, source, file name and URL. The
 * string getters and setters map null to an empty string.
 */
package com.norvefen.b2bm.data.model.response;

public class UploadEmailFileData {

    private int code;
    private String msg;
    private String src;
    private String fileName;
    private String url;

    /**
     * code is an int, so a reply without it reads back as 0 and cannot be told apart from an
     * explicit 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg == null ? "" : msg;
    }

    public String getSrc() {
        return src == null ? "" : src;
    }

    public void setSrc(String src) {
        this.src = src == null ? "" : src;
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset strings appear as null.
        return "UploadEmailFileData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", src='" + src + '\'' +
                ", fileName='" + fileName + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
