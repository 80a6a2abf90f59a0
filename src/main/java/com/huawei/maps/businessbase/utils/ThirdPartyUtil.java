/*
 * Decides whether the third-party entry is shown, using the service country code and a remote list
 * of countries where it is closed. It can also ask the user to confirm before entering, using a
 * dialog on the current top activity.
 */
package com.huawei.maps.businessbase.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.BaseMapAppLifecycle;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;

import java.util.Locale;

public class ThirdPartyUtil {

    /**
     * The entry is not shown in countries or regions
     * listed in the remote "ViewMoreCloseSwitch" config.
     */
    public static boolean shouldShowThirdPartyEntry() {
        // Without a country code the entry is shown.
        String countryCode = ServicePermission.getOtCountryCode();
        if (ValidateUtil.isBlank(countryCode)) {
            LogM.logWarning("ThirdPartyUtil", "ServicePermission has no country code。");
            return true;
        }

        String remoteCountries = MapRemoteConfig.getInstance().getNewValueAsString("ViewMoreCloseSwitch");
        // This is a case-insensitive substring test. Country "FR" against the list "de,fr" is
        // found, so the result is false and the entry is hidden. A blank list shows the entry
        // everywhere.
        return ValidateUtil.isBlank(remoteCountries)
                || !remoteCountries.toLowerCase(Locale.ENGLISH).contains(countryCode.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Shows the dialog only when a lifecycle and a top activity exist; otherwise nothing appears
     * and listener is never called. The confirm button calls listener, and the cancel button just
     * dismisses.
     */
    public static void confirmThirdPartyEntrance(DialogInterface.OnClickListener listener) {
        BaseMapAppLifecycle lifecycle = AppInitConfigUtil.getLifecycle();
        Activity activity = lifecycle == null ? null : lifecycle.getTopActivity();
        if (activity != null) {
            new MapAlertDialog.Builder(activity)
                    .setMessageRes(R.string.third_party_confirmation_message)
                    .setNegativeButtonDismiss(R.string.dialog_cancel)
                    .setPositiveButtonRes(R.string.dialog_confirm, listener)
                    .showDialog();
        }
    }
}
