package com.jalravia.ev07b;

import com.jalravia.util.BytesHexStrUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtocolAnalysis implements Protocol {
    // 将配置命令内容按命令键转换成Map，不支持的命令键统一放入 "Other keys are not supported"
    private Map<String,Object> analysisConfigData(CMD_Model cmd_Model) {

        // Each top-level key holds one value. A command key that appears twice keeps only its last
        // value, unless the case adds an index to the key name.
        Map<String, Object> configData = new HashMap<>();
        // 命令内容
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();

        // 遍历命令内容，转换成Map集合
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            int cmdLength = cmd.getCmdLength();
            byte[] cmdValue = cmd.getCmdValue();

            // Only length and index errors are caught. A command whose bytes are too short, or
            // whose length fields point past its end, is dropped, along with any values already
            // decoded from it, because each case puts into configData only at its end. Direct
            // indexing such as cmdValue[3] throws ArrayIndexOutOfBoundsException.
            // Arrays.copyOfRange throws the same when from is past the end, and
            // IllegalArgumentException when from > to. Any other exception, such as a null
            // cmdValue, leaves the method.
            try {
            switch (cmd.getCmdKey()){
                case 0x01:// 平台名 string
                    String module = BytesHexStrUtil.bytesToHexString(cmdValue, false);
                    module = module.replaceAll(" ", "");
                    configData.put("module",module);
                    break;
                case 0x02:// 固件版本号
                    String version = "v" + (cmdValue[3] & 0xFF) + "." + (cmdValue[2] & 0xFF) + "." + (cmdValue[1] & 0xFF) + "." + (cmdValue[0] & 0xFF);
                    configData.put("version",version);
                    break;
                case 0x03:// IMEI（定位设备的IMEI） string
                    String IMEI = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("IMEI",IMEI);
                    break;
                case 0x04:// ICCID（定位设备的ICCID） string
                    String ICCID = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("ICCID",ICCID);
                    break;
                case 0x05:// BLE-MAC（BLE-mac地址） string
                    String MAC =ProtocolUtil.bytes2Mac(cmdValue,false);
                    configData.put("MAC",MAC);
                    break;
                case 0x06:// 日期时间
                    Date dateTime = ProtocolUtil.bytes2DateTime(cmdValue);
                    configData.put("dateTime",dateTime);
                    break;
                case 0x07: //开机运行时间
                    // Arrays.copyOfRange pads with zero bytes when the end index is past the
                    // array, so a short value still yields a number here instead of reaching the
                    // catch. The same applies to every fixed copyOfRange read below.
                    int runTime = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    configData.put("runTime",runTime);
                    break;
                case 0x08: //固件版本说明
                    String firmwareVersion = "v" + (cmdValue[3] & 0xFF) + "." + (cmdValue[2] & 0xFF) + "." + (cmdValue[1] & 0xFF) + "." + (cmdValue[0] & 0xFF);
                    String hardwareVersion = "v" + (cmdValue[11] & 0xFF) + "." + (cmdValue[10] & 0xFF) + "." + (cmdValue[9] & 0xFF) + "." + (cmdValue[8] & 0xFF);
                    int msdv = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 12, 16));
                    // msdv packs three decimal fields of three digits each. 7002001 gives
                    // "v7.2.1".
                    String softDeviceVersion = "v" + msdv / 1000000 + "." + (msdv % 1000000) / 1000 + "." + (msdv % 1000);
                    byte[] complier_dt = Arrays.copyOfRange(cmdValue, 20, 40);
                    // NUL padding in the 20-byte field (bytes 20..39) becomes spaces, so the
                    // string has no embedded NUL characters.
                    String complierDateTime =  BytesHexStrUtil.bytes2StringByASCII(complier_dt).replace("\0"," ");
                    Map<String,Object> firmware = new HashMap<>();
                    firmware.put("firmwareVersion",firmwareVersion);
                    firmware.put("firmwareSize",ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 4, 8)));
                    firmware.put("hardwareVersion",hardwareVersion);
                    firmware.put("softDeviceVersion",softDeviceVersion);
                    // The cast to int keeps only the low 32 bits of the long.
                    firmware.put("softDeviceFWID",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 16, 20)));
                    firmware.put("complierDateTime",complierDateTime);
                    configData.put("firmware",firmware);
                    break;
                case 0x09:// 累计里程
                    configData.put("mileage",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4)));
                    break;
                case 0x0A: //工作模式
                    int mode = cmdValue[3] & 0xFF;
                    Map<String,Object> workMode = new HashMap<>();
                    // time takes only bytes 0..2. Byte 3 holds the mode.
                    workMode.put("time",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 3)));
                    // The mode byte is stored minus one, so a byte of 1 is reported as mode 0.
                    workMode.put("mode",mode - 1);
                    configData.put("workMode",workMode);
                    break;
                case 0x0B: //闹钟
                    // Byte 0 holds the alarm slot in its low seven bits and the on/off status in
                    // bit 7. The slot number becomes part of the key, so each slot keeps its own
                    // entry.
                    int index = ProtocolUtil.getbit(cmdValue[0],0,7);
                    int status = ProtocolUtil.getbit(cmdValue[0],7,8);
                    // %02d zero-pads each part, so hour 7 and minute 5 give "07:05".
                    String alarmTime = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    int week = cmdValue[3]&0xFF;// 星期信息
                    int ringTime = cmdValue[4] &0xFF; // 响铃时间
                    int ringType = cmdValue[5] &0xFF;// 响铃类型
                    Map<String,Object> alarmClock = new HashMap<>();
                    alarmClock.put("status",status);
                    alarmClock.put("time",alarmTime);
                    alarmClock.put("ringTime",ringTime);
                    alarmClock.put("ringType",ringType);

                    // Byte 3 is a weekday mask, with bit 0 for Monday up to bit 6 for Sunday.
                    alarmClock.put("mon",ProtocolUtil.getbit(week,0,1));
                    alarmClock.put("tus",ProtocolUtil.getbit(week,1,2));
                    alarmClock.put("wed",ProtocolUtil.getbit(week,2,3));
                    alarmClock.put("thu",ProtocolUtil.getbit(week,3,4));
                    alarmClock.put("fri",ProtocolUtil.getbit(week,4,5));
                    alarmClock.put("sat",ProtocolUtil.getbit(week,5,6));
                    alarmClock.put("sun",ProtocolUtil.getbit(week,6,7));

                    configData.put("alarmClock" + index,alarmClock);
                    break;
                case 0x0C: //勿扰
                    int noDisturbStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    String from = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    String to = String.format("%02d",cmdValue[3]&0xFF) + ":" + String.format("%02d",cmdValue[4]&0xFF);

                    Map<String,Object> noDisturb = new HashMap<>();
                    noDisturb.put("status",noDisturbStatus);
                    noDisturb.put("from",from);
                    noDisturb.put("to",to);
                    configData.put("noDisturb",noDisturb);
                    break;
                case 0x0D: //SIM卡密码
                    // Bit 31 is the status flag, so byte 3 is masked to 7 bits before shifting.
                    // The password is never negative. Bytes [0x10, 0x27, 0x00, 0x80] give password
                    // 10000 and status 1.
                    int password = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24;
                    int passwordStatus = ProtocolUtil.getbit(cmdValue[3],7,8); // 状态
                    Map<String,Object> sim_password = new HashMap<>();
                    sim_password.put("password",password);
                    sim_password.put("status",passwordStatus);
                    configData.put("password",sim_password);
                    break;
                case 0x0E: //时区
                    // Byte 0 is cast back to a signed byte and counts quarter hours. 0x20 (32)
                    // gives 8.0 and 0xEC (-20) gives -5.0.
                    float timeZone = ((byte)(cmdValue[0] & 0xFF)) * 15F / 60F;
                    configData.put("timeZone",timeZone);
                    break;
                case 0x0F: //使能控制字
                    long ec_data = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));

                    Map<String,Object> enableControl = new HashMap<>();
                    enableControl.put("flagValue", ec_data);
                    enableControl.put("led",ProtocolUtil.getbit(ec_data,0,1));// 使能LED
                    enableControl.put("beep", ProtocolUtil.getbit(ec_data,1,2));// 使能蜂鸣器
                    enableControl.put("motor", ProtocolUtil.getbit(ec_data,2,3));// 使能马达
                    enableControl.put("gsmLoc", ProtocolUtil.getbit(ec_data,3,4));// 使能GSM定位
                    enableControl.put("wifiLoc", ProtocolUtil.getbit(ec_data,4,5));// 使能WIFI定位
                    enableControl.put("sosSpeaker", ProtocolUtil.getbit(ec_data,5,6));// SOS自动接听
                    enableControl.put("xSpeaker", ProtocolUtil.getbit(ec_data,6,7));// SOS接听
                    enableControl.put("bleLongConnect", ProtocolUtil.getbit(ec_data,7,8));// BLE常连接
                    enableControl.put("bleLoc", ProtocolUtil.getbit(ec_data,8,9));// BLE定位
                    enableControl.put("sosCallNumberVoice", ProtocolUtil.getbit(ec_data,9,10));// 通话时播报对方号码
                    enableControl.put("bleAdvAlways", ProtocolUtil.getbit(ec_data,10,11));// BLE广播一直输出
                    enableControl.put("gpsLoc", ProtocolUtil.getbit(ec_data,11,12));// GPS定位
                    enableControl.put("tcpFast", ProtocolUtil.getbit(ec_data,12,13));// TCP快速传输模式
                    // Bit 13 and bits 23..29 are not mapped to any key. flagValue keeps the raw
                    // word so those bits stay visible.
                    enableControl.put("beacon", ProtocolUtil.getbit(ec_data,14,15));// beacon
                    enableControl.put("activity", ProtocolUtil.getbit(ec_data,15,16));// 运动模式
                    enableControl.put("step", ProtocolUtil.getbit(ec_data,16,17));// 计步
                    enableControl.put("homeWifi", ProtocolUtil.getbit(ec_data,17,18));// 家庭WiFi寻回
                    enableControl.put("dataSaver", ProtocolUtil.getbit(ec_data,18,19));// 省流量模式
                    enableControl.put("networkLoc", ProtocolUtil.getbit(ec_data,19,20));// 网络定位
                    enableControl.put("powerControl", ProtocolUtil.getbit(ec_data,20,21));// 电源控制
                    enableControl.put("sosCannel", ProtocolUtil.getbit(ec_data,21,22));// SOS触发通道
                    enableControl.put("longSMS", ProtocolUtil.getbit(ec_data,22,23));// 长短信
                    enableControl.put("autoUpdate", ProtocolUtil.getbit(ec_data,30,31));// 自动更新固件
                    enableControl.put("agps", ProtocolUtil.getbit(ec_data,31,32));// AGPS

                    configData.put("enableControl",enableControl);
                    break;
                case 0x10: // 铃声音量
                    int ringToneVolume = cmdValue[0] &0xFF;
                    configData.put("ringToneVolume",ringToneVolume);
                    break;
                case 0x11: // MIC音量
                    int micVolume = cmdValue[0] &0xFF;
                    configData.put("micVolume",micVolume);
                    break;
                case 0x12: // 喇叭音量
                    int speakerVolume = cmdValue[0] &0xFF;
                    configData.put("speakerVolume",speakerVolume);
                    break;
                case 0x13: // 设备名称
                    String deviceName = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("deviceName",deviceName);
                    break;
                case 0x14: // 电池电量
                    int battery = cmdValue[0] &0xFF;
                    // Voltage is little-endian in bytes 1..2. [.., 0xD0, 0x0F] gives 4048.
                    int voltage = (cmdValue[1] &0xFF) | (cmdValue[2]&0xFF) << 8;
                    Map<String,Object> batteryMap = new HashMap<>();
                    batteryMap.put("battery",battery);
                    batteryMap.put("voltage",voltage);
                    configData.put("battery",batteryMap);
                    break;
                case 0x15: // BLE定位
                    double ble_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 0, 4));
                    double ble_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 4, 8));
                    // utf-8
                    cmdValue = Arrays.copyOfRange(cmdValue, 8, cmdValue.length);
                    // Everything after the two coordinates is description text. Exactly 8 bytes
                    // gives an empty description.
                    String describe = BytesHexStrUtil.bytes2String(cmdValue,"utf-8");

                    Map<String,Object> bleLocMap = new HashMap<>();
                    bleLocMap.put("lat",ble_lat);
                    bleLocMap.put("lng",ble_lng);
                    bleLocMap.put("describe",describe);
                    configData.put("bleLoc",bleLocMap);

                    break;
                case 0x16: // BLE白名单
                    int bwl_flag = cmdValue[0] &0xFF;
                    int bwl_enable = ProtocolUtil.getbit(bwl_flag,7,8);
                    // The low seven bits pick the whitelist slot used in the key, and bit 7 is the
                    // enable flag.
                    int bwl_index = ProtocolUtil.getbit(bwl_flag,0,7);
                    // The MAC is everything after the flag byte.
                    cmdValue = Arrays.copyOfRange(cmdValue, 1, cmdValue.length);
                    String bwl_mac = ProtocolUtil.bytes2Mac(cmdValue,false);
                    Map<String,Object> bleWhiteList = new HashMap<>();
                    bleWhiteList.put("enable",bwl_enable);
                    bleWhiteList.put("mac",bwl_mac);
                    configData.put("bleWhiteList" + bwl_index,bleWhiteList);
                    break;
                case 0x17: // 短信网址
                    String sms_gpsurl = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("smsgpsurl",sms_gpsurl);
                    break;
                case 0x18:
                    String sms_wifiurl = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("smswifiurl",sms_wifiurl);
                    break;
                case 0x19: // 提示
                    long music_flag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    Map<String,Object> musicFlag = new HashMap<>();
                    // flag_value keeps the raw 32-bit word, including bits 20 and 31, which have
                    // no named key.
                    musicFlag.put("flag_value",music_flag);

                    musicFlag.put("beep",ProtocolUtil.getbit(music_flag,0,1));
                    musicFlag.put("bit1",ProtocolUtil.getbit(music_flag,1,2));
                    musicFlag.put("alertCharging",ProtocolUtil.getbit(music_flag,2,3));
                    musicFlag.put("alertBatteryLow",ProtocolUtil.getbit(music_flag,3,4));
                    musicFlag.put("callingcontact1",ProtocolUtil.getbit(music_flag,4,5));
                    musicFlag.put("callingcontact2",ProtocolUtil.getbit(music_flag,5,6));
                    musicFlag.put("callingcontact3",ProtocolUtil.getbit(music_flag,6,7));
                    musicFlag.put("callingcontact4",ProtocolUtil.getbit(music_flag,7,8));
                    musicFlag.put("callingcontact5",ProtocolUtil.getbit(music_flag,8,9));
                    musicFlag.put("alertFallDowncannel",ProtocolUtil.getbit(music_flag,9,10));
                    musicFlag.put("alertSOS",ProtocolUtil.getbit(music_flag,10,11));
                    musicFlag.put("stopSOS",ProtocolUtil.getbit(music_flag,11,12));
                    musicFlag.put("alertStatic",ProtocolUtil.getbit(music_flag,12,13));
                    musicFlag.put("alertMotion",ProtocolUtil.getbit(music_flag,13,14));
                    musicFlag.put("bit14",ProtocolUtil.getbit(music_flag,14,15));
                    musicFlag.put("reminder",ProtocolUtil.getbit(music_flag,15,16));
                    musicFlag.put("findme",ProtocolUtil.getbit(music_flag,16,17));
                    musicFlag.put("callingcontact6",ProtocolUtil.getbit(music_flag,17,18));
                    musicFlag.put("alertCancel",ProtocolUtil.getbit(music_flag,18,19));
                    musicFlag.put("timeReport",ProtocolUtil.getbit(music_flag,19,20));
                    musicFlag.put("callFailed",ProtocolUtil.getbit(music_flag,21,22));
                    musicFlag.put("callDisconnected",ProtocolUtil.getbit(music_flag,22,23));
                    musicFlag.put("callHangup",ProtocolUtil.getbit(music_flag,23,24));
                    musicFlag.put("callingcontact7",ProtocolUtil.getbit(music_flag,24,25));
                    musicFlag.put("callingcontact8",ProtocolUtil.getbit(music_flag,25,26));
                    musicFlag.put("callingcontact9",ProtocolUtil.getbit(music_flag,26,27));
                    musicFlag.put("callingcontact10",ProtocolUtil.getbit(music_flag,27,28));
                    musicFlag.put("alertFinish",ProtocolUtil.getbit(music_flag,28,29));
                    musicFlag.put("bleConnected",ProtocolUtil.getbit(music_flag,29,30));
                    musicFlag.put("setBaseLocationSuccess",ProtocolUtil.getbit(music_flag,30,31));

                    configData.put("music",musicFlag);
                    break;
                case 0x1A: // 固件版本号
                    String fwVersion = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("fwVersion",fwVersion);
                    break;
                case 0x1B: // GSM模块
                    String gsmModule = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("gsmModule",gsmModule);
                    break;
                case 0x1C: // 提示音音量
                    int promptVolume = cmdValue[0]&0xFF;
                    configData.put("promptVolume",promptVolume);
                    break;
                case 0x1D: // AGPS位置信息
                    int agpsStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    double agps_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 1, 5));
                    double agps_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 5, 9));
                    Map<String,Object> agpsLocMap = new HashMap<>();
                    agpsLocMap.put("status",agpsStatus);
                    agpsLocMap.put("lat",agps_lat);
                    agpsLocMap.put("lng",agps_lng);
                    configData.put("agpsLoc",agpsLocMap);
                    break;
                case 0x1F: // 语言区域
                    String locale = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("locale",locale);
                    break;
                case 0x20: // SOS按键定义
                    // Little-endian 16-bit word: bit 15 status, bit 13 mode, bits 9..12 task, bits
                    // 2..8 time, bits 0..1 feedBack. Bit 14 is not read. 0x8005 gives status 1,
                    // time 1, feedBack 1.
                    int sosButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> sosButton = new HashMap<>();
                    sosButton.put("status",ProtocolUtil.getbit(sosButtonData,15,16));
                    sosButton.put("mode",ProtocolUtil.getbit(sosButtonData,13,14));
                    sosButton.put("task",ProtocolUtil.getbit(sosButtonData,9,13));
                    sosButton.put("time",ProtocolUtil.getbit(sosButtonData,2,9));
                    sosButton.put("feedBack",ProtocolUtil.getbit(sosButtonData,0,2));
                    configData.put("sosButton",sosButton);
                    break;
                case 0x21: // CALL1按键定义
                    // Same bit layout as the SOS button.
                    int call1ButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> call1Button = new HashMap<>();
                    call1Button.put("status",ProtocolUtil.getbit(call1ButtonData,15,16));
                    call1Button.put("mode",ProtocolUtil.getbit(call1ButtonData,13,14));
                    call1Button.put("task",ProtocolUtil.getbit(call1ButtonData,9,13));
                    call1Button.put("time",ProtocolUtil.getbit(call1ButtonData,2,9));
                    call1Button.put("feedBack",ProtocolUtil.getbit(call1ButtonData,0,2));
                    configData.put("call1Button",call1Button);
                    break;
                case 0x22: // CALL2按键定义
                    // Same bit layout as the SOS button.
                    int call2ButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> call2Button = new HashMap<>();
                    call2Button.put("status",ProtocolUtil.getbit(call2ButtonData,15,16));
                    call2Button.put("mode",ProtocolUtil.getbit(call2ButtonData,13,14));
                    call2Button.put("task",ProtocolUtil.getbit(call2ButtonData,9,13));
                    call2Button.put("time",ProtocolUtil.getbit(call2ButtonData,2,9));
                    call2Button.put("feedBack",ProtocolUtil.getbit(call2ButtonData,0,2));
                    configData.put("call2Button",call2Button);
                    break;
                case 0x30: // 电话号码
                    int n_flag = cmdValue[0]&0xFF;
                    // The slot number is in the low four bits and the flags are in bits 4..7.
                    // Different slots go under different keys, number0 to number15.
                    int number_index = ProtocolUtil.getbit(n_flag,0,4);
                    byte[] numberBytes = Arrays.copyOfRange(cmdValue,1,cmdValue.length);
                    String number = BytesHexStrUtil.bytes2StringByASCII(numberBytes);
                    Map<String,Object> number_data = new HashMap<>();
                    number_data.put("enable",ProtocolUtil.getbit(n_flag,7,8));
                    number_data.put("sms",ProtocolUtil.getbit(n_flag,6,7));
                    number_data.put("call",ProtocolUtil.getbit(n_flag,5,6));
                    number_data.put("noCard",ProtocolUtil.getbit(n_flag,4,5));
                    number_data.put("number",number);
                    configData.put("number"+number_index,number_data);
                    break;
                case 0x31: // 短信指令 前缀
                    int SMSPrefixStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    // The prefix text is everything after the flag byte. Only bit 7 of that byte
                    // is read.
                    cmdValue = Arrays.copyOfRange(cmdValue,1,cmdValue.length);
                    String SMSPrefixText = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    Map<String,Object> smsOption = new HashMap<>();
                    smsOption.put("status",SMSPrefixStatus);
                    smsOption.put("prefix",SMSPrefixText);
                    configData.put("smsOption",smsOption);
                    break;
                case 0x32: // SOS相关参数
                    // holdTime is little-endian in bytes 0..1. The two single-byte fields follow.
                    int holdTime = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    int ringsTime = cmdValue[2] & 0xFF;
                    int loops = cmdValue[3] & 0xFF;

                    Map<String,Object> sosOption = new HashMap<>();
                    sosOption.put("holdTime",holdTime);
                    sosOption.put("ringsTime",ringsTime);
                    sosOption.put("loops",loops);
                    configData.put("sosOption",sosOption);
                    break;
                case 0x33: // 电话相关设置
                    // The int result is widened to long so that getbit and flag_value take the
                    // long form.
                    long phoneOptionValue = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> phoneOption = new HashMap<>();
                    phoneOption.put("flag_value",phoneOptionValue);
                    phoneOption.put("rings",ProtocolUtil.getbit(phoneOptionValue,0,7));
                    phoneOption.put("s1",ProtocolUtil.getbit(phoneOptionValue,7,8));
                    phoneOption.put("s2",ProtocolUtil.getbit(phoneOptionValue,8,9));
                    phoneOption.put("s3",ProtocolUtil.getbit(phoneOptionValue,9,10));
                    phoneOption.put("s4",ProtocolUtil.getbit(phoneOptionValue,10,11));
                    phoneOption.put("s5",ProtocolUtil.getbit(phoneOptionValue,11,12));
                    // s6 is bit 14. Bits 12 and 13 are skipped.
                    phoneOption.put("s6",ProtocolUtil.getbit(phoneOptionValue,14,15));

                    configData.put("phoneOption",phoneOption);
                    break;
                case 0x34: // 紧急号码
                    // 占用1byte:标识位
                    int numberNamePhoto_flag = cmdValue[0]&0xFF;

                    // 占用1byte:电话号码长度，随后为电话号码(ASCII)
                    // l_number:电话号码长度
                    int l_number = cmdValue[1]&0xFF;
                    // The fields that follow are length-prefixed, so each offset is the sum of the
                    // lengths before it. With l_number = 11, the number is bytes 2..12, the name
                    // length is byte 13 and the name starts at byte 14. If a length overshoots, a
                    // direct index throws, or copyOfRange pads with zeros.
                    byte[] number2Bytes = Arrays.copyOfRange(cmdValue,2,l_number + 2);
                    String number2 = BytesHexStrUtil.bytes2StringByASCII(number2Bytes);

                    // 占用1byte:来电人姓名长度，随后为来电人姓名(utf-8)
                    // l_name:姓名长度
                    int l_name = cmdValue[l_number + 2]&0xFF;
                    byte[] nameBytes = Arrays.copyOfRange(cmdValue,l_number+3,l_number + l_name + 3);
                    String numberName = BytesHexStrUtil.bytes2String(nameBytes,"utf-8");

                    // 占用1byte: 头像URL的长度，随后为头像URL链接
                    // l_photo:头像URL链接长度
                    int l_photo = cmdValue[l_number + l_name + 3]&0xFF;
                    byte[] photoBytes = Arrays.copyOfRange(cmdValue,l_number + l_name + 4,l_number + l_name + l_photo + 4);
                    String photoURL = BytesHexStrUtil.bytes2StringByASCII(photoBytes);

                    Map<String,Object> number2_data = new HashMap<>();
                    number2_data.put("enable",ProtocolUtil.getbit(numberNamePhoto_flag,7,8));
                    number2_data.put("sms",ProtocolUtil.getbit(numberNamePhoto_flag,6,7));
                    number2_data.put("call",ProtocolUtil.getbit(numberNamePhoto_flag,5,6));
                    number2_data.put("noCard",ProtocolUtil.getbit(numberNamePhoto_flag,4,5));
                    number2_data.put("number",number2);
                    number2_data.put("name",numberName);
                    number2_data.put("headURL",photoURL);
                    // The low four bits choose the slot in the key, as with command 0x30.
                    int numberPhoto_index = ProtocolUtil.getbit(numberNamePhoto_flag,0,4);
                    configData.put("numberNamePhoto"+numberPhoto_index,number2_data);
                    break;
                case 0x35: // 个人信息
                    int nameLength = cmdValue[0] &0xFF;
                    int urlLength = cmdValue[1] &0xFF;
                    int headURLLength = cmdValue[2] &0xFF;

                    int height = cmdValue[3] &0xFF; // 身高
                    int weight = cmdValue[4] &0xFF;// 体重
                    // Byte 5 splits into sex in bits 6..7 and blood type in bits 0..5.
                    int sex = ProtocolUtil.getbit(cmdValue[5] &0xFF,6,8); // 性别
                    int bloodType = ProtocolUtil.getbit(cmdValue[5] &0xFF,0,6);// 血型
                    Date birthday = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(cmdValue, 6, 10));// 出生年月日
                    // Strings start at byte 10, after the three length bytes, height, weight, the
                    // sex/blood byte and four birthday bytes. With nameLength 4 and urlLength 6,
                    // the name is 10..13, the url is 14..19 and headURL starts at 20.
                    String name = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 10, 10 + nameLength),"utf-8");// 姓名
                    String url = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 10  + nameLength, 10 + nameLength + urlLength),"utf-8");// 地址
                    String headURL = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 10  + nameLength + urlLength, 10 + nameLength + urlLength + headURLLength),"utf-8");// 头像URL

                    Map<String,Object> personalInfo = new HashMap<>();
                    personalInfo.put("height",height);
                    personalInfo.put("weight",weight);
                    personalInfo.put("sex",sex);
                    personalInfo.put("bloodType",bloodType);
                    personalInfo.put("birthday",birthday);
                    personalInfo.put("name",name);
                    personalInfo.put("url",url);
                    personalInfo.put("headURL",headURL);
                    configData.put("personalInfo",personalInfo);
                    break;
                case 0x36: // 腕表功能
                    int watchFaceId = cmdValue[0]&0xFF;
                    // The three 32-bit words follow the one-byte face id, at offsets 1, 5 and 9.
                    long watchStatus = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                    long watchMenu = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 5, 9));
                    long watchAutoTime = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 9, 13));


                    int status_bit0 = ProtocolUtil.getbit(watchStatus,0,1);// 自动登陆
                    int status_bit1 = ProtocolUtil.getbit(watchStatus,1,2);// 防丢警示
                    int status_bit3 = ProtocolUtil.getbit(watchStatus,3,4);// 腕表闹钟
                    int status_bit8 = ProtocolUtil.getbit(watchStatus,8,9);// 屏幕自动关闭
                    int status_bit9 = ProtocolUtil.getbit(watchStatus,9,10);// 低电警示

                    int menu_bit1 = ProtocolUtil.getbit(watchMenu,1,2);// 测量心跳按钮
                    int menu_bit2 = ProtocolUtil.getbit(watchMenu,2,3);// 手电筒按钮
                    int menu_bit3 = ProtocolUtil.getbit(watchMenu,3,4);// 码表按钮
                    int menu_bit4 = ProtocolUtil.getbit(watchMenu,4,5);// 闹钟按钮
                    int menu_bit5 = ProtocolUtil.getbit(watchMenu,5,6);// 步数按钮

                    Map<String,Object> watch = new HashMap<>();
                    watch.put("faceId",watchFaceId);
                    watch.put("status0",status_bit0);
                    watch.put("status1",status_bit1);
                    watch.put("status3",status_bit3);
                    watch.put("status8",status_bit8);
                    watch.put("status9",status_bit9);
                    watch.put("menu1",menu_bit1);
                    watch.put("menu2",menu_bit2);
                    watch.put("menu3",menu_bit3);
                    watch.put("menu4",menu_bit4);
                    watch.put("menu5",menu_bit5);
                    watch.put("autoTime",watchAutoTime);
                    configData.put("watch",watch);
                    break;
                case 0x40: // APN
                    String apn = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apn",apn);
                    break;
                case 0x41: // APN 用户名
                    String apnUserName = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apnUserName",apnUserName);
                    break;
                case 0x42: // APN 密码
                    String apnPassword = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apnPassword",apnPassword);
                    break;
                case 0x43: // 服务器
                    // Byte 0 holds the status (bit 7) and type (bit 0) flags. The port is
                    // little-endian in bytes 1..2, so [.., 0x90, 0x1F] gives 8080. The address
                    // follows as ASCII text from byte 3.
                    int severPort = (cmdValue[1] & 0xFF) | (cmdValue[2]&0xFF) << 8;
                    byte[] ipBytes = Arrays.copyOfRange(cmdValue,3,cmdValue.length);
                    String severIP = BytesHexStrUtil.bytes2StringByASCII(ipBytes);

                    Map<String,Object> sever = new HashMap<>();
                    sever.put("status",ProtocolUtil.getbit(cmdValue[0],7,8));
                    sever.put("type",ProtocolUtil.getbit(cmdValue[0],0,1));
                    sever.put("port",severPort);
                    sever.put("ip",severIP);
                    configData.put("sever",sever);
                    break;
                case 0x44: // 间隔时间
                    // Same layout as the SIM password: the low 31 bits are the heartbeat interval
                    // and bit 31 is heartBeatStatus.
                    int heartbeat = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24; // 心跳
                    // The casts to int keep only the low 32 bits of each long.
                    int upload = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 4, 8));
                    int uploadLazy = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 8, 12)); // 上传定位:省电模式
                    Map<String,Object> timeInterval = new HashMap<>();
                    timeInterval.put("heartBeatStatus",ProtocolUtil.getbit(cmdValue[3],7,8));
                    timeInterval.put("heartBeat",heartbeat);
                    timeInterval.put("upload",upload);
                    timeInterval.put("uploadLazy",uploadLazy);
                    configData.put("timeInterval",timeInterval);
                    break;
                case 0x45: // 连续定位
                    // Both fields are little-endian 16-bit values.
                    int locate_interval = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8; // 间隔
                    int locate_time = (cmdValue[2] & 0xFF) | (cmdValue[3]&0xFF) << 8; // 时长

                    Map<String,Object> continueLocate = new HashMap<>();
                    continueLocate.put("interval",locate_interval);
                    continueLocate.put("time",locate_time);
                    configData.put("continueLocate",continueLocate);
                    break;
                case 0x46: // 心率间隔
                    // Bit 31 is the status flag and is masked out of the interval. The int result
                    // is widened to long, so the interval is stored as a Long.
                    long heartRateInterval = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24;

                    Map<String,Object> heartRate = new HashMap<>();

                    heartRate.put("status",ProtocolUtil.getbit(cmdValue[3],7,8));
                    heartRate.put("interval",heartRateInterval);
                    configData.put("heartRate",heartRate);
                    break;
                case 0x4A: // wifi列表
                    int wifi_flag = cmdValue[0]&0xFF;
                    int name_len = cmdValue[1]&0xFF;
                    int password_len = cmdValue[2]&0xFF;

                    // The name and password lengths come from bytes 1 and 2. With name_len 5, the
                    // name is bytes 3..7 and the password starts at byte 8.
                    byte[] nameByte = Arrays.copyOfRange(cmdValue,3,name_len+3);
                    byte[] passwordByte = Arrays.copyOfRange(cmdValue,name_len+3,name_len + password_len + 3);

                    String wifi_name = BytesHexStrUtil.bytes2String(nameByte,"Utf-8");
                    String wifi_password = BytesHexStrUtil.bytes2String(passwordByte,"Utf-8");

                    Map<String,Object> wifiList = new HashMap<>();
                    wifiList.put("enable",ProtocolUtil.getbit(wifi_flag,7,8));
                    wifiList.put("isConnected",ProtocolUtil.getbit(wifi_flag,6,7));
                    wifiList.put("name",wifi_name);
                    wifiList.put("password",wifi_password);

                    // The low six bits choose the slot. Bit 7 is enable and bit 6 is isConnected.
                    int wifi_index = ProtocolUtil.getbit(wifi_flag,0,6);
                    configData.put("wifiList" + wifi_index,wifiList);
                    break;
                case 0x4B: // IOT模式设置
                    int iotMode = cmdValue[0]&0xFF;
                    int eMTC = cmdValue[1]&0xFF;
                    int eMTC_value = cmdValue[2]&0xFF;
                    int NBIOT = cmdValue[3]&0xFF;
                    int NBIOT_value = cmdValue[4]&0xFF;

                    Map<String,Object> catm = new HashMap<>();
                    catm.put("iotMode",iotMode);
                    catm.put("emtc",eMTC);
                    catm.put("emtcValue",eMTC_value);
                    catm.put("nbiot",NBIOT);
                    catm.put("nbiotValue",NBIOT_value);

                    // The GSM and band fields are read only when at least 28 bytes are present, so
                    // shorter commands give a map without gsm, eMTBand and nbBand. Bytes 6..16 and
                    // 18..28 are read and byte 17 is not used. With exactly 28 bytes, the second
                    // range runs one past the end and copyOfRange fills that position with a zero
                    // byte.
                    if(cmdValue.length >= 28) {
                        long GSM = cmdValue[5]&0xFF;
                        byte[] catm_eMTBand = Arrays.copyOfRange(cmdValue,6,17);
                        byte[] catm_NBBand = Arrays.copyOfRange(cmdValue,18,29);
                        catm.put("gsm",GSM);
                        catm.put("eMTBand",ProtocolUtil.bytes2Long(catm_eMTBand));
                        catm.put("nbBand",ProtocolUtil.bytes2Long(catm_NBBand));
                    }
                    configData.put("catm",catm);
                    break;
                case 0x4C: // APN列表 apn index
                    // The index is two bytes read as a long. The key is built by concatenating
                    // that number, for example "apnList3".
                    long apnList_index = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 2));
                    // The PLMN is three bytes, followed by the three length bytes. The strings
                    // start at byte 8 in the order apn, username, password.
                    int apnList_plmn = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 2, 5));
                    int apnLength = cmdValue[5]&0xFF;
                    int usernameLength = cmdValue[6]&0xFF;
                    int passwordLength = cmdValue[7]&0xFF;
                    String apnList_apn = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,8,8 + apnLength));
                    String apnList_username = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,8 + apnLength,8 + apnLength + usernameLength));
                    String apnList_password = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,8 + apnLength + usernameLength,8 + apnLength + usernameLength + passwordLength));

                    Map<String,Object> apnList = new HashMap<>();
                    apnList.put("apn",apnList_apn);
                    apnList.put("username",apnList_username);
                    apnList.put("password",apnList_password);
                    apnList.put("plmn",apnList_plmn);
                    configData.put("apnList" + apnList_index, apnList);
                    break;
                case 0x4D: // APN当前
                    // Same layout as an apnList entry without the two-byte index, so the strings
                    // start at byte 6.
                    int apnNow_plmn = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 3));
                    int apnNowLength = cmdValue[3]&0xFF;
                    int apnNowusernameLength = cmdValue[4]&0xFF;
                    int apnNowpasswordLength = cmdValue[5]&0xFF;
                    String apnNow_apn = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,6,6 + apnNowLength));
                    String apnNow_username = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,6 + apnNowLength,6 + apnNowLength + apnNowusernameLength));
                    String apnNow_password = BytesHexStrUtil.bytes2StringByASCII(Arrays.copyOfRange(cmdValue,6 + apnNowLength + apnNowusernameLength,6  + apnNowLength + apnNowusernameLength + apnNowpasswordLength));


                    Map<String,Object> apnNow = new HashMap<>();
                    apnNow.put("apn",apnNow_apn);
                    apnNow.put("username",apnNow_username);
                    apnNow.put("password",apnNow_password);
                    apnNow.put("plmn",apnNow_plmn);
                    configData.put("apnNow", apnNow);
                    break;
                case 0x50: // 电量报警
                    int powerLow = cmdValue[0]&0xFF;
                    int voiceLow = cmdValue[1]&0xFF;

                    Map<String,Object> powerLowAlert = new HashMap<>();
                    // The flags are in byte 3, bits 4..7. Byte 2 is not read.
                    powerLowAlert.put("powerOFF", ProtocolUtil.getbit(cmdValue[3],7,8));
                    powerLowAlert.put("powerON", ProtocolUtil.getbit(cmdValue[3],6,7));
                    powerLowAlert.put("status", ProtocolUtil.getbit(cmdValue[3],5,6));
                    powerLowAlert.put("voiceStatus", ProtocolUtil.getbit(cmdValue[3],4,5));
                    powerLowAlert.put("power",powerLow);
                    powerLowAlert.put("voice",voiceLow);
                    configData.put("powerLowAlert",powerLowAlert);
                    break;
                case 0x51: // 电子围栏
                    long geo_flag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    List<Map<String,Object>> latlngs = new ArrayList<>();

                    // Each fence point is 8 bytes: 4 for latitude, then 4 for longitude, starting
                    // at offset 4 after the flag word. A point is read only while readData + 8 is
                    // strictly less than cmdLength, the length the command reports, not
                    // cmdValue.length.
                    for(int readData = 4; readData + 8  < cmdLength; readData += 8) {
                        Map<String,Object> latlng = new HashMap<>();
                        double geo_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, readData, readData + 4));
                        double geo_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, readData +4, readData + 8));
                        latlng.put("lat",geo_lat);
                        latlng.put("lng",geo_lng);
                        latlngs.add(latlng);
                    }

                    Map<String,Object> geoAlert = new HashMap<>();
                    // Bits 0..3 are the fence slot used in the key, bits 4..7 the point count,
                    // bits 8..10 single flags, and bits 16..31 the radius.
                    geoAlert.put("points", ProtocolUtil.getbit(geo_flag,4,8));
                    geoAlert.put("status", ProtocolUtil.getbit(geo_flag,8,9));
                    geoAlert.put("direction", ProtocolUtil.getbit(geo_flag,9,10));
                    geoAlert.put("type", ProtocolUtil.getbit(geo_flag,10,11));
                    geoAlert.put("radius", ProtocolUtil.getbit(geo_flag,16,32));
                    geoAlert.put("latlng",latlngs);

                    int geo_index = ProtocolUtil.getbit(geo_flag,0,4);
                    configData.put("geoAlert"+geo_index,geoAlert);
                    break;
                case 0x52: // 静止报警
                    // & binds tighter than |, so this is (byte0) | (byte1 << 8), a little-endian
                    // 16-bit value.
                    int staticTime = cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8;
                    // Only the low 6 bits of byte 3 belong to moveTime, because bits 7 and 6 carry
                    // status and dial. Bytes [0x10, .., .., 0xC1] give moveTime 0x110 = 272 with
                    // both flags set.
                    int moveTime = cmdValue[2]&0xFF | (cmdValue[3]&0x3F) << 8;

                    Map<String,Object> motionAlert = new HashMap<>();
                    motionAlert.put("staticTime", staticTime);
                    motionAlert.put("moveTime", moveTime);
                    motionAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    motionAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("motionAlert",motionAlert);
                    break;
                case 0x53: // 未移动报警
                    // As with 0x52, the top two bits of byte 3 are status and dial, so the time
                    // uses only 30 bits.
                    int noMotionValue = cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8 | (cmdValue[2]&0xFF) << 16 | (cmdValue[3]&0x3F) << 24;

                    Map<String,Object> noMotionAlert = new HashMap<>();
                    noMotionAlert.put("time", noMotionValue);
                    noMotionAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    noMotionAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("noMotionAlert",noMotionAlert);
                    break;
                case 0x54: // 超速报警
                    int overSpeedValue = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 2));

                    Map<String,Object> overSpeedAlert = new HashMap<>();
                    // The low 15 bits are the speed and bit 15 is the on/off flag.
                    overSpeedAlert.put("speed", ProtocolUtil.getbit(overSpeedValue,0,15));
                    overSpeedAlert.put("status", ProtocolUtil.getbit(overSpeedValue,15,16));
                    configData.put("overSpeedAlert",overSpeedAlert);
                    break;
                case 0x55: // 倾斜报警
                    // & binds tighter than |, so this is a little-endian 16-bit value from bytes
                    // 0..1.
                    int tiltTime =  cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8;
                    int tiltAngle = cmdValue[2]&0xFF;

                    Map<String,Object> tiltAlert = new HashMap<>();
                    tiltAlert.put("time", tiltTime);
                    tiltAlert.put("angle", tiltAngle);
                    tiltAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    tiltAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("tiltAlert",tiltAlert);
                    break;
                case 0x56: // 跌倒报警
                    Map<String,Object> fallDownAlert = new HashMap<>();
                    fallDownAlert.put("level", ProtocolUtil.getbit(cmdValue[0],0,4));
                    fallDownAlert.put("dial", ProtocolUtil.getbit(cmdValue[0],6,7));
                    fallDownAlert.put("status", ProtocolUtil.getbit(cmdValue[0],7,8));
                    configData.put("fallDownAlert",fallDownAlert);
                    break;
                case 0x58: // alert notification

                    // Byte 0 carries only the status flag. The two IDs are 32-bit fields at
                    // offsets 1 and 5. The URL is the UTF-8 remainder from byte 9.
                    long notification_customerID = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                    long notification_centreID = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 5, 9));
                    String notification_url = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 9, cmdValue.length),"utf-8");

                    Map<String,Object> alertNotification = new HashMap<>();
                    alertNotification.put("customerID", (int)notification_customerID);
                    alertNotification.put("centreID", (int)notification_centreID);
                    alertNotification.put("url", notification_url);
                    alertNotification.put("status", ProtocolUtil.getbit(cmdValue[0],7,8));
                    configData.put("notificationAlert", alertNotification);
                    break;
                case 0x62: // wifi白名单
                    int wifiList_flag = cmdValue[0]&0xFF;
                    int wifiList_enable = ProtocolUtil.getbit(wifiList_flag,7,8);
                    int wifiList_index = ProtocolUtil.getbit(wifiList_flag,0,7);
                    String wifiList_mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(cmdValue, 1, 7),false);

                    Map<String,Object> wifiWhiteList = new HashMap<>();
                    wifiWhiteList.put("enable",wifiList_enable);
                    wifiWhiteList.put("mac",wifiList_mac);

                    // The location is present only when more than 7 bytes follow. Lengths 8..14
                    // are zero-padded by copyOfRange rather than rejected.
                    if(cmdValue.length > 7) {
                        double wifiList_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 7, 11));
                        double wifiList_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 11, 15));
                        wifiWhiteList.put("lat",wifiList_lat);
                        wifiWhiteList.put("lng",wifiList_lng);
                    }

                    // The description appears in the map only when bytes exist past offset 15.
                    if(cmdValue.length > 15) {
                        String wifiList_describe = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 15, cmdValue.length),"utf-8");
                        wifiWhiteList.put("describe",wifiList_describe);
                    }
                    configData.put("wifiWhiteList" + wifiList_index,wifiWhiteList);
                    break;
                case 0x63: // 夜间模式
                    // Byte 0 holds only the status bit. The from and to times are hour and minute
                    // bytes formatted like the alarm time.
                    String nightMode_from = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    String nightMode_to = String.format("%02d",cmdValue[3]&0xFF) + ":" + String.format("%02d",cmdValue[4]&0xFF);

                    Map<String,Object> nightMode = new HashMap<>();
                    nightMode.put("status", ProtocolUtil.getbit(cmdValue[0],7,8));
                    nightMode.put("from",nightMode_from);
                    nightMode.put("to",nightMode_to);

                    configData.put("nightMode",nightMode);
                    break;
                case 0x64: // 网络信号、网络带宽、网络名称
                    int networkStrength = cmdValue[0]&0xFF;
                    long networkBand = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                    // The network name is the UTF-8 remainder from byte 5. Exactly 5 bytes gives
                    // an empty name.
                    String networkName = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 5, cmdValue.length),"Utf-8");

                    Map<String,Object> network = new HashMap<>();
                    network.put("strength",networkStrength);
                    network.put("band",networkBand);
                    network.put("name",networkName);
                    configData.put("network",network);
                    break;
                case 0x73: // beacon
                    int beacon_flag = cmdValue[0]&0xFF;
                    int beacon_enable = ProtocolUtil.getbit(beacon_flag,7,8);
                    int beacon_index = ProtocolUtil.getbit(beacon_flag,0,7);
                    // Unlike the wifi whitelist, the beacon map always has every key. A missing
                    // mac, location or description becomes "" or 0.0.
                    String beacon_mac = "";
                    if(cmdValue.length > 1) {
                        beacon_mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(cmdValue, 1, 7),false);
                    }

                    double beacon_lat = 0D;
                    double beacon_lng = 0D;

                    if(cmdValue.length > 7) {
                        beacon_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 7, 11));
                        beacon_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 11, 15));
                    }

                    String beacon_describe = "";
                    if(cmdValue.length > 15) {
                        beacon_describe = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 15, cmdValue.length),"utf-8");
                    }
                    Map<String,Object> beaconList = new HashMap<>();
                    beaconList.put("enable",beacon_enable);
                    beaconList.put("mac",beacon_mac);
                    beaconList.put("lat",beacon_lat);
                    beaconList.put("lng",beacon_lng);
                    beaconList.put("describe",beacon_describe);
                    configData.put("beaconList" + beacon_index,beaconList);
                    break;
                default:
                    Map<String,String> other = null;
                    // All unrecognised keys share one nested map under this fixed key. The cast
                    // holds because only this branch ever stores a value under that key.
                    if(configData.containsKey("Other keys are not supported")) {
                        other = (Map<String, String>) configData.get("Other keys are not supported");
                    } else {
                        other = new HashMap<>();
                    }
                    // The nested key is the command key in hex, so 0x2a gives "key:0x2a". A
                    // repeated unknown key replaces the earlier value.
                    other.put("key:0x" + Integer.toHexString(cmd.getCmdKey()),"Value:" + BytesHexStrUtil.bytesToHexString(cmdValue));
                    configData.put("Other keys are not supported",other);
            }
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                // 命令内容长度与命令键所需长度不符，跳过该命令
            }
        }
        // Values are of mixed types: String, Integer, Long, Float, Date, nested maps and one list
        // of point maps.
        return configData;
    }

}
