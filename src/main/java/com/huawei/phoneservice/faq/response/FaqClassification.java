/*
 * Holds the product categories that Gson maps from the rList JSON array. Each Classification
 * carries a code, name, subClass and icon from the server, plus a local selected flag, and can
 * travel through a Parcel.
 */
package com.huawei.phoneservice.faq.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * get the category information from FAQ server
 */
public class FaqClassification {
    /**
     * classification
     */
    @SerializedName("rList")
    private ArrayList<Classification> classifications;

    /**
     * Obtains all categories.
     *
     * @return classification
     */
    public ArrayList<Classification> getClassifications() {
        // Null when the JSON has no rList; the list itself is returned, so changes made by the
        // caller show up here.
        return classifications;
    }

    /**
     * Classification
     */
    public static class Classification implements Parcelable {
        /**
         * Android rebuilds parcelled categories through this CREATOR, which calls the Parcel
         * constructor.
         */
        public static final Creator<Classification> CREATOR = new Creator<Classification>() {
            @Override
            public Classification createFromParcel(Parcel parcel) {
                return new Classification(parcel);
            }

            @Override
            public Classification[] newArray(int size) {
                return new Classification[size];
            }
        };
        /**
         * Product category code
         */
        @SerializedName("productCategoryCode")
        private String categoryCode;
        /**
         * Product category name
         */
        @SerializedName("productCategoryName")
        private String categoryName;
        /**
         * subClass
         */
        @SerializedName("subClass")
        private String subClass;
        /**
         * Category Picture
         */
        @SerializedName("icon")
        private String icon;
        /**
         * checked
         */
        public boolean selected = false;

        /**
         * Reads the four strings in the order writeToParcel writes them; the selected flag is not
         * parcelled, so a rebuilt category always starts unselected.
         */
        public Classification(Parcel in) {
            categoryCode = in.readString();
            categoryName = in.readString();
            subClass = in.readString();
            icon = in.readString();
        }

        public String getSubClass() {
            return subClass;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * get select status of the category
         *
         * @return boolean
         */
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay in step with the Parcel constructor; swapping two lines swaps
            // fields on the reading side, for example the name would land in categoryCode.
            dest.writeString(categoryCode);
            dest.writeString(categoryName);
            dest.writeString(subClass);
            dest.writeString(icon);
        }
    }
}
