/*
 * Lets an expanded AppBarLayout be pulled down past its normal height, stretching its bottom edge
 * and carrying the login icon, reminder and reminder name down while enlarging the icon. Layout
 * finds those views and records the header height. Nested pre-scroll feeds the pull distance into
 * handleStretchScroll, which turns it into a 0 to 1 ratio for setStretch. When the nested scroll
 * stops, releaseStretch animates the ratio back to 0 or snaps it there. isReleasing blocks new
 * nested scrolls and further pulling until resetState clears it.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.lives.R;

/**
 * 为AppBarLayout增加下拉拉伸效果,并随之移动和缩放登录图标
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior
{
    /**
     * Normal bottom of the app bar, captured at the first layout that finds the login icon;
     * stretching is measured from it.
     */
    public int headerHeight;

    public float maxStretch;

    /**
     * This and reminderStartY are captured on the first stretch and then kept; a position of
     * exactly 0 counts as not yet captured.
     */
    public float iconStartY;

    public float reminderStartY;

    /**
     * Pixels pulled down so far, clamped between 0 and maxStretch.
     */
    public float overscrollDistance;

    public float stretchRatio;

    /**
     * A fast fling clears this so the next release snaps back instead of animating.
     */
    public boolean animateOnRelease = true;

    public boolean isReleasing = false;

    public View loginIcon;

    public View loginReminder;

    public View loginReminderName;

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection)
    {
        boolean ret = super.onLayoutChild(parent, appBarLayout, layoutDirection);
        // 初始化控件
        if ( loginReminder == null )
        {
            loginReminder = parent.findViewById(R.id.login_reminder);
        }
        if ( loginReminderName == null )
        {
            loginReminderName = parent.findViewById(R.id.login_reminder_name);
        }
        if ( this.loginIcon == null )
        {
            this.loginIcon = parent.findViewById(R.id.login_icon);
            if ( loginIcon != null )
            {
                appBarLayout.setClipChildren(false);
                headerHeight = appBarLayout.getHeight();
                // The stretched bar may reach 40% of the parent's height; for example, a 2000 px
                // parent gives maxStretch 800.
                maxStretch = parent.getHeight() * 0.4f;
            }
        }
        return ret;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
        int[] consumed, int type)
    {
        // Pulling down while fully expanded, or pushing up while still stretched, drives the
        // stretch; anything else is normal app bar scrolling. Pulling is ignored during a release.
        if ((!isReleasing && dy < 0 && child.getBottom() >= headerHeight) || (dy > 0 && child.getBottom() > headerHeight))
        {
            handleStretchScroll(child, target, dy);
        }
        else
        {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target,
        int nestedScrollAxes, int type)
    {
        if ( isReleasing )
        {
            return false;
        }

        // A fling in the previous gesture may have turned animation off, so each new gesture
        // starts with it on.
        animateOnRelease = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type)
    {
        if ( !isReleasing )
        {
            releaseStretch(child, target);
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
        float velocityX, float velocityY)
    {
        // A fling with vertical velocity above 1000 makes releaseStretch jump straight to the rest
        // state.
        if ( velocityY > 1000 )
        {
            this.animateOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    public final void releaseStretch(AppBarLayout child, View target)
    {
        // Acts only when something is stretched. isReleasing stays set until resetState runs,
        // either at animation end or right after the snap.
        if ((this.loginIcon != null) && (this.loginReminder != null) && overscrollDistance > 0 && child.getBottom() > headerHeight)
        {
            isReleasing = true;
            if ( animateOnRelease )
            {
                animateBack(child);
            }
            else
            {
                setStretch(child, 0);
                resetState();
            }
            target.setScrollY(0);
        }
    }

    public final void resetState()
    {
        overscrollDistance = 0;
        stretchRatio = 0;
        animateOnRelease = true;
        isReleasing = false;
    }

    public final void handleStretchScroll(AppBarLayout child, View target, int dy)
    {
        if ((this.loginIcon == null) || (this.loginReminder == null))
        {
            return;
        }

        if ( iconStartY == 0 )
        {
            iconStartY = loginIcon.getY();
        }
        if ( reminderStartY == 0 )
        {
            reminderStartY = loginReminder.getY();
        }
        // dy is negative when pulling down, so the distance grows. It is capped at maxStretch.
        // Scrolling up lowers it, but never below 0, and setStretch never lets the bottom go below
        // headerHeight.
        overscrollDistance -= dy;
        overscrollDistance = Math.max(0, Math.min(overscrollDistance, maxStretch));
        if (maxStretch != 0)
        {
            // Guarded so a zero maxStretch leaves the ratio unchanged instead of dividing by zero.
            stretchRatio = overscrollDistance / maxStretch;
        }
        setStretch(child, stretchRatio);
        target.setScrollY(0);
    }

    public final void setStretch(AppBarLayout child, float ratio)
    {
        if ((this.loginIcon == null) || (this.loginReminder == null))
        {
            return;
        }

        // At ratio 1 the bottom reaches maxStretch. With maxStretch 800 and headerHeight 500,
        // ratio 0.5 gives dy 150, a bottom of 650 and a scale of 1.05, and the icon moves 150 /
        // 1.05 ≈ 143 px. If maxStretch is below headerHeight, dy is negative and the bottom stays
        // at headerHeight.
        float dy = (maxStretch - headerHeight) * ratio;
        float scale = 1.0f + ratio * 0.1f;
        child.setBottom((int)Math.max(headerHeight + dy, headerHeight));
        loginIcon.setY(iconStartY + (dy / scale));
        loginIcon.setScaleX(scale);
        loginIcon.setScaleY(scale);
        loginReminder.setY(reminderStartY + dy);
        if ( loginReminderName != null )
        {
            loginReminderName.setY(reminderStartY + dy);
        }
    }

    public final void animateBack(final AppBarLayout child)
    {
        // Runs for 200 ms from stretchRatio + 1 down to 1, and the listener subtracts 1, so a
        // ratio of 0.6 is eased back to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(stretchRatio + 1.0f, 1.0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float progress = (Float)animation.getAnimatedValue() - 1.0f;
                setStretch(child, progress);
            }
        });
        animator.addListener(new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Clears isReleasing so new nested scrolls are accepted again.
                resetState();
            }

            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        animator.start();
    }
}
