/*
 * Holds the description text of a prediction and moves it across parcels. writeToParcel and the
 * Parcel constructor that CREATOR calls must keep the same single-string layout.
 */
package com.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Prediction text of an autocomplete result.
 */
public class AutoCompletePrediction implements Parcelable {
    public String description;

    public AutoCompletePrediction() {
    }

    /**
     * Reads the one string that writeToParcel wrote. A new field needs a read here and a write
     * there, both in the same position.
     */
    public AutoCompletePrediction(Parcel in) {
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(description);
    }

    /**
     * Android looks this field up by name to rebuild a prediction from a parcel.
     */
    public static final Parcelable.Creator<AutoCompletePrediction> CREATOR = new Parcelable.Creator<AutoCompletePrediction>() {
        @Override
        public AutoCompletePrediction createFromParcel(Parcel parcel) {
            return new AutoCompletePrediction(parcel);
        }

        @Override
        public AutoCompletePrediction[] newArray(int size) {
            return new AutoCompletePrediction[size];
        }
    };

}
