package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.BytesHexStrUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes device payload sections into maps and lists, and encodes maps back into bytes.
 * Multi-byte integers are little-endian throughout.
 */
public class ProtocolAnalysis implements Protocol {

    public static List<Object> getJson_Wifi(byte[] data) {
        List<Object> list = new ArrayList<>();
        // Each 7-byte record is a signed RSSI followed by the 6 MAC bytes. A tail shorter than 7
        // bytes is dropped, and an empty array gives an empty list.
        for (int i = 0; i + 6 < data.length; i += 7) {
            Map<String, Object> node = new HashMap<>();

            // signal strength is a signed byte
            int rssi = (byte) (data[i] & 0xFF);
            String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, i + 1, i + 7), true);

            node.put("mac", mac);
            node.put("signal", rssi);

            list.add(node);
        }
        return list;
    }

    public static List<Object> getJson_GSM(byte[] data) {

        List<Object> list = new ArrayList<>();

        // The header is MCC in 2 little-endian bytes, then MNC in 1 byte. For example, 0xCC 0x01
        // gives 460. A payload shorter than 3 bytes throws.
        int MCC = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
        int MNC = data[2] & 0xFF;

        // Each 5-byte record holds a signed RXL, a 2-byte LAC and a 2-byte cell id. Trailing bytes
        // that do not fill a record are ignored. Every node repeats the header's MCC and MNC.
        for (int i = 3; i + 4 < data.length; i += 5) {
            Map<String, Object> node = new HashMap<>();

            int RXL = data[i];

            int LAC = (data[i + 1] & 0xFF) | ((data[i + 2] & 0xFF) << 8);
            int CELLID = (data[i + 3] & 0xFF) | ((data[i + 4] & 0xFF) << 8);

            node.put("mcc", MCC);
            node.put("mnc", MNC);
            node.put("cellId", CELLID);
            node.put("lac", LAC);
            node.put("signal", RXL);

            list.add(node);
        }
        return list;
    }

    public static List<Object> getJson_GSM2(byte[] data) {

        List<Object> list = new ArrayList<>();

        int MCC = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
        int MNC = data[2] & 0xFF;

        // Records are 7 bytes here because the cell id widens to 4 bytes.
        for (int i = 3; i + 6 < data.length; i += 7) {
            Map<String, Object> node = new HashMap<>();

            // RXL is read as a signed byte, with no mask.
            int RXL = data[i];

            int LAC = (data[i + 1] & 0xFF) | ((data[i + 2] & 0xFF) << 8);
            // The cell id is four little-endian bytes. When the top byte is 0x80 or more, the int
            // comes out negative.
            int CELLID = (data[i + 3] & 0xFF) | ((data[i + 4] & 0xFF) << 8) | ((data[i + 5] & 0xFF) << 16) | ((data[i
                    + 6] & 0xFF) << 24);

            node.put("mcc", MCC);
            node.put("mnc", MNC);
            node.put("cellId", CELLID);
            node.put("lac", LAC);
            node.put("signal", RXL);

            list.add(node);
        }
        return list;
    }

    private Map<String, Object> data2Model_BLE(byte[] data) {
        // Payloads of 0 or 1 byte yield null. Otherwise the layout is a 6-byte MAC, 4-byte lat,
        // 4-byte lng and an optional UTF-8 description.
        if (data.length > 1) {
            Map<String, Object> map_ble = new HashMap<>();
            String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 0, 6), false);
            double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 6, 10));
            double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 10, 14));
            map_ble.put("mac", mac);
            map_ble.put("lat", lat);
            map_ble.put("lng", lng);
            if (data.length > 14) {
                String description = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(data, 14, data.length), "utf-8");
                map_ble.put("describe", description);
            }
            return map_ble;
        } else {
            return null;
        }
    }

    /**
     * Writes the layout data2Model_BLE reads: MAC, lat, lng, then the description bytes.
     */
    private byte[] mapBLE2Byte(Map<String, Object> map_ble) {
        byte[] data_ble = null;
        String mac = ProtocolUtil.convert(map_ble.get("mac"), String.class);
        double lat = ProtocolUtil.convert(map_ble.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_ble.get("lng"), double.class);
        String describe = ProtocolUtil.convert(map_ble.get("describe"), String.class);
        data_ble = ProtocolUtil.mac2Bytes(mac, false);
        data_ble = ArrayUtils.addAll(data_ble, ProtocolUtil.latlng2Bytes(lat));
        data_ble = ArrayUtils.addAll(data_ble, ProtocolUtil.latlng2Bytes(lng));
        data_ble = ArrayUtils.addAll(data_ble, BytesHexStrUtil.string2Bytes(describe, "utf-8"));
        return data_ble;
    }

    private Map<String, Object> data2Model_BLE2(byte[] data) {
        Map<String, Object> map_ble = new HashMap<>();
        String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 0, 6), false);
        double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 6, 10));
        double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 10, 14));
        // Radius and height are 16-bit little-endian at 14-15 and 16-17, so the payload needs at
        // least 18 bytes.
        int radius = (data[14] & 0xFF) | ((data[15] & 0xFF) << 8);
        int height = (data[16] & 0xFF) | ((data[17] & 0xFF) << 8);

        map_ble.put("mac", mac);
        map_ble.put("lat", lat);
        map_ble.put("lng", lng);
        // Radius travels in tenths: a raw value of 25 becomes 2.5, and mapBLE2Byte2 multiplies by
        // 10 on the way back.
        map_ble.put("radius", ((double) radius / 10));
        map_ble.put("height", (double) height);
        return map_ble;
    }

    private byte[] mapBLE2Byte2(Map<String, Object> map_ble2) {
        byte[] data_ble2 = null;
        String mac = ProtocolUtil.convert(map_ble2.get("mac"), String.class);
        double lat = ProtocolUtil.convert(map_ble2.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_ble2.get("lng"), double.class);
        long radius = ProtocolUtil.convert(map_ble2.get("radius"), long.class);
        long height = ProtocolUtil.convert(map_ble2.get("height"), long.class);

        data_ble2 = ProtocolUtil.mac2Bytes(mac, false);
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.latlng2Bytes(lat));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.latlng2Bytes(lng));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.long2Bytes(radius * 10, 2));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.long2Bytes(height, 2));
        return data_ble2;
    }

    /**
     * The 12-byte layout is lat at 0-3, lng at 4-7, radius at 8-9 and height at 10-11, with the
     * integers little-endian.
     */
    private Map<String, Object> data2Model_Smart(byte[] data) {
        Map<String, Object> map_ble = new HashMap<>();
        double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 0, 4));
        double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 4, 8));

        int radius = (data[8] & 0xFF) | ((data[9] & 0xFF) << 8);
        int height = (data[10] & 0xFF) | ((data[11] & 0xFF) << 8);

        map_ble.put("lat", lat);
        map_ble.put("lng", lng);
        // Unlike the BLE2 record, the radius here is used as sent, with no scaling by 10.
        map_ble.put("radius", (double) radius);
        map_ble.put("height", (double) height);
        return map_ble;
    }

    private byte[] mapSmart2Byte(Map<String, Object> map_smart) {
        byte[] data_smart = null;
        double lat = ProtocolUtil.convert(map_smart.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_smart.get("lng"), double.class);
        long radius = ProtocolUtil.convert(map_smart.get("radius"), long.class);
        long height = ProtocolUtil.convert(map_smart.get("height"), long.class);
        
        data_smart = ArrayUtils.addAll( ProtocolUtil.latlng2Bytes(lat),ProtocolUtil.latlng2Bytes(lng));
        data_smart = ArrayUtils.addAll(data_smart , ProtocolUtil.long2Bytes(radius, 2)); 
        data_smart = ArrayUtils.addAll(data_smart , ProtocolUtil.long2Bytes(height, 2));

        return data_smart;
    }

    private Map<String, Object> data2Model_Beacon(byte[] data) {
        Map<String, Object> map_beacon = new HashMap<>();
        int flag = data[0] & 0xFF;
        int beacon_index = flag & 0x0F; //低四位为被动定位Beacon 序号 0-15  

        // The MAC follows the flag byte. rssi and rssi_1m are read as signed bytes.
        String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 1, 7), false);
        int rssi = data[7];
        int rssi_1m = data[8];

        map_beacon.put("index", beacon_index);
        map_beacon.put("mac", mac);
        map_beacon.put("rssi", rssi);
        map_beacon.put("rssi_1m", rssi_1m);

        int index = 9;

        // Bit 7 of the flag says whether 8 bytes of lat/lng follow the fixed 9-byte head, and bit
        // 6 says whether a description follows.
        int latlngStatus = ProtocolUtil.getbit(flag, 7, 8);

        if (latlngStatus == 1) {
            double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 9, 13));
            double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 13, 17));
            map_beacon.put("lat", lat);
            map_beacon.put("lng", lng);
            index += 8;
        }

        int descriptionStatus = ProtocolUtil.getbit(flag, 6, 7);

        if (descriptionStatus == 1) {
            // The description runs to the end of the payload. It starts at offset 17 when
            // coordinates are present and at offset 9 when they are not.
            String description = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(data, index, data.length), "utf-8");
            map_beacon.put("describe", description);
        }

        return map_beacon;
    }

    private byte[] mapBeacon2Byte(Map<String, Object> map_beacon) {
        byte[] data_beacon = null;
        int index = ProtocolUtil.convert(map_beacon.get("index"), int.class);
        String mac = ProtocolUtil.convert(map_beacon.get("mac"), String.class);
        byte rssi = ProtocolUtil.convert(map_beacon.get("rssi"), byte.class);
        byte rssi_1m = ProtocolUtil.convert(map_beacon.get("rssi_1m"), byte.class);

        // The presence bits come from the "isLanLng" and "isDescribe" keys, which
        // data2Model_Beacon does not put in its map, so a decoded map needs them added before it
        // is encoded again.
        int isLanLng = ProtocolUtil.convert(map_beacon.get("isLanLng"), int.class);
        double lat = ProtocolUtil.convert(map_beacon.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_beacon.get("lng"), double.class);
        int isDescribe = ProtocolUtil.convert(map_beacon.get("isDescribe"), int.class);
        String describe = ProtocolUtil.convert(map_beacon.get("describe"), String.class);

        // Packs the flag byte the decoder reads back: index in bits 0-3, description present in
        // bit 6, lat/lng present in bit 7. An index above 15 would spill into bits 4 and up, so it
        // must stay within 0-15.
        int flag = index | (isDescribe << 6) | (isLanLng << 7);

        data_beacon = new byte[]{(byte) flag};

        data_beacon = ArrayUtils.addAll(data_beacon, ProtocolUtil.mac2Bytes(mac, false));

        data_beacon = ArrayUtils.addAll(data_beacon, rssi);

        data_beacon = ArrayUtils.addAll(data_beacon, rssi_1m);

        if (isLanLng == 1) {
            data_beacon = ArrayUtils.addAll(data_beacon, ProtocolUtil.latlng2Bytes(lat));
            data_beacon = ArrayUtils.addAll(data_beacon, ProtocolUtil.latlng2Bytes(lng));
        }

        if (isDescribe == 1) {
            data_beacon = ArrayUtils.addAll(data_beacon, BytesHexStrUtil.string2BytesByASCII(describe));
        }

        return data_beacon;
    }

    private Map<String, Object> data2Model_HomeWifi(byte[] data) {
        Map<String, Object> map_homeWifi = new HashMap<>();
        int flag = data[0] & 0xFF;
        int homeWifi_index = flag & 0x0F; //低四位为家庭WIFI序号 0-15

        String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 1, 7), false);
        int rssi = data[7];

        map_homeWifi.put("index", homeWifi_index);
        map_homeWifi.put("mac", mac);
        map_homeWifi.put("rssi", rssi);

        // Same layout as a beacon without the rssi_1m byte, so the coordinates sit at 8-16 and the
        // description starts at 8 or 16.
        int index = 8;

        int latlngStatus = ProtocolUtil.getbit(flag, 7, 8);

        if (latlngStatus == 1) {
            double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 8, 12));
            double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 12, 16));
            map_homeWifi.put("lat", lat);
            map_homeWifi.put("lng", lng);
            index += 8;
        }

        int descriptionStatus = ProtocolUtil.getbit(flag, 6, 7);

        if (descriptionStatus == 1) {
            String description = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(data, index, data.length), "utf-8");
            map_homeWifi.put("describe", description);
        }

        return map_homeWifi;
    }

    private Map<String, Object> data2Model_Call(byte[] data) {

        Map<String, Object> map_call = new HashMap<>();

        // The layout is a 4-byte time, a flag byte, a 2-byte little-endian duration and a retCode
        // byte, then the number in ASCII up to the end.
        Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, 0, 4));

        int flag = data[4] & 0xFF;

        int time = (data[5] & 0xFF) | ((data[6] & 0xFF) << 8);
        int retCode = data[7] & 0xFF;
        byte[] numberBytes = Arrays.copyOfRange(data, 8, data.length);
        String number = BytesHexStrUtil.bytes2StringByASCII(numberBytes);
        map_call.put("dateTime", new Timestamp(dateTime.getTime()));
        map_call.put("number", number);
        map_call.put("time", time);
        map_call.put("retCode", retCode);
        map_call.put("flag", flag);
        map_call.put("callInOut", ProtocolUtil.getbit(flag, 0, 1));
        map_call.put("callStatus", ProtocolUtil.getbit(flag, 1, 4));
        map_call.put("callType", ProtocolUtil.getbit(flag, 4, 8));
        return map_call;
    }

    private byte[] mapCALL2Byte(Map<String, Object> map_call) {
        byte[] data_call = null;
        String dateTime = ProtocolUtil.convert(map_call.get("dateTime"), String.class);
        String number = ProtocolUtil.convert(map_call.get("number"), String.class);
        long time = ProtocolUtil.convert(map_call.get("time"), long.class);
        byte retCode = ProtocolUtil.convert(map_call.get("retCode"), byte.class);

        byte callInOut = ProtocolUtil.convert(map_call.get("callInOut"), byte.class);
        byte callStatus = ProtocolUtil.convert(map_call.get("callStatus"), byte.class);
        byte callType = ProtocolUtil.convert(map_call.get("callType"), byte.class);

        // Bit 0 holds callInOut, bits 1-3 callStatus and bits 4-7 callType, matching the getbit
        // ranges in data2Model_Call. callStatus must fit in 3 bits and callType in 4.
        int flag = callInOut | (callStatus << 1) | (callType << 4);

        // Dashes become slashes because the legacy Date(String) constructor parses slash-separated
        // dates.
        data_call = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
        data_call = ArrayUtils.addAll(data_call, BytesHexStrUtil.string2BytesByASCII(number));
        data_call = ArrayUtils.addAll(data_call, ProtocolUtil.long2Bytes(time, 2));
        data_call = ArrayUtils.addAll(data_call, retCode);
        data_call = ArrayUtils.addAll(data_call, (byte) flag);
        return data_call;
    }

    private List<Object> data2Model_Step(byte[] data) {
        List<Object> ev07b_step_list = new ArrayList<>();
        // Each 8-byte record is a 4-byte time followed by a 4-byte count. The length is expected
        // to be a multiple of 8.
        for (int i = 0; i < data.length; i += 8) {
            Map<String, Object> ev07b_step = new HashMap<>();
            Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, i, i + 4));
            int step = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(data, i + 4, i + 8));
            ev07b_step.put("dateTime", new Timestamp(dateTime.getTime()));
            ev07b_step.put("step", step);
            ev07b_step_list.add(ev07b_step);
        }
        return ev07b_step_list;
    }

    private byte[] mapStep2Byte(Map<String, Object> map_step) {
        byte[] data_step = null;
        List<Map> stepList = (List<Map>) map_step.get("stepList");

        for (Map step : stepList) {
            String dateTime = ProtocolUtil.convert(step.get("dateTime"), String.class);
            int stepNo = ProtocolUtil.convert(step.get("step"), int.class);
            byte[] record = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
            record = ArrayUtils.addAll(record, ProtocolUtil.long2Bytes(stepNo, 4));
            // Records are concatenated in list order. An empty list returns null rather than an
            // empty array.
            data_step = data_step == null ? record : ArrayUtils.addAll(data_step, record);
        }

        return data_step;
    }

    private List<Object> data2Model_Active(byte[] data) {
        List<Object> ev07b_active_list = new ArrayList<>();
        for (int i = 0; i < data.length; i += 8) {
            Map<String, Object> ev07b_active = new HashMap<>();
            Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, i, i + 4));
            int active = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(data, i + 4, i + 8));
            ev07b_active.put("dateTime", new Timestamp(dateTime.getTime()));
            ev07b_active.put("active", active);
            ev07b_active_list.add(ev07b_active);
        }
        return ev07b_active_list;
    }

    /**
     * Inverse of data2Model_Active: 8 bytes per entry, and null for an empty list.
     */
    private byte[] mapActive2Byte(Map<String, Object> map_active) {
        byte[] data_active = null;
        List<Map> activeList = (List<Map>) map_active.get("activeList");

        for (Map active : activeList) {
            String dateTime = ProtocolUtil.convert(active.get("dateTime"), String.class);
            int activeNo = ProtocolUtil.convert(active.get("active"), int.class);
            byte[] record = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
            record = ArrayUtils.addAll(record, ProtocolUtil.long2Bytes(activeNo, 4));
            data_active = data_active == null ? record : ArrayUtils.addAll(data_active, record);
        }

        return data_active;
    }

    private List<Object> data2Model_HeartRate(byte[] data) {
        List<Object> ev07b_heart_list = new ArrayList<>();
        // Each 6-byte record is a 4-byte time, an unsigned heart rate and an unsigned trust level.
        // A length that is not a multiple of 6 makes the byte reads run past the end and throw.
        for (int i = 0; i < data.length; i += 6) {
            Map<String, Object> ev07b_heart = new HashMap<>();
            Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, i, i + 4));
            int heartRate = data[i + 4] & 0xFF;
            int trustLevel = data[i + 5] & 0xFF;

            ev07b_heart.put("dateTime", new Timestamp(dateTime.getTime()));
            ev07b_heart.put("heartRate", heartRate);
            ev07b_heart.put("trustLevel", trustLevel);
            ev07b_heart_list.add(ev07b_heart);

        }

        return ev07b_heart_list;
    }

    private Map<String, Object> data2Model_LogRecord(byte[] data) {
        Map<String, Object> ev07b_log = new HashMap<>();
        // Keeps the raw bytes next to their UTF-8 text. The map holds the caller's array itself,
        // not a copy.
        ev07b_log.put("codeData", data);
        ev07b_log.put("logData", BytesHexStrUtil.bytes2String(data, "UTF-8"));
        return ev07b_log;
    }

    /**
     * Inverse of data2Model_HeartRate: 6 bytes per entry, and null for an empty list.
     */
    private byte[] mapHeartRate2Byte(Map<String, Object> map_heartRate) {
        byte[] data_heartRate = null;
        List<Map> heartRateList = (List<Map>) map_heartRate.get("heartRateList");

        for (Map heartRate : heartRateList) {
            String dateTime = ProtocolUtil.convert(heartRate.get("dateTime"), String.class);
            byte heartRateNo = ProtocolUtil.convert(heartRate.get("heartRate"), byte.class);
            byte trustLevel = ProtocolUtil.convert(heartRate.get("trustLevel"), byte.class);
            byte[] record = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
            record = ArrayUtils.addAll(record, heartRateNo, trustLevel);
            data_heartRate = data_heartRate == null ? record : ArrayUtils.addAll(data_heartRate, record);
        }

        return data_heartRate;
    }

    /**
     * Each entry is one bit of alarmFlag. Bits 18-23 and bits 26 and up are not reported.
     */
    @Override
    public Map<String, Integer> getAlarmStatus(long alarmFlag) {

        Map<String, Integer> alarmStatus = new HashMap<>();

        alarmStatus.put("batteryLow", ProtocolUtil.getbit(alarmFlag, 0, 1));//电池电量低
        alarmStatus.put("overSpeed", ProtocolUtil.getbit(alarmFlag, 1, 2));//超速
        alarmStatus.put("fallDown", ProtocolUtil.getbit(alarmFlag, 2, 3));//跌倒
        alarmStatus.put("tilt", ProtocolUtil.getbit(alarmFlag, 3, 4));//设备倾斜
        alarmStatus.put("geo1", ProtocolUtil.getbit(alarmFlag, 4, 5));//地理围栏1
        alarmStatus.put("geo2", ProtocolUtil.getbit(alarmFlag, 5, 6));//地理围栏2
        alarmStatus.put("geo3", ProtocolUtil.getbit(alarmFlag, 6, 7));//地理围栏3
        alarmStatus.put("geo4", ProtocolUtil.getbit(alarmFlag, 7, 8));//地理围栏4
        alarmStatus.put("powerOff", ProtocolUtil.getbit(alarmFlag, 8, 9));//电源断开报警
        alarmStatus.put("powerOn", ProtocolUtil.getbit(alarmFlag, 9, 10));//电源接通报警
        alarmStatus.put("motion", ProtocolUtil.getbit(alarmFlag, 10, 11));//设备启动
        alarmStatus.put("noMotion", ProtocolUtil.getbit(alarmFlag, 11, 12));//设备停动
        alarmStatus.put("sosKey", ProtocolUtil.getbit(alarmFlag, 12, 13));//SOS键报警
        alarmStatus.put("side1key", ProtocolUtil.getbit(alarmFlag, 13, 14));//侧键1报警
        alarmStatus.put("side2key", ProtocolUtil.getbit(alarmFlag, 14, 15));//侧键2报警
        alarmStatus.put("batteryCharging", ProtocolUtil.getbit(alarmFlag, 15, 16));//电池充电中
        alarmStatus.put("batteryNoCharging", ProtocolUtil.getbit(alarmFlag, 16, 17));//电池未充电
        alarmStatus.put("alarmEnd", ProtocolUtil.getbit(alarmFlag, 17, 18));//报警解除
        alarmStatus.put("homeFenceOut", ProtocolUtil.getbit(alarmFlag, 24, 25));//离开家时报警
        alarmStatus.put("homeFenceIn", ProtocolUtil.getbit(alarmFlag, 25, 26));//回到家时报警

        return alarmStatus;
    }

}
