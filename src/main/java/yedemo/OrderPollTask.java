package yedemo;

import android.os.Handler;
import android.os.Looper;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;

/**
 * Asks again for a paid movie order whose tickets are still being issued, every five seconds,
 * until cancelled (the page cancels it when it closes; the answer's handler starts the next one).
 */
public class OrderPollTask implements Runnable {
    static final long INTERVAL_MILLIS = 5000L;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OrderMoviesInfoActivity activity;

    public OrderPollTask(OrderMoviesInfoActivity activity) {
        this.activity = activity;
    }

    public void start() {
        MAIN.postDelayed(this, INTERVAL_MILLIS);
    }

    public void cancel() {
        MAIN.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        LoginInfo.requestOrderDetail(OrderMoviesInfoActivity.getContext(activity),
                OrderMoviesInfoActivity.getHandler(activity), OrderMoviesInfoActivity.getOrderDealId(activity), "movies");
    }
}
