/*
 * Serializable, flat record of one dog registration. It has public fields and no accessors, so
 * callers read and assign each value directly. The fields cover record metadata, dog attributes,
 * keeper details, audit and payment status, address codes and vaccine data.
 */
package com.lantabex.dog.entity;

import java.io.Serializable;

public class DogDetailsEntity implements Serializable {

    public int id;
    public String dog_tagNum;
    public int quxian;
    public int branch;
    /**
     * immune_num and several other String fields start as "" rather than null, so they read as
     * empty text until assigned. The remaining String fields, such as serial_num, stay null.
     */
    public String immune_num = "";
    public String serial_num;
    public String recode_date;
    public String imgUrl_immuneCard;
    public String imgUrl_idCardOne;
    public String imgUrl_idCardTwo;
    public String imgUrl_house;
    public int dog_hp_state;
    public String update_name;
    public String update_date;
    public String create_name;
    public String create_date;

    public String dog_name = "";
    public int dog_variety;
    public int dog_age;
    public int dog_sex;
    public int dog_color;
    public String dog_frontImage;
    public String dog_sideImage;

    public int id_type;
    public String keeper_ID = "";
    public String keeper_name = "";

    public int keeper_age;
    public int keeper_sex;

    public String keeper_phone = "";
    public String domicile_num;
    public String keeper_address = "";

    public int audit_status;

    public int pay_status;

    public String tip = "";

    public int address_quxian;
    public int address_streed;
    public String domicile;

    public int vaccine_type;
    public String vaccine_num = "";
    public String valid_date;
}
