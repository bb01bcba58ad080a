/*
 * Stand-in for the CC video SDK (com.bokecc, not served by any registry here): a plain stand-in
 * for its local DRM server. start() takes a free loopback port, as the real server does, so the
 * players can be given one; there is no encrypted stream to serve.
 */
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private ServerSocket socket;
    private int retryCount;

    public void setRequestRetryCount(int count) {
        retryCount = count;
    }

    public void start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        }
    }

    public int getPort() {
        return socket == null ? 0 : socket.getLocalPort();
    }

    public void stop() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    public void disconnectCurrentStream() {
    }

    public void reset() {
    }

    public void resetLocalPlay() {
    }
}
