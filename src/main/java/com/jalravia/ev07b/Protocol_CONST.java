/*
 * Holds the fixed string keys that address the nested maps the protocol layer builds and reads:
 * top-level entries for head, body and raw data, typed sections inside a body, and field names
 * inside data, configuration and service sections. Each constant is a public static final String,
 * so the compiler copies its value into every class that uses it, and changing a value means
 * recompiling those classes too. The upgrade threads read a reply by taking CMD_Body from the
 * received map, then Type_0x7E or, failing that, Type_0x7F from the body.
 */
package com.jalravia.ev07b;

/**
 * Lookups go by the string value, not by the constant's name, so two constants with equal values
 * address the same map entry.
 */
public class Protocol_CONST {
    /**
     * Top-level keys of a decoded frame map; of these three, the upgrade threads read only
     * CMD_Body.
     */
    public static final String CMD_Head = "cmdHeadData";
    public static final String CMD_Body = "cmdBodyData";
    public static final String CMD_Original = "originalData";

    /**
     * Keys for the typed sections of a body map; the upgrade threads look up updateData first and
     * fall back to responseData.
     */
    public static final String Type_0x01 = "locationData";
    public static final String Type_0x02 = "configData";
    public static final String Type_0x03 = "servicesData";
    public static final String Type_0x04 = "systemData";
    public static final String Type_0x7E = "updateData";
    public static final String Type_0x7F = "responseData";
    public static final String Data_list = "dataList";
    public static final String Log_list = "logList";

    /**
     * Field keys within a data section; keys compare by equals and are case-sensitive, so imei
     * here never matches the IMEI of Config_0x03.
     */
    public static final String Data_0x01 = "imei";
    public static final String Data_0x02 = "alarm";
    public static final String Data_0x12 = "singleLocating";
    public static final String Data_0x13 = "continueLocating";
    public static final String Data_0x20 = "gps";
    /**
     * Data_0x21 and Data_0x29 both resolve to gsm, and Data_0x23, Data_0x26 and Data_0x27 all to
     * ble, so in a single map they share one entry and the last value put wins.
     */
    public static final String Data_0x21 = "gsm";
    public static final String Data_0x22 = "wifi";
    public static final String Data_0x23 = "ble";
    public static final String Data_0x24 = "status";
    public static final String Data_0x26 = "ble";
    public static final String Data_0x27 = "ble";
    public static final String Data_0x28 = "beacon";
    public static final String Data_0x29 = "gsm";
    public static final String Data_0x2A = "homeWifi";
    public static final String Data_0x25 = "call";
    public static final String Data_0x30 = "stepList";
    public static final String Data_0x31 = "activeList";
    public static final String Data_0x40 = "heartList";

    /**
     * Field keys within a configuration section; spellings and casing, such as IMEI and sever,
     * must match the decoded map exactly.
     */
    public static final String Config_0x01 = "module";
    public static final String Config_0x02 = "version";
    public static final String Config_0x03 = "IMEI";
    public static final String Config_0x04 = "ICCID";
    public static final String Config_0x05 = "MAC";
    public static final String Config_0x06 = "dateTime";
    public static final String Config_0x07 = "runTime";
    public static final String Config_0x08 = "firmware";
    public static final String Config_0x09 = "mileage";
    public static final String Config_0x0A = "workMode";
    public static final String Config_0x0B = "alarmClock";
    public static final String Config_0x0C = "noDisturb";
    public static final String Config_0x0D = "password";
    public static final String Config_0x0E = "timeZone";
    public static final String Config_0x0F = "enableControl";
    public static final String Config_0x10 = "ringToneVolume";
    public static final String Config_0x11 = "micVolume";
    public static final String Config_0x12 = "speakerVolume";
    public static final String Config_0x13 = "deviceName";
    public static final String Config_0x14 = "battery";
    public static final String Config_0x15 = "bleLoc";
    public static final String Config_0x16 = "bleWhiteList";
    public static final String Config_0x17 = "smsgpsurl";
    public static final String Config_0x18 = "smswifiurl";
    public static final String Config_0x19 = "music";
    public static final String Config_0x1A = "fwVersion";
    public static final String Config_0x1B = "gsmModule";
    public static final String Config_0x1C = "promptVolume";
    public static final String Config_0x1D = "agpsLoc";
    public static final String Config_0x1F = "locale";

    public static final String Config_0x20 = "sosButton";
    public static final String Config_0x21 = "call1Button";
    public static final String Config_0x22 = "call2Button";
    public static final String Config_0x30 = "number";
    public static final String Config_0x31 = "smsOption";
    public static final String Config_0x32 = "sosOption";
    public static final String Config_0x33 = "phoneOption";
    public static final String Config_0x34 = "numberNamePhoto";
    public static final String Config_0x35 = "personalInfo";
    public static final String Config_0x36 = "watch";

    public static final String Config_0x40 = "apn";
    public static final String Config_0x41 = "apnUserName";
    public static final String Config_0x42 = "apnPassword";
    public static final String Config_0x43 = "sever";
    public static final String Config_0x44 = "timeInterval";
    public static final String Config_0x45 = "continueLocate";
    public static final String Config_0x46 = "heartRate";
    public static final String Config_0x4A = "wifiList";
    public static final String Config_0x4B = "catm";
    public static final String Config_0x4C = "apnList";
    public static final String Config_0x4D = "apnNow";
    public static final String Config_0x50 = "powerLowAlert";
    public static final String Config_0x51 = "geoAlert";
    public static final String Config_0x52 = "motionAlert";
    public static final String Config_0x53 = "noMotionAlert";
    public static final String Config_0x54 = "overSpeedAlert";
    public static final String Config_0x55 = "tiltAlert";
    public static final String Config_0x56 = "fallDownAlert";
    public static final String Config_0x58 = "notificationAlert";
    public static final String Config_0x62 = "wifiWhiteList";
    public static final String Config_0x63 = "nightMode";
    public static final String Config_0x64 = "network";

    public static final String Config_0x73 = "beaconList";

    /**
     * Field keys within a services section; Services_0x01 shares imei with Data_0x01, and
     * Services_0x24 shares status with Data_0x24, so each pair addresses one entry when both land
     * in the same map.
     */
    public static final String Services_0x01 = "imei";
    public static final String Services_0x10 = "heartBeat";
    public static final String Services_0x11 = "addresses";
    public static final String Services_0x12 = "systemTime";
    public static final String Services_0x13 = "weather";
    public static final String Services_0x14 = "weather2";
    public static final String Services_0x21 = "location_gsm";
    public static final String Services_0x22 = "location_wifi";
    public static final String Services_0x24 = "status";
}
