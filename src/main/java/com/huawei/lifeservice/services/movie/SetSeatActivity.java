/*
 * An Android screen for choosing cinema seats for one showing. onCreate fills the header from
 * intent extras and, when the network is up, calls reloadSeats, which resets the selection UI and
 * asks MovieDataLoader to fetch seats, with results delivered to bookingHandler. The helper
 * classes built with this activity (handlers, listeners, the build thread) reach its private state
 * through the static accessors at the end. setupSeats sizes the grid and wires the seat view;
 * buildSeatRows turns the seat list into parallel rows and seatStates lists. isSeatLayoutValid
 * checks each selected seat against its neighbours before an order is allowed.
 */
package com.huawei.lifeservice.services.movie;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsResBean;
import com.huawei.lifeservice.services.movie.view.SSThumView;
import com.huawei.lifeservice.services.movie.view.SSView;
import com.huawei.lives.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import yedemo.AppUtils;
import yedemo.LoadingDialog;
import yedemo.NetworkLayoutClickListener;
import yedemo.NetworkButtonClickListener;
import yedemo.SeatDataHandler;
import yedemo.WarningConfirmListener;
import yedemo.SeatSelectHandler;
import yedemo.SeatBuildThread;
import yedemo.SeatClickListener;
import yedemo.SubmitOrderClickListener;
import yedemo.MovieDataLoader;
import yedemo.SeatInfo;
import yedemo.SeatRow;

/**
 * 选择座位页面
 */
@SuppressLint("InflateParams")
public class SetSeatActivity extends BaseActivity {

    private static String TAG = "SetSeatActivity";
    private Toast toast;

    /**
     * One SeatRow per grid row, appended by buildSeatRows; cleared only in onActivityResult before
     * a reload.
     */
    private ArrayList<SeatRow> rows = new ArrayList<SeatRow>();

    /**
     * Parallel to rows: one Integer list per row, one entry per grid column, where 1 is a seat
     * with status "0", 2 a seat with status "2" and 0 a gap.
     */
    private ArrayList<ArrayList<Integer>> seatStates = new ArrayList<ArrayList<Integer>>();

    private int rowCount = 0;

    private int columnCount = 0;

    /**
     * Restored to 4 in onActivityResult; the layout has four seat labels (first to fourth).
     */
    private int selectLimit = 4;

    /**
     * Copy of the price extra taken in onCreate alongside ticketPrice.
     */
    private int basePrice = 0;

    private int selectedCount = 0;

    private int ticketPrice = 0;

    private SSView seatView;

    private SSThumView thumView;

    private TextView fileNameText;

    private TextView screenText;

    private ImageView versionImage;

    private TextView detailTimeText;

    private CinemasMoviceSeatsResBean seatsBean;

    private TextView firstSeatText;

    private TextView secondSeatText;

    private TextView thirdSeatText;

    private TextView fourthSeatText;

    private TextView midView;

    private TextView moneyText;

    private TextView subButton;

    private TextView originText;

    private LoadingDialog loadingDialog;

    private RelativeLayout seatLayout;

    private RelativeLayout networkLayout;

    private TextView networkSeatButton;

    private AlertDialog warningDialog;

    /**
     * Rows with no seats seen so far in buildSeatRows, subtracted from later row numbers; it is
     * never reset inside that method, so it must be zeroed before each rebuild.
     */
    int emptyRowCount = 0;
    private String channelShowCode;
    private String cpId ;

    /**
     * Passed to MovieDataLoader.loadSeats in reloadSeats to receive the fetched seat data.
     */
    Handler bookingHandler = new SeatDataHandler(this);

    @SuppressLint("HandlerLeak")
    private Handler seatHandler = new SeatSelectHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_setseat);

        initViews();

        channelShowCode = getIntent().getStringExtra("channelShowCode");
        String returnMsg = getIntent().getStringExtra("title");
        cpId = getIntent().getStringExtra("cpId");
        // 如果详情页传递的信息不为空
        if (!TextUtils.isEmpty(getIntent().getStringExtra("channelShowCode"))) {
            Log.d(TAG, getIntent().getStringExtra("channelShowCode"));
        } else {
            Log.d(TAG, "null");
        }
        if (!TextUtils.isEmpty(returnMsg)) {
            setTitleText(returnMsg);
        }

        // 详情页传递过来的电影名称，版本号，场次时间，影厅信息，电影票价
        String fileName = getIntent().getStringExtra("filmName");
        fileNameText.setText(TextUtils.isEmpty(fileName) ? "" : fileName);
        String ver = getIntent().getStringExtra("ver");
        // Only "2D", "3D" and "IMAX3D" get a badge; any other value, including a missing extra,
        // hides the image but keeps its space (INVISIBLE, not GONE).
        if ("2D".equals(ver)) {
            versionImage.setVisibility(View.VISIBLE);
            versionImage.setImageResource(R.drawable.isw_movie_twod);
        } else if ("3D".equals(ver)) {
            versionImage.setVisibility(View.VISIBLE);
            versionImage.setImageResource(R.drawable.isw_movie_threed);
        } else if ("IMAX3D".equals(ver)) {
            versionImage.setVisibility(View.VISIBLE);
            versionImage.setImageResource(R.drawable.isw_movie_imax_threed);
        } else {
            versionImage.setVisibility(View.INVISIBLE);
        }
        String screen = getIntent().getStringExtra("screen");
        screenText.setText(TextUtils.isEmpty(screen) ? getString(R.string.isw_movie_screen_def) : screen);
        String dt = getIntent().getStringExtra("dt");
        String tm = getIntent().getStringExtra("tm");
        // Defaults to 0 when the caller sends no price, so totals then show zero.
        ticketPrice = getIntent().getIntExtra("price", 0);
        basePrice = ticketPrice;
        // Shown only when both date and time are present, e.g. dt "2020-01-01" and tm "19:30" give
        // that date, AppUtils' weekday for it, then the time, space-separated.
        detailTimeText.setText(!TextUtils.isEmpty(dt) && !TextUtils.isEmpty(tm) ?
                dt + " " + AppUtils.getWeekDay(dt) + " " + tm : "");

        // Without a network the seat area is swapped for the retry layout and nothing is fetched;
        // the two click listeners set below are bound in both cases.
        if (AppUtils.isNetworkAvailable(this)) {
            // 加载座位信息
            reloadSeats();
        } else {
            seatLayout.setVisibility(View.GONE);
            networkLayout.setVisibility(View.VISIBLE);
        }

        networkLayout.setOnClickListener(new NetworkLayoutClickListener(this));
        networkSeatButton.setOnClickListener(new NetworkButtonClickListener(this));
    }

    private void showLoading() {
        // The dialog is created only when the network is available, so loadingDialog can stay null
        // (or hold an older dialog) otherwise; callers must null-check it.
        if (AppUtils.isNetworkAvailable(this)) {
            loadingDialog = new LoadingDialog(this, R.style.isw_ActivityDialogTheme);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setLoadingText(R.string.isw_movie_loading);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * On destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
        if (seatView != null) {
            seatView.release();
        }
    }

    /**
     * 初始化界面
     */
    void initViews() {
        originText = (TextView) findViewById(R.id.fromText);
        fileNameText = (TextView) findViewById(R.id.setSeatsFileName);
        screenText = (TextView) findViewById(R.id.filmDetailName);
        versionImage = (ImageView) findViewById(R.id.setSeatsVer);
        detailTimeText = (TextView) findViewById(R.id.setSeatsDetailTime);
        firstSeatText = (TextView) findViewById(R.id.fseat);
        secondSeatText = (TextView) findViewById(R.id.sseat);
        thirdSeatText = (TextView) findViewById(R.id.tseat);
        fourthSeatText = (TextView) findViewById(R.id.foseat);
        midView = (TextView) findViewById(R.id.midview);
        moneyText = (TextView) findViewById(R.id.setSeatsMoney);
        subButton = (TextView) findViewById(R.id.setSeatsSub);
        // Submit starts disabled with the pressed background until seats are chosen.
        subButton.setEnabled(false);
        subButton.setBackgroundResource(R.drawable.isw_hw_btn_bg_cnt_press);
        seatLayout = (RelativeLayout) findViewById(R.id.setseat_rl);
        networkLayout = (RelativeLayout) findViewById(R.id.rl_network);
        networkSeatButton = (TextView) findViewById(R.id.network_seat_btn);
        TextView availableText = (TextView) findViewById(R.id.tv_available);
        AppUtils.setTextSize(getApplicationContext(), availableText, 12.0F);
        TextView chooseText = (TextView) findViewById(R.id.tv_choosed);
        AppUtils.setTextSize(getApplicationContext(), chooseText, 12.0F);
        TextView selledText = (TextView) findViewById(R.id.tv_selled);
        AppUtils.setTextSize(getApplicationContext(), selledText, 12.0F);
        TextView loverText = (TextView) findViewById(R.id.tv_lover);
        AppUtils.setTextSize(getApplicationContext(), loverText, 12.0F);
    }

    /**
     * Reload seats.
     */
    public void reloadSeats() {

        // Clears the seat view's current picks, hides all four seat labels, zeroes the count and
        // the shown price and disables submit, so the UI matches an empty selection before fresh
        // data arrives.
        showLoading();

        if (seatView != null && seatView.getGestureListener() != null
                && seatView.getGestureListener().getSelectedSeats() != null) {
            seatView.getGestureListener().getSelectedSeats().clear();
        }
        firstSeatText.setVisibility(View.GONE);
        secondSeatText.setVisibility(View.GONE);
        thirdSeatText.setVisibility(View.GONE);
        fourthSeatText.setVisibility(View.GONE);
        selectedCount = 0;
        midView.setVisibility(View.VISIBLE);
        subButton.setEnabled(false);
        subButton.setBackgroundResource(R.drawable.isw_hw_btn_bg_cnt_press);
        moneyText.setText(String.format(getString(R.string.isw_movie_remingbi), AppUtils.formatPrice(0)));
        MovieDataLoader.loadSeats(this, channelShowCode, cpId, bookingHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // The resultCode test runs first, so result 12 closes this screen whatever the
        // requestCode; only request 11 with another result triggers a full reset.
        if (12 == resultCode) {
            finish();
        } else if (11 == requestCode) {
            // Everything buildSeatRows appends to or counts is cleared here, because reloadSeats
            // does not clear it; skipping this would duplicate rows and shift row numbers by the
            // stale emptyRowCount.
            rowCount = 0;
            columnCount = 0;
            selectLimit = 4;
            selectedCount = 0;
            emptyRowCount = 0;
            rows.clear();
            seatStates.clear();
            reloadSeats();
        }
    }

    /*
     * 座位不符合规则时显示的warning.
     */
    private void showWarning(int type) {
        RelativeLayout iswHwSeatLayout;
        LayoutInflater inflater = LayoutInflater.from(this);
        // Type selects the warning layout: 1 left, 2 right, 3 middle; any other type returns
        // without showing a dialog.
        if (type == 1) {
            iswHwSeatLayout = (RelativeLayout) inflater.inflate(R.layout.isw_hw_seat_warning_left, null);
        } else if (type == 2) {
            iswHwSeatLayout = (RelativeLayout) inflater.inflate(R.layout.isw_hw_seat_warning_right, null);
        } else if (type == 3) {
            iswHwSeatLayout = (RelativeLayout) inflater.inflate(R.layout.isw_hw_seat_warning_mid, null);
        } else {
            return;
        }
        warningDialog = new AlertDialog.Builder(this).create();
        warningDialog.getWindow().setBackgroundDrawableResource(
                R.drawable.isw_transparent_bg);
        // The custom layout is set on the window after show(), once the dialog window exists,
        // replacing the default AlertDialog content.
        warningDialog.show();
        warningDialog.getWindow().setContentView(iswHwSeatLayout);
        warningDialog.setCanceledOnTouchOutside(true);
        TextView okButton = (TextView) iswHwSeatLayout.findViewById(R.id.hw_dialog_queding);
        okButton.setOnClickListener(new WarningConfirmListener(this));

    }

    /**
     * Checks every selected seat, whose map value is an int[] of {column, row}, against the two
     * seats on each side in its row of the seat view's states; the selected seat's own entry is
     * not read. Neighbours beyond a row edge count as 0. Returns false after showing the matching
     * warning at the first rule break, true if none breaks. Example: left 1, second-left 0, right
     * 1 takes the first branch; right is not 3, so warning 1 shows and false returns.
     */
    private boolean isSeatLayoutValid() {

        Iterator iterator = seatView.getGestureListener().getSelectedSeats()
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int x = ((int[]) entry.getValue())[0];
            int y = ((int[]) entry.getValue())[1];

            ArrayList rowStates = (ArrayList) SSView.getRowStates(this.seatView).get(y);
            int choosedSeatState = 0;
            int preNum2Status = 0;
            int nextNum1Status = 0;
            int nextNum2Status = 0;
            // x >= 1 guards index x - 1 and x > 1 guards x - 2, so a seat in column 0 or 1 reads 0
            // for the missing neighbours instead of throwing.
            if (x >= 1) {
                choosedSeatState = ((Integer) rowStates.get(x - 1)).intValue();
            }
            if (x > 1) {
                preNum2Status = ((Integer) rowStates.get(x - 2)).intValue();
            }
            if (x + 1 < rowStates.size()) {
                nextNum1Status = ((Integer) rowStates.get(x + 1)).intValue();
            }
            if (x + 2 < rowStates.size()) {
                nextNum2Status = ((Integer) rowStates.get(x + 2)).intValue();
            }

            if (choosedSeatState == 1 && (preNum2Status == 0 || preNum2Status == 2) && (nextNum1Status == 1 || nextNum1Status == 3)) {
                if (nextNum1Status == 3 && (nextNum2Status == 2 || nextNum2Status == 0)) {
                    // An early true ends the whole check, so selected seats not yet visited by the
                    // iterator are not tested.
                    return true;
                }

                showWarning(1);
                return false;
            } else if ((nextNum1Status == 1 && nextNum2Status == 3) || (choosedSeatState == 1 && preNum2Status == 3)) {
                showWarning(3);
                return false;
            } else if (nextNum1Status == 1 && (nextNum2Status == 0 || nextNum2Status == 2) && (choosedSeatState == 1 || choosedSeatState == 3)) {
                if (choosedSeatState == 3 && (preNum2Status == 2 || preNum2Status == 0)) {
                    return true;
                } else {
                    showWarning(2);
                    return false;
                }
            }

        }

        return true;
    }

    private void setupSeats(CinemasMoviceSeatsResBean seatsBean) {
        if (!TextUtils.isEmpty(seatsBean.getOrigin())) {
            originText.setText(seatsBean.getOrigin());
        }

        seatView = (SSView) findViewById(R.id.mSSView);
        thumView = (SSThumView) findViewById(R.id.ss_ssthumview);

        // Length is used as the row count and width as the column count; a zero keeps the previous
        // value (0 at start or after a reset), leaving the grid empty.
        int row = seatsBean.getLength();
        int col = seatsBean.getWidth();
        if (row != 0) {
            rowCount = row;
        }
        if (col != 0) {
            columnCount = col;
        }

        // rowCount and columnCount are set above before the thread starts, since buildSeatRows
        // loops over them.
        new SeatBuildThread(this, seatsBean).start();
        seatView.setOnSeatClickListener(new SeatClickListener(this, seatsBean));

        subButton.setOnClickListener(new SubmitOrderClickListener(this, seatsBean));
    }

    /**
     * Round to cents.
     *
     * @param cost the cost
     * @return the double
     */

    public double roundToCents(Double cost) {
        // Locale.US fixes '.' as the decimal separator so parseDouble can read the text back on
        // any device locale; e.g. 3.456 formats to "3.46" and returns 3.46.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String s = df.format(cost);
        return Double.valueOf(Double.parseDouble(s));
    }

    private void buildSeatRows(CinemasMoviceSeatsResBean seatsBean) {
        // Fills one cell per grid position by scanning the whole seat list for a seat whose
        // 1-based Ycoord/Xcoord match (i + 1, j + 1), so cost grows with rows × columns × seats;
        // non-numeric coordinates make parseInt throw.
        for (int i = 0; i < rowCount; i++) {
            SeatRow row = new SeatRow();
            ArrayList<SeatInfo> seatCols = new ArrayList<SeatInfo>();
            ArrayList<Integer> states = new ArrayList<Integer>();
            boolean rowFlag = false;
            for (int j = 0; j < columnCount; j++) {
                SeatInfo col = new SeatInfo();
                for (int k = 0; k < seatsBean.getSeats().size(); k++) {

                    if (i == Integer.parseInt(seatsBean.getSeats().get(k).getYcoord()) - 1
                            && j == Integer.parseInt(seatsBean.getSeats().get(k).getXcoord()) - 1) {
                        rowFlag = true;
                        // A matching seat with any status other than "0" or "2" still marks the
                        // row as used but gets no seat number, so it falls through to the gap case
                        // below.
                        if (seatsBean.getSeats().get(k).getStatus()
                                .equals("0")) {// available：可售
                            // The seat number is the seat's served column name, not its grid
                            // column: aisles and gaps take columns but no numbers.
                            col.setSeatNo(seatsBean.getSeats().get(k).getColumnName());
                            states.add(1);
                        } else if (seatsBean.getSeats().get(k).getStatus()
                                .equals("2")) { // selled：锁定
                            col.setSeatNo(seatsBean.getSeats().get(k).getColumnName());
                            states.add(2);
                        }
                        break;
                    }
                }

                // Cells with no seat number become gap "Z" with state 0, keeping each states list
                // as long as the row's cells.
                if (TextUtils.isEmpty(col.getSeatNo())) {
                    col.setSeatNo("Z");
                    states.add(0);
                }

                // Every cell starts with an empty id and state "0" regardless of the served
                // status, which is kept only in seatStates.
                col.setSeatId("");
                col.setState("0");
                seatCols.add(col);
            }

            // Row labels skip seatless rows. Example: with grid row 2 empty, index 0 is "1", index
            // 1 is " " (emptyRowCount becomes 1), index 2 is 3 - 1 = "2".
            if (!rowFlag) {
                emptyRowCount += 1;
                row.setRowNo(" ");
            } else {
                row.setRowNo(String.valueOf(i + 1 - emptyRowCount));
            }

            row.setSeats(seatCols);

            rows.add(row);
            seatStates.add(states);
        }

    }

    /**
     * One Toast is reused so a new message replaces the current text instead of queueing another
     * toast.
     */
    protected void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * Static accessors let the helper classes read and change this activity's private state;
     * getters return the live fields, so changes made through them act on this screen directly.
     */
    public static TextView getFileNameText(SetSeatActivity activity) {
        return activity.fileNameText;
    }

    public static TextView getDetailTimeText(SetSeatActivity activity) {
        return activity.detailTimeText;
    }

    public static String getCpId(SetSeatActivity activity) {
        return activity.cpId;
    }

    public static RelativeLayout getSeatLayout(SetSeatActivity activity) {
        return activity.seatLayout;
    }

    /**
     * Stores the bean and returns it unchanged so the caller can use the result in the same
     * expression.
     */
    public static CinemasMoviceSeatsResBean setSeatsBean(SetSeatActivity activity, CinemasMoviceSeatsResBean bean) {
        activity.seatsBean = bean;
        return bean;
    }

    public static void showToastFor(SetSeatActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static RelativeLayout getNetworkLayout(SetSeatActivity activity) {
        return activity.networkLayout;
    }

    public static void invokeSetupSeats(SetSeatActivity activity, CinemasMoviceSeatsResBean bean) {
        activity.setupSeats(bean);
    }

    public static LoadingDialog getLoadingDialog(SetSeatActivity activity) {
        return activity.loadingDialog;
    }

    public static void invokeBuildSeatRows(SetSeatActivity activity, CinemasMoviceSeatsResBean bean) {
        activity.buildSeatRows(bean);
    }

    public static CinemasMoviceSeatsResBean getSeatsBean(SetSeatActivity activity) {
        return activity.seatsBean;
    }

    public static AlertDialog getWarningDialog(SetSeatActivity activity) {
        return activity.warningDialog;
    }

    public static int getColumnCount(SetSeatActivity activity) {
        return activity.columnCount;
    }

    public static int getRowCount(SetSeatActivity activity) {
        return activity.rowCount;
    }

    /**
     * Returns the live list, raw-typed; callers must cast elements to SeatRow.
     */
    public static ArrayList getRows(SetSeatActivity activity) {
        return activity.rows;
    }

    /**
     * Returns the live list of per-row Integer lists.
     */
    public static ArrayList getSeatStates(SetSeatActivity activity) {
        return activity.seatStates;
    }

    public static SSThumView getThumView(SetSeatActivity activity) {
        return activity.thumView;
    }

    public static int getSelectLimit(SetSeatActivity activity) {
        return activity.selectLimit;
    }

    public static SSView getSeatView(SetSeatActivity activity) {
        return activity.seatView;
    }

    public static Handler getSeatHandler(SetSeatActivity activity) {
        return activity.seatHandler;
    }

    /**
     * Post-increment: returns the count before the change, e.g. 2 is returned and the field
     * becomes 3.
     */
    public static int incrementSelectedCount(SetSeatActivity activity) {
        return activity.selectedCount++;
    }

    public static int getSelectedCount(SetSeatActivity activity) {
        return activity.selectedCount;
    }

    public static int getTicketPrice(SetSeatActivity activity) {
        return activity.ticketPrice;
    }

    public static TextView getMoneyText(SetSeatActivity activity) {
        return activity.moneyText;
    }

    public static TextView getMidView(SetSeatActivity activity) {
        return activity.midView;
    }

    public static TextView getSubButton(SetSeatActivity activity) {
        return activity.subButton;
    }

    public static TextView getFirstSeatText(SetSeatActivity activity) {
        return activity.firstSeatText;
    }

    public static TextView getSecondSeatText(SetSeatActivity activity) {
        return activity.secondSeatText;
    }

    public static TextView getThirdSeatText(SetSeatActivity activity) {
        return activity.thirdSeatText;
    }

    public static TextView getFourthSeatText(SetSeatActivity activity) {
        return activity.fourthSeatText;
    }

    /**
     * Post-decrement: returns the count before the change, e.g. 3 is returned and the field
     * becomes 2; nothing stops it going below 0.
     */
    public static int decrementSelectedCount(SetSeatActivity activity) {
        return activity.selectedCount--;
    }

    public static int getBasePrice(SetSeatActivity activity) {
        return activity.basePrice;
    }

    /**
     * Shows a warning dialog as a side effect whenever it returns false.
     */
    public static boolean checkSeatLayout(SetSeatActivity activity) {
        return activity.isSeatLayoutValid();
    }

}
