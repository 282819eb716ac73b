/*
 * Feeds ProtocolHandler.addBuffer byte streams in small pieces and checks, through ReturnDataUtil
 * observers registered under a device key, which frames get published and under which condition.
 * One test mixes junk, a good frame, a frame with a broken CRC and another good frame, sent in
 * four-byte chunks. The other splits one frame across calls and sends a second device's frame in
 * between, using a new handler for each call. reply builds the sequenceId plus type "R" condition
 * that the upgrade tests and the ReturnDataUtil tests also wait on.
 */
package com.jalravia.ev07b;

import com.jalravia.util.ArrayUtils;
import com.jalravia.util.RD_ObserverCallBack;
import com.jalravia.util.ReturnDataUtil;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jalravia.ev07b.ProtocolAnalysisTest.map;
import static org.junit.jupiter.api.Assertions.assertEquals;

public class ProtocolHandlerTest {

    /** The condition under which ProtocolHandler publishes the reply with this sequence id. */
    public static Map<String, String> reply(int sequenceId) {
        Map<String, String> condition = new HashMap<>();
        // The sequence id is stored as decimal text, so 5 becomes "5"; it must match the condition
        // the handler publishes with.
        condition.put("sequenceId", sequenceId + "");
        condition.put("type", "R");
        return condition;
    }

    @Test
    void publishesEachReassembledFrameOnce() {
        ProtocolAnalysis protocol = new ProtocolAnalysis();
        byte[] first = protocol.getByteData(protocol.getCommandHead(5, false), protocol.getCommandBady(0x7F, 0x00, null));
        byte[] bad = protocol.getByteData(protocol.getCommandHead(6, false), protocol.getCommandBady(0x7F, 0x14, null));
        // Byte 4 lies within the head's CRC field, so incrementing it makes frame 6 fail its
        // check.
        bad[4]++;
        byte[] second = protocol.getByteData(protocol.getCommandHead(7, false), protocol.getCommandBady(0x7E, 0x15, new byte[]{0, 2}));
        byte[] stream = ArrayUtils.addAll(new byte[]{0x00, 0x11, 0x22}, ArrayUtils.addAll(first, ArrayUtils.addAll(bad, second)));

        List<Map<String, String>> conditions = new ArrayList<>();
        List<Object> frames = new ArrayList<>();
        RD_ObserverCallBack observer = ReturnDataUtil.getObserverData("handler-test", (data, condition) -> {
            conditions.add(condition);
            frames.add(data);
        });
        ProtocolHandler handler = new ProtocolHandler();
        // Four-byte slices split frames across calls, so the handler has to carry partial bytes
        // from one call to the next.
        for (int i = 0; i < stream.length; i += 4) {
            handler.addBuffer("handler-test", Arrays.copyOfRange(stream, i, Math.min(i + 4, stream.length)));
        }
        // Removing the observer keeps later publishes under this key out of these lists.
        ReturnDataUtil.deleteObserverData("handler-test", observer);

        // Frame 6 is missing: only the two frames with a valid CRC are published, each once and in
        // stream order.
        assertEquals(Arrays.asList(reply(5), reply(7)), conditions);
        assertEquals("ok", map(map(map(frames.get(0)).get("cmdBodyData")).get("responseData")).get("returnStatus"));
        assertEquals(512, map(map(map(frames.get(1)).get("cmdBodyData")).get("updateData")).get("updatePackSize"));
    }

    @Test
    void keepsEachDevicesBytesApart() {
        ProtocolAnalysis protocol = new ProtocolAnalysis();
        byte[] frameA = protocol.getByteData(protocol.getCommandHead(11, false), protocol.getCommandBady(0x7E, 0x15, new byte[]{0, 2}));
        byte[] frameB = protocol.getByteData(protocol.getCommandHead(12, false), protocol.getCommandBady(0x7F, 0x00, null));
        List<String> seen = new ArrayList<>();
        RD_ObserverCallBack observer = ReturnDataUtil.getObserverData(new String[]{"device-a", "device-b"},
                (data, condition) -> seen.add(condition.get("sequenceId")));
        // Each call uses a new ProtocolHandler, yet frame A's halves are still joined, so the
        // pending bytes for a key outlive any single instance.
        new ProtocolHandler().addBuffer("device-a", Arrays.copyOfRange(frameA, 0, 6));
        new ProtocolHandler().addBuffer("device-b", frameB);
        new ProtocolHandler().addBuffer("device-a", Arrays.copyOfRange(frameA, 6, frameA.length));
        ReturnDataUtil.deleteObserverData("device-a", observer);
        ReturnDataUtil.deleteObserverData("device-b", observer);

        // Frame B (12) is complete at once; frame A (11) is published only when its second half
        // arrives.
        assertEquals(Arrays.asList("12", "11"), seen);
    }
}
