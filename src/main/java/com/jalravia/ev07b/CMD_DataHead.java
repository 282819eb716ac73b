/*
 * Fields of the 8-byte packet header that ProtocolHandler passes to Protocol.analysisHeadData:
 * marker, property group, body length, body CRC and sequence id. ProtocolHandler adds 8 to length
 * to know how many bytes a packet spans, compares checkCRC with the CRC it computes over the body,
 * and publishes sequenceId with the result; CMD_Model copies length, checkCRC, sequenceId, version
 * and the ACK flag into a map.
 */
package com.jalravia.ev07b;

public class CMD_DataHead {
    private int header;
    /**
     * Created with the header so getPropertie does not return null unless setPropertie is passed
     * null; CMD_Model.setHeadData dereferences it directly.
     */
    private Propertie propertie = new Propertie();
    private int length;
    private int checkCRC;
    private int sequenceId;

    public int getHeader() {
        return header;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public Propertie getPropertie() {
        return propertie;
    }

    public void setPropertie(Propertie propertie) {
        this.propertie = propertie;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getCheckCRC() {
        return checkCRC;
    }

    public void setCheckCRC(int checkCRC) {
        this.checkCRC = checkCRC;
    }

    public int getSequenceId() {
        return sequenceId;
    }

    public void setSequenceId(int sequenceId) {
        this.sequenceId = sequenceId;
    }

    public class Propertie{
        private int version;
        private boolean flag_ACK;
        private boolean flag_ERR;
        private  int encryption;

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isFlag_ACK() {
            return flag_ACK;
        }

        public void setFlag_ACK(boolean flag_ACK) {
            this.flag_ACK = flag_ACK;
        }

        public boolean isFlag_ERR() {
            return flag_ERR;
        }

        public void setFlag_ERR(boolean flag_ERR) {
            this.flag_ERR = flag_ERR;
        }

        public int getEncryption() {
            return encryption;
        }

        public void setEncryption(int encryption) {
            this.encryption = encryption;
        }
    }
}
