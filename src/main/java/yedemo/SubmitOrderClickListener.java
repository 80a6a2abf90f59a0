/*
 * Builds and launches the order-confirmation intent from the seat view's chosen seats. Nothing
 * happens without a seat view, with no seat chosen, or when the page's seat check rejects the
 * layout. Each chosen seat gives a label from the seat view and is matched by shifted coordinates
 * against the server's seat list to get its id and row:column code. Values read from the page and
 * from the page's own launch intent complete the extras.
 */
package yedemo;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsSubBean;
import com.huawei.lifeservice.services.movie.view.SSView;

import java.util.ArrayList;
import java.util.List;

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
        // The null view and the empty choice are both guarded before the layout check runs.
        if (seatView == null || seatView.getGestureListener().getSelectedSeats().isEmpty()) {
            return;
        }
        if (!SetSeatActivity.checkSeatLayout(activity)) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<String> seatIds = new ArrayList<>();
        List<String> seatCodes = new ArrayList<>();
        for (int[] seat : seatView.getGestureListener().getSelectedSeats().values()) {
            labels.add(seatView.getSeatLabel(seat[0], seat[1]));
            // Indices are shifted up by one to match the server list, so seat (2, 4) is looked up
            // as xcoord "3" and ycoord "5".
            CinemasMoviceSeatsSubBean bean = seatAt(seat[0] + 1, seat[1] + 1);
            // An unmatched seat still adds empty entries, so ids, codes and labels keep the same
            // positions and lengths.
            seatIds.add(bean == null ? "" : bean.getSeatId());
            seatCodes.add(bean == null ? "" : bean.getRowName() + ":" + bean.getColumnName());
        }
        // The count follows the labels, one per chosen seat.
        int count = labels.size();
        double price = SetSeatActivity.getTicketPrice(activity);
        Intent from = activity.getIntent();
        // The extras the order confirmation reads (ConfirmOrderActivity.loadIntentData).
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity.getPackageName(),
                "com.huawei.lifeservice.services.movie.ConfirmOrderActivity"));
        intent.putExtra("cpId", SetSeatActivity.getCpId(activity));
        intent.putExtra("seatCodeIds", TextUtils.join(",", seatIds));
        intent.putExtra("seatCodes", TextUtils.join(",", seatCodes));
        intent.putExtra("filmTitle", SetSeatActivity.getFileNameText(activity).getText().toString());
        // These extras are copied from the intent that opened the seat page; any that are absent
        // are put as null.
        intent.putExtra("infoCinema", from.getStringExtra("title"));
        intent.putExtra("infoPlay", SetSeatActivity.getDetailTimeText(activity).getText().toString());
        intent.putExtra("infoSite", TextUtils.join(" ", labels));
        intent.putExtra("channelShowCode", from.getStringExtra("channelShowCode"));
        intent.putExtra("filmPrice", price);
        // The total is ticket price times count, rounded to cents, so 38.5 for 3 seats gives
        // 115.5.
        intent.putExtra("payAmount", activity.roundToCents(price * count));
        intent.putExtra("postor", from.getStringExtra("postor"));
        intent.putExtra("count", count);
        intent.putExtra("movieId", from.getStringExtra("movieId"));
        intent.putExtra("cinemaId", from.getStringExtra("cinemaId"));
        activity.startActivityForResult(intent, 11);
    }

    private CinemasMoviceSeatsSubBean seatAt(int xcoord, int ycoord) {
        // Linear search: the first seat whose two coordinates both match as strings is returned,
        // and null if none does.
        for (CinemasMoviceSeatsSubBean seat : seatsBean.getSeats()) {
            if (String.valueOf(xcoord).equals(seat.getXcoord()) && String.valueOf(ycoord).equals(seat.getYcoord())) {
                return seat;
            }
        }
        return null;
    }
}
