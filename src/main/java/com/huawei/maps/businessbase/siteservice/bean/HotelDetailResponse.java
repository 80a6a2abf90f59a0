package com.huawei.maps.businessbase.siteservice.bean;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the hotel price request for one hotel. Its callers read only the common answer fields.
 */
public class HotelDetailResponse extends ResponseData {
}
