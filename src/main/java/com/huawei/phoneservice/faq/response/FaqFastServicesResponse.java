/*
 * Carries the fast-service module list that Gson maps from moduleList, and can be both
 * Java-serialized and parcelled. The parcel holds the list as a typed list whose elements each
 * write their code, name, URL, open type and extra. ModuleListBean equality and hash use
 * moduleCode alone, so two beans with the same code count as duplicates in sets and maps.
 */
package com.huawei.phoneservice.faq.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * fast services module list
 */
public class FaqFastServicesResponse implements Serializable, Parcelable {
    /**
     * Fixed so serialized forms stay readable across compatible class changes.
     */
    private static final long serialVersionUID = 3336773395104625934L;
    @SerializedName("moduleList")
    private List<ModuleListBean> moduleList;

    public FaqFastServicesResponse(Parcel in) {
        // Rebuilds each element through ModuleListBean.CREATOR; a list written as null comes back
        // as null.
        moduleList = in.createTypedArrayList(ModuleListBean.CREATOR);
    }

    public static final Creator<FaqFastServicesResponse> CREATOR = new Creator<FaqFastServicesResponse>() {
        @Override
        public FaqFastServicesResponse createFromParcel(Parcel parcel) {
            return new FaqFastServicesResponse(parcel);
        }

        @Override
        public FaqFastServicesResponse[] newArray(int size) {
            return new FaqFastServicesResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class ModuleListBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 5243896567447681158L;
        public static final Creator<ModuleListBean> CREATOR = new Creator<ModuleListBean>() {
            @Override
            public ModuleListBean createFromParcel(Parcel parcel) {
                return new ModuleListBean(parcel);
            }

            @Override
            public ModuleListBean[] newArray(int size) {
                return new ModuleListBean[size];
            }
        };
        /**
         * module  code
         */
        @SerializedName("moduleCode")
        private int moduleCode;
        /**
         * module  name
         */
        @SerializedName("moduleName")
        private String moduleName;
        /**
         * module  url
         */
        @SerializedName("moduleUrl")
        private String moduleUrl;
        /**
         * OpenType
         */
        @SerializedName("openType")
        private String openType;
        /**
         * extra info
         */
        public Object extra;

        /**
         * Lets Gson and callers create an empty bean, whose moduleCode then defaults to 0.
         */
        public ModuleListBean() {
        }

        public ModuleListBean(Parcel in) {
            moduleCode = in.readInt();
            moduleName = in.readString();
            moduleUrl = in.readString();
            openType = in.readString();
            // extra is read back with this class's loader and must have been written as a
            // Parcelable or null.
            extra = in.readParcelable(ModuleListBean.class.getClassLoader());
        }

        public int getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(int moduleCode) {
            this.moduleCode = moduleCode;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public String getModuleUrl() {
            return moduleUrl;
        }

        public String getOpenType() {
            return openType;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(moduleCode);
            dest.writeString(moduleName);
            dest.writeString(moduleUrl);
            dest.writeString(openType);
            // extra must hold null or a Parcelable object; any other type makes this cast throw
            // ClassCastException.
            dest.writeParcelable((Parcelable) extra, flags);
        }

        @Override
        public int hashCode() {
            // Matches equals, which compares moduleCode alone.
            return moduleCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (null == obj) {
                return false;
            }
            // Requires the exact class, so a subclass instance never matches; for example, beans
            // with moduleCode 3 but different names and URLs are equal.
            if (ModuleListBean.class == obj.getClass()) {
                ModuleListBean moduleListBean = (ModuleListBean) obj;
                return this.moduleCode == moduleListBean.getModuleCode();
            }
            return false;
        }


    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a count and then each element, or -1 for a null list, which the Parcel
        // constructor reads back.
        dest.writeTypedList(moduleList);
    }
}
