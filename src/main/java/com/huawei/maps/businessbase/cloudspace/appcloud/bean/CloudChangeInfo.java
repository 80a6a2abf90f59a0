package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of the cloud gathering phase. The lists start empty, and detailInfo calls size() on them
 * directly, so setters must not pass null.
 */
public class CloudChangeInfo<T extends HiCloudBaseRecord> {
    /**
     * cloud gather phase result, whether success, the following data is valid
     */
    private boolean isSuccess;

    /**
     * Content requiring deletion from local
     */
    private List<T> cloudDelList = new ArrayList<>();

    /**
     * Content that needs to be modified locally
     */
    private List<T> cloudModifyList = new ArrayList<>();

    /**
     * sum, cloud collect data summary
     */
    private int sum;

    /**
    * Whether the cloud has neither deletions nor modifications
    */
    public boolean isCloudNoChange() {
        // Counts only deletions and modifications. The value of sum plays no part in this check.
        return ValidateUtil.isEmptyCollection(cloudDelList) && ValidateUtil.isEmptyCollection(cloudModifyList);
    }

    /**
     * Logs list sizes only, never the records themselves.
     */
    public String detailInfo() {
        return "CloudChangeInfo{" + "isSuccess=" + isSuccess + ", cloudDelList.size=" + cloudDelList.size() + ", cloudModifyList.size="
               + cloudModifyList.size() + ", sum=" + sum + "}";
    }

    /**
     * Returns the live list, not a copy. Changes made by callers are seen by this object.
     */
    public List<T> getCloudDelList() {
        return cloudDelList;
    }

    public List<T> getCloudModifyList() {
        return cloudModifyList;
    }

    public int getSum() {
        return sum;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setCloudDelList(List<T> cloudDelList) {
        this.cloudDelList = cloudDelList;
    }

    public void setCloudModifyList(List<T> cloudModifyList) {
        this.cloudModifyList = cloudModifyList;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
