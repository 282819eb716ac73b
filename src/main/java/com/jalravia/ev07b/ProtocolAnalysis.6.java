package com.jalravia.ev07b;

import com.jalravia.ev07b.CMD_DataBody.CMD;
import com.jalravia.ev07b.CMD_DataHead.Propertie;
import com.jalravia.util.ArrayUtils;
import com.jalravia.util.BytesHexStrUtil;
import com.jalravia.util.CheckCRC;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Builds command bodies from keyed maps and serialises head plus body into this protocol's framed
 * byte layout.
 */
public class ProtocolAnalysis implements Protocol {

    @Override
    public CMD_DataBody getCommand_data(Map<String, Object> data) {

        // 1.初始化
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        // Key codes are scoped by this type: 0x12 here means single locating, while under type 3
        // it means system time.
        cmd_bodyData.setCmdType(1);// 1 Individual data

        byte[] cmdValue = null;
        // Commands are appended in the map's iteration order. Keys are matched ignoring case, and
        // keys not listed here are skipped without error.
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("imei")) {// IMEI
                int cmdKey = 0x01;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                // The length includes the one key byte, so a 15-character IMEI gives 16 and a null
                // value gives 1.
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("alarm")) {// 报警
                int cmdKey = 0x02;
                Map<String, Object> alarmCode = (Map<String, Object>) entry.getValue();
                String dateTime;
                dateTime = ProtocolUtil.convert(alarmCode.get("dateTime"), String.class);
                Map<String, Object> statusCode = (Map<String, Object>) alarmCode.get("statusCode");
                // Each flag is shifted into its own bit, so flags must be 0 or 1, or they spill
                // into neighbouring bits. Bits 18-23 are always left clear.
                long statusCode_ = ProtocolUtil.convert(statusCode.get("batteryLow"), int.class)
                        << 0;// 低电量 0
                statusCode_ |= ProtocolUtil.convert(statusCode.get("overSpeed"), int.class)
                        << 1;// 超速 1
                statusCode_ |= ProtocolUtil.convert(statusCode.get("fallDown"), int.class)
                        << 2;// 跌落 2
                statusCode_ |= ProtocolUtil.convert(statusCode.get("tilt"), int.class)
                        << 3;// 倾斜 3
                statusCode_ |= ProtocolUtil.convert(statusCode.get("geo1"), int.class)
                        << 4;// 出入围栏1 4
                statusCode_ |= ProtocolUtil.convert(statusCode.get("geo2"), int.class)
                        << 5;// 出入围栏2 5
                statusCode_ |= ProtocolUtil.convert(statusCode.get("geo3"), int.class)
                        << 6;// 出入围栏3 6
                statusCode_ |= ProtocolUtil.convert(statusCode.get("geo4"), int.class)
                        << 7;// 出入围栏4 7
                statusCode_ |= ProtocolUtil.convert(statusCode.get("powerOff"), int.class)
                        << 8;// 关机 8
                statusCode_ |= ProtocolUtil.convert(statusCode.get("powerOn"), int.class)
                        << 9;// 开机 9
                statusCode_ |= ProtocolUtil.convert(statusCode.get("motion"), int.class)
                        << 10;// 运动 10
                statusCode_ |= ProtocolUtil.convert(statusCode.get("noMotion"), int.class)
                        << 11;// 静止 11
                statusCode_ |= ProtocolUtil.convert(statusCode.get("sosKey"), int.class)
                        << 12;// SOS 12
                statusCode_ |= ProtocolUtil.convert(statusCode.get("side1key"), int.class)
                        << 13;// 侧键1 13
                statusCode_ |= ProtocolUtil.convert(statusCode.get("side2key"), int.class)
                        << 14;// 侧键2 14
                statusCode_ |= ProtocolUtil.convert(statusCode.get("batteryCharging"), int.class)
                        << 15;// 电池充电 15
                statusCode_ |= ProtocolUtil.convert(statusCode.get("batteryNoCharging"), int.class)
                        << 16;// 电池不充电 16
                statusCode_ |= ProtocolUtil.convert(statusCode.get("alarmEnd"), int.class)
                        << 17;// Alarm End 17
                statusCode_ |= ProtocolUtil.convert(statusCode.get("homeFenceOut"), int.class)
                        << 24;// Home Fence Out 24
                statusCode_ |= ProtocolUtil.convert(statusCode.get("homeFenceIn"), int.class)
                        << 25;// Home Fence In 25

                // Dashes become slashes before the text reaches the Date(String) constructor,
                // which reads it in the local time zone.
                cmdValue = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
                // The 4-byte status word is placed before the date-time bytes, even though the
                // date is converted first.
                cmdValue = ArrayUtils.addAll(ProtocolUtil.long2Bytes(statusCode_, 4), cmdValue);

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("singleLocating")) {// 单次定位
                int cmdKey = 0x12;
                // Location requests carry no value, so only the key byte is counted in the length.
                cmd_bodyData.addCmdData(1, cmdKey, null);
            } else if (entry.getKey().equalsIgnoreCase("continueLocating")) {// 连续定位
                int cmdKey = 0x13;
                cmd_bodyData.addCmdData(1, cmdKey, null);
            } else if (entry.getKey().equalsIgnoreCase("Data_GPS")) {// GPS
                int cmdKey = 0x20;
                Map<String, Object> data_gps = (Map<String, Object>) entry.getValue();
                cmdValue = mapGPS2Byte(data_gps);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_GSM")) {// GSM
                int cmdKey = 0x21;
                Map<String, Object> data_gsm = (Map<String, Object>) entry.getValue();
                cmdValue = mapGSM2Byte(data_gsm);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_WIFI")) {// WIFI
                int cmdKey = 0x22;
                Map<String, Object> data_wifi = (Map<String, Object>) entry.getValue();
                cmdValue = mapWIFI2Byte(data_wifi);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_BLE")) {// 蓝牙
                int cmdKey = 0x23;
                Map<String, Object> data_ble = (Map<String, Object>) entry.getValue();
                cmdValue = mapBLE2Byte(data_ble);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Status")) {// 状态
                int cmdKey = 0x24;
                Map<String, Object> data_status = (Map<String, Object>) entry.getValue();
                cmdValue = mapStatus2Byte(data_status);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Call")) {// 通话
                int cmdKey = 0x25;
                Map<String, Object> data_status = (Map<String, Object>) entry.getValue();
                cmdValue = mapCALL2Byte(data_status);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_BLE2")) {// 蓝牙2
                int cmdKey = 0x26;
                Map<String, Object> data_ble2 = (Map<String, Object>) entry.getValue();
                cmdValue = mapBLE2Byte2(data_ble2);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Smart")) {// IOT
                int cmdKey = 0x27;
                Map<String, Object> data_smart = (Map<String, Object>) entry.getValue();
                cmdValue = mapSmart2Byte(data_smart);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Beacon")) {// Beacon
                int cmdKey = 0x28;
                Map<String, Object> data_beacon = (Map<String, Object>) entry.getValue();
                cmdValue = mapBeacon2Byte(data_beacon);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Step")) {// 步数
                int cmdKey = 0x30;
                Map<String, Object> data_step = (Map<String, Object>) entry.getValue();
                cmdValue = mapStep2Byte(data_step);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Active")) {// 活动度
                int cmdKey = 0x31;
                Map<String, Object> data_active = (Map<String, Object>) entry.getValue();
                cmdValue = mapActive2Byte(data_active);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_HeartRate")) {// 心率
                int cmdKey = 0x40;
                Map<String, Object> data_heartRate = (Map<String, Object>) entry.getValue();
                cmdValue = mapHeartRate2Byte(data_heartRate);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            }
        }
        return cmd_bodyData;
    }

    @Override
    public CMD_DataBody getCommand_service(Map<String, Object> data) {

        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(3);// 3 Service order

        byte[] cmdValue = null;
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("IMEI")) {// IMEI
                int cmdKey = 0x01;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("HeartBeat")) {// 心跳
                int cmdKey = 0x10;
                // The heartbeat value is sent as a single byte.
                cmdValue = new byte[]{ProtocolUtil.convert(entry.getValue(), byte.class)};
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Addresses")) {// 路径规划
                int cmdKey = 0x11;
                Map<String, String> addresses = (Map<String, String>) entry.getValue();

                double lat = ProtocolUtil.convert(addresses.get("lat"), double.class);
                double lng = ProtocolUtil.convert(addresses.get("lng"), double.class);
                byte[] latByte = ProtocolUtil.latlng2Bytes(lat);
                byte[] lngByte = ProtocolUtil.latlng2Bytes(lng);
                // Latitude bytes come before longitude bytes.
                cmdValue = ArrayUtils.addAll(latByte, lngByte);

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("SystemTime")) {// 系统时间
                int cmdKey = 0x12;
                // System time is a request with no value, so its length is 1.
                cmdValue = null;
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Weather")) {// 天气情况
                int cmdKey = 0x13;
                Map<String, String> weather = (Map<String, String>) entry.getValue();
                String lang = ProtocolUtil.convert(weather.get("lang"), String.class);
                // Pads with spaces and then cuts to exactly 8 ASCII characters, so "en" becomes
                // "en" plus six spaces and longer codes are truncated.
                lang = lang + "        ";// 8
                lang = lang.substring(0, 8);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(lang);
                // Coordinates are appended only when both lat and lng are present. Otherwise the
                // value is just the 8 language bytes.
                if (weather.get("lat") != null && weather.get("lng") != null) {
                    double lat = ProtocolUtil.convert(weather.get("lat"), double.class);
                    double lng = ProtocolUtil.convert(weather.get("lng"), double.class);
                    cmdValue = ArrayUtils.addAll(cmdValue,
                            ProtocolUtil.latlng2Bytes(lat));
                    cmdValue = ArrayUtils.addAll(cmdValue,
                            ProtocolUtil.latlng2Bytes(lng));
                }
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Location_GSM")) {// GSM定位
                int cmdKey = 0x21;
                Map<String, Object> location_gsm = (Map<String, Object>) entry.getValue();
                cmdValue = mapGSM2Byte(location_gsm);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Location_WIFI")) {// WIFI定位
                int cmdKey = 0x22;
                Map<String, Object> location_wifi = (Map<String, Object>) entry.getValue();
                cmdValue = mapWIFI2Byte(location_wifi);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Status")) {// 状态
                int cmdKey = 0x24;
                Map<String, Object> generalData = (Map<String, Object>) entry.getValue();
                cmdValue = mapStatus2Byte(generalData);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            }
        }
        return cmd_bodyData;
    }

    @Override
    public CMD_DataBody getCommand_system(Map<String, Object> data) {

        CMD_DataBody cmd_command = new CMD_DataBody();
        cmd_command.setCmdType(4);// 4 System order

        byte[] cmdValue = null;
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("ScanBeacon")) {// 扫描Beacon
                int cmdKey = 0x19;
                Map<String, Object> scanBeacon = (Map<String, Object>) entry.getValue();

                double lat = ProtocolUtil.convert(scanBeacon.get("lat"), double.class);
                double lng = ProtocolUtil.convert(scanBeacon.get("lng"), double.class);
                String describe = ProtocolUtil.convert(scanBeacon.get("describe"), String.class);

                cmdValue = ArrayUtils.addAll(ProtocolUtil.latlng2Bytes(lat),
                        ProtocolUtil.latlng2Bytes(lng));
                // The description is UTF-8 with no length prefix of its own. It runs to the end of
                // the value, so its size is implied by cmdLength.
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_command.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ScanWifiAuto")) {// 扫描WifiAuto
                int cmdKey = 0x1A;
                Map<String, Object> scanWifiAuto = (Map<String, Object>) entry.getValue();

                double lat = ProtocolUtil.convert(scanWifiAuto.get("lat"), double.class);
                double lng = ProtocolUtil.convert(scanWifiAuto.get("lng"), double.class);
                String describe = ProtocolUtil.convert(scanWifiAuto.get("describe"), String.class);

                cmdValue = ArrayUtils.addAll(ProtocolUtil.latlng2Bytes(lat),
                        ProtocolUtil.latlng2Bytes(lng));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_command.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ScanWifi")) {// 扫描wifi
                int cmdKey = 0x1B;
                Map<String, Object> scanWifi = (Map<String, Object>) entry.getValue();
                int rssi = ProtocolUtil.convert(scanWifi.get("rssi"), int.class);
                int interval = ProtocolUtil.convert(scanWifi.get("interval"), int.class);
                // Both numbers are cut to their low 8 bits, so an RSSI of -70 is sent as 0xBA.
                cmdValue = new byte[]{(byte) rssi, (byte) interval};
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_command.addCmdData(cmdLength, cmdKey, cmdValue);
            }
        }
        return cmd_command;
    }

    @Override
    public CMD_DataBody getCommandBady(int cmdType, int cmdKey, byte[] cmdValue) {

        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(cmdType);
        int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
        cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
        return cmd_bodyData;
    }

    @Override
    public CMD_DataHead getCommandHead(int sequenceId, boolean ack) {
        // Only the ACK flag and sequence id are set here. The other header properties keep
        // whatever a new head starts with.
        CMD_DataHead cmd_headData = new CMD_DataHead();
        cmd_headData.getPropertie().setFlag_ACK(ack);
        cmd_headData.setSequenceId(sequenceId);
        return cmd_headData;
    }

    @Override
    public byte[] getByteData(CMD_Model cmd_model) {

        // The body is serialised first because the header's length and CRC are computed from its
        // bytes.
        byte[] cmd_bodyByte = getByteData_body(cmd_model.getBodyData());
        return getByteData(cmd_model.getHeadData(), cmd_bodyByte);
    }

    @Override
    public byte[] getByteData(CMD_DataHead cmd_headData, CMD_DataBody cmd_bodyData) {
        //body
        byte[] cmd_bodyByte = getByteData_body(cmd_bodyData);
        return getByteData(cmd_headData, cmd_bodyByte);
    }

    @Override
    public byte[] getByteData_body(CMD_DataBody cmd_bodyData) {

        byte[] cmd_bodyByte = new byte[0];

        int cmdType = cmd_bodyData.getCmdType();
        // The body starts with one cmdType byte, followed by length, key, value groups in list
        // order.
        cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdType);

        List<CMD> cmdList = cmd_bodyData.getCmdData();
        for (CMD cmd : cmdList) {
            int cmdLength = cmd.getCmdLength();
            // The length goes out as a single byte, so a cmdLength above 255 keeps only its low 8
            // bits. It counts the key byte plus the value, so a command without a value is written
            // as length 1.
            cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdLength);
            int cmdKey = cmd.getCmdKey();
            cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdKey);
            byte[] cmdValue = cmd.getCmdValue();
            cmd_bodyByte = ArrayUtils.addAll(cmd_bodyByte, cmdValue);
        }
        return cmd_bodyByte;
    }

    @Override
    public byte[] getByteData(CMD_DataHead cmd_head, byte[] bodyData) {

        // The header is a fixed 8 bytes: marker, properties, length (2), CRC (2) and sequence id
        // (2). The body follows directly after it.
        byte[] headData = new byte[8];
        headData[0] = (byte) 0xab;// 包头标志

        //bit0-3协议版本号
        //[bit4]命令包标志
        //[bit5]错误响应包标志
        //[bit6-7]加密处理标志
        Propertie propertie = cmd_head.getPropertie();
        int version = propertie.getVersion();
        int flag_ACK = propertie.isFlag_ACK() ? 1 : 0;
        int flag_ERR = propertie.isFlag_ERR() ? 1 : 0;
        int encryption = propertie.getEncryption();
        // Packs the property byte with encryption in bits 6-7, the error flag in bit 5, the ACK
        // flag in bit 4 and the version in bits 0-3. The version is not masked, so it must stay
        // within 0-15 or it overwrites the flag bits. Version 1 with ACK set, no error and no
        // encryption gives 0x11.
        int properties = (encryption << 6) | (flag_ERR << 5) | (flag_ACK << 4) | version;
        // Only the low 8 bits survive, so encryption values above 3 lose their upper bits.
        headData[1] = (byte) (properties & 0xff);

        int length = bodyData.length;
        // The body length is stored in two bytes, low byte first. A 300-byte body (0x012C) gives
        // 0x2C then 0x01. Bodies longer than 65535 bytes keep only the low 16 bits.
        headData[2] = (byte) (length & 0xFF);// 数据长度L
        headData[3] = (byte) ((length >> 8) & 0xFF);

        // The checksum covers the body bytes only, never the 8 header bytes, and is also written
        // low byte first.
        int checkCRC = CheckCRC.crc16_bit(bodyData);
        headData[4] = (byte) (checkCRC & 0xFF);// 数据校验
        headData[5] = (byte) ((checkCRC >> 8) & 0xFF);

        int sequenceId = cmd_head.getSequenceId();
        // The sequence id is written low byte first and cut to its low 16 bits.
        headData[6] = (byte) (sequenceId & 0xFF);// 流水号s
        headData[7] = (byte) ((sequenceId >> 8) & 0xFF);
        return ArrayUtils.addAll(headData, bodyData);
    }

}
