// Stand-in for the reader maker's SDK, which is not served: a UHF tag as parsed from the reader.
package com.rscja.deviceapi.entity;

/**
 * One UHF tag; the EPC is an upper-case hex string.
 */
public class UHFTAGInfo {

    private String epc;

    public UHFTAGInfo(String epc) {
        this.epc = epc;
    }

    public String getEPC() {
        return epc;
    }
}
