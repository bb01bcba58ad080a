/*
 * Keeps every device's alarms in one JSON array string stored in shared preferences under the key
 * "multialarm". Each public method reads the whole string and passes it to a private helper that
 * parses it, changes or filters the array, and re-serializes it; write methods then save the
 * result back. Records are matched by an "MAFlag" key built from the Bluetooth address and the
 * alarm id. parseAlarm and toJson map the same nine fields between JSON and AlarmData. The context
 * used for storage is held statically and is set only by the call that creates the singleton.
 */
package com.evmero.protocol.data;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.setting.AlarmData;
import com.evmero.protocol.storage.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闹钟的存储：闹钟数据以json的形式保存。
 * 上下文在首次调用getInstance时传入。
 */
public class AlarmStore {


    /**
     * Set only by the getInstance call that creates the instance, and contexts passed to later
     * calls are ignored. Every preference read and write below uses it.
     */
    private static Context appContext;

    private static volatile AlarmStore instance;



    /**
     * Every key is read with a required getter, so a record that is missing a field or holds a
     * wrong type throws JSONException. getAlarms then catches it and returns an empty list for the
     * whole address.
     */
    private AlarmData parseAlarm(JSONObject jo) throws JSONException {
        String bluetoothAddress = jo.getString("BluetoothAddress");
        String mflag= jo.getString("MAFlag");
        int alarmId= jo.getInt("alarmId");
        AlarmData data = new AlarmData();
        data.setBluetoothAddress(bluetoothAddress);
        data.setMaFlag(mflag);
        data.setAlarmId(alarmId);

        int alarmHour= jo.getInt("alarmHour");
        data.setAlarmHour(alarmHour);

        int alarmMintue= jo.getInt("alarmMinute");
        data.setAlarmMinute(alarmMintue);
        String repeatStatus= jo.getString("repeatStatus");
        data.setRepeatStatus(repeatStatus);
        int scene= jo.getInt("scene");
        data.setScene(scene);
        String unRepeatDate = jo.getString("unRepeatDate");
        data.setUnRepeatDate(unRepeatDate);
        boolean isOpen= jo.getBoolean("isOpen");
        data.setOpen(isOpen);
        return data;
    }


    /**
     * Double-checked locking on the volatile field creates a single instance, and the context
     * argument only matters on that first call.
     */
    public static AlarmStore getInstance(Context context) {
        // double check
        if (instance == null) {
            synchronized (AlarmStore.class) {
                if (instance == null) {
                    instance = new AlarmStore();
                    appContext = context;
                }
            }
        }
        return instance;

    }

    private String loadAlarmJson() {
        // Returns an empty string when nothing has been saved, and every helper treats that as an
        // empty list.
        return SharedPrefs.getString(appContext, "multialarm", "");
    }

    /**
     * An alarm is identified by MAFlag: the address, "-" and the id, so id 3 ends in "-3". A null
     * alarm or empty address is not stored, and the stored alarms are returned as they were.
     */
    private String addOrUpdateAlarm(String alarmJson, AlarmData alarm) throws JSONException {
        if (alarm == null || TextUtils.isEmpty(alarm.getBluetoothAddress())) {
            return alarmJson;
        }
        // With nothing stored yet, a fresh array is started and the search below is skipped.
        if (TextUtils.isEmpty(alarmJson)) {
            JSONArray json = new JSONArray();
            json.put(toJson(alarm, null));
            return json.toString();
        }
        String MAFlag = alarm.getBluetoothAddress() + "-" + alarm.getAlarmId();
        JSONArray jsArray = new JSONArray(alarmJson);
        boolean isExitAlarm = false;
        int jsonOldIndex = 0;
        // Only the first record whose MAFlag matches is taken, and any later duplicate is left
        // untouched.
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jo = (JSONObject) jsArray.get(i);
            String mAIFLAg = jo.getString("MAFlag");
            if (mAIFLAg.equals(MAFlag)) {
                jsonOldIndex = i;
                isExitAlarm = true;
                break;
            }
        }
        if (isExitAlarm) {
            JSONObject joOld = (JSONObject) jsArray.get(jsonOldIndex);
            // toJson writes into the existing object, which jsArray still holds, so the alarm is
            // updated in place and keeps its position. A new alarm is appended at the end instead.
            toJson(alarm, joOld);

        } else {
            jsArray.put(toJson(alarm, null));
        }
        return jsArray.toString();
    }

    /**
     * Rebuilds the array without any record whose BluetoothAddress equals the given address and
     * keeps the others in their order. An empty input gives an empty string.
     */
    private String removeByAddress(String alarmStr, String alarmAddress) throws JSONException {
        if (TextUtils.isEmpty(alarmStr)) {
            return "";
        }

        JSONArray jsArray = new JSONArray(alarmStr);
        JSONArray jsArrayNew = new JSONArray();
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jo = (JSONObject) jsArray.get(i);
            String address = jo.getString("BluetoothAddress");
            if (address.equals(alarmAddress)) {
                continue;
            } else {
                jsArrayNew.put(jo);
            }
        }
        return jsArrayNew.toString();
    }

    private String removeAlarm(String alarmJson, String alarmAddress, int alarmId) throws JSONException {
        if (TextUtils.isEmpty(alarmJson)) {
            return "";
        }
        // The flag is built the same way as in addOrUpdateAlarm, and only the first matching
        // record is removed. If none matches, the array is re-serialized unchanged.
        String MAFlag = alarmAddress + "-" + alarmId;
        JSONArray jsArray = new JSONArray(alarmJson);
        boolean isExitAlarm = false;
        int jsonOldIndex = 0;
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jo = (JSONObject) jsArray.get(i);
            String mAIFLAg = jo.getString("MAFlag");
            if (mAIFLAg.equals(MAFlag)) {
                jsonOldIndex = i;
                isExitAlarm = true;
                break;
            }
        }
        if (isExitAlarm) {
            jsArray.remove(jsonOldIndex);
        }
        return jsArray.toString();
    }

    /**
     * Fills jo when one is given and a new object otherwise. It always rewrites MAFlag from the
     * current address and id, so a stored record's flag stays in step with its fields.
     */
    private JSONObject toJson(AlarmData alarm, JSONObject jo) throws JSONException {
        if (jo == null) {
            jo = new JSONObject();
        }
        jo.put("MAFlag", alarm.getBluetoothAddress() + "-" + alarm.getAlarmId());
        jo.put("BluetoothAddress", alarm.getBluetoothAddress());
        jo.put("alarmId", alarm.getAlarmId());
        jo.put("alarmHour", alarm.getAlarmHour());
        jo.put("alarmMinute", alarm.getAlarmMinute());
        jo.put("repeatStatus", alarm.getRepeatStatus());
        jo.put("scene", alarm.getScene());
        jo.put("unRepeatDate", alarm.getUnRepeatDate());
        jo.put("isOpen", alarm.isOpen());
        return jo;
    }


    /**
     * Returns, in stored order, the alarms whose BluetoothAddress equals mac exactly.
     */
    private List<AlarmData> getAlarmsByAddress(String alarmStr, String mac) throws JSONException {
        List<AlarmData> alarms = new ArrayList<>();
        if (TextUtils.isEmpty(alarmStr)) {
            return alarms;
        }
        JSONArray jsArray = new JSONArray(alarmStr);

        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jo = (JSONObject) jsArray.get(i);
            if (mac.equals(jo.getString("BluetoothAddress"))) {
                AlarmData alarmData = parseAlarm(jo);
                alarms.add(alarmData);
            }
        }
        return alarms;
    }

    private void saveAlarmJson(String alarmStr) {
        // Null is written as an empty string, the same value loadAlarmJson treats as no alarms.
        if (TextUtils.isEmpty(alarmStr)) {
            alarmStr = "";
        }
        SharedPrefs.putString3(appContext, "multialarm", alarmStr);
    }

    /**
     * 获取该mac下的所有闹钟，如果没有，返回空列表。
     *
     * @return List<AlarmData>
     */


    public List<AlarmData> getAlarms(String alarmAddress) {
        String alarmJson = loadAlarmJson();
        List<AlarmData> alarms = null;
        try {
            alarms = getAlarmsByAddress(alarmJson, alarmAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // alarms stays null only when parsing threw, so a JSON error yields an immutable empty
        // list rather than a partial one.
        return alarms==null?Collections.<AlarmData>emptyList():alarms;
    }


    public void saveAlarm(AlarmData alarm) {
        String alarmJson = loadAlarmJson();
        String newString = null;
        try {
            newString = addOrUpdateAlarm(alarmJson, alarm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveAlarmJson(newString);
    }


    public void deleteAlarm(String alarmAddress, int alarmId) {
        String alarmJson = loadAlarmJson();
        String newString = null;
        try {
            newString = removeAlarm(alarmJson, alarmAddress, alarmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveAlarmJson(newString);
    }


    public void deleteAllForAddress(String address) {
        String alarmJson = loadAlarmJson();
        try {
            // The write happens only when removal succeeded, so a parse error leaves the stored
            // string as it was.
            String newString = removeByAddress(alarmJson, address);
            saveAlarmJson(newString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
