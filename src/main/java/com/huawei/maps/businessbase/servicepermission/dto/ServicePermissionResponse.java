package com.huawei.maps.businessbase.servicepermission.dto;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of getServicePermission: the permission, service country and operation type fields that
 * ResponseData carries.
 */
public class ServicePermissionResponse extends ResponseData {
}
