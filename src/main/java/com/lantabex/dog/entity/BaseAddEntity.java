package com.lantabex.dog.entity;

/**
 * Answer of the upload endpoints; code 0 means stored.
 */
public class BaseAddEntity {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
