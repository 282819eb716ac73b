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
 * Turns the command bodies of a device packet into maps keyed by field name, and turns some of
 * those maps back into bytes. Multi-byte numbers are read with the low byte first.
 */
public class ProtocolAnalysis implements Protocol {

    /**
     * 业务数据部分解析
     *
     * @param cmd_Model
     * @return
     */
    private Map<String, Object> analysisServicesData(CMD_Model cmd_Model) {
        Map<String, Object> servicesData = new HashMap();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            // This key is overwritten on every pass, so the map ends up holding the key of the
            // last command. A command key that repeats also overwrites the value stored for the
            // earlier one.
            servicesData.put("cmdKey", cmd.getCmdKey());
            byte[] cmdValue = cmd.getCmdValue();

            if (cmd.getCmdKey() == 1) {//IMEI
                String imei = BytesHexStrUtil.bytes2StringByASCII(cmdValue);
                servicesData.put("imei", imei);
            } else if (cmd.getCmdKey() == 16) {//心跳包间隔
                Integer heartBeat = null;
                if (cmdValue.length > 0) {
                    // An empty value stores a null interval. Otherwise the single byte is read
                    // unsigned, from 0 to 255.
                    heartBeat = cmdValue[0] & 0xFF;
                }
                servicesData.put("heartBeat", heartBeat);
            } else if (cmd.getCmdKey() == 17) {//设备预留家的位置
                double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 0, 4));
                double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(cmdValue, 4, 8));
                Map<String, Object> ev07b_addresses = new HashMap<>();
                ev07b_addresses.put("lat", lat);
                ev07b_addresses.put("lng", lng);
                servicesData.put("addresses", ev07b_addresses);
            } else if (cmd.getCmdKey() == 18) {//系统时间
                // The stored value is always the text "null", not a Java null.
                servicesData.put("systemTime", "null");
            } else if (cmd.getCmdKey() == 19) {//天气服务
                Map<String, Object> weather = new HashMap<>();

                // copyOfRange pads with zero bytes when the value is shorter than 8 bytes. Every
                // space in the language text is removed, not only the padding.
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
            } else if (cmd.getCmdKey() == 33) {//基站(2.5G)
                Map<String, Object> ev07b_gsm = data2Model_GSM(cmdValue);
                servicesData.put("location_gsm", ev07b_gsm);
            } else if (cmd.getCmdKey() == 34) {//WIFI
                Map<String, Object> ev07b_wifi = data2Model_Wifi(cmdValue);
                servicesData.put("location_wifi", ev07b_wifi);
            } else if (cmd.getCmdKey() == 36) {//设备状态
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
        Map<String, Object> systemData = new HashMap();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        for (CMD_DataBody.CMD cmd : cmdDataList) {
            systemData.put("cmdKey", cmd.getCmdKey());
            byte[] cmdValue = cmd.getCmdValue();

            if (cmd.getCmdKey() == 1) {//IMEI
                systemData.put("imei", BytesHexStrUtil.bytes2StringByASCII(cmdValue));
            } else if (cmd.getCmdKey() == 22) {//蓝牙扫描列表
                List<Map<String, Object>> bleList = new ArrayList<>();
                // Each BLE record is 7 bytes: a 6-byte MAC and one RSSI byte. A trailing partial
                // record makes cmdValue[i + 6] throw.
                for (int i = 0; i < cmdValue.length; i = i + 7) {
                    Map<String, Object> ble = new HashMap<>();
                    byte[] macArr = Arrays.copyOfRange(cmdValue, i, i + 6);
                    String MAC = ProtocolUtil.bytes2Mac(macArr, false);
                    // The RSSI byte is kept signed, so 0xC4 becomes -60.
                    int rssi = cmdValue[i + 6];
                    ble.put("mac", MAC);
                    ble.put("rssi", rssi);
                    bleList.add(ble);
                }
                systemData.put("bleList", bleList);

            } else if (cmd.getCmdKey() == 27) {//WiFi信息
                Map<String, Object> wifi = new HashMap<>();
                // The high bit is the network flag and the low 7 bits are the WiFi index. For
                // example, 0x83 gives network 1 and index 3.
                int flag_wifi = cmdValue[0] & 0xFF;
                int wifi_index = ProtocolUtil.getbit(flag_wifi, 0, 7);//WiFi序号
                int network = ProtocolUtil.getbit(flag_wifi, 7, 8);//网络标志
                String mac = ProtocolUtil.bytes2Mac(Arrays.copyOfRange(cmdValue, 1, 7), false);
                int rssi = cmdValue[7];
                // The SSID is everything after byte 8, decoded as UTF-8. It is empty when the
                // value is exactly 8 bytes.
                String name = BytesHexStrUtil.bytes2String(Arrays.copyOfRange(cmdValue, 8, cmdValue.length), "utf-8");
                wifi.put("mac", mac);
                wifi.put("rssi", rssi);
                wifi.put("name", name);
                wifi.put("network", network);
                // Each WiFi entry goes under its own key, such as "wifiList3". An entry with the
                // same index replaces the earlier one.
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
        Map<String, Object> updateData = new HashMap<>();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        // Only the first command is read and any later ones are ignored. An empty command list
        // throws.
        int cmdKey = cmdDataList.get(0).getCmdKey();
        byte[] cmdValue = cmdDataList.get(0).getCmdValue();
        if (cmdKey == 21) {//每个升级包的大小
            // The two bytes are read low byte first: 0x00, 0x02 gives 512.
            int packSize = (cmdValue[0] & 0xFF) | ((cmdValue[1] & 0xFF) << 8);
            updateData.put("updatePackSize", packSize);
        } else if (cmdKey == 22) {//设备请求升级包
            Map<String, Object> requestData = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            // Byte 0 is the percent and each requested piece takes 6 bytes after it: a 4-byte
            // offset and a 2-byte length. The count comes from length_b, not cmdValue.length. For
            // example, length_b 16 gives (16 - 4) / 6 = 2 pieces, read from bytes 1–6 and 7–12.
            // Integer division drops a partial tail.
            for (int i = 0; i < (length_b - 4) / 6; i++) {
                Map<String, Object> data = new HashMap<>();
                int offset = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, i * 6 + 1, i * 6 + 5));
                int length = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, i * 6 + 5, i * 6 + 7));
                data.put("offset", offset);
                data.put("length", length);
                list.add(data);
            }
            requestData.put("percent", cmdValue[0] & 0xFF);//升级百分比
            requestData.put("list", list);
            updateData.put("requestData", requestData);

        } else if (cmdKey == 19) {//设备请求工作模式
            // The mode byte is stored signed. Mode 17 is the only one followed by a 4-byte address
            // at bytes 1–4.
            updateData.put("updateStateKey", cmdValue[0]);
            if (cmdValue[0] == 17) {
                int address = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 1, 5));
                updateData.put("updateAddress", address);
            }
        } else if (cmdKey == 17) {
            updateData.put("returnStatus", "ok");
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
        Map<String, Object> responseData = new HashMap<>();
        List<CMD_DataBody.CMD> cmdDataList = cmd_Model.getBodyData().getCmdData();
        // Only the first command's key is used as the response code. A nonzero code with no
        // matching branch gives "error" with no msg.
        int cmdKey = cmdDataList.get(0).getCmdKey();
        responseData.put("code", cmdKey);
        if (cmdKey == 0x00) {
            responseData.put("returnStatus", "ok");
        } else {
            responseData.put("returnStatus", "error");
            if (cmdKey == 0x11) {
                responseData.put("msg", "Version Invalid");
            } else if (cmdKey == 0x12) {
                responseData.put("msg", "Encryption Invalid");
            } else if (cmdKey == 0x13) {
                responseData.put("msg", "Length error");
            } else if (cmdKey == 0x14) {
                responseData.put("msg", "Check CRC error");
            } else if (cmdKey == 0x15) {
                responseData.put("msg", "Command Invalid");
            } else if (cmdKey == 0x16) {
                responseData.put("msg", "Key Invalid");
            } else if (cmdKey == 0x17) {
                responseData.put("msg", "Key length error");
            } else if (cmdKey == 0x21) {
                responseData.put("msg", "Data Format Invalid");
            } else if (cmdKey == 0x22) {
                responseData.put("msg", "Data Size Error");
            } else if (cmdKey == 0x23) {
                responseData.put("msg", "Invalid State");
            } else if (cmdKey == 0x24) {
                responseData.put("msg", "Invalid Parameter");
            } else if (cmdKey == 0x25) {
                responseData.put("msg", "No Memory");
            } else if (cmdKey == 0x26) {
                responseData.put("msg", "functiont not suported");
            } else if (cmdKey == 0x27) {
                responseData.put("msg", "GPS not Location");
            } else if (cmdKey == 0x28) {
                responseData.put("msg", "Address resolution Error");
            } else if (cmdKey == 0x40) {
                responseData.put("msg", "No Password Verify");
            } else if (cmdKey == 0xF0) {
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
        // The layout is a 4-byte time at bytes 0–3, then 4 status bytes. The raw status is kept as
        // hex next to the decoded map.
        Date dateTime = ProtocolUtil.bytes2DateTime(Arrays.copyOfRange(data, 0, 4));//4H
        byte[] status = Arrays.copyOfRange(data, 4, 8);//4H
        String deviceStatus = BytesHexStrUtil.bytesToHexString(status);
        Map<String, Object> map_status = new HashMap<>();
        map_status.put("dateTime", new Timestamp(dateTime.getTime()));
        map_status.put("status", deviceStatus);//设备状态(原始数据)
        map_status.put("statusCode", getDeviceStatus(status));//设备状态
        map_status.put("createTime", new Timestamp(System.currentTimeMillis()));//数据入库时间
        return map_status;
    }

    /**
     * Packs the status flags back into the same 32-bit layout getDeviceStatus reads. Bits 0–11 are
     * flags, bits 14–15 are home WiFi and home, bits 16–18 are the mode, bits 19–23 are the signal
     * and bits 24–31 are the battery. Bits 12–13 stay 0.
     */
    private byte[] mapStatus2Byte(Map<String, Object> map_status) {
        byte[] data_status = null;
        String dateTime = ProtocolUtil.convert(map_status.get("dateTime"), String.class);
        Map<String, Object> deviceStatus = (Map<String, Object>) map_status.get("deviceStatus");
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

        // The dashes become slashes before the legacy Date(String) parser reads the text.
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
        // Byte 0 holds eight flags, bit 0 through bit 7.
        long falg = status[0] & 0xFF;
        boolean isGPS = ProtocolUtil.getbit(falg, 0, 1) > 0;
        boolean isWIFI = ProtocolUtil.getbit(falg, 1, 2) > 0;
        boolean isGMS = ProtocolUtil.getbit(falg, 2, 3) > 0;
        boolean isBLE = ProtocolUtil.getbit(falg, 3, 4) > 0;
        boolean isCharging = ProtocolUtil.getbit(falg, 4, 5) > 0;//true:充电中
        boolean isChargingComplete = ProtocolUtil.getbit(falg, 5, 6) > 0;//true:充电完成
        boolean isReboot = ProtocolUtil.getbit(falg, 6, 7) > 0;//true:刚启动
        boolean isHistoricalData = ProtocolUtil.getbit(falg, 7, 8) > 0;//true:有历史数据

        // In byte 1 only bits 0–3, 6 and 7 are read; bits 4 and 5 are skipped.
        long falg_1 = status[1] & 0xFF;
        boolean isAGPS = ProtocolUtil.getbit(falg_1, 0, 1) > 0;//true:开启AGPS
        boolean isMotion = ProtocolUtil.getbit(falg_1, 1, 2) > 0;
        boolean isSmart = ProtocolUtil.getbit(falg_1, 2, 3) > 0;//true:智能模式
        boolean isBeacon = ProtocolUtil.getbit(falg_1, 3, 4) > 0;//true:为Beacon模式
        boolean isHomeWifi = ProtocolUtil.getbit(falg_1, 6, 7) > 0;
        boolean isHome = ProtocolUtil.getbit(falg_1, 7, 8) > 0;//true:在家里

        // Byte 2 holds the work mode in bits 0–2 and the signal strength in bits 3–7.
        int workMode = ProtocolUtil.getbit(status[2], 0, 3);//工作模式
        int signalSize = ProtocolUtil.getbit(status[2], 3, 8);//信号强度

        int battery = status[3] & 0xFF;//剩余电量

        Map<String, Object> deviceStatus = new HashMap<>();

        // The first flag that is set decides dataType, in this order. When none is set, no
        // dataType entry is added.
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
        // Reads 21 bytes: lat and lng at 4 bytes each, four 2-byte fields, 4-byte mileage and
        // 1-byte satellite count.
        Map<String, Object> map = new HashMap<>();
        double lat = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 0, 4));
        double lng = ProtocolUtil.bytes2Latlng(Arrays.copyOfRange(data, 4, 8));
        int speed = (data[8] & 0xFF) | ((data[9] & 0xFF) << 8);
        int direction = (data[10] & 0xFF) | ((data[11] & 0xFF) << 8);
        // Altitude is in decimetres, so a raw 1234 becomes 123.4.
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


        // Writes the same 21-byte layout that data2Model_GPS reads, in the same order.
        data_gps = ArrayUtils.addAll(ProtocolUtil.latlng2Bytes(lat), ProtocolUtil.latlng2Bytes(lng));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(speed, 2));
        data_gps = ArrayUtils.addAll(data_gps, ProtocolUtil.long2Bytes(direction, 2));
        // Altitude goes back to decimetres and any fraction is truncated: 123.45 becomes 1234.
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
     * The layout is a 2-byte MCC and a 1-byte MNC (low 8 bits), then 5 bytes per cell: signal,
     * 2-byte LAC and 2-byte cell id.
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
     * Each WiFi entry is written as a signal byte followed by its MAC. An empty list returns null.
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
}
