/*
 * Drives Upgrade2 against a TrackerDevice whose output ProtocolHandler parses and publishes under
 * a key. An observer passes any requestData the device publishes back into the upgrade, and
 * receiveData waits on ReturnDataUtil for the reply with the matching sequence id. upgrade records
 * the callback calls in order. One test expects the init data and image to be installed; the other
 * withholds every reply after a 0x12 frame and expects a timeout error with no "100.00" progress.
 */
package com.jalravia.ev07b;

import com.jalravia.stubs.TrackerDevice;
import com.jalravia.util.RD_ObserverCallBack;
import com.jalravia.util.ReturnDataUtil;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jalravia.ev07b.ProtocolAnalysisTest.map;
import static com.jalravia.ev07b.ProtocolHandlerTest.reply;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class Upgrade2Test {

    private TrackerDevice device;
    private int lastKey;

    /** Runs one upgrade against a fresh device stand-in and gives the callback calls in order. */
    private List<String> upgrade(String key, boolean answerFinish) throws Exception {
        device = new TrackerDevice(bytes -> new ProtocolHandler().addBuffer(key, bytes), 512, UpgradeTest.IMAGE.length);
        List<String> calls = new ArrayList<>();
        Upgrade2 upgrade = new Upgrade2(UpgradeTest.firmware(), new Upgrade2.CallBack() {
            @Override
            public void init() {
                calls.add("init");
            }

            @Override
            public void destroyed() {
                calls.add("destroyed");
            }

            @Override
            public void sendData(byte[] byteData) {
                // Byte 10 is read as the frame's first body key, which receiveData uses to decide
                // whether to answer.
                lastKey = byteData[10];
                device.receive(byteData);
            }

            @Override
            public Map<String, Object> receiveData(int sequenceId) {
                // With answerFinish false, a 0x12 frame gets null, as though the device never
                // replied.
                if (!answerFinish && lastKey == 0x12) {
                    return null;
                }
                // Waits up to 2000 ms for the reply with this sequence id and gets null after
                // that.
                return ReturnDataUtil.getObserverData(key, reply(sequenceId), 2000);
            }

            @Override
            public void setProgressbar(String progress) {
                calls.add(progress);
            }

            @Override
            public void message(String type, String msg) {
                calls.add(type + ": " + msg);
            }
        });
        // the device's requests reach the upgrade through the caller
        RD_ObserverCallBack router = ReturnDataUtil.getObserverData(key, (data, condition) -> {
            Map<String, Object> updateData = map(map(map(data).get("cmdBodyData")).get("updateData"));
            if (updateData != null && updateData.get("requestData") != null) {
                upgrade.addRequestData(map(updateData.get("requestData")));
            }
        });
        upgrade.start();
        // The wait is capped at 30 s, so a stalled upgrade cannot hang the test.
        upgrade.join(30000);
        ReturnDataUtil.deleteObserverData(key, router);
        return calls;
    }

    @Test
    void deviceDrivenTransfer() throws Exception {
        List<String> calls = upgrade("upgrade2", true);

        assertArrayEquals(UpgradeTest.INIT_DATA, device.getInstalledInitData());
        assertArrayEquals(UpgradeTest.IMAGE, device.getInstalledImage());
        // The completion message must be the second-to-last call, directly before destroyed.
        assertEquals("info: Upgrade complete!", calls.get(calls.size() - 2));
        assertEquals("destroyed", calls.get(calls.size() - 1));
    }

    @Test
    void anUnansweredFinishIsNoSuccess() throws Exception {
        List<String> calls = upgrade("upgrade2-no-finish", false);

        assertEquals("error: Update device timeout !", calls.get(calls.size() - 2));
        // Progress "100.00" must never be reported when the finish goes unanswered.
        assertFalse(calls.contains("100.00"));
    }
}
