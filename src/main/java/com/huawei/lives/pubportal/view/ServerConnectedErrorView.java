/*
 * A server connection error page that inflates its layout into itself. Tapping the root layout
 * calls the registered OnRetryConnectServer. Its top padding keeps the content below the title
 * bar, and in portrait also below the status bar.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

public class ServerConnectedErrorView extends LinearLayout {

    public interface OnRetryConnectServer {
        void onRetry();
    }

    public OnRetryConnectServer retryListener;

    public ServerConnectedErrorView(Context context) {
        super(context);
        initView();
    }

    public ServerConnectedErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServerConnectedErrorView(Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnRetryConnectServer(OnRetryConnectServer listener) {
        this.retryListener = listener;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onRetryClick(View view) {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    private void setContentPaddingTop(View view) {
        // Landscape uses the title bar height alone; portrait adds the status bar height to it.
        view.setPadding(0, ScreenUtils.isLandscape()
            ? ResUtils.getDimensionPixelSize(R.dimen.title_bar_height)
            : ResUtils.getDimensionPixelSize(R.dimen.title_bar_height)
                + ScreenUtils.getStatusBarHeight(),
                0, 0);
    }

    public final void initView() {
        // Inflated with the application context, so the layout uses that context's resources and
        // theme, not the hosting activity's.
        View rootView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(
                R.layout.common_server_error, this, true);
        LinearLayout parentLayout = rootView.findViewById(R.id.common_server_error_root_layout);
        ViewUtils.setOnClickListener(parentLayout, this::onRetryClick);
        setContentPaddingTop(rootView);
    }
}
