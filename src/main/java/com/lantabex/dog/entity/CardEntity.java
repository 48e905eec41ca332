package com.lantabex.dog.entity;

/**
 * One document type: its number and name.
 */
public class CardEntity {
    private int num;
    private String name;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
