/*
 * Carries a name and an ArrayList of CateBean, and implements Parcelable so Android can pass it
 * between components. writeToParcel writes the two fields, and CREATOR rebuilds an instance
 * through the protected constructor, which reads them back in the same order.
 */
package com.telsanix.net.bean.module_health;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CourseCategoryBean implements Parcelable {

    private String name;
    private ArrayList<CateBean> child;

    /**
     * Reads must follow the order of writeToParcel.
     */
    protected CourseCategoryBean(Parcel in) {
        name = in.readString();
        // The CateBean class loader is passed so the list's elements can be rebuilt when the
        // parcel is read.
        child = in.readArrayList(CateBean.class.getClassLoader());
    }

    /**
     * Parcelable needs a static field with this name to unparcel instances; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<CourseCategoryBean> CREATOR = new Creator<CourseCategoryBean>() {
        @Override
        public CourseCategoryBean createFromParcel(Parcel in) {
            return new CourseCategoryBean(in);
        }

        @Override
        public CourseCategoryBean[] newArray(int size) {
            return new CourseCategoryBean[size];
        }
    };

    public ArrayList<CateBean> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }

    public void setChild(ArrayList<CateBean> child) {
        this.child = child;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * name and child are written; a field added here must be read back at the same position in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeList(child);
    }
}
