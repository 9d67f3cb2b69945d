package com.norvefen.b2bm.data.model.myInfo;

/**
 * Certificate file of the dealer unit; fileTypeCode is "Z001".."Z008" or "OTHER".
 */
public class Certificates {
    private String fileTypeCode;
    private String url;

    public String getFileTypeCode() {
        return null == fileTypeCode ? "" : fileTypeCode;
    }

    public String getUrl() {
        return null == url ? "" : url;
    }
}
