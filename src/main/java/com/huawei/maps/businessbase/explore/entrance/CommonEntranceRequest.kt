/*
 * Request data for entrance configurations. It takes the conversation ID, country and language
 * from the current app state when an instance is created.
 */
package com.huawei.maps.businessbase.explore.entrance

import androidx.annotation.Keep

import com.huawei.maps.app.common.utils.ConversationIDHolder
import com.huawei.maps.businessbase.servicepermission.ServicePermission
import com.huawei.maps.businessbase.utils.HtmlLanguageUtil
import com.huawei.maps.businessbase.utils.account.AccountFactory

@Keep
data class CommonEntranceRequest(var requestId: String?) {
    var appVersionCode: String = ""
    var conversationId: String? = ConversationIDHolder.getConversationId()
    /**
     * Looked up once at construction from the current account, so a later account change does not
     * update it.
     */
    var country: String? = ServicePermission.getCountryCode(AccountFactory.getAccountApi().getAccount())
    var device: String = ""
    var language: String = HtmlLanguageUtil.getHtmlLanguage()
    /**
     * Defaults to CommonCountry, while name, subType and version start empty.
     */
    var type: String = "CommonCountry"
    var name: String = ""
    var subType: String = ""
    var version: String = ""

    /**
     * The no-argument constructor uses an empty requestId.
     */
    constructor() : this("")
}
