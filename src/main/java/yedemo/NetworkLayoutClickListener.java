package yedemo;

import android.view.View;

import com.huawei.lifeservice.services.movie.SetSeatActivity;

/**
 * Retry on the seat page's network area: once a network is there, loads the seats again.
 */
public class NetworkLayoutClickListener implements View.OnClickListener {
    private final SetSeatActivity activity;

    public NetworkLayoutClickListener(SetSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            return;
        }
        SetSeatActivity.getNetworkLayout(activity).setVisibility(View.GONE);
        SetSeatActivity.getSeatLayout(activity).setVisibility(View.VISIBLE);
        activity.reloadSeats();
    }
}
