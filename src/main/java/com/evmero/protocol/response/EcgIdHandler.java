/*
 * Routes ECG packets by their first byte. 0x96 packets go through handleEcgId. 0x97 packets go to
 * ManualEcgParser when byte 1 is 0x02 and to EcgDetectResponse when it is 0x03; other sub-types
 * are dropped. handleEcgId collects ID packets between a start marker and a stop marker in byte 2.
 * On stop it builds an EcgParser from them and reports the first or second ID array to the
 * IntArrayListener, chosen by byte 1.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.data.ConvertUtil;
import com.evmero.protocol.data.EcgParser;
import com.evmero.protocol.data.LogUtil;
import com.evmero.protocol.listener.IntArrayListener;

import java.util.ArrayList;
import java.util.List;

public class EcgIdHandler extends BaseResponse {
    EcgParser idParser;
    /**
     * Whole ID packets collected since the last start marker. The list is cleared at start but not
     * after stop.
     */
    List<byte[]> list = new ArrayList<>();
    IntArrayListener listener;

    /**
     * One child parser of each kind lives for the life of this handler, so their multi-packet
     * state carries across calls.
     */
    ManualEcgParser manual = new ManualEcgParser();
    EcgDetectResponse auto = new EcgDetectResponse();

    @Override
    public void onPacket(byte[] value) {
        super.onPacket(value);
        // The cast is needed because Java bytes are signed, so 0x96 would not match a byte without
        // it.
        if (value[0] == (byte) 0x96) {
            this.handleEcgId(value);
        } else if (value[0] == (byte) 0x97) {
            if (value[1] == (byte) 0x02) {
                manual.onPacket(value);
            } else if (value[1] == (byte) 0x03) {
                auto.onPacket(value);
            }
        }
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        this.listener = (IntArrayListener) callback;
        onPacket(value);
    }

    public void handleEcgId(byte[] value) {
        byte data1 = value[1];
        byte id_e = value[2];
        LogUtil.info("ecg->id=" + ConvertUtil.bytesToHex(value));
        switch (id_e) {
            case (byte) 0x01://start
                LogUtil.info("ecg->start get id");
                list.clear();
                break;
            case (byte) 0x02://content
                list.add(value);
                break;
            case (byte) 0x03://stop
                LogUtil.info("ecg->stop get id");
                idParser = new EcgParser(list);
                int[] firstIds = idParser.getFirstIds();
                int[] secondIds = idParser.getSecondIds();
                // Byte 1 picks which ID set to report. Any other value gives no callback at all.
                switch (data1) {
                    case (byte) 0x02:
                        this.listener.onIntArray(firstIds);
                        break;
                    case (byte) 0x03:
                        this.listener.onIntArray(secondIds);
                        break;
                    default:
                        break;
                }
                break;
            case (byte) 0x04://invalid
                LogUtil.info("ecg->no id get:" + data1);
                // A null array tells the listener that the device had no IDs, so listeners must
                // accept null.
                this.listener.onIntArray(null);
                break;
            default:
                break;
        }
    }
}
