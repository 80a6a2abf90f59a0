/*
 * Reads and writes three show switches, keyed 0, 1 and 2, through a content provider's call method
 * at a fixed content URI. Keys travel in the Bundle as their decimal strings, so switch 1 sits
 * under "1" in both directions. The context passed to the constructor is used for every provider
 * call.
 */
package com.huawei.lives.a2p.vas;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

/**
 * oobe获取/存储VAS运营数据
 * 
 *
 */
public class VASDataSourceOOBE implements VASDataSource {
    private static final String TAG = "VASDataSourceOOBE";

    private static final String URI = "content://com.huawei.a2p.provider.A2PContainerProvider";

    public final Context context;

    public VASDataSourceOOBE(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public Map<Integer, Boolean> getAllShowSwitch(boolean numAnniversarySwitch) {
        Map<Integer, Boolean> result = new HashMap<>();
        if (context == null) {
            Logger.error(TAG, "getAllShowSwitch ctx is null!");
            return result;
        }
        Uri uri = Uri.parse(URI);
        try {
            Bundle bundle = context.getContentResolver().call(uri, "getAllShowSwitch", null, null);
            // A key missing from the returned bundle reads as false. Any exception in this block
            // is logged, and the map keeps only the entries put before it, possibly none.
            result.put(0, bundle.getBoolean(String.valueOf(0), false));
            result.put(1, bundle.getBoolean(String.valueOf(1), false));
            result.put(2, bundle.getBoolean(String.valueOf(2), false));
        } catch (Exception e) {
            Logger.error(TAG, "getAllShowSwitch exception");
        }
        return result;
    }

    @Override
    public void batchSetSwitch(Map<Integer, Boolean> show) {
        if (context == null) {
            Logger.error(TAG, "batchSetSwitch ctx is null!");
            return;
        }
        Bundle arg = new Bundle();
        // Only keys 0, 1 and 2 of show are forwarded, and only those present; any other key is
        // dropped. show must be non-null, since it is read before the try.
        if (show.containsKey(0)) {
            arg.putBoolean(String.valueOf(0), SafeUnBox.booleanOrDefault(show.get(0), false));
        }
        if (show.containsKey(1)) {
            arg.putBoolean(String.valueOf(1), SafeUnBox.booleanOrDefault(show.get(1), false));
        }
        if (show.containsKey(2)) {
            arg.putBoolean(String.valueOf(2), SafeUnBox.booleanOrDefault(show.get(2), false));
        }

        Uri uri = Uri.parse(URI);
        try {
            // Provider errors are logged and swallowed, so the caller gets no signal that the
            // write failed.
            context.getContentResolver().call(uri, "batchSetSwitch", null, arg);
        } catch (Exception e) {
            Logger.error(TAG, "batchSetSwitch exception");
        }
    }
}
