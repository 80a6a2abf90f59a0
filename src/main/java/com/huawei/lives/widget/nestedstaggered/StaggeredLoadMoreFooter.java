/*
 * Drives the load-more footer through three looks: a spinning bar with a loading tip, a blank row,
 * or a "no more" tip with no bar. The progress bar, the tip view and the accessibility manager are
 * fields inherited from HwRefreshFooter. StaggeredRecommendWithFooterAdapter calls one of the
 * three state methods each time it binds the footer row. The loading state and the no-more state
 * also speak their text aloud through accessibility.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.huawei.lives.R;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;

public class StaggeredLoadMoreFooter extends HwRefreshFooter {
    private static final String TAG = "StaggeredLoadMoreFooter";

    public StaggeredLoadMoreFooter(Context context) {
        super(context);
    }

    public StaggeredLoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredLoadMoreFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the footer keeps its height while blank. No announcement
     * is sent.
     */
    public void finishLoad(){
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(View.INVISIBLE);
        tvLoadingTip.setVisibility(View.INVISIBLE);
    }

    /**
     * The bar becomes GONE here, unlike in finishLoad, so only the tip takes space. The method
     * always returns true.
     */
    public boolean finishWithNoMoreData() {
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(View.GONE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        tvLoadingTip.setText(ResUtils.getString(R.string.tab_service_loading_no_more));
        sendAccessibilityEvent(ResUtils.getString(R.string.tab_service_loading_no_more));
        return true;
    }

    public void sendAccessibilityEvent(String result) {
        AccessibilityManager accessibilityManager = mAccessibilityManager;
        // An announcement goes out only when the manager exists and is enabled; otherwise the text
        // is dropped silently.
        if (accessibilityManager != null && accessibilityManager.isEnabled()){

            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(getClass().getName());
            event.setPackageName(ContextUtils.getAppContext().getPackageName());
            event.getText().add(result);
            mAccessibilityManager.sendAccessibilityEvent(event);
        }
    }

    /**
     * Each call makes both views visible again, restarts indeterminate spinning and repeats the
     * announcement. A rebind while loading speaks the text again.
     */
    public void startAnimator() {
        mProgressBar.setVisibility(View.VISIBLE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        mProgressBar.setIndeterminate(true);
        tvLoadingTip.setText(ResUtils.getString(R.string.hw_loading_server));
        sendAccessibilityEvent(ResUtils.getString(R.string.hw_loading_server));
        Logger.debugObject(TAG, "startAnimator..");
    }
}
