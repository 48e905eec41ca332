// Stand-in for the reader maker's SDK, which is not served: a tag read by the RFID reader.
package com.rscja.deviceapi.entity;

/**
 * A read tag; the id is a hex string.
 */
public class SimpleRFIDEntity {

    private final String id;

    public SimpleRFIDEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
