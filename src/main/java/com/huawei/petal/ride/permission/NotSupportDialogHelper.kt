/*
 * Shows a non-cancelable alert saying the user's region is not supported, and closes the activity
 * when the user confirms or the dialog is cancelled. showNotSupportDialog acts only on a
 * PetalMapsActivity. If that activity is already finishing or destroyed, it shows nothing and
 * instead reports startup as done through StartUpRequestTask. The message comes from
 * getNoOfferLocationText, and both the button path and the cancel path end in finishActivity.
 */
package com.huawei.petal.ride.permission

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.commonui.view.dialog.MapAlertDialog
import com.huawei.petal.ride.R
import com.huawei.petal.ride.ui.PetalMapsActivity

object NotSupportDialogHelper {
    private const val TAG = "NotSupportDialogHelper"

    /**
     * Keeps the last shown dialog in a static field; the lint suppression is needed because a
     * static field holding a context-bound object is flagged as a possible leak.
     */
    @SuppressLint("StaticFieldLeak")
    private var currentDialog: MapAlertDialog? = null

    /**
     * 国家地区不支持提示
     */
    fun showNotSupportDialog(activity: Activity?) {
        if (activity is PetalMapsActivity) {
            LogM.logWarning(
                TAG,
                "show not support dialog,activity is isDestroyed：${activity.isDestroyed}--isFinishing:${activity.isFinishing}--isForeground className ${activity.javaClass.name}"
            )
            // No dialog is shown for a dying activity, but startup is still marked done so
            // startUpLiveData still receives its true value.
            if (activity.isFinishing || activity.isDestroyed) {
                StartUpRequestTask.notifyStartUpDone()
                return
            }
            val builder = MapAlertDialog.Builder(activity)
            // The dialog cannot be dismissed by the user without pressing the OK button.
            builder.setCancelable(false)
            currentDialog =
                builder.setMessage(getNoOfferLocationText(activity))
                    .setPositiveButtonRes(
                        R.string.no_offer_location_ok,
                        DialogInterface.OnClickListener { dialog, _ ->
                            onDialogOkClick(activity, dialog)
                        }).setOnCancelListener(DialogInterface.OnCancelListener { dialog ->
                        onDialogCancel(
                            activity,
                            dialog
                        )
                    })
                    .showDialog()
        }
    }

    /**
     * Returns an empty string for a null activity; otherwise returns the localized message as it
     * is.
     */
    fun getNoOfferLocationText(activity: Activity?): String {
        if (activity == null) {
            return ""
        }
        val noOfferLocationString = activity.resources.getString(R.string.no_offer_location)
        // 老挝语下去掉文案中多余的零宽空格
        val noOfferLocationStringInLao = if ("lo" == SystemUtil.getLanguageCode() &&
            TextUtils.equals(
                noOfferLocationString,
                activity.getString(R.string.no_offer_location)
            )
        ) {
            noOfferLocationString.replace("ປັດຈຸ\u200bບັນ", "ປັດຈຸບັນ")
        } else {
            noOfferLocationString
        }
        return noOfferLocationStringInLao
    }

    private fun onDialogOkClick(activity: Activity, dialog: DialogInterface) {
        finishActivity(activity)
    }

    private fun onDialogCancel(activity: Activity, dialog: DialogInterface) {
        finishActivity(activity)
    }

    /**
     * A null activity is ignored.
     */
    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }
}
