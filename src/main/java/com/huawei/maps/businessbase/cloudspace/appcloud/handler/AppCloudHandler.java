package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import androidx.annotation.NonNull;

import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.model.hicloud.HiCloudBaseRecord;

import java.util.List;

/**
 * 云空间处理接口
 */
public interface AppCloudHandler<T extends HiCloudBaseRecord> {

    /**
     * 获取本地记录
     *
     * @return List<T>
     */
    List<T> getLocalRecords();

    /**
     * 获取云端变更数据
     *
     * @return CloudChangeInfo<T>
     */
    @NonNull
    CloudChangeInfo<T> queryCloudChange();
}
