package com.huawei.lifeservice.services.movie.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A show's seat map from the server: rows (length) and columns (width) of the hall, the seats, and
 * the ticket source shown above the map.
 */
public class CinemasMoviceSeatsResBean {
    private String code;

    private String origin;

    private int length;

    private int width;

    private List<CinemasMoviceSeatsSubBean> seats = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public List<CinemasMoviceSeatsSubBean> getSeats() {
        return seats;
    }

    public void setSeats(List<CinemasMoviceSeatsSubBean> seats) {
        this.seats = seats;
    }
}
