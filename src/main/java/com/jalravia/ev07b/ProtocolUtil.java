/*
 * Conversion helpers for the protocol's little-endian byte fields: Unix-second timestamps, MAC
 * strings, coordinates scaled by 10^7, integers of any width, bit ranges, and a lenient converter
 * for map values. bytes2Long is the decoder that bytes2DateTime and bytes2Latlng rely on, and
 * long2Bytes is the encoder behind latlng2Bytes.
 */
package com.jalravia.ev07b;

import com.jalravia.util.BytesHexStrUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

@SuppressWarnings("unchecked")
public class ProtocolUtil {

    public static Date bytes2DateTime(byte[] dateTime){
        // Reads the first four bytes as unsigned little-endian seconds since the epoch;
        // copyOfRange pads a shorter array with zeros. Example: 00 E1 F5 05 is 100000000 seconds.
        long dateTimeLong  = ProtocolUtil.bytes2Long(Arrays.copyOfRange(dateTime,0,4));
        return new Date(dateTimeLong * 1000);
    }

    public static byte[] dateTime2Bytes(Date dateTime){
        // Drops the milliseconds and keeps the low 32 bits of the seconds, least significant byte
        // first, the layout bytes2DateTime reads back.
        long dateTimeLong = dateTime.getTime() / 1000;
        byte[] dateTimeByte  = new byte[]
                {(byte) (dateTimeLong & 0xFF),
                        (byte) ((dateTimeLong >> 8) & 0xFF),
                        (byte) ((dateTimeLong >> 16) & 0xFF),
                        (byte) ((dateTimeLong >> 24) & 0xFF),
                };
        return dateTimeByte;
    }



    public static String bytes2Mac(byte[] macBytes,boolean order){
        String mac = BytesHexStrUtil.bytesToHexString(macBytes,order);
        // Every space in the hex string from BytesHexStrUtil becomes a colon; order is passed
        // through unchanged.
        mac = mac.replaceAll(" ",":");
        return mac;
    }

    public static byte[] mac2Bytes(String macStr,boolean order){
        macStr = macStr.replaceAll(":","");
        // After colons are stripped the string is padded with zeros or cut to exactly 12 hex
        // digits, so "AA:BB" becomes "AABB00000000".
        macStr = (macStr + "000000000000").substring(0,12);
        byte[] mac = BytesHexStrUtil.hexStringToBytes(macStr,order);
        return mac;
    }

    public static double bytes2Latlng(byte[] latlng){
        // Decodes signed little-endian and divides by 10^7: bytes 80 96 98 00 are 10000000, giving
        // 1.0, and a top byte with its high bit set makes the value negative.
        long latlngLong  = ProtocolUtil.bytes2Long(latlng,true);
        return Double.valueOf(latlngLong) / 10000000;
    }

    public static byte[] latlng2Bytes(double latlng){
        // BigDecimal.valueOf uses the double's shortest decimal form, so 22.5 times 10^7 is
        // exactly 225000000 before longValue truncates any fraction; the result is written as four
        // bytes.
        BigDecimal d1 = BigDecimal.valueOf(latlng );
        BigDecimal d2 = BigDecimal.valueOf(10000000);
        BigDecimal latlngDecimal = d1.multiply(d2);
        return long2Bytes(latlngDecimal.longValue(),4);
    }

    public static byte[] long2Bytes(long data, int len){
        byte[] b = new byte[len];
        for(int i = 0; i < len; i++){
            // Byte i holds bits 8i to 8i+7, so bytes come out least significant first: with len 4,
            // 0x01020304 gives 04 03 02 01, and bits beyond len bytes are dropped.
            b[i] = (byte) (data >> (i * 8) & 0xff);
        }
        return b;
    }

    public static long bytes2Long(byte[] data){
        return bytes2Long(data,false);
    }

    // little-endian; when isSign is set the last byte carries the sign
    public static long bytes2Long(byte[] data,boolean isSign){
        long dataLong = 0;
        for (int i = 0; i < data.length; i++) {
            if(isSign && i == data.length - 1){
                // Only the top byte is sign-extended: for FE FF, byte 0 adds 0xFE and byte 1 adds
                // 0xFF shifted as -1, giving -2; all lower bytes are masked as unsigned.
                dataLong |= ((long) data[i] << (8 * i));
            }else{
                dataLong |= ((long) (data[i] & 0xFF) << (8 * i));
            }
        }
        return dataLong;
    }

    public static int getbit(long value,  int start, int end) {
        // Returns bits start to end-1 (end is exclusive): getbit(0b101100, 2, 5) shifts to 0b1011
        // and masks with 0b111, giving 3.
        int bits = end - start;
        int tempbits = (1 << bits) - 1;
        return  (int)( (value >> start) & tempbits );
    }

    /**
     * 强制类型转换 小函数主要用程序的稳定性
     * @param obj 要转换的对象
     * @param type 转换的类型
     * @param <T> 范型对象
     * @return 转换后的返回类型
     */
    public static <T> T convert(Object obj, Class<T> type) {
        // Null or blank input gives the zero value of a primitive class, or an empty String; a
        // boxed class such as Integer.class reaches the final return null, since only primitive
        // classes are matched in this branch.
        if(obj == null || obj.toString().trim().length() <= 0){
            if(type.equals(int.class)){
                return (T)new Integer(0);
            }else if(type.equals(long.class)){
                return (T)new Long(0);
            }else if(type.equals(boolean.class)){
                return (T)new Boolean(false);
            }else if(type.equals(short.class)){
                return (T)new Short("0");
            }else if(type.equals(float.class)){
                return (T)new Float(0);
            }else if(type.equals(double.class)){
                return (T)new Double(0);
            }else if(type.equals(byte.class)){
                return (T)new Byte("0");
            }else if(type.equals(char.class)){
                return (T)new Character('\0');
            }else if(type.equals(String.class)){
                return (T)new String("");
            }
            return null;
        }else if(type.equals(Integer.class) || type.equals(int.class)) {
            return (T)new Integer(obj.toString());
        }else if(type.equals(Long.class) || type.equals(long.class)) {
            return (T)new Long(obj.toString());
        }else if(type.equals(Boolean.class) || type.equals(boolean.class)) {
            // Only the text "true", in any letter case, gives true; any other text gives false.
            return (T)new Boolean(obj.toString());
        }else if(type.equals(Short.class) || type.equals(short.class)) {
            return (T)new Short(obj.toString());
        }else if(type.equals(Float.class) || type.equals(float.class)) {
            return (T)new Float(obj.toString());
        }else if(type.equals(Double.class) || type.equals(double.class)) {
            return (T)new Double(obj.toString());
        }else if(type.equals(Byte.class) || type.equals(byte.class)) {
            return (T)new Byte(obj.toString());
        }else if(type.equals(Byte[].class) || type.equals(byte[].class)) {
            return (T)obj;
        }else if(type.equals(Character.class) || type.equals(char.class)) {
            return (T)new Character(obj.toString().charAt(0));
        } else if(type.equals(String.class)) {
            return (T)obj;
        }
        // Any target type not listed above gives null.
        return null;
    }


}
