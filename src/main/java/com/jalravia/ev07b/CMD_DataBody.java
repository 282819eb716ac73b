/*
 * Holds a packet body: one message type, an ordered list of key, length and value entries, and a
 * slot for an error message. addCmdData appends entries in call order, so the list keeps the order
 * in which the body was read or built. CMD is an inner, non-static class, so every entry is
 * created through an enclosing body instance.
 */
package com.jalravia.ev07b;

import java.util.ArrayList;
import java.util.List;

public class CMD_DataBody {
    private int cmdType;
    /**
     * Starts as an empty list, not null; setCmdData replaces the list reference with whatever it
     * is given.
     */
    private List<CMD> cmdData = new ArrayList<>();

    //标记错误信息
    private String errorMsg;

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public List<CMD> getCmdData() {
        return cmdData;
    }

    public void setCmdData(List<CMD> cmdData) {
        this.cmdData = cmdData;
    }


    public void addCmdData(int cmdLength, int cmdKey, byte[] cmdValue){
        cmdData.add(new CMD(cmdLength,cmdKey,cmdValue));
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public class CMD{
        private int cmdLength;
        private int cmdKey;
        private byte[] cmdValue;

        public CMD(int cmdLength, int cmdKey, byte[] cmdValue) {
            this.cmdLength = cmdLength;
            this.cmdKey = cmdKey;
            this.cmdValue = cmdValue;
        }

        public int getCmdLength() {
            return cmdLength;
        }

        public void setCmdLength(int cmdLength) {
            this.cmdLength = cmdLength;
        }

        public int getCmdKey() {
            return cmdKey;
        }

        public void setCmdKey(int cmdKey) {
            this.cmdKey = cmdKey;
        }

        public byte[] getCmdValue() {
            return cmdValue;
        }

        public void setCmdValue(byte[] cmdValue) {
            this.cmdValue = cmdValue;
        }
    }


}
