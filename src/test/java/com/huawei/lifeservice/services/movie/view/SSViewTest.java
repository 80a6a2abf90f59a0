package com.huawei.lifeservice.services.movie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yedemo.SeatInfo;
import yedemo.SeatRow;

/**
 * The seat map: a tap on a seat for sale chooses it (state 3) when the listener allows, a second
 * tap gives it back, sold seats and gaps ignore taps, and the chosen seats carry their column and
 * row for the seat rules and labels.
 */
@RunWith(RobolectricTestRunner.class)
public class SSViewTest {
    private static SeatRow row(String label, String... numbers) {
        SeatRow row = new SeatRow();
        row.setRowNo(label);
        List<SeatInfo> seats = new ArrayList<>();
        for (String number : numbers) {
            SeatInfo seat = new SeatInfo();
            seat.setSeatNo(number);
            seats.add(seat);
        }
        row.setSeats(seats);
        return row;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsChooseAndReleaseSeatsWithinTheListenersLimit() {
        Context context = ApplicationProvider.getApplicationContext();
        SSView view = new SSView(context, null);
        SSThumView thumb = new SSThumView(context, null);
        List<ArrayList<Integer>> states = new ArrayList<>();
        // Row 1: gap, three seats for sale, one sold. Row 2: four for sale.
        states.add(new ArrayList<>(Arrays.asList(0, 1, 1, 1, 2)));
        states.add(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 0)));
        view.init(5, Arrays.asList(row("1", "Z", "1", "2", "3", "4"), row("2", "1", "2", "3", "4", "Z")), states, thumb);
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 500, view.getMeasuredHeight());
        int cell = 500 / 5 < (int) (40 * context.getResources().getDisplayMetrics().density)
                ? 500 / 5 : (int) (40 * context.getResources().getDisplayMetrics().density);

        int[] allowed = {2};
        List<String> released = new ArrayList<>();
        view.setOnSeatClickListener(new SSView.OnSeatClickListener() {
            @Override
            public boolean onSeatChosen(int column, int row) {
                return allowed[0]-- > 0;
            }

            @Override
            public void onSeatReleased(int column, int row) {
                released.add(column + "," + row);
            }
        });

        tap(view, cell * 1.5F, cell * 0.5F);
        tap(view, cell * 2.5F, cell * 0.5F);
        // The listener refuses a third seat; the sold seat and the gap ignore taps.
        tap(view, cell * 3.5F, cell * 0.5F);
        tap(view, cell * 4.5F, cell * 0.5F);
        tap(view, cell * 0.5F, cell * 0.5F);
        ArrayList<Integer> firstRow = SSView.getRowStates(view).get(0);
        assertEquals(Arrays.asList(0, 3, 3, 1, 2), firstRow);
        assertEquals(2, view.getGestureListener().getSelectedSeats().size());
        int[] first = view.getGestureListener().getSelectedSeats().values().iterator().next();
        assertEquals(1, first[0]);
        assertEquals(0, first[1]);
        assertEquals("1排1座", view.getSeatLabel(first[0], first[1]));

        // A second tap gives the seat back.
        tap(view, cell * 1.5F, cell * 0.5F);
        assertEquals(Arrays.asList(0, 1, 3, 1, 2), SSView.getRowStates(view).get(0));
        assertEquals(Arrays.asList("1,0"), released);
        assertFalse(view.getGestureListener().getSelectedSeats().containsKey("0_1"));
        assertTrue(view.getGestureListener().getSelectedSeats().containsKey("0_2"));

        // A new map starts with nothing chosen.
        view.init(5, Arrays.asList(row("1", "1", "2", "3", "4", "5")),
                Arrays.asList(new ArrayList<>(Arrays.asList(1, 1, 1, 1, 1))), thumb);
        assertTrue(view.getGestureListener().getSelectedSeats().isEmpty());
    }
}
