package yedemo;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsSubBean;
import com.huawei.lifeservice.services.movie.view.SSView;

import java.util.ArrayList;

/**
 * "Confirm seats" on the seat page: when the chosen seats leave no single empty seat (the page's
 * seat rules), opens the order confirmation with the seats (request code 11).
 */
public class SubmitOrderClickListener implements View.OnClickListener {
    private final SetSeatActivity activity;

    private final CinemasMoviceSeatsResBean seatsBean;

    public SubmitOrderClickListener(SetSeatActivity activity, CinemasMoviceSeatsResBean seatsBean) {
        this.activity = activity;
        this.seatsBean = seatsBean;
    }

    @Override
    public void onClick(View view) {
        SSView seatView = SetSeatActivity.getSeatView(activity);
        if (seatView == null || seatView.getGestureListener().getSelectedSeats().isEmpty()) {
            return;
        }
        if (!SetSeatActivity.checkSeatLayout(activity)) {
            return;
        }
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> seatIds = new ArrayList<>();
        for (int[] seat : seatView.getGestureListener().getSelectedSeats().values()) {
            labels.add(seatView.getSeatLabel(seat[0], seat[1]));
            seatIds.add(seatIdAt(seat[0] + 1, seat[1] + 1));
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.getPackageName(),
                "com.huawei.lifeservice.services.movie.ConfirmOrderActivity"));
        intent.putStringArrayListExtra("seats", labels);
        intent.putStringArrayListExtra("seatIds", seatIds);
        intent.putExtra("seatCount", labels.size());
        intent.putExtra("price", SetSeatActivity.getTicketPrice(activity));
        intent.putExtra("cpId", SetSeatActivity.getCpId(activity));
        intent.putExtra("filmName", SetSeatActivity.getFileNameText(activity).getText().toString());
        intent.putExtra("showTime", SetSeatActivity.getDetailTimeText(activity).getText().toString());
        activity.startActivityForResult(intent, 11);
    }

    private String seatIdAt(int xcoord, int ycoord) {
        for (CinemasMoviceSeatsSubBean seat : seatsBean.getSeats()) {
            if (String.valueOf(xcoord).equals(seat.getXcoord()) && String.valueOf(ycoord).equals(seat.getYcoord())) {
                return seat.getSeatId();
            }
        }
        return "";
    }
}
