package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.BytesHexStrUtil;
import com.jalravia.util.CheckCRC;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses EV07B frames: an 8-byte head (0xAB marker, properties, little-endian length, CRC and
 * sequence id) followed by a body of `length` bytes. The body holds a command type byte and then
 * length/key/value entries.
 */
public class ProtocolAnalysis implements Protocol{

    //protocol List<CMD> convert JSON Model List
    @Override
    public <T> List<T> protocolAnalysis(byte[] data){
        List<T> cmdDataList = new ArrayList<>();
        List<CMD_Model> cmdModelList = analysisCMDModelList(data);
        for(CMD_Model cmdModel : cmdModelList){
            Map<String, Object> cmdData = protocolAnalysis(cmdModel);
            // This is an unchecked cast, and an entry may be null when analysis of that frame
            // fails.
            cmdDataList.add((T) cmdData);
        }
        return cmdDataList;
    }

    //protocol analysis assembly data ==> JSONData by command type
    @Override
    public <T> Map<String, T> protocolAnalysis(CMD_Model cmdModel){
        try {
            Map<String, Object> cmdData = cmdModel.getObjectData();
            // Yields null for a model without a body. Any exception below also yields null, so
            // callers must handle null results.
            if (cmdModel.getBodyData() == null)
                return null;
            // The model's object data is expected to hold a "cmdBodyData" map. The error text is
            // added next to whatever entries were decoded.
            Map<String, Object> cmdBodyData = (Map<String, Object>) cmdData.get("cmdBodyData");
            //protocol analysis error Message
            String errorMsg = cmdModel.getBodyData().getErrorMsg();
            if (errorMsg != null){
                cmdBodyData.put("errorData", errorMsg);
            }
            
            //protocol analysis
            int cmdType = cmdModel.getBodyData().getCmdType();
            if (cmdType == 0x01){//01 (location data)
                Map<String, Object> locationData = analysisLocationData(cmdModel);
                cmdBodyData.put("locationData", locationData);
            }else if (cmdType == 0x02){//02 (config data)
                Map<String, Object> configData = analysisConfigData(cmdModel);
                cmdBodyData.put("configData", configData);
            }else if (cmdType == 0x03){//03 (services data)
                Map<String, Object> servicesData = analysisServicesData(cmdModel);
                cmdBodyData.put("servicesData", servicesData);
            }else if (cmdType == 0x04){//04 (system data)
                Map<String, Object> systemData = analysisSystemData(cmdModel);
                cmdBodyData.put("systemData", systemData);
            }else if (cmdType == 0x7e){//7e (update data)
                // Update data is the only type that also needs the body length from the head.
                Map<String, Object> cmdHeadData = (Map<String, Object>) cmdData.get("cmdHeadData");
                int length = (int) cmdHeadData.get("length");
                Map<String, Object> updateData = analysisUpdateData(cmdModel, length);
                cmdBodyData.put("updateData", updateData);
            }else if (cmdType == 0x7f){//7f (response data)
                Map<String, Object> responseData = analysisResponseData(cmdModel);
                cmdBodyData.put("responseData", responseData);
            }

            //protocol model to JSON Data
            return (Map<String, T>) cmdData;
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    //protocol data array convert CMD-DataModel list
    private List<CMD_Model> analysisCMDModelList(byte[] data){
        List<CMD_Model> cmdList = new ArrayList<>();
        int read = 0;
        // Strictly greater, so at least 9 bytes must remain. A frame with an empty body, or an
        // 8-byte tail, is never parsed.
        while (read+8 < data.length){
            CMD_Model cmdModel = new CMD_Model();
            byte[] headData = Arrays.copyOfRange(data, read, read + 8);
            CMD_DataHead cmd_headData = analysisHeadData(headData);
            if (cmd_headData.getHeader() == 0xAB){
                cmdModel.setHeadData(cmd_headData);
                // A frame is `length + 8` bytes. If the buffer ends before that, the frame is not
                // taken.
                if (data.length >= read+cmd_headData.getLength() + 8){
                    byte[] bodyData = Arrays.copyOfRange(data, read + 8, read + cmd_headData.getLength() + 8);
                    CMD_DataBody cmd_bodyData = analysisBodyData(bodyData);
                    // The CRC covers only the body bytes, never the head.
                    int checkCRC = CheckCRC.crc16_bit(bodyData);
                    if (cmd_headData.getCheckCRC() == checkCRC){
                        cmdModel.setBodyData(cmd_bodyData);
                        byte[] originalData = ArrayUtils.addAll(headData, bodyData);
                        cmdModel.getObjectData().put("originalData", BytesHexStrUtil.bytesToHexString(originalData));
                        // Only a valid frame advances by its full size. Every failed check falls
                        // through to `read++` and scans again from the next byte.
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
            // Shifting by one byte lets the scan resync after garbage or a corrupt frame. An error
            // set above stays on a model that is never added to the list.
            read++;
        }
        return cmdList;
    }

    //Head Analysis
    @Override
    public CMD_DataHead analysisHeadData(byte[] headData){
        CMD_DataHead cmd_headData = new CMD_DataHead();
        int header = headData[0] & 0xff;
        int properties = headData[1] & 0xff;
        // The properties byte is cut into ranges 0-4, 4-5, 5-6 and 6-8, as passed to
        // `ProtocolUtil.getbit`.
        int version = ProtocolUtil.getbit(properties, 0, 4);
        int flag_ACK =ProtocolUtil.getbit(properties, 4, 5);
        int flag_ERR =ProtocolUtil.getbit(properties, 5, 6);
        int encryption =ProtocolUtil.getbit(properties, 6, 8);
        // 16-bit fields are little-endian. For example, bytes 0x10 0x00 give length 16, and 0x00
        // 0x01 give 256.
        int length = (headData[2] & 0xff) | (headData[3] & 0xff) << 8;
        int checkCRC = (headData[4] & 0xff) | (headData[5] & 0xff) << 8;
        int sequenceId = (headData[6] & 0xff) | (headData[7] & 0xff) << 8;

        cmd_headData.setHeader(header);
        CMD_DataHead.Propertie propertie = cmd_headData.getPropertie();
        propertie.setVersion(version);
        propertie.setFlag_ACK((flag_ACK == 1) ? true : false);
        propertie.setFlag_ERR((flag_ERR == 1) ? true : false);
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
        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        int cmdType = bodyData[0] & 0xff;
        cmd_bodyData.setCmdType(cmdType);
        int readData = 1;
        // An entry needs at least its length byte and its key byte.
        while (readData + 1 < bodyData.length){
            // The length counts the key plus the value, so the value is `cmdLength - 1` bytes. For
            // example, `05 01 a b c d` gives key 0x01 with a 4-byte value, and the next entry
            // starts 6 bytes later.
            int cmdLength = bodyData[readData] & 0xff;
            int cmdKey = bodyData[readData + 1] & 0xff;
            byte[] cmdValue = new byte[0];
            //zero length: the rest of the body is the value
            if (cmdLength == 0x00){
                cmdValue = Arrays.copyOfRange(bodyData, readData + 2, bodyData.length);
                cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
                break;
            }else if ((readData + 1) + cmdLength > bodyData.length){//protocol error
                cmdValue = Arrays.copyOfRange(bodyData, readData, bodyData.length);
                cmd_bodyData.setErrorMsg(BytesHexStrUtil.bytesToHexString(cmdValue));
                break;
            }

            // When the key is the last byte of the body, the value stays empty.
            if (readData + 2 < bodyData.length){
                cmdValue = Arrays.copyOfRange(bodyData, readData + 2, (readData + 1) + cmdLength);
            }
            readData += cmdLength + 1;
            cmd_bodyData.addCmdData(cmdLength, cmdKey, cmdValue);
        }
        return cmd_bodyData;
    }

    //协议解析定位数据
    private Map<String, Object> analysisLocationData(CMD_Model cmd_Model){
        Map<String, Object> map_ev07b = new HashMap<>();
        List<Map<String, Object>> dataList = new ArrayList<>();
        map_ev07b.put("dataList", dataList);
        List<Map<String, Object>> logList = new ArrayList<>();
        map_ev07b.put("logList", logList);
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        for(CMD_DataBody.CMD cmd : cmdDataList){
            byte[] cmdValue = cmd.getCmdValue();
            if (cmd.getCmdKey() == 0x01){//0x01 IMEI
                map_ev07b.put("imei", BytesHexStrUtil.bytes2StringByASCII(cmdValue));
            }else if (cmd.getCmdKey() == 0x24){//0x24 定位数据采样标志
                // 0x24 starts a new sample. The keys handled after it attach to the latest sample,
                // so they must follow a 0x24. Otherwise `get(-1)` throws, and the whole frame's
                // result becomes null.
                Map<String, Object> ev07b_status = data2Model_Status(cmdValue);
                Map<String, Object> data = new HashMap<>();
                data.put("status", ev07b_status);
                dataList.add(data);
            }else if (cmd.getCmdKey() == 0x20){//0x20 GPS定位数据
                Map<String, Object> ev07b_gps= data2Model_GPS(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gps", ev07b_gps);
            }else if (cmd.getCmdKey() == 0x21){//0x21 GSM基站定位数据
                // 0x21 and 0x29 both write "gsm", and 0x23, 0x26 and 0x27 all write "ble". A later
                // key in the same sample replaces the earlier one.
                Map<String, Object> ev07b_gsm = data2Model_GSM(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gsm", ev07b_gsm);
            }else if (cmd.getCmdKey() == 0x29){//0x29 GSM基站定位数据
                Map<String, Object> ev07b_gsm = data2Model_GSM2(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("gsm", ev07b_gsm);
            }else if (cmd.getCmdKey() == 0x22){//0x22 WIFI数据
                Map<String, Object> ev07b_wifi = data2Model_Wifi(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("wifi", ev07b_wifi);
            }else if (cmd.getCmdKey() == 0x23){//0x23 BLE蓝牙数据
                Map<String, Object> ev07b_ble = data2Model_BLE(cmdValue);
                // A null BLE result is dropped rather than stored.
                if (ev07b_ble != null){
                    Map<String, Object> data = dataList.get(dataList.size() - 1);
                    data.put("ble", ev07b_ble);
                }
            }else if (cmd.getCmdKey() == 0x26){//0x26 BLE蓝牙数据
                Map<String, Object> ev07b_ble = data2Model_BLE2(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("ble", ev07b_ble);
            }else if (cmd.getCmdKey() == 0x27){//0x27 smart数据
                Map<String, Object> ev07b_ble = data2Model_Smart(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("ble", ev07b_ble);
            }else if (cmd.getCmdKey() == 0x28){//0x28 beacon数据
                Map<String, Object> ev07b_beacon = data2Model_Beacon(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                // Beacon and home Wi-Fi entries are keyed by their own index, so several can sit
                // in one sample.
                data.put("beacon" + ev07b_beacon.get("index"), ev07b_beacon);
            }else if (cmd.getCmdKey() == 0x2a){//0x2a 家庭热点数据
                Map<String, Object> ev07b_homeWifi = data2Model_HomeWifi(cmdValue);
                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("homeWifi" + ev07b_homeWifi.get("index"), ev07b_homeWifi);
            }else if (cmd.getCmdKey() == 0x02){//0x02 告警信息
                Map<String, Object> map_alarm = new HashMap<>();
                // The first 4 bytes are the alarm flags. A date/time is read only when the value
                // is exactly 8 bytes long.
                long alarmFlag = ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
                map_alarm.put("alarmFlag", alarmFlag);
                Map<String, Integer> alarmStatus = getAlarmStatus(alarmFlag);
                map_alarm.put("alarmStatus", alarmStatus);
                if (cmdValue.length == 8){
                    Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(cmdValue, 4, 8));
                    map_alarm.put("dateTime", dateTime);
                }

                Map<String, Object> data = dataList.get(dataList.size() - 1);
                data.put("alarm", map_alarm);
            }else if (cmd.getCmdKey() == 0x12){//0x12 Single locating
                // The key itself is stored as a marker that this mode was reported.
                map_ev07b.put("singleLocating", cmd.getCmdKey());
            }else if (cmd.getCmdKey() == 0x13){//0x13 Continue locating
                map_ev07b.put("continueLocating", cmd.getCmdKey());
            }else if (cmd.getCmdKey() == 0x25){//0x25 call数据
                Map<String, Object> ev07b_call = data2Model_Call(cmdValue);
                map_ev07b.put("call", ev07b_call);
            }else if (cmd.getCmdKey() == 0x30){//0x30 运动数据-步数
                List<Object> ev07b_step_list = data2Model_Step(cmdValue);
                // A repeated step, active or heart key replaces the earlier list, while log
                // records accumulate in `logList`.
                map_ev07b.put("stepList", ev07b_step_list);
            }else if (cmd.getCmdKey() == 0x31){//0x31 运动数据-活跃度数
                List<Object> ev07b_active_list = data2Model_Active(cmdValue);
                map_ev07b.put("activeList", ev07b_active_list);
            }else if (cmd.getCmdKey() == 0x40){//0x40心率数据
                List<Object> ev07b_heart_list = data2Model_HeartRate(cmdValue);
                map_ev07b.put("heartList", ev07b_heart_list);
            }else if (cmd.getCmdKey() == 0xF0){//0xF0 log日志
                Map<String, Object> ev07b_log = data2Model_LogRecord(cmdValue);
                logList.add(ev07b_log);
            }
        }
        return map_ev07b;
    }

}
