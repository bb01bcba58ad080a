/*
 * Wraps one BluetoothClient for the whole process. It searches, connects and opens notifications
 * on the F008 notify characteristic, then writes commands through the handler kept for each
 * operation name. Each notification is named by OperateNames and passed, with the listener last
 * registered under that name, to the matching handler. The mac field is the state shared between
 * calls: connect sets it once notifications open, the command methods write to it, and disconnect
 * clears it. Commands therefore need a finished connect first, and a reply reaches a listener only
 * after a command method has registered one.
 */
package com.evmero.protocol;

import android.content.Context;

import com.evmero.protocol.connect.callback.AbstractConnectCallback;
import com.evmero.protocol.connect.callback.AbstractNotifyCallback;
import com.evmero.protocol.connect.callback.ConnectStatusAdapter;
import com.evmero.protocol.connect.callback.GattResponseCallback;
import com.evmero.protocol.connect.callback.IntStatusCallback;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.connect.callback.ServiceDiscoverCallback;
import com.evmero.protocol.constant.GattConstants;
import com.evmero.protocol.constant.OperateNames;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.LogUtil;
import com.evmero.protocol.listener.ConfigListener;
import com.evmero.protocol.listener.DeviceInfoListener;
import com.evmero.protocol.listener.PwdDataListener;
import com.evmero.protocol.listener.ReportListener;
import com.evmero.protocol.listener.WristDataListener;
import com.evmero.protocol.model.data.PersonInfoData;
import com.evmero.protocol.response.CustomSettingHandler;
import com.evmero.protocol.response.DeviceStatusResponse;
import com.evmero.protocol.response.DeviceVersionCommand;
import com.evmero.protocol.response.FunctionSupportHandler;
import com.evmero.protocol.response.UserInfoCommand;
import com.evmero.protocol.storage.SdkInfoWriter;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.BleConnectResponse;
import com.inuker.bluetooth.library.connect.c.f;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.c.b_2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 设备管理: 搜索, 连接并打开通知, 写命令, 把每条通知按操作名交给它的回应处理类和调用方给的回调.
 */
public class DeviceManager {

    /**
     * Volatile so that the double-checked locking in getInstance does not hand out a half-built
     * manager.
     */
    private static volatile DeviceManager instance;

    private final Context context;
    private final BluetoothClient client;
    /**
     * The band whose notifications are open; commands go to it.
     */
    private String mac;
    /**
     * Maps each operation name to its handler; it is filled in the constructor and only read
     * afterwards.
     */
    private final Map<String, BaseResponse> handlers = new HashMap<>();
    /**
     * Maps each operation name to the caller's listener; a later command call for the same name
     * replaces the earlier listener, and no entry is ever removed.
     */
    private final Map<String, MarkerCallback> listeners = new HashMap<>();

    private DeviceManager(Context context) {
        this.context = context.getApplicationContext();
        this.client = new BluetoothClient(this.context);
        // These keys must match the names OperateNames.getOperateDescription returns for the
        // replies, or dispatch drops those replies.
        addHandler("pwd_comfirm_oprate", new DeviceVersionCommand());
        addHandler("device_function", new DeviceStatusResponse());
        addHandler("pnone_message", new FunctionSupportHandler());
        addHandler("custom_setting_oprate", new CustomSettingHandler());
        addHandler("person_info_oprate", new UserInfoCommand());
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static DeviceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager(context);
                }
            }
        }
        return instance;
    }

    private void addHandler(String operate, BaseResponse handler) {
        handler.context = context;
        handlers.put(operate, handler);
    }

    /**
     * 搜索设备
     */
    public void startSearch(b_2 searchResponse) {
        client.search(searchResponse);
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        client.stopSearch();
    }

    /**
     * 蓝牙开关监听
     */
    public void registerBluetoothStateListener(AbstractNotifyCallback stateListener) {
        client.registerBluetoothStateListener(stateListener);
    }

    /**
     * 连接状态监听
     */
    public void registerConnectStatusListener(String mac, AbstractConnectCallback statusListener) {
        client.registerConnectStatusListener(mac, statusListener);
    }

    /**
     * 断开当前设备: 写断开命令, 写完后断开连接
     */
    public void disconnect(final GattResponseCallback writeCallback) {
        // mac is cleared before the write, so commands sent while the write is pending are not
        // aimed at this band; with no band connected the method returns at once and writeCallback
        // is never called.
        final String last = mac;
        if (last == null) {
            return;
        }
        mac = null;
        client.write(last, GattConstants.SERVICE_F008, GattConstants.CHAR_WRITE_F008_1, GattConstants.DISCONNECT_CMD, new f() {
            @Override
            public void a(int code) {
                // The link is dropped only after the disconnect command's write completes,
                // whatever its code, and the caller then gets that code.
                client.disconnect(last);
                writeCallback.a(code);
            }
        });
    }

    /**
     * 连接设备, 成功后打开通知. The connect result carries the profile and whether the band is in
     * firmware-upgrade (OAD) mode; the notify result says whether commands can now be sent.
     */
    public void connect(final String mac, final ServiceDiscoverCallback connectCallback, final IntStatusCallback notifyCallback) {
        client.connect(mac, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                // The third argument is true only when the connect succeeded and the profile holds
                // the vendor service; for any nonzero code it is false and the method stops here.
                connectCallback.onServicesDiscovered(code, profile, code == 0 && ConvertUtil.containsVendorService(profile));
                if (code != 0) {
                    return;
                }
                client.notify(mac, GattConstants.SERVICE_F008, GattConstants.CHAR_NOTIFY_F008_2, new ConnectStatusAdapter() {
                    @Override
                    public void a(int status) {
                        // mac is set only when notifications open with status 0, so the command
                        // methods target a band only after its notify channel is open.
                        if (status == 0) {
                            DeviceManager.this.mac = mac;
                        }
                        notifyCallback.onStatus(status);
                    }

                    @Override
                    public void a(UUID service, UUID character, byte[] value) {
                        dispatch(character, value);
                    }
                });
            }
        });
    }

    /**
     * 密码校验及时间同步; 随后设备回应版本, 功能表, 社交消息开关和自定义设置
     */
    public void confirmPassword(GattResponseCallback writeCallback, PwdDataListener pwdListener, ConfigListener configListener,
                  ReportListener reportListener, DeviceInfoListener settingListener, String pwd, boolean isAllCheck) {
        // Listeners are stored before the command is written so that the replies which follow it
        // can find them.
        listeners.put("pwd_comfirm_oprate", pwdListener);
        listeners.put("device_function", configListener);
        listeners.put("pnone_message", reportListener);
        listeners.put("custom_setting_oprate", settingListener);
        // The password is cached before sending, whether or not the band accepts it.
        SdkInfoWriter.getInstance(context).saveDevicePwd(pwd);
        handlers.get("pwd_comfirm_oprate").sendCommand(client, mac, writeCallback, pwd, isAllCheck, null);
    }

    /**
     * 设置个人信息
     */
    public void syncPersonInfo(GattResponseCallback writeCallback, WristDataListener resultListener, PersonInfoData personInfo) {
        listeners.put("person_info_oprate", resultListener);
        // Only the height is cached from the person info, and this happens before the command is
        // written.
        SdkInfoWriter.getInstance(context).saveHeight(personInfo.getHeight());
        handlers.get("person_info_oprate").sendCommand(client, mac, writeCallback, personInfo);
    }

    private void dispatch(UUID character, byte[] value) {
        String operate = OperateNames.getOperateDescription(character, value);
        BaseResponse handler = handlers.get(operate);
        MarkerCallback listener = listeners.get(operate);
        // A reply is logged as hex and dropped when its name has no handler or no listener yet,
        // e.g. a custom-setting reply arriving before confirmPassword has been called.
        if (handler == null || listener == null) {
            LogUtil.info("no handler for " + operate + ": " + ConvertUtil.bytesToHex(value));
            return;
        }
        // In CustomSettingHandler, bindListener stores the listener and then parses the value
        // through onPacket.
        handler.bindListener(value, listener);
    }
}
