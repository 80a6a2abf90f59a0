/*
 * Groups the local records of one sync pass into a delete list, a modify list and a list of all
 * local records. isLocalNoChange checks only the delete and modify lists, and detailInfo reports
 * the three list sizes as text.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.ArrayList;
import java.util.List;

public class LocalChangeInfo<T extends HiCloudBaseRecord> {
    /**
     * Local records to be deleted
     */
    private List<T> localDelList = new ArrayList<>();

    /**
     * Local records to be modified
     */
    private List<T> localModifyList = new ArrayList<>();

    /**
     * all local records
     */
    private List<T> localAllList = new ArrayList<>();

    /**
     * Whether there are no local record changes
     */
    public boolean isLocalNoChange() {
        // localAllList is not checked, so a non-empty full list with empty delete and modify lists
        // still counts as no change.
        return ValidateUtil.isEmptyCollection(localDelList) && ValidateUtil.isEmptyCollection(localModifyList);
    }

    public String detailInfo() {
        // Each list's size() is called directly, so a null list passed to a setter makes this
        // throw NullPointerException.
        return "LocalChangeInfo{" + "localDelList.size()=" + localDelList.size() + ", localModifyList.size()="
               + localModifyList.size() + ", localAllList.size()=" + localAllList.size() + "}";
    }

    public List<T> getLocalAllList() {
        return localAllList;
    }

    public List<T> getLocalDelList() {
        return localDelList;
    }

    public List<T> getLocalModifyList() {
        return localModifyList;
    }

    /**
     * The setters store the given list itself without copying, so later changes by the caller show
     * through the getters.
     */
    public void setLocalAllList(List<T> localAllList) {
        this.localAllList = localAllList;
    }

    public void setLocalDelList(List<T> localDelList) {
        this.localDelList = localDelList;
    }

    public void setLocalModifyList(List<T> localModifyList) {
        this.localModifyList = localModifyList;
    }
}
