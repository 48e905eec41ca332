/*
 * Generic response envelope that pairs a status code and message with a typed result. getMessage
 * returns an empty string in place of null, so callers can use it without a null check.
 */
package com.lantabex.dog.entity;

public class BaseEntity<T> {
    private String statusCode;
    private String message;
    private T result;


    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        if(message == null)
        {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
