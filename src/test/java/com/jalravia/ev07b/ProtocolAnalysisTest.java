/*
 * Tests ProtocolAnalysis in both directions. A stream holding junk bytes, a zero-length head and a
 * frame with a wrong CRC must yield only its two good frames, each with its parsed head and body
 * fields. A body built with getCommand_config, framed with getByteData, must decode back to the
 * settings that went in. Two length rules of analysisBodyData are checked last. The static helpers
 * map, first and hex cast decoded values and turn hex text into bytes, and the other ev07b tests
 * import map and first.
 */
package com.jalravia.ev07b;

import com.jalravia.util.BytesHexStrUtil;
import org.junit.jupiter.api.Test;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ProtocolAnalysisTest {

    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so each test gets
     * its own ProtocolAnalysis.
     */
    private final ProtocolAnalysis protocol = new ProtocolAnalysis();

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        // Decoded results nest Map<String, Object> values stored as Object, so every level of
        // lookup goes through this unchecked cast.
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> first(Object list) {
        // Gives the first element of a decoded list and throws IndexOutOfBoundsException if the
        // list is empty.
        return ((List<Map<String, Object>>) list).get(0);
    }

    static byte[] hex(String hex) {
        // Uses order true, so "AB 10" becomes {0xAB, 0x10} in the order written.
        return BytesHexStrUtil.hexStringToBytes(hex, true);
    }

    @Test
    void decodesTheGoodFramesOfAStream() {
        // Each body's CRC is CRC-16/CCITT-FALSE, as Python's binascii.crc_hqx(body, 0xFFFF) gives it.
        byte[] stream = hex("00 11 22"
                // a head marker whose length field is 0
                + "AB 00 00 00"
                // a response frame whose CRC (00 00) is wrong
                + "AB 10 03 00 00 00 04 00 7F 01 00"
                // location frame: ACK flag, length 79, CRC 5D8A, sequence id 0x0102
                + "AB 10 4F 00 8A 5D 02 01 01"
                + "10 01 31 32 33 34 35 36 37 38 39 30 31 32 33 34 35" // IMEI
                + "09 24 00 10 5E 5F 01 00 C2 50" // status: GPS, battery 80
                + "16 20 C2 CE 6F 0D 80 B1 E6 D3 2D 00 AF 00 D2 04 58 00 6D 0A 00 00 0B" // GPS
                + "08 22 BA AC C6 62 E4 C9 B0" // WiFi: rssi -70
                + "09 02 01 10 00 00 00 10 5E 5F" // alarm: battery low and SOS key
                + "08 F0 62 6F 6F 74 20 6F 6B" // log "boot ok"
                // response frame: Check CRC error, sequence id 3
                + "AB 10 03 00 21 59 03 00 7F 01 14");

        List<Map<String, Object>> frames = protocol.protocolAnalysis(stream);

        // Only the location frame and the final response survive; the junk, the zero-length head
        // and the frame with the wrong CRC yield no entries.
        assertEquals(2, frames.size());
        Map<String, Object> head = map(frames.get(0).get("cmdHeadData"));
        // Head fields are read low byte first: "02 01" gives 0x0102 and "4F 00" gives 79.
        assertEquals(0x0102, head.get("sequenceId"));
        assertEquals(79, head.get("length"));
        assertEquals(true, head.get("flagACK"));
        Map<String, Object> location = map(map(frames.get(0).get("cmdBodyData")).get("locationData"));
        assertEquals("123456789012345", location.get("imei"));
        Map<String, Object> sample = first(location.get("dataList"));
        Map<String, Object> status = map(map(sample.get("status")).get("statusCode"));
        assertEquals("GPS", status.get("dataType"));
        assertEquals(80, status.get("battery"));
        // The values are boxed Doubles and Double.equals is exact, so the decoder's scaling must
        // produce these numbers to the last bit.
        assertEquals(22.5431234, map(sample.get("gps")).get("lat"));
        assertEquals(-73.9856, map(sample.get("gps")).get("lng"));
        Map<String, Object> wifi = first(map(sample.get("wifi")).get("wifiList"));
        assertEquals("AC:C6:62:E4:C9:B0", wifi.get("mac"));
        assertEquals(-70, wifi.get("signal"));
        Map<String, Object> alarm = map(sample.get("alarm"));
        assertEquals(1, map(alarm.get("alarmStatus")).get("batteryLow"));
        assertEquals(1, map(alarm.get("alarmStatus")).get("sosKey"));
        assertEquals(0, map(alarm.get("alarmStatus")).get("overSpeed"));
        assertEquals(new Date(1600000000000L), alarm.get("dateTime"));
        assertEquals("boot ok", first(location.get("logList")).get("logData"));

        Map<String, Object> response = frames.get(1);
        // The second frame's head gives sequence id 3 and a body length of 3.
        assertEquals(3, map(response.get("cmdHeadData")).get("sequenceId"));
        assertEquals(3, map(response.get("cmdHeadData")).get("length"));
        Map<String, Object> responseData = map(map(response.get("cmdBodyData")).get("responseData"));
        assertEquals(20, responseData.get("code"));
        assertEquals("Check CRC error", responseData.get("msg"));
    }

    @Test
    void buildsAConfigFrameThatDecodesBack() {
        Map<String, Object> workMode = new LinkedHashMap<>();
        workMode.put("mode", 1);
        workMode.put("time", 600);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("MAC", "FF:F6:15:11:4D:D5");
        settings.put("timeZone", -5.5);
        settings.put("workMode", workMode);
        settings.put("apn", "internet");
        // LinkedHashMap keeps insertion order, so "Read" is encoded last and its bytes close the
        // frame, which the endsWith check below relies on.
        settings.put("Read", null);

        // getByteData joins the head and the config body into the frame bytes that
        // protocolAnalysis then reads back.
        byte[] frame = protocol.getByteData(protocol.getCommandHead(42, true), protocol.getCommand_config(settings));
        List<Map<String, Object>> frames = protocol.protocolAnalysis(frame);

        assertEquals(1, frames.size());
        Map<String, Object> head = map(frames.get(0).get("cmdHeadData"));
        assertEquals(42, head.get("sequenceId"));
        // The head's length counts only what follows the 8-byte head, so it is the frame size
        // minus 8.
        assertEquals(frame.length - 8, head.get("length"));
        // the MAC goes out low byte first
        assertTrue(((String) frames.get(0).get("originalData")).contains("07 05 D5 4D 11 15 F6 FF"));
        // a Read with no value carries nothing of the setting before it
        assertTrue(((String) frames.get(0).get("originalData")).endsWith("01 F0"));
        Map<String, Object> config = map(map(frames.get(0).get("cmdBodyData")).get("configData"));
        assertEquals("FF:F6:15:11:4D:D5", config.get("MAC"));
        // The value goes in as the Double -5.5 but comes back as a Float, so the expected value
        // needs the f suffix; a Double would not equal it.
        assertEquals(-5.5f, config.get("timeZone"));
        // The nested workMode map decodes to a map equal to the one that went in.
        assertEquals(workMode, config.get("workMode"));
        assertEquals("internet", config.get("apn"));
    }

    @Test
    void bodyCommandLengthRules() {
        // A length byte of 0 takes the rest of the body as the value.
        CMD_DataBody body = protocol.analysisBodyData(hex("7E 00 16 01 02 03"));
        assertEquals(0x16, body.getCmdData().get(0).getCmdKey());
        assertArrayEquals(new byte[]{1, 2, 3}, body.getCmdData().get(0).getCmdValue());
        assertNull(body.getErrorMsg());

        // A length that runs past the body keeps the decoded commands and reports the rest.
        byte[] frame = protocol.getByteData(protocol.getCommandHead(1, false), hex("02 02 0E 20 09 0E 20"));
        Map<String, Object> bodyData = map(protocol.protocolAnalysis(frame).get(0));
        bodyData = map(bodyData.get("cmdBodyData"));
        assertEquals("09 0E 20", bodyData.get("errorData"));
        // The command decoded before the overrun is still reported, as the Float 8.0f.
        assertEquals(8.0f, map(bodyData.get("configData")).get("timeZone"));
    }
}
