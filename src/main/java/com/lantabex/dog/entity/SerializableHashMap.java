package com.lantabex.dog.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map of form fields from one screen to the next as an intent extra.
 */
public class SerializableHashMap implements Serializable {
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
