/*
 * Declares no members, so its entire state and behaviour come from Selectdict.
 */
package com.lantabex.dog.entity;

public class NetHas extends Selectdict  {
}
