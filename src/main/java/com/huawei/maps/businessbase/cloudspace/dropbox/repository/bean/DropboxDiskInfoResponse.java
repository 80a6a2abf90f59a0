package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of Dropbox users/get_space_usage, handed to the space-info listener as it came.
 */
public class DropboxDiskInfoResponse extends ResponseData {
}
