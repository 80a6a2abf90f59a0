package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yedemo.SeatInfo;
import yedemo.SeatRow;

/**
 * The seat map of a show. Each row has one state per column: 0 no seat, 1 for sale, 2 sold,
 * 3 chosen. A tap on a seat for sale asks the seat listener whether it may be chosen; a tap on a
 * chosen seat gives it back. The chosen seats are kept by the gesture listener as
 * "row_column" -> {column, row}. A small picture of the map goes to the thumbnail view.
 */
public class SSView extends View {
    public static final int STATE_NONE = 0;

    public static final int STATE_FREE = 1;

    public static final int STATE_SOLD = 2;

    public static final int STATE_CHOSEN = 3;

    private final ArrayList<ArrayList<Integer>> rowStates = new ArrayList<>();

    private final List<SeatRow> rows = new ArrayList<>();

    private final SeatGestureListener gestureListener = new SeatGestureListener();

    private final GestureDetector gestureDetector;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int columnCount;

    private OnSeatClickListener seatClickListener;

    private SSThumView thumView;

    private Bitmap thumbnail;

    /**
     * Asked before a seat is chosen and told when one is given back.
     */
    public interface OnSeatClickListener {
        /**
         * @return true when the seat may be chosen
         */
        boolean onSeatChosen(int column, int row);

        void onSeatReleased(int column, int row);
    }

    public SSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public static ArrayList<ArrayList<Integer>> getRowStates(SSView view) {
        return view.rowStates;
    }

    public SeatGestureListener getGestureListener() {
        return gestureListener;
    }

    public void setOnSeatClickListener(OnSeatClickListener listener) {
        this.seatClickListener = listener;
    }

    /**
     * Shows a new seat map; nothing is chosen afterwards.
     */
    public void init(int columns, List<SeatRow> seatRows, List<ArrayList<Integer>> states, SSThumView thumbView) {
        columnCount = columns;
        rows.clear();
        rows.addAll(seatRows);
        rowStates.clear();
        for (ArrayList<Integer> state : states) {
            rowStates.add(new ArrayList<>(state));
        }
        gestureListener.selectedSeats.clear();
        thumView = thumbView;
        updateThumbnail();
        requestLayout();
        invalidate();
    }

    /**
     * Chooses or gives back the seat at column, row; true when the map changed.
     */
    public boolean clickSeat(int column, int row) {
        if (row < 0 || row >= rowStates.size() || column < 0 || column >= rowStates.get(row).size()) {
            return false;
        }
        ArrayList<Integer> states = rowStates.get(row);
        int state = states.get(column);
        String key = row + "_" + column;
        if (state == STATE_FREE) {
            // Chosen first, so the listener sees the seat among the chosen ones; undone if refused.
            states.set(column, STATE_CHOSEN);
            gestureListener.selectedSeats.put(key, new int[] {column, row});
            if (seatClickListener != null && !seatClickListener.onSeatChosen(column, row)) {
                states.set(column, STATE_FREE);
                gestureListener.selectedSeats.remove(key);
                return false;
            }
        } else if (state == STATE_CHOSEN) {
            states.set(column, STATE_FREE);
            gestureListener.selectedSeats.remove(key);
            if (seatClickListener != null) {
                seatClickListener.onSeatReleased(column, row);
            }
        } else {
            return false;
        }
        updateThumbnail();
        invalidate();
        return true;
    }

    /**
     * The label of a chosen seat, e.g. "3排5座", from the rows' labels and seat numbers.
     */
    public String getSeatLabel(int column, int row) {
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        SeatRow seatRow = rows.get(row);
        List<SeatInfo> seats = seatRow.getSeats();
        String seatNo = column >= 0 && column < seats.size() ? seats.get(column).getSeatNo() : "";
        return seatRow.getRowNo() + "排" + seatNo + "座";
    }

    /**
     * Frees the thumbnail picture.
     */
    public void release() {
        if (thumView != null) {
            thumView.setThumbnail(null);
        }
        if (thumbnail != null) {
            thumbnail.recycle();
            thumbnail = null;
        }
    }

    private int cellSize() {
        int max = (int) (40 * getResources().getDisplayMetrics().density);
        if (columnCount <= 0 || getWidth() <= 0) {
            return max;
        }
        return Math.min(max, getWidth() / columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = columnCount <= 0 ? 0 : Math.min((int) (40 * getResources().getDisplayMetrics().density),
                width / columnCount);
        int height = resolveSize(cell * rowStates.size(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cell = cellSize();
        int gap = Math.max(1, cell / 8);
        for (int row = 0; row < rowStates.size(); row++) {
            List<Integer> states = rowStates.get(row);
            for (int column = 0; column < states.size(); column++) {
                int color = colorOf(states.get(column));
                if (color == Color.TRANSPARENT) {
                    continue;
                }
                paint.setColor(color);
                canvas.drawRect(column * cell + gap, row * cell + gap, (column + 1) * cell - gap, (row + 1) * cell - gap,
                        paint);
            }
        }
    }

    private static int colorOf(int state) {
        switch (state) {
            case STATE_FREE:
                return 0xFFE0E0E0;
            case STATE_SOLD:
                return 0xFFB0B0B0;
            case STATE_CHOSEN:
                return 0xFF43A047;
            default:
                return Color.TRANSPARENT;
        }
    }

    private void updateThumbnail() {
        if (thumView == null || columnCount <= 0 || rowStates.isEmpty()) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(columnCount * 4, rowStates.size() * 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (int row = 0; row < rowStates.size(); row++) {
            List<Integer> states = rowStates.get(row);
            for (int column = 0; column < states.size(); column++) {
                paint.setColor(colorOf(states.get(column)));
                canvas.drawRect(column * 4, row * 4, column * 4 + 3, row * 4 + 3, paint);
            }
        }
        thumView.setThumbnail(picture);
        thumView.invalidate();
        if (thumbnail != null) {
            thumbnail.recycle();
        }
        thumbnail = picture;
    }

    /**
     * Taps on the map; keeps the chosen seats.
     */
    public class SeatGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final Map<String, int[]> selectedSeats = new LinkedHashMap<>();

        public Map<String, int[]> getSelectedSeats() {
            return selectedSeats;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int cell = cellSize();
            if (cell <= 0) {
                return false;
            }
            return clickSeat((int) (e.getX() / cell), (int) (e.getY() / cell));
        }
    }
}
