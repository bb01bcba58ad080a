/*
 * Holds a course category that can cross Android components as a Parcel: writeToParcel writes name
 * then categoryId, and the Parcel constructor reads them back in that order.
 */
package com.telsanix.net.bean.module_health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course category of the course library.
 */
public class CateBean implements Parcelable {

    private String name;
    private int categoryId;

    /**
     * Reads must keep the order of writeToParcel, or both fields get misread.
     */
    protected CateBean(Parcel in) {
        name = in.readString();
        categoryId = in.readInt();
    }

    public static final Creator<CateBean> CREATOR = new Creator<CateBean>() {
        @Override
        public CateBean createFromParcel(Parcel in) {
            return new CateBean(in);
        }

        @Override
        public CateBean[] newArray(int size) {
            return new CateBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(categoryId);
    }
}
