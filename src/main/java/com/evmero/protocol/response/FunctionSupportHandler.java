/*
 * Reads a frame of per-function flags into a SocialMsgData, reports it to a ReportListener and
 * then saves it through SdkInfoWriter. bindListener stores the listener and calls onPacket. A
 * frame shorter than 20 bytes yields an unpopulated SocialMsgData, which is still reported and
 * saved. Bytes 2 to 16 and byte 19 each carry one flag; bytes 17 and 18 are not read.
 */
package com.evmero.protocol.response;

import com.evmero.protocol.BaseResponse;
import com.evmero.protocol.connect.callback.MarkerCallback;
import com.evmero.protocol.listener.ReportListener;
import com.evmero.protocol.model.data.SocialMsgData;
import com.evmero.protocol.model.state.SupportState;
import com.evmero.protocol.storage.SdkInfoWriter;

/**
 * description:
 * 功能以及社交是否开启
 */

public class FunctionSupportHandler extends BaseResponse {
    ReportListener callback;
    /**
     * Only the phone and message flags are tested against this value, so for them any byte other
     * than 0x01 means SUPPORT_CLOSE.
     */
    byte enableValue=0x01;

    @Override
    public void bindListener(byte[] value, MarkerCallback callback) {
        // onPacket reads this field, so the listener must be set before it runs.
        this.callback=(ReportListener)callback;
        onPacket(value);
    }

    @Override
    public void onPacket(byte[] value) {
        SocialMsgData socialMsgData = parseFunctionFlags(value);
        callback.onReport(socialMsgData);
        // Saving comes after the listener call and also happens for the empty result produced from
        // a short frame.
        SdkInfoWriter.getInstance(context).saveMessageSupport(socialMsgData);
    }

    private SocialMsgData parseFunctionFlags(byte[] value) {
        SocialMsgData socialMsgData=new SocialMsgData();
        if(value.length<20)
            return socialMsgData;
        byte phoneFlag=value[2];
        byte msgFlag=value[3];
        byte wechatFlag=value[4];
        byte qqFlag=value[5];
        byte sinaFlag=value[6];
        byte facebookFlag=value[7];
        byte twitterFlag=value[8];
        byte flickrFlag=value[9];
        byte linkedinFlag=value[10];
        byte whatsappFlag=value[11];
        byte lineFlag=value[12];
        byte instagramFlag=value[13];
        byte snapchatFlag=value[14];
        byte skypeFlag=value[15];
        byte gmailFlag=value[16];
        byte otherFlag=value[19];
         // Phone and message follow a two-way rule: 0x01 is open and every other byte, including
         // 0, is closed. The other apps use the three-way toSupportState mapping instead.
         if(phoneFlag==enableValue)
            socialMsgData.setPhone(SupportState.SUPPORT_OPEN);
        else
            socialMsgData.setPhone(SupportState.SUPPORT_CLOSE);

        if(msgFlag==enableValue)
            socialMsgData.setMsg(SupportState.SUPPORT_OPEN);
        else
            socialMsgData.setMsg(SupportState.SUPPORT_CLOSE);

        socialMsgData.setWechat(toSupportState(wechatFlag));
        socialMsgData.setQq(toSupportState(qqFlag));
        socialMsgData.setSina(toSupportState(sinaFlag));
        socialMsgData.setFacebook(toSupportState(facebookFlag));
        socialMsgData.setTwitter(toSupportState(twitterFlag));
        socialMsgData.setFlickr(toSupportState(flickrFlag));
        socialMsgData.setLinkedin(toSupportState(linkedinFlag));
        socialMsgData.setWhatsapp(toSupportState(whatsappFlag));
        socialMsgData.setLine(toSupportState(lineFlag));
        socialMsgData.setInstagram(toSupportState(instagramFlag));
        socialMsgData.setSnapchat(toSupportState(snapchatFlag));
        socialMsgData.setSkype(toSupportState(skypeFlag));
        socialMsgData.setGmail(toSupportState(gmailFlag));
        socialMsgData.setOther(toSupportState(otherFlag));
        return socialMsgData;

    }

    /**
     * 0 maps to UNSUPPORT, 1 to SUPPORT_OPEN and 2 to SUPPORT_CLOSE. Every other byte also gives
     * UNSUPPORT, including negative values from raw bytes above 0x7F.
     */
    private SupportState toSupportState(byte other) {
        if(other==0)
            return SupportState.UNSUPPORT;
        else if(other==1)
            return SupportState.SUPPORT_OPEN;
        else if(other==2)
            return SupportState.SUPPORT_CLOSE;
        else
            return SupportState.UNSUPPORT;
    }


}
