/*
 * Mutable holder for the display state of an order's driver and car: text fields, a styled status
 * detail, drawables, a price-type colour and two flags. Each setter stores the given value without
 * checks, and each getter returns it unchanged. Until a setter is called, the flags read false,
 * the colour reads 0 and every object field reads null.
 */
package com.huawei.petal.ride.travel.model;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

/**
 * order detail model
 */
public class OrderDetailModel {
    /**
     * Read through isDriverArrived() and written through setDriverArrived(), not a setter with the
     * field's own name.
     */
    private boolean isDriverArrived;

    private boolean isStartService;

    private String carModel;

    private String licensePlate;

    private String driverStatus;

    private String driverName;

    /**
     * Holds a SpannableString so the status text can carry styling spans. The reference is stored
     * as given, so spans added to that object later also appear here.
     */
    private SpannableString driverStatusDetail;

    private Drawable driverPic;

    private Drawable carPic;

    private Drawable taxiInfoBg;

    private Drawable taxiPriceTypeBg;

    /**
     * An int rather than a resource object, so 0 is returned until a value is set.
     */
    private int taxiPriceTypeColor;

    public String getCarModel() {
        return carModel;
    }

    public Drawable getCarPic() {
        return carPic;
    }

    public String getDriverName() {
        return driverName;
    }

    public Drawable getDriverPic() {
        return driverPic;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    public SpannableString getDriverStatusDetail() {
        return driverStatusDetail;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public Drawable getTaxiInfoBg() {
        return taxiInfoBg;
    }

    public Drawable getTaxiPriceTypeBg() {
        return taxiPriceTypeBg;
    }

    public int getTaxiPriceTypeColor() {
        return taxiPriceTypeColor;
    }

    public boolean isDriverArrived() {
        return isDriverArrived;
    }

    public boolean isStartService() {
        return isStartService;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCarPic(Drawable carPic) {
        this.carPic = carPic;
    }

    /**
     * Assigns the isDriverArrived field; the parameter name has no "is" prefix.
     */
    public void setDriverArrived(boolean driverArrived) {
        isDriverArrived = driverArrived;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPic(Drawable driverPic) {
        this.driverPic = driverPic;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setDriverStatusDetail(SpannableString driverStatusDetail) {
        this.driverStatusDetail = driverStatusDetail;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * Assigns the isStartService field read by isStartService().
     */
    public void setStartService(boolean startService) {
        isStartService = startService;
    }

    public void setTaxiInfoBg(Drawable taxiInfoBg) {
        this.taxiInfoBg = taxiInfoBg;
    }

    public void setTaxiPriceTypeBg(Drawable taxiPriceTypeBg) {
        this.taxiPriceTypeBg = taxiPriceTypeBg;
    }

    public void setTaxiPriceTypeColor(int taxiPriceTypeColor) {
        this.taxiPriceTypeColor = taxiPriceTypeColor;
    }
}
