package com.huawei.lifeservice.services.movie.bean;

/**
 * One seat of a show's seat map: 1-based column (xcoord) and row (ycoord), status "0" for sale,
 * "2" sold, and the server's seat id and row/column names.
 */
public class CinemasMoviceSeatsSubBean {
    private String xcoord;

    private String ycoord;

    private String status;

    private String seatId;

    private String rowName;

    private String columnName;

    public String getXcoord() {
        return xcoord;
    }

    public void setXcoord(String xcoord) {
        this.xcoord = xcoord;
    }

    public String getYcoord() {
        return ycoord;
    }

    public void setYcoord(String ycoord) {
        this.ycoord = ycoord;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
