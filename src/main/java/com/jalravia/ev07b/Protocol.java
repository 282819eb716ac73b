/*
 * Contract for the device protocol codec: parsing raw bytes into headers, bodies and result maps,
 * decoding alarm codes, building command bodies per family, and turning a head and body back into
 * bytes. ProtocolHandler calls only analysisHeadData, analysisBodyData and
 * protocolAnalysis(CMD_Model), through a ProtocolAnalysis instance.
 */
package com.jalravia.ev07b;

import java.util.List;
import java.util.Map;

public interface Protocol {


    public <T> List<T>  protocolAnalysis(byte[] bytes);


    public <T>  Map<String,T> protocolAnalysis(CMD_Model dataModel);


    public Map<String,Integer> getAlarmStatus(long  alarmCode);


    public CMD_DataHead analysisHeadData(byte[] headData);


    public CMD_DataBody analysisBodyData(byte[] bodyData);


    public CMD_DataBody getCommand_config(Map<String,Object> dataValue);

    public CMD_DataBody getCommand_data(Map<String,Object> dataValue);

    public CMD_DataBody getCommand_service(Map<String,Object> dataValue);

    public CMD_DataBody getCommand_system(Map<String,Object> dataValue);



    public CMD_DataBody   getCommandBady(int cmdType, int cmdKey,byte[] cmdValue);


    public CMD_DataHead getCommandHead(int sequenceId,boolean flag_ack);


    public byte[] getByteData(CMD_Model  dataModel);


    public byte[] getByteData(CMD_DataHead headData,CMD_DataBody bodyData);


    public byte[] getByteData_body(CMD_DataBody bodyData);


    public byte[] getByteData(CMD_DataHead headData, byte[] bodyData);




}
