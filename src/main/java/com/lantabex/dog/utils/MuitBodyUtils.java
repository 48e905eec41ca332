/*
 * Six static slots, each with a getter and a setter, holding photo parts. A slot keeps its part
 * until it is set again, outliving any one screen, and its getter returns null until first set.
 */
package com.lantabex.dog.utils;

import okhttp3.MultipartBody;

/**
 * The photo parts picked on the form screens, kept until they are uploaded.
 */
public class MuitBodyUtils {

    private static MultipartBody.Part mBody;
    private static MultipartBody.Part nBody;
    private static MultipartBody.Part num;
    private static MultipartBody.Part sfzFront;
    private static MultipartBody.Part sfzBack;
    private static MultipartBody.Part address;

    public static MultipartBody.Part getmBody() {
        return mBody;
    }

    /**
     * The setter for mBody is named setBody, while its getter is getmBody.
     */
    public static void setBody(MultipartBody.Part body) {
        mBody = body;
    }

    public static MultipartBody.Part getnBody() {
        return nBody;
    }

    public static void setnBody(MultipartBody.Part body) {
        nBody = body;
    }

    public static MultipartBody.Part getNum() {
        return num;
    }

    public static void setNum(MultipartBody.Part body) {
        num = body;
    }

    public static MultipartBody.Part getSfzFront() {
        return sfzFront;
    }

    public static void setSfzFront(MultipartBody.Part body) {
        sfzFront = body;
    }

    public static MultipartBody.Part getSfzBack() {
        return sfzBack;
    }

    public static void setSfzBack(MultipartBody.Part body) {
        sfzBack = body;
    }

    public static MultipartBody.Part getAddress() {
        return address;
    }

    public static void setAddress(MultipartBody.Part body) {
        address = body;
    }
}
