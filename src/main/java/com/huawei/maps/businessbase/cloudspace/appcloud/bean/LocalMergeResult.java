package com.huawei.maps.businessbase.cloudspace.appcloud.bean;

import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Merge plan that splits records into add, delete and modify work for the local store and for the
 * cloud. All six lists start empty, and detailInfo calls size() on each, so setters must not pass
 * null.
 */
public class LocalMergeResult<T extends HiCloudBaseRecord> {
    /**
     * Need upload cloud
     */
    private boolean needUploadCloud = true;

    /**
     * Need to delete the list of local data
     */
    private List<T> localDelData = new ArrayList<>();

    /**
     * Need to add the list of local data
     */
    private List<T> localAddData = new ArrayList<>();

    /**
     * Need to modify the list of local data
     */
    private List<T> localModifyData = new ArrayList<>();

    /**
     * Need to delete a list of cloud data
     */
    private List<T> cloudDelData = new ArrayList<>();

    /**
     * Need to add a list of cloud data
     */
    private List<T> cloudAddData = new ArrayList<>();


    /**
     * Need to modify the list of cloud data
     */
    private List<T> cloudModifyData = new ArrayList<>();

    /**
     * Defaults to true, so an upload happens unless a caller turns it off.
     */
    public boolean isNeedUploadCloud() {
        return needUploadCloud;
    }

    public void setNeedUploadCloud(boolean needUploadCloud) {
        this.needUploadCloud = needUploadCloud;
    }

    public String detailInfo() {
        return "needUploadCloud : " + needUploadCloud + " ,localDelData size : " + localDelData.size()
               + " , localAddData size :" + localAddData.size()
               + " , localModifyData size :" + localModifyData.size()
               + "cloudDelData size : " + cloudDelData.size()
               + " , cloudAddData size : " + cloudAddData.size()
               + " , cloudModifyData size : " + cloudModifyData.size();
    }

    /**
     * Getters return the live lists and setters keep the passed list without copying. A caller
     * that edits a returned list changes this plan.
     */
    public List<T> getLocalDelData() {
        return localDelData;
    }

    public List<T> getLocalAddData() {
        return localAddData;
    }

    public List<T> getLocalModifyData() {
        return localModifyData;
    }

    public List<T> getCloudDelData() {
        return cloudDelData;
    }

    public List<T> getCloudAddData() {
        return cloudAddData;
    }

    public List<T> getCloudModifyData() {
        return cloudModifyData;
    }

    public void setLocalDelData(List<T> localDelData) {
        this.localDelData = localDelData;
    }

    public void setLocalAddData(List<T> localAddData) {
        this.localAddData = localAddData;
    }

    public void setLocalModifyData(List<T> localModifyData) {
        this.localModifyData = localModifyData;
    }

    public void setCloudDelData(List<T> cloudDelData) {
        this.cloudDelData = cloudDelData;
    }

    public void setCloudAddData(List<T> cloudAddData) {
        this.cloudAddData = cloudAddData;
    }

    public void setCloudModifyData(List<T> cloudModifyData) {
        this.cloudModifyData = cloudModifyData;
    }
}
