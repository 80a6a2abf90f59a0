package com.huawei.maps.businessbase.utils

import com.huawei.maps.businessbase.traceless.TracelessModeHelper
import com.huawei.maps.businessbase.utils.account.AccountFactory

/**
 * Offers helper methods for poi comment like.
 */
object PoiCommentLikeHelper {

    /**
     * Whether the user can like the poi comment or not.
     *
     * @return true if can like otherwise false
     */
    fun canLikePoiComment(): Boolean {
        val isCommentLikeEnabled = AGCSwitchUtil.isCommentLikeEnabled()
        val isTraceless = TracelessModeHelper.getInstance().isEnabled
        val isLoggedIn = AccountFactory.getAccountApi().isLoggedIn()
        val isRestricted = AccountFactory.getAccountApi().isChildAccount()
        // All four must hold: the switch is on, traceless mode is off, the user is logged in, and
        // the account is not restricted. Each value is read on every call before being combined.
        return isCommentLikeEnabled &&
                !isTraceless &&
                isLoggedIn &&
                !isRestricted
    }
}
