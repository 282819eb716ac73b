package com.jalravia.util;

public class CheckCRC {

    /**
     * CRC-16/CCITT-FALSE computed bit by bit: polynomial 0x1021, initial value 0xFFFF, no
     * reflection, no final xor. "123456789" gives 0x29B1.
     */
    public static int crc16_bit(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = ((crc & 0x8000) != 0) ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
