package com.jalravia.example;

import com.jalravia.ev07b.ProtocolHandler;
import com.jalravia.ev07b.Upgrade;
import com.jalravia.stubs.TrackerDevice;
import com.jalravia.util.ReturnDataUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs one host-driven firmware upgrade against the device stand-in (stubs/), as a caller of the
 * library would wire it: frames go out through the CallBack, the device's bytes come back through
 * ProtocolHandler.addBuffer, and receiveData waits for the reply with ReturnDataUtil.
 */
public class UpgradeExample {

    public static void main(String[] args) throws Exception {
        byte[] initData = "init data".getBytes("US-ASCII");
        byte[] image = new byte[20000];
        new Random(7).nextBytes(image);

        String key = "device-1";
        ProtocolHandler handler = new ProtocolHandler();
        TrackerDevice device = new TrackerDevice(bytes -> handler.addBuffer(key, bytes), 2048);

        Upgrade upgrade = new Upgrade(new ByteArrayInputStream(firmwarePackage(initData, image)), new Upgrade.CallBack() {
            @Override
            public void sendData(byte[] byteData) {
                device.receive(byteData);
            }

            @Override
            public Map<String, Object> receiveData(int sequenceId) {
                Map<String, String> condition = new HashMap<>();
                condition.put("sequenceId", sequenceId + "");
                condition.put("type", "R");
                return ReturnDataUtil.getObserverData(key, condition, 3000);
            }

            @Override
            public void setProgressbar(int progress) {
                System.out.println("progress " + progress + "%");
            }

            @Override
            public void message(String type, String msg) {
                System.out.println(type + ": " + msg);
            }
        });
        upgrade.start();
        upgrade.join();
        System.out.println("installed image equals the image sent: " + Arrays.equals(image, device.getInstalledImage()));
    }

    /** A firmware zip as Upgrade reads it: an "app.dat" init entry and an "app.bin.encrypted" image. */
    public static byte[] firmwarePackage(byte[] initData, byte[] image) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("app.dat"));
            out.write(initData);
            out.putNextEntry(new ZipEntry("app.bin.encrypted"));
            out.write(image);
        }
        return zip.toByteArray();
    }
}
