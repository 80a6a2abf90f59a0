package com.huawei.maps.businessbase.comments;

import com.huawei.maps.businessbase.network.ResponseData;

/**
 * Answer of the POI comment query. Its callers read only the common answer fields.
 */
public class PoiCommentResponse extends ResponseData {
}
