/*
 * Tests UserInfoUploader against a loopback HTTP server that records each request body and answers
 * with feature flags whose basicType the test picks. Each run saves device 300, uploads, waits for
 * onConnectedDevice, then asks FunctionSupportChecker whether the stored info enables the feature.
 * The handler thread and the test share requests and basicType, so basicType must be set before
 * each upload.
 */
package com.evmero.protocol.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmero.protocol.connect.callback.ConnectStateCallback;
import com.evmero.protocol.http.HttpClient;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.storage.SdkInfoReader;
import com.evmero.protocol.storage.SdkInfoWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK user-info upload and the feature gate that reads what it brings back. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUploaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    /**
     * Read each time a reply is built, so changing it between uploads changes the answer without
     * restarting the server.
     */
    private String basicType;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real one is read back below for baseUrl.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/System/AddSDKUserInfo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            requests.add(body.toString("UTF-8"));
            byte[] reply = ("{\"expire\":\"2030-01-01\",\"basicType\":\"" + basicType
                    + "\",\"oxygenType\":\"1\",\"hrvType\":\"0\",\"femaleType\":\"0\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // baseUrl is static, so it stays pointed at this server for later code in the same JVM.
        HttpClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Uploads for device 300, stores what comes back as the app would, and asks the gate. */
    private boolean uploadAndCheck(List<String> calls) throws Exception {
        PwdData device = new PwdData();
        device.setDeviceNumber(300);
        device.setDeviceTestVersion("01.02.10.05");
        SdkInfoWriter.getInstance(app).saveDeviceInfo(device);
        CountDownLatch done = new CountDownLatch(1);
        // The callback hooks act as signals: onConnected and onDisconnected are logged into calls,
        // onDisconnectedDevice stores the returned info under device 300, and onConnectedDevice
        // releases the latch.
        new UserInfoUploader(device, "C4:7C:8D:6A:10:01", new HashMap<>(), "", "", new ConnectStateCallback() {
            public void onConnected() { calls.add("no server info"); }
            public void onConnectedDevice(String params) { done.countDown(); }
            public void onDisconnected() { calls.add("basic off"); }
            public void onDisconnectedDevice(String info) { SdkInfoWriter.getInstance(app).saveUpdateDateInfo("300", info); }
        }).upload();
        // A hang fails the test after ten seconds instead of blocking it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return new FunctionSupportChecker(SdkInfoReader.getInstance(app), app).isSupported();
    }

    @Test
    public void uploadBringsBackTheFeatureFlags() throws Exception {
        List<String> calls = new ArrayList<>();
        basicType = "1";
        assertTrue(uploadAndCheck(calls));
        // The body is form-encoded, so each colon of the MAC appears as %3A.
        assertTrue(requests.get(0), requests.get(0).contains("DeviceNumber=300"));
        assertTrue(requests.get(0), requests.get(0).contains("Mac=C4%3A7C%3A8D%3A6A%3A10%3A01"));
        assertEquals("[no server info]", calls.toString());

        basicType = "0";
        assertFalse(uploadAndCheck(calls));
        // calls is shared by both runs and holds one entry after the first, so index 2 is the
        // second entry added by the second upload.
        assertEquals("basic off", calls.get(2));
    }
}
