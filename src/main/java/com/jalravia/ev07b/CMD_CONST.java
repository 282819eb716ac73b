/*
 * Byte codes for the device protocol, in layers: packet header markers, a message type that names
 * the family a packet belongs to, keys for the entries inside a body of each family, and status
 * codes for replies. Every value fits in one unsigned byte, which is why ProtocolHandler masks a
 * read byte with 0xff before comparing it. Key numbers are reused across families (0x01 is a data,
 * config, service and system key), so a key only has meaning together with the message type it
 * belongs to.
 */
package com.jalravia.ev07b;

/**
 * Only static final int constants, with no state or behaviour; callers compare them against single
 * bytes read as unsigned values.
 */
public class CMD_CONST {
    /********************************************************/
    //协议常量
    /********************************************************/
    public static final int CMD_Head = 0xAB;                //不加密校验包头
    /**
     * ProtocolHandler.addBuffer compares only against CMD_Head, so there a buffer starting with
     * 0xA5 has that byte dropped like any other non-header byte.
     */
    public static final int CMD_Head_Encrypt = 0xA5;        //加密校验包头

    /*********************************************************/
    //消息类型及包头标记
    /*********************************************************/
    public static final int CMD_Type_Data = 0x01;           //数据命令包//登录数据(IMEI) =1/告警数据/实时位置数据//GPS/GSM/WIFI/BLE/状态数据/通话记录
    public static final int CMD_Type_Config = 0x02;         //配置命令包
    public static final int CMD_Type_Service = 0x03;        //服务命令包
    public static final int CMD_Type_System = 0x04;         //系统命令包//查询wifi列表
    public static final int CMD_Type_NoEncryption = 0x09;   //无加密命令包
    public static final int CMD_Type_Update = 0x7E;         //升级命令包
    /**
     * 0x7F carries replies, whose status values are the CMD_Response_ codes at the end of this
     * class.
     */
    public static final int CMD_Type_Response = 0x7F;       //响应命令包

    /******************************************************/
    //data类常量
    /******************************************************/
    public static final int CMD_Data_IMEI = 0x01;           //IMEI信息
    public static final int CMD_Data_AlarmCode = 0x02;
    public static final int CMD_Data_Historical = 0x11;     //历史上传（带10字节时间戳）
    public static final int CMD_Data_SingleLocating = 0x12; //SingleLocating
    public static final int CMD_Data_ContinueLocating = 0x13;//ContinueLocating
    public static final int CMD_Data_GPS = 0x20;            //GPS定位
    public static final int CMD_Data_GSM = 0x21;            //GSM基站定位
    public static final int CMD_Data_WIFI = 0x22;           //WIFI定位
    public static final int CMD_Data_BLE = 0x23;            //蓝牙定位
    public static final int CMD_Data_Status = 0x24;         //状态信息
    public static final int CMD_Data_CallRecords = 0x25;    //通话记录
    public static final int CMD_Data_BLE2 = 0x26;           //蓝牙定位2
    public static final int CMD_Data_Smart = 0x27;          //智能定位(轮询wifi定位、基站定位、gps定位)
    public static final int CMD_Data_Beacon = 0x28;         //iBeacon心跳定位
    public static final int CMD_Data_GSM2 = 0x29;           //GSM基站定位
    public static final int CMD_Data_HomeWifi = 0x2A;       //家庭WIFI上传
    public static final int CMD_Data_STEP =0x30;
    public static final int CMD_Data_Active =0x31;
    public static final int CMD_Data_HeartRate = 0x40;

    /**
     * 0xF0 is also the value of CMD_Config_Read and CMD_Response_LowBattery; only the surrounding
     * family tells them apart.
     */
    public static final int CMD_Data_LogRecord = 0xf0;      //读取日志记录，当有日志产生时由系统自动上传

    /******************************************************/
    //config类常量
    /******************************************************/
    public static final int CMD_Config_Module = 0x01;           //CMD_Config_Module
    public static final int CMD_Config_Version = 0x02;          //CMD_Config_Version
    public static final int CMD_Config_IMEI = 0x03;             //CMD_Config_IMEI
    public static final int CMD_Config_ICCID = 0x04;            //CMD_Config_ICCID
    public static final int CMD_Config_MAC = 0x05;              //CMD_Config_MAC
    public static final int CMD_Config_DATATIME = 0x06;         //CMD_Config_DATATIME
    public static final int CMD_Config_RUNTIME = 0x07;          //CMD_Config_RUNTIME
    public static final int CMD_Config_Firmware = 0x08;         //CMD_Config_Firmware
    public static final int CMD_Config_Mileage = 0x09;          //CMD_Config_Mileage
    /**
     * From 0x0A the keys set device behaviour such as work mode, schedules, password, volumes and
     * name, while 0x01 to 0x09 name identity and status values such as version, IMEI, ICCID and
     * MAC.
     */
    public static final int CMD_Config_WorkMode = 0x0A;         //设置工作模式
    public static final int CMD_Config_AlarmClock = 0x0B;       //定时上传
    public static final int CMD_Config_NoDisturb = 0x0C;        //定时休眠
    public static final int CMD_Config_Password = 0x0D;         //设置密码
    public static final int CMD_Config_TimeZone = 0x0E;         //CMD_Config_TimeZone
    public static final int CMD_Config_EnableControl = 0X0F;    //远程开启关闭
    public static final int CMD_Config_RingtoneVolume = 0x10;   //设置铃声大小
    public static final int CMD_Config_MicVolume = 0x11;        //设置mic大小
    public static final int CMD_Config_SpeakerVolume = 0x12;    //设置喇叭大小
    public static final int CMD_Config_DeviceName = 0x13;       //设置设备名称
    public static final int CMD_Config_Battery = 0x14;          //设置电池电量信息
    public static final int CMD_Config_BleLoc = 0x15;           //CMD_Config_BleLoc
    public static final int CMD_Config_BleWhiteList = 0x16;     //蓝牙白名单
    public static final int CMD_Config_SMSGPSURL = 0x17;        //短信GPS回复内容
    public static final int CMD_Config_SMSWIFIURL = 0x18;       //短信WIFI回复内容
    public static final int CMD_Config_Music = 0x19;
    public static final int CMD_Config_FWVersion = 0x1A;        //CMD_Config_FWVersion
    public static final int CMD_Config_GSMModule = 0x1B;        //CMD_Config_GSMModule
    public static final int CMD_Config_PromptVolume = 0x1C;     //设置提示音量
    public static final int CMD_Config_AGPSLoc = 0x1D;          //CMD_Config_AGPSLoc

    public static final int CMD_Config_SystemLanguage = 0x1F;
    public static final int CMD_Config_SOSButton = 0x20;
    public static final int CMD_Config_Call1Button = 0x21;
    public static final int CMD_Config_Call2Button = 0x22;
    public static final int CMD_Config_Number = 0x30;
    public static final int CMD_Config_SMSOption = 0x31;
    public static final int CMD_Config_SOSOption = 0x32;
    public static final int CMD_Config_PhoneOption = 0x33;
    public static final int CMD_Config_NumberNamePhoto = 0x34;
    public static final int CMD_Config_PersonalInfo = 0x35;
    public static final int CMD_Config_WatchSettings = 0x36;



    /**
     * 0x40 to 0x4D form the network block: APN name, user and password, server address, reporting
     * intervals and the Wi-Fi and APN list queries.
     */
    public static final int CMD_Config_APN = 0x40;              //APN参数配置
    public static final int CMD_Config_ApnUserName = 0x41;      //APN用户名配置
    public static final int CMD_Config_ApnPassword = 0x42;      //APN密码配置
    public static final int CMD_Config_SeverIPPort = 0x43;      //服务器地址范围
    public static final int CMD_Config_TimeInterval = 0x44;     //配置心跳间隔时间
    public static final int CMD_Config_ContinueLocate = 0x45;   //持续定位
    public static final int CMD_Config_HeartRateInterval  = 0x46;     //配置心率定位间隔时间
    public static final int CMD_Config_WifiList = 0x4A;         //查询WiFi参数
    public static final int CMD_Config_CatM = 0x4B;             //CMD_Config_CatM
    public static final int CMD_Config_APNList = 0x4C;          //查询APN参数列表
    public static final int CMD_Config_APNNow = 0x4D;           //查询APN参数列表


    /**
     * 0x50 to 0x58 form the alert block, one key per alert condition plus 0x58 for alert
     * notifications.
     */
    public static final int CMD_Config_AlertPowerLow = 0x50;    //低电量配置参数
    public static final int CMD_Config_AlertGEO = 0x51;         //电子围栏配置
    public static final int CMD_Config_AlertMotion = 0x52;      //CMD_Config_AlertMotion
    public static final int CMD_Config_AlertNoMotion = 0x53;    //CMD_Config_AlertNoMotion
    public static final int CMD_Config_AlertOverSpeed = 0x54;   //CMD_Config_AlertOverSpeed
    public static final int CMD_Config_AlertTilt = 0x55;        //CMD_Config_AlertTilt
    public static final int CMD_Config_AlertFallDown = 0x56;    //CMD_Config_AlertFallDown
    public static final int CMD_Config_AlertNotification = 0x58;//告警类提示

    public static final int CMD_Config_WifiWhiteList = 0x62;    //设置Wifi白名单
    public static final int CMD_Config_NightMode = 0x63;     //夜间模式
    public static final int CMD_Config_MobileNetwork = 0x64;    //数据网络使用

    public static final int CMD_Config_BeaconList = 0x73;         //查询Beacon参数


    /**
     * Same number as CMD_Data_LogRecord and CMD_Response_LowBattery; in the config family it asks
     * for parameters instead of setting one.
     */
    public static final int CMD_Config_Read = 0xF0;         //查询参数

    /**********************************************************/
    //服务命令包常量 0x03
    /**********************************************************/
    public static final int CMD_Services_IMEI = 0x01;               //IMEI数据包
    public static final int CMD_Services_HeartBeat = 0x10;          //心跳包
    public static final int CMD_Services_getAddresses = 0x11;       //获取地址
    public static final int CMD_Services_getTimestamp = 0x12;       //获取时间戳
    public static final int CMD_Services_getWeather = 0x13;         //获取天气
    public static final int CMD_Services_getWeather2 = 0x14;        //获取天气2
    public static final int CMD_Services_getLocationGSM = 0x21;     //获取GSM定位
    public static final int CMD_Services_getLocationWIFI = 0x22;    //获取WIFI定位
    public static final int CMD_Services_generalData = 0x24;        //通用数据包


    /***********************************************************/
    //系统命令常量 0x04,查询wifi列表
    /***********************************************************/
    public static final int CMD_System_IMEI = 0x01;             //系统获取IMEI
    public static final int CMD_System_ScanBLE = 0x16;          //扫描BLE设置
    public static final int CMD_System_ScanBeacon = 0x19;       //扫描BLE设置
    public static final int CMD_System_ScanWifiAuto = 0x1A;     //取消WIFI自动扫描列表
    public static final int CMD_System_ScanWifi = 0x1B;         //查询回复周围wifi列表
    public static final int CMD_System_upgradeURL = 0x30;       //解析升级包URL

    /**********************************************************/
    //无加密命令包常量
    /**********************************************************/
    public static final int CMD_NoEncryption_PasswordVerify = 0x0D; //密码验证

    /**********************************************************/
    //差分升级常量
    /**********************************************************/
    public static final int CMD_Update_InitialData = 0x10;
    public static final int CMD_Update_FirmwareData = 0x11;
    public static final int CMD_Update_Validate = 0x12;
    public static final int CMD_Update_State = 0x13;
    public static final int CMD_Update_PackSize = 0x15;
    public static final int CMD_Update_RequestData = 0x16;

    /**********************************************************/
    //回复状态常量
    /**********************************************************/
    public static final int CMD_Response_Success = 0x00;            //命令处理成功
    public static final int CMD_Response_VersionError = 0x11;       //协议版本错误
    public static final int CMD_Response_EncryptError = 0x12;       //协议加密错误
    public static final int CMD_Response_LengthError = 0x13;        //长度错误
    /**
     * ProtocolHandler.addBuffer makes this comparison itself, checking CheckCRC.crc16_bit of the
     * body against the header's checkCRC, and on a mismatch leaves the bytes unparsed instead of
     * producing a result.
     */
    public static final int CMD_Response_CRCError = 0x14;           //CRC校验错误
    public static final int CMD_Response_CommandError = 0x15;       //命令不存在
    public static final int CMD_Response_KeyError = 0x16;           //key key校验错误
    public static final int CMD_Response_KeyLengthError = 0x17;     //key 长度不足（不合法）
    public static final int CMD_Response_DataFormatError = 0x21;    //数据读取失败
    public static final int CMD_Response_DataSizeError = 0x22;      //数据格式错误
    public static final int CMD_Response_StateError = 0x23;         //执行状态错误
    public static final int CMD_Response_ParameterError = 0x24;     //参数错误
    public static final int CMD_Response_NoMemoryError = 0x25;      //内存不足
    public static final int CMD_Response_funNoSuported = 0x26;      //功能不支持
    public static final int CMD_Response_GPSNoLocation = 0x27;      //GPS没有定位
    public static final int CMD_Response_AddressError = 0x28;       //定位失败，未找到附近区域热点
    public static final int CMD_Response_ServiceFeeError = 0x30;    //计费平台服务异常
    public static final int CMD_Response_ServiceNotExist = 0x31;    //记费平台无此号码
    public static final int CMD_Response_NoPasswordVerify = 0x40;    //未通过密码验证


    public static final int CMD_Response_LowBattery = 0xF0;         //包含电池电量

}
