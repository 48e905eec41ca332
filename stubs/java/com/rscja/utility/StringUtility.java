// Stand-in for the reader maker's SDK, which is not served: string helpers used by the parsers.
package com.rscja.utility;

/**
 * String conversions.
 */
public class StringUtility {

    /**
     * Parses two hex digits per byte, e.g. "A55A" -> {0xA5, 0x5A}; whitespace is ignored. Null
     * gives an empty array; an odd length or a non-hex digit throws IllegalArgumentException.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) return new byte[0];
        String s = hex.replaceAll("\\s", "");
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length: " + hex);
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hex);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
