/*
 * Drives a list footer's loading indicator through three states and announces the text states to
 * accessibility services. startAnimator shows a spinning progress bar with a loading text.
 * finishLoad hides both views but keeps their layout space. finishWithNoMoreData removes the
 * progress bar and shows a no-more-data text. The loading and no-more-data states pass the same
 * string to the screen and to sendAccessibilityEvent. The progress bar, tip view and accessibility
 * manager are inherited from HwRefreshFooter.
 */
package com.huawei.lives.ui.rebate.ui;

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

import java.util.List;

/**
 * 自定义Reyclerview Item的Footer类
 */
public class RebateFooter extends HwRefreshFooter {
    private static final String TAG = "RebateFooter";



    public RebateFooter(Context context) {
        super(context);
    }

    public RebateFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RebateFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sends a TYPE_ANNOUNCEMENT event carrying the given text, but only when the inherited
     * accessibility manager exists and is enabled; otherwise the call does nothing.
     */
    public void sendAccessibilityEvent(String text) {
        AccessibilityManager accessibilityManager = mAccessibilityManager;
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(this.getClass().getName());
            event.setPackageName(ContextUtils.getAppContext().getPackageName());
            List<CharSequence> textList = event.getText();
            textList.add(text);
            mAccessibilityManager.sendAccessibilityEvent(event);
        }
    }

    public void finishLoad() {
        mProgressBar.setIndeterminate(false);
        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        mProgressBar.setVisibility(View.INVISIBLE);
        tvLoadingTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Always returns true. The progress bar is removed with GONE, while the tip stays visible to
     * show the message.
     */
    public boolean finishWithNoMoreData() {
        mProgressBar.setIndeterminate(false);
        mProgressBar.setVisibility(View.GONE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        tvLoadingTip.setText(ResUtils.getString(R.string.award_no_more_data));
        sendAccessibilityEvent(ResUtils.getString(R.string.award_no_more_data));
        return true;
    }

    public void startAnimator() {
        mProgressBar.setVisibility(View.VISIBLE);
        tvLoadingTip.setVisibility(View.VISIBLE);
        // Indeterminate mode is switched on here and off in both finishing states, so the bar
        // spins only while loading.
        mProgressBar.setIndeterminate(true);
        tvLoadingTip.setText(ResUtils.getString(R.string.hw_loading_server));
        sendAccessibilityEvent(ResUtils.getString(R.string.hw_loading_server));
        Logger.debugObject(TAG, "startAnimator..");
    }
}
