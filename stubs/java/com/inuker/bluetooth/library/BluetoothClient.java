/*
 * Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served by any
 * registry here). A plain device: one band is in range; a search reports it, it connects, offers
 * its services, opens notifications, records each command written to it, and hands the
 * notification bytes a caller gives it (notifyFromBand) to the registered notify response.
 * Results arrive on the main looper, as the library's do.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.a.a_2;
import com.inuker.bluetooth.library.connect.a.b_2;
import com.inuker.bluetooth.library.connect.c.BleConnectResponse;
import com.inuker.bluetooth.library.connect.c.c_2;
import com.inuker.bluetooth.library.connect.c.f;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    /** The band in range as a search reports it; a null address means no band is in range. */
    public static String bandName = "Wristband";
    public static String bandAddress = "C4:7C:8D:6A:10:01";
    public static int bandRssi = -58;
    /** The services the band offers once connected. */
    public static final List<UUID> bandServices = new ArrayList<>();

    static {
        bandServices.add(UUID.fromString("F0080000-0451-4000-B000-000000000000"));
    }

    /**
     * The static state behind written(), notifyFromBand and reset, none of which BluetoothKit has;
     * every client instance shares it, so all of them see the same band.
     */
    private static final List<byte[]> written = new ArrayList<>();
    private static final Set<String> connected = new HashSet<>();
    private static final Map<String, a_2> statusListeners = new HashMap<>();
    private static final Map<UUID, UUID> notifyServices = new HashMap<>();
    private static final Map<UUID, c_2> notifyResponses = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<b_2> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;
    private com.inuker.bluetooth.library.search.c.b_2 searching;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * BluetoothKit's search takes a SearchRequest and scans over the air for its set time; here it
     * takes only the response and, in one main-looper turn, reports start, the band if bandAddress
     * is not null, then stop, unless stopSearch ran first and cancel is reported instead.
     */
    public void search(final com.inuker.bluetooth.library.search.c.b_2 response) {
        searching = response;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (searching != response) {
                    return;
                }
                response.a();
                if (bandAddress != null) {
                    response.a(new SearchResult(bandName, bandAddress, bandRssi));
                }
                if (searching == response) {
                    searching = null;
                    response.b();
                }
            }
        });
    }

    public void stopSearch() {
        final com.inuker.bluetooth.library.search.c.b_2 response = searching;
        searching = null;
        if (response != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    response.c();
                }
            });
        }
    }

    public void registerBluetoothStateListener(b_2 listener) {
        stateListeners.add(listener);
        if (stateReceiver == null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (b_2 l : new ArrayList<>(stateListeners)) {
                            l.a(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void registerConnectStatusListener(String mac, a_2 listener) {
        statusListeners.put(mac, listener);
    }

    /**
     * Unlike BluetoothKit, which opens a GATT connection to whatever address it is given, this
     * succeeds only for bandAddress and lists the bandServices UUIDs with no characteristics.
     */
    public void connect(final String mac, final BleConnectResponse response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (mac == null || !mac.equals(bandAddress)) {
                    response.onResponse(REQUEST_FAILED, null);
                    return;
                }
                connected.add(mac);
                List<BleGattService> services = new ArrayList<>();
                for (UUID uuid : bandServices) {
                    services.add(new BleGattService(uuid));
                }
                a_2 listener = statusListeners.get(mac);
                if (listener != null) {
                    listener.a(mac, STATUS_CONNECTED);
                }
                response.onResponse(REQUEST_SUCCESS, new BleGattProfile(services));
            }
        });
    }

    public void disconnect(final String mac) {
        if (!connected.remove(mac)) {
            return;
        }
        notifyResponses.clear();
        notifyServices.clear();
        main.post(new Runnable() {
            @Override
            public void run() {
                a_2 listener = statusListeners.get(mac);
                if (listener != null) {
                    listener.a(mac, STATUS_DISCONNECTED);
                }
            }
        });
    }

    public void notify(final String mac, final UUID service, final UUID character, final c_2 response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!connected.contains(mac) || !bandServices.contains(service)) {
                    response.a(REQUEST_FAILED);
                    return;
                }
                notifyServices.put(character, service);
                notifyResponses.put(character, response);
                response.a(REQUEST_SUCCESS);
            }
        });
    }

    public void write(final String mac, final UUID service, UUID character, final byte[] value, final f response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = connected.contains(mac) && bandServices.contains(service);
                if (ok) {
                    written.add(value.clone());
                }
                if (response != null) {
                    response.a(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
                }
            }
        });
    }

    /** The commands the band has received, oldest first. */
    public static List<byte[]> written() {
        return new ArrayList<>(written);
    }

    /** The band sends value on character, to whoever opened notifications on it. */
    public static void notifyFromBand(final UUID character, final byte[] value) {
        main.post(new Runnable() {
            @Override
            public void run() {
                c_2 response = notifyResponses.get(character);
                if (response != null) {
                    response.a(notifyServices.get(character), character, value);
                }
            }
        });
    }

    /** Switches the band off and on: no connection, nothing written, no listeners. */
    public static void reset() {
        written.clear();
        connected.clear();
        statusListeners.clear();
        notifyServices.clear();
        notifyResponses.clear();
    }
}
