/*
 * Process-wide singleton that shows one TextView, or a view supplied beforehand, as an untouchable
 * sub-panel window over the current top activity. show posts init to the UI thread, which adds the
 * window and runs setAnimal: an optional entrance animation, a wait of mDuration, an optional exit
 * animation, then clear. clear removes the window and resets duration, animations and view to
 * their defaults, so setDuration, setShowAnimator, setDismissAnimator and setView must be called
 * before each show and last for one showing only. A show call made while a toast is showing is
 * ignored.
 */
package com.huawei.lives.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ThreadUtils;

/**
 * 自定义的Toast view
 *
 */
public class ToastView {
    /**
     * 开始移动的Y值
     */
    public static final int START_Y_LOCATION = 50;

    /**
     * 初始位置
     */
    public static final int INIT_Y_LOCATION = 200;

    /**
     * 开始Y的负值
     */
    public static final int START_FY_LOCATION = -50;

    /**
     * 消失动画时长
     */
    public static final int DISMISS_TIME = 300;

    private static final String TAG = "ToastView";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ToastView instance;

    /**
     * Read on the caller's thread in show and written on the UI thread in init and clear.
     */
    private volatile boolean isShowing = false;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mLayoutParams;

    private View mView;

    /**
     * Milliseconds between the end of the entrance animation, or the window being added, and the
     * start of dismissal; clear restores 2700.
     */
    private volatile long mDuration = 2700;

    private volatile int mShowDx = 0;

    private volatile int mShowDy = 0;

    private volatile long mShowDuration = 0;

    private volatile int mDismissDx = 0;

    private volatile int mDismissDy = 0;

    private volatile long mDismissDuration = 0;

    private ToastView() {
    }

    /**
     * 单例模式
     *
     * @return ToastView
     */
    public static ToastView getInstance() {
        if (instance == null) {
            synchronized (ToastView.class) {
                if (instance == null) {
                    instance = new ToastView();
                }
            }
        }
        return instance;
    }

    private AnimatorSet getShowAnimatorSet(int x, int y) {
        AnimatorSet objectAnimator = null;
        // Returns null when both offsets are 0, meaning no entrance animation. Only the
        // vertical-only case also fades in from transparent; the diagonal case moves without
        // fading.
        if (mShowDx != 0 && mShowDy != 0) {
            objectAnimator = new AnimatorSet();
            objectAnimator.playTogether(
                    ObjectAnimator.ofFloat(mView, "translationX", x, x + mShowDx)
                            .setDuration(mShowDuration),
                    ObjectAnimator.ofFloat(mView, "translationY", y, y + mShowDy)
                            .setDuration(mShowDuration));
        } else if (mShowDx != 0) {
            objectAnimator = new AnimatorSet();
            objectAnimator.playTogether(
                    ObjectAnimator.ofFloat(mView, "translationX", x, x + mShowDx)
                            .setDuration(mShowDuration));
        } else if (mShowDy != 0) {
            objectAnimator = new AnimatorSet();
            objectAnimator.playTogether(
                    ObjectAnimator.ofFloat(mView, "translationY", y, y + mShowDy)
                            .setDuration(mShowDuration),
                    ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f).setDuration(mShowDuration));
        }
        return objectAnimator;
    }

    private void init(CharSequence text, int x, int y, int gravity) {
        Activity activity = BaseActivity.getTopActivity();
        // With no live top activity nothing is shown and isShowing stays false.
        if (!BaseActivity.isActivityAlive(activity)) {
            return;
        }
        // A view still attached is removed through the previous window manager before a new one is
        // fetched.
        if (isShowing) {
            mWindowManager.removeViewImmediate(mView);
        }
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (mWindowManager == null) {
            return;
        }
        // Clears the toast when the hosting activity stops so the window is not left attached to
        // it; the listener removes itself first. A new listener is added on every init.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addStatusListener(new BaseActivity.OnActivityStatusListener() {
                @Override
                public void onStop() {
                    ((BaseActivity) activity).removeStatusListener(this);
                    clear();
                }
            });
        }
        // A view set through setView, or one left from an earlier showing, is reused without
        // setting text; clear nulls the view, so normally a fresh TextView is made with the new
        // text.
        if (mView == null) {
            mView = new TextView(activity);
            mView.setFocusable(true);
            mView.setFocusableInTouchMode(true);
            ((TextView) mView).setText(text);
        }
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        mLayoutParams.format = 1;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // -1 is MATCH_PARENT for both sizes, so the window fills its parent while
        // FLAG_NOT_TOUCHABLE lets touches pass through to the activity.
        mLayoutParams.width = -1;
        mLayoutParams.height = -1;
        mLayoutParams.gravity = gravity;
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        mWindowManager.addView(mView, mLayoutParams);
        isShowing = true;
        setAnimal(x, y);
    }

    /**
     * Chains the timeline: entrance animation, then mDuration later the exit animation or clear
     * directly, and clear again when the exit animation ends. Example: a 300ms entrance, 2700ms
     * wait and 300ms exit keep the toast up for about 3300ms.
     */
    private void setAnimal(int x, int y) {
        AnimatorSet animatorSetShow = getShowAnimatorSet(x, y);
        AnimatorSet animatorSetDismiss = null;
        if (mDismissDx != 0 && mDismissDy != 0) {
            animatorSetDismiss = new AnimatorSet();
            // Exit animations start from where the entrance ended, x + mShowDx and y + mShowDy.
            // Only the vertical-only exit also fades out.
            animatorSetDismiss.playTogether(ObjectAnimator
                            .ofFloat(mView, "translationX", mShowDx + x,
                                    x + mShowDx + mDismissDx).setDuration(mDismissDuration),
                    ObjectAnimator.ofFloat(mView, "translationY", mShowDy + y,
                            y + mShowDy + mDismissDy).setDuration(mDismissDuration));
        } else if (mDismissDx != 0) {
            animatorSetDismiss = new AnimatorSet();
            animatorSetDismiss.playTogether(ObjectAnimator
                    .ofFloat(mView, "translationX", mShowDx + x, x + mShowDx + mDismissDx)
                    .setDuration(mDismissDuration));
        } else if (mDismissDy != 0) {
            animatorSetDismiss = new AnimatorSet();
            animatorSetDismiss.playTogether(ObjectAnimator
                            .ofFloat(mView, "translationY", mShowDy + y,
                                    y + mShowDy + mDismissDy).setDuration(mDismissDuration),
                    ObjectAnimator.ofFloat(mView, "alpha", 1f, 0f)
                            .setDuration(mDismissDuration));
        }
        AnimatorSet finalAnimatorSetDismiss = animatorSetDismiss;
        if (animatorSetShow != null) {
            animatorSetShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The wait is counted from the end of the entrance animation, not from its
                    // start.
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (finalAnimatorSetDismiss != null) {
                            finalAnimatorSetDismiss.start();
                        } else {
                            clear();
                        }
                    }, mDuration);
                }
            });
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (finalAnimatorSetDismiss != null) {
                    finalAnimatorSetDismiss.start();
                } else {
                    clear();
                }
            }, mDuration);
        }
        // The listener is attached here, before the exit animation can be started, so its end
        // always triggers clear.
        if (animatorSetDismiss != null) {
            animatorSetDismiss.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    clear();
                }
            });
        }
        if (animatorSetShow != null) {
            animatorSetShow.start();
        }
    }

    /**
     * 设置dismiss的动画
     *
     * @param dx       dx
     * @param dy       dy
     * @param duration duration
     */
    public void setDismissAnimator(int dx, int dy, long duration) {
        // A duration of 0 or less ignores the call entirely and keeps the previous values.
        if (duration > 0) {
            mDismissDx = dx;
            mDismissDy = dy;
            mDismissDuration = duration;
        }
    }

    /**
     * 设置show的动画
     *
     * @param dx       dx
     * @param dy       dy
     * @param duration duration
     */
    public void setShowAnimator(int dx, int dy, long duration) {
        if (duration > 0) {
            mShowDx = dx;
            mShowDy = dy;
            mShowDuration = duration;
        }
    }

    /**
     * 展示
     *
     * @param text text
     */
    public void show(CharSequence text) {
        // isShowing is checked before posting, so the text of a call made while a toast is up is
        // dropped rather than queued.
        if (!isShowing) {
            ThreadUtils.runOnUiThread(() -> {
                init(text, 0, 0, Gravity.CENTER);
            });
        }
    }

    /**
     * 展示
     *
     * @param text text
     * @param x    x
     * @param y    y
     */
    public void show(CharSequence text, int x, int y) {
        // Positions the window with START gravity and the given x and y offsets instead of
        // centring it.
        if (!isShowing) {
            ThreadUtils.runOnUiThread(() -> {
                init(text, x, y, Gravity.START);
            });
        }
    }

    /**
     * 清除
     */
    public void clear() {
        // Posted to the UI thread; it can run more than once per showing (exit end and activity
        // stop), and the isShowing check stops a second removal while the resets simply repeat.
        ThreadUtils.runOnUiThread(() -> {
            if (isShowing) {
                try {
                    mWindowManager.removeViewImmediate(mView);
                } catch (IllegalArgumentException e) {
                    Logger.error(TAG, "removeViewImmediate IllegalArgumentException ");
                }
            }
            isShowing = false;
            mDuration = 2700;
            mShowDx = 0;
            mShowDy = 0;
            mShowDuration = 0;
            mDismissDx = 0;
            mDismissDy = 0;
            mDismissDuration = 0;
            mWindowManager = null;
            mLayoutParams = null;
            mView = null;
        });
    }

    /**
     * 是否展示中
     *
     * @return isShowing
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Not validated; read when the wait is scheduled, and reset to 2700 by clear.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Must be called before show; init then uses this view without setting text, and clear drops
     * it.
     */
    public void setView(View view) {
        mView = view;
    }
}
