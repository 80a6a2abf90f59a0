/*
 * Gson bean pairing a record's local and cloud ids with its encrypted payload.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.bean

import com.google.gson.annotations.SerializedName

class AppCloudSyncInfo {
    @SerializedName("localId")
    var localId = ""

    @SerializedName("cloudId")
    var cloudId = ""

    /**
     * Key from encryptToResult; toRecordList skips items whose key is empty.
     */
    @SerializedName("dataSecret")
    var dataSecret: ByteArray = byteArrayOf()

    @SerializedName("data")
    var data = ""

}
