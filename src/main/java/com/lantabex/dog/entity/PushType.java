package com.lantabex.dog.entity;

/**
 * A punishment type or a street: a number and its name, as in Selectdict.
 */
public class PushType extends Selectdict {
}
