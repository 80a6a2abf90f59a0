/*
 * Calls signInNormal with an auth service built from null and with args whose first value is null
 * and whose four flags are false. It then waits on the promise for 1000 ms and requires a non-null
 * result. A promise that the task never completes therefore fails the test.
 */
package com.huawei.live.core.task;

import static org.junit.Assert.assertNotNull;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.live.core.data.CommonResult;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A foreground sign-in whose activity is already gone ends at once instead of waiting forever.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsSignInTaskTest {
    @Before
    public void setUp() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void signInWithoutActivityCompletes() {
        Promise<CommonResult<AuthHuaweiId>> promise = new Promise<>();
        // 8888 and the flags are passed exactly as given.
        HmsSignInTask.HmsSignTaskArgs args = new HmsSignInTask.HmsSignTaskArgs(null, 8888, false, false, false, false);

        // The service is constructed with null, so no activity is behind it.
        HmsSignInTask.getInstance().signInNormal(new HuaweiIdAuthService(null), promise, args);

        // Waits at most 1000 ms, so a sign-in that never completes cannot hang the test run.
        assertNotNull(promise.await(1000L));
    }
}
