package com.lantabex.dog.entity;

/**
 * Response wrapper of the newer endpoints: a numeric code, a message and the data.
 */
public class BaseEntity2<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
