/*
 * Pairs a parsed header and body with a flat map view of them for output. The three-argument
 * constructor goes through setHeadData and setBodyData, which each build a nested map
 * (cmdHeadData, cmdBodyData) inside objectData, and also stores the raw packet as a hex string
 * under originalData; the two-argument constructor assigns the fields directly and leaves
 * objectData empty.
 */
package com.jalravia.ev07b;

import com.jalravia.util.BytesHexStrUtil;

import java.util.HashMap;
import java.util.Map;

public class CMD_Model {
    private CMD_DataHead headData;
    private CMD_DataBody bodyData;

    private Map<String,Object> objectData = new HashMap<>();

    public CMD_Model(){

    }

    public CMD_Model(CMD_DataHead headData, CMD_DataBody bodyData) {
        this.headData = headData;
        this.bodyData = bodyData;
    }

    public CMD_Model(CMD_DataHead headData, CMD_DataBody bodyData,byte[] originalData) {
        setHeadData(headData);
        setBodyData(bodyData);
        objectData.put("originalData", BytesHexStrUtil.bytesToHexString(originalData));
    }

    public CMD_DataHead getHeadData() {
        return headData;
    }

    /**
     * A null head throws NullPointerException here, since its fields are read at once; calling
     * this again replaces the earlier cmdHeadData entry.
     */
    public void setHeadData(CMD_DataHead headData) {
        this.headData = headData;
        Map<String,Object> cmdHeadData = new HashMap<>();
        cmdHeadData.put("sequenceId",headData.getSequenceId());
        cmdHeadData.put("length",headData.getLength());
        cmdHeadData.put("checkCRC",headData.getCheckCRC());
        cmdHeadData.put("version",headData.getPropertie().getVersion());
        cmdHeadData.put("flagACK",headData.getPropertie().isFlag_ACK());
        objectData.put("cmdHeadData",cmdHeadData);
    }

    public CMD_DataBody getBodyData() {
        return bodyData;
    }

    public void setBodyData(CMD_DataBody bodyData) {
        this.bodyData = bodyData;
        Map<String,Object> cmdBodyData = new HashMap<>();
        cmdBodyData.put("cmdType",bodyData.getCmdType());
        objectData.put("cmdBodyData",cmdBodyData);
    }

    public Map<String,Object> getObjectData() {
        return objectData;
    }

}
