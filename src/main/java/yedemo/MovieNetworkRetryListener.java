package yedemo;

import android.view.View;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;

/**
 * the retry button of the order page: loads the order again.
 */
public class MovieNetworkRetryListener implements View.OnClickListener {
    private final OrderMoviesInfoActivity activity;

    public MovieNetworkRetryListener(OrderMoviesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderMoviesInfoActivity.reloadOrder(activity);
    }
}
