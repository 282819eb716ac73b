/*
 * Tests Upgrade end to end. Host plays the caller: it sends each frame to a TrackerDevice whose
 * output ProtocolHandler publishes under the host's key, and it answers receiveData either from
 * canned replies keyed by command key or by waiting on ReturnDataUtil. The tests cover a full
 * transfer, a stop at 50% followed by a resume on the same device, failure after a refused chunk
 * is sent three times, and a timeout when the finish reply never comes. firmware builds the
 * package from fixed init data and a seeded image, and Upgrade2Test shares it.
 */
package com.jalravia.ev07b;

import com.jalravia.example.UpgradeExample;
import com.jalravia.stubs.TrackerDevice;
import com.jalravia.util.ReturnDataUtil;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.jalravia.ev07b.ProtocolHandlerTest.reply;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UpgradeTest {

    static final byte[] INIT_DATA = {1, 2, 3, 4, 5};
    static final byte[] IMAGE = new byte[10000];

    static {
        // The fixed seed gives the same 10000 bytes on every run.
        new Random(1).nextBytes(IMAGE);
    }

    static ByteArrayInputStream firmware() throws Exception {
        return new ByteArrayInputStream(UpgradeExample.firmwarePackage(INIT_DATA, IMAGE));
    }

    /** The caller's side: frames go to the device stand-in, its replies come back through ProtocolHandler. */
    static class Host implements Upgrade.CallBack {
        final String key;
        final TrackerDevice device;
        final List<Integer> progress = new ArrayList<>();
        final List<String> messages = new ArrayList<>();
        final List<Integer> chunkAddresses = new ArrayList<>();
        /**
         * Integer.MAX_VALUE means progress never reaches it, so there is no stop by default.
         */
        int stopAt = Integer.MAX_VALUE;
        /** Replies put in place of the device's, by command key; a null reply is no answer. */
        final Map<Integer, Map<String, Object>> replies = new HashMap<>();
        Upgrade upgrade;
        /**
         * Key of the last frame sent; receiveData uses it to pick a canned reply.
         */
        private int lastKey;

        Host(String key) {
            // The resume test adds 1024 to the last chunk address, in line with the 1024 passed
            // here.
            this(key, new TrackerDevice(bytes -> new ProtocolHandler().addBuffer(key, bytes), 1024));
        }

        Host(String key, TrackerDevice device) {
            this.key = key;
            this.device = device;
        }

        Host upgrade() throws Exception {
            upgrade = new Upgrade(firmware(), this);
            upgrade.start();
            upgrade.join(30000);
            return this;
        }

        @Override
        public void sendData(byte[] byteData) {
            lastKey = byteData[10];
            if (lastKey == 0x11) {
                // For 0x11 frames, bytes 11 to 14 are read as the chunk address and recorded, so
                // tests can check where each transfer starts.
                chunkAddresses.add((int) ProtocolUtil.bytes2Long(Arrays.copyOfRange(byteData, 11, 15)));
            }
            device.receive(byteData);
        }

        @Override
        public Map<String, Object> receiveData(int sequenceId) {
            // containsKey rather than get, so a key mapped to null returns null at once, meaning
            // no answer.
            if (replies.containsKey(lastKey)) {
                return replies.get(lastKey);
            }
            return ReturnDataUtil.getObserverData(key, reply(sequenceId), 2000);
        }

        @Override
        public void setProgressbar(int progress) {
            this.progress.add(progress);
            // Once progress reaches stopAt, exitThread ends the upgrade from inside the callback.
            if (progress >= stopAt) {
                upgrade.exitThread();
            }
        }

        @Override
        public void message(String type, String msg) {
            messages.add(type + ": " + msg);
        }
    }

    @Test
    void transfersTheWholeFirmware() throws Exception {
        Host host = new Host("upgrade-full").upgrade();

        assertArrayEquals(INIT_DATA, host.device.getInstalledInitData());
        assertArrayEquals(IMAGE, host.device.getInstalledImage());
        assertEquals(100, (int) host.progress.get(host.progress.size() - 1));
        assertEquals("info: Upgrade complete!", host.messages.get(host.messages.size() - 1));
    }

    @Test
    void resumesAtTheAddressTheDeviceReports() throws Exception {
        Host first = new Host("upgrade-resume");
        first.stopAt = 50;
        first.upgrade();
        // The device stopped partway, so it has no installed image yet.
        assertNull(first.device.getInstalledImage());
        // Expected resume point is the last chunk sent plus one 1024-byte chunk, so a last address
        // of 4096 gives 5120.
        int reported = first.chunkAddresses.get(first.chunkAddresses.size() - 1) + 1024;

        // Passing the same device keeps what the first run transferred.
        Host second = new Host("upgrade-resume", first.device).upgrade();

        assertEquals(reported, (int) second.chunkAddresses.get(0));
        assertArrayEquals(INIT_DATA, second.device.getInstalledInitData());
        assertArrayEquals(IMAGE, second.device.getInstalledImage());
        assertTrue(second.messages.contains("info: Upgrade complete!"));
    }

    @Test
    void reportsFailureAfterThreeRefusedTries() throws Exception {
        ProtocolAnalysis protocol = new ProtocolAnalysis();
        Host host = new Host("upgrade-failure");
        List<Map<String, Object>> refusal = protocol.protocolAnalysis(
                protocol.getByteData(protocol.getCommandHead(1, false), protocol.getCommandBady(0x7F, 0x22, null)));
        // Every 0x11 chunk gets this parsed 0x22 response in place of the device's reply.
        host.replies.put(0x11, refusal.get(0));
        host.upgrade();

        // Address 0 is sent three times without advancing before the failure is reported.
        assertEquals(Arrays.asList(0, 0, 0), host.chunkAddresses);
        assertTrue(host.messages.contains("error: Update device failure !"));
        assertNull(host.device.getInstalledImage());
    }

    @Test
    void anUnansweredFinishIsNoSuccess() throws Exception {
        Host host = new Host("upgrade-no-finish");
        // A null reply for 0x12 models a finish frame that gets no answer.
        host.replies.put(0x12, null);
        host.upgrade();

        assertEquals("error: Update device timeout !", host.messages.get(host.messages.size() - 1));
        assertFalse(host.progress.contains(100));
    }
}
