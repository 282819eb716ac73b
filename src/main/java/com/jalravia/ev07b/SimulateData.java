/*
 * Builds sample payloads for a device command protocol. formatDataTemplate takes a command type
 * and a key and compares the type against the CMD_CONST type constants, then the key against that
 * type's key constants. It returns a new HashMap filled with fixed sample values under names
 * chosen by the matched key, using nested maps for records and single-entry lists where a payload
 * carries several records. The public string arrays hold "0xNN Name" labels for the command types
 * and for the keys of each type, and the method does not read them. Calls share no state: each one
 * makes its own map, formatter and timestamp.
 */
package com.jalravia.ev07b;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static members, so no instance is ever needed to build a template or read a label
 * list.
 */
public class SimulateData {
    // 命令类型
    public static String[] types = {"0x01 LocationData", "0x02 Configuration", "0x03 Services", "0x7E Firmware Update",
            "0x7F Response"};

    /**
     * Sixteen labels for the keys under command type 0x01, listed in ascending code order from
     * 0x01 to 0x40.
     */
    public static String[] keys_data = {"0x01 Device ID", "0x02 Alarm Code", "0x12 Single locating", "0x13 Continue locating",
            "0x20 GPS location", "0x21 GSM location", "0x22 Wi-Fi location", "0x23 BLE location",
            "0x24 General data", "0x25 Call Records", "0x26 BLE location2(EV04)", "0x27 Smart location (EV04)",
            "0x28 Beacon location", "0x30 G-sensor data", "0x31 Activity", "0x40 Heart rate data"};

    /**
     * Fifty-two labels for configuration keys. They run in ascending code order except "0x1C
     * PromptVolume", which sits straight after 0x12. So keys_config[18] is 0x1C and
     * keys_config[19] is 0x13, and a label has to be found by its prefix, not by arithmetic on the
     * index.
     */
    public static String[] keys_config = {"0x01 Module Number", "0x02 Firmware Version", "0x03 IMEI", "0x04 ICCID",
            "0x05 MAC", "0x06 Date Time", "0x07 Run Time", "0x08 Firmware Info", "0x09 Mileage", "0x0A WorkMode",
            "0x0B AlarmClock", "0x0C NoDisturb", "0x0D Password", "0x0E TimeZone", "0x0F EnableControl",
            "0x10 RingtoneVolume", "0x11 MicVolume", "0x12 SpeakerVolume", "0x1C PromptVolume", "0x13 DeviceName",
            "0x14 Battery", "0x15 BleLoc", "0x16 BleWhiteList", "0x17 SMSGPSURL", "0x18 SMSWIFIURL", "0x19 Music",
            "0x1A FWVersion", "0x1B GSMModule", "0x20 SOSButton", "0x21 Call1Button", "0x22 Call2Button", "0x30 Number",
            "0x31 SMSOption", "0x32 SOSOption", "0x33 PhoneOption", "0x34 NumberNamePhoto", "0x40 APN",
            "0x41 ApnUserName", "0x42 ApnPassword", "0x43 SeverIPPort", "0x44 TimeInterval", "0x45 ContinueLocate",
            "0x46 HeartRateInterval", "0x50 AlertPowerLow", "0x51 AlertGEO", "0x52 AlertMotion", "0x53 AlertNoMotion",
            "0x54 AlertOverSpeed", "0x55 AlertTilt", "0x56 AlertFallDown", "0x62 WifiWhiteList", "0x63 NightMode"};

    /**
     * Eight labels for the keys under command type 0x03, from 0x01 Device ID to 0x24 General Data.
     */
    public static String[] keys_service = {"0x01 Device ID", "0x10 Heart beat", "0x11 addresses", "0x12 Get timestamp",
            "0x13 Weather request", "0x21 GSM towers", "0x22 WIFI towers", "0x24 General Data"};

    /**
     * Five labels for the keys under command type 0x7E. The codes jump from 0x13 to 0x15.
     */
    public static String[] keys_update = {"0x10 Initial Data", "0x11 Firmware Data", "0x12 Validate", "0x13 Update State",
            "0x15 Pack Size"};

    /**
     * Eighteen result-code labels. The comma after the last element is allowed in a Java array
     * initializer and adds no element.
     */
    public static String[] keys_response = {"0x00 Success", "0x11 Version Error", "0x12 Encrypt Error", "0x13 Length Error",
            "0x14 CRC Error", "0x15 Command Error", "0x16 Key Error", "0x17 Key Length Error", "0x21 Data Format Error",
            "0x22 Data Size Error", "0x23 State Error", "0x24 Parameter Error", "0x25 No Memory Error",
            "0x26 Functiont Not Suported", "0x27 GPS not Location", "0x28 Address Error", "0x30 ServiceFeeError",
            "0xF0 LowBattery",};

    /**
     * 按命令和关键字生成模拟数据模板
     *
     * @param command 命令
     * @param key     关键字
     * @return 数据模板
     */
    public static Map<String, Object> formatDataTemplate(int command, int key) {
        // Writes both ints in decimal to standard output on every call, so a key of 0x20 shows as
        // "key=32".
        System.out.println("command=" + command + " key=" + key);
        // A new map is made on every call and goes straight to the caller, so changing it cannot
        // affect later calls. It comes back empty when the command or key matches no branch, or
        // when the matching branch puts nothing.
        Map<String, Object> data = new HashMap<>();
        // Formatted once per call, so every dateTime, complierDateTime and birthday value in one
        // result holds the same string. The pattern gives a 19-character text with a four-digit
        // year and a 24-hour clock, in the JVM default time zone. A new SimpleDateFormat is
        // created on each call, so no formatter instance is shared between calls.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // 0x01 LocationData
        if (command == CMD_CONST.CMD_Type_Data) {
            // 0x01 Device ID
            if (key == CMD_CONST.CMD_Data_IMEI) {
                // Stored as a String under the lower-case key "imei", the same key the 0x03 Device
                // ID branch uses. The configuration IMEI branch uses the upper-case key "IMEI"
                // instead.
                data.put("imei", "123456789012345");
            }
            // 0x02 Alarm Code
            else if (key == CMD_CONST.CMD_Data_AlarmCode) {
                // Two levels: the outer map holds dateTime and statusCode, and statusCode maps
                // twenty flag names to the Integer 0.
                Map<String, Object> alarmCode = new HashMap<String, Object>();
                alarmCode.put("dateTime", now);
                Map<String, Object> data_alarmCode = new HashMap<String, Object>();
                data_alarmCode.put("batteryLow", 0);
                data_alarmCode.put("overSpeed", 0);
                data_alarmCode.put("fallDown", 0);
                data_alarmCode.put("tilt", 0);
                data_alarmCode.put("geo1", 0);
                data_alarmCode.put("geo2", 0);
                data_alarmCode.put("geo3", 0);
                data_alarmCode.put("geo4", 0);
                data_alarmCode.put("powerOff", 0);
                data_alarmCode.put("powerOn", 0);
                data_alarmCode.put("motion", 0);
                data_alarmCode.put("noMotion", 0);
                data_alarmCode.put("sosKey", 0);
                data_alarmCode.put("side1key", 0);
                data_alarmCode.put("side2key", 0);
                data_alarmCode.put("batteryCharging", 0);
                data_alarmCode.put("batteryNoCharging", 0);
                data_alarmCode.put("alarmEnd", 0);

                data_alarmCode.put("homeFenceOut", 0);
                data_alarmCode.put("homeFenceIn", 0);
                alarmCode.put("statusCode", data_alarmCode);
                data.put("alarm", alarmCode);
            }
            // 0x12 Single locating
            else if (key == CMD_CONST.CMD_Data_SingleLocating) {
                // The value is the matched key itself, so the entry holds the same int that
                // selected this branch. The continueLocating branch below does the same.
                data.put("singleLocating", key);
            }
            // 0x13 Continue locating
            else if (key == CMD_CONST.CMD_Data_ContinueLocating) {
                data.put("continueLocating", key);
            }
            // 0x20 GPS location
            else if (key == CMD_CONST.CMD_Data_GPS) {
                // lat and lng are boxed as Double (0.0), and the other six fields are boxed as
                // Integer. A reader that casts must expect Integer for speed, direction, altitude,
                // precision, mileage and satellites.
                Map<String, Object> data_gps = new HashMap<String, Object>();
                data_gps.put("lat", 0.0);
                data_gps.put("lng", 0.0);
                data_gps.put("speed", 45);
                data_gps.put("direction", 175);
                data_gps.put("altitude", 7817);
                data_gps.put("precision", 88);
                data_gps.put("mileage", 2669);
                data_gps.put("satellites", 11);
                data.put("data_gps", data_gps);
            }
            // 0x21 GSM location
            else if (key == CMD_CONST.CMD_Data_GSM) {
                // mcc and mnc sit once on the outer map, beside the list, as mapGSM2Byte reads
                // them.
                Map<String, Object> gsm = new HashMap<String, Object>();
                // The list holds one tower map. More towers are modelled by adding further maps
                // with the same cellId, lac and signal keys.
                List<Object> list = new ArrayList<Object>();
                Map<String, Object> data_gsm = new HashMap<String, Object>();
                gsm.put("mcc", 724);
                gsm.put("mnc", 10);
                data_gsm.put("cellId", 15693);
                data_gsm.put("lac", 7511);
                data_gsm.put("signal", 26);
                list.add(data_gsm);
                gsm.put("gsmList", list);
                data.put("data_gsm", gsm);
            }
            // 0x22 Wi-Fi location
            else if (key == CMD_CONST.CMD_Data_WIFI) {
                // The record has no outer fields besides the list. Each entry pairs a MAC string
                // with a negative Integer signal.
                Map<String, Object> wifi = new HashMap<String, Object>();
                List<Object> list = new ArrayList<Object>();
                Map<String, Object> data_wifi = new HashMap<String, Object>();
                data_wifi.put("mac", "AC:C6:62:E4:C9:B0");
                data_wifi.put("signal", -90);
                list.add(data_wifi);
                wifi.put("wifiList", list);
                data.put("data_wifi", wifi);
            }
            // 0x23 BLE location
            else if (key == CMD_CONST.CMD_Data_BLE) {
                // mac and describe are empty strings, so both keys are present with a zero-length
                // value, not absent.
                Map<String, Object> data_ble = new HashMap<String, Object>();
                data_ble.put("mac", "");
                data_ble.put("lat", 0.0);
                data_ble.put("lng", 0.0);
                data_ble.put("describe", "");
                data.put("data_ble", data_ble);
            }
            // 0x24 General data
            else if (key == CMD_CONST.CMD_Data_Status) {
                // Outer map with dateTime and deviceStatus. deviceStatus holds sixteen Integer
                // entries: mostly 0/1 flags, plus workMode 2, signalSize 24 and battery 80. This
                // shape carries isHome and is stored under data_status, while the 0x03 General
                // data branch stores its record under status and has no isHome.
                Map<String, Object> data_status = new HashMap<String, Object>();
                data_status.put("dateTime", now);
                Map<String, Object> deviceStatus = new HashMap<String, Object>();
                deviceStatus.put("isGPS", 1);
                deviceStatus.put("isWIFI", 0);
                deviceStatus.put("isGMS", 0);
                deviceStatus.put("isBLE", 0);

                deviceStatus.put("isSmart", 0);
                deviceStatus.put("isBeacon", 0);
                deviceStatus.put("isCharging", 0);
                deviceStatus.put("isChargingComplete", 0);
                deviceStatus.put("isReboot", 0);
                deviceStatus.put("isHistoricalData", 0);

                deviceStatus.put("isAGPS", 1);
                deviceStatus.put("isMotion", 0);
                deviceStatus.put("workMode", 2);
                deviceStatus.put("signalSize", 24);
                deviceStatus.put("battery", 80);

                deviceStatus.put("isHome", 0);

                data_status.put("deviceStatus", deviceStatus);
                data.put("data_status", data_status);
            }
            // 0x25 Call Records
            else if (key == CMD_CONST.CMD_Data_CallRecords) {
                // A flat call record. number is a String, and the duration and the three code
                // fields are Integers.
                Map<String, Object> data_call = new HashMap<String, Object>();
                data_call.put("dateTime", now);
                data_call.put("number", "123456789");
                data_call.put("time", 25);
                data_call.put("retCode", 0);
                data_call.put("callInOut", 1);
                data_call.put("callStatus", 1);
                data_call.put("callType", 6);
                data.put("data_call", data_call);
            }
            // 0x26 BLE location2
            else if (key == CMD_CONST.CMD_Data_BLE2) {
                // Same coordinate fields as the 0x23 record, plus radius and height. Here height
                // is the Integer 0, while the Smart record below stores height as the Double 0.0.
                Map<String, Object> data_ble2 = new HashMap<String, Object>();
                data_ble2.put("mac", "");
                data_ble2.put("lat", 0.0);
                data_ble2.put("lng", 0.0);
                data_ble2.put("radius", 100);
                data_ble2.put("height", 0);
                data.put("data_ble2", data_ble2);
            }
            // 0x27 Smart location
            else if (key == CMD_CONST.CMD_Data_Smart) {
                // radius is an Integer and height a Double, so readers of the two BLE2 and Smart
                // records cannot cast height the same way.
                Map<String, Object> data_smart = new HashMap<String, Object>();
                data_smart.put("lat", 0.0);
                data_smart.put("lng", 0.0);
                data_smart.put("radius", 1000);
                data_smart.put("height", 0.0);
                data.put("data_smart", data_smart);
            }
            // 0x28 Beacon location
            else if (key == CMD_CONST.CMD_Data_Beacon) {
                // Both signal values are negative Integers. isLanLng and isDescribe are both 1,
                // and lat/lng and describe are all present in the same map.
                Map<String, Object> data_beacon = new HashMap<String, Object>();
                data_beacon.put("index", 0);
                data_beacon.put("mac", "D7:0D:7A:71:0A:F1");
                data_beacon.put("rssi", -47);
                data_beacon.put("rssi_1m", -61);
                data_beacon.put("isLanLng", 1);

                data_beacon.put("lat", 0.0);
                data_beacon.put("lng", 0.0);

                data_beacon.put("isDescribe", 1);
                data_beacon.put("describe", "office");
                data.put("data_beacon", data_beacon);
            }
            // 0x30 G-sensor data
            else if (key == CMD_CONST.CMD_Data_STEP) {
                // G-sensor, Activity and Heart rate each wrap a one-element list in an outer map.
                // Each element carries the shared timestamp and Integer readings.
                Map<String, Object> stepObj = new HashMap<String, Object>();
                List<Object> step_list = new ArrayList<>();
                Map<String, Object> data_step = new HashMap<String, Object>();
                data_step.put("dateTime", now);
                data_step.put("step", 12);
                step_list.add(data_step);
                stepObj.put("stepList", step_list);
                data.put("data_step", stepObj);
            }
            // 0x31 Activity
            else if (key == CMD_CONST.CMD_Data_Active) {
                Map<String, Object> activeObj = new HashMap<String, Object>();
                List<Object> active_list = new ArrayList<>();
                Map<String, Object> data_active = new HashMap<String, Object>();
                data_active.put("dateTime", now);
                data_active.put("active", 10);
                active_list.add(data_active);
                activeObj.put("activeList", active_list);
                data.put("data_active", activeObj);
            }
            // 0x40 Heart rate data
            else if (key == CMD_CONST.CMD_Data_HeartRate) {
                Map<String, Object> heartObj = new HashMap<String, Object>();
                List<Object> heart_list = new ArrayList<>();
                Map<String, Object> data_heart = new HashMap<String, Object>();
                data_heart.put("dateTime", now);
                data_heart.put("heartRate", 82);
                data_heart.put("trustLevel", 66);
                heart_list.add(data_heart);
                heartObj.put("heartRateList", heart_list);
                data.put("data_heartRate", heartObj);
            }
        }
        // 0x02 Configuration
        else if (command == CMD_CONST.CMD_Type_Config) {
            // 0x01 Module Number
            if (key == CMD_CONST.CMD_Config_Module) {
                // Kept as a String, so the digit sequence is passed on as text, not as a number.
                data.put("module", "20180504");
            }
            // 0x02 Firmware Version
            else if (key == CMD_CONST.CMD_Config_Version) {
                // A version string with a leading "v". The same text appears again as
                // firmwareVersion in the 0x08 record.
                data.put("version", "v1.0.9.2");
            }
            // 0x03 IMEI
            else if (key == CMD_CONST.CMD_Config_IMEI) {
                data.put("IMEI", "123456789012345");
            }
            // 0x04 ICCID
            else if (key == CMD_CONST.CMD_Config_ICCID) {
                // The key is present with an empty string.
                data.put("ICCID", "");
            }
            // 0x05 MAC
            else if (key == CMD_CONST.CMD_Config_MAC) {
                data.put("MAC", "FF:F6:15:11:4D:D5");
            }
            // 0x06 Date Time
            else if (key == CMD_CONST.CMD_Config_DATATIME) {
                // The same timestamp string as every other dated field in this call.
                data.put("dateTime", now);
            }
            // 0x07 Run Time
            else if (key == CMD_CONST.CMD_Config_RUNTIME) {
                // A single Integer at the top level, with no nested map.
                data.put("runTime", 1109834);
            }
            // 0x08 Firmware Info
            else if (key == CMD_CONST.CMD_Config_Firmware) {
                // The record mixes String version fields with Integer size and id. The
                // complierDateTime key is spelled as it stands, and readers must use that exact
                // spelling.
                Map<String, Object> data_firmware = new HashMap<String, Object>();
                data_firmware.put("complierDateTime", now); // 固件编译日期时间
                data_firmware.put("firmwareSize", 335872); // 固件大小
                data_firmware.put("softDeviceFWID", 174);
                data_firmware.put("hardwareVersion", "v0.0.0.10"); // 硬件版本
                data_firmware.put("softDeviceVersion", "v6.1.0"); // SoftDevice版本
                data_firmware.put("firmwareVersion", "v1.0.9.2"); // 固件版本
                data.put("firmware", data_firmware);
            }
            // 0x09 Mileage 未确定
            else if (key == CMD_CONST.CMD_Config_Mileage) {
                // Always the Integer 0 in this template.
                data.put("mileage", 0);
            }
            // 0x0A WorkMode 【3】
            else if (key == CMD_CONST.CMD_Config_WorkMode) {
                // A nested map with two Integers, mode and time.
                Map<String, Object> data_workMode = new HashMap<String, Object>();
                data_workMode.put("mode", 3);
                data_workMode.put("time", 0); // 定时定位间隔
                data.put("workMode", data_workMode);
            }
            // 0x0B AlarmClock 【可选】
            else if (key == CMD_CONST.CMD_Config_AlarmClock) {
                // 闹钟0
                Map<String, Object> data_alarmClock0 = new HashMap<String, Object>();
                // Only alarm slot 0 is produced, under the key alarmClock0. The day keys are used
                // exactly as spelled, including "thu" and "tus". time is an "HH:mm" String, not a
                // number.
                data_alarmClock0.put("mon", 0);
                data_alarmClock0.put("thu", 0);
                data_alarmClock0.put("tus", 0);
                data_alarmClock0.put("wed", 0);
                data_alarmClock0.put("fri", 0);
                data_alarmClock0.put("sat", 0);
                data_alarmClock0.put("sun", 0);
                data_alarmClock0.put("ringTime", 30); // 闹钟时长 单位:秒
                data_alarmClock0.put("ringType", 1); // 闹钟铃音类型 1：电话铃音
                data_alarmClock0.put("time", "00:00"); // 时间
                data_alarmClock0.put("status", 0); // 状态
                data.put("alarmClock0", data_alarmClock0);
            }
            // 0x0C NoDisturb 【0】
            else if (key == CMD_CONST.CMD_Config_NoDisturb) {
                // from and to are equal "HH:mm" strings, and status is 0.
                Map<String, Object> data_noDisturb = new HashMap<String, Object>();
                data_noDisturb.put("from", "00:00");
                data_noDisturb.put("to", "00:00");
                data_noDisturb.put("status", 0);
                data.put("noDisturb", data_noDisturb);
            }
            // 0x0D Password 【123456】
            else if (key == CMD_CONST.CMD_Config_Password) {
                // The password is boxed as an Integer, not a String, so a reader expecting text
                // must convert it.
                Map<String, Object> data_password = new HashMap<String, Object>();
                data_password.put("password", 123456);
                data_password.put("status", 0);
                data.put("password", data_password);
            }
            // 0x0E TimeZone 【8.0】
            else if (key == CMD_CONST.CMD_Config_TimeZone) {
                // Stored as the Double 8.0, so a reader casting to Integer would fail.
                data.put("timeZone", 8.0);
            }
            // 0x0F EnableControl
            else if (key == CMD_CONST.CMD_Config_EnableControl) {
                // Fourteen flags, each the Integer 0 or 1.
                Map<String, Object> enableControl = new HashMap<String, Object>();
                enableControl.put("beep", 1); // 蜂鸣器 0=Disable,1=Enable
                enableControl.put("motor", 1); // 马达 0=Disable,1=Enable
                enableControl.put("autoUpdate", 0); // 自动更新 0=Disable,1=Enable
                enableControl.put("agps", 1); // AGPS 0=Disable,1=Enable
                enableControl.put("xSpeaker", 1); // 0=Disable,1=Enable
                enableControl.put("led", 1); // LED 0=Disable,1=Enable
                enableControl.put("wifiLoc", 1); // WIFI定位 0=Disable,1=Enable
                enableControl.put("gpsLoc", 0); // GPS定位 0=Disable,1=Enable
                enableControl.put("gsmLoc", 1); // GSM定位 0=Disable,1=Enable
                enableControl.put("bleAdvAlways", 0); // BLE常广播模式 0=Disable,1=Enable
                enableControl.put("sosSpeaker", 1); // SOS免提 0=Disable,1=Enable
                enableControl.put("bleLongConnect", 1); // BLE长连接模式 0=Disable,1=Enable
                enableControl.put("sosCallNumberVoice", 0); //SOS播报拨打总号码
                enableControl.put("bleLoc", 1); //BLE接收定位数据
                data.put("enableControl", enableControl);
            }
            // 0x10  RingtoneVolume //铃声音量 0-100% Byte
            else if (key == CMD_CONST.CMD_Config_RingtoneVolume) {
                // Top-level Integer. The ringtone, speaker and prompt volumes are 100, and the mic
                // volume is 5.
                data.put("ringToneVolume", 100);
            }
            // 0x11 MicVolume //麦克音量 0-5 Byte
            else if (key == CMD_CONST.CMD_Config_MicVolume) {
                data.put("micVolume", 5);
            }
            // 0x12 SpeakerVolume //扬声器音量 0-100% ?
            else if (key == CMD_CONST.CMD_Config_SpeakerVolume) {
                data.put("speakerVolume", 100);
            }
            // 0x13 DeviceName //设备名称 String
            else if (key == CMD_CONST.CMD_Config_DeviceName) {
                // A plain String value at the top level.
                data.put("deviceName", "EV07B");
            }
            // 0x14 Battery //电池详细
            else if (key == CMD_CONST.CMD_Config_Battery) {
                Map<String, Object> data_battery = new HashMap<String, Object>();
                // Nested map with two Integers: the battery level 100 and the voltage 4121.
                data_battery.put("battery", 100);
                data_battery.put("voltage", 4121);
                data.put("battery", data_battery);
            }
            // 0x15 BleLoc //BLE发送定位数据
            else if (key == CMD_CONST.CMD_Config_BleLoc) {
                // Same lat, lng and describe keys as the 0x23 BLE location record, but without
                // mac.
                Map<String, Object> bleLoc = new HashMap<String, Object>();
                bleLoc.put("lat", 0.0);
                bleLoc.put("lng", 0.0);
                bleLoc.put("describe", "");
                data.put("bleLoc", bleLoc);
            }
            // 0x16 BleWhiteList0 //BLE 白名单0
            else if (key == CMD_CONST.CMD_Config_BleWhiteList) {
                // Only slot 0 is produced, keyed bleWhiteList0. enable is 0 and the MAC is a
                // String.
                Map<String, Object> bleWhiteList0 = new HashMap<String, Object>();
                bleWhiteList0.put("enable", 0);
                bleWhiteList0.put("mac", "00:00:00:00:00:00");
                data.put("bleWhiteList0", bleWhiteList0);
            }
            // 0x17 SmsGpsUrl //短信GPS URL
            else if (key == CMD_CONST.CMD_Config_SMSGPSURL) {
                // The stored text contains two %.7f placeholders that are not filled here. Passed
                // to String.format with two doubles, each would be written with seven decimals.
                data.put("smsgpsurl", "www.google.com/maps?q=%.7f,%.7fc");
            }
            // 0x18 SmsWifiUrl //短信WIFI URL
            else if (key == CMD_CONST.CMD_Config_SMSWIFIURL) {
                // The stored text has two %s placeholders, left unfilled.
                data.put("smswifiurl", "devicehub.example/web/geolocation/%s/%s");
            }
            // 0x19 Music
            else if (key == CMD_CONST.CMD_Config_Music) {
                // Twenty-seven Integer flags of 0 or 1, including the keys bit1 and bit14 as
                // named. Because this is a HashMap, iteration does not follow the order of these
                // puts.
                Map<String, Object> data_music = new HashMap<String, Object>();
                data_music.put("beep", 1); // 通电滴声
                data_music.put("alertMotion", 1); // 运动报警
                data_music.put("alertStatic", 1); // 静止报警
                data_music.put("alertFallDowncannel", 1); // 摔落报警
                data_music.put("callFailed", 0); // 呼叫失败
                data_music.put("alertCharging", 1); // 正在充电
                data_music.put("alertSOS", 1); // 呼救报警
                data_music.put("callHangup", 0); // 呼叫挂断
                data_music.put("findme", 1); // 让我找找看
                data_music.put("stopSOS", 1); // 停止SOS
                data_music.put("timeReport", 0); // 整点报时
                data_music.put("bit1", 1);
                data_music.put("callDisconnected", 0); // 呼叫断开
                data_music.put("reminder", 1); // 你有新提醒
                data_music.put("callingcontact10", 0); // 呼叫第10个联系人
                data_music.put("bit14", 1);
                data_music.put("alertCancel", 0); // 报警取消
                data_music.put("alertBatteryLow", 1); // 电量低
                data_music.put("callingcontact9", 0); // 呼叫第9个联系人
                data_music.put("callingcontact8", 0); // 呼叫第8个联系人
                data_music.put("callingcontact7", 0); // 呼叫第7个联系人
                data_music.put("callingcontact6", 1); // 呼叫第6个联系人
                data_music.put("callingcontact5", 1); // 呼叫第5个联系人
                data_music.put("callingcontact4", 1); // 呼叫第4个联系人
                data_music.put("callingcontact3", 1); // 呼叫第3个联系人
                data_music.put("callingcontact2", 1); // 呼叫第2个联系人
                data_music.put("callingcontact1", 1); // 呼叫第1个联系人
                data.put("music", data_music);
            }
            // 0x1A fwVersion
            else if (key == CMD_CONST.CMD_Config_FWVersion) {
                // The trailing \0 is one NUL character inside the Java string, so the value is 15
                // characters long with it.
                data.put("fwVersion", "V07B.8601.2002\0");
            }
            // 0x1B gsmModule
            else if (key == CMD_CONST.CMD_Config_GSMModule) {
                // The value ends with a carriage return and a line feed, both kept as part of the
                // string.
                data.put("gsmModule", "SIM800 R14.18\r\n");
            }
            // 0x1C promptVolume
            else if (key == CMD_CONST.CMD_Config_PromptVolume) {
                // Integer 100 at the top level, like the other volume keys.
                data.put("promptVolume", 100); // 提示音音量
            }
            // 0x20 sosButton
            else if (key == CMD_CONST.CMD_Config_SOSButton) {
                // The SOS and both call-button maps share the same five keys. SOS differs only in
                // task, which is 15 instead of 2.
                Map<String, Object> sosButton = new HashMap<String, Object>();
                sosButton.put("mode", 0);
                sosButton.put("feedBack", 3);
                sosButton.put("task", 15);
                sosButton.put("time", 20);
                sosButton.put("status", 1);
                data.put("sosButton", sosButton);
            }
            // 0x21 call1Button
            else if (key == CMD_CONST.CMD_Config_Call1Button) {
                Map<String, Object> call1Button = new HashMap<String, Object>();
                call1Button.put("mode", 0);
                call1Button.put("feedBack", 3);
                call1Button.put("task", 2);
                call1Button.put("time", 20);
                call1Button.put("status", 1);
                data.put("call1Button", call1Button);
            }
            // 0x22 call2Button
            else if (key == CMD_CONST.CMD_Config_Call2Button) {
                Map<String, Object> call2Button = new HashMap<String, Object>();
                call2Button.put("mode", 0);
                call2Button.put("feedBack", 3);
                call2Button.put("task", 2);
                call2Button.put("time", 20);
                call2Button.put("status", 1);
                data.put("call2Button", call2Button);
            }
            //0x30 Number0
            else if (key == CMD_CONST.CMD_Config_Number) {
                // Only contact slot 0 is produced, under number0. The phone number is a String and
                // the four switches are Integers.
                Map<String, Object> number = new HashMap<String, Object>();
                number.put("call", 0);
                number.put("noCard", 0);
                number.put("number", "123456789");
                number.put("enable", 1);
                number.put("sms", 0);
                data.put("number0", number);
            }
            // 0x31 SMSOption
            else if (key == CMD_CONST.CMD_Config_SMSOption) {
                // prefix is an empty string and status is 1.
                Map<String, Object> smsOption = new HashMap<String, Object>();
                smsOption.put("prefix", "");
                smsOption.put("status", 1);
                data.put("smsOption", smsOption);
            }
            // 0x32 SOSOption
            else if (key == CMD_CONST.CMD_Config_SOSOption) {
                // Three Integers: ringsTime 20, loops 1 and holdTime 600.
                Map<String, Object> sosOption = new HashMap<String, Object>();
                sosOption.put("ringsTime", 20);
                sosOption.put("loops", 1);
                sosOption.put("holdTime", 600);
                data.put("sosOption", sosOption);
            }
            // 0x33 PhoneOption
            else if (key == CMD_CONST.CMD_Config_PhoneOption) {
                // Five switches, named s1 to s5 as they stand, with only s1 on, and a rings count
                // of 5.
                Map<String, Object> phoneOption = new HashMap<String, Object>();
                phoneOption.put("s1", 1);
                phoneOption.put("s2", 0);
                phoneOption.put("s3", 0);
                phoneOption.put("s4", 0);
                phoneOption.put("s5", 0);
                phoneOption.put("rings", 5);
                data.put("phoneOption", phoneOption);
            }
            // 0x34 NumberNamePhoto
            else if (key == CMD_CONST.CMD_Config_NumberNamePhoto) {
                // The same five keys as the Number template, plus name and headURL as empty
                // strings, stored under numberNamePhoto0.
                Map<String, Object> number2_data = new HashMap<String, Object>();
                number2_data.put("enable", 1);
                number2_data.put("sms", 0);
                number2_data.put("call", 0);
                number2_data.put("noCard", 0);
                number2_data.put("number", "123456789");
                number2_data.put("name", "");
                number2_data.put("headURL", "");
                data.put("numberNamePhoto0", number2_data);
            }
            // 0x35 个人基础数据
            else if (key == CMD_CONST.CMD_Config_PersonalInfo) {
                // birthday takes the full date-time string from now, not a date alone. name, url
                // and headURL are set to strings equal to their own key names.
                Map<String, Object> personalInfo = new HashMap<String, Object>();
                personalInfo.put("height", 170);
                personalInfo.put("weight", 50);
                personalInfo.put("sex", 0);
                personalInfo.put("bloodType", 0);
                personalInfo.put("birthday", now);
                personalInfo.put("name", "name");
                personalInfo.put("url", "url");
                personalInfo.put("headURL", "headURL");
                data.put("personalInfo", personalInfo);
            }
            // 0x40 APN
            else if (key == CMD_CONST.CMD_Config_APN) {
                // The three APN branches each put a single empty string at the top level.
                data.put("apn", "");
            }
            // 0x41 ApnUserName
            else if (key == CMD_CONST.CMD_Config_ApnUserName) {
                data.put("apnUserName", "");
            }
            // 0x42 ApnPassword
            else if (key == CMD_CONST.CMD_Config_ApnPassword) {
                data.put("apnPassword", "");
            }
            // 0x43 Sever
            else if (key == CMD_CONST.CMD_Config_SeverIPPort) {
                Map<String, Object> sever = new HashMap<String, Object>();
                // The map key is spelled "sever" as it stands. port is an Integer, ip holds a host
                // name String, and type and status are Integers.
                sever.put("port", 5050);
                sever.put("ip", "www.devicehub.example");
                sever.put("type", 0);
                sever.put("status", 0);
                data.put("sever", sever);
            }
            // 0x44 TimeInterval
            else if (key == CMD_CONST.CMD_Config_TimeInterval) {
                Map<String, Object> timeInterval = new HashMap<String, Object>();
                // uploadLazy is 3600 seconds, which is 60 minutes by the unit given in its
                // comment.
                timeInterval.put("heartBeatStatus", 1); // 心跳发送策略 0=永远 1=自动 2=Disabled
                timeInterval.put("upload", 600); // 上传间隔 单位:秒
                timeInterval.put("heartBeat", 200); // 心跳间隔 单位:秒
                timeInterval.put("uploadLazy", 3600);// 延迟上送间隔(s)，0则不开启此功能
                data.put("timeInterval", timeInterval);
            }
            // 0x45 ContinueLocate
            else if (key == CMD_CONST.CMD_Config_ContinueLocate) {
                Map<String, Object> continueLocate = new HashMap<String, Object>();
                // Two Integers, interval 10 and time 600, with no unit shown in this code.
                continueLocate.put("interval", 10);
                continueLocate.put("time", 600);
                data.put("continueLocate", continueLocate);
            }
            // 0x46 HeartRateInterval //心率检测间隔
            else if (key == CMD_CONST.CMD_Config_HeartRateInterval) {
                Map<String, Object> heartRate = new HashMap<String, Object>();
                // Stored as an Integer, together with a status of 0.
                heartRate.put("interval", 39321610);
                heartRate.put("status", 0);
                data.put("heartRate", heartRate);
            }
            // 0x4A、0x4B 无数据
            else if (key == CMD_CONST.CMD_Config_WifiList) {
            }
            else if (key == CMD_CONST.CMD_Config_CatM) {
            }
            // 0x4C APN List0
            else if (key == CMD_CONST.CMD_Config_APNList) {
                // Only slot 0 is produced, as apnList0. The three credential fields are empty
                // strings and plmn is an Integer.
                Map<String, Object> apnList = new HashMap<String, Object>();
                apnList.put("apn", "");
                apnList.put("username", "");
                apnList.put("password", "");
                apnList.put("plmn", 46001);
                data.put("apnList0", apnList);
            }
            // 0x50 PowerLowAlert
            else if (key == CMD_CONST.CMD_Config_AlertPowerLow) {
                // Six Integers. power and status are both 15, and voice is 20.
                Map<String, Object> powerLowAlert = new HashMap<String, Object>();
                powerLowAlert.put("voice", 20);
                powerLowAlert.put("powerON", 1);
                powerLowAlert.put("voiceStatus", 1);
                powerLowAlert.put("powerOFF", 0);
                powerLowAlert.put("power", 15);
                powerLowAlert.put("status", 15);
                data.put("powerLowAlert", powerLowAlert);
            }
            // 0x51 GeoAlert
            else if (key == CMD_CONST.CMD_Config_AlertGEO) {

                // Only fence 0 is produced, as geoAlert0. points is 1, and the latlng list below
                // holds exactly one coordinate map.
                Map<String, Object> geoAlert = new HashMap<String, Object>();

                geoAlert.put("type", 0);// 0=不触发 1=进入 2=离开
                geoAlert.put("radius", 62464);
                geoAlert.put("points", 1);
                geoAlert.put("status", 0);
                geoAlert.put("direction", 0);
                // Declared with the raw type Map, so the list's elements carry no type parameters.
                List<Map> latlngList = new ArrayList<>();
                Map<String, Object> latlng = new HashMap<String, Object>();
                latlng.put("lng", 0.0);
                latlng.put("lat", 0.0);
                latlngList.add(latlng);
                geoAlert.put("latlng", latlngList);
                data.put("geoAlert0", geoAlert);
            }
            // 0x52 MotionAlert
            else if (key == CMD_CONST.CMD_Config_AlertMotion) {
                // staticTime 120 is two minutes by the seconds unit in the comment, and moveTime
                // is 3 seconds.
                Map<String, Object> motionAlert = new HashMap<String, Object>();
                motionAlert.put("staticTime", 120);// 静止时间 单位：秒
                motionAlert.put("moveTime", 3); // 移动时间 单位：秒
                motionAlert.put("dial", 0);// 触发后呼叫指定号码 SOS 号码：255
                motionAlert.put("status", 0);
                data.put("motionAlert", motionAlert);
            }
            // 0x53 NoMotionAlert
            else if (key == CMD_CONST.CMD_Config_AlertNoMotion) {
                // A single Integer time of 300, with dial and status both 0.
                Map<String, Object> noMotionAlert = new HashMap<String, Object>();
                noMotionAlert.put("time", 300);
                noMotionAlert.put("dial", 0);
                noMotionAlert.put("status", 0);
                data.put("noMotionAlert", noMotionAlert);
            }
            // 0x54 OverSpeedAlert
            else if (key == CMD_CONST.CMD_Config_AlertOverSpeed) {
                // speed 80 is an Integer with status 0.
                Map<String, Object> overSpeedAlert = new HashMap<String, Object>();
                overSpeedAlert.put("speed", 80);// 超速值 单位：千米/小时
                overSpeedAlert.put("status", 0);
                data.put("overSpeedAlert", overSpeedAlert);
            }
            // 0x55 TiltAlert
            else if (key == CMD_CONST.CMD_Config_AlertTilt) {
                // angle 45 and time 30 are Integers, and dial and status are 0.
                Map<String, Object> tiltAlert = new HashMap<String, Object>();
                tiltAlert.put("angle", 45); // 角度
                tiltAlert.put("time", 30); // 时间 单位：秒
                tiltAlert.put("dial", 0);// 触发后呼叫指定号码 SOS 号码：255
                tiltAlert.put("status", 0);
                data.put("tiltAlert", tiltAlert);
            }
            // 0x56 FallDownAlert
            else if (key == CMD_CONST.CMD_Config_AlertFallDown) {
                // Unlike the other alert templates, both dial and status are 1 here.
                Map<String, Object> fallDownAlert = new HashMap<String, Object>();
                fallDownAlert.put("level", 1); // 触发等级
                fallDownAlert.put("dial", 1);// 触发后呼叫指定号码 SOS 号码：255
                fallDownAlert.put("status", 1);
                data.put("fallDownAlert", fallDownAlert);
            }
            // 0x58 无数据
            else if (key == CMD_CONST.CMD_Config_AlertNotification) {
            }
            // 0x62 WifiWhiteList
            else if (key == CMD_CONST.CMD_Config_WifiWhiteList) {
                // Only slot 0 is produced, as wifiWhiteList0. Unlike the BLE white list, enable is
                // 1.
                Map<String, Object> wifiWhiteList = new HashMap<String, Object>();
                wifiWhiteList.put("enable", 1);
                wifiWhiteList.put("mac", "00:00:00:00:00:00");
                data.put("wifiWhiteList0", wifiWhiteList);
            }
            // 0x63 NightMode
            else if (key == CMD_CONST.CMD_Config_NightMode) {
                // Same from, to and status keys as the NoDisturb template, with status 0.
                Map<String, Object> nightMode = new HashMap<String, Object>();
                nightMode.put("status", 0);
                nightMode.put("from", "00:00");
                nightMode.put("to", "00:00");
                data.put("nightMode", nightMode);
            }
        }
        // 0x03 Services
        else if (command == CMD_CONST.CMD_Type_Service) {
            // 0x01 Device ID
            if (key == CMD_CONST.CMD_Services_IMEI) {
                // Uses the same lower-case "imei" key and value as the 0x01 Device ID branch.
                data.put("imei", "123456789012345");
            }
            // 0x10 Heart beat
            else if (key == CMD_CONST.CMD_Services_HeartBeat) {
                // A single Integer at the top level.
                data.put("heartBeat", 90);
            }
            // 0x11 addresses
            else if (key == CMD_CONST.CMD_Services_getAddresses) {
                // A nested map holding only lat and lng, both Doubles.
                Map<String, Object> addresses = new HashMap<String, Object>();
                addresses.put("lat", 0.0); // 纬度
                addresses.put("lng", 0.0); // 经度
                data.put("addresses", addresses);
            }
            // 0x12 Get timestamp
            else if (key == CMD_CONST.CMD_Services_getTimestamp) {
                // The value is the four-character String "null", not a null reference. containsKey
                // returns true and get returns a String.
                data.put("systemTime", "null"); // 系统时间
            }
            // 0x13 Weather request
            else if (key == CMD_CONST.CMD_Services_getWeather) {
                // lang is a String, and lat and lng are Doubles.
                Map<String, Object> weather = new HashMap<String, Object>();
                weather.put("lang", "en"); // 语言
                weather.put("lat", 0.0);
                weather.put("lng", 0.0); // 经度
                data.put("weather", weather);
            }
            // 0x14 无数据
            else if (key == CMD_CONST.CMD_Services_getWeather2) {

            }
            // 0x21 GSM towers
            else if (key == CMD_CONST.CMD_Services_getLocationGSM) {
                // Stored under location_gsm rather than data_gsm; the inner maps and list have the
                // same shape as in the 0x01 GSM template.
                Map<String, Object> gsm = new HashMap<String, Object>();
                List<Object> gsmList = new ArrayList<Object>();
                Map<String, Object> data_gsm = new HashMap<String, Object>();
                // As in the GSM location template under 0x01, mcc and mnc live on the outer map.
                // Each list entry carries only cellId, lac and signal.
                data_gsm.put("cellId", 15693);
                data_gsm.put("lac", 7511);
                data_gsm.put("signal", 26);
                gsmList.add(data_gsm);
                gsm.put("gsmList", gsmList);
                gsm.put("mcc", 724);
                gsm.put("mnc", 10);
                data.put("location_gsm", gsm);
            }
            // 0x22 WIFI towers
            else if (key == CMD_CONST.CMD_Services_getLocationWIFI) {
                // Same shape as the 0x01 Wi-Fi template, but stored under location_wifi.
                Map<String, Object> wifi = new HashMap<String, Object>();
                List<Object> list = new ArrayList<Object>();
                Map<String, Object> data_wifi = new HashMap<String, Object>();
                data_wifi.put("mac", "AC:C6:62:E4:C9:B0");
                data_wifi.put("signal", -90);
                list.add(data_wifi);
                wifi.put("wifiList", list);
                data.put("location_wifi", wifi);
            }

            // 0x24 General data
            else if (key == CMD_CONST.CMD_Services_generalData) {
                // Stored under status, not data_status. deviceStatus here has fifteen entries: the
                // same as the 0x01 General data template minus isHome.
                Map<String, Object> data_status = new HashMap<String, Object>();
                data_status.put("dateTime", now);
                Map<String, Object> deviceStatus = new HashMap<String, Object>();
                deviceStatus.put("isGPS", 1);
                deviceStatus.put("isWIFI", 0);
                deviceStatus.put("isGMS", 0);
                deviceStatus.put("isBLE", 0);

                deviceStatus.put("isSmart", 0);
                deviceStatus.put("isBeacon", 0);
                deviceStatus.put("isCharging", 0);
                deviceStatus.put("isChargingComplete", 0);
                deviceStatus.put("isReboot", 0);
                deviceStatus.put("isHistoricalData", 0);

                deviceStatus.put("isAGPS", 1);
                deviceStatus.put("isMotion", 0);
                deviceStatus.put("workMode", 2);
                deviceStatus.put("signalSize", 24);
                deviceStatus.put("battery", 80);

                data_status.put("deviceStatus", deviceStatus);
                data.put("status", data_status);
            }
        }
        // 0x7E UpdateFirmware
        else if (command == CMD_CONST.CMD_Type_Update) {
            // 0x10 InitialData
            if (key == CMD_CONST.CMD_Update_InitialData) {
                // 无需数据
            }
            // 0x11 Firmware Data 返回请求固件片段的地址
            else if (key == CMD_CONST.CMD_Update_FirmwareData) {
                // 0x0b is the Integer 11.
                data.put("offset", 0x0b);
            }
            // 0x12 Validate
            else if (key == CMD_CONST.CMD_Update_Validate) {
                // 无需数据
            }
            // 0x13 Update State
            else if (key == CMD_CONST.CMD_Update_State) {
                data.put("State", 0x0a);
                data.put("State", "11" + "offset");
                data.put("State", 0x0c);
            }
            // 0x15 Pack Size
            else if (key == CMD_CONST.CMD_Update_PackSize) {
                // 0x1000 is the Integer 4096.
                data.put("packSize", 0x1000);// 返回固件片段大小
            }
        }
        // 0x7F Response
        else if (command == CMD_CONST.CMD_Type_Response) {
            // The key is echoed as the response code without being checked, so any int is
            // accepted; a key of 0x14 gives the Integer 20.
            data.put("response", key);
        }
        // The map is empty when no command or key branch matched, or when the matching branch puts
        // nothing. A caller cannot tell these two cases apart from the result.
        return data;
    }

}
