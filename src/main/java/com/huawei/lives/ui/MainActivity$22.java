package com.huawei.lives.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.ui.logic.PubActiveManager;
import com.huawei.lives.widget.ToastView;
import com.huawei.lives.widget.tab.TabView;
import com.huawei.skytone.framework.log.Logger;

/**
 * On each event, restarts delayed message 0. If a tab red-dot or logo flag is pending, it shows
 * that on the "FWH_FH" tab once and clears both flags.
 */
class MainActivity$22 implements Observer<Void> {
    public final MainActivity this$0;

    public MainActivity$22(MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onChanged(Void aVoid) {
        Logger.debugObject("MainActivity", "attention Onresume");
        TabView vTabView = (TabView) MainActivity.findViewByIdOf(this.this$0, R.id.v_tab, TabView.class);
        if (vTabView == null) {
            Logger.error("MainActivity", "tabview is null.");
            return;
        }
        // Removing the message first keeps only one message 0 queued, so repeated events restart
        // the delay instead of stacking. The delay is in seconds, so 3 gives 3000 ms.
        MainActivity.getHandler(this.this$0).removeMessages(0);
        MainActivity.getHandler(this.this$0).sendEmptyMessageDelayed(0, ActiveConfigCache.getInstance().getRecommendDelay() * 1000L);
        boolean isTabRedFlag = LivesSpManager.getInstance().isTabRedFlag();
        boolean isTabLogoFlag = LivesSpManager.getInstance().isTabLogoFlag();
        if (isTabRedFlag || isTabLogoFlag) {
            if (isTabRedFlag) {
                vTabView.showDotDisMessage(vTabView.getIndexByTabType("FWH_FH"));
            }
            if (isTabLogoFlag) {
                vTabView.showSourceTabView(vTabView.getIndexByTabType("FWH_FH"));
            }
            // The red flag wins: when both flags are set, only the red-dot show time and dismiss
            // event are recorded.
            if (isTabRedFlag) {
                PubActiveManager.saveLastShowTimeForUser();
                PubActiveManager.reportPubEvent(LivesSpManager.getInstance().getLogoPid(), "evtPubActivityPolishedSpotDismiss");
            } else {
                PubActiveManager.saveLastShowTime();
                PubActiveManager.reportPubEvent(LivesSpManager.getInstance().getLogoPid(), "evtPubPolishedLogoDismiss");
            }
            // Cleared only after reporting, because the report reads getLogoPid(). Clearing first
            // would report the cleared pid.
            LivesSpManager.getInstance().setTabLogoFlag(false);
            LivesSpManager.getInstance().setTabRedFlag(false);
            LivesSpManager.getInstance().setLogoUrl("");
            LivesSpManager.getInstance().setLogoPid("");
            // new Handler() posts to the calling thread's looper; the toast follows 500 ms after
            // the flags are cleared.
            new Handler().postDelayed(new MainActivity$22$1(this), 500L);
        }
    }

    public final void showPubToastLayout() {
        // Inflated with a null parent, so the layout root's XML layout params are not applied.
        View toastImageView = LayoutInflater.from(this.this$0).inflate(R.layout.pub_toast_layout, null);
        if (toastImageView != null) {
            ToastView.getInstance().setView(toastImageView);
            ToastView.getInstance().setShowAnimator(0, 50, 300L);
            ToastView.getInstance().setDismissAnimator(0, -50, 300L);
            ToastView.getInstance().show("", 0, 200);
        }
    }

    public static void showPubToastLayoutOf(MainActivity$22 observer) {
        observer.showPubToastLayout();
    }
}
