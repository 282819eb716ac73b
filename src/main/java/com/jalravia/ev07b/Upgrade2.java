/*
 * Runs a device firmware update on its own thread, in which the device chooses which firmware
 * ranges to send next. run brackets the work with the callback's init and destroyed, asks for
 * packet size and update stage through acknowledged exchanges in sendData, unzips the package, and
 * sends the initial data. It then waits for device requests that another thread hands in through
 * addRequestData. Each request carries a percent and a list of offset and length ranges; run
 * answers with unacknowledged chunks from sendRequestData until a request reports 100, then sends
 * a validate command. Progress reaches the callback as text with two decimals.
 */
package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.IOUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Upgrade2 extends Thread {

    private Logger log = Logger.getLogger(Upgrade2.class.getName());
    private InputStream inputStream;
    private CallBack callBack;
    /**
     * Volatile so that exitThread or a failed exchange is seen by run's loops.
     */
    private volatile boolean isRuning;
    /**
     * Chunk size for the zip read buffer and for slicing each requested range; 1024 until the
     * pack-size reply replaces it.
     */
    private int bufferSize = 1024;
    private int statekey = 0;
    /**
     * Static counter shared by every Upgrade2 instance and by both send methods.
     */
    private static int sequenceId = 0;
    private Protocol protocol = new ProtocolAnalysis();
    /**
     * Pattern .00 gives two decimals and no forced integer digit: 2 becomes 2.00 and 0 becomes
     * .00.
     */
    private DecimalFormat df = new DecimalFormat(".00");
    /**
     * Holds at most 10 pending device requests; put blocks the producer while it is full.
     */
    private BlockingQueue<Map<String, Object>> queue = new ArrayBlockingQueue<Map<String, Object>>(10);

    public Upgrade2(InputStream inputStream, CallBack callBack) {
        this.inputStream = inputStream;
        this.callBack = callBack;
    }

    public void exitThread() {
        isRuning = false;
    }

    /**
     * Called from another thread with each device request; if interrupted while waiting for space,
     * the request is dropped after the stack trace is printed.
     */
    public void addRequestData(Map<String, Object> data) {
        try {
            queue.put(data);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget: ACK is off and nothing waits for or retries a reply, so this method never
     * resends a lost chunk.
     */
    public void sendRequestData(int cmdKey, byte[] cmdValue) {
        CMD_DataHead cmd_headData = new CMD_DataHead();
        cmd_headData.setSequenceId(++sequenceId);
        cmd_headData.getPropertie().setFlag_ACK(false); //不需要应答

        CMD_DataBody cmd_bodyData = new CMD_DataBody();
        cmd_bodyData.setCmdType(CMD_CONST.CMD_Type_Update);
        cmd_bodyData.addCmdData(0, cmdKey, cmdValue);

        byte[] byteData = protocol.getByteData(cmd_headData, cmd_bodyData);
        callBack.sendData(byteData);
    }

    public void sendData(int cmdKey, byte[] cmdValue) {
        final int ERROR_COUNT = 3; //错误发送次数
        // Up to three acknowledged attempts, each with a new sequence id; no updateAddress is
        // read, since run takes offsets from the device's requests.
        for (int i = 1; i <= ERROR_COUNT; i++) {
            CMD_DataHead cmd_headData = new CMD_DataHead();
            cmd_headData.setSequenceId(++sequenceId);
            cmd_headData.getPropertie().setFlag_ACK(true); //需要应答

            CMD_DataBody cmd_bodyData = protocol.getCommandBady(CMD_CONST.CMD_Type_Update, cmdKey, cmdValue);

            byte[] byteData = protocol.getByteData(cmd_headData, cmd_bodyData);

            callBack.sendData(byteData);

            Map<String, Object> cmdData = callBack.receiveData(sequenceId);
            if (cmdData != null) {
                Map<String, Object> receiveData = (Map<String, Object>) cmdData.get(Protocol_CONST.CMD_Body); //得到数据命令数据
                if (receiveData != null) {

                    Map<String, Object> updateData = (Map<String, Object>) receiveData.get(Protocol_CONST.Type_0x7E); //得到升级命令数据
                    if (updateData == null) {//得到应答命令数据
                        updateData = ((Map<String, Object>) receiveData.get(Protocol_CONST.Type_0x7F));
                    }

                    if (updateData != null) {
                        // Text containing ok ends the exchange; error aborts only on the third
                        // attempt, other text retries, and a missing status throws
                        // NullPointerException out to run.
                        if (cmdKey == CMD_CONST.CMD_Update_InitialData || cmdKey == CMD_CONST.CMD_Update_FirmwareData || cmdKey == CMD_CONST.CMD_Update_Validate) { // 通过应答判断是否有错误
                            String resultMsg = (String) updateData.get("returnStatus");
                            if (resultMsg.indexOf("ok") >= 0) {
                                return;
                            } else if (resultMsg.indexOf("error") >= 0 && i == ERROR_COUNT) {
                                callBack.message("error", "Update device failure !");
                                isRuning = false;
                                return;
                            }
                        } else if (cmdKey == CMD_CONST.CMD_Update_State) { // 判断升级状态
                            // The stage must be a Byte; a value outside the three stages is
                            // retried and, after three tries, reported as a timeout.
                            statekey = ((Byte) updateData.get("updateStateKey")).byteValue();
                            if (statekey == CMD_CONST.CMD_Update_InitialData || statekey == CMD_CONST.CMD_Update_FirmwareData || statekey == CMD_CONST.CMD_Update_Validate) {
                                return;
                            }
                        } else if (cmdKey == CMD_CONST.CMD_Update_PackSize) { // 判断数据包大小
                            // Must come before run allocates its buffer, which is why run sends
                            // this query first.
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
            // init comes before any exchange and destroyed sits in finally, so the callback sees
            // both calls even when run fails.
            callBack.init();
            isRuning = true;
            float percent = 0;
            callBack.setProgressbar(df.format(percent));
            sendData(CMD_CONST.CMD_Update_PackSize, new byte[0]); // 1 询问升级的数据包的大小
            percent = 2;
            callBack.setProgressbar(df.format(percent));
            sendData(CMD_CONST.CMD_Update_State, new byte[0]); // 2 询问升级状态
            percent = 4;
            callBack.setProgressbar(df.format(percent));
            ZipInputStream zis = new ZipInputStream(inputStream);
            ZipEntry entry = null;
            byte[] buffer = new byte[bufferSize];
            byte[] initialData = new byte[0];
            byte[] firmwareData = new byte[0];

            // Skipped when an earlier query failed, leaving both parts empty; a later name
            // containing .dat or .encrypted replaces an earlier part.
            while (isRuning && (entry = zis.getNextEntry()) != null) { // 3 解压缩Zip
                String entryName = entry.getName();
                int read = 0;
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

            int totalSize = initialData.length + firmwareData.length;
            // Cases fall through: initial data, firmware, then validate; a stop breaks out before
            // validation, and an unknown statekey does nothing.
            switch (statekey) {
                case CMD_CONST.CMD_Update_InitialData: { // 初始化
                    sendData(CMD_CONST.CMD_Update_InitialData, initialData);
                    percent = 6;
                    callBack.setProgressbar(df.format(percent));
                    callBack.message("info", initialData.length + " of " + totalSize + " total transferred");
                }
                case CMD_CONST.CMD_Update_FirmwareData: { // 升级
                    int percent_data = 0;
                    while (isRuning && percent_data < 100) {
                        // Waits up to 60 seconds per request; if none arrives, isRuning is
                        // cleared, and the check after the loop skips validation.
                        Map<String, Object> requestData = queue.poll(60l, TimeUnit.SECONDS); //1分钟超时
                        if (requestData == null) {
                            isRuning = false;
                            break;
                        }
                        // percent must be an Integer and list a List of maps with Integer offset
                        // and length, or the cast throws and run reports an error.
                        percent_data = (int) requestData.get("percent");
                        // Base progress from the device: percent_data 50 gives 50 * 0.92 + 6 =
                        // 52.0; each chunk sent below adds its share on top.
                        percent = (float) ((percent_data * 0.92) + 6);
                        List<Map<String, Object>> list = (List<Map<String, Object>>) requestData.get("list");

                        Iterator<Map<String, Object>> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Map<String, Object> data = iterator.next();
                            int offset = (int) data.get("offset");
                            int length = (int) data.get("length");
                            // Clamps the range to the firmware's end: with 5000 bytes, offset 4096
                            // and length 2048, length becomes 904; an offset at or past the end
                            // gives zero or less, and no chunk is sent.
                            if (length > firmwareData.length - offset) {
                                length = firmwareData.length - offset;
                            }

                            // Chunk count is length / bufferSize rounded up: 904 bytes at 1024
                            // gives one chunk, 2048 gives two.
                            for (int i = 0; i < Math.ceil((float) length / bufferSize); i++) {
                                // Chunk i starts bufferSize * i bytes into the range; its address
                                // goes in front as four little-endian bytes, so 1024 becomes 00 04
                                // 00 00.
                                int address = offset + (bufferSize * i);
                                byte[] intArray = new byte[]{(byte) (address & 0xFF), (byte) (address >> 8 & 0xFF), (byte) (address >> 16 & 0xFF), (byte) (address >> 24 & 0xFF)}; // int to byte

                                if (length - (bufferSize * i) >= bufferSize) {
                                    buffer = Arrays.copyOfRange(firmwareData, address, (address + bufferSize)); // 拷贝固件
                                } else {
                                    int size = (length - (bufferSize * i));
                                    buffer = Arrays.copyOfRange(firmwareData, address, (address + size)); // 拷贝固件
                                }

                                sendRequestData(CMD_CONST.CMD_Update_RequestData, ArrayUtils.addAll(intArray, buffer)); // 升级

                                // Adds this chunk's share of the whole firmware: 1024 bytes of
                                // 102400 adds 1.0, so the shown value can run ahead of the next
                                // request's base.
                                percent += ((float) buffer.length / firmwareData.length) * 100;

                                System.out.println("i=" + (i + 1) + " offset=" + offset + " length=" + buffer.length + " address=" + address + " percent_data=" + percent_data + " percent=" + percent);

                                callBack.setProgressbar(df.format(percent));

                                // Counts bytes before this chunk, not after it: with 200 initial
                                // bytes, offset 0 and i 0 it reports 200.
                                callBack.message("info", (initialData.length + offset + (bufferSize * i)) + " of " + totalSize + " total transferred");

                                // Leaves only this range's chunk loop; the iterator still visits
                                // the remaining ranges of the request.
                                if (!isRuning || percent_data >= 100) {
                                    break;
                                }
                            }
                        }
                    }
                    // A timeout or failure stops here, so no validate command is sent.
                    if (!isRuning) {
                        break;
                    }
                }
                case CMD_CONST.CMD_Update_Validate: {
                    sendData(CMD_CONST.CMD_Update_Validate, new byte[0]); // 判断成功
                    // Completion is reported only if validation left isRuning set.
                    if (!isRuning) {
                        break;
                    }
                    percent = 100;
                    callBack.setProgressbar(df.format(percent));
                    callBack.message("info", "Upgrade complete!");
                }
                default:
                    break;
            }
        } catch (Exception e) {
            log.warning("Update device error !" + e);
            callBack.message("error", "Update device error !" + e);
        } finally {
            log.info("Update Over!");
            callBack.destroyed();
            try {
                IOUtil.close(inputStream, output);
            } catch (IOException e) {
                log.warning("Close inputStream error !" + e);
            }
        }
    }

    /**
     * Caller-supplied hooks; progress arrives already formatted as text, and init and destroyed
     * bracket each run.
     */
    public interface CallBack {
        void init();

        void destroyed();

        void sendData(byte[] byteData);

        Map<String, Object> receiveData(int sequenceId);

        void setProgressbar(String progress);

        void message(String type, String msg);
    }

}
