/*
 * Checks a re-entrant case in the helper: a failure listener that, while it is being called,
 * registers a new listener and binds a second sign-in task. The new listener must then hear the
 * second task's failure.
 */
package com.huawei.maps.businessbase.utils.account;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * HUAWEI ID sign-in results and the listeners queued for them.
 */
@RunWith(RobolectricTestRunner.class)
public class HwPhoneAccountHelperTest {
    @Test
    public void aFailureListenerThatSignsInAgainHearsTheNewResult() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        HwPhoneAccountHelper helper = HwPhoneAccountHelper.getInstance();
        TaskCompletionSource<AuthHuaweiId> first = new TaskCompletionSource<>();
        TaskCompletionSource<AuthHuaweiId> second = new TaskCompletionSource<>();
        List<Exception> retried = new ArrayList<>();
        helper.addListeners(null, e -> {
            helper.addListeners(null, retried::add);
            helper.bindSignInTask(second.getTask());
        });
        helper.bindSignInTask(first.getTask());

        // Failing the first task runs the outer listener, which queues retried::add and binds the
        // second task. Failing the second task must then reach retried exactly once, carrying
        // "second" rather than "first".
        first.setException(new Exception("first"));
        second.setException(new Exception("second"));
        assertEquals(1, retried.size());
        assertEquals("second", retried.get(0).getMessage());
    }
}
