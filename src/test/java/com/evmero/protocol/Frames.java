package com.evmero.protocol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;

/** Test frames built from the protocol's layouts, and a client connected to the band stand-in. */
public final class Frames {
    private Frames() {
    }

    /** The given bytes, zero-padded to the band's 20-byte frame. */
    public static byte[] frame(int... bytes) {
        return bytes(Math.max(20, bytes.length), bytes);
    }

    /** Exactly the given bytes. */
    public static byte[] of(int... bytes) {
        return bytes(bytes.length, bytes);
    }

    private static byte[] bytes(int length, int[] bytes) {
        byte[] out = new byte[length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i];
        }
        return out;
    }

    public static BluetoothClient connectedClient(Context context) {
        BluetoothClient.reset();
        BluetoothClient client = new BluetoothClient(context);
        client.connect(BluetoothClient.bandAddress, (code, profile) -> { });
        idle();
        return client;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
