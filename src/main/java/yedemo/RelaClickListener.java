package yedemo;

import android.view.View;

import com.huawei.lifeservice.basefunction.ui.usercenter.OrderInfoActivity;

/**
 * the retry panel of the order page: loads the order again.
 */
public class RelaClickListener implements View.OnClickListener {
    private final OrderInfoActivity activity;

    public RelaClickListener(OrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OrderInfoActivity.reloadOrder(activity);
    }
}
