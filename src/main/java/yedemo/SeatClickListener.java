/*
 * Listens to the seat view's choose and release events and keeps the page's selected count and
 * bottom bar in step. A choice is refused with a toast once the count has reached the page's
 * limit. Otherwise the count rises and the bar is redrawn. Labels come from the seat view's own
 * selected-seat map, while the count and price come from the page.
 */
package yedemo;

import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;
import com.huawei.lifeservice.services.movie.view.SSView;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing seats on the seat page: at most the page's limit (4) at once; the bottom bar lists the
 * chosen seats, the price (ticket price times seats) and enables submitting.
 */
public class SeatClickListener implements SSView.OnSeatClickListener {
    private final SetSeatActivity activity;

    private final CinemasMoviceSeatsResBean seatsBean;

    public SeatClickListener(SetSeatActivity activity, CinemasMoviceSeatsResBean seatsBean) {
        this.activity = activity;
        this.seatsBean = seatsBean;
    }

    @Override
    public boolean onSeatChosen(int column, int row) {
        // Checked before incrementing, so with a limit of 4 and 4 already chosen, a fifth tap
        // returns false and the count stays at 4.
        if (SetSeatActivity.getSelectedCount(activity) >= SetSeatActivity.getSelectLimit(activity)) {
            SetSeatActivity.showToastFor(activity,
                    activity.getString(R.string.isw_seat_limit, SetSeatActivity.getSelectLimit(activity)));
            return false;
        }
        SetSeatActivity.incrementSelectedCount(activity);
        showChosen();
        return true;
    }

    @Override
    public void onSeatReleased(int column, int row) {
        // A release is never refused; the count drops before the redraw so the price and button
        // use the new count.
        SetSeatActivity.decrementSelectedCount(activity);
        showChosen();
    }

    private void showChosen() {
        SSView seatView = SetSeatActivity.getSeatView(activity);
        List<String> labels = new ArrayList<>();
        // Labels follow the map's iteration order, and each entry's two ints are handed to
        // getSeatLabel.
        for (int[] seat : seatView.getGestureListener().getSelectedSeats().values()) {
            labels.add(seatView.getSeatLabel(seat[0], seat[1]));
        }
        TextView[] texts = {SetSeatActivity.getFirstSeatText(activity), SetSeatActivity.getSecondSeatText(activity),
            SetSeatActivity.getThirdSeatText(activity), SetSeatActivity.getFourthSeatText(activity)};
        // There are only four text slots; slots without a label are hidden.
        for (int i = 0; i < texts.length; i++) {
            if (i < labels.size()) {
                texts[i].setText(labels.get(i));
                texts[i].setVisibility(View.VISIBLE);
            } else {
                texts[i].setVisibility(View.GONE);
            }
        }
        int count = SetSeatActivity.getSelectedCount(activity);
        // The middle view shows only when no seat is chosen.
        SetSeatActivity.getMidView(activity).setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        // The price is base price times count, rounded to cents and then formatted, so a base of
        // 35 with 2 seats gives 70.
        SetSeatActivity.getMoneyText(activity).setText(activity.getString(R.string.isw_movie_remingbi,
                AppUtils.formatPrice(activity.roundToCents((double) SetSeatActivity.getBasePrice(activity) * count))));
        TextView subButton = SetSeatActivity.getSubButton(activity);
        subButton.setEnabled(count > 0);
        // The button is enabled with the normal background when at least one seat is chosen, and
        // disabled with the pressed background otherwise.
        subButton.setBackgroundResource(count > 0 ? R.drawable.isw_hw_btn_bg_cnt_normal
                : R.drawable.isw_hw_btn_bg_cnt_press);
    }
}
