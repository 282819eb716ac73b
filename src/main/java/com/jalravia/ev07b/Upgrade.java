/*
 * Runs a device firmware update on its own thread, reaching the device only through the CallBack,
 * which sends frames, waits for replies, shows progress and reports messages. run first asks for
 * the device's packet size and update stage, then unzips the package into an initial-data part and
 * a firmware part, and from the reported stage sends the initial data, the firmware in
 * address-prefixed chunks and a final validate command, each through sendData. The two methods
 * share bufferSize, statekey, address and isRuning: replies stored by sendData steer run's next
 * steps, and a failed exchange clears isRuning to stop them.
 */
package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Upgrade extends Thread {

    private Logger log = Logger.getLogger(Upgrade.class.getName());
    private InputStream inputStream;
    private CallBack callBack;
    /**
     * Volatile so that a stop requested through exitThread from another thread is seen by run's
     * loops.
     */
    private volatile boolean isRuning;
    /**
     * Chunk size in bytes; 4096 until the pack-size reply replaces it.
     */
    private int bufferSize = 4096;
    private int totalSize = 0;
    private int percent = 0;
    /**
     * Offset into the firmware part of the next chunk; run advances it per chunk, and a reply
     * carrying updateAddress overwrites it.
     */
    private int address = 0;
    private int statekey = 0;
    /**
     * Static, so every Upgrade instance draws from one counter; each attempt takes the next id,
     * and receiveData is asked for that id only.
     */
    private static int sequenceId = 0;
    private Protocol protocol = new ProtocolAnalysis();

    public Upgrade(InputStream inputStream, CallBack callBack) {
        this.inputStream = inputStream;
        this.callBack = callBack;
    }

    /**
     * Only clears the flag: an exchange already inside sendData still runs its attempts, and run
     * stops at its next isRuning check.
     */
    public void exitThread() {
        isRuning = false;
    }

    /**
     * Up to three attempts. If receiveData returns null or a map with no body, the attempt is just
     * repeated. After the last such attempt it reports a timeout and clears isRuning.
     */
    private void sendData(int cmdKey, byte[] cmdValue) {
        final int ERROR_COUNT = 3; //错误发送次数
        for (int i = 1; i <= ERROR_COUNT; i++) {
            CMD_DataHead cmd_headData = new CMD_DataHead();
            cmd_headData.setSequenceId(++sequenceId);
            cmd_headData.getPropertie().setFlag_ACK(true); //需要应答

            CMD_DataBody cmd_bodyData = protocol.getCommandBady(CMD_CONST.CMD_Type_Update, cmdKey, cmdValue);

            byte[] byteData = protocol.getByteData(cmd_headData, cmd_bodyData);

            callBack.sendData(byteData);

            Map<String, Object> cmdData = callBack.receiveData(sequenceId);
            if (cmdData != null) {
                // The reply body sits under CMD_Body; inside it the update section is tried first,
                // then the generic response section.
                Map<String, Object> receiveData = (Map<String, Object>) cmdData.get(Protocol_CONST.CMD_Body); //得到数据命令数据
                if (receiveData != null) {
                    Map<String, Object> updateData = (Map<String, Object>) receiveData.get(Protocol_CONST.Type_0x7E); //得到升级命令数据
                    if (updateData == null) { //得到应答命令数据
                        updateData = ((Map<String, Object>) receiveData.get(Protocol_CONST.Type_0x7F));
                    }

                    if (updateData != null) {
                        // For the three data-carrying commands returnStatus decides: text
                        // containing ok ends the exchange, error gives up only on the third
                        // attempt, anything else is retried, and a missing status throws
                        // NullPointerException out to run's catch.
                        if (cmdKey == CMD_CONST.CMD_Update_InitialData || cmdKey == CMD_CONST.CMD_Update_FirmwareData || cmdKey == CMD_CONST.CMD_Update_Validate) { // 通过应答判断是否有错误
                            String resultMsg = (String) updateData.get("returnStatus");
                            if (resultMsg.indexOf("ok") >= 0) {
                                if (cmdKey == CMD_CONST.CMD_Update_FirmwareData) {
                                    // A firmware reply may name the next offset; when present it
                                    // replaces the address run already advanced.
                                    Object updateAddress = updateData.get("updateAddress");
                                    if (updateAddress != null) {
                                        address = (int) updateAddress;
                                    }
                                }
                                return;
                            } else if (resultMsg.indexOf("error") >= 0 && i == ERROR_COUNT) {
                                callBack.message("error", "Update device failure !");
                                isRuning = false;
                                return;
                            }
                        } else if (cmdKey == CMD_CONST.CMD_Update_State) { // 判断升级状态
                            // The stage must arrive as a Byte; any value other than the three
                            // stages falls through to another attempt.
                            statekey = ((Byte) updateData.get("updateStateKey")).byteValue();
                            if (statekey == CMD_CONST.CMD_Update_InitialData) {
                                return;
                            } else if (statekey == CMD_CONST.CMD_Update_FirmwareData) {
                                // A missing updateAddress here throws NullPointerException on
                                // unboxing, which run reports as an error.
                                address = (int) updateData.get("updateAddress");
                                return;
                            } else if (statekey == CMD_CONST.CMD_Update_Validate) {
                                return;
                            }
                        } else if (cmdKey == CMD_CONST.CMD_Update_PackSize) { // 判断数据包大小
                            // The reply sets the chunk size for both reading the zip and slicing
                            // firmware; for example 1024 sends a 10000-byte firmware in 10 chunks.
                            bufferSize = (int) updateData.get("updatePackSize");
                            return;
                        }
                    }
                }
            }
        }
        callBack.message("error", "Update device timeout !"); // 判断是否超次数
        isRuning = false;
    }

    @Override
    public void run() {
        ByteArrayOutputStream output = null;
        try {
            percent = 0;
            callBack.setProgressbar(percent);
            isRuning = true;
            // Only a first figure: it is counted again from the unzipped entries below.
            totalSize = inputStream.available();
            // Pack size comes first because run sizes its read buffer and chunks from bufferSize;
            // the state query then sets statekey, and possibly address, for the switch below.
            sendData(CMD_CONST.CMD_Update_PackSize, new byte[0]); // 1 询问升级的数据包的大小
            percent = 2;
            callBack.setProgressbar(percent);
            sendData(CMD_CONST.CMD_Update_State, new byte[0]); // 2 询问升级状态
            percent = 4;
            callBack.setProgressbar(percent);
            ZipInputStream zis = new ZipInputStream(inputStream);
            ZipEntry entry = null;
            byte[] buffer = new byte[bufferSize];
            byte[] initialData = new byte[0];
            byte[] firmwareData = new byte[0];

            // Entries are read only while isRuning holds, so a failed query above leaves both
            // parts empty.
            while (isRuning && (entry = zis.getNextEntry()) != null) { // 3 解压缩Zip
                String entryName = entry.getName();
                int read = 0;
                // Each entry gets a new stream; names containing neither .dat nor .encrypted are
                // not read, and getNextEntry skips their data. If several names match, the last
                // one read wins.
                output = new ByteArrayOutputStream();
                if (entryName.contains(".dat")) {
                    while ((read = zis.read(buffer)) != -1) { // 大文件用循环读取字节数组
                        output.write(buffer, 0, read);
                    }
                    initialData = output.toByteArray(); // 初始化文件
                } else if (entryName.contains(".encrypted")) {
                    while ((read = zis.read(buffer, 0, buffer.length)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    firmwareData = output.toByteArray(); // 固件文件
                }
            }
            zis.closeEntry();
            totalSize = initialData.length + firmwareData.length;
            // Cases fall through with no break: starting at initial data runs all three stages,
            // starting at firmware skips the initial data, starting at validate only validates,
            // and any other statekey does nothing.
            switch (statekey) {
                case CMD_CONST.CMD_Update_InitialData: // 初始化
                    sendData(CMD_CONST.CMD_Update_InitialData, initialData);
                    percent = 10;
                    callBack.setProgressbar(percent);
                    callBack.message("info", initialData.length + " of " + totalSize + " total transferred");
                case CMD_CONST.CMD_Update_FirmwareData: // 升级
                    while (isRuning && address < firmwareData.length) {
                        // Little-endian 4-byte offset, low byte first; address 4096 (0x1000)
                        // becomes 00 10 00 00.
                        byte[] intArray = new byte[]{(byte) (address & 0xFF), (byte) (address >> 8 & 0xFF), (byte) (address >> 16 & 0xFF), (byte) (address >> 24 & 0xFF)}; // int to byte

                        // The last chunk takes what remains: with 10000 bytes and bufferSize 4096
                        // the offsets are 0, 4096 and 8192, and the last chunk is 1808 bytes.
                        if (bufferSize > firmwareData.length - address) {
                            buffer = Arrays.copyOfRange(firmwareData, address, firmwareData.length); // 拷贝固件
                        } else {
                            buffer = Arrays.copyOfRange(firmwareData, address, address + bufferSize); // 拷贝固件
                        }
                        address += buffer.length;
                        buffer = ArrayUtils.addAll(intArray, buffer); // 数据组包

                        // Firmware progress maps onto 10 to 98: at 5000 of 10000 bytes, round(0.5
                        // * 88) + 10 = 54.
                        percent = Math.round((float) address / firmwareData.length * 88f) + 10;
                        callBack.setProgressbar(percent);
                        sendData(CMD_CONST.CMD_Update_FirmwareData, buffer); // 升级
                        callBack.message("info", (initialData.length + address) + " of " + totalSize + " total transferred");
                    }
                    // Leaving the loop with address other than exactly the firmware length, as
                    // after a stop, skips validation.
                    if (address != firmwareData.length) {
                        break;
                    }
                case CMD_CONST.CMD_Update_Validate:
                    sendData(CMD_CONST.CMD_Update_Validate, new byte[0]); // 判断成功
                    if (!isRuning) {
                        break;
                    }
                    percent = 100;
                    callBack.setProgressbar(percent);
                    callBack.message("info", "Upgrade complete!");
                default:
                    break;
            }
        } catch (Exception e) {
            log.warning("Update device error !" + e);
            callBack.message("error", "Update device error !" + e);
        } finally {
            log.info("Update Over!");
            try {
                IOUtil.close(inputStream, output);
            } catch (IOException e) {
                log.warning("Close inputStream error !" + e);
            }
        }
    }

    /**
     * Caller-supplied hooks: receiveData returns the decoded reply map for a sequence id, or null
     * for no reply; progress is an int from 0 to 100.
     */
    public interface CallBack {

        void sendData(byte[] byteData);

        Map<String, Object> receiveData(int sequenceId);

        void setProgressbar(int progress);

        void message(String type, String msg);
    }

}
