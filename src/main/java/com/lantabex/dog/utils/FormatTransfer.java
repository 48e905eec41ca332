package com.lantabex.dog.utils;

/**
 * Conversions between hex strings, byte arrays and numbers.
 */
public class FormatTransfer {

    /**
     * Parses two hex digits per byte, e.g. "39300000" -> {0x39, 0x30, 0x00, 0x00}. Null gives an
     * empty array; an odd length or a non-hex digit throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) return new byte[0];
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hex);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Little-endian bytes to an int: b[0] is the lowest byte, at most 4 bytes are used. Null or
     * empty gives 0.
     */
    public static int lBytes2Int(byte[] b) {
        int value = 0;
        if (b == null) return value;
        for (int i = 0; i < b.length && i < 4; i++) {
            value |= (b[i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
