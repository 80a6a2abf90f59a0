/*
 * Holds display texts and a list of Period values for parcelling. Texts are copied on both set and
 * get, while the periods list is shared by reference.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening hours, with display texts and opening periods.
 */
public class OpeningHours implements Parcelable {
    public static final Parcelable.Creator<OpeningHours> CREATOR = new Parcelable.Creator<OpeningHours>() {
        @Override
        public OpeningHours createFromParcel(Parcel source) {
            return new OpeningHours(source);
        }

        @Override
        public OpeningHours[] newArray(int size) {
            return new OpeningHours[size];
        }
    };
    private List<Period> periods;
    private String[] texts;

    public String[] getTexts() {
        // Never returns null: unset texts give a new empty array, and set texts give a clone, so a
        // caller's edits never reach the field.
        if (texts == null) {
            return new String[0];
        }
        return texts.clone();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(texts);
        parcel.writeList(periods);
    }

    public OpeningHours(Parcel in) {
        this.texts = in.createStringArray();
        // readList appends into an existing list, so the list is created first; a null periods
        // written out comes back as an empty list.
        this.periods = new ArrayList<>();
        in.readList(periods, Period.class.getClassLoader());
    }

    public OpeningHours() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Period> getPeriods() {
        return periods;
    }

    public void setPeriods(List<Period> periods) {
        this.periods = periods;
    }

    public void setTexts(String[] texts) {
        // A null argument is ignored, so setTexts(null) keeps any texts set before.
        if (texts != null) {
            this.texts = texts.clone();
        }
    }
}
