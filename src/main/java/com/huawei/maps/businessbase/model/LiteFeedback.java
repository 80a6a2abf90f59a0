/*
 * A category and answer pair, both strings, that can be passed through an Android Parcel.
 * writeToParcel writes category then answer, and the Parcel constructor reads them back in that
 * order, so the two must change together or the fields swap.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * A class that represent an answer to a lite mode feedback survey question.
 */
@Keep
public class LiteFeedback implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; each call rebuilds a LiteFeedback through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LiteFeedback> CREATOR = new Parcelable.Creator<LiteFeedback>() {
        @Override
        public LiteFeedback createFromParcel(Parcel source) {
            return new LiteFeedback(source);
        }

        @Override
        public LiteFeedback[] newArray(int size) {
            return new LiteFeedback[size];
        }
    };

    // category of question
    private String category;

    // Answer for question
    private String answer;

    public LiteFeedback(String category, String answer) {
        this.category = category;
        this.answer = answer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(category);
        parcel.writeString(answer);
    }

    public LiteFeedback(Parcel in) {
        this.category = in.readString();
        this.answer = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
