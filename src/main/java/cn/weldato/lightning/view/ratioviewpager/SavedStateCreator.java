/*
 * Rebuilds a MyRoundRectIndicatorView.SavedState from a Parcel through its SavedState(Parcel)
 * constructor, and makes typed arrays of the requested size, as Parcelable.Creator requires.
 */
package cn.weldato.lightning.view.ratioviewpager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads back the saved page of a {@link MyRoundRectIndicatorView}.
 */
class SavedStateCreator implements Parcelable.Creator<MyRoundRectIndicatorView.SavedState> {

    @Override
    public MyRoundRectIndicatorView.SavedState createFromParcel(Parcel in) {
        return new MyRoundRectIndicatorView.SavedState(in);
    }

    @Override
    public MyRoundRectIndicatorView.SavedState[] newArray(int size) {
        return new MyRoundRectIndicatorView.SavedState[size];
    }
}
