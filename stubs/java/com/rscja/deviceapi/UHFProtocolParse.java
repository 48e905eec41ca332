// Stand-in for the reader maker's SDK, which is not served: the parent of the app's own
// UHFProtocolParseUSB, with the tag-buffer parsing and logging it relies on.
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;

import java.util.ArrayList;

/**
 * Builds UHF reader commands and parses the reader's answers.
 */
public abstract class UHFProtocolParse {

    private static final String TAG = "UHFProtocolParse";

    /**
     * Command that reads the EPC, TID and USER banks.
     */
    public abstract byte[] getReadTagSendData();

    /**
     * Parses the answer to getReadTagSendData.
     */
    public abstract ArrayList<UHFTAGInfo> parseReadTagDataEPC_TID_USER(byte[] datas);

    /**
     * Parses the answer to a single inventory.
     */
    public abstract UHFTAGInfo parseInventorySingleTagData(byte[] datas);

    protected void PrintLog(String msg) {
        System.out.println(TAG + ": " + msg);
    }

    protected void PrintLog(byte[] data) {
        PrintLog(data, data == null ? 0 : data.length);
    }

    /**
     * Logs the first len bytes as hex.
     */
    protected void PrintLog(byte[] data, int len) {
        PrintLog(data == null ? "null" : toHex(data, 0, Math.max(0, Math.min(len, data.length))));
    }

    /**
     * Parses one tag: a big-endian PC word whose top 5 bits give the EPC length in 16-bit words,
     * then the EPC. Returns null when the buffer is shorter than the PC word or the EPC.
     */
    protected UHFTAGInfo parserUhfTagBuff_EPC_TID_USER(byte[] tagBuff) {
        if (tagBuff == null || tagBuff.length < 2) return null;
        int pc = ((tagBuff[0] & 0xFF) << 8) | (tagBuff[1] & 0xFF);
        int epcLen = (pc >>> 11) * 2;
        if (tagBuff.length < 2 + epcLen) return null;
        return new UHFTAGInfo(toHex(tagBuff, 2, 2 + epcLen));
    }

    private static String toHex(byte[] data, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; i++) {
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
