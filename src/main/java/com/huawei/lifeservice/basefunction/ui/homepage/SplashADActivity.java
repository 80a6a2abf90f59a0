/*
 * Shows a full-screen splash ad and then opens HWSYNewActivity when a countdown ends or the user
 * taps the image, the close button or back. The image file is looked up under the storage path's
 * "/ad/" folder by a name derived from the splash_url extra. The splash_fn extra is reported to
 * analytics and is forwarded only when the image is tapped. Every exit goes through
 * startNextScreen, where the jumped flag makes the first exit win and finish the activity. The
 * countdown starts at the end of onCreate and is cancelled in onDestroy.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import huawei.widget.HwButton;

import java.io.File;

import yedemo.AnalyticsUtil;
import yedemo.AppUtils;
import yedemo.ImageLoader;
import yedemo.Logger;
import yedemo.PreferenceStore;
import yedemo.UserIdUtil;

public class SplashADActivity extends Activity {
    private static final String TAG = "SplashADActivity";
    /**
     * Static, so every instance of this activity synchronizes on the same monitor.
     */
    private static final Object LOCK = new Object();
    /**
     * Its pending callbacks and messages are cleared before each user-initiated exit.
     */
    Handler handler = new Handler();
    private HwButton closeButton;
    /**
     * Set once by the first exit; later exits see it and do nothing.
     */
    private boolean jumped;

    // Counts down the ad display time and moves on when it runs out
    private CountDownTimer countDownTimer = new CountDownTimer(
            ((long) PreferenceStore.getInt("advert_ctime", 3)) * 1000, 500) {
        @Override
        public final void onTick(long millisUntilFinished) {
            String template =
                    SplashADActivity.this.getResources().getString(R.string.isw_ad_jump);
                        SplashADActivity.this.closeButton.setText(String.format(template,
                                String.valueOf((millisUntilFinished / 1000) + 1)));
        }

        @Override
        public final void onFinish() {
            String template = SplashADActivity.this.getResources().getString(R.string.isw_ad_jump);
                SplashADActivity.this.closeButton.setText(String.format(template, "0"));
            Intent intent = new Intent(SplashADActivity.this,
                    HWSYNewActivity.class);
                SplashADActivity.this.startNextScreen(intent);
        }
    };
    /**
     * Start as empty strings, but getStringExtra can replace them with null when an extra is
     * absent.
     */
    String splashUrl = "";
    String splashFn = "";
    /**
     * Set to true inside the wait loop in startNextScreen, so that loop body runs only once.
     */
    boolean activityFinished;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Drops the translucent bars and lays the content out under the status bar, full screen,
        // with a navigation bar color of 0.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setNavigationBarColor(0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.isw_logo);
        Intent intent = getIntent();
        if (intent != null) {
            SafeIntent safeIntent = new SafeIntent(intent);
            this.splashUrl = safeIntent.getStringExtra("splash_url");
            this.splashFn = safeIntent.getStringExtra("splash_fn");
        }
        // When splashUrl is empty, open is null, so the path built below ends in "null" and the
        // image loads only if a file by that name exists.
        String open = AppUtils.isEmpty(this.splashUrl) ? null :
                UserIdUtil.getFileNameFromUrl(this.splashUrl);
        ImageView imageView = (ImageView) findViewById(R.id.logo);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Logger.d(TAG, "Logo Image on Click");
                // The tap does nothing unless AppUtils.isAvailable returns true for this activity.
                if (AppUtils.isAvailable(SplashADActivity.this)) {
                    SplashADActivity.this.handler.removeCallbacksAndMessages(null);
                    Intent intent =
                            new Intent(SplashADActivity.this, HWSYNewActivity.class);
                        // This is the only exit that passes splash_fn on to the next screen.
                        intent.putExtra("splash_fn", SplashADActivity.this.splashFn);
                        SplashADActivity.this.startNextScreen(intent);
                }
            }
        });
        // The ad show is reported before the image file is checked, so it is reported even when no
        // image loads.
        AnalyticsUtil.reportAdShow(this, HwApplication.getSource(), this.splashFn, "400");
        File file = new File(PreferenceStore.getStoragePath() + "/ad/" + open);
        if (file.exists()) {
            ImageLoader.loadFile(this, file, imageView);
        }
        this.closeButton = (HwButton) findViewById(R.id.closeButton);
        // A notch setting of 1 moves the close button down by 16 dp plus the status bar height.
        int notchStatus = Settings.Secure.getInt(getContentResolver(), "display_notch_status", 0);
        Logger.d(TAG, "Hide notch support: " + notchStatus);
        if (notchStatus == 1) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) this.closeButton.getLayoutParams();
            int identifier =
                    getResources().getIdentifier("status_bar_height", "dimen", "android");
            layoutParams.topMargin = AppUtils.dp2px(this, 16.0f) + (identifier > 0 ?
                    getResources().getDimensionPixelSize(identifier) : 0);
            this.closeButton.setLayoutParams(layoutParams);
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Logger.d(TAG, "Close button on Click");
                SplashADActivity.this.handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(SplashADActivity.this,
                        HWSYNewActivity.class);
                    SplashADActivity.this.startNextScreen(intent);
            }
        });
        // Started last because onTick writes to closeButton, which must already be assigned.
        this.countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacksAndMessages(null);
        // Back opens the next screen instead of the default back behavior, and passes no
        // splash_fn.
        startNextScreen(new Intent(this, HWSYNewActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The first caller starts the activity, waits up to 200 ms on the lock, then finishes this
     * one. Because activityFinished is set before the wait, the loop ends after a single pass,
     * even if the wait is interrupted. Calls from the UI thread block it for that wait.
     */
    private void startNextScreen(Intent intent) {
        synchronized (LOCK) {
            if (!this.jumped) {
                this.jumped = true;
                startActivity(intent);
                while (!this.activityFinished) {
                    try {
                        this.activityFinished = true;
                        LOCK.wait(200);
                    } catch (InterruptedException e) {
                        Logger.e(TAG, "InterruptedException");
                    }
                }
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this.countDownTimer != null) {
            // Stops further ticks and onFinish from touching a destroyed activity or opening
            // another screen.
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
