package yedemo;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM state for quick login, which needs a ready SIM.
 */
public class SimUtils {
    /**
     * Whether the SIM is ready; subId -999 means the default SIM.
     */
    public static boolean isSimReady(Context context, int subId) {
        TelephonyManager manager = PhoneStateUtils.telephony(context, subId);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
