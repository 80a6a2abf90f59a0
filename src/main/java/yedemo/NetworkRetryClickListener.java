package yedemo;

import android.view.View;

import com.huawei.lifeservice.services.movie.MovieDetailsActivity;

/**
 * The movie detail's "retry" button: the same as tapping the retry area.
 */
public class NetworkRetryClickListener implements View.OnClickListener {
    private final MovieDetailsActivity activity;

    public NetworkRetryClickListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(MovieDetailsActivity.getRetryLayout(activity));
    }
}
