/*
 * Parcelable creator that Android calls to rebuild a ParcelableSparseArray from a parcel through
 * its parcel constructor, or to make a typed array of them.
 */
package cn.weldato.lightning.activity.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes a {@link ParcelableSparseArray} again from what it wrote to a parcel.
 */
class SparseArrayCreator implements Parcelable.Creator<ParcelableSparseArray> {

    @Override
    public ParcelableSparseArray createFromParcel(Parcel in) {
        return new ParcelableSparseArray(in);
    }

    @Override
    public ParcelableSparseArray[] newArray(int size) {
        return new ParcelableSparseArray[size];
    }
}
