/*
 * Main-looper handler that, on message 1, hands the seat view the page's column count, rows, seat
 * states and thumbnail view, so the map is set up on the UI thread after SeatBuildThread built
 * them.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.view.SSView;

/**
 * Shows the built rows on the seat page's map (message 1).
 */
public class SeatSelectHandler extends Handler {
    private final SetSeatActivity activity;

    public SeatSelectHandler(SetSeatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SSView seatView = SetSeatActivity.getSeatView(activity);
        // Other message codes, a page without a seat view, and a finishing page are all ignored.
        if (msg.what != 1 || seatView == null || activity.isFinishing()) {
            return;
        }
        seatView.init(SetSeatActivity.getColumnCount(activity), SetSeatActivity.getRows(activity),
                SetSeatActivity.getSeatStates(activity), SetSeatActivity.getThumView(activity));
    }
}
