/*
 * Decides whether a device feature is enabled, preferring flags from server info cached per device
 * and falling back to a list of device codes. checkSupport reads the device number from
 * SdkInfoReader and looks up the serialized server info for it. If ObjectSerializer can restore
 * that info, the answer is whether the chosen flag equals "1". Otherwise the device number is
 * parsed as an integer and looked up in the code list to pick between emptyDefault and its
 * opposite.
 */
package com.evmero.protocol.data;

import android.content.Context;

import com.evmero.protocol.model.data.UserDateInfo;
import com.evmero.protocol.storage.SdkInfoReader;

/**
 * 根据服务器下发的信息或设备号判断功能是否支持
 */
public final  class FunctionSupportChecker {

    private SdkInfoReader store;
    private Context context;

    public FunctionSupportChecker(SdkInfoReader store, Context context) {
        this.store = store;
        this.context = context;
    }

    /**
     * Non-numeric or null input gives 0, so a device number that is not a number can only match a
     * code of 0.
     */
    private final int parseIntOrZero(String id) {
        int code = 0;
        try {
            code = Integer.valueOf(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return code;
    }

    final int indexBasic = 0;
    final int indexOxygen = 1;
    final int indexHrv = 2;
    final int indexFemale = 3;


    /**
     * Example with isSupported: EMPTY_CODES never matches, so without readable server info the
     * result is !false, which is true. With readable info it is true only when basicType is "1".
     */
    private boolean checkSupport(int[] supportedCodes, boolean emptyDefault, int flagIndex) {
        String mac =  store.getDeviceNumber();

        String userDateInfoString = store.getUpdateDateInfo(mac);
        if (userDateInfoString == null || userDateInfoString.equals("") ) {
            if(containsCode( mac,  supportedCodes) ){
                return emptyDefault;
            }
        } else {

            UserDateInfo info = ObjectSerializer.deserialize(userDateInfoString);
            if(info!=null){
                LogUtil.info("服务器信息不为空，且有效:"+userDateInfoString);
                boolean b= getFlagValue(flagIndex,info).equals("1");
                return  b;
            }
            if(containsCode( mac,  supportedCodes) ){
                return emptyDefault;
            }
        }
        return !emptyDefault;
    }

    /**
     * An index outside 0 to 3 yields an empty string, which checkSupport reads as not supported.
     */
    private String getFlagValue(int flagIndex, UserDateInfo info) {
        String flagValue="";
        switch (flagIndex){
            case indexBasic:
                flagValue = info.getBasicType();
                break;
            case indexOxygen:
                flagValue = info.getOxygenType();
                break;
            case indexHrv:
                flagValue = info.getHrvType();
                break;
            case indexFemale:
                flagValue = info.getFemaleType();
                break;

        }
        return flagValue;
    }

    private final boolean containsCode(String id,int[] codes){
        if(codes==null){
            return false;
        }
        boolean  is=false;
        for(int i=0;i<codes.length;i++){
            if(parseIntOrZero( id)==codes[i]){
                is=true;
                break;
            }
        }
        return  is;
    }

    public boolean isSupported() {
        return checkSupport(ProtocolConstants.EMPTY_CODES, false, indexBasic);
    }

}
