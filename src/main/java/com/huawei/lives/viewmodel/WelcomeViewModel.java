/*
 * Runs the countdown on a welcome advert screen. A timer started in the constructor lasts
 * getAdvertCountdown(3) seconds, ticks every 500 ms and updates countdownText. When it ends it
 * fires finishEvent, while a tap on skipClickEvent fires skipEvent. onCleared cancels the timer.
 */
package com.huawei.lives.viewmodel;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.Locale;

/**
 * 欢迎页，启动页广告控制页
 *
 */
public class WelcomeViewModel extends BaseViewModel {
    private final FastActionLiveEvent<Void> skipEvent = new FastActionLiveEvent<>();

    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public final MutableLiveData<String> countdownText = new MutableLiveData<>();

    public final Event skipClickEvent = new Event<>(new Action0() {
        @Override
        public void call() {
            skipEvent.call();
        }
    });

    /**
     * The number shown is whole seconds left plus one, so 2400 ms left shows 3 and 100 ms shows 1.
     * onFinish writes 0 before it fires finishEvent.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(LivesSpManager.getInstance().getAdvertCountdown(3) * 1000L, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            String countdownFormat = ResUtils.getString(R.string.isw_ad_jump);
            countdownText.ˎ(String.format(Locale.ROOT, countdownFormat, String.valueOf(millisUntilFinished / 1000 + 1)));
        }

        @Override
        public void onFinish() {
            String countdownFormat = ResUtils.getString(R.string.isw_ad_jump);
            countdownText.ˎ(String.format(Locale.ROOT, countdownFormat, "0"));
            finishEvent.call();
        }
    };

    public WelcomeViewModel() {
        countDownTimer.start();
    }

    public FastActionLiveEvent<Void> getSkipEvent() {
        return skipEvent;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancelling stops further ticks, so finishEvent cannot fire after the view model is
        // cleared.
        countDownTimer.cancel();
    }
}
