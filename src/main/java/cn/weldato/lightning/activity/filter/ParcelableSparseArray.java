/*
 * A SparseArray of String values that is also Parcelable. writeToParcel writes the whole array,
 * and the Parcel constructor reads it back into a temporary array, then copies each key and value
 * into itself. toObjectArray returns only the values, in ascending key order.
 */
package cn.weldato.lightning.activity.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * A SparseArray of strings that writes its entries to a parcel and reads them back.
 */
public class ParcelableSparseArray extends SparseArray<String> implements
	Parcelable {

    public ParcelableSparseArray() {

    }

    ParcelableSparseArray(Parcel in) {

	// The read array is kept in values only so its entries can be copied into this map.
	values = in
		.readSparseArray(ParcelableSparseArray.class.getClassLoader());
	for (int i = 0; i < values.size(); i++) {
	    put(values.keyAt(i), (String) values.valueAt(i));
	}
    }

    public Object[] toObjectArray() {

	Object[] result = new Object[this.size()];

	for (int i = 0; i < this.size(); i++) {

	    result[i] = this.valueAt(i);

	}

	return result;
    }

    private SparseArray<Object> values;

    @Override
    public int describeContents() {

	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

	dest.writeSparseArray((SparseArray) this);

    }

    public static final android.os.Parcelable.Creator<ParcelableSparseArray> CREATOR = new SparseArrayCreator();
}
