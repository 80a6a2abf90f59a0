/*
 * Shows an hours:minutes:seconds countdown in three text views, using a platform CountDownTimer
 * that ticks every 1000 ms. fillTimeData starts a countdown from a remaining duration measured
 * against SystemClock.elapsedRealtime. When it finishes, a looping view restarts with the full
 * round length, and a non-looping one shows zeros and calls the SecKillInterface listener.
 * setSupportLoop must run first to supply the loop flag, the round length and the widget id,
 * because on attach continueCount rebuilds the countdown from the end time and elapsed-realtime
 * stamp that TimerRecord holds for that id. Detaching cancels the running timer.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.memorycache.TimerRecord;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.Locale;

/**
 * The type Second kill timer view. (二级界面秒杀倒计时控件)
 *
 */
public class SecKillTimerView extends FrameLayout {
    /**
     * Seconds per minute and minutes per hour in updateTimeView.
     */
    private static final int NUMBER_SIXTY = 60;
    /**
     * Upper bound of the two-digit hour field.
     */
    private static final int MAX_TIME = 99;

    /**
     * The identity hash keeps log lines from separate instances apart.
     */
    private final String TAG = "SecKillTimerView-" + Integer.toHexString(System.identityHashCode(this));
    private String adapterName = "";

    private EmuiTextView mTvHour;
    private EmuiTextView mTvMinute;
    private EmuiTextView mTvSecond;
    private CountDownTimer mCountDownTimer;
    private boolean mLoop;
    private SecKillInterface secKillInterface;

    /**
     * Zero disables both the looping restart in onFinish and the resume in continueCount.
     */
    private long mTotalDuration; // 总间隔时间(毫秒)
    private String mWidgetId; // 用来存储id

    /**
     * Instantiates a new Second kill timer view.
     *
     * @param context 上下文对象
     */
    public SecKillTimerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Second kill timer view.
     *
     * @param context 上下文对象
     * @param attrs   Attributes
     */
    public SecKillTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Second kill timer view.
     *
     * @param context  上下文对象
     * @param attrs    Attributes
     * @param defValue 默认属性
     */
    public SecKillTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defValue) {
        super(context, attrs, defValue);
        init(context);
    }

    private String getLogTag() {
        return TAG + "_" + adapterName;
    }

    public void setSecKillInterface(SecKillInterface secKillInterface) {
        this.secKillInterface = secKillInterface;
    }

    private void continueCount() {
        // Without an id or a round length nothing is resumed, and the digits keep whatever they
        // showed before.
        if (StringUtils.isEmpty(mWidgetId) || mTotalDuration == 0) {
            Logger.error(TAG, "mWidgetId or mTotalDuration is null.");
            return;
        }

        final long endTimeStamp = TimerRecord.getInstance().getEndTimeStamp(mWidgetId);
        final long elapsedRealtimeCache = TimerRecord.getInstance().getElapsedRealtime(mWidgetId);

        Logger.debugObject(getLogTag(), "continueCount endTimeStamp:" + endTimeStamp
                + " elapsedRealtimeCache:" + elapsedRealtimeCache);

        // Remaining time now equals the recorded remaining time plus the recorded elapsed time,
        // minus the current elapsed time. For example, end 10000, recorded at 5000 and now 12000
        // gives 3000 ms left.
        final long singleDuration = endTimeStamp + elapsedRealtimeCache - SystemClock.elapsedRealtime();
        if (singleDuration > 0) {
            // Passing the current elapsedRealtime as the source makes fillTimeData subtract about
            // zero, so the countdown covers the full singleDuration.
            fillTimeData(singleDuration, SystemClock.elapsedRealtime(), "continueCount+");
        } else {
            // 恢复时时间已经过去了，这里单独处理倒排或者结束的过程
            if (mLoop && mTotalDuration > 0) {
                long totalDuration = Math.abs(singleDuration);
                // 计算需要加上的时间差
                totalDuration = totalDuration % mTotalDuration;
                long fillDuration = mTotalDuration - totalDuration;
                fillTimeData(fillDuration, SystemClock.elapsedRealtime(), "continueCount-");
            } else {
                Optional.of(secKillInterface).ifPresent(SecKillInterface::onRefresh);
            }
        }
    }

    private void init(Context context) {
        Logger.debugObject(getLogTag(), "init");
        // Inflating with this view as the root attaches the layout's views directly to this
        // FrameLayout.
        View mRootView = LayoutInflater.from(context).inflate(com.huawei.lives.R.layout.component_seckill_timer_view,
                this);
        mTvHour = ViewUtils.findViewById(mRootView, com.huawei.lives.R.id.tv_hour, EmuiTextView.class);
        mTvMinute = ViewUtils.findViewById(mRootView, com.huawei.lives.R.id.tv_minute, EmuiTextView.class);
        mTvSecond = ViewUtils.findViewById(mRootView, com.huawei.lives.R.id.tv_second, EmuiTextView.class);
    }

    private void overCount() {
        // Clearing the reference lets fillTimeData and detach call this repeatedly. Because it
        // runs before each new countdown, only one timer ticks at a time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 更新时间文本
     *
     * @param remaingMills 剩余毫秒值
     */
    private void updateTimeView(long remaingMills) {
        // 毫秒值转秒，四舍五入
        long leftSecond = (remaingMills + 500) / 1000L;
        if (leftSecond <= 0) {
            ViewUtils.setText(mTvHour, "00");
            ViewUtils.setText(mTvMinute, "00");
            ViewUtils.setText(mTvSecond, "00");
            return;
        }

        // Example: 3725 s gives 62 minutes and 1 hour, leaving 2 minutes and 5 seconds, which
        // displays as 01:02:05.
        long minutes = leftSecond / NUMBER_SIXTY;
        long hours = minutes / NUMBER_SIXTY;

        long remainMinutes = minutes % NUMBER_SIXTY;
        long remainSecond = leftSecond % NUMBER_SIXTY;
        Logger.debugObject(getLogTag(), "minutes:" + minutes + " leftSecond:" + leftSecond);
        Logger.debugObject(getLogTag(), "updateTimeView " + hours + ":" + remainMinutes + ":" + remainSecond);

        // Durations of 100 hours or more display as 99:59:59.
        if (hours > MAX_TIME) {
            hours = 99;
            remainMinutes = 59;
            remainSecond = 59;
        }

        // Locale.ENGLISH keeps ASCII digits whatever the device locale.
        ViewUtils.setText(mTvHour, String.format(Locale.ENGLISH, "%02d", hours));
        ViewUtils.setText(mTvMinute, String.format(Locale.ENGLISH, "%02d", remainMinutes));
        ViewUtils.setText(mTvSecond, String.format(Locale.ENGLISH, "%02d", remainSecond));
    }

    /**
     * Fill time date.
     *
     * @param endMills      剩余毫秒值戳
     * @param sourceMills   记录时刻的毫秒值(系统启动到该时刻过去的毫秒值)
     * @param fillingSource the filling source (入参来源)
     */
    public void fillTimeData(long endMills, long sourceMills, String fillingSource) {
        Logger.debugObject(getLogTag(), "fillTimeData endTimeStamp " + endMills
            + " cacheElapsedRealtime: " + sourceMills + " from :" + fillingSource);
        overCount();
        // The time elapsed since sourceMills is subtracted from endMills. For example, endMills
        // 60000, sourceMills 1000 and now 4000 gives 57000.
        long delta = endMills - (SystemClock.elapsedRealtime() - sourceMills);
        Logger.debugObject(getLogTag(), "fillTimeData leftEndStamp " + delta);
        // The old timer is already cancelled here, so a negative delta leaves the digits unchanged
        // and calls no listener.
        if (delta < 0) {
            return;
        }
        updateTimeView(delta);
        mCountDownTimer = new CountDownTimer(delta, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTimeView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (mLoop && mTotalDuration > 0) {
                    // Looping starts a fresh full round through the same method, and that round
                    // ends in this callback again.
                    fillTimeData(mTotalDuration, SystemClock.elapsedRealtime(), "onFinish");
                } else {
                    updateTimeView(0);
                    Optional.of(secKillInterface).ifPresent(SecKillInterface::onRefresh);
                }
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(getLogTag(), " onAttachedToWindow() ");
        // Reattaching, as when a list reuses the view, resumes from the TimerRecord stamps instead
        // of restarting.
        continueCount();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(getLogTag(), " onDetachedFromWindow ");
        // Cancelling on detach stops ticks from updating text views that are off the window.
        overCount();
    }

    /**
     * 是否支持倒排
     *
     * @param isCyclic       是否倒排
     * @param totalDuration  倒排一轮需要的时间
     * @param widgetId       组件ID, 唯一
     * @param adapterViewTag adapter的tag，方便定位
     */
    public void setSupportLoop(int isCyclic, long totalDuration, String widgetId, String adapterViewTag) {
        // Any value other than CYCLIC turns looping off.
        this.mLoop = (isCyclic == IsCyclic.CYCLIC);
        this.mTotalDuration = totalDuration;
        this.mWidgetId = widgetId;
        this.adapterName = adapterViewTag;
    }

    /**
     * 秒杀倒排接口
     */
    public interface SecKillInterface {
        /**
         * 刷新时间结束
         */
        void onRefresh();
    }

    /**
     * 是否循环倒排
     */
    public interface IsCyclic {
        /**
         * 非循环倒排
         */
        int NOT_CYCLIC = 0;

        /**
         * 循环倒排
         */
        int CYCLIC = 1;
    }
}
