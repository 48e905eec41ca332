package com.lantabex.dog.entity;

/**
 * One entry of a getDict dictionary (district, health, vaccine, ID or notice type): a number and
 * its name, as in Selectdict.
 */
public class PushType2 extends Selectdict {
}
