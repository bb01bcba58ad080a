package com.telsanix.net.bean;

/**
 * The envelope of every reply: code 200 carries the result, 401 asks for a new login, any other
 * code carries the failure text in message.
 */
public class BaseResBean<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
