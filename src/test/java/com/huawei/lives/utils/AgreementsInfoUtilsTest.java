/*
 * Saves the default agreements with two versions and reads back what was written to shared
 * preferences. The stored value is a JSON array of entries, each holding a protocolInfo array
 * whose items carry agrType and version. The test flattens these into "type-version " pairs to
 * check that the first version goes to type 1 and the second to type 2.
 */
package com.huawei.lives.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The default agreements are recorded each with its own version.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementsInfoUtilsTest {
    @Test
    public void eachDefaultAgreementIsRecordedWithItsOwnVersion() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // off the main thread the save runs at once
        Thread save = new Thread(() -> AgreementsInfoUtils.saveDefaultAgreements(3L, 5L));
        save.start();
        // join waits for the save to finish before the preferences are read.
        save.join();

        StringBuilder recorded = new StringBuilder();
        // The preferences file and the key inside it are both named AgreementsInfo.
        String stored = ApplicationProvider.getApplicationContext()
            .getSharedPreferences("AgreementsInfo", Context.MODE_PRIVATE).getString("AgreementsInfo", "");
        for (JsonElement entry : new JsonParser().parse(stored).getAsJsonArray()) {
            JsonArray infos = ((JsonObject) entry).getAsJsonArray("protocolInfo");
            for (JsonElement info : infos) {
                JsonObject item = (JsonObject) info;
                recorded.append(item.get("agrType").getAsString()).append('-')
                    .append(item.get("version").getAsString()).append(' ');
            }
        }
        // With versions 3 and 5 the flattened text is "1-3 2-5 ", and each pair is followed by a
        // space.
        assertEquals("1-3 2-5 ", recorded.toString());
    }
}
