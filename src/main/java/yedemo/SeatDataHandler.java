/*
 * Takes the loader's answer on the main thread and turns it into a seat-map bean with parse. With
 * a bean, it switches the page to the seat layout and hands the bean over. Without one, it shows
 * the network area and a retry toast. Only MSG_OK with a data object counts as a map; any other
 * what, or an answer without data, ends in the network area.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.huawei.lifeservice.services.movie.SetSeatActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsSubBean;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The seat map the server answered for the seat page (MovieDataLoader messages): shows it, or the
 * network area when nothing came.
 */
public class SeatDataHandler extends Handler {
    private final SetSeatActivity activity;

    public SeatDataHandler(SetSeatActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog loadingDialog = SetSeatActivity.getLoadingDialog(activity);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Checked after the dialog is dismissed, so a finishing page still loses its dialog but
        // gets no view changes.
        if (activity.isFinishing()) {
            return;
        }
        CinemasMoviceSeatsResBean bean = msg.what == MovieDataLoader.MSG_OK ? parse((JSONObject) msg.obj) : null;
        if (bean == null) {
            SetSeatActivity.getSeatLayout(activity).setVisibility(View.GONE);
            SetSeatActivity.getNetworkLayout(activity).setVisibility(View.VISIBLE);
            SetSeatActivity.showToastFor(activity, activity.getString(R.string.isw_movie_network_retry));
            return;
        }
        SetSeatActivity.getNetworkLayout(activity).setVisibility(View.GONE);
        SetSeatActivity.getSeatLayout(activity).setVisibility(View.VISIBLE);
        // The bean is stored on the page before setup is invoked with it.
        SetSeatActivity.setSeatsBean(activity, bean);
        SetSeatActivity.invokeSetupSeats(activity, bean);
    }

    /**
     * The "data" object of the answer as a seat map; null when it holds none.
     */
    static CinemasMoviceSeatsResBean parse(JSONObject result) {
        JSONObject data = result == null ? null : result.optJSONObject("data");
        if (data == null) {
            return null;
        }
        CinemasMoviceSeatsResBean bean = new CinemasMoviceSeatsResBean();
        // code is read from the top level of the answer, and the other fields come from data.
        bean.setCode(result.optString("code"));
        bean.setOrigin(data.optString("origin"));
        // optInt gives 0 for a missing length or width, and optString gives "" for a missing text
        // field.
        bean.setLength(data.optInt("length"));
        bean.setWidth(data.optInt("width"));
        JSONArray seats = data.optJSONArray("seats");
        // A missing seats array still returns a non-null bean, so the page shows the map rather
        // than the network area.
        if (seats != null) {
            for (int i = 0; i < seats.length(); i++) {
                JSONObject seat = seats.optJSONObject(i);
                // Entries that are not objects are skipped instead of failing the whole map, so a
                // seats array of three with one bad entry yields two seats.
                if (seat == null) {
                    continue;
                }
                CinemasMoviceSeatsSubBean sub = new CinemasMoviceSeatsSubBean();
                // Coordinates stay strings here; SubmitOrderClickListener.seatAt later compares
                // them as strings.
                sub.setXcoord(seat.optString("xcoord"));
                sub.setYcoord(seat.optString("ycoord"));
                sub.setStatus(seat.optString("status"));
                sub.setSeatId(seat.optString("seatId"));
                sub.setRowName(seat.optString("rowName"));
                sub.setColumnName(seat.optString("columnName"));
                bean.getSeats().add(sub);
            }
        }
        return bean;
    }
}
