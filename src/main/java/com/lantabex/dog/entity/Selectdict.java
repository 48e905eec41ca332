package com.lantabex.dog.entity;

/**
 * One dictionary entry (variety, colour, sex): a number and its name. Spinners show the name.
 */
public class Selectdict {
    private int num;
    private String name;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
