// Stand-in for the reader maker's SDK, which is not served: the device's native library. The real
// one decodes a USB frame; here the bytes handed in are already the decoded frame.
package com.rscja.deviceapi;

import java.util.Arrays;

/**
 * Passes received reader data on unchanged.
 */
public class DeviceAPI {

    private static final DeviceAPI INSTANCE = new DeviceAPI();

    public static DeviceAPI getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the first len bytes of the answer to a tag-data read.
     */
    public byte[] UHFUSBGetTagsDataRecvData(byte[] data, int len) {
        return firstBytes(data, len);
    }

    /**
     * Returns the first len bytes of the answer to a single inventory.
     */
    public byte[] UHFInventorySingleRecvData(byte[] data, int len) {
        return firstBytes(data, len);
    }

    private static byte[] firstBytes(byte[] data, int len) {
        if (data == null) return null;
        return Arrays.copyOf(data, Math.max(0, Math.min(len, data.length)));
    }
}
