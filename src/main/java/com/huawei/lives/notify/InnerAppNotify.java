/*
 * Shows a pushed service message as a banner that slides down over the current top activity, stays
 * for a configured time, and slides back up. It also closes when swiped up, when tapped, or when
 * its host activity is destroyed. createFloatView first drops any banner still attached and
 * inflates a new view. initView then fills the view, takes key focus and registers a lifecycle
 * listener on the activity. initParams sizes the window, and createFloatView adds the view and
 * starts the entry animation. A delayed handler message with what 2 triggers the automatic close,
 * and taps and swipe-up dismissals are reported as events carrying the message ids.
 */
package com.huawei.lives.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.rsp.BasicMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.homepage.DisplayUtils;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.PrivacyAgreementActivity;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LogoutUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;

/**
 * Process-wide singleton that shows one in-app notification banner as a sub-panel window over the
 * current top activity. The view, window manager, activity and showing flag are shared fields, so
 * a new banner replaces the old one and most callbacks act on whatever banner is current.
 */
public class InnerAppNotify {
    private static final String LOG_TAG = "InnerAppNotify";
    public static final InnerAppNotify instance = new InnerAppNotify();
    public RelativeLayout inView;
    /**
     * Y of the last ACTION_DOWN on the banner, rounded to the nearest pixel; the ACTION_UP handler
     * compares against it to tell a swipe from a tap.
     */
    public int downY = 0;
    /**
     * Set true once the view is added; cleared by closePop's end callback (only for the current
     * banner) or by removeFloatView, and checked before a configuration change relayouts the
     * window.
     */
    public boolean isShowing = false;
    /**
     * Time of the last back press on the main or privacy screen that showed the exit toast; a
     * second press within 2000 ms of it logs out.
     */
    public long lastBackTime = 0L;
    public Activity topActivity;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Kept together with listenerActivity so the listener of an earlier banner can be removed from
     * its activity before a new one is registered.
     */
    private BaseActivity.OnActivityStatusListener statusListener;
    private BaseActivity listenerActivity;
    /**
     * Only message what 2 is handled: it is the auto-dismiss timeout that createFloatView posts,
     * and closePop and banner replacement remove it so a stale timeout cannot close a newer
     * banner.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                closePop();
            }
        }
    };

    /**
     * 创建应用内通知悬浮窗，包括布局参数、动画和触摸事件
     *
     * @param msgData 消息数据
     */
    @SuppressLint("ClickableViewAccessibility")
    public void createFloatView(SrvMsgData msgData) {
        Logger.debugObject(LOG_TAG, "InnerAppNotify, createFloatView");
        if (msgData == null) {
            Logger.warn(LOG_TAG, "createFloatView, msgData is null.");
            return;
        }
        // Stored in a shared field because the click, back-key, close and lifecycle callbacks all
        // act on it later.
        topActivity = BaseActivity.getTopActivity();
        if (!BaseActivity.isActivityAlive(topActivity)) {
            Logger.warn(LOG_TAG, "The topActivity is not valid!");
            return;
        }
        // An attached banner is removed at once, without animation, and its pending timeout is
        // cancelled first.
        if ((windowManager != null) && (inView != null && inView.getParent() != null)) {
            handler.removeMessages(2);
            windowManager.removeViewImmediate(inView);
            inView = null;
        }
        inView = (RelativeLayout) ViewUtils.inflate(R.layout.inner_notification_layout);
        windowManager = (WindowManager) topActivity.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // initView must run while inView is set and before addView, because it also requests focus
        // and registers the lifecycle listener; initParams fills layoutParams, which addView below
        // depends on.
        initView(msgData);
        initParams();

        if (inView == null) {
            return;
        }
        inView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 12.6 becomes 13
                // and 12.4 becomes 12.
                int y = (int) (event.getY() + 0.5f);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = (int) (event.getY() + 0.5f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Negative means an upward move: down at 200 and up at 120 gives -80, which
                    // closes the banner if criticalY is below 80. A small move such as 3 px counts
                    // as a tap if it is under the shadow dimension; both checks run independently
                    // on the same release.
                    int offsetY = y - downY;
                    int criticalY = ResUtils.getDimensionPixelSize(R.dimen.inner_notification_criticalY);
                    Logger.debugObject(LOG_TAG, "offsetY: " + Math.abs(offsetY));
                    if (offsetY < 0 && Math.abs(offsetY) > criticalY) {
                        closePop();
                        reportEvent(msgData, "evtAppInerevtNotifyClear");
                    }
                    if (Math.abs(offsetY) < ResUtils.getDimensionPixelSize(R.dimen.inner_notification_shadow)) {
                        clickEvent(msgData);
                    }

                }
                // Consuming every event keeps the whole gesture, through ACTION_UP, delivered to
                // this listener.
                return true;
            }
        });

        // The measured height is both the start offset and the duration in ms: a 300 px banner
        // slides from -300 to the status bar height over 300 ms.
        final int height = ViewUtil.measureHeight(inView);
        ObjectAnimator animator = ObjectAnimator.ofFloat(inView, "translationY", -height,
                DisplayUtils.getStatusBarHeight(topActivity)).setDuration(height);
        // 视图先隐藏，动画开始时再显示
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (inView != null) {
                    inView.post(new Runnable() {
                        @Override
                        public void run() {
                            inView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
        // This overrides the VISIBLE that requestKeyFocus set during initView.
        inView.setVisibility(View.INVISIBLE);
        windowManager.addView(inView, layoutParams);
        animator.start();
        isShowing = true;

        // Once this configured delay passes, message 2 makes the handler call closePop.
        handler.sendEmptyMessageDelayed(2, ActiveConfigCache.getInstance().getDismissExpireTime());
    }

    /**
     * Each report gets a fresh alertId; message fields are added only when msgData is non-null,
     * with numeric fields turned into strings, and sending is asynchronous.
     */
    public final void reportEvent(SrvMsgData msgData, String eventType) {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("eventType", eventType);
        reportMap.put("alertId", UuidUtils.generate());
        if (msgData != null) {
            reportMap.put("msgId", msgData.getMsgId());
            reportMap.put("sendTime", String.valueOf(msgData.getSendTime()));
            reportMap.put("pubId", msgData.getPubId());
            reportMap.put("classify", String.valueOf(msgData.getClassify()));
            reportMap.put("frameServiceType", String.valueOf(msgData.getFrameServiceType()));
            reportMap.put("batchMsgId", msgData.getBatchMsgId());
        }
        ReportEventUtil.reportEventDataAsync(reportMap);
    }

    /**
     * Called at creation and again on configuration changes, so the width follows the current
     * screen size.
     */
    public final void initParams() {
        Logger.debugObject(LOG_TAG, "InnerAppNotify, initParams");
        WindowManager.LayoutParams params = this.layoutParams;
        if (params == null) {
            Logger.warn(LOG_TAG, "params is null.");
            return;
        }
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        params.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Width has three cases. A ring screen subtracts the margin and the ring padding on both
        // sides. Square screens and pads use the grid content width plus the shadow on both sides.
        // Otherwise it is screen width minus margin, e.g. 1080 - 48 = 1032.
        if (RingScreenUtils.getInstance().isRingScreen()) {
            this.layoutParams.width = DeviceScreenUtil.getScreenWidth() - ResUtils
                    .getDimensionPixelSize(R.dimen.inner_notification_shadow_margin)
                    - RingScreenUtils.getInstance().getPadding() * 2;
        } else if (ScreenVariableUtil.isSquareScreen() || DeviceUtils
                .isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
            this.layoutParams.width = GridUtils.getContentWidth() +
                    ResUtils.getDimensionPixelSize(R.dimen.inner_notification_shadow) * 2;
        } else {
            this.layoutParams.width = DeviceScreenUtil.getScreenWidth() -
                    ResUtils.getDimensionPixelSize(R.dimen.inner_notification_shadow_margin);
        }
        // Vertical placement comes from the translationY animation, not from the gravity or a y
        // offset.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }

    public final void initView(SrvMsgData msgData) {
        Logger.debugObject(LOG_TAG, "InnerAppNotify, initView");
        if (inView == null) {
            Logger.warn(LOG_TAG, "mInView is null.");
            return;
        }
        FrameLayout blankLayout =
                ViewUtils.findViewById(inView, R.id.blank_layout, FrameLayout.class);
        ImageView pubLogo = ViewUtils.findViewById(inView, R.id.inner_notification_pub_logo, ImageView.class);
        EmuiTextView pubName = ViewUtils.findViewById(inView, R.id.inner_notification_pub_name, EmuiTextView.class);
        EmuiTextView msgSendTime = ViewUtils.findViewById(inView, R.id.inner_notification_sendTime,
                EmuiTextView.class);
        EmuiTextView msgTitle = ViewUtils.findViewById(inView, R.id.inner_notification_title, EmuiTextView.class);
        EmuiTextView msgContent = ViewUtils.findViewById(inView, R.id.inner_notification_content,
                EmuiTextView.class);
        ImageView msgPicture = ViewUtils.findViewById(inView, R.id.inner_notification_notify_img, ImageView.class);

        // The blank spacer at the top of the layout is set to the status bar height of the current
        // activity.
        RelativeLayout.LayoutParams emptyLayoutParams = (RelativeLayout.LayoutParams) blankLayout.getLayoutParams();
        emptyLayoutParams.height = DisplayUtils.getStatusBarHeight(topActivity);
        blankLayout.setLayoutParams(emptyLayoutParams);

        final BasicMsgData basicMsgData = msgData.getBasicMsgData();
        // If the message has no basic data, the texts, images, key focus and lifecycle listener
        // are all left unset.
        if (basicMsgData == null) {
            Logger.warn(LOG_TAG, "basicMsgData is null.");
            return;
        }
        final String imagePubLogoURL = msgData.getPubLogoUrl();
        // A null or empty URL or text is replaced by "" before it is passed to the loader or the
        // view.
        ImageLoader.loadCircleImage(pubLogo, StringUtils.isEmpty(imagePubLogoURL) ? "" : imagePubLogoURL, R.drawable.default_img_bg);

        final String pubNameStr = msgData.getPubName();
        ViewUtils.setText(pubName, StringUtils.isEmpty(pubNameStr) ? "" : pubNameStr);

        final String sendTimeStr = DateUtils.formatSmart(msgData.getSendTime());
        ViewUtils.setText(msgSendTime, StringUtils.isEmpty(sendTimeStr) ? "" : sendTimeStr);

        final String titleStr = basicMsgData.getTitle();
        ViewUtils.setText(msgTitle, StringUtils.isEmpty(titleStr) ? "" : titleStr);

        final String contentStr = basicMsgData.getContent();
        ViewUtils.setText(msgContent, StringUtils.isEmpty(contentStr) ? "" : contentStr);

        final String pictureURL = NotifyUtils.getNotifyImgUrl(msgData);
        ImageLoader.loadRoundedImageWithResources(msgPicture, StringUtils.isEmpty(pictureURL) ? "" : pictureURL,
                (int) ResUtils.getDimension(R.dimen.inner_notification_corner),
                R.drawable.default_img_bg, R.drawable.default_img_bg);
        // The picture is hidden entirely when the message has no image URL.
        ViewUtils.setVisibility(msgPicture, StringUtils.isEmpty(pictureURL) ? View.GONE : View.VISIBLE);

        Logger.debugObject(LOG_TAG, "InnerAppNotify, initView: set msgData end.");

        requestKeyFocus();
        // Only one status listener is kept registered: the one from the previous banner's activity
        // is removed first.
        if (listenerActivity != null) {
            listenerActivity.removeStatusListener(statusListener);
            listenerActivity = null;
            statusListener = null;
        }
        if (topActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) topActivity;
            statusListener = new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    super.onConfigurationChanged(newConfig);
                    // Relayouts only while a banner is showing, re-deriving the width from the new
                    // configuration.
                    if (isShowing) {
                        initParams();
                        windowManager.updateViewLayout(inView, layoutParams);
                    }
                }

                @Override
                public void onDestroy() {
                    // Shared fields are cleared only if they still point at this listener, so a
                    // newer banner's registration survives. The banner currently showing is then
                    // removed.
                    activity.removeStatusListener(this);
                    if (statusListener == this) {
                        statusListener = null;
                        listenerActivity = null;
                    }
                    removeFloatView();
                }
            };
            listenerActivity = activity;
            activity.addStatusListener(statusListener);
        }
    }

    /**
     * Focusable in touch mode, so the banner can take focus and receive key events, which are
     * routed to onBackKey.
     */
    public final void requestKeyFocus() {
        if (inView == null) {
            return;
        }
        inView.setFocusable(true);
        inView.setFocusableInTouchMode(true);
        inView.requestFocus();
        inView.setVisibility(View.VISIBLE);
        inView.setOnKeyListener((view, keyCode, event) -> onBackKey(view, keyCode, event));
    }

    /**
     * Only BACK on ACTION_UP is handled, and it returns true even if an exception is caught. On
     * the main or privacy screen, a press at t=0 shows a toast and one at t=1500 logs out, while
     * one at t=2500 would show the toast again. Other screens hide the keyboard and open the main
     * activity.
     */
    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            try {
                if (topActivity == null) {
                    Logger.error(LOG_TAG, "activity is null.");
                    return false;
                }
                if (topActivity instanceof MainActivity || topActivity instanceof PrivacyAgreementActivity) {
                    if (Math.abs(System.currentTimeMillis() - lastBackTime) > 2000L) {
                        if (SysUtils.isNavigationBarNormal(topActivity)) {
                            ToastUtils.showShortToastResSafe(R.string.hw_hp_exittext);
                        } else {
                            ToastUtils.showShortToastResSafe(R.string.hw_hp_move_exittext);
                        }
                        lastBackTime = System.currentTimeMillis();
                    } else {
                        LogoutUtils.logout();
                    }
                } else {
                    HwTools.hideSoftInputDelayed(topActivity, 0L);
                    LaunchTools.startMainActivity(topActivity);
                }
            } catch (IllegalArgumentException exception) {
                Logger.error(LOG_TAG, "Exception: " + exception.getMessage());
            }
            return true;
        }
        return false;
    }

    /**
     * The view and manager are captured in locals, so the end callback removes the banner it
     * animated even if createFloatView replaced the fields meanwhile. It slides from the status
     * bar height to -height over 500 ms.
     */
    public final void closePop() {
        try {
            handler.removeMessages(2);
            if (inView == null) {
                Logger.warn(LOG_TAG, "mInView is null.");
                return;
            }
            final int height = ViewUtil.measureHeight(inView);
            final RelativeLayout closingView = inView;
            final WindowManager closingManager = windowManager;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(inView, "translationY",
                    DisplayUtils.getStatusBarHeight(topActivity), -height).setDuration(500));
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        // removeView throws IllegalArgumentException when the view is no longer
                        // attached, for example after a replacement or removeFloatView already
                        // removed it.
                        closingManager.removeView(closingView);
                        closingView.setVisibility(View.GONE);
                        if (inView == closingView) {
                            inView = null;
                            isShowing = false;
                        }
                        Logger.debugObject(LOG_TAG, "InnerAppNotify, closePop");
                    } catch (IllegalArgumentException exception) {
                        Logger.error(LOG_TAG, "IllegalArgumentException: " + exception.getMessage());
                    }
                }
            });
        } catch (IllegalArgumentException exception) {
            Logger.error(LOG_TAG, "IllegalArgumentException: " + exception.getMessage());
        }
    }

    /**
     * The report is sent right away on the caller's thread. The chat page opens later on the UI
     * thread, carrying pubId only when it is non-empty, and the banner is then closed.
     */
    public final void clickEvent(final SrvMsgData msgData) {
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Logger.debugObject(LOG_TAG, "clickEvent. ");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String pubId = msgData.getPubId();
                        final HbmIntent intent = HbmIntent.create(topActivity, "hbm.intent.action.CHAT_PAGE");
                        if (StringUtils.isNotEmpty(pubId)) {
                            intent.putExtra("pubId", pubId);
                        }
                        HbmSdkUtils.startHbmActivity(topActivity, intent);
                        closePop();
                    }
                });
            }
        });
        reportEvent(msgData, "evtAppInerevtNotifyClick");
    }

    public static InnerAppNotify getInstance() {
        return instance;
    }

    /**
     * Removes the banner on the UI thread without animation, and only when it is still attached;
     * used when the host activity is destroyed.
     */
    public void removeFloatView() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debugObject(LOG_TAG, "Main thread, remove");
                if (windowManager != null && inView != null && inView.getParent() != null) {
                    windowManager.removeViewImmediate(inView);
                    inView = null;
                    isShowing = false;
                }
            }
        });

    }
}
