package com.lantabex.dog.entity;

/**
 * A punishment type or a street: a number and its name. Spinners show the name.
 */
public class PushType {
    private int num;
    private String name;

    public int getNum() {
        return num;
    }

    @Override
    public String toString() {
        return name;
    }
}
