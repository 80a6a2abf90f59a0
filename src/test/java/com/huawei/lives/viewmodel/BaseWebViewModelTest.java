/*
 * Checks that a URL check result arriving for a cancelled task does not change the error state set
 * by the current page's check. Two CheckUrlTask instances share one model and the older one is
 * cancelled. Results are then delivered to each task through its private callback.
 */
package com.huawei.lives.viewmodel;

import static org.junit.Assert.assertEquals;

import com.huawei.lives.web.webkit.LivesUrlDetector;
import com.huawei.skytone.framework.concurrent.Promise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The URL check results of a web page and the page before it. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewModelTest {
    @Test
    public void resultOfCancelledCheckKeepsTheCurrentPageHidden() throws Exception {
        // An empty anonymous subclass, used only to get an instance of the model.
        BaseWebViewModel model = new BaseWebViewModel() {
        };
        BaseWebViewModel.CheckUrlTask oldPage = new BaseWebViewModel.CheckUrlTask(model);
        oldPage.startTime = System.currentTimeMillis();
        BaseWebViewModel.CheckUrlTask currentPage = new BaseWebViewModel.CheckUrlTask(model);
        currentPage.startTime = System.currentTimeMillis();
        BaseWebViewModel.CheckUrlTask.cancelTask(oldPage);

        // The current page's result, with code 1, sets showDetectorErrorEvent to TRUE.
        deliver(currentPage, new LivesUrlDetector.CheckResult("https://risky.example/", 1L));
        assertEquals(Boolean.TRUE, model.showDetectorErrorEvent.getValue());
        // The cancelled task's result, with code 0, arrives afterwards and must leave the event at
        // TRUE.
        deliver(oldPage, new LivesUrlDetector.CheckResult("https://safe.example/", 0L));
        assertEquals(Boolean.TRUE, model.showDetectorErrorEvent.getValue());
    }

    /**
     * Calls the private onCheckResult by reflection, wrapping the check result in a Promise.Result
     * with code 0, as the check promise would hand it over.
     */
    private static void deliver(BaseWebViewModel.CheckUrlTask task, LivesUrlDetector.CheckResult result)
        throws Exception {
        Method onCheckResult = BaseWebViewModel.CheckUrlTask.class.getDeclaredMethod("onCheckResult",
            Promise.Result.class);
        onCheckResult.setAccessible(true);
        onCheckResult.invoke(task, new Promise.Result<>(0, result));
    }
}
