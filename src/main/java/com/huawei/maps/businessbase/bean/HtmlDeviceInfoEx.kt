/*
 * Extends HtmlDeviceInfo with an isImperial flag, defaulting to DataConvert.isMilesUnit() at
 * construction.
 */
package com.huawei.maps.businessbase.bean

import com.huawei.maps.businessbase.utils.DataConvert

data class HtmlDeviceInfoEx(
        val isImperial: Boolean? = DataConvert.isMilesUnit()
) : HtmlDeviceInfo()
