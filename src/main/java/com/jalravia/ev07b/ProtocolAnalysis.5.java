package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.BytesHexStrUtil;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Encodes configuration settings into protocol commands. Each recognised key maps to one command
 * key and a packed value, with multi-byte fields built by hand written low byte first.
 */
public class ProtocolAnalysis implements Protocol {

    /**
     * Turns a map of named device settings into the command body used by the protocol,
     * one command per entry.
     */
    @Override
    public CMD_DataBody getCommand_config(Map<String, Object> data) {
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(2);
        int cmdLength;
        int cmdKey;
        byte[] cmdValue = null;
        // Commands are added in the map's iteration order. Keys that match no branch are ignored
        // and add nothing.
        for (Map.Entry<String, Object> entry : data.entrySet()) {

            if (entry.getKey().equalsIgnoreCase("Read")) {
                cmdKey = 0xF0;
                if (entry.getValue() != null) {
                    if (entry.getValue() instanceof byte[]) {
                        // The value is either raw bytes or a comma-separated list with one byte
                        // per item, so "1,2,3" becomes three bytes.
                        cmdValue = ProtocolUtil.convert(entry.getValue(), byte[].class);
                    } else if (entry.getValue() instanceof String) {
                        String[] mykey = ((String) entry.getValue()).split(",");
                        cmdValue = new byte[mykey.length];
                        for (int i = 0; i < mykey.length; i++) {
                            cmdValue[i] = ProtocolUtil.convert(mykey[i], byte.class);
                        }
                    }
                }
                // Every branch sets the length field to the value length plus one; with no value
                // it is 1.
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("module")) {
                cmdKey = 0x01;
                cmdValue = BytesHexStrUtil.hexStringToBytes(ProtocolUtil.convert(entry.getValue(), String.class), false);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("version")) {
                cmdKey = 0x02;
                String version = ProtocolUtil.convert(entry.getValue(), String.class);
                String[] versionArr = version.replace("v", "").split("\\.");
                cmdValue = new byte[]{ProtocolUtil.convert(versionArr[3], byte.class),
                        ProtocolUtil.convert(versionArr[2], byte.class),
                        ProtocolUtil.convert(versionArr[1], byte.class),
                        ProtocolUtil.convert(versionArr[0], byte.class)};
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("IMEI")) {
                cmdKey = 0x03;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ICCID")) {
                cmdKey = 0x04;
                String iccid = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(iccid);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("MAC")) {
                cmdKey = 0x05;
                String mac = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = ProtocolUtil.mac2Bytes(mac, false);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("dateTime")) {
                cmdKey = 0x06;
                String dateTime = ProtocolUtil.convert(entry.getValue(), String.class);
                // Date(String) parses slash-separated dates in the local time zone, so dashes are
                // replaced first: yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd HH:mm:ss.
                cmdValue = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("runTime")) {
                cmdKey = 0x07;
                long runTime = ProtocolUtil.convert(entry.getValue(), long.class);
                cmdValue = ProtocolUtil.long2Bytes(runTime, 4);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("firmware")) {
                cmdKey = 0x08;
                Map<String, String> firmware = (Map<String, String>) entry.getValue();

                String firmwareVersion = ProtocolUtil.convert(firmware.get("firmwareVersion"), String.class);
                String[] firmwareVersionArr = firmwareVersion.replace("v", "").split("\\.");
                // cmdLength briefly holds the number of version parts; it is overwritten with the
                // real length before the command is added.
                cmdLength = firmwareVersionArr.length;
                // four version parts are read below
                if(cmdLength<4) {
                    continue;
                }
                byte[] firmwareVersionByte = new byte[]{ProtocolUtil.convert(firmwareVersionArr[3], byte.class),
                        ProtocolUtil.convert(firmwareVersionArr[2], byte.class),
                        ProtocolUtil.convert(firmwareVersionArr[1], byte.class),
                        ProtocolUtil.convert(firmwareVersionArr[0], byte.class)};

                String hardwareVersion = ProtocolUtil.convert(firmware.get("hardwareVersion"), String.class);
                String[] hardwareVersionArr = hardwareVersion.replace("v", "").split("\\.");
                byte[] hardwareVersionByte = new byte[]{ProtocolUtil.convert(hardwareVersionArr[3], byte.class),
                        ProtocolUtil.convert(hardwareVersionArr[2], byte.class),
                        ProtocolUtil.convert(hardwareVersionArr[1], byte.class),
                        ProtocolUtil.convert(hardwareVersionArr[0], byte.class)};

                String softDeviceVersion = ProtocolUtil.convert(firmware.get("softDeviceVersion"), String.class);
                String[] softDeviceVersionArr = softDeviceVersion.replace("v", "").split("\\.");
                // The three soft-device parts are packed in decimal as major * 1000000 + minor *
                // 1000 + patch, so "v7.2.0" gives 7002000; the sum is computed in int arithmetic
                // before it is widened to long.
                long msdv = 0x00000000 + ProtocolUtil.convert(softDeviceVersionArr[0], int.class) * 1000000 +
                        ProtocolUtil.convert(softDeviceVersionArr[1], int.class) * 1000 +
                        ProtocolUtil.convert(softDeviceVersionArr[2], int.class);
                byte[] softDeviceVersionByte = ProtocolUtil.long2Bytes(msdv, 4);

                long firmwareSize = ProtocolUtil.convert(firmware.get("firmwareSize"), long.class);
                byte[] firmwareSizeByte = ProtocolUtil.long2Bytes(firmwareSize, 4);

                long softDeviceFWID = ProtocolUtil.convert(firmware.get("softDeviceFWID"), long.class);
                byte[] softDeviceFWIDByte = ProtocolUtil.long2Bytes(softDeviceFWID, 4);

                String complierDateTime = ProtocolUtil.convert(firmware.get("complierDateTime"), String.class);
                byte[] complierDateTimeByte = BytesHexStrUtil.string2BytesByASCII(complierDateTime);


                // The append order differs from the order of computation. The value is firmware
                // version (4 bytes), size (4), hardware version (4), soft-device version (4),
                // soft-device FWID (4), then the ASCII compiler date-time, which runs to the end
                // of the value.
                cmdValue = ArrayUtils.addAll(firmwareVersionByte, firmwareSizeByte);
                cmdValue = ArrayUtils.addAll(cmdValue, hardwareVersionByte);
                cmdValue = ArrayUtils.addAll(cmdValue, softDeviceVersionByte);
                cmdValue = ArrayUtils.addAll(cmdValue, softDeviceFWIDByte);
                cmdValue = ArrayUtils.addAll(cmdValue, complierDateTimeByte);

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("timeZone")) {
                cmdKey = 0x0E;
                float timeZone = ProtocolUtil.convert(entry.getValue(), float.class);
                // The offset is stored as a count of quarter hours, truncated toward zero: 8
                // becomes 8 * 60 / 15 = 32 (0x20), and -5.5 becomes -22, sent as 0xEA after the
                // mask.
                int timeZoneValue = (int) (timeZone * 60f / 15f);
                cmdValue = new byte[]{(byte) (timeZoneValue & 0xFF)};
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("workMode")) {
                cmdKey = 0x0A;
                Map<String, String> workMode = (Map<String, String>) entry.getValue();
                // The mode is sent as one more than the given value. Time takes three bytes, low
                // byte first, and the mode goes in the fourth: mode 0 with time 600 gives 58 02 00
                // 01.
                int mode = ProtocolUtil.convert(workMode.get("mode"), int.class) + 1;
                int time = ProtocolUtil.convert(workMode.get("time"), int.class);
                cmdValue = new byte[]{
                        (byte) (time & 0xFF),
                        (byte) ((time >> 8) & 0xFF),
                        (byte) ((time >> 16) & 0xFF),
                        (byte) (mode & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("timeInterval")) {
                cmdKey = 0x44;
                Map<String, String> timeInterval = (Map<String, String>) entry.getValue();
                // The status flag is shifted into bit 7 and OR'd into the fourth byte of the
                // heartbeat value.
                int heartBeatStatus = ProtocolUtil.convert(timeInterval.get("heartBeatStatus"), int.class) << 7;
                int heartBeat = ProtocolUtil.convert(timeInterval.get("heartBeat"), int.class);
                int upload = ProtocolUtil.convert(timeInterval.get("upload"), int.class);
                int uploadLazy = ProtocolUtil.convert(timeInterval.get("uploadLazy"), int.class);

                byte[] heartByte = new byte[]{
                        (byte) (heartBeat & 0xFF),
                        (byte) ((heartBeat >> 8) & 0xFF),
                        (byte) ((heartBeat >> 16) & 0xFF),
                        (byte) (((heartBeat >> 23) & 0xFF) | heartBeatStatus)
                };

                // Upload and uploadLazy are each four bytes, low byte first, placed after the
                // heartbeat bytes.
                byte[] uploadByte = new byte[]{
                        (byte) (upload & 0xFF),
                        (byte) ((upload >> 8) & 0xFF),
                        (byte) ((upload >> 16) & 0xFF),
                        (byte) ((upload >> 24) & 0xFF)
                };

                byte[] uploadLazyByte = new byte[]{
                        (byte) (uploadLazy & 0xFF),
                        (byte) ((uploadLazy >> 8) & 0xFF),
                        (byte) ((uploadLazy >> 16) & 0xFF),
                        (byte) ((uploadLazy >> 24) & 0xFF)
                };

                cmdValue = ArrayUtils.addAll(heartByte, uploadByte);
                cmdValue = ArrayUtils.addAll(cmdValue, uploadLazyByte);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("continueLocate")) {
                cmdKey = 0x45;
                Map<String, String> continueLocate = (Map<String, String>) entry.getValue();
                int locate_interval = ProtocolUtil.convert(continueLocate.get("interval"), int.class);
                int locate_time = ProtocolUtil.convert(continueLocate.get("time"), int.class);


                cmdValue = new byte[]{
                        (byte) (locate_interval & 0xFF),
                        (byte) ((locate_interval >> 8) & 0xFF),

                        (byte) (locate_time & 0xFF),
                        (byte) ((locate_time >> 8) & 0xFF),
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("heartRate")) {
                cmdKey = 0x46;
                Map<String, String> heartRateInterval = (Map<String, String>) entry.getValue();
                // The status goes into bit 7 of the last byte, above the interval bytes, which are
                // written low byte first.
                int status = ProtocolUtil.convert(heartRateInterval.get("status"), int.class) << 7;
                long interval = ProtocolUtil.convert(heartRateInterval.get("interval"), long.class);

                cmdValue = new byte[]{
                        (byte) (interval & 0xFF),
                        (byte) ((interval >> 8) & 0xFF),
                        (byte) ((interval >> 16) & 0xFF),
                        (byte) (((interval >> 23) & 0x7F) | status)
                };

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("wifiList")) {
                cmdKey = 0x4A;
                Map<String, String> wifiList = (Map<String, String>) entry.getValue();
                int wifi_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int flag = ProtocolUtil.convert(wifiList.get("enable"), int.class);
                int isConnected = ProtocolUtil.convert(wifiList.get("isConnected"), int.class);
                String name = ProtocolUtil.convert(wifiList.get("name"), String.class);
                String password = ProtocolUtil.convert(wifiList.get("password"), String.class);
                byte[] wifi_name = BytesHexStrUtil.string2Bytes(name, "Utf-8");
                byte[] wifi_password = BytesHexStrUtil.string2Bytes(password, "Utf-8");

                // First byte: enable in bit 7, isConnected in bit 6, index in the low six bits
                // (0-63). It is followed by one-byte UTF-8 byte counts for name and password, so
                // each must be at most 255 bytes.
                cmdValue = new byte[]{
                        (byte) ((flag << 7) | (isConnected << 6) | (wifi_index & 0x3F)),
                        (byte) (wifi_name.length),
                        (byte) (wifi_password.length)};

                cmdValue = ArrayUtils.addAll(cmdValue, wifi_name);
                cmdValue = ArrayUtils.addAll(cmdValue, wifi_password);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("catm")) {
                cmdKey = 0x4B;
                Map<String, String> catM = (Map<String, String>) entry.getValue();
                int iotMode = ProtocolUtil.convert(catM.get("iotMode"), int.class);
                int eMTC = ProtocolUtil.convert(catM.get("emtc"), int.class);
                int eMTC_value = ProtocolUtil.convert(catM.get("emtcValue"), int.class);
                int NBIOT = ProtocolUtil.convert(catM.get("nbiot"), int.class);
                int NBIOT_value = ProtocolUtil.convert(catM.get("nbiotValue"), int.class);
                long gsm = ProtocolUtil.convert(catM.get("gsm"), long.class);
                long eMTBand = ProtocolUtil.convert(catM.get("eMTBand"), long.class);
                long nbBand = ProtocolUtil.convert(catM.get("nbBand"), long.class);

                // Five single-byte fields are followed by one byte of gsm and two band masks
                // requested as 12 bytes each.
                cmdValue = new byte[]{
                        (byte) (iotMode & 0xFF),
                        (byte) (eMTC),
                        (byte) (eMTC_value),
                        (byte) (NBIOT),
                        (byte) (NBIOT_value)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) gsm);
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(eMTBand, 12));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(nbBand, 12));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("apnList")) {
                cmdKey = 0x4C;
                Map<String, String> apnList = (Map<String, String>) entry.getValue();
                int index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int apnList_plmn = ProtocolUtil.convert(apnList.get("plmn"), int.class);
                String apnList_apn = ProtocolUtil.convert(apnList.get("apn"), String.class);
                String apnList_username = ProtocolUtil.convert(apnList.get("username"), String.class);
                String apnList_password = ProtocolUtil.convert(apnList.get("password"), String.class);

                // Layout: index (2 bytes), plmn (3 bytes), three one-byte lengths for apn,
                // username and password, then the three strings in that same order.
                cmdValue = ProtocolUtil.long2Bytes(index, 2);
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(apnList_plmn, 3));
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnList_apn.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnList_username.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnList_password.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnList_apn));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnList_username));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnList_password));

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apnNow")) {
                cmdKey = 0x4D;
                Map<String, String> apnList = (Map<String, String>) entry.getValue();
                int apnNow_plmn = ProtocolUtil.convert(apnList.get("plmn"), int.class);
                String apnNow_apn = ProtocolUtil.convert(apnList.get("apn"), String.class);
                String apnNow_username = ProtocolUtil.convert(apnList.get("username"), String.class);
                String apnNow_password = ProtocolUtil.convert(apnList.get("password"), String.class);

                // Same layout as an apnList entry, without the leading index.
                cmdValue = ProtocolUtil.long2Bytes(apnNow_plmn, 3);
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnNow_apn.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnNow_username.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (apnNow_password.length()));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnNow_apn));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnNow_username));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2BytesByASCII(apnNow_password));

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("noDisturb")) {
                cmdKey = 0x0C;
                Map<String, String> noDisturb = (Map<String, String>) entry.getValue();
                int noDisturbStatus = ProtocolUtil.convert(noDisturb.get("status"), int.class);
                String fromStr = ProtocolUtil.convert(noDisturb.get("from"), String.class);
                // A blank start or end time defaults to "00:00". A non-blank value must contain a
                // colon, or reading the minutes fails.
                fromStr = (fromStr.trim().length() > 0) ? fromStr : "00:00";
                String[] from = fromStr.split(":");
                int from1 = ProtocolUtil.convert(from[0], int.class);
                int from2 = ProtocolUtil.convert(from[1], int.class);
                String toStr = ProtocolUtil.convert(noDisturb.get("to"), String.class);
                toStr = (toStr.trim().length() > 0) ? toStr : "00:00";
                String[] to = toStr.split(":");
                int to1 = ProtocolUtil.convert(to[0], int.class);
                int to2 = ProtocolUtil.convert(to[1], int.class);

                // Status goes in bit 7 of the first byte, followed by start hour, start minute,
                // end hour and end minute.
                cmdValue = new byte[]{
                        (byte) (noDisturbStatus << 7),
                        (byte) (from1 & 0xFF),
                        (byte) (from2 & 0xFF),
                        (byte) (to1 & 0xFF),
                        (byte) (to2 & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("password")) {
                cmdKey = 0x0D;
                Map<String, String> passwordMap = (Map<String, String>) entry.getValue();
                // The status flag lands in bit 7 of the fourth byte, above the password bytes,
                // which are written low byte first.
                int passwordStatus = ProtocolUtil.convert(passwordMap.get("status"), int.class) << 7;
                int password = ProtocolUtil.convert(passwordMap.get("password"), int.class);
                cmdValue = new byte[]{
                        (byte) (password & 0xFF),
                        (byte) ((password >> 8) & 0xFF),
                        (byte) ((password >> 16) & 0xFF),
                        (byte) (((password >> 23) & 0xFF) | passwordStatus)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("mileage")) {
                cmdKey = 0x09;
                int mileage = ProtocolUtil.convert(entry.getValue(), int.class);
                // Four bytes, low byte first.
                cmdValue = new byte[]{
                        (byte) (mileage & 0xFF),
                        (byte) ((mileage >> 8) & 0xFF),
                        (byte) ((mileage >> 16) & 0xFF),
                        (byte) ((mileage >> 24) & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ringToneVolume")) {
                cmdKey = 0x10;
                int ringtoneVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (ringtoneVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("speakerVolume")) {
                cmdKey = 0x12;
                int speakerVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (speakerVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("promptVolume")) {
                cmdKey = 0x1C;
                int promptVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (promptVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("agpsLoc")) {
                cmdKey = 0x1D;
                Map<String, String> agpsLoc = (Map<String, String>) entry.getValue();
                int status = ProtocolUtil.convert(agpsLoc.get("status"), int.class) << 7;

                byte[] agps_lat = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(agpsLoc.get("lat"), double.class));
                byte[] agps_lng = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(agpsLoc.get("lng"), double.class));
                // The status occupies bit 7 of the first byte, followed by the latitude and
                // longitude bytes.
                cmdValue = new byte[]{
                        (byte) (status & 0xFF),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, agps_lat);
                cmdValue = ArrayUtils.addAll(cmdValue, agps_lng);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("micVolume")) {
                cmdKey = 0x11;
                int micVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (micVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("locale")) {
                cmdKey = 0x1F;
                String locale = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(locale);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("alarmClock")) {
                cmdKey = 0x0B;
                Map<String, String> alarmClock = (Map<String, String>) entry.getValue();
                int index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int alarm_status = ProtocolUtil.convert(alarmClock.get("status"), int.class);
                String alarm_timeStr = ProtocolUtil.convert(alarmClock.get("time"), String.class);
                alarm_timeStr = (alarm_timeStr.trim().length() > 0) ? alarm_timeStr : "00:00";
                String[] alarm_time = alarm_timeStr.split(":");
                int hours = ProtocolUtil.convert(alarm_time[0], int.class);
                int minutes = ProtocolUtil.convert(alarm_time[1], int.class);
                int alarm_ringTime = ProtocolUtil.convert(alarmClock.get("ringTime"), int.class);
                int alarm_ringType = ProtocolUtil.convert(alarmClock.get("ringType"), int.class);
                // Weekday bitmap: mon is bit 0 through sun in bit 6, so mon, wed and fri set gives
                // 1 + 4 + 16 = 21 (0x15).
                int week = ProtocolUtil.convert(alarmClock.get("mon"), int.class);
                week += ProtocolUtil.convert(alarmClock.get("tus"), int.class) << 1;
                week += ProtocolUtil.convert(alarmClock.get("wed"), int.class) << 2;
                week += ProtocolUtil.convert(alarmClock.get("thu"), int.class) << 3;
                week += ProtocolUtil.convert(alarmClock.get("fri"), int.class) << 4;
                week += ProtocolUtil.convert(alarmClock.get("sat"), int.class) << 5;
                week += ProtocolUtil.convert(alarmClock.get("sun"), int.class) << 6;

                // The index shares the first byte with the status in bit 7, so it must fit in
                // seven bits.
                cmdValue = new byte[]{
                        (byte) ((index | (alarm_status << 7)) & 0xFF),
                        (byte) (hours & 0xFF),
                        (byte) (minutes & 0xFF),
                        (byte) (week & 0xFF),
                        (byte) (alarm_ringTime & 0xFF),
                        (byte) (alarm_ringType & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("enableControl")) {
                cmdKey = 0x0F;
                Map<String, String> enableControl = (Map<String, String>) entry.getValue();
                long flag_value = ProtocolUtil.convert(enableControl.get("flagValue"), long.class);
                Object led = enableControl.get("led");
                Object beep = enableControl.get("beep");
                Object motor = enableControl.get("motor");
                Object gsmLoc = enableControl.get("gsmLoc");
                Object wifiLoc = enableControl.get("wifiLoc");
                Object sosSpeaker = enableControl.get("sosSpeaker");
                Object xSpeaker = enableControl.get("xSpeaker");
                Object bleLongConnect = enableControl.get("bleLongConnect");
                Object bleLoc = enableControl.get("bleLoc");
                Object sosCallNumberVoice = enableControl.get("sosCallNumberVoice");
                Object bleAdvAlways = enableControl.get("bleAdvAlways");
                Object gpsLoc = enableControl.get("gpsLoc");
                Object tcpFast = enableControl.get("tcpFast");
                Object beacon = enableControl.get("beacon");
                Object activity = enableControl.get("activity");
                Object step = enableControl.get("step");
                Object homeWifi = enableControl.get("homeWifi");
                Object dataSaver = enableControl.get("dataSaver");
                Object networkLoc = enableControl.get("networkLoc");
                Object powerControl = enableControl.get("powerControl");
                Object sosCannel = enableControl.get("sosCannel");
                Object longSMS = enableControl.get("longSMS");
                Object autoUpdate = enableControl.get("autoUpdate");
                Object agps = enableControl.get("agps");

                // Each flag is taken from the map when its key is present and otherwise from the
                // same bit position of flag_value, so a caller can send the whole word and
                // override single flags. Values are combined with +, so each must be 0 or 1, or it
                // carries into the neighbouring bit.
                int enable1 = (led != null) ? ProtocolUtil.convert(led, int.class) : ProtocolUtil.getbit(flag_value, 0, 1);
                enable1 = enable1 + (((beep != null) ? ProtocolUtil.convert(beep, int.class) : ProtocolUtil.getbit(flag_value, 1, 2)) << 1);
                enable1 = enable1 + (((motor != null) ? ProtocolUtil.convert(motor, int.class) : ProtocolUtil.getbit(flag_value, 2, 3)) << 2);
                enable1 = enable1 + (((gsmLoc != null) ? ProtocolUtil.convert(gsmLoc, int.class) : ProtocolUtil.getbit(flag_value, 3, 4)) << 3);
                enable1 = enable1 + (((wifiLoc != null) ? ProtocolUtil.convert(wifiLoc, int.class) : ProtocolUtil.getbit(flag_value, 4, 5)) << 4);
                enable1 = enable1 + (((sosSpeaker != null) ? ProtocolUtil.convert(sosSpeaker, int.class) : ProtocolUtil.getbit(flag_value, 5, 6)) << 5);
                enable1 = enable1 + (((xSpeaker != null) ? ProtocolUtil.convert(xSpeaker, int.class) : ProtocolUtil.getbit(flag_value, 6, 7)) << 6);
                enable1 = enable1 + (((bleLongConnect != null) ? ProtocolUtil.convert(bleLongConnect, int.class) : ProtocolUtil.getbit(flag_value, 7, 8)) << 7);

                // Byte two takes flag_value positions 8-12 into bits 0-4 and positions 14 and 15
                // into bits 6 and 7; bit 5 is never set.
                int enable2 = (bleLoc != null) ? ProtocolUtil.convert(bleLoc, int.class) : ProtocolUtil.getbit(flag_value, 8, 9);
                enable2 = enable2 + (((sosCallNumberVoice != null) ? ProtocolUtil.convert(sosCallNumberVoice, int.class) : ProtocolUtil.getbit(flag_value, 9, 10)) << 1);
                enable2 = enable2 + (((bleAdvAlways != null) ? ProtocolUtil.convert(bleAdvAlways, int.class) : ProtocolUtil.getbit(flag_value, 10, 11)) << 2);
                enable2 = enable2 + (((gpsLoc != null) ? ProtocolUtil.convert(gpsLoc, int.class) : ProtocolUtil.getbit(flag_value, 11, 12)) << 3);
                enable2 = enable2 + (((tcpFast != null) ? ProtocolUtil.convert(tcpFast, int.class) : ProtocolUtil.getbit(flag_value, 12, 13)) << 4);
                enable2 = enable2 + (((beacon != null) ? ProtocolUtil.convert(beacon, int.class) : ProtocolUtil.getbit(flag_value, 14, 15)) << 6);
                enable2 = enable2 + (((activity != null) ? ProtocolUtil.convert(activity, int.class) : ProtocolUtil.getbit(flag_value, 15, 16)) << 7);

                // Byte three takes flag_value positions 16-22 into bits 0-6.
                int enable3 = (step != null) ? ProtocolUtil.convert(step, int.class) : ProtocolUtil.getbit(flag_value, 16, 17);
                enable3 = enable3 + (((homeWifi != null) ? ProtocolUtil.convert(homeWifi, int.class) : ProtocolUtil.getbit(flag_value, 17, 18)) << 1);
                enable3 = enable3 + (((dataSaver != null) ? ProtocolUtil.convert(dataSaver, int.class) : ProtocolUtil.getbit(flag_value, 18, 19)) << 2);
                enable3 = enable3 + (((networkLoc != null) ? ProtocolUtil.convert(networkLoc, int.class) : ProtocolUtil.getbit(flag_value, 19, 20)) << 3);
                enable3 = enable3 + (((powerControl != null) ? ProtocolUtil.convert(powerControl, int.class) : ProtocolUtil.getbit(flag_value, 20, 21)) << 4);
                enable3 = enable3 + (((sosCannel != null) ? ProtocolUtil.convert(sosCannel, int.class) : ProtocolUtil.getbit(flag_value, 21, 22)) << 5);
                enable3 = enable3 + (((longSMS != null) ? ProtocolUtil.convert(longSMS, int.class) : ProtocolUtil.getbit(flag_value, 22, 23)) << 6);

                // Byte four carries only autoUpdate in bit 6 and agps in bit 7, taken from
                // flag_value positions 30 and 31.
                int enable4 = ((autoUpdate != null) ? ProtocolUtil.convert(autoUpdate, int.class) : ProtocolUtil.getbit(flag_value, 30, 31)) << 6;
                enable4 = enable4 + (((agps != null) ? ProtocolUtil.convert(agps, int.class) : ProtocolUtil.getbit(flag_value, 31, 32)) << 7);

                cmdValue = new byte[]{
                        (byte) (enable1 & 0xFF),
                        (byte) (enable2 & 0xFF),
                        (byte) (enable3 & 0xFF),
                        (byte) (enable4 & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("number")) {
                cmdKey = 0x30;
                Map<String, String> number = (Map<String, String>) entry.getValue();
                String index = entry.getKey().replaceAll("[a-zA-Z]", "");
                byte[] numberValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(number.get("number"), String.class));
                // Flag byte: index in bits 0-3, then noCard bit 4, call bit 5, sms bit 6 and
                // enable bit 7. Example: "number2" with enable and sms set gives 2 + 128 + 64 =
                // 194 (0xC2). The ASCII number follows with no length byte.
                int flag = ProtocolUtil.convert(index, int.class) & 0x0f;
                flag=flag+(ProtocolUtil.convert(number.get("enable"), int.class) << 7);
                flag=flag+(ProtocolUtil.convert(number.get("sms"), int.class) << 6);
                flag=flag+(ProtocolUtil.convert(number.get("call"), int.class) << 5);
                flag=flag+(ProtocolUtil.convert(number.get("noCard"), int.class) << 4);
                cmdValue = new byte[]{
                        (byte) (flag & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, numberValue);

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("numberNamePhoto")) {
                cmdKey = 0x34;
                Map<String, String> number = (Map<String, String>) entry.getValue();
                String index = entry.getKey().replaceAll("[a-zA-Z]", "");
                byte[] numberValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(number.get("number"), String.class));
                byte[] nameValue = BytesHexStrUtil.string2Bytes(ProtocolUtil.convert(number.get("name"), String.class), "utf-8");
                byte[] photoValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(number.get("headURL"), String.class));
                int flag = ProtocolUtil.convert(index, int.class) & 0x0f;
                flag = flag + (ProtocolUtil.convert(number.get("enable"), int.class) << 7);
                flag = flag + (ProtocolUtil.convert(number.get("sms"), int.class) << 6);
                flag = flag + (ProtocolUtil.convert(number.get("call"), int.class) << 5);
                flag = flag + (ProtocolUtil.convert(number.get("noCard"), int.class) << 4);
                // Each of number, name and photo URL is preceded by its own length byte, masked to
                // eight bits.
                cmdValue = new byte[]{
                        (byte) (flag & 0xFF),
                        (byte) (numberValue.length & 0xFF),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, numberValue);
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (nameValue.length & 0xFF));
                cmdValue = ArrayUtils.addAll(cmdValue, nameValue);
                cmdValue = ArrayUtils.addAll(cmdValue, (byte) (photoValue.length & 0xFF));
                cmdValue = ArrayUtils.addAll(cmdValue, photoValue);

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("personalInfo")) {
                cmdKey = 0x35;
                Map<String, String> personalInfo = (Map<String, String>) entry.getValue();
                int height = ProtocolUtil.convert(personalInfo.get("height"), int.class);
                int weight = ProtocolUtil.convert(personalInfo.get("weight"), int.class);
                int sex = ProtocolUtil.convert(personalInfo.get("sex"), int.class);
                int bloodType = ProtocolUtil.convert(personalInfo.get("bloodType"), int.class);
                String birthday = ProtocolUtil.convert(personalInfo.get("birthday"), String.class);
                // The birthday uses the same dash-to-slash conversion as dateTime before parsing.
                byte[] birthdayByte = ProtocolUtil.dateTime2Bytes(new Date(birthday.replace("-", "/")));
                String name = ProtocolUtil.convert(personalInfo.get("name"), String.class);
                byte[] nameByte = BytesHexStrUtil.string2Bytes(name, "utf-8");
                String url = ProtocolUtil.convert(personalInfo.get("url"), String.class);
                byte[] urlByte = BytesHexStrUtil.string2Bytes(url, "utf-8");
                String headURL = ProtocolUtil.convert(personalInfo.get("headURL"), String.class);
                byte[] headURLByte = BytesHexStrUtil.string2Bytes(headURL, "utf-8");
                // Three length bytes for name, url and headURL come first, followed by height,
                // weight, and a byte with sex in bits 6-7 and blood type in bits 0-5. Then come
                // the birthday bytes and the three UTF-8 strings in the same order as their
                // lengths.
                cmdValue = new byte[]{
                        (byte) (nameByte.length & 0xFF),
                        (byte) (urlByte.length & 0xFF),
                        (byte) (headURLByte.length & 0xFF),
                        (byte) (height & 0xFF),
                        (byte) (weight & 0xFF),
                        (byte) ((sex << 6) | (bloodType & 0x3F))
                };
                cmdValue = ArrayUtils.addAll(cmdValue, birthdayByte);
                cmdValue = ArrayUtils.addAll(cmdValue, nameByte);
                cmdValue = ArrayUtils.addAll(cmdValue, urlByte);
                cmdValue = ArrayUtils.addAll(cmdValue, headURLByte);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("watch")) {
                cmdKey = 0x36;
                Map<String, String> watchSettings = (Map<String, String>) entry.getValue();
                int watch_faceId = ProtocolUtil.convert(watchSettings.get("faceId"), int.class);
                int watch_autoTime = ProtocolUtil.convert(watchSettings.get("autoTime"), int.class);
                // Status bits used are 0, 1, 3, 8 and 9; menu bits are 1 to 5, so menu bit 0 stays
                // clear.
                int watch_status = ProtocolUtil.convert(watchSettings.get("status0"), int.class);
                watch_status = watch_status + (ProtocolUtil.convert(watchSettings.get("status1"), int.class) << 1);
                watch_status = watch_status + (ProtocolUtil.convert(watchSettings.get("status3"), int.class) << 3);
                watch_status = watch_status + (ProtocolUtil.convert(watchSettings.get("status8"), int.class) << 8);
                watch_status = watch_status + (ProtocolUtil.convert(watchSettings.get("status9"), int.class) << 9);

                int watch_menu = ProtocolUtil.convert(watchSettings.get("menu1"), int.class) << 1;
                watch_menu = watch_menu + (ProtocolUtil.convert(watchSettings.get("menu2"), int.class) << 2);
                watch_menu = watch_menu + (ProtocolUtil.convert(watchSettings.get("menu3"), int.class) << 3);
                watch_menu = watch_menu + (ProtocolUtil.convert(watchSettings.get("menu4"), int.class) << 4);
                watch_menu = watch_menu + (ProtocolUtil.convert(watchSettings.get("menu5"), int.class) << 5);

                // Layout: faceId (1 byte), then status, menu and autoTime, each requested as 4
                // bytes.
                cmdValue = new byte[]{
                        (byte) (watch_faceId & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_status, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_menu, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_autoTime, 4));

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("overSpeedAlert")) {
                cmdKey = 0x54;
                Map<String, String> overSpeedAlert = (Map<String, String>) entry.getValue();
                int overSpeed_status = ProtocolUtil.convert(overSpeedAlert.get("status"), int.class);
                int overSpeed_speed = ProtocolUtil.convert(overSpeedAlert.get("speed"), int.class);
                // Speed is written low byte first, with the status OR'd into bit 7 of the high
                // byte, so the speed must stay below 32768.
                cmdValue = new byte[]{
                        (byte) (overSpeed_speed & 0xFF),
                        (byte) (((overSpeed_speed >> 8) & 0xFF) | (overSpeed_status << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("tiltAlert")) {
                cmdKey = 0x55;
                Map<String, String> tiltAlert = (Map<String, String>) entry.getValue();
                int tiltStatus = ProtocolUtil.convert(tiltAlert.get("status"), int.class);
                int tiltDial = ProtocolUtil.convert(tiltAlert.get("dial"), int.class);
                int tiltAngle = ProtocolUtil.convert(tiltAlert.get("angle"), int.class);
                int tiltTime = ProtocolUtil.convert(tiltAlert.get("time"), int.class);

                // The time takes two bytes, low byte first, then the angle. The last byte holds
                // dial in bit 6 and status in bit 7.
                cmdValue = new byte[]{
                        (byte) (tiltTime & 0xFF),
                        (byte) ((tiltTime >> 8) & 0xFF),
                        (byte) (tiltAngle & 0xFF),
                        (byte) ((tiltDial << 6) | (tiltStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("motionAlert")) {
                cmdKey = 0x52;
                Map<String, String> motionAlert = (Map<String, String>) entry.getValue();
                int motionStatus = ProtocolUtil.convert(motionAlert.get("status"), int.class);
                int motionDial = ProtocolUtil.convert(motionAlert.get("dial"), int.class);
                int staticTime = ProtocolUtil.convert(motionAlert.get("staticTime"), int.class);
                int moveTime = ProtocolUtil.convert(motionAlert.get("moveTime"), int.class);

                // moveTime keeps only 14 bits (up to 16383), so its high six bits share the last
                // byte with dial in bit 6 and status in bit 7.
                cmdValue = new byte[]{
                        (byte) (staticTime & 0xFF),
                        (byte) ((staticTime >> 8) & 0xFF),
                        (byte) (moveTime & 0xFF),
                        (byte) (((moveTime >> 8) & 0x3F) | (motionDial << 6) | (motionStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("noMotionAlert")) {
                cmdKey = 0x53;
                Map<String, String> noMotionAlert = (Map<String, String>) entry.getValue();
                int noMotionStatus = ProtocolUtil.convert(noMotionAlert.get("status"), int.class);
                int noMotionDial = ProtocolUtil.convert(noMotionAlert.get("dial"), int.class);
                int noMotionTime = ProtocolUtil.convert(noMotionAlert.get("time"), int.class);

                // The time keeps 30 bits across four bytes, low byte first; the top two bits of
                // the last byte hold dial and status.
                cmdValue = new byte[]{
                        (byte) (noMotionTime & 0xFF),
                        (byte) ((noMotionTime >> 8) & 0xFF),
                        (byte) ((noMotionTime >> 16) & 0xFF),
                        (byte) (((noMotionTime >> 24) & 0x3F) | (noMotionDial << 6) | (noMotionStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("fallDownAlert")) {
                cmdKey = 0x56;
                Map<String, String> fallDownAlert = (Map<String, String>) entry.getValue();
                int fallDownStatus = ProtocolUtil.convert(fallDownAlert.get("status"), int.class);
                int fallDownDial = ProtocolUtil.convert(fallDownAlert.get("dial"), int.class);
                int fallDownLevel = ProtocolUtil.convert(fallDownAlert.get("level"), int.class);

                // Level occupies the low four bits, dial bit 6 and status bit 7; bits 4 and 5 stay
                // zero.
                cmdValue = new byte[]{
                        (byte) ((fallDownLevel & 0x0F) | (fallDownDial << 6) | (fallDownStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("notificationAlert")) {
                cmdKey = 0x58;
                Map<String, String> notificationAlert = (Map<String, String>) entry.getValue();
                int notification_Status = ProtocolUtil.convert(notificationAlert.get("status"), int.class);
                int notification_customerID = ProtocolUtil.convert(notificationAlert.get("customerID"), int.class);
                int notification_centreID = ProtocolUtil.convert(notificationAlert.get("centreID"), int.class);
                byte[] notification_url = BytesHexStrUtil.string2Bytes(ProtocolUtil.convert(notificationAlert.get("url"), String.class), "utf-8");

                // The status sits alone in bit 7 of the first byte. The URL has no length byte and
                // runs to the end of the value.
                cmdValue = new byte[]{
                        (byte) (notification_Status << 7)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(notification_customerID, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(notification_centreID, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, notification_url);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("powerLowAlert")) {
                cmdKey = 0x50;
                Map<String, String> powerAlert = (Map<String, String>) entry.getValue();
                int power_ON = ProtocolUtil.convert(powerAlert.get("powerON"), int.class);
                int power_OFF = ProtocolUtil.convert(powerAlert.get("powerOFF"), int.class);
                int powerLowStatus = ProtocolUtil.convert(powerAlert.get("status"), int.class);
                int powerLow = ProtocolUtil.convert(powerAlert.get("power"), int.class);
                int voiceStatus = ProtocolUtil.convert(powerAlert.get("voiceStatus"), int.class);
                int voiceLow = ProtocolUtil.convert(powerAlert.get("voice"), int.class);

                // The third byte is always zero. The last byte packs voiceStatus, status, powerON
                // and powerOFF into bits 4 to 7.
                cmdValue = new byte[]{
                        (byte) (powerLow & 0xFF),
                        (byte) (voiceLow & 0xFF),
                        (byte) 0x00,
                        (byte) ((voiceStatus << 4) | (powerLowStatus << 5) | (power_ON << 6) | (power_OFF << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("bleLoc")) {
                cmdKey = 0x15;
                Map<String, String> bleLoc = (Map<String, String>) entry.getValue();
                byte[] ble_lat = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(bleLoc.get("lat"), double.class));
                byte[] ble_lng = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(bleLoc.get("lng"), double.class));
                // Latitude then longitude, followed by the ASCII description, which runs to the
                // end of the value.
                cmdValue = ArrayUtils.addAll(ble_lat, ble_lng);
                String describe = ProtocolUtil.convert(bleLoc.get("describe"), String.class);
                byte[] ble_describe = BytesHexStrUtil.string2BytesByASCII(describe);
                cmdValue = ArrayUtils.addAll(cmdValue, ble_describe);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("bleWhiteList")) {
                cmdKey = 0x16;
                Map<String, String> bleWhiteList = (Map<String, String>) entry.getValue();
                int bwl_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int flag = ProtocolUtil.convert(bleWhiteList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(bleWhiteList.get("mac"), String.class);
                byte[] bwl_mac = ProtocolUtil.mac2Bytes(mac, false);

                // Enable is in bit 7 and the index in the low seven bits, followed by the MAC
                // bytes.
                cmdValue = new byte[]{
                        (byte) ((flag << 7) | (bwl_index & 0x7F))
                };
                cmdValue = ArrayUtils.addAll(cmdValue, bwl_mac);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smsgpsurl")) {
                cmdKey = 0x17;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smswifiurl")) {
                cmdKey = 0x18;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("music")) {
                cmdKey = 0x19;
                Map<String, String> music = (Map<String, String>) entry.getValue();
                long flag_value = ProtocolUtil.convert(music.get("flag_value"), long.class);
                Object beep = music.get("beep");
                // flag_value is consulted only for the beep bit; every other music flag must be
                // present in the map.
                int flag1 = (beep != null) ? ProtocolUtil.convert(beep, int.class) : ProtocolUtil.getbit(flag_value, 0, 1);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("bit1"), int.class) << 1);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("alertCharging"), int.class) << 2);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("alertBatteryLow"), int.class) << 3);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("callingcontact1"), int.class) << 4);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("callingcontact2"), int.class) << 5);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("callingcontact3"), int.class) << 6);
                flag1 = flag1 + (ProtocolUtil.convert(music.get("callingcontact4"), int.class) << 7);

                int flag2 = ProtocolUtil.convert(music.get("callingcontact5"), int.class);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("alertFallDowncannel"), int.class) << 1);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("alertSOS"), int.class) << 2);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("stopSOS"), int.class) << 3);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("alertStatic"), int.class) << 4);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("alertMotion"), int.class) << 5);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("bit14"), int.class) << 6);
                flag2 = flag2 + (ProtocolUtil.convert(music.get("reminder"), int.class) << 7);

                // Byte three leaves bit 4 unset; byte four fills only bits 0-6.
                int flag3 = ProtocolUtil.convert(music.get("findme"), int.class);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("callingcontact6"), int.class) << 1);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("alertCancel"), int.class) << 2);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("timeReport"), int.class) << 3);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("callFailed"), int.class) << 5);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("callDisconnected"), int.class) << 6);
                flag3 = flag3 + (ProtocolUtil.convert(music.get("callHangup"), int.class) << 7);

                int flag4 = ProtocolUtil.convert(music.get("callingcontact7"), int.class);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("callingcontact8"), int.class) << 1);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("callingcontact9"), int.class) << 2);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("callingcontact10"), int.class) << 3);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("alertFinish"), int.class) << 4);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("bleConnected"), int.class) << 5);
                flag4 = flag4 + (ProtocolUtil.convert(music.get("setBaseLocationSuccess"), int.class) << 6);
                cmdValue = new byte[]{
                        (byte) (flag1 & 0xFF),
                        (byte) (flag2 & 0xFF),
                        (byte) (flag3 & 0xFF),
                        (byte) (flag4 & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("sosButton")) {
                cmdKey = 0x20;
                Map<String, String> sosButton = (Map<String, String>) entry.getValue();
                int sosButtonStatus = ProtocolUtil.convert(sosButton.get("status"), int.class);
                int sosButtonMode = ProtocolUtil.convert(sosButton.get("mode"), int.class);
                int sosButtonTask = ProtocolUtil.convert(sosButton.get("task"), int.class);
                int sosButtonTime = ProtocolUtil.convert(sosButton.get("time"), int.class);
                int sosButtonFeedBack = ProtocolUtil.convert(sosButton.get("feedBack"), int.class);
                // Packed 16-bit layout: feedBack in bits 0-1, time in bits 2-8, task in bits 9-12,
                // mode in bits 13-14, status in bit 15. Each field must fit its width or it spills
                // into the next. Example: status 1, task 1, time 3, feedBack 1 gives 0x820D, sent
                // low byte first as 0D 82.
                int sosButtonData = sosButtonFeedBack | (sosButtonTime << 2) | (sosButtonTask << 9) | (sosButtonMode << 13) | (sosButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (sosButtonData & 0xFF),
                        (byte) ((sosButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("call1Button")) {
                cmdKey = 0x21;
                Map<String, String> call1Button = (Map<String, String>) entry.getValue();
                int call1ButtonStatus = ProtocolUtil.convert(call1Button.get("status"), int.class);
                int call1ButtonMode = ProtocolUtil.convert(call1Button.get("mode"), int.class);
                int call1ButtonTask = ProtocolUtil.convert(call1Button.get("task"), int.class);
                int call1ButtonTime = ProtocolUtil.convert(call1Button.get("time"), int.class);
                int call1ButtonFeedBack = ProtocolUtil.convert(call1Button.get("feedBack"), int.class);
                // Same 16-bit layout as the sosButton branch: feedBack bits 0-1, time 2-8, task
                // 9-12, mode 13-14, status 15.
                int call1ButtonData = call1ButtonFeedBack | (call1ButtonTime << 2) | (call1ButtonTask << 9) | (call1ButtonMode << 13) | (call1ButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (call1ButtonData & 0xFF),
                        (byte) ((call1ButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("call2Button")) {
                cmdKey = 0x22;
                Map<String, String> call2Button = (Map<String, String>) entry.getValue();
                int call2ButtonStatus = ProtocolUtil.convert(call2Button.get("status"), int.class);
                int call2ButtonMode = ProtocolUtil.convert(call2Button.get("mode"), int.class);
                int call2ButtonTask = ProtocolUtil.convert(call2Button.get("task"), int.class);
                int call2ButtonTime = ProtocolUtil.convert(call2Button.get("time"), int.class);
                int call2ButtonFeedBack = ProtocolUtil.convert(call2Button.get("feedBack"), int.class);
                // Same 16-bit layout as the sosButton branch: feedBack bits 0-1, time 2-8, task
                // 9-12, mode 13-14, status 15.
                int call2ButtonData = call2ButtonFeedBack | (call2ButtonTime << 2) | (call2ButtonTask << 9) | (call2ButtonMode << 13) | (call2ButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (call2ButtonData & 0xFF),
                        (byte) ((call2ButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smsOption")) {
                cmdKey = 0x31;
                Map<String, String> smsOption = (Map<String, String>) entry.getValue();
                int smsStatus = ProtocolUtil.convert(smsOption.get("status"), int.class);
                byte[] smsPrefix = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(smsOption.get("prefix"), String.class));

                // The status goes in bit 7; the ASCII prefix follows with no length byte.
                cmdValue = new byte[]{
                        (byte) ((smsStatus << 7) & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, smsPrefix);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("sosOption")) {
                cmdKey = 0x32;
                Map<String, String> sosOption = (Map<String, String>) entry.getValue();
                int holdTime = ProtocolUtil.convert(sosOption.get("holdTime"), int.class);
                int ringsTime = ProtocolUtil.convert(sosOption.get("ringsTime"), int.class);
                int loops = ProtocolUtil.convert(sosOption.get("loops"), int.class);
                // The hold time takes two bytes, low byte first, followed by ringsTime and loops
                // as one byte each.
                cmdValue = new byte[]{
                        (byte) (holdTime & 0xFF),
                        (byte) ((holdTime >> 8) & 0xFF),
                        (byte) (ringsTime & 0xFF),
                        (byte) (loops & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("phoneOption")) {
                cmdKey = 0x33;
                Map<String, String> phoneOption = (Map<String, String>) entry.getValue();
                long flag_value = ProtocolUtil.convert(phoneOption.get("flag_value"), long.class);
                // Rings come from flag_value bits 0-7 when absent but are cut to seven bits, since
                // s1 takes bit 7 of the same byte. s2 to s5 fill bits 0-3 of the second byte and
                // s6 bit 6. Two zero bytes pad the value to four bytes.
                int rings = (phoneOption.get("rings") != null) ? ProtocolUtil.convert(phoneOption.get("rings"), int.class) : ProtocolUtil.getbit(flag_value, 0, 8);
                int phone1 = (phoneOption.get("s1") != null) ? ProtocolUtil.convert(phoneOption.get("s1"), int.class) : ProtocolUtil.getbit(flag_value, 8, 9);
                int phone2 = (phoneOption.get("s2") != null) ? ProtocolUtil.convert(phoneOption.get("s2"), int.class) : ProtocolUtil.getbit(flag_value, 9, 10);
                int phone3 = (phoneOption.get("s3") != null) ? ProtocolUtil.convert(phoneOption.get("s3"), int.class) : ProtocolUtil.getbit(flag_value, 10, 11);
                int phone4 = (phoneOption.get("s4") != null) ? ProtocolUtil.convert(phoneOption.get("s4"), int.class) : ProtocolUtil.getbit(flag_value, 11, 12);
                int phone5 = (phoneOption.get("s5") != null) ? ProtocolUtil.convert(phoneOption.get("s5"), int.class) : ProtocolUtil.getbit(flag_value, 12, 13);
                int phone6 = (phoneOption.get("s6") != null) ? ProtocolUtil.convert(phoneOption.get("s6"), int.class) : ProtocolUtil.getbit(flag_value, 14, 15);
                cmdValue = new byte[]{
                        (byte) ((rings & 0x7F) | (phone1 << 7)),
                        (byte) (phone2 | (phone3 << 1) | (phone4 << 2) | (phone5 << 3) | (phone6 << 6)),
                        0x00,
                        0x00
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apn")) {
                cmdKey = 0x40;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apnUserName")) {
                cmdKey = 0x41;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apnPassword")) {
                cmdKey = 0x42;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("sever")) {
                cmdKey = 0x43;
                Map<String, String> sever = (Map<String, String>) entry.getValue();
                int severStatus = ProtocolUtil.convert(sever.get("status"), int.class);
                byte[] severIP = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(sever.get("ip"), String.class));
                int severType = ProtocolUtil.convert(sever.get("type"), int.class);
                int severPort = ProtocolUtil.convert(sever.get("port"), int.class);
                // First byte: status in bit 7 and type in bit 0. The port follows as two bytes,
                // low byte first. The ASCII address runs to the end of the value.
                cmdValue = new byte[]{
                        (byte) ((severStatus << 7) | (severType & 0x1)),
                        (byte) (severPort & 0xFF),
                        (byte) ((severPort >> 8) & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, severIP);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("geoAlert")) {
                cmdKey = 0x51;
                Map<String, Object> geoAlert = (Map<String, Object>) entry.getValue();
                int geoIndex = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int geoStatus = ProtocolUtil.convert(geoAlert.get("status"), int.class);
                int geoDirection = ProtocolUtil.convert(geoAlert.get("direction"), int.class);
                int geoType = ProtocolUtil.convert(geoAlert.get("type"), int.class);
                int geoRadius = ProtocolUtil.convert(geoAlert.get("radius"), int.class);
                List<Map<String, Object>> geoLatlng = (List<Map<String, Object>>) geoAlert.get("latlng");
                // A geofence with no points adds no command at all; the entry is skipped.
                if (geoLatlng == null || geoLatlng.size() == 0) {
                    continue;
                }
                int geoPoints = geoLatlng.size();
                // Byte 0 packs the index into the low nibble and the point count into the high
                // nibble, so the count must be 1 to 15: sixteen points would encode as 0. Byte 1
                // holds status, direction and type in bits 0-2, followed by the radius as two
                // bytes, low byte first.
                cmdValue = new byte[]{
                        (byte) ((geoIndex & 0x0F) | ((geoPoints << 4) & 0xF0)),
                        (byte) ((geoStatus & 0x01) | ((geoDirection & 0x01) << 1) | ((geoType & 0x01) << 2)),
                        (byte) (geoRadius & 0xFF),
                        (byte) ((geoRadius >> 8) & 0xFF),
                };
                // Each point adds its latitude then its longitude, in list order, with no
                // separator.
                for (Map<String, Object> latlng : geoLatlng) {
                    byte[] latByte = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(latlng.get("lat"), double.class));
                    byte[] lngByte = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(latlng.get("lng"), double.class));
                    cmdValue = ArrayUtils.addAll(cmdValue, latByte);
                    cmdValue = ArrayUtils.addAll(cmdValue, lngByte);
                }
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("wifiWhiteList")) {
                cmdKey = 0x62;
                Map<String, String> wifiWhiteList = (Map<String, String>) entry.getValue();
                int wifiWhite_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int wifiWhite_enable = ProtocolUtil.convert(wifiWhiteList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(wifiWhiteList.get("mac"), String.class);
                double lat = ProtocolUtil.convert(wifiWhiteList.get("lat"), double.class);
                double lng = ProtocolUtil.convert(wifiWhiteList.get("lng"), double.class);
                String describe = ProtocolUtil.convert(wifiWhiteList.get("describe"), String.class);

                // The enable and index byte is followed by the MAC, latitude and longitude. The
                // description is appended only when present, with no length byte.
                cmdValue = new byte[]{
                        (byte) ((wifiWhite_enable << 7) | (wifiWhite_index & 0x7F)),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.mac2Bytes(mac, false));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lat));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lng));
                if (describe != null) {
                    cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));
                }
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("nightMode")) {
                cmdKey = 0x63;
                Map<String, String> nightMode = (Map<String, String>) entry.getValue();
                int nightModeStatus = ProtocolUtil.convert(nightMode.get("status"), int.class);
                String fromStr = ProtocolUtil.convert(nightMode.get("from"), String.class);
                fromStr = (fromStr.trim().length() > 0) ? fromStr : "00:00";
                String[] from = fromStr.split(":");
                int from1 = ProtocolUtil.convert(from[0], int.class);
                int from2 = ProtocolUtil.convert(from[1], int.class);
                String toStr = ProtocolUtil.convert(nightMode.get("to"), String.class);
                toStr = (toStr.trim().length() > 0) ? toStr : "00:00";
                String[] to = toStr.split(":");
                int to1 = ProtocolUtil.convert(to[0], int.class);
                int to2 = ProtocolUtil.convert(to[1], int.class);

                cmdValue = new byte[]{
                        (byte) (nightModeStatus << 7),
                        (byte) (from1 & 0xFF),
                        (byte) (from2 & 0xFF),
                        (byte) (to1 & 0xFF),
                        (byte) (to2 & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("MobileNetwork")) {
                cmdKey = 0x64;
                Map<String, String> nightMode = (Map<String, String>) entry.getValue();
                int strength = ProtocolUtil.convert(nightMode.get("strength"), int.class);
                long band = ProtocolUtil.convert(nightMode.get("band"), long.class);
                String name = ProtocolUtil.convert(nightMode.get("name"), String.class);

                // The strength byte is followed by the band, requested as 4 bytes, and the UTF-8
                // name up to the end of the value.
                cmdValue = new byte[]{
                        (byte) (strength & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(band, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(name, "Utf-8"));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("beaconList")) {
                cmdKey = 0x73;
                Map<String, String> beaconList = (Map<String, String>) entry.getValue();
                int beacon_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int beacon_enable = ProtocolUtil.convert(beaconList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(beaconList.get("mac"), String.class);
                double lat = ProtocolUtil.convert(beaconList.get("lat"), double.class);
                double lng = ProtocolUtil.convert(beaconList.get("lng"), double.class);
                String describe = ProtocolUtil.convert(beaconList.get("describe"), String.class);

                // Same layout as a wifiWhiteList entry, except that the description is always
                // appended.
                cmdValue = new byte[]{
                        (byte) ((beacon_enable << 7) | (beacon_index & 0x7F)),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.mac2Bytes(mac, false));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lat));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lng));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            }

        }
        return cmd_bodyData;
    }
}
