/*
 * Holds one autocomplete suggestion: its description plus two lists of Word entries. All three
 * fields are written to and read back from a Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.huawei.maps.businessbase.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AutoCompletePrediction implements Parcelable {
    private String description;

    /**
     * matched keywords
     */
    private List<Word> matchedKeywords;

    /**
     * matched words
     */
    private List<Word> matchedWords;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Word> getMatchedKeywords() {
        return matchedKeywords;
    }

    public void setMatchedKeywords(List<Word> matchedKeywords) {
        this.matchedKeywords = matchedKeywords;
    }

    public List<Word> getMatchedWords() {
        return matchedWords;
    }

    public void setMatchedWords(List<Word> matchedWords) {
        this.matchedWords = matchedWords;
    }

    /**
     * The order is description, keywords, words. Changing it without changing the Parcel
     * constructor scrambles fields on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeTypedList(matchedKeywords);
        dest.writeTypedList(matchedWords);
    }

    public AutoCompletePrediction(Parcel in) {
        description = in.readString();
        // A null list written by writeTypedList comes back as null rather than an empty list.
        // Elements are rebuilt through Word.CREATOR.
        matchedKeywords = in.createTypedArrayList(Word.CREATOR);
        matchedWords = in.createTypedArrayList(Word.CREATOR);
    }

    public AutoCompletePrediction() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<AutoCompletePrediction> CREATOR = new Creator<AutoCompletePrediction>() {
        @Override
        public AutoCompletePrediction createFromParcel(Parcel in) {
            return new AutoCompletePrediction(in);
        }

        @Override
        public AutoCompletePrediction[] newArray(int size) {
            return new AutoCompletePrediction[size];
        }
    };
}
