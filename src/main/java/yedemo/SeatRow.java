package yedemo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the seat map: its label (" " for a row without seats) and its columns.
 */
public class SeatRow {
    private String rowNo;

    private List<SeatInfo> seats = new ArrayList<>();

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public List<SeatInfo> getSeats() {
        return seats;
    }

    public void setSeats(List<SeatInfo> seats) {
        this.seats = seats;
    }
}
