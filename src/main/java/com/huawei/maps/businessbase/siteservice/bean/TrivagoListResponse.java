package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the hotel offer list request. Its callers read only the common answer fields.
 */
public class TrivagoListResponse extends ResponseData {
}
