/*
 * Holds the result of one pull of synced records and extends the shared ResponseData. One response
 * gives the items in data, a list of strings under deleteData, a cursor string, an isHasMore flag
 * and a sum count. Each DataItem carries one encrypted record with its key, data type, cloud id
 * and the folder ids it refers to. Gson fills the private fields by reflection, so the names in
 * the annotations, not the setters, decide which JSON keys are read.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.maps.businessbase.network.ResponseData;

import java.util.List;

/**
 * 数据拉取响应结果
 *
 **/
public class QueryCollectResponse extends ResponseData {
    @SerializedName("sum")
    private int sum;
    @SerializedName("cursor")
    private String cursor;
    @SerializedName("isHasMore")
    private boolean isHasMore;
    @SerializedName("data")
    private List<DataItem> data;
    @SerializedName("deleteData")
    private List<String> deleteData;

    public String getCursor() {
        return cursor;
    }

    public List<DataItem> getData() {
        return data;
    }

    public List<String> getDeleteData() {
        return deleteData;
    }

    /**
     * The getter drops the is prefix, so callers use getHasMore, while Gson still reads the JSON
     * key isHasMore.
     */
    public boolean getHasMore() {
        return isHasMore;
    }

    public int getSum() {
        return sum;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public void setDeleteData(List<String> deleteData) {
        this.deleteData = deleteData;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    /**
     * DataItem
     *
     **/
    public static final class DataItem {
        @SerializedName("cloudId")
        private String cloudId;
        @SerializedName("cloudIdOfFolder")
        private String cloudIdOfFolder;
        @SerializedName("folderId")
        private String folderId;
        @SerializedName("data")
        private String data;
        @SerializedName("dataType")
        private String dataType;
        @SerializedName("dataSecret")
        private byte[] secret;

        /**
         * 返回私钥
         *
         * @return 私钥
         */
        public byte[] getSecret() {
            if (secret != null) {
                return secret.clone();
            }

            // DataItem has no setSecret, so only Gson sets the key; a missing key reads back as an
            // empty array, which is then kept in the field.
            secret = new byte[0];
            return secret.clone();
        }

        public String getCloudId() {
            return cloudId;
        }

        public String getCloudIdOfFolder() {
            return cloudIdOfFolder;
        }

        public String getData() {
            return data;
        }

        public String getDataType() {
            return dataType;
        }

        public String getFolderId() {
            return folderId;
        }

        public void setCloudIdOfFolder(String cloudIdOfFolder) {
            this.cloudIdOfFolder = cloudIdOfFolder;
        }
    }
}
