/*
 * Round-trips the templates of SimulateData through ProtocolAnalysis. Command 1, 2 or 3 selects
 * getCommand_data, getCommand_config or getCommand_service; the body is framed with getByteData,
 * parsed again, and its cmdBodyData is returned for checks. The helpers can overwrite fields of a
 * template's nested map, pick the first location sample, or build a config map holding a single
 * setting. The tests cover every labelled key, values kept unchanged, tenths and UTF-8 text, and
 * values that need more than two bytes.
 */
package com.jalravia.ev07b;

import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jalravia.ev07b.ProtocolAnalysisTest.first;
import static com.jalravia.ev07b.ProtocolAnalysisTest.map;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class SimulateDataTest {

    private final ProtocolAnalysis protocol = new ProtocolAnalysis();

    /**
     * Encodes the template of one labelled key with the matching getCommand_* and decodes it back;
     * location keys follow the 0x24 status sample they attach to. Each change (name, value) goes
     * into the template's one nested map.
     */
    private Map<String, Object> roundTrip(int command, int key, Object... changes) {
        // Only the outer map is copied; the nested map edited in the loop below is the same object
        // that formatDataTemplate returned.
        Map<String, Object> template = new HashMap<>(SimulateData.formatDataTemplate(command, key));
        for (int i = 0; i < changes.length; i += 2) {
            // Changes come as name/value pairs; values().iterator().next() finds the single nested
            // map, so ("radius", 2.5) lands there, and an odd count throws at changes[i + 1].
            map(template.values().iterator().next()).put((String) changes[i], changes[i + 1]);
        }
        CMD_DataBody body;
        if (command == 0x01) {
            // Location keys are encoded together with the 0x24 status template, merged into the
            // same map.
            template.putAll(SimulateData.formatDataTemplate(0x01, 0x24));
            body = protocol.getCommand_data(template);
            // the status sample goes first
            body.getCmdData().sort((a, b) -> (b.getCmdKey() == 0x24 ? 1 : 0) - (a.getCmdKey() == 0x24 ? 1 : 0));
        } else if (command == 0x02) {
            body = protocol.getCommand_config(template);
        } else {
            body = protocol.getCommand_service(template);
        }
        // The key is also used as the sequence id; only a single decoded frame is expected back.
        List<Map<String, Object>> frames = protocol.protocolAnalysis(protocol.getByteData(protocol.getCommandHead(key, false), body));
        assertEquals(1, frames.size());
        // The failure message names the command and key, such as "0x02/0x34".
        assertNotNull(frames.get(0), String.format("0x%02X/0x%02X", command, key));
        return map(frames.get(0).get("cmdBodyData"));
    }

    @Test
    void everyLabelledTemplateDecodesBack() {
        String[][] labels = {SimulateData.keys_data, SimulateData.keys_config, SimulateData.keys_service};
        for (int command = 1; command <= 3; command++) {
            for (String label : labels[command - 1]) {
                // Each label begins with "0x" and two hex digits, so a label beginning "0x24"
                // gives key 0x24.
                roundTrip(command, Integer.parseInt(label.substring(2, 4), 16));
            }
        }
    }

    private Map<String, Object> sample(int key, Object... changes) {
        // Takes the first sample in locationData.dataList.
        return first(map(roundTrip(0x01, key, changes).get("locationData")).get("dataList"));
    }

    private Map<String, Object> config(int key, Map<String, Object> settings) {
        // Encodes the settings map as given, with no template.
        CMD_DataBody body = protocol.getCommand_config(settings);
        return map(map(map(protocol.protocolAnalysis(protocol.getByteData(protocol.getCommandHead(key, false), body)).get(0))
                .get("cmdBodyData")).get("configData"));
    }

    private static Map<String, Object> setting(String name, Object... entries) {
        Map<String, Object> value = new HashMap<>();
        // Entries alternate between a name and a value, as the changes do in roundTrip.
        for (int i = 0; i < entries.length; i += 2) {
            value.put((String) entries[i], entries[i + 1]);
        }
        Map<String, Object> settings = new HashMap<>();
        settings.put(name, value);
        return settings;
    }

    @Test
    void templateValuesComeBackUnchanged() {
        Map<String, Object> call = map(map(roundTrip(0x01, 0x25).get("locationData")).get("call"));
        assertEquals("123456789", call.get("number"));
        assertEquals(25, call.get("time"));
        assertEquals(0, call.get("retCode"));
        assertEquals(6, call.get("callType"));

        // height comes back as the Double 0.0.
        assertEquals(0.0, map(sample(0x27).get("ble")).get("height"));

        Map<String, Object> beacon = map(sample(0x28).get("beacon0"));
        assertEquals("D7:0D:7A:71:0A:F1", beacon.get("mac"));
        assertEquals(-47, beacon.get("rssi"));
        assertEquals("office", beacon.get("describe"));

        Map<String, Object> gsm = first(map(sample(0x21).get("gsm")).get("gsmList"));
        assertEquals(724, gsm.get("mcc"));
        assertEquals(10, gsm.get("mnc"));

        Map<String, Object> numberNamePhoto = map(map(roundTrip(0x02, 0x34).get("configData")).get("numberNamePhoto0"));
        // The template's empty headURL comes back as "", and a URL that was set comes back intact.
        assertEquals("", numberNamePhoto.get("headURL"));
        numberNamePhoto = config(0x34, setting("numberNamePhoto1", "number", "112", "headURL", "http://h/p.png"));
        assertEquals("http://h/p.png", map(numberNamePhoto.get("numberNamePhoto1")).get("headURL"));

        // The last response label begins with "0xF0".
        assertEquals("0xF0", SimulateData.keys_response[SimulateData.keys_response.length - 1].substring(0, 4));
    }

    @Test
    void tenthsAndUtf8TextComeBackUnchanged() {
        Map<String, Object> ble2 = map(sample(0x26, "radius", 2.5, "height", 3.0).get("ble"));
        assertEquals(2.5, ble2.get("radius"));
        assertEquals(3.0, ble2.get("height"));
        // Non-ASCII text has to come back unchanged in both location and config bodies.
        assertEquals("办公室", map(sample(0x28, "describe", "办公室").get("beacon0")).get("describe"));
        Map<String, Object> bleLoc = map(map(roundTrip(0x02, 0x15, "describe", "办公室").get("configData")).get("bleLoc"));
        assertEquals("办公室", bleLoc.get("describe"));
    }

    @Test
    void fourByteValuesKeepTheirTopBits() {
        Map<String, Object> heartRate = map(map(roundTrip(0x02, 0x46).get("configData")).get("heartRate"));
        // interval decodes as a Long, so the expected value needs the L suffix.
        assertEquals(39321610L, heartRate.get("interval"));
        Map<String, Object> password = config(0x0D, setting("password", "password", 12345678, "status", 1));
        // 12345678 and 10000000 both exceed 16 bits, so these checks fail if the upper bytes are
        // lost.
        assertEquals(12345678, map(password.get("password")).get("password"));
        assertEquals(1, map(password.get("password")).get("status"));
        Map<String, Object> interval = config(0x44, setting("timeInterval", "heartBeat", 10000000, "heartBeatStatus", 1));
        assertEquals(10000000, map(interval.get("timeInterval")).get("heartBeat"));
        assertEquals(1, map(interval.get("timeInterval")).get("heartBeatStatus"));
    }
}
