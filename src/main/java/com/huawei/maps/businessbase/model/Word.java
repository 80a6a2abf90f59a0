/*
 * Holds one matched piece of a prediction's text and where it starts. A parcel carries it as a
 * string followed by an int, and the parcel constructor reads them back in that same order.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A part of an autocomplete prediction's text that matched the query: the text and where it starts.
 */
public class Word implements Parcelable {
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    private String value;

    /**
     * Start of the match within the prediction text; no range check is made, so any offset passes
     * through unchanged.
     */
    private int offset;

    public Word() {
    }

    protected Word(Parcel in) {
        value = in.readString();
        offset = in.readInt();
    }

    public String getValue() {
        return value;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeInt(offset);
    }
}
