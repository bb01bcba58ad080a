/*
 * A custom IM message content carrying four strings: title, store name and two description lines.
 * It travels as UTF-8 JSON through encode and the byte[] constructor. Across a Parcel it travels
 * through writeToParcel and the Parcel constructor, which must handle the fields in the same
 * order.
 */
package com.telsanix.health.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:RedPkgMsg", flag = 3)
public class RedPackageMessage extends MessageContent{
    private String storeName;
    private String title;
    private String desc1;
    private String desc2;

    public RedPackageMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            // A key absent from the JSON leaves its field null. A payload that is not a JSON
            // object is only logged, and all four fields stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }

            if (jsonObj.has("storeName")) {
                setStoreName(jsonObj.optString("storeName"));
            }

            if (jsonObj.has("desc1")) {
                setDesc1(jsonObj.optString("desc1"));
            }

            if (jsonObj.has("desc2")) {
                setDesc2(jsonObj.optString("desc2"));
            }



        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }
    }



    /**
     * createFromParcel and newArray simply forward to the two helper methods, which call the
     * Parcel constructor and allocate the array.
     */
    public static final Parcelable.Creator<RedPackageMessage> CREATOR = new Parcelable.Creator<RedPackageMessage>() {

        public RedPackageMessage readRedPackage(Parcel in) {
            return new RedPackageMessage(in);
        }

        public RedPackageMessage[] newRedPackageArray(int size) {
            return new RedPackageMessage[size];
        }

        @Override
        public RedPackageMessage createFromParcel(Parcel source) {
            return readRedPackage(source);
        }

        @Override
        public RedPackageMessage[] newArray(int size) {
            return newRedPackageArray(size);
        }
    };

    /**
     * Reads title, storeName, desc1 and desc2 in that order, matching writeToParcel; changing the
     * order on only one side would swap field values.
     */
    public RedPackageMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setStoreName(ParcelUtils.readFromParcel(in));
        setDesc1(ParcelUtils.readFromParcel(in));
        setDesc2(ParcelUtils.readFromParcel(in));

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getStoreName());
        ParcelUtils.writeToParcel(dest, getDesc1());
        ParcelUtils.writeToParcel(dest, getDesc2());

    }

    @Override
    public byte[] encode() {
        // Every field is put even when null; org.json removes the key for a null value, so a null
        // field is absent from the bytes and decodes back to null through the has checks in the
        // byte[] constructor.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("title", getTitle());
            jsonObj.put("storeName", getStoreName());
            jsonObj.put("desc1", getDesc1());
            jsonObj.put("desc2", getDesc2());

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // UTF-8 is supported on every Java platform, so the null return in the catch branch is
            // not reached in practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
