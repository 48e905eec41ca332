/*
 * Turns UHF reader replies received over USB into tag records. A lazily created shared parser
 * hands out the fixed request frame. The two parse methods first pass the raw bytes through
 * DeviceAPI unpacking, then slice the status, length and tag blocks for
 * parserUhfTagBuff_EPC_TID_USER. Both reject null or empty input with IllegalArgumentException and
 * return null when nothing usable was decoded.
 */
package com.rscja.deviceapi;

import com.rscja.deviceapi.entity.UHFTAGInfo;
import com.rscja.utility.StringUtility;

import java.util.ArrayList;
import java.util.Arrays;

public class UHFProtocolParseUSB extends UHFProtocolParse {

    private static UHFProtocolParseUSB single = null;
    public static UHFProtocolParse getInstance(){
        return getInstance_2();
    }

    protected UHFProtocolParseUSB() {
    }

    /**
     * Returns the one shared parser, creating it on the first call.
     */
    public static synchronized UHFProtocolParseUSB getInstance_2() {
        if (single == null) {
            synchronized (UHFProtocolParseUSB.class) {
                if (single == null) {
                    single = new UHFProtocolParseUSB();
                }
            }
        }
        return single;
    }

    /**
     * 获取读取EPC+TID+USERbank的数据(返回具体的命令)
     */
    @Override
    public byte[] getReadTagSendData() {
        return StringUtility.hexString2Bytes("A55A0008EBE30D0A");
    }

    /**
     * 解析EPC+TID+USER   Bank中的数据
     *
     * @param datas 通过USB接收到的数据
     */
    @Override
    public ArrayList<UHFTAGInfo> parseReadTagDataEPC_TID_USER(byte[] datas) {
        if(datas == null || datas.length == 0){
            throw new IllegalArgumentException();
        }
        byte[] data = DeviceAPI.getInstance().UHFUSBGetTagsDataRecvData(datas,datas.length);
        PrintLog("parseReadTagDataEPC_TID_USER  data[0]"+(data != null && data.length > 0 ? String.valueOf(data[0]) : ""));
        ArrayList<UHFTAGInfo> list = new ArrayList<>();
        // Only a reply with a zero first byte and a length byte is parsed; anything else ends in
        // null.
        if(data!=null  &&  data.length > 1  &&  data[0] == 0){
            // len counts the payload after the status and length bytes, and the copy below takes
            // len+2 bytes from index 2, so the frame needs 2+len+2 bytes; for example len 10 needs
            // 14 bytes and copies indices 2 to 13.
            int len = data[1] & 0xFF;
            PrintLog("parseReadTagDataEPC_TID_USER len:"+(len+2));
            if (data.length < (2 + len + 2)) {  //确保数据能取出
                return null;
            }
            data = Arrays.copyOfRange(data, 2, 2+len+2);

            PrintLog("parseReadTagDataEPC_TID_USER Data:");
            PrintLog(data, data.length);

            // Payload layout: a tag count, a first block length, then each block followed by the
            // next block's length byte.
            int tagNum = data[0] & 0xFF;
            int currentTagLen = data[1] & 0xFF;
            int startIndex = 2;
            PrintLog("parseReadTagDataEPC_TID_USER 标签个数："+tagNum);
            // Stops after tagNum blocks or when the next block would run past the payload.
            for (int i=0; i<tagNum && data.length >= startIndex+currentTagLen; i++) {
                UHFTAGInfo info = parserUhfTagBuff_EPC_TID_USER(Arrays.copyOfRange(data, startIndex, startIndex+currentTagLen));
                if (info != null) {
                    list.add(info);
                }
                // Skipping the block plus one lands just past the next length byte; a 12-byte
                // block at index 2 moves startIndex to 15 and reads the next length from index 14.
                startIndex += currentTagLen+1;
                currentTagLen = data[startIndex-1] & 0xFF;
                PrintLog("parseReadTagDataEPC_TID_USER Data:");
                PrintLog("第"+i+"张标签："+ (info != null ? info.getEPC() : null));
            }
        }
        // An empty list becomes null, so a reply with no tags and a malformed reply look the same
        // to callers.
        if (list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 解析单次盘点的数据
     * @param datas  原始数据
     */
    @Override
    public UHFTAGInfo parseInventorySingleTagData(byte[] datas) {
        if(datas == null || datas.length == 0){
            throw new IllegalArgumentException();
        }
        byte[] buff  = DeviceAPI.getInstance().UHFInventorySingleRecvData(datas,datas.length);
        PrintLog("解析后的数据:");
        PrintLog(datas);
        // The status byte, the length byte and len bytes of tag data must all have arrived.
        if (buff != null && buff.length > 1 && buff[0] == 0x00 && buff.length >= 2 + (buff[1] & 0xff)) {
            // For example len 20 hands bytes 2 to 21 to the tag parser.
            int len = buff[1] & 0xff;
            buff = Arrays.copyOfRange(buff, 2, 2+len);
            return parserUhfTagBuff_EPC_TID_USER(buff);
        }
        return null;
    }

}
