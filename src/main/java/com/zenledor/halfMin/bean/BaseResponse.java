/*
 * Generic envelope with an int error code, a loosely typed message and a typed payload.
 */
package com.zenledor.halfMin.bean;

/**
 * Response envelope with a numeric error code (HttpConsumer).
 */
public class BaseResponse<T> {

    private int errorCode;
    /**
     * Typed as Object, so the message may be text or any other value; callers must check its type
     * before casting.
     */
    private Object msg;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
