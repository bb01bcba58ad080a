/*
 * Rebuilds alarm records from device reply packets and keeps the alarms stored for each device
 * address in step with them. parseResult branches on the command byte at index 4. A read (0x02)
 * gathers packets in records until the packet index equals the total count, then replaces the
 * stored alarms for that address. A setting (0x01) saves one parsed alarm, and a clear (0x00)
 * deletes one alarm by its id. The CRC of the last completed read lets a repeat of the same read
 * skip rewriting. onResult runs parseResult and sends the stored list to the listener except for
 * unknown or mid-read states; records and lastCrc persist between calls, so one instance must see
 * a read's packets in order.
 */
package com.evmero.protocol.response;

import android.content.Context;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.listener.AlarmStatusListener;
import com.evmero.protocol.data.AlarmStore;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.model.data.AlarmData2;
import com.evmero.protocol.model.data.TimeData;
import com.evmero.protocol.setting.AlarmData;
import com.evmero.protocol.model.state.ClearReadState;

import java.util.ArrayList;
import java.util.List;

public class RecordResponse extends BaseResponse {

    /**
     * Packets of the read in progress; emptied when packet index 1 arrives, after a save, and on a
     * failed read.
     */
    private List<byte[]> records = new ArrayList<>();
    /**
     * Bytes at indexes 18 and 19 of the packet that completed the last saved read; null until a
     * read completes.
     */
    private byte[] lastCrc;
    public byte packetIndex = 0x01;
    public byte packetFlag = 0x00;

    /**
     * Layout: index 5 alarm id, 6 hour, 7 minute, 8 on flag (1 means on), 9 repeat bitmask, 10
     * time segment, 11 and 12 year (low then high), 13 month, 14 day.
     */
    private AlarmData parseRecord(String address, byte[] data) {
        int[] ints = ConvertUtil.bytesToIntArray(data);
        int indexId = ints[5];
        int hour = ints[6];
        int minute = ints[7];
        boolean isOpen = ints[8] == 1;
        String repeat = toBinary7(ints[9]);
        int timeSegment = ints[10];
        String[] hexs = ConvertUtil.bytesToHexPairs(data);
        // The high byte at 12 goes first, so 0x01 at 12 and 0x02 at 11 give hex "0102", which is
        // 258.
        int year = Integer.valueOf(hexs[12] + hexs[11], 0x10);
        String yearString = year + "";
        int month = ints[13];
        String monthString = month + "";
        int day = ints[14];
        String dayString = day + "";
        if (year > 9999) {
            yearString = TimeData.getCurrentYear() + "";
        }
        // Pads to four digits: for 258, "0000258".substring(3) gives "0258".
        if (year < 1000) {
            yearString = ("0000" + yearString).substring(yearString.length());
        }

        // Month and day get a leading zero, so 7 becomes "07".
        if (month < 10) {
            monthString = "0" + month;
        }
        if (day < 10) {
            dayString = "0" + day;
        }
        String date = yearString + "-" + monthString + "-" + dayString;
        AlarmData alarmData = new AlarmData(hour, minute, repeat, timeSegment, date, isOpen);
        alarmData.setBluetoothAddress(address);
        alarmData.setAlarmId(indexId);
        // The flag is the address, a dash, then the id, which keeps equal ids from different
        // devices apart.
        alarmData.setMaFlag(address + "-" + indexId);
        return alarmData;
    }

    /**
     * Pads to seven binary digits, so 5 gives "0000101"; values above 127 need more than seven
     * bits and become "0000000".
     */
    private String toBinary7(int value) {
        if (value <= 127) {
            String binaryString = Integer.toBinaryString(value);
            return ("0000000" + binaryString).substring(binaryString.length());
        } else {
            return "0000000";
        }
    }

    private List<AlarmData> loadRecords(Context context, String address) {
        List<AlarmData> alarms = AlarmStore.getInstance(context).getAlarms(address);
        return alarms;
    }

    /**
     * Returns true only when the packet index, total count and alarm id are all non-zero. When the
     * index and the total are both zero, the device holds no alarms, so the stored alarms for the
     * address are deleted.
     */
    private boolean isSaving(Context context, byte[] data, String address) {
        byte indexByte = data[2];
        byte arrayByte = data[3];
        byte AlarmId = data[5];
        if (indexByte == (byte) 0x00 || arrayByte == (byte) 0x00) {
            if (indexByte == arrayByte) {
                AlarmStore.getInstance(context).deleteAllForAddress(address);
            }
            return false;
        } else {
            if (AlarmId != 0x00) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * All three bytes at zero mean the device reports an empty list, so the stored alarms are
     * cleared and true is returned.
     */
    private boolean isClearing(Context context, byte[] data, String address) {
        byte indexByte = data[2];
        byte arrayByte = data[3];
        byte AlarmId = data[5];
        if (indexByte == (byte) 0x00 && arrayByte == (byte) 0x00 && AlarmId == (byte) 0x00) {
            AlarmStore.getInstance(context).deleteAllForAddress(address);
            return true;
        } else {
            return false;
        }
    }

    public ClearReadState parseResult(String address, byte[] data, Context context) {
        // Shorter packets are rejected because the record layout and the CRC reach index 19.
        if (data.length < 20) {
            return ClearReadState.UNKONW;
        }
        int arraySum = data[3];
        int currentIndex = data[2];

        //0x02读取的情况
        if (data[4] == 0x02) {//status 00代表刪除，01设置，02查询

            if (data[1] == 0x01) {//Index 十六制 0x00 失败 ，0x01 成功

                // The first packet of a read starts a fresh list and drops any leftovers from an
                // unfinished read.
                if (currentIndex == 1) {
                    records.clear();
                }
                //第19和20位表示的是crc校验
                boolean isCrcSame = lastCrc != null && lastCrc[0] == data[19 - 1] && lastCrc[1] == data[20 - 1];
                // If the CRC matches the last saved read, nothing is stored again:
                // READ_SUCCESS_NULL if the packet signals an empty list (the store is cleared),
                // otherwise READ_SUCCESS_SAME_CRC.
                if (isCrcSame) {
                    if (isClearing(context, data, address)) {
                        return ClearReadState.READ_SUCCESS_NULL;//此时设备里面无闹钟
                    }
                    return ClearReadState.READ_SUCCESS_SAME_CRC;
                }

                if (isSaving(context, data, address)) {
                    records.add(data);
                    // With a total of 3, packets 1 and 2 return READ_SUCCESS; packet 3 deletes the
                    // stored alarms, saves all three records and keeps packet 3's CRC.
                    if (arraySum == currentIndex) {//如果是最后一包结束，就馆派蓝牙返回的数据写入数据库
                        AlarmStore.getInstance(context).deleteAllForAddress(address);
                        for (byte[] source : records) {
                            AlarmData alarmData = parseRecord(address, source);
                            AlarmStore.getInstance(context).saveAlarm(alarmData);
                        }
                        records.clear();
                        lastCrc = new byte[]{data[19 - 1], data[20 - 1]};
                        return ClearReadState.READ_SUCCESS_SAVE;
                    }
                }

                // Mid-read packets and packets that isSaving rejects end here, and onResult
                // ignores this state.
                return ClearReadState.READ_SUCCESS;
            } else {
                // A failed read throws away the partial packets and the stored alarms for the
                // address.
                records.clear();
                AlarmStore.getInstance(context).deleteAllForAddress(address);
                return ClearReadState.READ_FAIL;
            }
            //setting
        } else if (data[4] == 0x01) {

            if (data[1] == 0x01) {

                // A setting reply carries one full record in the same layout as a read packet.
                AlarmData alarmData = parseRecord(address, data);
                AlarmStore.getInstance(context).saveAlarm(alarmData);

                return ClearReadState.SETTING_SUCCESS;
            } else {
                return ClearReadState.SETTING_FAIL;
            }
            //清除指令
        } else if (data[4] == 0x00) {
            if (data[1] == 0x01) {
                // A clear reply names the deleted alarm by the id at index 5.
                int indexId = ConvertUtil.bytesToIntArray(data)[5];
                AlarmStore.getInstance(context).deleteAlarm(address, indexId);
                return ClearReadState.CLEAR_SUCCESS;
            } else {
                return ClearReadState.CLEAR_FAIL;
            }
        } else {
            return ClearReadState.UNKONW;
        }
    }

    /**
     * Even with a null listener, parseResult still updates the store.
     */
    public void onResult(String address, Context context, AlarmStatusListener listener, byte[] data) {
        ClearReadState parseResult = parseResult(address, data, context);
        if (parseResult == ClearReadState.UNKONW) {
            return;
        }
        if (parseResult == ClearReadState.READ_SUCCESS) {
            return;
        }
        //返回的状态，实际上返回的是闹钟的数据列表
        if (listener != null) {
            // The list is reloaded from the store, so it already includes what parseResult just
            // saved or deleted.
            listener.onAlarmStatus(new AlarmData2(parseResult, loadRecords(context, address)));
        }
    }
}
