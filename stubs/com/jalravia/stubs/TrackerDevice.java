package com.jalravia.stubs;

import com.jalravia.ev07b.CMD_CONST;
import com.jalravia.ev07b.CMD_DataHead;
import com.jalravia.ev07b.ProtocolAnalysis;
import com.jalravia.ev07b.ProtocolUtil;
import com.jalravia.util.ArrayUtils;

import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * Stand-in for the tracker at the other end of the link; not the real device. It knows only the
 * firmware-update side of the protocol, enough for Upgrade and Upgrade2 to run here. Frames from
 * the host come in through receive; replies go back through the link from a daemon thread of its
 * own, a few milliseconds later, as over a real connection.
 */
public class TrackerDevice {
    private final ProtocolAnalysis protocol = new ProtocolAnalysis();
    private final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tracker-device");
        thread.setDaemon(true);
        return thread;
    });
    private final Consumer<byte[]> link;
    private final int packSize;
    /** Image size for the device-driven mode (Upgrade2); 0 for the host-driven mode (Upgrade). */
    private final int imageSize;
    private int sequenceId = 0x8000;

    private byte[] initData = new byte[0];
    private byte[] image = new byte[0];
    private boolean unfinished;
    private int nextAddress;
    private int rangeEnd;
    private byte[] installedInitData;
    private byte[] installedImage;

    public TrackerDevice(Consumer<byte[]> link, int packSize) {
        this(link, packSize, 0);
    }

    public TrackerDevice(Consumer<byte[]> link, int packSize, int imageSize) {
        this.link = link;
        this.packSize = packSize;
        this.imageSize = imageSize;
    }

    /** Init data of the last validated upgrade, or null. */
    public byte[] getInstalledInitData() {
        return installedInitData;
    }

    /** Image of the last validated upgrade, or null. */
    public byte[] getInstalledImage() {
        return installedImage;
    }

    /** Takes one frame from the host. */
    public void receive(byte[] frame) {
        CMD_DataHead cmd_headData = protocol.analysisHeadData(Arrays.copyOfRange(frame, 0, 8));
        int seq = cmd_headData.getSequenceId();
        int cmdType = frame[8] & 0xFF;
        if (cmdType != CMD_CONST.CMD_Type_Update) {
            if (cmd_headData.getPropertie().isFlag_ACK()) {
                send(seq, CMD_CONST.CMD_Type_Response, CMD_CONST.CMD_Response_Success, null);
            }
            return;
        }
        int cmdKey = frame[10] & 0xFF;
        // the host cuts the length byte of long values to 8 bits, so the value is all after the key
        byte[] cmdValue = Arrays.copyOfRange(frame, 11, frame.length);
        if (cmdKey == CMD_CONST.CMD_Update_PackSize) {
            send(seq, CMD_CONST.CMD_Type_Update, CMD_CONST.CMD_Update_PackSize, ProtocolUtil.long2Bytes(packSize, 2));
        } else if (cmdKey == CMD_CONST.CMD_Update_State) {
            byte[] state = new byte[]{CMD_CONST.CMD_Update_InitialData};
            if (unfinished) {
                state = ArrayUtils.addAll(new byte[]{CMD_CONST.CMD_Update_FirmwareData}, ProtocolUtil.long2Bytes(nextAddress, 4));
            }
            send(seq, CMD_CONST.CMD_Type_Update, CMD_CONST.CMD_Update_State, state);
        } else if (cmdKey == CMD_CONST.CMD_Update_InitialData) {
            initData = cmdValue;
            image = new byte[imageSize];
            unfinished = true;
            nextAddress = 0;
            send(seq, CMD_CONST.CMD_Type_Response, CMD_CONST.CMD_Response_Success, null);
            if (imageSize > 0) {
                requestNextRange();
            }
        } else if (cmdKey == CMD_CONST.CMD_Update_FirmwareData || cmdKey == CMD_CONST.CMD_Update_RequestData) {
            int address = (int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(cmdValue, 0, 4));
            byte[] chunk = Arrays.copyOfRange(cmdValue, 4, cmdValue.length);
            if (image.length < address + chunk.length) {
                image = Arrays.copyOf(image, address + chunk.length);
            }
            System.arraycopy(chunk, 0, image, address, chunk.length);
            nextAddress = address + chunk.length;
            if (cmdKey == CMD_CONST.CMD_Update_FirmwareData) {
                send(seq, CMD_CONST.CMD_Type_Update, CMD_CONST.CMD_Update_FirmwareData, ProtocolUtil.long2Bytes(nextAddress, 4));
            } else if (nextAddress == rangeEnd) {
                requestNextRange();
            }
        } else if (cmdKey == CMD_CONST.CMD_Update_Validate) {
            installedInitData = initData;
            installedImage = Arrays.copyOf(image, nextAddress);
            unfinished = false;
            send(seq, CMD_CONST.CMD_Type_Response, CMD_CONST.CMD_Response_Success, null);
        } else if (cmd_headData.getPropertie().isFlag_ACK()) {
            send(seq, CMD_CONST.CMD_Type_Response, CMD_CONST.CMD_Response_Success, null);
        }
    }

    /** Device-driven mode: asks for up to two pack sizes from the next missing address. */
    private void requestNextRange() {
        byte[] request = new byte[]{(byte) (nextAddress * 100L / imageSize)};
        if (nextAddress < imageSize) {
            rangeEnd = Math.min(imageSize, nextAddress + 2 * packSize);
            request = ArrayUtils.addAll(request, ProtocolUtil.long2Bytes(nextAddress, 4));
            request = ArrayUtils.addAll(request, ProtocolUtil.long2Bytes(rangeEnd - nextAddress, 2));
        }
        send(++sequenceId, CMD_CONST.CMD_Type_Update, CMD_CONST.CMD_Update_RequestData, request);
    }

    private void send(int seq, int cmdType, int cmdKey, byte[] cmdValue) {
        byte[] frame = protocol.getByteData(protocol.getCommandHead(seq, false), protocol.getCommandBady(cmdType, cmdKey, cmdValue));
        sender.schedule(() -> link.accept(frame), 5, TimeUnit.MILLISECONDS);
    }
}
