/*
 * Parcelable holder for three free-form string properties. The no-arg constructor leaves all three
 * null for setters to fill. The Parcel constructor and writeToParcel handle them in order 1, 2, 3,
 * and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.huawei.maps.businessbase.comments.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationData implements Parcelable {
    private String additionalProp1;

    private String additionalProp2;

    private String additionalProp3;

    public EvaluationData() {
    }

    /**
     * Read order must match writeToParcel: additionalProp1, then 2, then 3. Null strings
     * round-trip as null.
     */
    public EvaluationData(Parcel in) {
        additionalProp1 = in.readString();
        additionalProp2 = in.readString();
        additionalProp3 = in.readString();
    }

    public static final Parcelable.Creator<EvaluationData> CREATOR = new Parcelable.Creator<EvaluationData>() {
        @Override
        public EvaluationData createFromParcel(Parcel in) {
            return new EvaluationData(in);
        }

        @Override
        public EvaluationData[] newArray(int size) {
            return new EvaluationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above.
        dest.writeString(additionalProp1);
        dest.writeString(additionalProp2);
        dest.writeString(additionalProp3);
    }

    public String getAdditionalProp1() {
        return additionalProp1;
    }

    public String getAdditionalProp2() {
        return additionalProp2;
    }

    public String getAdditionalProp3() {
        return additionalProp3;
    }

    public void setAdditionalProp1(String additionalProp1) {
        this.additionalProp1 = additionalProp1;
    }

    public void setAdditionalProp2(String additionalProp2) {
        this.additionalProp2 = additionalProp2;
    }

    public void setAdditionalProp3(String additionalProp3) {
        this.additionalProp3 = additionalProp3;
    }
}
