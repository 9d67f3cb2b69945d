package com.norvefen.base.remote;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of the account service (fastjson): {"success":…,"code":…,"msg":"…","data":…}.
 * Fields are public because callers read and copy them directly.
 */
public class Ret<T> {

    @JSONField(name = "success")
    public boolean success;

    @JSONField(name = "code")
    public int code;

    @JSONField(name = "msg")
    public String msg;

    @JSONField(name = "data")
    public T data;

    /**
     * A client-side result with no payload, used where no server answer is available.
     */
    public static <T> Ret<T> newRet(boolean success) {
        Ret<T> ret = new Ret<>();
        ret.success = success;
        return ret;
    }
}
