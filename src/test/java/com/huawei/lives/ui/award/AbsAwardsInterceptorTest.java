/*
 * Calls reportEvent on an award interceptor while no activity has been started; the test passes as
 * long as no exception is thrown.
 */
package com.huawei.lives.ui.award;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.http.message.ServerResponse;
import com.huawei.live.core.http.model.RewardResult;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow-award report also goes out while no activity is on top. */
@RunWith(RobolectricTestRunner.class)
public class AbsAwardsInterceptorTest {
    @Test
    public void reportWithoutTopActivityDoesNotCrash() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // Anonymous subclass whose abstract methods do nothing or return null; only the reporting
        // path inherited from AbsAwardsInterceptor is exercised.
        AbsAwardsInterceptor<ServerResponse> interceptor =
            new AbsAwardsInterceptor<ServerResponse>("pub-1", "act-1", "award-1", false) {
                @Override
                public void handleResponse(ServerResponse response) {
                }

                @Override
                public Promise<ServerResponse> requestFollow() {
                    return null;
                }

                @Override
                public RewardResult.AwardBean getAward(ServerResponse response) {
                    return null;
                }
            };
        // No assertion follows: the test passes if this call returns normally.
        interceptor.reportEvent("evtFocusAwardSuccessDrawClick");
    }
}
