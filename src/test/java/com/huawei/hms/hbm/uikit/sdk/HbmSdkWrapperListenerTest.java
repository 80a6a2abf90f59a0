package com.huawei.hms.hbm.uikit.sdk;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.hbm.sdk.NotifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The card kit's notify path: SDK notifications reach its listener as NotifyType values, only for
 * the five types it registers for, until it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class HbmSdkWrapperListenerTest {
    @Test
    public void registeredListenerGetsItsTypesUntilRemoved() {
        List<String> got = new ArrayList<>();
        HbmSdkWrapperListener listener = new HbmSdkWrapperListener((type, data) -> got.add(type + "=" + data));
        HbmApiSdkWrapper.getInstance().registerNotifyListener(listener);

        NotifyManager.getInstance().notify(16, "changed");
        NotifyManager.getInstance().notify(4, "login");
        NotifyManager.getInstance().notify(64, "event");
        NotifyManager.getInstance().notify(8, "other");
        assertEquals(List.of(NotifyType.HBM_SERVICE_MSG_CHANGED + "=changed", NotifyType.HBM_ACCOUNT_LOGIN + "=login"),
                got);

        HbmApiSdkWrapper.getInstance().removeNotifyListener(listener);
        NotifyManager.getInstance().notify(16, "again");
        assertEquals(2, got.size());
    }
}
