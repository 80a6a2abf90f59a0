package yedemo;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;

/**
 * Builds the seat page's rows and row states from the seat map off the main thread, then asks the
 * page (seat handler, message 1) to show them.
 */
public class SeatBuildThread extends Thread {
    private final SetSeatActivity activity;

    private final CinemasMoviceSeatsResBean seatsBean;

    public SeatBuildThread(SetSeatActivity activity, CinemasMoviceSeatsResBean seatsBean) {
        super("SeatBuildThread");
        this.activity = activity;
        this.seatsBean = seatsBean;
    }

    @Override
    public void run() {
        try {
            SetSeatActivity.invokeBuildSeatRows(activity, seatsBean);
        } catch (NumberFormatException e) {
            AppLogger.error("SeatBuildThread", "bad seat coordinates");
            return;
        }
        SetSeatActivity.getSeatHandler(activity).sendEmptyMessage(1);
    }
}
