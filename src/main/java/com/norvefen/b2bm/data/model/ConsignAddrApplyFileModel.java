package com.norvefen.b2bm.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the consignment-address file upload. It is not wrapped in Ret2, so it carries its own
 * status: code 0 is success, anything else comes with msg. src, name and ossUrl run in parallel
 * (pk, file name and URL of each uploaded file).
 */
public class ConsignAddrApplyFileModel {
    public int code;
    private String msg;
    private List<String> src;
    private List<String> name;
    private List<String> ossUrl;

    /**
     * Builds a reply without files, e.g. for a failed request.
     */
    public static ConsignAddrApplyFileModel newData(int code, String msg) {
        ConsignAddrApplyFileModel model = new ConsignAddrApplyFileModel();
        model.code = code;
        model.msg = msg;
        return model;
    }

    public String getMsg() {
        return null == msg ? "" : msg;
    }

    public List<String> getSrc() {
        return null == src ? new ArrayList<>() : src;
    }

    public List<String> getName() {
        return null == name ? new ArrayList<>() : name;
    }

    public List<String> getOssUrl() {
        return null == ossUrl ? new ArrayList<>() : ossUrl;
    }

    @Override
    public String toString() {
        return "ConsignAddrApplyFileModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", src=" + src +
                ", name=" + name +
                ", ossUrl=" + ossUrl +
                '}';
    }
}
