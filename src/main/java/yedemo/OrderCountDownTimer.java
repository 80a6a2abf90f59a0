package yedemo;

import android.os.CountDownTimer;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

import java.util.Locale;

/**
 * The time left to pay a created movie order ("mm:ss"); when it runs out the order is dropped and
 * the page can make a new one.
 */
public class OrderCountDownTimer extends CountDownTimer {
    private final ConfirmOrderActivity activity;

    public OrderCountDownTimer(ConfirmOrderActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000L;
        ConfirmOrderActivity.getCountdownText(activity)
                .setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60L, seconds % 60L));
    }

    @Override
    public void onFinish() {
        if (!activity.isFinishing()) {
            ConfirmOrderActivity.showCountDown(activity, false);
        }
    }
}
