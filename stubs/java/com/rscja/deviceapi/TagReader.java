// Stand-in for the reader maker's SDK, which is not served: the LF/RFID tag reader. A read returns
// the hex id held in the system property "rfid.tag".
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.SimpleRFIDEntity;

/**
 * Tag reader opened by the scan service.
 */
public class TagReader {

    /** System property holding the hex id of the tag in front of the reader. */
    public static final String PROPERTY = "rfid.tag";

    private static final TagReader INSTANCE = new TagReader();

    public static TagReader getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the reader; always succeeds here.
     */
    public boolean init() {
        return true;
    }

    /**
     * Returns the tag from the "rfid.tag" property, or null when it is unset or empty.
     */
    public SimpleRFIDEntity read() {
        String id = System.getProperty(PROPERTY);
        if (id == null || id.isEmpty()) return null;
        return new SimpleRFIDEntity(id);
    }

    /**
     * Closes the reader.
     */
    public void free() {
    }
}
