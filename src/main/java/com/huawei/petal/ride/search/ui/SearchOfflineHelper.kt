/*
 * Shows one confirm/cancel dialog that offers to switch offline search to online, and reports each
 * outcome through SearchBIReportUtil. Confirm runs the injected confirmHandler, and cancel tells
 * the UI controller to stay offline. Both buttons store false under offline_strong_tip_status. The
 * strongTipHandled flag lets the shared dismiss listener tell a button press from a back press or
 * other cancel, and it reports only the latter as a decline.
 */
package com.huawei.petal.ride.search.ui

import android.app.Activity
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.businessbase.manager.AbstractMapUIController
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper
import com.huawei.maps.businessbase.report.util.SearchBIReportUtil
import com.huawei.maps.commonui.view.dialog.MapAlertDialog
import com.huawei.maps.utils.MapSharedPreUtil
import com.huawei.petal.ride.R

class SearchOfflineHelper(private val confirmHandler: () -> Unit) {
    private var alertDialog: MapAlertDialog? = null
    private var strongTipHandled = false
    private var confirmInProgress = false

    private fun invokeConfirmHandler() {
        // Set while the handler runs, so a call to showOfflineSwitchDialog made from inside it
        // returns early instead of opening a second dialog.
        confirmInProgress = true
        confirmHandler()
        confirmInProgress = false
    }

    fun dismissDialog() {
        val dialog = alertDialog ?: return
        strongTipHandled = true
        dialog.dismiss()
        strongTipHandled = false
        alertDialog = null
    }

    fun showOfflineSwitchDialog(activity: Activity?) {
        if (activity == null || confirmInProgress) return
        dismissDialog()

        val message = CommonUtil.getString2(R.string.search_offline_switch_to_online)

        // Declared before assignment so the dismiss listener can compare against this exact dialog
        // instance.
        var dialog: MapAlertDialog? = null
        dialog = MapAlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButtonRes(R.string.dialog_confirm) { _, _ ->
                SearchBIReportUtil.reportNoResultSwitchOnline(true)
                invokeConfirmHandler()
                strongTipHandled = true
                MapSharedPreUtil.putBoolean(
                    "offline_strong_tip_status", false,
                    CommonUtil.getContext()
                )
            }
            .setNegativeButtonRes(R.string.dialog_cancel) { _, _ ->
                SearchBIReportUtil.reportNoResultSwitchOnline(false)
                strongTipHandled = true
                AbstractMapUIController.getInstance().setStayOffline(true)
                MapSharedPreUtil.putBoolean(
                    "offline_strong_tip_status", false,
                    CommonUtil.getContext()
                )
            }
            .setOnDismissListener { _ ->
                if (alertDialog !== dialog) return@setOnDismissListener
                // A button press has already reported its choice, so only unhandled dismissals
                // count as a decline here, and the flag is reset for the next dialog.
                if (strongTipHandled) strongTipHandled = false
                else SearchBIReportUtil.reportNoResultSwitchOnline(false)
                alertDialog = null
            }
            .showDialog()
        alertDialog = dialog
    }

    companion object {
        fun isOfflineEnabled(): Boolean = OfflineSwitchHelper.isOfflineAllowed()
    }
}
