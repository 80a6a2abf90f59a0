/*
 * Picks one device identifier by trying sources in order. A UDID comes first; the telephony device
 * ID is tried only when the UDID lookup returned null. Next comes a hex SHA256 digest of the build
 * serial, and last a hex digest of a random UUID kept in private SharedPreferences. Each result is
 * wrapped in a UniqueId carrying a numeric type and a priority derived from it. The UUID fallback
 * is stored once and reused, so it stays stable while the app's preferences exist.
 */
package com.huawei.appgallery.base.os;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.appgallery.base.utils.HEX;
import com.huawei.appgallery.base.utils.SHA256;

import java.util.UUID;

public class HwDeviceIdEx {
    private final Context context;

    public static class UniqueId {
        public final int priority;
        public final int type;
        public final String value;

        UniqueId(int type, String value) {
            this.type = type;
            // Priority follows from the type alone: type 2 gives 0, and every other type gives 9.
            this.priority = getPriority(type);
            this.value = value;
        }

        @Override
        public String toString() {
            // For example, a type 3 value prints as "serial_hash/9: " followed by the value.
            return typeName(this.type) + "/" + this.priority + ": " + this.value;
        }

        private int getPriority(int type) {
            if (type != 2) {
                return 9;
            }
            return 0;
        }

        /**
         * Types 1 to 4 name their source; any other number gives "unknown".
         */
        private static String typeName(int type) {
            if (type == 1) {
                return "udid";
            }
            if (type == 2) {
                return "imei|meid";
            }
            if (type == 3) {
                return "serial_hash";
            }
            if (type != 4) {
                return "unknown";
            }
            return "uuid_hash";
        }
    }

    public HwDeviceIdEx(@NonNull Context context) {
        // @NonNull is not enforced at run time, so the explicit check throws NullPointerException
        // for a null context.
        if (context != null) {
            this.context = context;
            return;
        }
        throw new NullPointerException("context must not be null.");
    }

    @NonNull
    public UniqueId getUniqueId() {
        UniqueId uniqueId;
        String udid = HwBuildEx.getUdid();
        // A null UDID sends the lookup to the telephony ID, while an empty UDID skips it and goes
        // straight to the serial.
        if (udid == null) {
            uniqueId = getImeiId();
        } else if (udid.isEmpty()) {
            uniqueId = null;
        } else {
            uniqueId = new UniqueId(1, udid);
        }
        if (uniqueId == null) {
            uniqueId = getSerialHashId();
            // getUuidHashId always builds a UniqueId, so getUniqueId never returns null.
            if (uniqueId == null) {
                return getUuidHashId();
            }
        }
        return uniqueId;
    }

    @Nullable
    public UniqueId getImeiId() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String deviceId = "";
        try {
            // Without phone-state permission getDeviceId throws SecurityException; the empty
            // default then makes this method return null.
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException unused) {
        }
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return new UniqueId(2, deviceId);
    }

    @Nullable
    private UniqueId getSerialHashId() {
        String serial = HwBuildEx.getSerial();
        if (serial.isEmpty()) {
            return null;
        }
        // Stores HEX.encode of SHA256.digest of the serial rather than the raw serial.
        return new UniqueId(3, HEX.encode(SHA256.digest(serial)));
    }

    @NonNull
    private UniqueId getUuidHashId() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.huawei.appgallery.os.HwDeviceIdEx", Context.MODE_PRIVATE);
        // An empty stored value counts as missing; a fresh hash is then saved with apply, which
        // writes asynchronously.
        String string = sharedPreferences.getString("uuid.hash", "");
        if (TextUtils.isEmpty(string)) {
            string = HEX.encode(SHA256.digest(UUID.randomUUID().toString()));
            sharedPreferences.edit().putString("uuid.hash", string).apply();
        }
        return new UniqueId(4, string);
    }
}
