/*
 * Holds the body of a recommendation-data request; the request id, app version code, conversation
 * id and HTML language are read from shared utilities each time an instance is built, while
 * callers fill the remaining empty fields.
 */
package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep
import com.huawei.maps.app.common.utils.AppInitConfigUtil
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.ConversationIDHolder
import com.huawei.maps.app.common.utils.RequestIdUtil
import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil

/**
 * Request object for recommendation data
 */
@Keep
data class RecommendDataRequest(
    var requestId: String? = AppInitConfigUtil.countryCode?.let {
        /**
         * A request id is generated only when a country code is known; otherwise the id falls back
         * to an empty string.
         */
        RequestIdUtil.generateRequestId(
            it, "queryApiKeys")
    } ?: ""
) {

    var name: String = ""

    var appVersionCode: String = SystemUtil.getVersionCode(CommonUtil.getContext()).toString()

    var conversationId: String? = ConversationIDHolder.getConversationId()

    var country: String? = ""

    var device: String = ""

    var subType: String = ""

    var language: String = HtmlLanguageUtil.getHtmlLanguage()

    var type: String = ""

    var version: String = ""

}
