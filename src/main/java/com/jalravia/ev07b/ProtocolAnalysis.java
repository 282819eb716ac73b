/*
 * Decodes and encodes the binary frames of a device protocol. Each frame is an 8-byte header
 * (start marker, property bits, body length, CRC-16 of the body, sequence number; multi-byte
 * fields low byte first) followed by a body: one type byte, then a run of length/key/value
 * commands. On the decoding path, protocolAnalysis(byte[]) cuts a buffer into frames with
 * analysisCMDModelList, which uses analysisHeadData and analysisBodyData.
 * protocolAnalysis(CMD_Model) then picks a per-type analysis method by the body's type byte, and
 * that method turns every command into nested maps stored inside the model's object data. On the
 * encoding path, the getCommand_* methods turn maps of named values into CMD_DataBody commands.
 * getByteData_body and getByteData then serialise body and header, computing the length and CRC.
 * Many data2Model_* readers have a private map*2Byte counterpart that writes the same field order
 * back, and the class holds no fields, so every call works only on its arguments.
 */
package com.jalravia.ev07b;

import com.jalravia.ev07b.CMD_DataBody.CMD;
import com.jalravia.ev07b.CMD_DataHead.Propertie;
import com.jalravia.util.ArrayUtils;
import com.jalravia.util.BytesHexStrUtil;
import com.jalravia.util.CheckCRC;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Holds no instance state, so every method's result depends only on its arguments, and one
 * instance can serve any number of frames in turn.
 */
public class ProtocolAnalysis implements Protocol{

    //protocol List<CMD> convert JSON Model List
    @Override
    public <T> List<T> protocolAnalysis(byte[] data){
        // Decodes every frame that passes the header, length and CRC checks and returns one result
        // per frame, in buffer order. The cast to T is unchecked: each element is the Map<String,
        // Object> built by the single-model overload, or null where that overload failed, so T
        // should be a map type at the call site.
        List<T> cmdDataList = new ArrayList<>();
        // Frames rejected by any validation step never reach this list, so they produce no element
        // at all rather than a null element.
        List<CMD_Model> cmdModelList = analysisCMDModelList(data);
        for(CMD_Model cmdModel : cmdModelList){
            // Each model is decoded on its own; a failure inside one frame turns only that frame's
            // element into null and the remaining frames are still decoded.
            Map<String, Object> cmdData = protocolAnalysis(cmdModel);
            cmdDataList.add((T) cmdData);
        }
        return cmdDataList;
    }

    //protocol analysis assembly data ==> JSONData by command type
    @Override
    public <T> Map<String, T> protocolAnalysis(CMD_Model cmdModel){
        try {
            // The model's object data map is both the source of the header and body sub-maps and
            // the value returned, so the decoded sections below are written into it in place
            // rather than into a new map.
            Map<String, Object> cmdData = cmdModel.getObjectData();
            // A model without a parsed body gives the dispatch below nothing to switch on, so null
            // is returned instead of an empty result.
            if (cmdModel.getBodyData() == null)
                return null;
            // Every section decoded below is added to this sub-map under its own name, so the
            // returned structure nests as cmdBodyData holding locationData, configData,
            // servicesData, systemData, updateData or responseData.
            Map<String, Object> cmdBodyData = (Map<String, Object>) cmdData.get("cmdBodyData");
            //protocol analysis error Message
            String errorMsg = cmdModel.getBodyData().getErrorMsg();
            // analysisBodyData stores here the hex of any trailing bytes whose declared length
            // overran the body; it is passed on as errorData next to whatever commands were
            // decoded before the overrun.
            if (errorMsg != null){
                cmdBodyData.put("errorData", errorMsg);
            }
            
            //protocol analysis
            int cmdType = cmdModel.getBodyData().getCmdType();
            // Exactly one branch runs per frame. A type byte that matches none of the constants
            // leaves cmdBodyData without a decoded section, while the header sub-map and the
            // originalData hex are still returned.
            if (cmdType == CMD_CONST.CMD_Type_Data){//01 (location data)
                Map<String, Object> locationData = analysisLocationData(cmdModel);
                cmdBodyData.put("locationData", locationData);
            }else if (cmdType == CMD_CONST.CMD_Type_Config){//02 (config data)
                Map<String, Object> configData = analysisConfigData(cmdModel);
                cmdBodyData.put("configData", configData);
            }else if (cmdType == CMD_CONST.CMD_Type_Service){//03 (services data)
                Map<String, Object> servicesData = analysisServicesData(cmdModel);
                cmdBodyData.put("servicesData", servicesData);
            }else if (cmdType == CMD_CONST.CMD_Type_System){//04 (system data)
                Map<String, Object> systemData = analysisSystemData(cmdModel);
                cmdBodyData.put("systemData", systemData);
            }else if (cmdType == CMD_CONST.CMD_Type_Update){//7e (update data)
                // Update frames also need the header's body length, read back from the
                // 'cmdHeadData' sub-map, because a request-data command is counted from the whole
                // body length rather than from its own one-byte length field.
                Map<String, Object> cmdHeadData = (Map<String, Object>) cmdData.get("cmdHeadData");
                int length = (int) cmdHeadData.get("length");
                Map<String, Object> updateData = analysisUpdateData(cmdModel, length);
                cmdBodyData.put("updateData", updateData);
            }else if (cmdType == CMD_CONST.CMD_Type_Response){//7f (response data)
                Map<String, Object> responseData = analysisResponseData(cmdModel);
                cmdBodyData.put("responseData", responseData);
            }

            //protocol model to JSON Data
            return (Map<String, T>) cmdData;
        }catch(Exception e){
            // Any runtime failure while decoding, most often an index past the end of a short
            // value or a location entry arriving before any status entry, is printed and reported
            // as null so one malformed frame does not abort the list built by the byte-array
            // overload.
            e.printStackTrace();
            return null;
        }
    }

    //protocol data array convert CMD-DataModel list
    private List<CMD_Model> analysisCMDModelList(byte[] data){
        // Scans the buffer with a byte cursor. When the 8-byte header at the cursor is valid and
        // its body fits and checks out, one frame is cut and the cursor jumps past it; otherwise
        // the cursor moves one byte and the scan retries.
        List<CMD_Model> cmdList = new ArrayList<>();
        int read = 0;
        // At least one byte beyond a full header must remain, so a trailing region of 8 bytes or
        // fewer is never read. Example: with 20 bytes and a first frame whose body length is 6,
        // the cursor moves from 0 to 14, and the loop then stops because 22 is not below 20.
        while (read+8 < data.length){
            CMD_Model cmdModel = new CMD_Model();
            // Arrays.copyOfRange copies the header bytes into their own array, so the header
            // parsed below and the later originalData concatenation do not share storage with
            // data.
            byte[] headData = Arrays.copyOfRange(data, read, read + 8);
            CMD_DataHead cmd_headData = analysisHeadData(headData);
            // The first header byte must equal the protocol's start marker. On a mismatch the
            // cursor slides a single byte forward and tries again, which lets the scan
            // resynchronise after noise or a partial frame between real frames.
            if (cmd_headData.getHeader() == CMD_CONST.CMD_Head){
                cmdModel.setHeadData(cmd_headData);
                // The declared body must fit inside what remains of the buffer. A header claiming
                // more bytes than are present is handled like a bad header: the cursor moves one
                // byte and scanning continues.
                if (data.length >= read+cmd_headData.getLength() + 8){
                    byte[] bodyData = Arrays.copyOfRange(data, read + 8, read + cmd_headData.getLength() + 8);
                    // The CRC covers only the body bytes, the same range getByteData uses when it
                    // writes the checksum, so frames produced by this class pass this check when
                    // fed back in.
                    int checkCRC = CheckCRC.crc16_bit(bodyData);
                    if (cmd_headData.getCheckCRC() == checkCRC){
                        // Only a frame whose stored and computed CRC agree is split into commands;
                        // a checksum mismatch falls through to the single-byte advance below.
                        CMD_DataBody cmd_bodyData = analysisBodyData(bodyData);
                        cmdModel.setBodyData(cmd_bodyData);
                        // The hex text of header plus body is stored as originalData so callers
                        // can log or replay the exact frame that produced the decoded maps.
                        byte[] originalData = ArrayUtils.addAll(headData, bodyData);
                        cmdModel.getObjectData().put("originalData", BytesHexStrUtil.bytesToHexString(originalData));
                        // A valid frame moves the cursor past its whole header and body at once;
                        // the continue skips the one-byte advance at the bottom of the loop.
                        read += cmd_headData.getLength() + 8;
                        cmdList.add(cmdModel);
                        continue;
                    }else {
                        cmdModel.getObjectData().put("error", "Protocol CRC validation failed");
                    }
                }else {
                    cmdModel.getObjectData().put("error", "Protocol Length validation failed");
                }
            }else {
                cmdModel.getObjectData().put("error", "Protocol Head validation failed");
            }
            // Reached on every failed check. Advancing by one byte rather than a whole header is
            // what allows a real frame that begins inside a rejected region to still be found.
            read++;
        }
        return cmdList;
    }

    //Head Analysis
    @Override
    public CMD_DataHead analysisHeadData(byte[] headData){
        // Expects at least 8 bytes. Every multi-byte field is read low byte first. Example: bytes
        // 2 and 3 holding 0x10 and 0x01 give a length of 0x0110, which is 272.
        CMD_DataHead cmd_headData = new CMD_DataHead();
        int header = headData[0] & 0xff;
        // The property byte packs four fields: version in bits 0-3, ACK in bit 4, error in bit 5
        // and encryption in bits 6-7, the same layout getByteData packs. getbit is given a start
        // bit and an end bit, as the 0-4 and 6-8 ranges show.
        int properties = headData[1] & 0xff;
        int version = ProtocolUtil.getbit(properties, 0, 4);
        int flag_ACK =ProtocolUtil.getbit(properties, 4, 5);
        int flag_ERR =ProtocolUtil.getbit(properties, 5, 6);
        int encryption =ProtocolUtil.getbit(properties, 6, 8);
        // Length counts body bytes only; the header's own 8 bytes are excluded, and
        // analysisCMDModelList adds them back itself when slicing and advancing.
        int length = (headData[2] & 0xff) | (headData[3] & 0xff) << 8;
        // The stored CRC is only recorded here; analysisCMDModelList compares it against
        // CheckCRC.crc16_bit computed over the body.
        int checkCRC = (headData[4] & 0xff) | (headData[5] & 0xff) << 8;
        int sequenceId = (headData[6] & 0xff) | (headData[7] & 0xff) << 8;

        cmd_headData.setHeader(header);
        // The Propertie object is taken from the new header and filled in place; the ACK and error
        // bits become booleans, a bit value of 1 mapping to true and 0 to false.
        CMD_DataHead.Propertie propertie = cmd_headData.getPropertie();
        propertie.setVersion(version);
        propertie.setFlag_ACK(flag_ACK == 1);
        propertie.setFlag_ERR(flag_ERR == 1);
        propertie.setEncryption(encryption);
        cmd_headData.setPropertie(propertie);
        cmd_headData.setLength(length);
        cmd_headData.setCheckCRC(checkCRC);
        cmd_headData.setSequenceId(sequenceId);

        return cmd_headData;
    }

    //Body Analysis
    @Override
    public CMD_DataBody analysisBodyData(byte[] bodyData){
        // Splits a body into commands. Byte 0 is the type; then each command is a length byte, a
        // key byte and length minus one value bytes, so the length counts the key plus the value
        // but not itself.
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        int cmdType = bodyData[0] & 0xff;
        cmd_bodyData.setCmdType(cmdType);
        // readData always points at the length byte of the next command; it starts at 1 because
        // byte 0 is the type.
        int readData = 1;
        // A length and a key byte must both be present. A body ending in a lone length byte leaves
        // that byte unread, with no error recorded.
        while (readData + 1 < bodyData.length){
            int cmdLength = bodyData[readData] & 0xff;
            int cmdKey = bodyData[readData + 1] & 0xff;
            // Starts empty so a command of length 1 (key only, no value) is stored with a
            // zero-length value rather than null.
            byte[] cmdValue = new byte[0];
            //zero length: the rest of the body is the value
            if (cmdLength == 0x00){
                // A zero length is kept as 0 in the stored command and ends the loop, so such a
                // command can only be the last one; getByteData_body writes it back as the byte 0.
                cmdValue = Arrays.copyOfRange(bodyData, readData + 2, bodyData.length);
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
                break;
            }else if ((readData + 1) + cmdLength > bodyData.length){//protocol error
                // Everything from the faulty length byte onward is kept as hex in errorMsg instead
                // of as commands. Commands parsed before it remain in the body, and
                // protocolAnalysis copies the text to errorData.
                cmdValue = Arrays.copyOfRange(bodyData, readData, bodyData.length);
                cmd_bodyData.setErrorMsg(BytesHexStrUtil.bytesToHexString(cmdValue));
                break;
            }

            // The value starts two bytes after the length byte and ends where the key-plus-value
            // span ends. Example: at readData 1 with length 3, the key is byte 2, the value is
            // bytes 3 and 4, and the next length byte is at 5.
            if (readData + 2 < bodyData.length){
                cmdValue = Arrays.copyOfRange(bodyData, readData + 2, (readData + 1) + cmdLength);
            }
            // Advances past the length byte itself plus the cmdLength bytes of key and value.
            readData += cmdLength + 1;
            cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
        }
        return cmd_bodyData;
    }

    //协议解析定位数据
    private Map<String, Object> analysisLocationData(CMD_Model cmd_Model){
        // Builds the result for a location-type frame. Each status command opens a new record in
        // dataList, and the position and alarm commands that follow attach to the most recent
        // record, so the order of commands inside the frame determines which record gets which
        // data.
        Map<String, Object> map_ev07b = new HashMap<>();
        // dataList holds the per-sample records and logList the log entries; both are created and
        // added up front, so the result always carries both lists, even when they stay empty.
        List<Map<String, Object>> dataList = new ArrayList<>();
        map_ev07b.put("dataList", dataList);
        List<Map<String, Object>> logList = new ArrayList<>();
        map_ev07b.put("logList", logList);
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        // Commands are handled in frame order; keys that match no branch are ignored without any
        // error entry.
        for(CMD_DataBody.CMD cmd : cmdDataList){
            byte[] cmdValue = cmd.getCmdValue();
            if (cmd.getCmdKey() == CMD_CONST.CMD_Data_IMEI){//0x01 IMEI
                // The IMEI is read as ASCII text; a repeated IMEI command overwrites the earlier
                // value.
                map_ev07b.put("imei", BytesHexStrUtil.bytes2StringByASCII(cmdValue));
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_Status){//0x24 定位数据采样标志
                // A status command opens a new record. Every branch below that uses the last
                // record depends on a status having come first in the frame; otherwise
                // dataList.get(-1) throws and protocolAnalysis returns null for the whole frame.
                Map<String, Object> ev07b_status = data2Model_Status(cmdValue);
                Map<String, Object> data = new HashMap<>();
                data.put("status", ev07b_status);
                dataList.add(data);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_GPS){//0x20 GPS定位数据
                Map<String, Object> ev07b_gps= data2Model_GPS(cmdValue);
                // Attaches to the record opened by the latest status; a second GPS command before
                // the next status replaces the first one in that record.
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gps", ev07b_gps);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_GSM){//0x21 GSM基站定位数据
                Map<String, Object> ev07b_gsm = data2Model_GSM(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gsm", ev07b_gsm);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_GSM2){//0x29 GSM基站定位数据
                // The 4G cell list uses the same 'gsm' slot as the 2.5G list; the gsmType field
                // inside each map tells the two formats apart.
                Map<String, Object> ev07b_gsm = data2Model_GSM2(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gsm", ev07b_gsm);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_WIFI){//0x22 WIFI数据
                Map<String, Object> ev07b_wifi = data2Model_Wifi(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("wifi", ev07b_wifi);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_BLE){//0x23 BLE蓝牙数据
                Map<String, Object> ev07b_ble = data2Model_BLE(cmdValue);
                // data2Model_BLE returns null when the value is one byte or shorter; in that case
                // nothing is attached to the record.
                if (ev07b_ble != null){
                    Map<String, Object> data = dataList.get(dataList.size() - 1);
                    data.put("ble", ev07b_ble);
                }
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_BLE2){//0x26 BLE蓝牙数据
                Map<String, Object> ev07b_ble = data2Model_BLE2(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("ble", ev07b_ble);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_Smart){//0x27 smart数据
                // Smart-mode data uses the 'ble' slot too, shared with both BLE formats, so
                // whichever of these comes last within a record is the one kept.
                Map<String, Object> ev07b_ble = data2Model_Smart(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("ble", ev07b_ble);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_Beacon){//0x28 beacon数据
                Map<String, Object> ev07b_beacon = data2Model_Beacon(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                // Beacon entries are keyed by their own index, so up to sixteen beacons (index 0
                // to 15) can sit side by side in one record, for example beacon0 and beacon3.
                data.put("beacon" + ev07b_beacon.get("index"), ev07b_beacon);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_HomeWifi){//0x2a 家庭热点数据
                Map<String, Object> ev07b_homeWifi = data2Model_HomeWifi(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                // Home Wi-Fi entries use the same indexing, homeWifi0 through homeWifi15, so
                // several access points can share a record.
                data.put("homeWifi" + ev07b_homeWifi.get("index"), ev07b_homeWifi);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_AlarmCode){//0x02 告警信息
                Map<String, Object> map_alarm = new HashMap<>();
                // The first four value bytes are the alarm bit field; getAlarmStatus splits it
                // into one named 0/1 entry per alarm.
                long alarmFlag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                map_alarm.put("alarmFlag", alarmFlag);
                Map<String, Integer> alarmStatus = getAlarmStatus(alarmFlag);
                map_alarm.put("alarmStatus", alarmStatus);
                // A time is read only when the value is exactly 8 bytes; a 4-byte alarm carries no
                // time, and 'dateTime' is then absent from the alarm map.
                if (cmdValue.length == 8){
                    Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(cmdValue, 4, 8));
                    map_alarm.put("dateTime", dateTime);
                }

                // Alarms attach to the current record like positions do, so they too need a
                // preceding status command in the same frame.
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("alarm", map_alarm);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_SingleLocating){//0x12 Single locating
                // Single and continuous locating commands carry no payload; the command key itself
                // is stored as a marker that the command was present.
                map_ev07b.put("singleLocating", cmd.getCmdKey());
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_ContinueLocating){//0x13 Continue locating
                map_ev07b.put("continueLocating", cmd.getCmdKey());
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_CallRecords){//0x25 call数据
                Map<String, Object> ev07b_call = data2Model_Call(cmdValue);
                // Call, step, activity and heart-rate data sit at the top level rather than in a
                // record; a repeated key replaces the earlier value.
                map_ev07b.put("call", ev07b_call);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_STEP){//0x30 运动数据-步数
                List<Object> ev07b_step_list = data2Model_Step(cmdValue);
                map_ev07b.put("stepList", ev07b_step_list);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_Active){//0x31 运动数据-活跃度数
                List<Object> ev07b_active_list = data2Model_Active(cmdValue);
                map_ev07b.put("activeList", ev07b_active_list);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_HeartRate){//0x40心率数据
                List<Object> ev07b_heart_list = data2Model_HeartRate(cmdValue);
                map_ev07b.put("heartList", ev07b_heart_list);
            }else if (cmd.getCmdKey() == CMD_CONST.CMD_Data_LogRecord){//0xF0 log日志
                Map<String, Object> ev07b_log = data2Model_LogRecord(cmdValue);
                // Log entries are appended rather than overwritten, so every log command in the
                // frame is kept.
                logList.add(ev07b_log);
            }
        }
        return map_ev07b;
    }

    // 将配置命令内容按命令键转换成Map，不支持的命令键统一放入 "Other keys are not supported"
    private Map<String,Object> analysisConfigData(CMD_Model cmd_Model) {

        // Config frames decode into a flat map with one entry per command. Keys that can appear
        // several times with a slot number (alarm clocks, phone numbers, whitelists, fences, APN
        // list and the like) get the slot appended to the entry name, so entries for different
        // slots do not overwrite each other.
        Map<String, Object> configData = new HashMap<>();
        // 命令内容
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();

        // 遍历命令内容，转换成Map集合
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            // cmdLength is the raw length byte, value length plus one for the key; only the
            // geofence case uses it, to bound its loop over coordinate pairs.
            int cmdLength = cmd.getCmdLength();
            byte[] cmdValue = cmd.getCmdValue();

            // Each command is decoded in its own try block, so a short or malformed value drops
            // only that entry. Direct indexing such as cmdValue[3] throws on a short value,
            // whereas an Arrays.copyOfRange whose end alone passes the array end pads with zero
            // bytes instead of throwing.
            try {
            switch (cmd.getCmdKey()){
                case CMD_CONST.CMD_Config_Module:// 平台名 string
                    // The module name is kept as hex text with spaces removed; getCommand_config
                    // turns that same text back into bytes with hexStringToBytes.
                    String module = BytesHexStrUtil.bytesToHexString(cmdValue, false);
                    module = module.replaceAll(" ", "");
                    configData.put("module",module);
                    break;
                case CMD_CONST.CMD_Config_Version:// 固件版本号
                    String version = "v" + (cmdValue[3] & 0xFF) + "." + (cmdValue[2] & 0xFF) + "." + (cmdValue[1] & 0xFF) + "." + (cmdValue[0] & 0xFF);
                    configData.put("version",version);
                    break;
                case CMD_CONST.CMD_Config_IMEI:// IMEI（定位设备的IMEI） string
                    String IMEI = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("IMEI",IMEI);
                    break;
                case CMD_CONST.CMD_Config_ICCID:// ICCID（定位设备的ICCID） string
                    String ICCID = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("ICCID",ICCID);
                    break;
                case CMD_CONST.CMD_Config_MAC:// BLE-MAC（BLE-mac地址） string
                    String MAC =ProtocolUtil.bytes2Mac(cmdValue,false);
                    configData.put("MAC",MAC);
                    break;
                case CMD_CONST.CMD_Config_DATATIME:// 日期时间
                    // The whole value goes to bytes2DateTime; getCommand_config produces it with
                    // dateTime2Bytes, so the two stay paired.
                    Date dateTime = ProtocolUtil.bytes2DateTime(cmdValue);
                    configData.put("dateTime",dateTime);
                    break;
                case CMD_CONST.CMD_Config_RUNTIME: //开机运行时间
                    // The (int) cast keeps the low 32 bits of the four-byte value.
                    int runTime = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    configData.put("runTime",runTime);
                    break;
                case CMD_CONST.CMD_Config_Firmware: //固件版本说明
                    // Firmware record layout: bytes 0-3 firmware version, 4-7 size, 8-11 hardware
                    // version, 12-15 soft-device version, 16-19 soft-device id, 20-39 build time
                    // text. Index 11 is read directly, so a value shorter than 12 bytes drops the
                    // whole entry.
                    String firmwareVersion = "v" + (cmdValue[3] & 0xFF) + "." + (cmdValue[2] & 0xFF) + "." + (cmdValue[1] & 0xFF) + "." + (cmdValue[0] & 0xFF);
                    String hardwareVersion = "v" + (cmdValue[11] & 0xFF) + "." + (cmdValue[10] & 0xFF) + "." + (cmdValue[9] & 0xFF) + "." + (cmdValue[8] & 0xFF);
                    int msdv = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 12, 16));
                    // The soft-device version is one decimal number split into thousands: 7002001
                    // gives v7.2.1. This is the inverse of the msdv sum built in
                    // getCommand_config.
                    String softDeviceVersion = "v" + msdv / 1000000 + "." + (msdv % 1000000) / 1000 + "." + (msdv % 1000);
                    byte[] complier_dt = Arrays.copyOfRange(cmdValue, 20, 40);
                    // The build time is fixed-width ASCII; NUL padding becomes spaces, so the text
                    // may end in trailing blanks.
                    String complierDateTime =  BytesHexStrUtil.bytes2StringByASCII(complier_dt).replace("\0"," ");
                    Map<String,Object> firmware = new HashMap<>();
                    firmware.put("firmwareVersion",firmwareVersion);
                    firmware.put("firmwareSize",ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 4, 8)));
                    firmware.put("hardwareVersion",hardwareVersion);
                    firmware.put("softDeviceVersion",softDeviceVersion);
                    firmware.put("softDeviceFWID",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 16, 20)));
                    firmware.put("complierDateTime",complierDateTime);
                    configData.put("firmware",firmware);
                    break;
                case CMD_CONST.CMD_Config_Mileage:// 累计里程
                    configData.put("mileage",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4)));
                    break;
                case CMD_CONST.CMD_Config_WorkMode: //工作模式
                    // The low three bytes are a time count and byte 3 the mode. The mode is
                    // reported one lower than on the wire, matching the +1 added in
                    // getCommand_config, so a wire byte of 1 reads as mode 0.
                    int mode = cmdValue[3] & 0xFF;
                    Map<String,Object> workMode = new HashMap<>();
                    workMode.put("time",(int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 3)));
                    workMode.put("mode",mode - 1);
                    configData.put("workMode",workMode);
                    break;
                case CMD_CONST.CMD_Config_AlarmClock: //闹钟
                    // Byte 0 holds the alarm slot in bits 0-6 and the on/off status in bit 7; the
                    // slot number is appended to the key, for example alarmClock2.
                    int index = ProtocolUtil.getbit(cmdValue[0],0,7);
                    int status = ProtocolUtil.getbit(cmdValue[0],7,8);
                    // Hours and minutes are zero-padded to two digits, so the bytes 7 and 5 give
                    // "07:05", the form getCommand_config splits on ':' when encoding.
                    String alarmTime = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    int week = cmdValue[3]&0xFF;// 星期信息
                    int ringTime = cmdValue[4] &0xFF; // 响铃时间
                    int ringType = cmdValue[5] &0xFF;// 响铃类型
                    Map<String,Object> alarmClock = new HashMap<>();
                    alarmClock.put("status",status);
                    alarmClock.put("time",alarmTime);
                    alarmClock.put("ringTime",ringTime);
                    alarmClock.put("ringType",ringType);

                    // Week byte bit 0 is Monday through bit 6 Sunday; each day becomes its own 0/1
                    // entry, and bit 7 is not read.
                    alarmClock.put("mon",ProtocolUtil.getbit(week,0,1));
                    alarmClock.put("tus",ProtocolUtil.getbit(week,1,2));
                    alarmClock.put("wed",ProtocolUtil.getbit(week,2,3));
                    alarmClock.put("thu",ProtocolUtil.getbit(week,3,4));
                    alarmClock.put("fri",ProtocolUtil.getbit(week,4,5));
                    alarmClock.put("sat",ProtocolUtil.getbit(week,5,6));
                    alarmClock.put("sun",ProtocolUtil.getbit(week,6,7));

                    configData.put("alarmClock" + index,alarmClock);
                    break;
                case CMD_CONST.CMD_Config_NoDisturb: //勿扰
                    // Only bit 7 of byte 0 is read as the status; bytes 1-2 and 3-4 are the start
                    // and end times as hour and minute bytes.
                    int noDisturbStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    String from = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    String to = String.format("%02d",cmdValue[3]&0xFF) + ":" + String.format("%02d",cmdValue[4]&0xFF);

                    Map<String,Object> noDisturb = new HashMap<>();
                    noDisturb.put("status",noDisturbStatus);
                    noDisturb.put("from",from);
                    noDisturb.put("to",to);
                    configData.put("noDisturb",noDisturb);
                    break;
                case CMD_CONST.CMD_Config_Password: //SIM卡密码
                    // The password is the low 31 bits of the four little-endian bytes; bit 7 of
                    // byte 3 is masked out because it carries the enable status, which is read
                    // separately below.
                    int password = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24;
                    int passwordStatus = ProtocolUtil.getbit(cmdValue[3],7,8); // 状态
                    Map<String,Object> sim_password = new HashMap<>();
                    sim_password.put("password",password);
                    sim_password.put("status",passwordStatus);
                    configData.put("password",sim_password);
                    break;
                case CMD_CONST.CMD_Config_TimeZone: //时区
                    // Byte 0 is a signed count of quarter hours: 34 gives 8.5 and the byte 0xE4,
                    // which is -28, gives -7.0. getCommand_config multiplies by 4 to encode.
                    float timeZone = ((byte)(cmdValue[0] & 0xFF)) * 15F / 60F;
                    configData.put("timeZone",timeZone);
                    break;
                case CMD_CONST.CMD_Config_EnableControl: //使能控制字
                    // The 32-bit enable word is returned both raw as flagValue and as one 0/1
                    // entry per known bit; bits 13 and 23-29 have no named entry and survive only
                    // in flagValue.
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
                case CMD_CONST.CMD_Config_RingtoneVolume: // 铃声音量
                    int ringToneVolume = cmdValue[0] &0xFF;
                    configData.put("ringToneVolume",ringToneVolume);
                    break;
                case CMD_CONST.CMD_Config_MicVolume: // MIC音量
                    int micVolume = cmdValue[0] &0xFF;
                    configData.put("micVolume",micVolume);
                    break;
                case CMD_CONST.CMD_Config_SpeakerVolume: // 喇叭音量
                    int speakerVolume = cmdValue[0] &0xFF;
                    configData.put("speakerVolume",speakerVolume);
                    break;
                case CMD_CONST.CMD_Config_DeviceName: // 设备名称
                    String deviceName = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("deviceName",deviceName);
                    break;
                case CMD_CONST.CMD_Config_Battery: // 电池电量
                    int battery = cmdValue[0] &0xFF;
                    // Byte 0 is the battery level and bytes 1-2 the voltage as a little-endian
                    // 16-bit value.
                    int voltage = (cmdValue[1] &0xFF) | (cmdValue[2]&0xFF) << 8;
                    Map<String,Object> batteryMap = new HashMap<>();
                    batteryMap.put("battery",battery);
                    batteryMap.put("voltage",voltage);
                    configData.put("battery",batteryMap);
                    break;
                case CMD_CONST.CMD_Config_BleLoc: // BLE定位
                    // Latitude and longitude take four bytes each; the rest of the value is the
                    // description text, which may be empty.
                    double ble_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 0, 4));
                    double ble_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 4, 8));
                    // utf-8
                    cmdValue = Arrays.copyOfRange(cmdValue, 8, cmdValue.length);
                    String describe = BytesHexStrUtil.bytes2String(cmdValue,"utf-8");

                    Map<String,Object> bleLocMap = new HashMap<>();
                    bleLocMap.put("lat",ble_lat);
                    bleLocMap.put("lng",ble_lng);
                    bleLocMap.put("describe",describe);
                    configData.put("bleLoc",bleLocMap);

                    break;
                case CMD_CONST.CMD_Config_BleWhiteList: // BLE白名单
                    // The flag byte holds the list slot in bits 0-6 and enable in bit 7; the MAC
                    // follows from byte 1, and the entry name carries the slot, for example
                    // bleWhiteList4.
                    int bwl_flag = cmdValue[0] &0xFF;
                    int bwl_enable = ProtocolUtil.getbit(bwl_flag,7,8);
                    int bwl_index = ProtocolUtil.getbit(bwl_flag,0,7);
                    cmdValue = Arrays.copyOfRange(cmdValue, 1, cmdValue.length);
                    String bwl_mac = ProtocolUtil.bytes2Mac(cmdValue,false);
                    Map<String,Object> bleWhiteList = new HashMap<>();
                    bleWhiteList.put("enable",bwl_enable);
                    bleWhiteList.put("mac",bwl_mac);
                    configData.put("bleWhiteList" + bwl_index,bleWhiteList);
                    break;
                case CMD_CONST.CMD_Config_SMSGPSURL: // 短信网址
                    String sms_gpsurl = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("smsgpsurl",sms_gpsurl);
                    break;
                case CMD_CONST.CMD_Config_SMSWIFIURL:
                    String sms_wifiurl = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("smswifiurl",sms_wifiurl);
                    break;
                case CMD_CONST.CMD_Config_Music: // 提示
                    // Same pattern as the enable word: the raw flag_value plus one named 0/1 entry
                    // per bit; bit 20 and bit 31 have no name and appear only in flag_value.
                    long music_flag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    Map<String,Object> musicFlag = new HashMap<>();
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
                case CMD_CONST.CMD_Config_FWVersion: // 固件版本号
                    String fwVersion = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("fwVersion",fwVersion);
                    break;
                case CMD_CONST.CMD_Config_GSMModule: // GSM模块
                    String gsmModule = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("gsmModule",gsmModule);
                    break;
                case CMD_CONST.CMD_Config_PromptVolume: // 提示音音量
                    int promptVolume = cmdValue[0]&0xFF;
                    configData.put("promptVolume",promptVolume);
                    break;
                case CMD_CONST.CMD_Config_AGPSLoc: // AGPS位置信息
                    // Bit 7 of byte 0 is the status; the coordinates start at byte 1, one byte
                    // later than in the BLE location entry.
                    int agpsStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    double agps_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 1, 5));
                    double agps_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 5, 9));
                    Map<String,Object> agpsLocMap = new HashMap<>();
                    agpsLocMap.put("status",agpsStatus);
                    agpsLocMap.put("lat",agps_lat);
                    agpsLocMap.put("lng",agps_lng);
                    configData.put("agpsLoc",agpsLocMap);
                    break;
                case CMD_CONST.CMD_Config_SystemLanguage: // 语言区域
                    String locale = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("locale",locale);
                    break;
                case CMD_CONST.CMD_Config_SOSButton: // SOS按键定义
                    // Each button word is 16 bits, little-endian: feedback in bits 0-1, time in
                    // bits 2-8, task in bits 9-12, mode in bit 13 and status in bit 15; bit 14 is
                    // not read. The CALL1 and CALL2 button cases below use the same layout.
                    int sosButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> sosButton = new HashMap<>();
                    sosButton.put("status",ProtocolUtil.getbit(sosButtonData,15,16));
                    sosButton.put("mode",ProtocolUtil.getbit(sosButtonData,13,14));
                    sosButton.put("task",ProtocolUtil.getbit(sosButtonData,9,13));
                    sosButton.put("time",ProtocolUtil.getbit(sosButtonData,2,9));
                    sosButton.put("feedBack",ProtocolUtil.getbit(sosButtonData,0,2));
                    configData.put("sosButton",sosButton);
                    break;
                case CMD_CONST.CMD_Config_Call1Button: // CALL1按键定义
                    int call1ButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> call1Button = new HashMap<>();
                    call1Button.put("status",ProtocolUtil.getbit(call1ButtonData,15,16));
                    call1Button.put("mode",ProtocolUtil.getbit(call1ButtonData,13,14));
                    call1Button.put("task",ProtocolUtil.getbit(call1ButtonData,9,13));
                    call1Button.put("time",ProtocolUtil.getbit(call1ButtonData,2,9));
                    call1Button.put("feedBack",ProtocolUtil.getbit(call1ButtonData,0,2));
                    configData.put("call1Button",call1Button);
                    break;
                case CMD_CONST.CMD_Config_Call2Button: // CALL2按键定义
                    int call2ButtonData = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> call2Button = new HashMap<>();
                    call2Button.put("status",ProtocolUtil.getbit(call2ButtonData,15,16));
                    call2Button.put("mode",ProtocolUtil.getbit(call2ButtonData,13,14));
                    call2Button.put("task",ProtocolUtil.getbit(call2ButtonData,9,13));
                    call2Button.put("time",ProtocolUtil.getbit(call2ButtonData,2,9));
                    call2Button.put("feedBack",ProtocolUtil.getbit(call2ButtonData,0,2));
                    configData.put("call2Button",call2Button);
                    break;
                case CMD_CONST.CMD_Config_Number: // 电话号码
                    // Flag byte: slot in bits 0-3, then noCard, call, sms and enable in bits 4 to
                    // 7. The ASCII number follows, and the entry is named number plus the slot,
                    // for example number1.
                    int n_flag = cmdValue[0]&0xFF;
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
                case CMD_CONST.CMD_Config_SMSOption: // 短信指令 前缀
                    // Bit 7 of byte 0 is the prefix on/off status; the ASCII prefix runs from byte
                    // 1 to the end of the value.
                    int SMSPrefixStatus = ProtocolUtil.getbit(cmdValue[0],7,8);
                    cmdValue = Arrays.copyOfRange(cmdValue,1,cmdValue.length);
                    String SMSPrefixText = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    Map<String,Object> smsOption = new HashMap<>();
                    smsOption.put("status",SMSPrefixStatus);
                    smsOption.put("prefix",SMSPrefixText);
                    configData.put("smsOption",smsOption);
                    break;
                case CMD_CONST.CMD_Config_SOSOption: // SOS相关参数
                    // The hold time is 16-bit little-endian; ring time and loop count are one byte
                    // each.
                    int holdTime = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    int ringsTime = cmdValue[2] & 0xFF;
                    int loops = cmdValue[3] & 0xFF;

                    Map<String,Object> sosOption = new HashMap<>();
                    sosOption.put("holdTime",holdTime);
                    sosOption.put("ringsTime",ringsTime);
                    sosOption.put("loops",loops);
                    configData.put("sosOption",sosOption);
                    break;
                case CMD_CONST.CMD_Config_PhoneOption: // 电话相关设置
                    // Only the first two bytes are read, although getCommand_config writes four
                    // with the last two zero. rings occupies bits 0-6, the switches s1-s5 bits
                    // 7-11, and s6 bit 14.
                    long phoneOptionValue = (cmdValue[0]&0xFF) | (cmdValue[1]&0xFF) << 8;
                    Map<String,Object> phoneOption = new HashMap<>();
                    phoneOption.put("flag_value",phoneOptionValue);
                    phoneOption.put("rings",ProtocolUtil.getbit(phoneOptionValue,0,7));
                    phoneOption.put("s1",ProtocolUtil.getbit(phoneOptionValue,7,8));
                    phoneOption.put("s2",ProtocolUtil.getbit(phoneOptionValue,8,9));
                    phoneOption.put("s3",ProtocolUtil.getbit(phoneOptionValue,9,10));
                    phoneOption.put("s4",ProtocolUtil.getbit(phoneOptionValue,10,11));
                    phoneOption.put("s5",ProtocolUtil.getbit(phoneOptionValue,11,12));
                    phoneOption.put("s6",ProtocolUtil.getbit(phoneOptionValue,14,15));

                    configData.put("phoneOption",phoneOption);
                    break;
                case CMD_CONST.CMD_Config_NumberNamePhoto: // 紧急号码
                    // 占用1byte:标识位
                    int numberNamePhoto_flag = cmdValue[0]&0xFF;

                    // 占用1byte:电话号码长度，随后为电话号码(ASCII)
                    // l_number:电话号码长度
                    int l_number = cmdValue[1]&0xFF;
                    // Each variable part is prefixed by its own length byte, so later offsets
                    // shift with the data. Example: with a 3-byte number the name length sits at
                    // index 5 and the name starts at 6; with a 4-byte name the photo length sits
                    // at 10 and the URL starts at 11.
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
                    // The slot is bits 0-3 of the flag, the same layout as the plain number entry,
                    // and it is appended to the key, for example numberNamePhoto2.
                    int numberPhoto_index = ProtocolUtil.getbit(numberNamePhoto_flag,0,4);
                    configData.put("numberNamePhoto"+numberPhoto_index,number2_data);
                    break;
                case CMD_CONST.CMD_Config_PersonalInfo: // 个人信息
                    // Three length bytes come first so the variable strings after the fixed part
                    // can be located: the fixed fields fill bytes 3-9 and the name starts at byte
                    // 10.
                    int nameLength = cmdValue[0] &0xFF;
                    int urlLength = cmdValue[1] &0xFF;
                    int headURLLength = cmdValue[2] &0xFF;

                    int height = cmdValue[3] &0xFF; // 身高
                    int weight = cmdValue[4] &0xFF;// 体重
                    // Byte 5 packs sex in bits 6-7 and blood type in bits 0-5.
                    int sex = ProtocolUtil.getbit(cmdValue[5] &0xFF,6,8); // 性别
                    int bloodType = ProtocolUtil.getbit(cmdValue[5] &0xFF,0,6);// 血型
                    Date birthday = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(cmdValue, 6, 10));// 出生年月日
                    // The strings follow each other without separators: name at 10, url at 10 +
                    // nameLength, head URL after that. Example: lengths 4, 0 and 6 put the name at
                    // 10-13, give an empty url and put the head URL at 14-19.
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
                case CMD_CONST.CMD_Config_WatchSettings: // 腕表功能
                    // Byte 0 is the watch face id; three 32-bit words follow, holding the status
                    // bits, the menu bits and the auto-off time.
                    int watchFaceId = cmdValue[0]&0xFF;
                    long watchStatus = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                    long watchMenu = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 5, 9));
                    long watchAutoTime = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 9, 13));


                    // Only status bits 0, 1, 3, 8 and 9 and menu bits 1-5 are exposed, under keys
                    // carrying their bit numbers; getCommand_config writes the same bits back at
                    // the same positions.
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
                case CMD_CONST.CMD_Config_APN: // APN
                    String apn = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apn",apn);
                    break;
                case CMD_CONST.CMD_Config_ApnUserName: // APN 用户名
                    String apnUserName = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apnUserName",apnUserName);
                    break;
                case CMD_CONST.CMD_Config_ApnPassword: // APN 密码
                    String apnPassword = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                    configData.put("apnPassword",apnPassword);
                    break;
                case CMD_CONST.CMD_Config_SeverIPPort: // 服务器
                    // Byte 0 holds enable in bit 7 and the address type in bit 0; the port is
                    // little-endian in bytes 1-2 and the host text runs from byte 3 to the end.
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
                case CMD_CONST.CMD_Config_TimeInterval: // 间隔时间
                    // The heartbeat uses 31 bits, with bit 7 of byte 3 as its status; the two
                    // upload intervals are full 32-bit values in bytes 4-7 and 8-11.
                    int heartbeat = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24; // 心跳
                    int upload = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 4, 8));
                    int uploadLazy = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 8, 12)); // 上传定位:省电模式
                    Map<String,Object> timeInterval = new HashMap<>();
                    timeInterval.put("heartBeatStatus",ProtocolUtil.getbit(cmdValue[3],7,8));
                    timeInterval.put("heartBeat",heartbeat);
                    timeInterval.put("upload",upload);
                    timeInterval.put("uploadLazy",uploadLazy);
                    configData.put("timeInterval",timeInterval);
                    break;
                case CMD_CONST.CMD_Config_ContinueLocate: // 连续定位
                    // Interval and duration are both 16-bit little-endian values.
                    int locate_interval = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8; // 间隔
                    int locate_time = (cmdValue[2] & 0xFF) | (cmdValue[3]&0xFF) << 8; // 时长

                    Map<String,Object> continueLocate = new HashMap<>();
                    continueLocate.put("interval",locate_interval);
                    continueLocate.put("time",locate_time);
                    configData.put("continueLocate",continueLocate);
                    break;
                case CMD_CONST.CMD_Config_HeartRateInterval: // 心率间隔
                    // Same 31-bit value with a status in the top bit as the heartbeat interval
                    // above.
                    long heartRateInterval = (cmdValue[0] & 0xFF) | (cmdValue[1] & 0xFF) << 8 | (cmdValue[2] & 0xFF) << 16 | (cmdValue[3] & 0x7F) << 24;

                    Map<String,Object> heartRate = new HashMap<>();

                    heartRate.put("status",ProtocolUtil.getbit(cmdValue[3],7,8));
                    heartRate.put("interval",heartRateInterval);
                    configData.put("heartRate",heartRate);
                    break;
                case CMD_CONST.CMD_Config_WifiList: // wifi列表
                    // Flag byte: slot in bits 0-5, connected in bit 6, enable in bit 7. Then come
                    // the name and password lengths, then the two strings back to back.
                    int wifi_flag = cmdValue[0]&0xFF;
                    int name_len = cmdValue[1]&0xFF;
                    int password_len = cmdValue[2]&0xFF;

                    byte[] nameByte = Arrays.copyOfRange(cmdValue,3,name_len+3);
                    byte[] passwordByte = Arrays.copyOfRange(cmdValue,name_len+3,name_len + password_len + 3);

                    // Example: lengths 4 and 8 put the name at bytes 3-6 and the password at bytes
                    // 7-14.
                    String wifi_name = BytesHexStrUtil.bytes2String(nameByte,"Utf-8");
                    String wifi_password = BytesHexStrUtil.bytes2String(passwordByte,"Utf-8");

                    Map<String,Object> wifiList = new HashMap<>();
                    wifiList.put("enable",ProtocolUtil.getbit(wifi_flag,7,8));
                    wifiList.put("isConnected",ProtocolUtil.getbit(wifi_flag,6,7));
                    wifiList.put("name",wifi_name);
                    wifiList.put("password",wifi_password);

                    int wifi_index = ProtocolUtil.getbit(wifi_flag,0,6);
                    configData.put("wifiList" + wifi_index,wifiList);
                    break;
                case CMD_CONST.CMD_Config_CatM: // IOT模式设置
                    // The first five bytes are mode settings; the band fields below are read only
                    // when the value is at least 28 bytes long.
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

                    // Arrays.copyOfRange pads with zeros when the end index passes the array end,
                    // so with exactly 28 bytes the second band range 18-29 ends in one zero byte.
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
                case CMD_CONST.CMD_Config_APNList: // APN列表 apn index
                    // Bytes 0-1 are the list index, 2-4 the PLMN, 5-7 three string lengths; the
                    // ASCII APN, user name and password follow in that order. The index is
                    // appended to the key, for example apnList0.
                    long apnList_index = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 2));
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
                case CMD_CONST.CMD_Config_APNNow: // APN当前
                    // Same layout as an APN list entry without the two index bytes, so every
                    // offset here is two lower.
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
                case CMD_CONST.CMD_Config_AlertPowerLow: // 电量报警
                    // Bytes 0 and 1 are the power and voice thresholds; the four flags live in
                    // bits 4-7 of byte 3, and byte 2 is not read.
                    int powerLow = cmdValue[0]&0xFF;
                    int voiceLow = cmdValue[1]&0xFF;

                    Map<String,Object> powerLowAlert = new HashMap<>();
                    powerLowAlert.put("powerOFF", ProtocolUtil.getbit(cmdValue[3],7,8));
                    powerLowAlert.put("powerON", ProtocolUtil.getbit(cmdValue[3],6,7));
                    powerLowAlert.put("status", ProtocolUtil.getbit(cmdValue[3],5,6));
                    powerLowAlert.put("voiceStatus", ProtocolUtil.getbit(cmdValue[3],4,5));
                    powerLowAlert.put("power",powerLow);
                    powerLowAlert.put("voice",voiceLow);
                    configData.put("powerLowAlert",powerLowAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertGEO: // 电子围栏
                    // The first four bytes form a 32-bit flag: fence index in bits 0-3, point
                    // count 4-7, status 8, direction 9, type 10 and radius 16-31. Coordinate pairs
                    // of 8 bytes follow.
                    long geo_flag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                    List<Map<String,Object>> latlngs = new ArrayList<>();

                    // cmdLength counts the key byte too, so readData + 8 < cmdLength means one
                    // whole pair still fits in the value. Example: two points make a 20-byte value
                    // and cmdLength 21; pairs start at 4 and 12, and 20 + 8 is not below 21, so
                    // the loop ends.
                    for(int readData = 4; readData + 8  < cmdLength; readData += 8) {
                        Map<String,Object> latlng = new HashMap<>();
                        double geo_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, readData, readData + 4));
                        double geo_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, readData +4, readData + 8));
                        latlng.put("lat",geo_lat);
                        latlng.put("lng",geo_lng);
                        latlngs.add(latlng);
                    }

                    Map<String,Object> geoAlert = new HashMap<>();
                    geoAlert.put("points", ProtocolUtil.getbit(geo_flag,4,8));
                    geoAlert.put("status", ProtocolUtil.getbit(geo_flag,8,9));
                    geoAlert.put("direction", ProtocolUtil.getbit(geo_flag,9,10));
                    geoAlert.put("type", ProtocolUtil.getbit(geo_flag,10,11));
                    geoAlert.put("radius", ProtocolUtil.getbit(geo_flag,16,32));
                    geoAlert.put("latlng",latlngs);

                    // Each fence is stored under its own index, for example geoAlert2, so fences
                    // with different indices sit side by side.
                    int geo_index = ProtocolUtil.getbit(geo_flag,0,4);
                    configData.put("geoAlert"+geo_index,geoAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertMotion: // 静止报警
                    // Static time is 16 bits. Move time takes only the low 6 bits of byte 3,
                    // giving 14 bits, because bits 6 and 7 hold the dial and status flags.
                    int staticTime = cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8;
                    int moveTime = cmdValue[2]&0xFF | (cmdValue[3]&0x3F) << 8;

                    Map<String,Object> motionAlert = new HashMap<>();
                    motionAlert.put("staticTime", staticTime);
                    motionAlert.put("moveTime", moveTime);
                    motionAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    motionAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("motionAlert",motionAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertNoMotion: // 未移动报警
                    // Byte 3 is shared the same way: a 30-bit time with dial in bit 6 and status
                    // in bit 7.
                    int noMotionValue = cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8 | (cmdValue[2]&0xFF) << 16 | (cmdValue[3]&0x3F) << 24;

                    Map<String,Object> noMotionAlert = new HashMap<>();
                    noMotionAlert.put("time", noMotionValue);
                    noMotionAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    noMotionAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("noMotionAlert",noMotionAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertOverSpeed: // 超速报警
                    // Speed is the low 15 bits of the two bytes and the status is the top bit.
                    int overSpeedValue = (int)ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 2));

                    Map<String,Object> overSpeedAlert = new HashMap<>();
                    overSpeedAlert.put("speed", ProtocolUtil.getbit(overSpeedValue,0,15));
                    overSpeedAlert.put("status", ProtocolUtil.getbit(overSpeedValue,15,16));
                    configData.put("overSpeedAlert",overSpeedAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertTilt: // 倾斜报警
                    // Time is 16-bit little-endian, the angle is one byte, and byte 3 carries dial
                    // in bit 6 and status in bit 7.
                    int tiltTime =  cmdValue[0]&0xFF | (cmdValue[1]&0xFF) << 8;
                    int tiltAngle = cmdValue[2]&0xFF;

                    Map<String,Object> tiltAlert = new HashMap<>();
                    tiltAlert.put("time", tiltTime);
                    tiltAlert.put("angle", tiltAngle);
                    tiltAlert.put("status", ProtocolUtil.getbit(cmdValue[3],7,8));
                    tiltAlert.put("dial", ProtocolUtil.getbit(cmdValue[3],6,7));
                    configData.put("tiltAlert",tiltAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertFallDown: // 跌倒报警
                    Map<String,Object> fallDownAlert = new HashMap<>();
                    // A single flag byte: level in bits 0-3, dial in bit 6, status in bit 7; bits
                    // 4 and 5 are not read.
                    fallDownAlert.put("level", ProtocolUtil.getbit(cmdValue[0],0,4));
                    fallDownAlert.put("dial", ProtocolUtil.getbit(cmdValue[0],6,7));
                    fallDownAlert.put("status", ProtocolUtil.getbit(cmdValue[0],7,8));
                    configData.put("fallDownAlert",fallDownAlert);
                    break;
                case CMD_CONST.CMD_Config_AlertNotification: // alert notification

                    // Byte 0 bit 7 is the status, bytes 1-4 and 5-8 are the customer and centre
                    // ids, and the URL runs to the end; both ids are cut to int before storing.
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
                case CMD_CONST.CMD_Config_WifiWhiteList: // wifi白名单
                    // Slot in bits 0-6 and enable in bit 7; the MAC is bytes 1-6, followed by
                    // optional coordinates and an optional description.
                    int wifiList_flag = cmdValue[0]&0xFF;
                    int wifiList_enable = ProtocolUtil.getbit(wifiList_flag,7,8);
                    int wifiList_index = ProtocolUtil.getbit(wifiList_flag,0,7);
                    String wifiList_mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(cmdValue, 1, 7),false);

                    Map<String,Object> wifiWhiteList = new HashMap<>();
                    wifiWhiteList.put("enable",wifiList_enable);
                    wifiWhiteList.put("mac",wifiList_mac);

                    // Coordinates are added only when the value is longer than the 7-byte
                    // slot-plus-MAC part, and the description only beyond the 15-byte mark, so a
                    // bare MAC entry decodes without lat, lng or describe keys.
                    if(cmdValue.length > 7) {
                        double wifiList_lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 7, 11));
                        double wifiList_lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 11, 15));
                        wifiWhiteList.put("lat",wifiList_lat);
                        wifiWhiteList.put("lng",wifiList_lng);
                    }

                    if(cmdValue.length > 15) {
                        String wifiList_describe = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 15, cmdValue.length),"utf-8");
                        wifiWhiteList.put("describe",wifiList_describe);
                    }
                    configData.put("wifiWhiteList" + wifiList_index,wifiWhiteList);
                    break;
                case CMD_CONST.CMD_Config_NightMode: // 夜间模式
                    // Same hour and minute layout as the do-not-disturb window, with the on/off
                    // status in bit 7 of byte 0.
                    String nightMode_from = String.format("%02d",cmdValue[1]&0xFF) + ":" + String.format("%02d",cmdValue[2]&0xFF);
                    String nightMode_to = String.format("%02d",cmdValue[3]&0xFF) + ":" + String.format("%02d",cmdValue[4]&0xFF);

                    Map<String,Object> nightMode = new HashMap<>();
                    nightMode.put("status", ProtocolUtil.getbit(cmdValue[0],7,8));
                    nightMode.put("from",nightMode_from);
                    nightMode.put("to",nightMode_to);

                    configData.put("nightMode",nightMode);
                    break;
                case CMD_CONST.CMD_Config_MobileNetwork: // 网络信号、网络带宽、网络名称
                    // Byte 0 is the signal strength, bytes 1-4 the band, and the network name runs
                    // from byte 5.
                    int networkStrength = cmdValue[0]&0xFF;
                    long networkBand = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                    String networkName = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 5, cmdValue.length),"Utf-8");

                    Map<String,Object> network = new HashMap<>();
                    network.put("strength",networkStrength);
                    network.put("band",networkBand);
                    network.put("name",networkName);
                    configData.put("network",network);
                    break;
                case CMD_CONST.CMD_Config_BeaconList: // beacon
                    // Unlike the Wi-Fi whitelist, absent parts get defaults here: an empty MAC and
                    // description and 0.0 coordinates, so every key is present in every beacon
                    // entry.
                    int beacon_flag = cmdValue[0]&0xFF;
                    int beacon_enable = ProtocolUtil.getbit(beacon_flag,7,8);
                    int beacon_index = ProtocolUtil.getbit(beacon_flag,0,7);
                    String beacon_mac = "";
                    // A one-byte value, the flag alone, skips the MAC entirely.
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
                    // Unknown keys are gathered into one shared map so their bytes are not lost.
                    // Each entry records the key in hex and the value as hex text; a later unknown
                    // command with the same key overwrites the earlier one.
                    Map<String,String> other = null;
                    if(configData.containsKey("Other keys are not supported")) {
                        other = (Map<String, String>) configData.get("Other keys are not supported");
                    } else {
                        other = new HashMap<>();
                    }
                    other.put("key:0x" + Integer.toHexString(cmd.getCmdKey()),"Value:" + BytesHexStrUtil.bytesToHexString(cmdValue));
                    configData.put("Other keys are not supported",other);
            }
            } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
                // 命令内容长度与命令键所需长度不符，跳过该命令
            }
        }
        return configData;
    }

    /**
     * 业务数据部分解析
     *
     * @param cmd_Model
     * @return
     */
    private Map<String, Object> analysisServicesData(CMD_Model cmd_Model) {
        // Services frames decode into one flat map. 'cmdKey' is overwritten by every command, so
        // after the loop it holds the key of the last command only.
        Map<String, Object> servicesData = new HashMap();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            servicesData.put("cmdKey", cmd.getCmdKey());
            byte[] cmdValue = cmd.getCmdValue();

            if (cmd.getCmdKey() == CMD_CONST.CMD_Services_IMEI) {//IMEI
                String imei = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                servicesData.put("imei", imei);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_HeartBeat) {//心跳包间隔
                // An empty heartbeat value is stored as an explicit null, so the key is present
                // but carries no number.
                Integer heartBeat = null;
                if (cmdValue.length > 0) {
                    heartBeat = cmdValue[0] & 0xFF;
                }
                servicesData.put("heartBeat", heartBeat);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_getAddresses) {//设备预留家的位置
                // Eight bytes: latitude then longitude, four bytes each.
                double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 0, 4));
                double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 4, 8));
                Map<String, Object> ev07b_addresses = new HashMap<>();
                ev07b_addresses.put("lat", lat);
                ev07b_addresses.put("lng", lng);
                servicesData.put("addresses", ev07b_addresses);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_getTimestamp) {//系统时间
                // The request carries no useful payload; the literal string "null" is stored as a
                // marker, which is not a Java null.
                servicesData.put("systemTime", "null");
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_getWeather) {//天气服务
                Map<String, Object> weather = new HashMap<>();

                // The first 8 bytes are a space-padded language code. getCommand_service pads to
                // exactly 8 with spaces, and the spaces are stripped here, so a code such as "en"
                // comes back unchanged.
                byte[] langBytes = Arrays.copyOfRange(cmdValue, 0, 8);
                String lang = BytesHexStrUtil.bytes2StringByASCII(langBytes);
                weather.put("lang", lang.replaceAll(" ", ""));

                //经纬度存在的情况要另外解析
                if (cmdValue.length > 8) {
                    double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 8, 12));
                    double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 12, 16));
                    weather.put("lat", lat);
                    weather.put("lng", lng);
                }
                servicesData.put("weather", weather);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_getLocationGSM) {//基站(2.5G)
                // The 2.5G cell layout with 16-bit cell ids is used here; in this class the 4G
                // layout is reached only from location frames.
                Map<String, Object> ev07b_gsm = data2Model_GSM(cmdValue);
                servicesData.put("location_gsm", ev07b_gsm);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_getLocationWIFI) {//WIFI
                Map<String, Object> ev07b_wifi = data2Model_Wifi(cmdValue);
                servicesData.put("location_wifi", ev07b_wifi);
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_Services_generalData) {//设备状态
                Map<String, Object> ev07b_status = data2Model_Status(cmdValue);
                servicesData.put("status", ev07b_status);
            }
        }
        return servicesData;
    }

    /**
     * 系统数据部分解析
     *
     * @param cmd_Model
     * @return
     */
    private Map<String, Object> analysisSystemData(CMD_Model cmd_Model) {
        // System frames decode like services: one flat map whose 'cmdKey' ends up holding the last
        // command's key.
        Map<String, Object> systemData = new HashMap();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            systemData.put("cmdKey", cmd.getCmdKey());
            byte[] cmdValue = cmd.getCmdValue();

            if (cmd.getCmdKey() == CMD_CONST.CMD_System_IMEI) {//IMEI
                systemData.put("imei", BytesHexStrUtil.bytes2StringByASCII(cmdValue));
            } else if (cmd.getCmdKey() == CMD_CONST.CMD_System_ScanBLE) {//蓝牙扫描列表
                List<Map<String, Object>> bleList = new ArrayList<>();
                // The value is a run of 7-byte records: a 6-byte MAC and a signed RSSI byte.
                // cmdValue[i + 6] is read directly, so a trailing partial record throws and the
                // frame then decodes to null.
                for (int i = 0; i < cmdValue.length; i = i + 7) {
                    Map<String, Object> ble = new HashMap<>();
                    byte[] macArr = Arrays.copyOfRange(cmdValue, i, i + 6);
                    String MAC = ProtocolUtil.bytes2Mac(macArr, false);
                    // No 0xFF mask is applied: the byte is sign-extended, so 0xC4 gives -60.
                    int rssi = cmdValue[i + 6];
                    ble.put("mac", MAC);
                    ble.put("rssi", rssi);
                    bleList.add(ble);
                }
                systemData.put("bleList", bleList);

            } else if (cmd.getCmdKey() == CMD_CONST.CMD_System_ScanWifi) {//WiFi信息
                Map<String, Object> wifi = new HashMap<>();
                // Byte 0 holds the slot in bits 0-6 and the network flag in bit 7; the MAC is
                // bytes 1-6, a signed RSSI sits at byte 7 and the name runs from byte 8. The entry
                // is keyed by slot, for example wifiList3.
                int flag_wifi = cmdValue[0] & 0xFF;
                int wifi_index = ProtocolUtil.getbit(flag_wifi, 0, 7);//WiFi序号
                int network = ProtocolUtil.getbit(flag_wifi, 7, 8);//网络标志
                String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(cmdValue, 1, 7), false);
                int rssi = cmdValue[7];
                String name = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 8, cmdValue.length), "utf-8");
                wifi.put("mac", mac);
                wifi.put("rssi", rssi);
                wifi.put("name", name);
                wifi.put("network", network);
                systemData.put("wifiList" + wifi_index, wifi);
            }
        }
        return systemData;
    }

    /**
     * 设备升级
     *
     * @param cmd_Model
     * @param length_b  业务数据总长度
     * @return
     */
    private Map<String, Object> analysisUpdateData(CMD_Model cmd_Model, int length_b) {
        // Only the first command of an update frame is decoded; any further commands in the frame
        // are ignored.
        Map<String, Object> updateData = new HashMap<>();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        int cmdKey = cmdDataList.get(0).getCmdKey();
        byte[] cmdValue = cmdDataList.get(0).getCmdValue();
        if (cmdKey == CMD_CONST.CMD_Update_PackSize) {//每个升级包的大小
            // The pack size is a 16-bit little-endian value.
            int packSize = (cmdValue[0] & 0xFF) | ((cmdValue[1] & 0xFF) << 8);
            updateData.put("updatePackSize", packSize);
        } else if (cmdKey == CMD_CONST.CMD_Update_RequestData) {//设备请求升级包
            Map<String, Object> requestData = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            // length_b is the whole body length. Subtracting the type, length and key bytes and
            // the percent byte, 4 in all, leaves the 6-byte records. Example: a 16-byte body gives
            // (16 - 4) / 6 = 2 records at value offsets 1 and 7.
            for (int i = 0; i < (length_b - 4) / 6; i++) {
                Map<String, Object> data = new HashMap<>();
                // Each record is a 4-byte offset followed by a 2-byte length.
                int offset = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, i * 6 + 1, i * 6 + 5));
                int length = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, i * 6 + 5, i * 6 + 7));
                data.put("offset", offset);
                data.put("length", length);
                list.add(data);
            }
            // The percent value is byte 0, ahead of the records, which is why every record offset
            // above starts at i * 6 + 1.
            requestData.put("percent", cmdValue[0] & 0xFF);//升级百分比
            requestData.put("list", list);
            updateData.put("requestData", requestData);

        } else if (cmdKey == CMD_CONST.CMD_Update_State) {//设备请求工作模式
            // The state byte is stored as a signed Java byte. When it equals the firmware-data
            // key, bytes 1-4 of the value give an address that is stored as well.
            updateData.put("updateStateKey", cmdValue[0]);
            if (cmdValue[0] == CMD_CONST.CMD_Update_FirmwareData) {
                int address = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                updateData.put("updateAddress", address);
            }
        } else if (cmdKey == CMD_CONST.CMD_Update_FirmwareData) {
            updateData.put("returnStatus", "ok");
            // A firmware-data command is reported as ok together with the 4-byte address it
            // carries in bytes 0-3.
            int address = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
            updateData.put("updateAddress", address);
        }
        return updateData;
    }

    /**
     * 服务器回复的响应
     *
     * @param cmd_Model
     * @return
     */
    private Map<String, Object> analysisResponseData(CMD_Model cmd_Model) {
        // Only the first command matters: its key is reported as the response code.
        Map<String, Object> responseData = new HashMap<>();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        int cmdKey = cmdDataList.get(0).getCmdKey();
        responseData.put("code", cmdKey);
        // Any key other than success counts as an error; keys without a branch below leave 'msg'
        // out of the result.
        if (cmdKey == CMD_CONST.CMD_Response_Success) {
            responseData.put("returnStatus", "ok");
        } else {
            responseData.put("returnStatus", "error");
            if (cmdKey == CMD_CONST.CMD_Response_VersionError) {
                responseData.put("msg", "Version Invalid");
            } else if (cmdKey == CMD_CONST.CMD_Response_EncryptError) {
                responseData.put("msg", "Encryption Invalid");
            } else if (cmdKey == CMD_CONST.CMD_Response_LengthError) {
                responseData.put("msg", "Length error");
            } else if (cmdKey == CMD_CONST.CMD_Response_CRCError) {
                responseData.put("msg", "Check CRC error");
            } else if (cmdKey == CMD_CONST.CMD_Response_CommandError) {
                responseData.put("msg", "Command Invalid");
            } else if (cmdKey == CMD_CONST.CMD_Response_KeyError) {
                responseData.put("msg", "Key Invalid");
            } else if (cmdKey == CMD_CONST.CMD_Response_KeyLengthError) {
                responseData.put("msg", "Key length error");
            } else if (cmdKey == CMD_CONST.CMD_Response_DataFormatError) {
                responseData.put("msg", "Data Format Invalid");
            } else if (cmdKey == CMD_CONST.CMD_Response_DataSizeError) {
                responseData.put("msg", "Data Size Error");
            } else if (cmdKey == CMD_CONST.CMD_Response_StateError) {
                responseData.put("msg", "Invalid State");
            } else if (cmdKey == CMD_CONST.CMD_Response_ParameterError) {
                responseData.put("msg", "Invalid Parameter");
            } else if (cmdKey == CMD_CONST.CMD_Response_NoMemoryError) {
                responseData.put("msg", "No Memory");
            } else if (cmdKey == CMD_CONST.CMD_Response_funNoSuported) {
                responseData.put("msg", "functiont not suported");
            } else if (cmdKey == CMD_CONST.CMD_Response_GPSNoLocation) {
                responseData.put("msg", "GPS not Location");
            } else if (cmdKey == CMD_CONST.CMD_Response_AddressError) {
                responseData.put("msg", "Address resolution Error");
            } else if (cmdKey == CMD_CONST.CMD_Response_NoPasswordVerify) {
                responseData.put("msg", "No Password Verify");
            } else if (cmdKey == CMD_CONST.CMD_Response_LowBattery) {
                responseData.put("msg", "Battery Power Low");
            }
        }
        return responseData;
    }

    /**
     * 状态信息数据
     *
     * @param data
     * @return
     */
    private Map<String, Object> data2Model_Status(byte[] data) {
        // Status values are 8 bytes: a 4-byte time and four status bytes.
        Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, 0, 4));//4H
        byte[] status = Arrays.copyOfRange(data, 4, 8);//4H
        // The raw four status bytes are kept as hex next to the decoded form, so no bit is lost
        // even where getDeviceStatus has no name for it.
        String deviceStatus = BytesHexStrUtil.bytesToHexString(status);
        Map<String, Object> map_status = new HashMap<>();
        map_status.put("dateTime", new Timestamp(dateTime.getTime()));
        map_status.put("status", deviceStatus);//设备状态(原始数据)
        map_status.put("statusCode", getDeviceStatus(status));//设备状态
        // createTime is the server clock at the moment of decoding, not a device time.
        map_status.put("createTime", new Timestamp(System.currentTimeMillis()));//数据入库时间
        return map_status;
    }

    /**
     * Packs a status map back into the 8-byte wire form: the time bytes first, then a 32-bit word
     * built from the named flags at the bit positions getDeviceStatus reads.
     */
    private byte[] mapStatus2Byte(Map<String, Object> map_status) {
        byte[] data_status = null;
        String dateTime = ProtocolUtil.convert(map_status.get("dateTime"), String.class);
        Map<String, Object> deviceStatus = (Map<String, Object>) map_status.get("deviceStatus");
        // Bit positions follow the four status bytes: byte 0 holds bits 0-7, byte 1 holds flags at
        // 8-11, 14 and 15, the work mode starts at bit 16, the signal at bit 19 and the battery at
        // bit 24.
        long deviceStatusCode = ProtocolUtil.convert(deviceStatus.get("isGPS"), int.class);
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isWIFI"), int.class) << 1;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isGMS"), int.class) << 2;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isBLE"), int.class) << 3;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isCharging"), int.class) << 4;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isChargingComplete"), int.class) << 5;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isReboot"), int.class) << 6;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isHistoricalData"), int.class) << 7;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isAGPS"), int.class) << 8;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isMotion"), int.class) << 9;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isSmart"), int.class) << 10;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isBeacon"), int.class) << 11;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isHomeWifi"), int.class) << 14;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("isHome"), int.class) << 15;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("workMode"), int.class) << 16;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("signalSize"), int.class) << 19;
        deviceStatusCode |= ProtocolUtil.convert(deviceStatus.get("battery"), int.class) << 24;

        // Hyphens become slashes so the legacy java.util.Date(String) parser accepts a
        // year-month-day text; the time bytes go first and the flag word after them.
        data_status = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
        data_status = ArrayUtils.addAll(data_status, ProtocolUtil.long2Bytes(deviceStatusCode, 4));
        return data_status;
    }

    /**
     * 设备状态解析
     *
     * @param status
     * @return
     */
    public static Map<String, Object> getDeviceStatus(byte[] status) {
        // Byte 0 carries source and power flags, byte 1 mode flags, byte 2 the work mode in bits
        // 0-2 and signal in bits 3-7, and byte 3 the battery level.
        long falg = status[0] & 0xFF;
        boolean isGPS = ProtocolUtil.getbit(falg, 0, 1) > 0;
        boolean isWIFI = ProtocolUtil.getbit(falg, 1, 2) > 0;
        boolean isGMS = ProtocolUtil.getbit(falg, 2, 3) > 0;
        boolean isBLE = ProtocolUtil.getbit(falg, 3, 4) > 0;
        boolean isCharging = ProtocolUtil.getbit(falg, 4, 5) > 0;//true:充电中
        boolean isChargingComplete = ProtocolUtil.getbit(falg, 5, 6) > 0;//true:充电完成
        boolean isReboot = ProtocolUtil.getbit(falg, 6, 7) > 0;//true:刚启动
        boolean isHistoricalData = ProtocolUtil.getbit(falg, 7, 8) > 0;//true:有历史数据

        long falg_1 = status[1] & 0xFF;
        boolean isAGPS = ProtocolUtil.getbit(falg_1, 0, 1) > 0;//true:开启AGPS
        boolean isMotion = ProtocolUtil.getbit(falg_1, 1, 2) > 0;
        boolean isSmart = ProtocolUtil.getbit(falg_1, 2, 3) > 0;//true:智能模式
        boolean isBeacon = ProtocolUtil.getbit(falg_1, 3, 4) > 0;//true:为Beacon模式
        boolean isHomeWifi = ProtocolUtil.getbit(falg_1, 6, 7) > 0;
        boolean isHome = ProtocolUtil.getbit(falg_1, 7, 8) > 0;//true:在家里

        int workMode = ProtocolUtil.getbit(status[2], 0, 3);//工作模式
        int signalSize = ProtocolUtil.getbit(status[2], 3, 8);//信号强度

        int battery = status[3] & 0xFF;//剩余电量

        Map<String, Object> deviceStatus = new HashMap<>();

        // One dataType is chosen by priority: BLE, Smart, Beacon, HomeWifi, GPS, then Wi-Fi with
        // GSM, Wi-Fi, GSM. Example: byte 0 = 0x06 sets the Wi-Fi and GSM bits and gives
        // "WIFI&GSM", while 0x0E also sets BLE and gives "BLE". With none of these bits set,
        // dataType is absent.
        if (isBLE) {
            deviceStatus.put("dataType", "BLE");
        } else if (isSmart) {
            deviceStatus.put("dataType", "Smart");
        } else if (isBeacon) {
            deviceStatus.put("dataType", "Beacon");
        } else if (isHomeWifi) {
            deviceStatus.put("dataType", "HomeWifi");
        } else if (isGPS) {
            deviceStatus.put("dataType", "GPS");
        } else if (isWIFI && isGMS) {
            deviceStatus.put("dataType", "WIFI&GSM");
        } else if (isWIFI) {
            deviceStatus.put("dataType", "WIFI");
        } else if (isGMS) {
            deviceStatus.put("dataType", "GSM");
        }

        // The source flags themselves are not stored; they survive only through dataType, while
        // the power, mode and location flags below are stored one by one.
        deviceStatus.put("isCharging", isCharging);
        deviceStatus.put("isChargingComplete", isChargingComplete);
        deviceStatus.put("isReboot", isReboot);
        deviceStatus.put("isHistoricalData", isHistoricalData);
        deviceStatus.put("isAGPS", isAGPS);
        deviceStatus.put("isMotion", isMotion);
        deviceStatus.put("workMode", workMode);
        deviceStatus.put("signalSize", signalSize);
        deviceStatus.put("battery", battery);

        deviceStatus.put("isHome", isHome);


        return deviceStatus;
    }

    /**
     * GPS数据
     *
     * @param data
     * @return
     */
    private Map<String, Object> data2Model_GPS(byte[] data) {
        // Expects at least 21 bytes: lat 0-3, lng 4-7, then 16-bit speed, direction, altitude and
        // precision, a 32-bit mileage and a one-byte satellite count. Every number except the
        // coordinates is returned as a float.
        Map<String, Object> map = new HashMap<>();
        double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 0, 4));
        double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 4, 8));
        int speed = (data[8] & 0xFF) | ((data[9] & 0xFF) << 8);
        int direction = (data[10] & 0xFF) | ((data[11] & 0xFF) << 8);
        // Altitude arrives in tenths as an unsigned 16-bit value, so 1234 becomes 123.4 and
        // negative altitudes cannot be expressed.
        int altitude = (data[12] & 0xFF) | ((data[13] & 0xFF) << 8);//海拔分米
        int precision = (data[14] & 0xFF) | ((data[15] & 0xFF) << 8);
        int mileage = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(data, 16, 20));
        int satellites = (data[20] & 0xFF);

        map.put("lat", lat);
        map.put("lng", lng);
        map.put("speed", (float) speed);
        map.put("direction", (float) direction);
        map.put("altitude", altitude / 10f);
        map.put("precision", (float) precision);
        map.put("mileage", (float) mileage);
        map.put("satellites", (float) satellites);
        return map;
    }

    /**
     * Writes the same 21-byte order that data2Model_GPS reads; altitude is multiplied by 10 and
     * truncated, so 123.45 goes out as 1234.
     */
    private byte[] mapGPS2Byte(Map<String, Object> map_gps) {
        byte[] data_gps = null;
        double lat = ProtocolUtil.convert(map_gps.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_gps.get("lng"), double.class);
        long speed = ProtocolUtil.convert(map_gps.get("speed"), long.class);
        long direction = ProtocolUtil.convert(map_gps.get("direction"), long.class);
        double altitude = ProtocolUtil.convert(map_gps.get("altitude"), double.class);
        long precision = ProtocolUtil.convert(map_gps.get("precision"), long.class);
        long mileage = ProtocolUtil.convert(map_gps.get("mileage"), long.class);
        byte satellites = ProtocolUtil.convert(map_gps.get("satellites"), byte.class);


        data_gps = ArrayUtils.addAll(ProtocolUtil.latlng2Bytes(lat), ProtocolUtil.latlng2Bytes(lng));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(speed, 2));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(direction, 2));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes((long) (altitude * 10), 2));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(precision, 2));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(mileage, 4));
        data_gps = ArrayUtils.addAll(data_gps, satellites);
        return data_gps;
    }

    /**
     * 基站定位(2.5G)
     *
     * @param data
     * @return
     */
    private Map<String, Object> data2Model_GSM(byte[] data) {
        // Tags the list with its format so the shared 'gsm' slot in a location record can be told
        // apart from the 4G form.
        Map<String, Object> map_gsm = new HashMap<>();
        List<Object> gsmList = getJson_GSM(data);
        map_gsm.put("gsmList", gsmList);
        map_gsm.put("gsmType", "2.5G");
        return map_gsm;
    }

    /**
     * 基站定位(4G)
     *
     * @param data
     * @return
     */
    private Map<String, Object> data2Model_GSM2(byte[] data) {
        Map<String, Object> map_gsm = new HashMap<>();
        List<Object> gsmList = getJson_GSM2(data);
        map_gsm.put("gsmList", gsmList);
        map_gsm.put("gsmType", "4G");
        return map_gsm;
    }

    /**
     * Writes the 2.5G cell layout: a 2-byte MCC and 1-byte MNC taken from the top-level map, then
     * 5 bytes per cell in signal, LAC, cell id order.
     */
    private byte[] mapGSM2Byte(Map<String, Object> map_gsm) {
        byte[] data_gsm = null;
        List<Map> gsmList = (List<Map>) map_gsm.get("gsmList");
        int mcc = ProtocolUtil.convert(map_gsm.get("mcc"), int.class);
        int mnc = ProtocolUtil.convert(map_gsm.get("mnc"), int.class);
        data_gsm = ProtocolUtil.long2Bytes(mcc, 2);
        data_gsm = ArrayUtils.addAll(data_gsm, (byte) (mnc & 0xFF));

        for (Map gsm : gsmList) {
            int cellId = ProtocolUtil.convert(gsm.get("cellId"), int.class);
            int lac = ProtocolUtil.convert(gsm.get("lac"), int.class);
            int signal = ProtocolUtil.convert(gsm.get("signal"), int.class);
            data_gsm = ArrayUtils.addAll(data_gsm, (byte) signal);
            data_gsm = ArrayUtils.addAll(data_gsm, ProtocolUtil.long2Bytes(lac, 2));
            data_gsm = ArrayUtils.addAll(data_gsm, ProtocolUtil.long2Bytes(cellId, 2));
        }
        return data_gsm;
    }

    /**
     * WiFi定位
     *
     * @param data
     * @return
     */
    private Map<String, Object> data2Model_Wifi(byte[] data) {
        Map<String, Object> map_wifi = new HashMap<>();
        List<Object> wifiList = getJson_Wifi(data);
        map_wifi.put("wifiList", wifiList);
        return map_wifi;
    }

    /**
     * Builds 7 bytes per entry, signal then MAC, the order getJson_Wifi reads. An empty list
     * leaves the result null, which callers encode as a key-only command of length 1.
     */
    private byte[] mapWIFI2Byte(Map<String, Object> map_wifi) {
        byte[] data_wifi = null;
        List<Map> wifiList = (List<Map>) map_wifi.get("wifiList");

        for (Map wifi : wifiList) {
            int signal = ProtocolUtil.convert(wifi.get("signal"), int.class);
            String mac = ProtocolUtil.convert(wifi.get("mac"), String.class);
            data_wifi = ArrayUtils.addAll(data_wifi, (byte) signal);
            data_wifi = ArrayUtils.addAll(data_wifi, ProtocolUtil.mac2Bytes(mac, true));
        }
        return data_wifi;
    }

    /**
     * Public and static so other code can reuse it. The loop takes only complete 7-byte records: i
     * + 6 < length guarantees the record's last byte exists, so trailing bytes are dropped.
     */
    public static List<Object> getJson_Wifi(byte[] data) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i + 6 < data.length; i += 7) {
            Map<String, Object> node = new HashMap<>();

            // signal strength is a signed byte
            int rssi = (byte) (data[i] & 0xFF);
            // bytes2Mac gets true here, matching the mac2Bytes call in mapWIFI2Byte, while the BLE
            // and beacon paths pass false, so the two Wi-Fi sides agree with each other.
            String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, i + 1, i + 7), true);

            node.put("mac", mac);
            node.put("signal", rssi);

            list.add(node);
        }
        return list;
    }

    public static List<Object> getJson_GSM(byte[] data) {

        List<Object> list = new ArrayList<>();

        // MCC, 16-bit little-endian, and MNC, one byte, are shared by all cells and copied into
        // every node.
        int MCC = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
        int MNC = data[2] & 0xFF;

        // Cells are 5-byte records starting at offset 3; i + 4 < length admits only complete ones.
        // Example: a 13-byte value gives cells at 3 and 8.
        for (int i = 3; i + 4 < data.length; i += 5) {
            Map<String, Object> node = new HashMap<>();

            // The signal is sign-extended from the byte, so 0xB0 gives -80.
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

        // 4G cells are 7 bytes because the cell id is 32 bits wide; i + 6 < length keeps only
        // complete records.
        for (int i = 3; i + 6 < data.length; i += 7) {
            Map<String, Object> node = new HashMap<>();

            int RXL = data[i];

            int LAC = (data[i + 1] & 0xFF) | ((data[i + 2] & 0xFF) << 8);
            // The cell id is little-endian over four bytes; a top byte of 0x80 or more makes the
            // int negative.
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
        // A value of one byte or less is taken as no BLE data and yields null, which
        // analysisLocationData skips. Longer values are read at fixed offsets: MAC 0-5, lat 6-9,
        // lng 10-13, optional text from 14.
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
     * Inverse of data2Model_BLE: MAC, latitude, longitude, then the description bytes.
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
        // The radius is sent in tenths and divided by 10, so 125 becomes 12.5; the height is not
        // scaled.
        int radius = (data[14] & 0xFF) | ((data[15] & 0xFF) << 8);
        int height = (data[16] & 0xFF) | ((data[17] & 0xFF) << 8);

        map_ble.put("mac", mac);
        map_ble.put("lat", lat);
        map_ble.put("lng", lng);
        map_ble.put("radius", ((double) radius / 10));
        map_ble.put("height", (double) height);
        return map_ble;
    }

    /**
     * Inverse of data2Model_BLE2; the radius is rounded after multiplying by 10, so 12.46 goes out
     * as 125.
     */
    private byte[] mapBLE2Byte2(Map<String, Object> map_ble2) {
        byte[] data_ble2 = null;
        String mac = ProtocolUtil.convert(map_ble2.get("mac"), String.class);
        double lat = ProtocolUtil.convert(map_ble2.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_ble2.get("lng"), double.class);
        double radius = ProtocolUtil.convert(map_ble2.get("radius"), double.class);
        double height = ProtocolUtil.convert(map_ble2.get("height"), double.class);

        data_ble2 = ProtocolUtil.mac2Bytes(mac, false);
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.latlng2Bytes(lat));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.latlng2Bytes(lng));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.long2Bytes(Math.round(radius * 10), 2));
        data_ble2 = ArrayUtils.addAll(data_ble2, ProtocolUtil.long2Bytes((long) height, 2));
        return data_ble2;
    }

    /**
     * Same fields as BLE2 without the MAC; the radius here is not scaled.
     */
    private Map<String, Object> data2Model_Smart(byte[] data) {
        Map<String, Object> map_ble = new HashMap<>();
        double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 0, 4));
        double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 4, 8));

        int radius = (data[8] & 0xFF) | ((data[9] & 0xFF) << 8);
        int height = (data[10] & 0xFF) | ((data[11] & 0xFF) << 8);

        map_ble.put("lat", lat);
        map_ble.put("lng", lng);
        map_ble.put("radius", (double) radius);
        map_ble.put("height", (double) height);
        return map_ble;
    }

    /**
     * Writes lat, lng, then radius and height as 16-bit values, matching data2Model_Smart.
     */
    private byte[] mapSmart2Byte(Map<String, Object> map_smart) {
        byte[] data_smart = null;
        double lat = ProtocolUtil.convert(map_smart.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_smart.get("lng"), double.class);
        long radius = ProtocolUtil.convert(map_smart.get("radius"), long.class);
        double height = ProtocolUtil.convert(map_smart.get("height"), double.class);
        
        data_smart = ArrayUtils.addAll( ProtocolUtil.latlng2Bytes(lat),ProtocolUtil.latlng2Bytes(lng));
        data_smart = ArrayUtils.addAll(data_smart , ProtocolUtil.long2Bytes(radius, 2)); 
        data_smart = ArrayUtils.addAll(data_smart , ProtocolUtil.long2Bytes((long) height, 2));

        return data_smart;
    }

    private Map<String, Object> data2Model_Beacon(byte[] data) {
        Map<String, Object> map_beacon = new HashMap<>();
        // Flag byte: beacon index in the low four bits, description present in bit 6, coordinates
        // present in bit 7.
        int flag = data[0] & 0xFF;
        int beacon_index = flag & 0x0F; //低四位为被动定位Beacon 序号 0-15  

        String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 1, 7), false);
        // Both RSSI bytes are sign-extended, so 0xC4 gives -60.
        int rssi = data[7];
        int rssi_1m = data[8];

        map_beacon.put("index", beacon_index);
        map_beacon.put("mac", mac);
        map_beacon.put("rssi", rssi);
        map_beacon.put("rssi_1m", rssi_1m);

        // index tracks where the optional parts start: 9 after the fixed part, 17 when coordinates
        // were present, and the description takes whatever follows.
        int index = 9;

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
            String description = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(data, index, data.length), "utf-8");
            map_beacon.put("describe", description);
        }

        return map_beacon;
    }

    /**
     * Rebuilds the flag from index, isDescribe and isLanLng, and appends the optional parts only
     * when their flag is 1, mirroring data2Model_Beacon.
     */
    private byte[] mapBeacon2Byte(Map<String, Object> map_beacon) {
        byte[] data_beacon = null;
        int index = ProtocolUtil.convert(map_beacon.get("index"), int.class);
        String mac = ProtocolUtil.convert(map_beacon.get("mac"), String.class);
        byte rssi = ProtocolUtil.convert(map_beacon.get("rssi"), byte.class);
        byte rssi_1m = ProtocolUtil.convert(map_beacon.get("rssi_1m"), byte.class);

        int isLanLng = ProtocolUtil.convert(map_beacon.get("isLanLng"), int.class);
        double lat = ProtocolUtil.convert(map_beacon.get("lat"), double.class);
        double lng = ProtocolUtil.convert(map_beacon.get("lng"), double.class);
        int isDescribe = ProtocolUtil.convert(map_beacon.get("isDescribe"), int.class);
        String describe = ProtocolUtil.convert(map_beacon.get("describe"), String.class);

        // The index is OR-ed in unmasked, so a value above 15 would alter other bits of the flag
        // byte.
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
            data_beacon = ArrayUtils.addAll(data_beacon, BytesHexStrUtil.string2Bytes(describe, "utf-8"));
        }

        return data_beacon;
    }

    /**
     * Home Wi-Fi records follow the beacon format without the 1-metre RSSI byte, so the fixed part
     * is 8 bytes and flagged coordinates sit at 8-15.
     */
    private Map<String, Object> data2Model_HomeWifi(byte[] data) {
        Map<String, Object> map_homeWifi = new HashMap<>();
        int flag = data[0] & 0xFF;
        int homeWifi_index = flag & 0x0F; //低四位为家庭WIFI序号 0-15

        String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(data, 1, 7), false);
        int rssi = data[7];

        map_homeWifi.put("index", homeWifi_index);
        map_homeWifi.put("mac", mac);
        map_homeWifi.put("rssi", rssi);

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

        Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, 0, 4));

        // Layout: time 0-3, flag byte 4, 16-bit duration 5-6, return code 7, ASCII number from 8.
        // The flag is returned raw and also split into direction (bit 0), status (bits 1-3) and
        // type (bits 4-7).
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

    /**
     * Rebuilds the flag from callInOut, callStatus and callType and writes the fields in
     * data2Model_Call order.
     */
    private byte[] mapCALL2Byte(Map<String, Object> map_call) {
        byte[] data_call = null;
        String dateTime = ProtocolUtil.convert(map_call.get("dateTime"), String.class);
        String number = ProtocolUtil.convert(map_call.get("number"), String.class);
        long time = ProtocolUtil.convert(map_call.get("time"), long.class);
        byte retCode = ProtocolUtil.convert(map_call.get("retCode"), byte.class);

        byte callInOut = ProtocolUtil.convert(map_call.get("callInOut"), byte.class);
        byte callStatus = ProtocolUtil.convert(map_call.get("callStatus"), byte.class);
        byte callType = ProtocolUtil.convert(map_call.get("callType"), byte.class);

        int flag = callInOut | (callStatus << 1) | (callType << 4);

        data_call = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
        data_call = ArrayUtils.addAll(data_call, (byte) flag);
        data_call = ArrayUtils.addAll(data_call, ProtocolUtil.long2Bytes(time, 2));
        data_call = ArrayUtils.addAll(data_call, retCode);
        data_call = ArrayUtils.addAll(data_call, BytesHexStrUtil.string2BytesByASCII(number));
        return data_call;
    }

    /**
     * Records are 8 bytes: a time then a 32-bit step count. copyOfRange pads a trailing partial
     * record with zeros instead of throwing.
     */
    private List<Object> data2Model_Step(byte[] data) {
        List<Object> ev07b_step_list = new ArrayList<>();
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

    /**
     * Concatenates one 8-byte record per list entry; the first record becomes the result directly,
     * and an empty list returns null.
     */
    private byte[] mapStep2Byte(Map<String, Object> map_step) {
        byte[] data_step = null;
        List<Map> stepList = (List<Map>) map_step.get("stepList");

        for (Map step : stepList) {
            String dateTime = ProtocolUtil.convert(step.get("dateTime"), String.class);
            int stepNo = ProtocolUtil.convert(step.get("step"), int.class);
            byte[] record = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
            record = ArrayUtils.addAll(record, ProtocolUtil.long2Bytes(stepNo, 4));
            data_step = data_step == null ? record : ArrayUtils.addAll(data_step, record);
        }

        return data_step;
    }

    /**
     * Same 8-byte record layout as steps, with an activity value in place of the count.
     */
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

    /**
     * Records are 6 bytes: time, heart rate and trust level. The two single bytes are indexed
     * directly, so a trailing partial record throws and the frame decodes to null.
     */
    private List<Object> data2Model_HeartRate(byte[] data) {
        List<Object> ev07b_heart_list = new ArrayList<>();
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

    /**
     * The raw bytes are kept next to a UTF-8 reading, so callers can recover log data that is not
     * valid text.
     */
    private Map<String, Object> data2Model_LogRecord(byte[] data) {
        Map<String, Object> ev07b_log = new HashMap<>();
        ev07b_log.put("codeData", data);
        ev07b_log.put("logData", BytesHexStrUtil.bytes2String(data, "UTF-8"));
        return ev07b_log;
    }

    /**
     * Writes 6-byte records matching data2Model_HeartRate; the list is read from the
     * 'heartRateList' key.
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

    @Override
    public Map<String, Integer> getAlarmStatus(long alarmFlag) {

        // Each named alarm is one bit of the flag; bits 0-17, 24 and 25 are named, and
        // getCommand_data packs the same bits back at the same positions.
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

    /**
     * Turns a map of named device settings into the command body used by the protocol,
     * one command per entry.
     */
    @Override
    public CMD_DataBody getCommand_config(Map<String, Object> data) {
        // Each recognised key appends one command whose length is value length plus one, the rule
        // analysisBodyData uses. Commands follow the map's iteration order, and keys matching no
        // branch are skipped silently.
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(CMD_CONST.CMD_Type_Config);
        int cmdLength;
        int cmdKey;
        // cmdValue is shared across iterations; every branch that adds a command assigns it first.
        byte[] cmdValue = null;
        for (Map.Entry<String, Object> entry : data.entrySet()) {

            // 'Read' asks for settings: its value is a byte array of keys or a comma-separated
            // list of key numbers, and a null value gives a key-only command of length 1.
            if (entry.getKey().equalsIgnoreCase("Read")) {
                cmdKey = CMD_CONST.CMD_Config_Read;
                cmdValue = null;
                if (entry.getValue() != null) {
                    if (entry.getValue() instanceof byte[]) {
                        cmdValue = ProtocolUtil.convert(entry.getValue(), byte[].class);
                    } else if (entry.getValue() instanceof String) {
                        String[] mykey = ((String) entry.getValue()).split(",");
                        cmdValue = new byte[mykey.length];
                        for (int i = 0; i < mykey.length; i++) {
                            cmdValue[i] = ProtocolUtil.convert(mykey[i], byte.class);
                        }
                    }
                }
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("module")) {
                cmdKey = CMD_CONST.CMD_Config_Module;
                // The module is given as hex text, the same form analysisConfigData returns.
                cmdValue = BytesHexStrUtil.hexStringToBytes(ProtocolUtil.convert(entry.getValue(), String.class), false);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("version")) {
                cmdKey = CMD_CONST.CMD_Config_Version;
                String version = ProtocolUtil.convert(entry.getValue(), String.class);
                String[] versionArr = version.replace("v", "").split("\\.");
                cmdValue = new byte[]{ProtocolUtil.convert(versionArr[3], byte.class),
                        ProtocolUtil.convert(versionArr[2], byte.class),
                        ProtocolUtil.convert(versionArr[1], byte.class),
                        ProtocolUtil.convert(versionArr[0], byte.class)};
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("IMEI")) {
                cmdKey = CMD_CONST.CMD_Config_IMEI;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ICCID")) {
                cmdKey = CMD_CONST.CMD_Config_ICCID;
                String iccid = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(iccid);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("MAC")) {
                cmdKey = CMD_CONST.CMD_Config_MAC;
                String mac = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = ProtocolUtil.mac2Bytes(mac, false);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("dateTime")) {
                cmdKey = CMD_CONST.CMD_Config_DATATIME;
                String dateTime = ProtocolUtil.convert(entry.getValue(), String.class);
                // Hyphens are turned into slashes so java.util.Date(String) can parse the text
                // before dateTime2Bytes packs it.
                cmdValue = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("runTime")) {
                cmdKey = CMD_CONST.CMD_Config_RUNTIME;
                long runTime = ProtocolUtil.convert(entry.getValue(), long.class);
                cmdValue = ProtocolUtil.long2Bytes(runTime, 4);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("firmware")) {
                cmdKey = CMD_CONST.CMD_Config_Firmware;
                Map<String, String> firmware = (Map<String, String>) entry.getValue();

                String firmwareVersion = ProtocolUtil.convert(firmware.get("firmwareVersion"), String.class);
                String[] firmwareVersionArr = firmwareVersion.replace("v", "").split("\\.");
                // cmdLength is borrowed here as the part count; a firmware version with fewer than
                // four parts drops this entry.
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
                // Encodes major.minor.patch as one decimal number, for example 7.2.1 becomes
                // 7002001, the inverse of the split in analysisConfigData.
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


                // Concatenated in the order analysisConfigData reads: firmware version, size,
                // hardware version, soft-device version, soft-device id, build-time text.
                cmdValue = ArrayUtils.addAll(firmwareVersionByte, firmwareSizeByte);
                cmdValue = ArrayUtils.addAll(cmdValue, hardwareVersionByte);
                cmdValue = ArrayUtils.addAll(cmdValue, softDeviceVersionByte);
                cmdValue = ArrayUtils.addAll(cmdValue, softDeviceFWIDByte);
                cmdValue = ArrayUtils.addAll(cmdValue, complierDateTimeByte);

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("timeZone")) {
                cmdKey = CMD_CONST.CMD_Config_TimeZone;
                float timeZone = ProtocolUtil.convert(entry.getValue(), float.class);
                // Hours become quarter hours: 8.5 gives 34 and -7 gives -28, written as the byte
                // 0xE4. The int cast truncates fractions that are not multiples of 0.25.
                int timeZoneValue = (int) (timeZone * 60f / 15f);
                cmdValue = new byte[]{(byte) (timeZoneValue & 0xFF)};
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("workMode")) {
                cmdKey = CMD_CONST.CMD_Config_WorkMode;
                Map<String, String> workMode = (Map<String, String>) entry.getValue();
                // The mode goes out one higher than given; analysisConfigData subtracts one again
                // on the way back.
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
                cmdKey = CMD_CONST.CMD_Config_TimeInterval;
                Map<String, String> timeInterval = (Map<String, String>) entry.getValue();
                // The status is moved to bit 7 and OR-ed into the heartbeat's top byte, so the
                // heartbeat itself must fit in 31 bits.
                int heartBeatStatus = ProtocolUtil.convert(timeInterval.get("heartBeatStatus"), int.class) << 7;
                int heartBeat = ProtocolUtil.convert(timeInterval.get("heartBeat"), int.class);
                int upload = ProtocolUtil.convert(timeInterval.get("upload"), int.class);
                int uploadLazy = ProtocolUtil.convert(timeInterval.get("uploadLazy"), int.class);

                byte[] heartByte = new byte[]{
                        (byte) (heartBeat & 0xFF),
                        (byte) ((heartBeat >> 8) & 0xFF),
                        (byte) ((heartBeat >> 16) & 0xFF),
                        (byte) (((heartBeat >> 24) & 0xFF) | heartBeatStatus)
                };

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
                cmdKey = CMD_CONST.CMD_Config_ContinueLocate;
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
                cmdKey = CMD_CONST.CMD_Config_HeartRateInterval;
                Map<String, String> heartRateInterval = (Map<String, String>) entry.getValue();
                int status = ProtocolUtil.convert(heartRateInterval.get("status"), int.class) << 7;
                long interval = ProtocolUtil.convert(heartRateInterval.get("interval"), long.class);

                // The interval's top byte is masked to 7 bits to leave bit 7 for the status.
                cmdValue = new byte[]{
                        (byte) (interval & 0xFF),
                        (byte) ((interval >> 8) & 0xFF),
                        (byte) ((interval >> 16) & 0xFF),
                        (byte) (((interval >> 24) & 0x7F) | status)
                };

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("wifiList")) {
                cmdKey = CMD_CONST.CMD_Config_WifiList;
                Map<String, String> wifiList = (Map<String, String>) entry.getValue();
                // Indexed keys strip digits to match the name and letters to get the slot, so
                // "wifiList3" selects this branch with slot 3. The slot is masked to 6 bits in the
                // flag byte.
                int wifi_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int flag = ProtocolUtil.convert(wifiList.get("enable"), int.class);
                int isConnected = ProtocolUtil.convert(wifiList.get("isConnected"), int.class);
                String name = ProtocolUtil.convert(wifiList.get("name"), String.class);
                String password = ProtocolUtil.convert(wifiList.get("password"), String.class);
                byte[] wifi_name = BytesHexStrUtil.string2Bytes(name, "Utf-8");
                byte[] wifi_password = BytesHexStrUtil.string2Bytes(password, "Utf-8");

                cmdValue = new byte[]{
                        (byte) ((flag << 7) | (isConnected << 6) | (wifi_index & 0x3F)),
                        (byte) (wifi_name.length),
                        (byte) (wifi_password.length)};

                cmdValue = ArrayUtils.addAll(cmdValue, wifi_name);
                cmdValue = ArrayUtils.addAll(cmdValue, wifi_password);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("catm")) {
                cmdKey = CMD_CONST.CMD_Config_CatM;
                Map<String, String> catM = (Map<String, String>) entry.getValue();
                int iotMode = ProtocolUtil.convert(catM.get("iotMode"), int.class);
                int eMTC = ProtocolUtil.convert(catM.get("emtc"), int.class);
                int eMTC_value = ProtocolUtil.convert(catM.get("emtcValue"), int.class);
                int NBIOT = ProtocolUtil.convert(catM.get("nbiot"), int.class);
                int NBIOT_value = ProtocolUtil.convert(catM.get("nbiotValue"), int.class);
                long gsm = ProtocolUtil.convert(catM.get("gsm"), long.class);
                long eMTBand = ProtocolUtil.convert(catM.get("eMTBand"), long.class);
                long nbBand = ProtocolUtil.convert(catM.get("nbBand"), long.class);

                // Layout: five mode bytes, a GSM byte, then two 12-byte band fields, 30 bytes in
                // all.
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
                cmdKey = CMD_CONST.CMD_Config_APNList;
                Map<String, String> apnList = (Map<String, String>) entry.getValue();
                int index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int apnList_plmn = ProtocolUtil.convert(apnList.get("plmn"), int.class);
                String apnList_apn = ProtocolUtil.convert(apnList.get("apn"), String.class);
                String apnList_username = ProtocolUtil.convert(apnList.get("username"), String.class);
                String apnList_password = ProtocolUtil.convert(apnList.get("password"), String.class);

                // The strings are prefixed by String.length(), which equals the byte count written
                // only for plain ASCII text.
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
                cmdKey = CMD_CONST.CMD_Config_APNNow;
                Map<String, String> apnList = (Map<String, String>) entry.getValue();
                int apnNow_plmn = ProtocolUtil.convert(apnList.get("plmn"), int.class);
                String apnNow_apn = ProtocolUtil.convert(apnList.get("apn"), String.class);
                String apnNow_username = ProtocolUtil.convert(apnList.get("username"), String.class);
                String apnNow_password = ProtocolUtil.convert(apnList.get("password"), String.class);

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
                cmdKey = CMD_CONST.CMD_Config_NoDisturb;
                Map<String, String> noDisturb = (Map<String, String>) entry.getValue();
                int noDisturbStatus = ProtocolUtil.convert(noDisturb.get("status"), int.class);
                String fromStr = ProtocolUtil.convert(noDisturb.get("from"), String.class);
                // A blank time falls back to "00:00"; otherwise the text must be hour:minute, and
                // each part is written as one byte.
                fromStr = (fromStr.trim().length() > 0) ? fromStr : "00:00";
                String[] from = fromStr.split(":");
                int from1 = ProtocolUtil.convert(from[0], int.class);
                int from2 = ProtocolUtil.convert(from[1], int.class);
                String toStr = ProtocolUtil.convert(noDisturb.get("to"), String.class);
                toStr = (toStr.trim().length() > 0) ? toStr : "00:00";
                String[] to = toStr.split(":");
                int to1 = ProtocolUtil.convert(to[0], int.class);
                int to2 = ProtocolUtil.convert(to[1], int.class);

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
                cmdKey = CMD_CONST.CMD_Config_Password;
                Map<String, String> passwordMap = (Map<String, String>) entry.getValue();
                int passwordStatus = ProtocolUtil.convert(passwordMap.get("status"), int.class) << 7;
                int password = ProtocolUtil.convert(passwordMap.get("password"), int.class);
                // The status is OR-ed into bit 7 of the top byte, so the password should fit in 31
                // bits.
                cmdValue = new byte[]{
                        (byte) (password & 0xFF),
                        (byte) ((password >> 8) & 0xFF),
                        (byte) ((password >> 16) & 0xFF),
                        (byte) (((password >> 24) & 0xFF) | passwordStatus)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("mileage")) {
                cmdKey = CMD_CONST.CMD_Config_Mileage;
                int mileage = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (mileage & 0xFF),
                        (byte) ((mileage >> 8) & 0xFF),
                        (byte) ((mileage >> 16) & 0xFF),
                        (byte) ((mileage >> 24) & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ringToneVolume")) {
                cmdKey = CMD_CONST.CMD_Config_RingtoneVolume;
                int ringtoneVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (ringtoneVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("speakerVolume")) {
                cmdKey = CMD_CONST.CMD_Config_SpeakerVolume;
                int speakerVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (speakerVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("promptVolume")) {
                cmdKey = CMD_CONST.CMD_Config_PromptVolume;
                int promptVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (promptVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("agpsLoc")) {
                cmdKey = CMD_CONST.CMD_Config_AGPSLoc;
                Map<String, String> agpsLoc = (Map<String, String>) entry.getValue();
                int status = ProtocolUtil.convert(agpsLoc.get("status"), int.class) << 7;

                byte[] agps_lat = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(agpsLoc.get("lat"), double.class));
                byte[] agps_lng = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(agpsLoc.get("lng"), double.class));
                // Status goes in bit 7 of byte 0, then lat and lng, the layout analysisConfigData
                // reads from byte 1.
                cmdValue = new byte[]{
                        (byte) (status & 0xFF),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, agps_lat);
                cmdValue = ArrayUtils.addAll(cmdValue, agps_lng);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("micVolume")) {
                cmdKey = CMD_CONST.CMD_Config_MicVolume;
                int micVolume = ProtocolUtil.convert(entry.getValue(), int.class);
                cmdValue = new byte[]{
                        (byte) (micVolume & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("locale")) {
                cmdKey = CMD_CONST.CMD_Config_SystemLanguage;
                String locale = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(locale);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("alarmClock")) {
                cmdKey = CMD_CONST.CMD_Config_AlarmClock;
                Map<String, String> alarmClock = (Map<String, String>) entry.getValue();
                // The slot comes from the key's digits, for example alarmClock2 gives 2, and
                // shares byte 0 with the status in bit 7.
                int index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int alarm_status = ProtocolUtil.convert(alarmClock.get("status"), int.class);
                String alarm_timeStr = ProtocolUtil.convert(alarmClock.get("time"), String.class);
                alarm_timeStr = (alarm_timeStr.trim().length() > 0) ? alarm_timeStr : "00:00";
                String[] alarm_time = alarm_timeStr.split(":");
                int hours = ProtocolUtil.convert(alarm_time[0], int.class);
                int minutes = ProtocolUtil.convert(alarm_time[1], int.class);
                int alarm_ringTime = ProtocolUtil.convert(alarmClock.get("ringTime"), int.class);
                int alarm_ringType = ProtocolUtil.convert(alarmClock.get("ringType"), int.class);
                // Days land in bits 0-6, Monday first; with 0/1 day values each term occupies its
                // own bit, so the additions act like OR.
                int week = ProtocolUtil.convert(alarmClock.get("mon"), int.class);
                week += ProtocolUtil.convert(alarmClock.get("tus"), int.class) << 1;
                week += ProtocolUtil.convert(alarmClock.get("wed"), int.class) << 2;
                week += ProtocolUtil.convert(alarmClock.get("thu"), int.class) << 3;
                week += ProtocolUtil.convert(alarmClock.get("fri"), int.class) << 4;
                week += ProtocolUtil.convert(alarmClock.get("sat"), int.class) << 5;
                week += ProtocolUtil.convert(alarmClock.get("sun"), int.class) << 6;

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
                cmdKey = CMD_CONST.CMD_Config_EnableControl;
                Map<String, String> enableControl = (Map<String, String>) entry.getValue();
                // Each bit comes from its named key when present and otherwise falls back to the
                // same bit of flagValue, so a caller can send the raw word and override single
                // bits. Bits 13 and 23-29 have no key and are written as zero.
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

                // enable1 to enable4 are the four little-endian bytes of the word; the shifts are
                // positions within each byte, so word bit 8 is enable2 bit 0.
                int enable1 = (led != null) ? ProtocolUtil.convert(led, int.class) : ProtocolUtil.getbit(flag_value, 0, 1);
                enable1 = enable1 + (((beep != null) ? ProtocolUtil.convert(beep, int.class) : ProtocolUtil.getbit(flag_value, 1, 2)) << 1);
                enable1 = enable1 + (((motor != null) ? ProtocolUtil.convert(motor, int.class) : ProtocolUtil.getbit(flag_value, 2, 3)) << 2);
                enable1 = enable1 + (((gsmLoc != null) ? ProtocolUtil.convert(gsmLoc, int.class) : ProtocolUtil.getbit(flag_value, 3, 4)) << 3);
                enable1 = enable1 + (((wifiLoc != null) ? ProtocolUtil.convert(wifiLoc, int.class) : ProtocolUtil.getbit(flag_value, 4, 5)) << 4);
                enable1 = enable1 + (((sosSpeaker != null) ? ProtocolUtil.convert(sosSpeaker, int.class) : ProtocolUtil.getbit(flag_value, 5, 6)) << 5);
                enable1 = enable1 + (((xSpeaker != null) ? ProtocolUtil.convert(xSpeaker, int.class) : ProtocolUtil.getbit(flag_value, 6, 7)) << 6);
                enable1 = enable1 + (((bleLongConnect != null) ? ProtocolUtil.convert(bleLongConnect, int.class) : ProtocolUtil.getbit(flag_value, 7, 8)) << 7);

                int enable2 = (bleLoc != null) ? ProtocolUtil.convert(bleLoc, int.class) : ProtocolUtil.getbit(flag_value, 8, 9);
                enable2 = enable2 + (((sosCallNumberVoice != null) ? ProtocolUtil.convert(sosCallNumberVoice, int.class) : ProtocolUtil.getbit(flag_value, 9, 10)) << 1);
                enable2 = enable2 + (((bleAdvAlways != null) ? ProtocolUtil.convert(bleAdvAlways, int.class) : ProtocolUtil.getbit(flag_value, 10, 11)) << 2);
                enable2 = enable2 + (((gpsLoc != null) ? ProtocolUtil.convert(gpsLoc, int.class) : ProtocolUtil.getbit(flag_value, 11, 12)) << 3);
                enable2 = enable2 + (((tcpFast != null) ? ProtocolUtil.convert(tcpFast, int.class) : ProtocolUtil.getbit(flag_value, 12, 13)) << 4);
                // beacon is shifted by 6, which is word bit 14, leaving bit 13 clear.
                enable2 = enable2 + (((beacon != null) ? ProtocolUtil.convert(beacon, int.class) : ProtocolUtil.getbit(flag_value, 14, 15)) << 6);
                enable2 = enable2 + (((activity != null) ? ProtocolUtil.convert(activity, int.class) : ProtocolUtil.getbit(flag_value, 15, 16)) << 7);

                int enable3 = (step != null) ? ProtocolUtil.convert(step, int.class) : ProtocolUtil.getbit(flag_value, 16, 17);
                enable3 = enable3 + (((homeWifi != null) ? ProtocolUtil.convert(homeWifi, int.class) : ProtocolUtil.getbit(flag_value, 17, 18)) << 1);
                enable3 = enable3 + (((dataSaver != null) ? ProtocolUtil.convert(dataSaver, int.class) : ProtocolUtil.getbit(flag_value, 18, 19)) << 2);
                enable3 = enable3 + (((networkLoc != null) ? ProtocolUtil.convert(networkLoc, int.class) : ProtocolUtil.getbit(flag_value, 19, 20)) << 3);
                enable3 = enable3 + (((powerControl != null) ? ProtocolUtil.convert(powerControl, int.class) : ProtocolUtil.getbit(flag_value, 20, 21)) << 4);
                enable3 = enable3 + (((sosCannel != null) ? ProtocolUtil.convert(sosCannel, int.class) : ProtocolUtil.getbit(flag_value, 21, 22)) << 5);
                enable3 = enable3 + (((longSMS != null) ? ProtocolUtil.convert(longSMS, int.class) : ProtocolUtil.getbit(flag_value, 22, 23)) << 6);

                // Only bits 30 and 31 of the top byte are defined.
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
                cmdKey = CMD_CONST.CMD_Config_Number;
                Map<String, String> number = (Map<String, String>) entry.getValue();
                String index = entry.getKey().replaceAll("[a-zA-Z]", "");
                byte[] numberValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(number.get("number"), String.class));
                // The slot is masked to bits 0-3, with enable, sms, call and noCard in bits 7 down
                // to 4, as analysisConfigData reads them.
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
                cmdKey = CMD_CONST.CMD_Config_NumberNamePhoto;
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
                // Length-prefixed parts in decode order: flag, number length, number, name length,
                // name, photo length, photo. Each length is one byte, so each part must stay under
                // 256 bytes.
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
                cmdKey = CMD_CONST.CMD_Config_PersonalInfo;
                Map<String, String> personalInfo = (Map<String, String>) entry.getValue();
                int height = ProtocolUtil.convert(personalInfo.get("height"), int.class);
                int weight = ProtocolUtil.convert(personalInfo.get("weight"), int.class);
                int sex = ProtocolUtil.convert(personalInfo.get("sex"), int.class);
                int bloodType = ProtocolUtil.convert(personalInfo.get("bloodType"), int.class);
                String birthday = ProtocolUtil.convert(personalInfo.get("birthday"), String.class);
                byte[] birthdayByte = ProtocolUtil.dateTime2Bytes(new Date(birthday.replace("-", "/")));
                String name = ProtocolUtil.convert(personalInfo.get("name"), String.class);
                byte[] nameByte = BytesHexStrUtil.string2Bytes(name, "utf-8");
                String url = ProtocolUtil.convert(personalInfo.get("url"), String.class);
                byte[] urlByte = BytesHexStrUtil.string2Bytes(url, "utf-8");
                String headURL = ProtocolUtil.convert(personalInfo.get("headURL"), String.class);
                byte[] headURLByte = BytesHexStrUtil.string2Bytes(headURL, "utf-8");
                // Three length bytes, height, weight and the sex/blood-type byte, then the
                // birthday and the three strings, matching the decode offsets.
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
                cmdKey = CMD_CONST.CMD_Config_WatchSettings;
                Map<String, String> watchSettings = (Map<String, String>) entry.getValue();
                int watch_faceId = ProtocolUtil.convert(watchSettings.get("faceId"), int.class);
                int watch_autoTime = ProtocolUtil.convert(watchSettings.get("autoTime"), int.class);
                // Status and menu bits are placed at the bit numbers in their key names, the
                // positions analysisConfigData reads.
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

                cmdValue = new byte[]{
                        (byte) (watch_faceId & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_status, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_menu, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(watch_autoTime, 4));

                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("overSpeedAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertOverSpeed;
                Map<String, String> overSpeedAlert = (Map<String, String>) entry.getValue();
                int overSpeed_status = ProtocolUtil.convert(overSpeedAlert.get("status"), int.class);
                int overSpeed_speed = ProtocolUtil.convert(overSpeedAlert.get("speed"), int.class);
                // Speed takes the low 15 bits and the status is OR-ed into bit 7 of the high byte,
                // so speed must stay below 32768.
                cmdValue = new byte[]{
                        (byte) (overSpeed_speed & 0xFF),
                        (byte) (((overSpeed_speed >> 8) & 0xFF) | (overSpeed_status << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("tiltAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertTilt;
                Map<String, String> tiltAlert = (Map<String, String>) entry.getValue();
                int tiltStatus = ProtocolUtil.convert(tiltAlert.get("status"), int.class);
                int tiltDial = ProtocolUtil.convert(tiltAlert.get("dial"), int.class);
                int tiltAngle = ProtocolUtil.convert(tiltAlert.get("angle"), int.class);
                int tiltTime = ProtocolUtil.convert(tiltAlert.get("time"), int.class);

                // Time as 16 bits, angle as one byte, dial and status in bits 6 and 7 of byte 3.
                cmdValue = new byte[]{
                        (byte) (tiltTime & 0xFF),
                        (byte) ((tiltTime >> 8) & 0xFF),
                        (byte) (tiltAngle & 0xFF),
                        (byte) ((tiltDial << 6) | (tiltStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("motionAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertMotion;
                Map<String, String> motionAlert = (Map<String, String>) entry.getValue();
                int motionStatus = ProtocolUtil.convert(motionAlert.get("status"), int.class);
                int motionDial = ProtocolUtil.convert(motionAlert.get("dial"), int.class);
                int staticTime = ProtocolUtil.convert(motionAlert.get("staticTime"), int.class);
                int moveTime = ProtocolUtil.convert(motionAlert.get("moveTime"), int.class);

                // The high move-time byte is masked to 6 bits to leave bits 6 and 7 for dial and
                // status, limiting move time to 14 bits.
                cmdValue = new byte[]{
                        (byte) (staticTime & 0xFF),
                        (byte) ((staticTime >> 8) & 0xFF),
                        (byte) (moveTime & 0xFF),
                        (byte) (((moveTime >> 8) & 0x3F) | (motionDial << 6) | (motionStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("noMotionAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertNoMotion;
                Map<String, String> noMotionAlert = (Map<String, String>) entry.getValue();
                int noMotionStatus = ProtocolUtil.convert(noMotionAlert.get("status"), int.class);
                int noMotionDial = ProtocolUtil.convert(noMotionAlert.get("dial"), int.class);
                int noMotionTime = ProtocolUtil.convert(noMotionAlert.get("time"), int.class);

                // Same layout with a 30-bit time.
                cmdValue = new byte[]{
                        (byte) (noMotionTime & 0xFF),
                        (byte) ((noMotionTime >> 8) & 0xFF),
                        (byte) ((noMotionTime >> 16) & 0xFF),
                        (byte) (((noMotionTime >> 24) & 0x3F) | (noMotionDial << 6) | (noMotionStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("fallDownAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertFallDown;
                Map<String, String> fallDownAlert = (Map<String, String>) entry.getValue();
                int fallDownStatus = ProtocolUtil.convert(fallDownAlert.get("status"), int.class);
                int fallDownDial = ProtocolUtil.convert(fallDownAlert.get("dial"), int.class);
                int fallDownLevel = ProtocolUtil.convert(fallDownAlert.get("level"), int.class);

                // Level is masked to 4 bits; bits 4-5 stay zero.
                cmdValue = new byte[]{
                        (byte) ((fallDownLevel & 0x0F) | (fallDownDial << 6) | (fallDownStatus << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("notificationAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertNotification;
                Map<String, String> notificationAlert = (Map<String, String>) entry.getValue();
                int notification_Status = ProtocolUtil.convert(notificationAlert.get("status"), int.class);
                int notification_customerID = ProtocolUtil.convert(notificationAlert.get("customerID"), int.class);
                int notification_centreID = ProtocolUtil.convert(notificationAlert.get("centreID"), int.class);
                byte[] notification_url = BytesHexStrUtil.string2Bytes(ProtocolUtil.convert(notificationAlert.get("url"), String.class), "utf-8");

                // Status alone in bit 7 of byte 0, then customer id, centre id and the UTF-8 URL.
                cmdValue = new byte[]{
                        (byte) (notification_Status << 7)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(notification_customerID, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(notification_centreID, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, notification_url);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("powerLowAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertPowerLow;
                Map<String, String> powerAlert = (Map<String, String>) entry.getValue();
                int power_ON = ProtocolUtil.convert(powerAlert.get("powerON"), int.class);
                int power_OFF = ProtocolUtil.convert(powerAlert.get("powerOFF"), int.class);
                int powerLowStatus = ProtocolUtil.convert(powerAlert.get("status"), int.class);
                int powerLow = ProtocolUtil.convert(powerAlert.get("power"), int.class);
                int voiceStatus = ProtocolUtil.convert(powerAlert.get("voiceStatus"), int.class);
                int voiceLow = ProtocolUtil.convert(powerAlert.get("voice"), int.class);

                // Byte 2 is written as zero; the four flags take bits 4-7 of byte 3.
                cmdValue = new byte[]{
                        (byte) (powerLow & 0xFF),
                        (byte) (voiceLow & 0xFF),
                        (byte) 0x00,
                        (byte) ((voiceStatus << 4) | (powerLowStatus << 5) | (power_ON << 6) | (power_OFF << 7))
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("bleLoc")) {
                cmdKey = CMD_CONST.CMD_Config_BleLoc;
                Map<String, String> bleLoc = (Map<String, String>) entry.getValue();
                byte[] ble_lat = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(bleLoc.get("lat"), double.class));
                byte[] ble_lng = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(bleLoc.get("lng"), double.class));
                // Latitude then longitude, followed by the UTF-8 description, which runs to the
                // end of the value.
                cmdValue = ArrayUtils.addAll(ble_lat, ble_lng);
                String describe = ProtocolUtil.convert(bleLoc.get("describe"), String.class);
                byte[] ble_describe = BytesHexStrUtil.string2Bytes(describe, "utf-8");
                cmdValue = ArrayUtils.addAll(cmdValue, ble_describe);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("bleWhiteList")) {
                cmdKey = CMD_CONST.CMD_Config_BleWhiteList;
                Map<String, String> bleWhiteList = (Map<String, String>) entry.getValue();
                int bwl_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int flag = ProtocolUtil.convert(bleWhiteList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(bleWhiteList.get("mac"), String.class);
                byte[] bwl_mac = ProtocolUtil.mac2Bytes(mac, false);

                // The slot is masked to 7 bits under the enable flag.
                cmdValue = new byte[]{
                        (byte) ((flag << 7) | (bwl_index & 0x7F))
                };
                cmdValue = ArrayUtils.addAll(cmdValue, bwl_mac);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smsgpsurl")) {
                cmdKey = CMD_CONST.CMD_Config_SMSGPSURL;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smswifiurl")) {
                cmdKey = CMD_CONST.CMD_Config_SMSWIFIURL;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("music")) {
                cmdKey = CMD_CONST.CMD_Config_Music;
                Map<String, String> music = (Map<String, String>) entry.getValue();
                // Only beep falls back to flag_value; every other bit is read from its own key.
                // Bit 20 (flag3 bit 4) and bit 31 are written as zero.
                long flag_value = ProtocolUtil.convert(music.get("flag_value"), long.class);
                Object beep = music.get("beep");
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
                cmdKey = CMD_CONST.CMD_Config_SOSButton;
                Map<String, String> sosButton = (Map<String, String>) entry.getValue();
                int sosButtonStatus = ProtocolUtil.convert(sosButton.get("status"), int.class);
                int sosButtonMode = ProtocolUtil.convert(sosButton.get("mode"), int.class);
                int sosButtonTask = ProtocolUtil.convert(sosButton.get("task"), int.class);
                int sosButtonTime = ProtocolUtil.convert(sosButton.get("time"), int.class);
                int sosButtonFeedBack = ProtocolUtil.convert(sosButton.get("feedBack"), int.class);
                // Fields packed into one 16-bit word: feedback bits 0-1, time 2-8, task 9-12, mode
                // 13, status 15. Example: status 1, task 2, time 10 and feedback 1 give 0x8429,
                // sent as 0x29 then 0x84.
                int sosButtonData = sosButtonFeedBack | (sosButtonTime << 2) | (sosButtonTask << 9) | (sosButtonMode << 13) | (sosButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (sosButtonData & 0xFF),
                        (byte) ((sosButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("call1Button")) {
                cmdKey = CMD_CONST.CMD_Config_Call1Button;
                Map<String, String> call1Button = (Map<String, String>) entry.getValue();
                int call1ButtonStatus = ProtocolUtil.convert(call1Button.get("status"), int.class);
                int call1ButtonMode = ProtocolUtil.convert(call1Button.get("mode"), int.class);
                int call1ButtonTask = ProtocolUtil.convert(call1Button.get("task"), int.class);
                int call1ButtonTime = ProtocolUtil.convert(call1Button.get("time"), int.class);
                int call1ButtonFeedBack = ProtocolUtil.convert(call1Button.get("feedBack"), int.class);
                // Same packing as the SOS button word.
                int call1ButtonData = call1ButtonFeedBack | (call1ButtonTime << 2) | (call1ButtonTask << 9) | (call1ButtonMode << 13) | (call1ButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (call1ButtonData & 0xFF),
                        (byte) ((call1ButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("call2Button")) {
                cmdKey = CMD_CONST.CMD_Config_Call2Button;
                Map<String, String> call2Button = (Map<String, String>) entry.getValue();
                int call2ButtonStatus = ProtocolUtil.convert(call2Button.get("status"), int.class);
                int call2ButtonMode = ProtocolUtil.convert(call2Button.get("mode"), int.class);
                int call2ButtonTask = ProtocolUtil.convert(call2Button.get("task"), int.class);
                int call2ButtonTime = ProtocolUtil.convert(call2Button.get("time"), int.class);
                int call2ButtonFeedBack = ProtocolUtil.convert(call2Button.get("feedBack"), int.class);
                int call2ButtonData = call2ButtonFeedBack | (call2ButtonTime << 2) | (call2ButtonTask << 9) | (call2ButtonMode << 13) | (call2ButtonStatus << 15);
                cmdValue = new byte[]{
                        (byte) (call2ButtonData & 0xFF),
                        (byte) ((call2ButtonData & 0xFF00) >> 8)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("smsOption")) {
                cmdKey = CMD_CONST.CMD_Config_SMSOption;
                Map<String, String> smsOption = (Map<String, String>) entry.getValue();
                int smsStatus = ProtocolUtil.convert(smsOption.get("status"), int.class);
                byte[] smsPrefix = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(smsOption.get("prefix"), String.class));

                // The status moves into bit 7; the ASCII prefix follows.
                cmdValue = new byte[]{
                        (byte) ((smsStatus << 7) & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, smsPrefix);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("sosOption")) {
                cmdKey = CMD_CONST.CMD_Config_SOSOption;
                Map<String, String> sosOption = (Map<String, String>) entry.getValue();
                int holdTime = ProtocolUtil.convert(sosOption.get("holdTime"), int.class);
                int ringsTime = ProtocolUtil.convert(sosOption.get("ringsTime"), int.class);
                int loops = ProtocolUtil.convert(sosOption.get("loops"), int.class);
                // Hold time is 16-bit, then ring time and loops one byte each.
                cmdValue = new byte[]{
                        (byte) (holdTime & 0xFF),
                        (byte) ((holdTime >> 8) & 0xFF),
                        (byte) (ringsTime & 0xFF),
                        (byte) (loops & 0xFF)
                };
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("phoneOption")) {
                cmdKey = CMD_CONST.CMD_Config_PhoneOption;
                Map<String, String> phoneOption = (Map<String, String>) entry.getValue();
                long flag_value = ProtocolUtil.convert(phoneOption.get("flag_value"), long.class);
                // Each switch comes from its own key when present, else from flag_value. Byte 0
                // carries rings in bits 0-6 and s1 in bit 7; byte 1 carries s2-s5 in bits 0-3 and
                // s6 in bit 6; two zero bytes pad the value to four.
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
                cmdKey = CMD_CONST.CMD_Config_APN;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apnUserName")) {
                cmdKey = CMD_CONST.CMD_Config_ApnUserName;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("apnPassword")) {
                cmdKey = CMD_CONST.CMD_Config_ApnPassword;
                cmdValue = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(entry.getValue(), String.class));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("sever")) {
                cmdKey = CMD_CONST.CMD_Config_SeverIPPort;
                Map<String, String> sever = (Map<String, String>) entry.getValue();
                int severStatus = ProtocolUtil.convert(sever.get("status"), int.class);
                byte[] severIP = BytesHexStrUtil.string2BytesByASCII(ProtocolUtil.convert(sever.get("ip"), String.class));
                int severType = ProtocolUtil.convert(sever.get("type"), int.class);
                int severPort = ProtocolUtil.convert(sever.get("port"), int.class);
                // Status in bit 7 and type in bit 0 of byte 0, the port little-endian, then the
                // host as ASCII, the layout analysisConfigData reads.
                cmdValue = new byte[]{
                        (byte) ((severStatus << 7) | (severType & 0x1)),
                        (byte) (severPort & 0xFF),
                        (byte) ((severPort >> 8) & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, severIP);
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("geoAlert")) {
                cmdKey = CMD_CONST.CMD_Config_AlertGEO;
                Map<String, Object> geoAlert = (Map<String, Object>) entry.getValue();
                int geoIndex = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int geoStatus = ProtocolUtil.convert(geoAlert.get("status"), int.class);
                int geoDirection = ProtocolUtil.convert(geoAlert.get("direction"), int.class);
                int geoType = ProtocolUtil.convert(geoAlert.get("type"), int.class);
                int geoRadius = ProtocolUtil.convert(geoAlert.get("radius"), int.class);
                List<Map<String, Object>> geoLatlng = (List<Map<String, Object>>) geoAlert.get("latlng");
                // A fence without points is not sent at all.
                if (geoLatlng == null || geoLatlng.size() == 0) {
                    continue;
                }
                // The point count shares byte 0 with the fence index in the high nibble, so at
                // most 15 points can be described; status, direction and type are single bits of
                // byte 1, and the radius is 16 bits.
                int geoPoints = geoLatlng.size();
                cmdValue = new byte[]{
                        (byte) ((geoIndex & 0x0F) | ((geoPoints << 4) & 0xF0)),
                        (byte) ((geoStatus & 0x01) | ((geoDirection & 0x01) << 1) | ((geoType & 0x01) << 2)),
                        (byte) (geoRadius & 0xFF),
                        (byte) ((geoRadius >> 8) & 0xFF),
                };
                // Each point adds 8 bytes, latitude then longitude; analysisConfigData counts them
                // back from the command length.
                for (Map<String, Object> latlng : geoLatlng) {
                    byte[] latByte = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(latlng.get("lat"), double.class));
                    byte[] lngByte = ProtocolUtil.latlng2Bytes(ProtocolUtil.convert(latlng.get("lng"), double.class));
                    cmdValue = ArrayUtils.addAll(cmdValue, latByte);
                    cmdValue = ArrayUtils.addAll(cmdValue, lngByte);
                }
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("wifiWhiteList")) {
                cmdKey = CMD_CONST.CMD_Config_WifiWhiteList;
                Map<String, String> wifiWhiteList = (Map<String, String>) entry.getValue();
                int wifiWhite_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int wifiWhite_enable = ProtocolUtil.convert(wifiWhiteList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(wifiWhiteList.get("mac"), String.class);
                double lat = ProtocolUtil.convert(wifiWhiteList.get("lat"), double.class);
                double lng = ProtocolUtil.convert(wifiWhiteList.get("lng"), double.class);
                String describe = ProtocolUtil.convert(wifiWhiteList.get("describe"), String.class);

                cmdValue = new byte[]{
                        (byte) ((wifiWhite_enable << 7) | (wifiWhite_index & 0x7F)),
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.mac2Bytes(mac, false));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lat));
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.latlng2Bytes(lng));
                // Unlike the coordinates, the description is appended only when present.
                if (describe != null) {
                    cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));
                }
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("nightMode")) {
                cmdKey = CMD_CONST.CMD_Config_NightMode;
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
                // Strength byte, a 4-byte band, then the UTF-8 network name.
                cmdKey = CMD_CONST.CMD_Config_MobileNetwork;
                Map<String, String> nightMode = (Map<String, String>) entry.getValue();
                int strength = ProtocolUtil.convert(nightMode.get("strength"), int.class);
                long band = ProtocolUtil.convert(nightMode.get("band"), long.class);
                String name = ProtocolUtil.convert(nightMode.get("name"), String.class);

                cmdValue = new byte[]{
                        (byte) (strength & 0xFF)
                };
                cmdValue = ArrayUtils.addAll(cmdValue, ProtocolUtil.long2Bytes(band, 4));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(name, "Utf-8"));
                cmdLength = (cmdValue != null) ? (cmdValue.length + 1) : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().replaceAll("[0-9]", "").equalsIgnoreCase("beaconList")) {
                cmdKey = CMD_CONST.CMD_Config_BeaconList;
                Map<String, String> beaconList = (Map<String, String>) entry.getValue();
                int beacon_index = ProtocolUtil.convert(entry.getKey().replaceAll("[a-zA-Z]", ""), int.class);
                int beacon_enable = ProtocolUtil.convert(beaconList.get("enable"), int.class);
                String mac = ProtocolUtil.convert(beaconList.get("mac"), String.class);
                double lat = ProtocolUtil.convert(beaconList.get("lat"), double.class);
                double lng = ProtocolUtil.convert(beaconList.get("lng"), double.class);
                String describe = ProtocolUtil.convert(beaconList.get("describe"), String.class);

                // The slot is masked to 7 bits under enable; the MAC, coordinates and description
                // follow.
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

    @Override
    public CMD_DataBody getCommand_data(Map<String, Object> data) {

        // 1.初始化
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(CMD_CONST.CMD_Type_Data);// 1 Individual data

        // Builds a data-type body from named sections, one command per recognised key, each map
        // passed to the matching map*2Byte writer; a null writer result gives a key-only command
        // of length 1.
        byte[] cmdValue = null;
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("imei")) {// IMEI
                int cmdKey = CMD_CONST.CMD_Data_IMEI;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("alarm")) {// 报警
                int cmdKey = CMD_CONST.CMD_Data_AlarmCode;
                Map<String, Object> alarmCode = (Map<String, Object>) entry.getValue();
                String dateTime;
                dateTime = ProtocolUtil.convert(alarmCode.get("dateTime"), String.class);
                Map<String, Object> statusCode = (Map<String, Object>) alarmCode.get("statusCode");
                // The alarm bits are collected in the order getAlarmStatus names them; bits 18-23
                // stay zero.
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

                cmdValue = ProtocolUtil.dateTime2Bytes(new Date(dateTime.replace("-", "/")));
                // The 4-byte flag word goes first and the time after it, matching the
                // flag-then-time layout analysisLocationData reads for an 8-byte alarm.
                cmdValue = ArrayUtils.addAll(ProtocolUtil.long2Bytes(statusCode_, 4), cmdValue);

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("singleLocating")) {// 单次定位
                int cmdKey = CMD_CONST.CMD_Data_SingleLocating;
                // Locating requests have no value: length 1 covers just the key.
                cmd_bodyData.addCmdData(1, cmdKey, null);
            } else if (entry.getKey().equalsIgnoreCase("continueLocating")) {// 连续定位
                int cmdKey = CMD_CONST.CMD_Data_ContinueLocating;
                cmd_bodyData.addCmdData(1, cmdKey, null);
            } else if (entry.getKey().equalsIgnoreCase("Data_GPS")) {// GPS
                int cmdKey = CMD_CONST.CMD_Data_GPS;
                Map<String, Object> data_gps = (Map<String, Object>) entry.getValue();
                cmdValue = mapGPS2Byte(data_gps);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_GSM")) {// GSM
                int cmdKey = CMD_CONST.CMD_Data_GSM;
                Map<String, Object> data_gsm = (Map<String, Object>) entry.getValue();
                cmdValue = mapGSM2Byte(data_gsm);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_WIFI")) {// WIFI
                int cmdKey = CMD_CONST.CMD_Data_WIFI;
                Map<String, Object> data_wifi = (Map<String, Object>) entry.getValue();
                cmdValue = mapWIFI2Byte(data_wifi);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_BLE")) {// 蓝牙
                int cmdKey = CMD_CONST.CMD_Data_BLE;
                Map<String, Object> data_ble = (Map<String, Object>) entry.getValue();
                cmdValue = mapBLE2Byte(data_ble);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Status")) {// 状态
                int cmdKey = CMD_CONST.CMD_Data_Status;
                Map<String, Object> data_status = (Map<String, Object>) entry.getValue();
                cmdValue = mapStatus2Byte(data_status);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Call")) {// 通话
                int cmdKey = CMD_CONST.CMD_Data_CallRecords;
                Map<String, Object> data_status = (Map<String, Object>) entry.getValue();
                cmdValue = mapCALL2Byte(data_status);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_BLE2")) {// 蓝牙2
                int cmdKey = CMD_CONST.CMD_Data_BLE2;
                Map<String, Object> data_ble2 = (Map<String, Object>) entry.getValue();
                cmdValue = mapBLE2Byte2(data_ble2);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Smart")) {// IOT
                int cmdKey = CMD_CONST.CMD_Data_Smart;
                Map<String, Object> data_smart = (Map<String, Object>) entry.getValue();
                cmdValue = mapSmart2Byte(data_smart);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Beacon")) {// Beacon
                int cmdKey = CMD_CONST.CMD_Data_Beacon;
                Map<String, Object> data_beacon = (Map<String, Object>) entry.getValue();
                cmdValue = mapBeacon2Byte(data_beacon);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Step")) {// 步数
                int cmdKey = CMD_CONST.CMD_Data_STEP;
                Map<String, Object> data_step = (Map<String, Object>) entry.getValue();
                cmdValue = mapStep2Byte(data_step);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_Active")) {// 活动度
                int cmdKey = CMD_CONST.CMD_Data_Active;
                Map<String, Object> data_active = (Map<String, Object>) entry.getValue();
                cmdValue = mapActive2Byte(data_active);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Data_HeartRate")) {// 心率
                int cmdKey = CMD_CONST.CMD_Data_HeartRate;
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
        cmd_bodyData.setCmdType(CMD_CONST.CMD_Type_Service);// 3 Service order

        // Builds a service-type body whose branches mirror those of analysisServicesData.
        byte[] cmdValue = null;
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("IMEI")) {// IMEI
                int cmdKey = CMD_CONST.CMD_Services_IMEI;
                String imei = ProtocolUtil.convert(entry.getValue(), String.class);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(imei);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("HeartBeat")) {// 心跳
                int cmdKey = CMD_CONST.CMD_Services_HeartBeat;
                // The heartbeat is a single byte.
                cmdValue = new byte[]{ProtocolUtil.convert(entry.getValue(), byte.class)};
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Addresses")) {// 路径规划
                int cmdKey = CMD_CONST.CMD_Services_getAddresses;
                Map<String, String> addresses = (Map<String, String>) entry.getValue();

                double lat = ProtocolUtil.convert(addresses.get("lat"), double.class);
                double lng = ProtocolUtil.convert(addresses.get("lng"), double.class);
                byte[] latByte = ProtocolUtil.latlng2Bytes(lat);
                byte[] lngByte = ProtocolUtil.latlng2Bytes(lng);
                cmdValue = ArrayUtils.addAll(latByte, lngByte);

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("SystemTime")) {// 系统时间
                int cmdKey = CMD_CONST.CMD_Services_getTimestamp;
                // System-time requests are key only.
                cmdValue = null;
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Weather")) {// 天气情况
                int cmdKey = CMD_CONST.CMD_Services_getWeather;
                Map<String, String> weather = (Map<String, String>) entry.getValue();
                String lang = ProtocolUtil.convert(weather.get("lang"), String.class);
                // Appending eight spaces and cutting to eight characters makes the language field
                // exactly 8 bytes: "en" becomes "en" plus six spaces, and a longer code is
                // truncated.
                lang = lang + "        ";// 8
                lang = lang.substring(0, 8);
                cmdValue = BytesHexStrUtil.string2BytesByASCII(lang);
                // Coordinates are appended only when both are given; analysisServicesData reads
                // them only when the value is longer than 8 bytes.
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
                int cmdKey = CMD_CONST.CMD_Services_getLocationGSM;
                Map<String, Object> location_gsm = (Map<String, Object>) entry.getValue();
                cmdValue = mapGSM2Byte(location_gsm);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Location_WIFI")) {// WIFI定位
                int cmdKey = CMD_CONST.CMD_Services_getLocationWIFI;
                Map<String, Object> location_wifi = (Map<String, Object>) entry.getValue();
                cmdValue = mapWIFI2Byte(location_wifi);
                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("Status")) {// 状态
                int cmdKey = CMD_CONST.CMD_Services_generalData;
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
        cmd_command.setCmdType(CMD_CONST.CMD_Type_System);// 4 System order

        // Builds a system-type body for the scan requests, each value built from the fields of its
        // map.
        byte[] cmdValue = null;
        for (Entry<String, Object> entry : data.entrySet()) {
            if (entry.getKey().equalsIgnoreCase("ScanBeacon")) {// 扫描Beacon
                int cmdKey = CMD_CONST.CMD_System_ScanBeacon;
                Map<String, Object> scanBeacon = (Map<String, Object>) entry.getValue();

                double lat = ProtocolUtil.convert(scanBeacon.get("lat"), double.class);
                double lng = ProtocolUtil.convert(scanBeacon.get("lng"), double.class);
                String describe = ProtocolUtil.convert(scanBeacon.get("describe"), String.class);

                // Latitude, longitude and a UTF-8 description, the same shape as the BLE location
                // config.
                cmdValue = ArrayUtils.addAll(ProtocolUtil.latlng2Bytes(lat),
                        ProtocolUtil.latlng2Bytes(lng));
                cmdValue = ArrayUtils.addAll(cmdValue, BytesHexStrUtil.string2Bytes(describe, "utf-8"));

                int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
                cmd_command.addCmdData(cmdLength, cmdKey, cmdValue);
            } else if (entry.getKey().equalsIgnoreCase("ScanWifiAuto")) {// 扫描WifiAuto
                int cmdKey = CMD_CONST.CMD_System_ScanWifiAuto;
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
                int cmdKey = CMD_CONST.CMD_System_ScanWifi;
                Map<String, Object> scanWifi = (Map<String, Object>) entry.getValue();
                int rssi = ProtocolUtil.convert(scanWifi.get("rssi"), int.class);
                int interval = ProtocolUtil.convert(scanWifi.get("interval"), int.class);
                // Two single bytes: the rssi and interval values, each cut to one byte.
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
        // Wraps one command in a body of the given type; a null value yields a key-only command of
        // length 1.
        int cmdLength = (cmdValue != null) ? cmdValue.length + 1 : 1;
        cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
        return cmd_bodyData;
    }

    @Override
    public CMD_DataHead getCommandHead(int sequenceId, boolean ack) {
        // Only the ACK flag and sequence id are set; version, encryption and the error flag keep
        // whatever a new CMD_DataHead holds. Length and CRC are computed later by getByteData.
        CMD_DataHead cmd_headData = new CMD_DataHead();
        cmd_headData.getPropertie().setFlag_ACK(ack);
        cmd_headData.setSequenceId(sequenceId);
        return cmd_headData;
    }

    @Override
    public byte[] getByteData(CMD_Model cmd_model) {

        // The body is serialised first because the header's length and CRC depend on the finished
        // body bytes.
        byte[] cmd_bodyByte = getByteData_body(cmd_model.getBodyData());
        return getByteData(cmd_model.getHeadData(), cmd_bodyByte);
    }

    @Override
    public byte[] getByteData(CMD_DataHead cmd_headData, CMD_DataBody cmd_bodyData) {
        //body
        byte[] cmd_bodyByte = getByteData_body(cmd_bodyData);
        // Same as the model overload, with head and body passed separately.
        return getByteData(cmd_headData, cmd_bodyByte);
    }

    @Override
    public byte[] getByteData_body(CMD_DataBody cmd_bodyData) {

        // Starts from an empty array so the type byte is the first byte written.
        byte[] cmd_bodyByte = new byte[0];

        int cmdType = cmd_bodyData.getCmdType();
        cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdType);

        List<CMD> cmdList = cmd_bodyData.getCmdData();
        for (CMD cmd : cmdList) {
            int cmdLength = cmd.getCmdLength();
            // Length and key are each cut to one byte, so cmdLength must not exceed 255; with the
            // key counted in, a value may be at most 254 bytes.
            cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdLength);
            int cmdKey = cmd.getCmdKey();
            cmd_bodyByte = ArrayUtils.add(cmd_bodyByte, (byte) cmdKey);
            byte[] cmdValue = cmd.getCmdValue();
            // The value bytes follow without padding, so the body is 1 plus the sum of (cmdLength
            // + 1) over the commands.
            cmd_bodyByte = ArrayUtils.addAll(cmd_bodyByte, cmdValue);
        }
        return cmd_bodyByte;
    }

    @Override
    public byte[] getByteData(CMD_DataHead cmd_head, byte[] bodyData) {

        // The header is always 8 bytes: marker, properties, two length bytes, two CRC bytes and
        // two sequence bytes, the layout analysisHeadData reads.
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
        // Fields are shifted into place without masking, so the version must fit in 4 bits and the
        // encryption in 2 bits. Example: version 1 with ACK set, no error and no encryption gives
        // 0x11.
        int properties = (encryption << 6) | (flag_ERR << 5) | (flag_ACK << 4) | version;
        headData[1] = (byte) (properties & 0xff);

        // The length counts the body only and is written little-endian, so bodies above 65535
        // bytes do not fit.
        int length = bodyData.length;
        headData[2] = (byte) (length & 0xFF);// 数据长度L
        headData[3] = (byte) ((length >> 8) & 0xFF);

        // The CRC is taken over the body bytes alone, the same bytes analysisCMDModelList checks.
        int checkCRC = CheckCRC.crc16_bit(bodyData);
        headData[4] = (byte) (checkCRC & 0xFF);// 数据校验
        headData[5] = (byte) ((checkCRC >> 8) & 0xFF);

        int sequenceId = cmd_head.getSequenceId();
        headData[6] = (byte) (sequenceId & 0xFF);// 流水号s
        headData[7] = (byte) ((sequenceId >> 8) & 0xFF);
        // The result is the header followed by the body, ready to pass back to protocolAnalysis.
        return ArrayUtils.addAll(headData, bodyData);
    }

}
