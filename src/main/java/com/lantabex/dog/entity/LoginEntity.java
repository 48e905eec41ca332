package com.lantabex.dog.entity;

/**
 * The logged-in user; field3 is the user type ("1": law enforcement).
 */
public class LoginEntity {
    private String field3;

    public String getField3() {
        return field3;
    }
}
