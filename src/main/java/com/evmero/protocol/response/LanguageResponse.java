/*
 * Turns a language reply packet from a Bluetooth device into LanguageData and hands it to a
 * SeatDataListener. When the connection opens, it sends the language-read command so the device
 * replies. bindListener stores the callback as the listener, then parses the packet and delivers
 * the result. Parsing reads an operation-result byte and a coarse status byte. In 20-byte packets
 * it also reads a specific language code, which toLanguage maps.
 */
package com.evmero.protocol.response;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.c.f;
import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.SeatDataListener;
import com.evmero.protocol.constant.GattConstants;
import com.evmero.protocol.model.data.LanguageData;
import com.evmero.protocol.model.state.LanguageType;
import com.evmero.protocol.model.state.OperateState;

public class LanguageResponse extends BaseResponse{

    SeatDataListener listener;

    /**
     * Maps codes 0x01 to 0x0C to a language; any other code falls back to the ENGLISH default, so
     * 0x0D yields ENGLISH.
     */
    private LanguageType toLanguage(byte languageByte) {
        LanguageType language = LanguageType.ENGLISH;
        switch (languageByte) {
            case 0x01:
                language = LanguageType.CHINA;
                break;
            case 0x02:
                language = LanguageType.ENGLISH;
                break;
            case 0x03:
                language = LanguageType.JAPAN;
                break;
            case 0x04:
                language = LanguageType.KOREA;
                break;
            case 0x05:
                language = LanguageType.DEUTSCH;
                break;
            case 0x06:
                language = LanguageType.RUSSIA;
                break;
            case 0x07:
                language = LanguageType.SPANISH;
                break;
            case 0x08:
                language = LanguageType.ITALIA;
                break;
            case 0x09:
                language = LanguageType.FRENCH;
                break;
            case 0x0A:
                language = LanguageType.VIETNAM;
                break;
            case 0x0B: //葡萄牙
                language = LanguageType.PORTUGUESA;
                break;
            case 0x0C: //繁体
                language = LanguageType.CHINA_TRADITIONAL;
                break;
            default:
                break;
        }
        return language;
    }

    private LanguageData parseLanguage(byte[] data) {
        LanguageData languageData = new LanguageData();
        // A packet shorter than 3 bytes cannot hold the operation and status bytes, so only UNKNOW
        // is set and the language is left unset.
        if (data.length < 3) {
            languageData.setStatus(OperateState.UNKNOW);
            return languageData;
        }
        byte optByte = data[1];
        byte statueByte = data[2];
        // Index 4 is read only when it exists; otherwise 0x00, which later means no specific
        // language was sent.
        byte languageByte = data.length > 4 ? data[4] : 0x00;

        // 0x00 maps to fail and 0x01 to success; any other value is UNKNOW.
        OperateState operateState = optByte == 0x00 ? OperateState.OPRATE_FAIL : optByte == 0x01 ? OperateState.OPRATE_SUCCESS : OperateState.UNKNOW;
        // Coarse value from the status byte: 0x00 gives CHINA, 0x01 gives ENGLISH, anything else
        // UNKONW; a 20-byte packet may override it below.
        LanguageType cstate = statueByte == 0x00 ? LanguageType.CHINA : (statueByte == 0x01 ? LanguageType.ENGLISH : LanguageType.UNKONW);
        languageData.setStatus(operateState);
        languageData.setLanguage(cstate);

        // 20个字节的包里，第5个字节为具体语言
        boolean bigNetowrk = data.length == 20;
        // For example, a 20-byte packet with 0x03 at index 4 replaces the coarse value with JAPAN,
        // while 0x00 there keeps the coarse value.
        if (bigNetowrk) {
            if (languageByte != 0x00) {
                languageData.setLanguage(toLanguage(languageByte));
            }
        }

        return languageData;
    }


    @Override
    public void onConnected(BluetoothClient client, String address, f profile) {
        super.onConnected(client, address, profile);
        // The read request goes out only after the base class has handled the connection, and its
        // reply later arrives as a packet.
        super.sendCommand(GattConstants.CMD_LANGUAGE_READ, client, address, profile);
    }

    @Override
    public void onPacket(byte[] value) {
        LanguageData languageData = parseLanguage(value);
        // The listener is set only in bindListener, so that path has to run before onPacket is
        // used on its own.
        listener.onSeatData(languageData);
    }

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        // The cast throws ClassCastException if the callback is not a SeatDataListener.
        this.listener = (SeatDataListener) callback;
        onPacket(value);
    }
}
