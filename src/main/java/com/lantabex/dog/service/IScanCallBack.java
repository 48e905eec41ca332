package com.lantabex.dog.service;

import com.rscja.deviceapi.entity.SimpleRFIDEntity;

/**
 * Results of the scan service. The scan results may arrive on a worker thread.
 */
public interface IScanCallBack {

    /**
     * Reports whether the reader could be opened.
     */
    void onInstance(boolean isInitSuc);

    /**
     * Reports whether the reader is ready to scan.
     */
    void onInit(boolean isInitSuc);

    /**
     * A tag was read.
     */
    void onScanSucess(SimpleRFIDEntity simpleRfid);

    /**
     * No tag was read.
     */
    void onScanFail();
}
