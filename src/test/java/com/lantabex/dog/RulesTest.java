/*
 * Plain JUnit checks, with no activity, of the UHF USB protocol parser, little-endian tag number
 * conversion and BaseObserver's routing. Parser frames are built with bytes and cat. A read frame
 * here is a leading 0, a payload length, the payload and two trailing bytes. The payload is a tag
 * count followed by length-prefixed tags; a single-tag frame is a leading 0, a length and one tag.
 */
package com.lantabex.dog;

import com.lantabex.dog.net.BaseObserver;
import com.lantabex.dog.utils.FormatTransfer;
import com.rscja.deviceapi.UHFProtocolParseUSB;
import com.rscja.deviceapi.entity.UHFTAGInfo;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class RulesTest {

    private static final UHFProtocolParseUSB UHF = UHFProtocolParseUSB.getInstance_2();
    // PC word 0x1000: EPC of 2 words (4 bytes)
    private static final byte[] TAG1 = {0x10, 0x00, (byte) 0xE2, 0x00, 0x11, 0x22};
    private static final byte[] TAG2 = {0x10, 0x00, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, 0x01};

    /**
     * Takes ints so values above 0x7F need no casts; each is cut to its low byte.
     */
    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    private static byte[] cat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    /**
     * Passes only when the call throws IllegalArgumentException; a normal return fails, and any
     * other exception propagates and fails the test.
     */
    private static void assertRejects(Runnable r) {
        try {
            r.run();
            fail("accepted bad input");
        } catch (IllegalArgumentException expected) {
            // as the parser says
        }
    }

    @Test
    public void uhfCommandAndTagParsing() {
        assertArrayEquals(bytes(0xA5, 0x5A, 0x00, 0x08, 0xEB, 0xE3, 0x0D, 0x0A), UHF.getReadTagSendData());
        // The payload is count 2, then each tag as length byte 6 and its six bytes, 14 bytes in
        // all. The frame wraps it as 0, 14, payload, 0x55 0x66. Each EPC is the bytes after the
        // two-byte PC word, so TAG1 gives E2001122.
        byte[] payload = cat(bytes(2, TAG1.length), TAG1, bytes(TAG2.length), TAG2);
        byte[] frame = cat(bytes(0, payload.length), payload, bytes(0x55, 0x66));
        List<UHFTAGInfo> tags = UHF.parseReadTagDataEPC_TID_USER(frame);
        assertEquals(2, tags.size());
        assertEquals("E2001122", tags.get(0).getEPC());
        assertEquals("ABCDEF01", tags.get(1).getEPC());
        assertEquals("E2001122", UHF.parseInventorySingleTagData(cat(bytes(0, TAG1.length), TAG1)).getEPC());
    }

    @Test
    public void uhfBadInputIsRejected() {
        assertRejects(() -> UHF.parseReadTagDataEPC_TID_USER(null));
        assertRejects(() -> UHF.parseReadTagDataEPC_TID_USER(new byte[0]));
        assertRejects(() -> UHF.parseInventorySingleTagData(null));
        assertRejects(() -> UHF.parseInventorySingleTagData(new byte[0]));
        // Null and empty input throw, while inconsistent frames return null. The cases are a
        // length byte of 15 past the data, a leading 1 instead of 0, a lone byte, and a single-tag
        // length four bytes longer than the tag.
        assertNull(UHF.parseReadTagDataEPC_TID_USER(cat(bytes(0, 15, 2, 6), TAG1)));
        assertNull(UHF.parseReadTagDataEPC_TID_USER(cat(bytes(1, 8, 1, 6), TAG1, bytes(0, 0, 0))));
        assertNull(UHF.parseInventorySingleTagData(cat(bytes(1, TAG1.length), TAG1)));
        assertNull(UHF.parseReadTagDataEPC_TID_USER(bytes(0)));
        assertNull(UHF.parseInventorySingleTagData(bytes(0)));
        assertNull(UHF.parseInventorySingleTagData(cat(bytes(0, TAG1.length + 4), TAG1)));
    }

    @Test
    public void tagIdHexIsLittleEndian() {
        // Bytes 39 30 00 00 read low byte first give 0x3039, which is 12345, the number the scan
        // tests expect.
        assertEquals(12345, FormatTransfer.lBytes2Int(FormatTransfer.hexToBytes("39300000")));
    }

    @Test
    public void baseObserverRoutesResultsAndErrors() {
        List<String> calls = new ArrayList<>();
        BaseObserver<String> o = new BaseObserver<String>(null) {
            @Override
            protected void onSuccess(String s) throws Exception {
                if (s.equals("bad")) throw new IllegalStateException("bad");
                calls.add("success " + s);
            }

            @Override
            public void onRequestError(String msg) {
                calls.add("request " + msg);
            }

            @Override
            public void onFailure(Throwable e, boolean network) {
                calls.add(e.getClass().getSimpleName() + " " + network);
            }
        };
        // In order: "ok" reaches onSuccess, and the exception thrown for "bad" goes to onFailure
        // with network false. The HTTP 404 goes to onRequestError with the exception's message.
        // Connect, unknown-host and timeout errors count as network failures, and a plain
        // IllegalStateException does not.
        o.onNext("ok");
        o.onNext("bad");
        o.onError(new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        o.onError(new ConnectException());
        o.onError(new UnknownHostException());
        o.onError(new SocketTimeoutException());
        o.onError(new IllegalStateException());
        assertEquals(List.of("success ok", "IllegalStateException false", "request HTTP 404 Response.error()",
                "ConnectException true", "UnknownHostException true", "SocketTimeoutException true",
                "IllegalStateException false"), calls);
    }
}
