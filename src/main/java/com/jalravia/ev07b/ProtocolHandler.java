/*
 * Reassembles packets from a byte stream per connection key and hands each complete, CRC-checked
 * packet to the protocol parser. addBuffer appends incoming bytes to a ring buffer kept in a
 * static map, drops bytes until the buffer starts with CMD_Head, reads the 8-byte header for the
 * body length, and once the whole packet is present and its CRC matches, parses it, publishes the
 * result through ReturnDataUtil with the sequence id and type "R", and removes those bytes. An
 * incomplete packet stays buffered for the next call.
 */
package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.CheckCRC;
import com.jalravia.util.ReturnDataUtil;
import com.jalravia.util.RingBuffer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProtocolHandler {

    private static Protocol protocol = new ProtocolAnalysis();
    /**
     * One 2048-byte buffer per observableKey, shared by every instance, so each device's bytes are
     * reassembled apart from the others'.
     */
    private static Map<String, RingBuffer> bufferMap = new ConcurrentHashMap<>();

    public void addBuffer(String observableKey, byte[] bytes){
        if(bytes != null && bytes.length > 0){
            RingBuffer bufferData = bufferMap.computeIfAbsent(observableKey, key -> new RingBuffer(2048));
            bufferData.put(bytes);
            int read = 0;
            while(read + 8 < bufferData.getSize()) {

                // discard bytes until the buffer starts with a packet header
                if((bufferData.read(0) & 0xff) != CMD_CONST.CMD_Head ){
                    bufferData.del(1);
                    continue;
                }
                if((bufferData.read(read) & 0xff) == CMD_CONST.CMD_Head){
                    byte[] headData = bufferData.read(read,read + 8);
                    CMD_DataHead cmd_headData = protocol.analysisHeadData(headData);
                    // Example: a header whose length field is 20 makes the packet 28 bytes, so it
                    // is parsed only once getSize() is at least read + 28.
                    int cmdData_length = cmd_headData.getLength() + 8;
                    // If the packet is not fully buffered or its CRC fails, read advances and
                    // later header bytes are tried as packet starts; a match found at read > 0
                    // then deletes everything before it as well, since del removes read +
                    // cmdData_length bytes.
                    if(bufferData.getSize() >= read + cmdData_length){
                        byte[] bodyData = bufferData.read(read + 8,read + cmdData_length);
                        int checkCRC = CheckCRC.crc16_bit(bodyData);
                        if(cmd_headData.getCheckCRC() == checkCRC){
                            byte[] originalData = ArrayUtils.addAll(headData,bodyData);
                            CMD_DataBody cmd_bodyData = protocol.analysisBodyData(bodyData);
                            CMD_Model cmdModel = new CMD_Model(cmd_headData,cmd_bodyData,originalData);
                            Map<String, Object> objectData = protocol.protocolAnalysis(cmdModel);
                            int sequenceId = cmd_headData.getSequenceId();
                            Map<String,String> type = new HashMap<>();
                            type.put("sequenceId",sequenceId + "");
                            type.put("type","R");
                            ReturnDataUtil.setObservableData(observableKey, type, objectData);
                            bufferData.del(read + cmdData_length);
                            read = 0;
                            continue;
                        }
                    }
                }
                read++;
            }
        }
    }

}
