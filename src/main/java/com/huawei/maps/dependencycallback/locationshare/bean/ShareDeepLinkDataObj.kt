/*
 * Plain holder pairing a link URL with a location string, both defaulting to empty.
 */
package com.huawei.maps.dependencycallback.locationshare.bean

/**
 * 分享深链数据实体类
 */
class ShareDeepLinkDataObj {
    var linkUrl: String = ""
    var location: String = ""
}
