package com.lantabex.dog.utils;

import com.rscja.utility.StringUtility;

/**
 * Conversions between hex strings, byte arrays and numbers.
 */
public class FormatTransfer {

    /**
     * Two hex digits per byte, e.g. "39300000" -> {0x39, 0x30, 0x00, 0x00}.
     */
    public static byte[] hexToBytes(String hex) {
        return StringUtility.hexString2Bytes(hex);
    }

    /**
     * Little-endian bytes to an int: b[0] is the lowest byte, at most 4 bytes are used.
     */
    public static int lBytes2Int(byte[] b) {
        int value = 0;
        for (int i = 0; i < b.length && i < 4; i++) {
            value |= (b[i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
