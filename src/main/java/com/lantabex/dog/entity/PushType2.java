package com.lantabex.dog.entity;

/**
 * One entry of a getDict dictionary (district, health, vaccine, ID or notice type). Spinners
 * show the name.
 */
public class PushType2 {
    private int num;
    private String name;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
