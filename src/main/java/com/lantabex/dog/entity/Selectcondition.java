/*
 * Lightweight dog listing entry with private fields behind matching getters and setters. It holds
 * identifiers, dog and keeper names, one front image URL and the variety code, and validates none
 * of them.
 */
package com.lantabex.dog.entity;

public class Selectcondition {
    /**
     * id and dog_variety are ints and read 0 until set, while every String field reads null.
     */
    private int id;
    private String dog_tagNum;
    private String dog_name;
    private String keeper_name;
    /**
     * imgUrl_front has the same name as a front image field in the DoginfoBean classes, but this
     * class has no dog_frontImage and no side image.
     */
    private String imgUrl_front;
    private int dog_variety;

    private String keeper_ID;

    public String getKeeper_ID() {
        return keeper_ID;
    }

    public void setKeeper_ID(String keeper_ID) {
        this.keeper_ID = keeper_ID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDog_name() {
        return dog_name;
    }

    public void setDog_name(String dog_name) {
        this.dog_name = dog_name;
    }

    public String getDog_tagNum() {
        return dog_tagNum;
    }

    public void setDog_tagNum(String dog_tagNum) {
        this.dog_tagNum = dog_tagNum;
    }

    public int getDog_variety() {
        return dog_variety;
    }

    public void setDog_variety(int dog_variety) {
        this.dog_variety = dog_variety;
    }


    public String getImgUrl_front() {
        return imgUrl_front;
    }

    public void setImgUrl_front(String imgUrl_front) {
        this.imgUrl_front = imgUrl_front;
    }

    public String getKeeper_name() {
        return keeper_name;
    }

    public void setKeeper_name(String keeper_name) {
        this.keeper_name = keeper_name;
    }
}
