package yedemo;

import android.view.View;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;

/**
 * the retry panel of the order page: loads the order again.
 */
public class MovieRelaClickListener implements View.OnClickListener {
    private final OrderMoviesInfoActivity activity;

    public MovieRelaClickListener(OrderMoviesInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderMoviesInfoActivity.reloadOrder(activity);
    }
}
