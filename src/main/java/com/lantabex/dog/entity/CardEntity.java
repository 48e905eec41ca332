package com.lantabex.dog.entity;

/**
 * One document type: its number and name, as in Selectdict.
 */
public class CardEntity extends Selectdict {
}
