package com.norvefen.base.remote;

/**
 * Envelope of the B2B service (Gson, and fastjson for the statement service):
 * {"status":"success"|"fail","code":…,"msg":"…","datas":…}. The call succeeded when status is
 * {@link #Success}. Fields are public so that both parsers fill them without setters.
 */
public class Ret2<T> {

    public static final String Success = "success";

    public static final String Fail = "fail";

    public String status;

    public int code;

    public String msg;

    public T datas;

    public static <T> Ret2<T> newData(String status) {
        Ret2<T> ret = new Ret2<>();
        ret.status = status;
        return ret;
    }

    public static <T> Ret2<T> newData(String status, String msg) {
        Ret2<T> ret = newData(status);
        ret.msg = msg;
        return ret;
    }

    public static <T> Ret2<T> newData(String status, String msg, int code) {
        Ret2<T> ret = newData(status, msg);
        ret.code = code;
        return ret;
    }

    public boolean isSuccess() {
        return Success.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getDatas() {
        return datas;
    }

    public void setDatas(T datas) {
        this.datas = datas;
    }
}
