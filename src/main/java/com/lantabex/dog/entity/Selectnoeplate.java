/*
 * Holder whose single doginfo property wraps a nested DoginfoBean describing one dog registration
 * with its keeper, company, vaccine, audit and payment details. Both classes are plain property
 * containers: private fields behind matching getters and setters, with no validation and no
 * derived values. Date fields stay raw strings and status fields raw ints, so any interpretation
 * or formatting happens in callers. The bean's fields match Selectone.DoginfoBean except for an
 * extra flag string.
 */
package com.lantabex.dog.entity;

public class Selectnoeplate {
    /**
     * Null until setDoginfo is called, and getDoginfo returns it as is, so callers must check for
     * null before reading nested properties.
     */
    private DoginfoBean doginfo;

    public DoginfoBean getDoginfo() {
        return doginfo;
    }

    public void setDoginfo(DoginfoBean doginfo) {
        this.doginfo = doginfo;
    }

    /**
     * Declared static, so it can be created on its own with new Selectnoeplate.DoginfoBean(),
     * without an enclosing Selectnoeplate instance.
     */
    public static class DoginfoBean {

        /**
         * Every int field here, including the status and type codes, reads 0 on a new instance, so
         * a stored 0 cannot be told apart from a value that was never set.
         */
        private int id;
        /**
         * String fields start as null, not "", unlike several fields of DogDetailsEntity.
         */
        private String dog_tagNum;
        private String immune_num;
        /**
         * recode_date and the other date fields are plain strings, and this class never parses
         * them or checks their format.
         */
        private String recode_date;
        private String update_name;
        private String update_date;
        private String create_name;
        private String create_date;
        private String dog_name;
        private int dog_variety;
        private int dog_sex;
        private int dog_color;
        /**
         * dog_frontImage and dog_sideImage are kept separately from imgUrl_front and imgUrl_side
         * below; setting one pair never changes the other.
         */
        private String dog_frontImage;
        private String dog_sideImage;
        private int id_type;
        private String keeper_ID;
        private String keeper_name;
        private int keeper_age;
        private int keeper_sex;
        private String keeper_phone;
        private String keeper_address;
        private int audit_status;
        private int pay_status;
        /**
         * company_name and company_address have no counterpart in DogDetailsEntity.
         */
        private String company_name;
        private String company_address;

        private String imgUrl_front;
        private String imgUrl_side;
        /**
         * flag is the one field this bean has that Selectone.DoginfoBean lacks; every other field
         * in the two beans lines up by name and type.
         */
        private String flag;
        private int vaccine_type;
        /**
         * dog_cardNum is a String distinct from dog_tagNum, and neither one's accessors read or
         * update the other.
         */
        private String dog_cardNum;
        private int keeper_type;
        /**
         * version is stored as an int and changes only through setVersion; nothing in this class
         * increments or compares it.
         */
        private int version;
        private String tip;
        private String valid_date;
        private int quxian;
        private String serial_num;


        /**
         * Accessors are ordered alphabetically by property name rather than in field declaration
         * order, so find a property by name when adding or removing one.
         */
        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getCompany_address() {
            return company_address;
        }

        public void setCompany_address(String company_address) {
            this.company_address = company_address;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getDog_cardNum() {
            return dog_cardNum;
        }

        public void setDog_cardNum(String dog_cardNum) {
            this.dog_cardNum = dog_cardNum;
        }

        public int getDog_color() {
            return dog_color;
        }

        public void setDog_color(int dog_color) {
            this.dog_color = dog_color;
        }

        public String getDog_frontImage() {
            return dog_frontImage;
        }

        public void setDog_frontImage(String dog_frontImage) {
            this.dog_frontImage = dog_frontImage;
        }

        public String getDog_name() {
            return dog_name;
        }

        public void setDog_name(String dog_name) {
            this.dog_name = dog_name;
        }

        public int getDog_sex() {
            return dog_sex;
        }

        public void setDog_sex(int dog_sex) {
            this.dog_sex = dog_sex;
        }

        public String getDog_sideImage() {
            return dog_sideImage;
        }

        public void setDog_sideImage(String dog_sideImage) {
            this.dog_sideImage = dog_sideImage;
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

        /**
         * getFlag returns null on a fresh instance; it supplies no default the way
         * BaseEntity.getMessage does.
         */
        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        /**
         * getId returns 0 until setId runs, the same value an unset bean and a bean holding id 0
         * both give.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId_type() {
            return id_type;
        }

        public void setId_type(int id_type) {
            this.id_type = id_type;
        }

        public String getImgUrl_front() {
            return imgUrl_front;
        }

        public void setImgUrl_front(String imgUrl_front) {
            this.imgUrl_front = imgUrl_front;
        }

        public String getImgUrl_side() {
            return imgUrl_side;
        }

        public void setImgUrl_side(String imgUrl_side) {
            this.imgUrl_side = imgUrl_side;
        }

        /**
         * immune_num is returned as stored and may be null here, whereas DogDetailsEntity
         * initialises its immune_num to "".
         */
        public String getImmune_num() {
            return immune_num;
        }

        public void setImmune_num(String immune_num) {
            this.immune_num = immune_num;
        }

        public String getKeeper_ID() {
            return keeper_ID;
        }

        public void setKeeper_ID(String keeper_ID) {
            this.keeper_ID = keeper_ID;
        }

        public String getKeeper_address() {
            return keeper_address;
        }

        public void setKeeper_address(String keeper_address) {
            this.keeper_address = keeper_address;
        }

        public int getKeeper_age() {
            return keeper_age;
        }

        public void setKeeper_age(int keeper_age) {
            this.keeper_age = keeper_age;
        }

        public String getKeeper_name() {
            return keeper_name;
        }

        public void setKeeper_name(String keeper_name) {
            this.keeper_name = keeper_name;
        }

        public String getKeeper_phone() {
            return keeper_phone;
        }

        public void setKeeper_phone(String keeper_phone) {
            this.keeper_phone = keeper_phone;
        }

        public int getKeeper_sex() {
            return keeper_sex;
        }

        public void setKeeper_sex(int keeper_sex) {
            this.keeper_sex = keeper_sex;
        }

        public int getKeeper_type() {
            return keeper_type;
        }

        public void setKeeper_type(int keeper_type) {
            this.keeper_type = keeper_type;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        /**
         * getQuxian returns the int as stored, 0 when unset, as every int getter in this bean
         * does.
         */
        public int getQuxian() {
            return quxian;
        }

        public void setQuxian(int quxian) {
            this.quxian = quxian;
        }

        public String getRecode_date() {
            return recode_date;
        }

        public void setRecode_date(String recode_date) {
            this.recode_date = recode_date;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public void setSerial_num(String serial_num) {
            this.serial_num = serial_num;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getUpdate_name() {
            return update_name;
        }

        public void setUpdate_name(String update_name) {
            this.update_name = update_name;
        }

        public int getVaccine_type() {
            return vaccine_type;
        }

        public void setVaccine_type(int vaccine_type) {
            this.vaccine_type = vaccine_type;
        }

        /**
         * getValid_date hands back the raw string without checking it against any date format.
         */
        public String getValid_date() {
            return valid_date;
        }

        public void setValid_date(String valid_date) {
            this.valid_date = valid_date;
        }

        public int getVersion() {
            return version;
        }

        /**
         * setVersion overwrites the stored value unconditionally, with no check that the new value
         * differs from or exceeds the old one.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
