/*
 * Generic envelope holding a text status code, a typed payload and two message strings, tips and
 * message; every field starts null, so data is null whenever the server sends none.
 */
package com.zenledor.halfMin.bean;

/**
 * Response envelope with a string code and one data object (HttpMConsumer, HttpMsgConsumer).
 */
public class BaseMResponse<T> {

    private String code;
    /**
     * No default is set, so read it with a null check.
     */
    private T data;
    private String tips;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
