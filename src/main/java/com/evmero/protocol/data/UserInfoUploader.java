/*
 * Reports device, phone and protocol details to a server and turns the server's reply into a
 * serialized UserDateInfo. upload first checks the locally cached info and skips the request when
 * it was updated today for the same device number. Otherwise it merges the parameters, posts them,
 * and hands the reply to a callback that builds fresh info from the JSON body. Results reach the
 * caller only through ConnectStateCallback: the serialized info, the posted parameter string, and
 * a call when the basic flag is "0".
 */
package com.evmero.protocol.data;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evmero.protocol.http.HttpClient;
import com.evmero.protocol.connect.callback.ConnectStateCallback;
import com.evmero.protocol.connect.callback.StringStatusCallback;
import com.evmero.protocol.model.data.PwdData;
import com.evmero.protocol.model.data.UserDateInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UserInfoUploader {

    private PwdData deviceInfo;
    private int deviceNumber;
    private String mac;
    private Map<String, String> extraParams;
    private String serverInfo;
    private String localInfo;
    private ConnectStateCallback resultCallback;

    public UserInfoUploader(PwdData deviceInfo, String mac, Map<String, String> extraParams, String serverInfo, String localInfo,ConnectStateCallback resultCallback) {
        this.deviceInfo = deviceInfo;
        // Copied at construction; this is the number cached info is compared with and the one new
        // info records.
        deviceNumber = deviceInfo.getDeviceNumber();
        this.mac = mac;
        this.extraParams = extraParams;
        this.serverInfo = serverInfo;
        this.localInfo = localInfo;
        this.resultCallback=resultCallback;
    }

    private Map<String, String> buildDeviceParams(PwdData deviceInfo, String mac) {
        Map<String, String> deviceParam = new HashMap<>();
        deviceParam.put("DeviceNumber", "" + deviceInfo.getDeviceNumber());
        deviceParam.put("DeviceTestVersion", deviceInfo.getDeviceTestVersion());
        deviceParam.put("Mac", mac);
        return deviceParam;
    }

    private void uploadUserInfo(PwdData deviceInfo, String mac,Map<String, String> extraParams, StringStatusCallback callback) {
        //protocol-data
        final Map<String, String> protocolParam = buildProtocolParams();
        //phone-data
        final Map<String, String> phoneParam = buildPhoneParams();
        //device-data
        final Map<String, String> deviceParam = buildDeviceParams(deviceInfo, mac);
        // Later putAll calls overwrite earlier ones on equal keys. Device values win over phone
        // values, phone values win over caller extras, and extras win over the protocol version.
        final Map<String, String> params = new HashMap<>();
        /**
         *  组装参数：1、协议参数。2、外部参数。3、手机参数。4、设备参数。
         **/
        params.putAll(protocolParam);
        params.putAll(extraParams);
        params.putAll(phoneParam);
        params.putAll(deviceParam);

        final  StringBuffer stringBuffer=new StringBuffer();

        Set<Map.Entry<String, String>> entries = params.entrySet();
        // Builds key=value& pairs ending in a trailing "&" in HashMap iteration order, which is
        // not fixed. Values are appended as they are, without encoding.
        for(Map.Entry e:entries){
            String vKey = (String) e.getKey();
            String value = (String) e.getValue();
            stringBuffer.append( vKey+"="+value+"&");
        }

        HttpClient client = new HttpClient();
        client.post("System/AddSDKUserInfo", params, new HttpClient.HttpCallback() {
            @Override
            public void onResult(int status, String body) {
                // The status handler runs first, and then the parameter string is passed to
                // onConnectedDevice whatever the status.
                callback.onStatusWithMessage(status, body);
                resultCallback.onConnectedDevice(stringBuffer.toString());
            }
        });
    }

    private Map<String, String> buildPhoneParams() {
        Map<String, String> params = new HashMap<>();
        // PhoneParam
        params.put("PhoneModel", "" + Build.MODEL);
        params.put("PhoneVersion", "" + Build.VERSION.RELEASE);
        params.put("PhoneGoogleSDK", "" + Build.VERSION.SDK_INT);
        return params;
    }

    public void upload() {
        // An empty serverInfo triggers onConnected but does not stop the method, so the cache
        // check and upload below still run.
        if(TextUtils.isEmpty(serverInfo)) {
            resultCallback.onConnected();
        }
        StringStatusCallback callback = new StringStatusCallback() {
            @Override
            public void onStatusWithMessage(int status, String body) {
                // 解析服务器返回的控制量
                if (200 <= status && status<=300) {
                    // Only statuses from 200 to 300 inclusive reach this parsing; other statuses
                    // are just logged.
                    JsonParser jsonParser = new JsonParser();

                    JsonObject jo = (JsonObject)jsonParser.parse(body);

                    JsonElement expire = jo.get("expire");
                    JsonElement basicType = jo.get("basicType");
                    JsonElement oxygenType = jo.get("oxygenType");
                    JsonElement hrvType = jo.get("hrvType");
                    JsonElement femaleType = jo.get("femaleType");

                    LogUtil.info("连接成功，信息上传成功:"+body+",expire="+expire);
                    UserDateInfo userDateInfo=new UserDateInfo();
                    userDateInfo.setDeviceNumber(deviceNumber);
                    String today = DateUtil.getToday();
                    userDateInfo.setUpdateDate(today);
                    String expireDate =expire.getAsString();
                    userDateInfo.setExpireDate(expireDate);
                    String basic =basicType.getAsString();
                    userDateInfo.setBasicType(basic);
                    userDateInfo.setOxygenType(oxygenType.getAsString());
                    userDateInfo.setHrvType(hrvType.getAsString());
                    userDateInfo.setFemaleType(femaleType.getAsString());
                    try {
                        // The new info is handed to onDisconnectedDevice in serialized form. If
                        // serialization fails nothing is passed, and the basic check below still
                        // runs.
                        String serialStr = ObjectSerializer.serialize(userDateInfo);
                        UserInfoUploader.this.resultCallback.onDisconnectedDevice(serialStr);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(basic.equals("0")){
                        UserInfoUploader.this.resultCallback.onDisconnected();
                    }
                } else {
                    LogUtil.info("连接成功，信息上传失败:"+body);
                }
            }
        };
        // Cached info that cannot be restored, is dated another day, or belongs to a different
        // device number lets the upload go ahead.
        if (!localInfo.equals("")) {

            // 有本地数据，进行解析数据，判断是否需要请求服务上接口
            UserDateInfo userDateInfo = ObjectSerializer.deserialize(localInfo);
            if(userDateInfo!=null){
                LogUtil.info("连接成功，userDateInfo="+userDateInfo.toString());

                if (userDateInfo.getUpdateDate().equals(DateUtil.getToday())) {
                    LogUtil.info("连接成功，上传日期是今天");
                    // 当天已经上传过服务器了，需要判断设备号是否与以前一致。
                    if (userDateInfo.getDeviceNumber() == deviceNumber) {
                        // 设备号与上次一致，不再请求服务器。
                        LogUtil.info("连接成功，设备号与上次一致");
                        return ;
                    }
                }
            }
        }

        uploadUserInfo(deviceInfo, mac,extraParams, callback);
    }

    /**
     * Returns a new map on each call that holds only the protocol version entry.
     */
    public Map<String, String> buildProtocolParams() {
        // ProtocolParam
        Map<String, String> params = new HashMap<>();
        params.put("VPProtocolVersion", "2.1.1815");
        return params;
    }


}
