package yedemo;

/**
 * One column of a seat row: the seat number shown ("Z" where there is no seat), its id and state.
 */
public class SeatInfo {
    private String seatNo;

    private String seatId;

    private String state;

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
