package com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of Dropbox users/get_current_account, handed to the user-info listener as it came.
 */
public class DropboxUserInfoResponse extends ResponseData {
}
