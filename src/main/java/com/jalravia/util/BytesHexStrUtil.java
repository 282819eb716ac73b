/*
 * Converts between byte arrays and text: spaced upper-case hex strings in either byte order, and
 * strings in US-ASCII or a named charset.
 */
package com.jalravia.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BytesHexStrUtil {

    /**
     * Defaults to order true, so the bytes print in array order.
     */
    public static String bytesToHexString(byte[] bytes) {
        return bytesToHexString(bytes, true);
    }

    /**
     * 字节数组转十六进制字符串: two upper-case digits a byte, separated by one space, such as
     * "AB 01 FF". order false writes the bytes in reverse.
     */
    public static String bytesToHexString(byte[] bytes, boolean order) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // With order false, index i reads from the end, so {0x01, 0xAB} gives "AB 01"; the &
            // 0xFF keeps a negative byte from formatting as eight digits such as FFFFFFAB.
            int b = bytes[order ? i : bytes.length - 1 - i] & 0xFF;
            if (i > 0) {
                hex.append(' ');
            }
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * 十六进制字符串转字节数组, the inverse of bytesToHexString: spaces are ignored.
     */
    public static byte[] hexStringToBytes(String hex, boolean order) {
        hex = hex.replaceAll(" ", "");
        // After the spaces are removed, two digits make one byte; length / 2 rounds down, so an
        // odd trailing digit is ignored.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // With order false the first pair lands in the last slot, mirroring bytesToHexString;
            // a pair that is not hex makes Integer.parseInt throw NumberFormatException.
            bytes[order ? i : bytes.length - 1 - i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String bytes2StringByASCII(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    public static byte[] string2BytesByASCII(String str) {
        return str.getBytes(StandardCharsets.US_ASCII);
    }

    public static String bytes2String(byte[] bytes, String charsetName) {
        // Charset.forName throws for an unknown or illegal charset name.
        return new String(bytes, Charset.forName(charsetName));
    }

    public static byte[] string2Bytes(String str, String charsetName) {
        return str.getBytes(Charset.forName(charsetName));
    }
}
