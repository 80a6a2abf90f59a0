/*
 * Holds the display values for one order detail view: address, driver, car, price and date
 * strings, a car drawable, five click listeners and five visibility flags. In the fragments shown,
 * OrderUtil.buildOrderDetailData creates it from an OrderDetail. The five listeners are then set
 * to the parent TravelOrderDetailFragment, and the object is handed to the layout binding through
 * setOrderDetail. It only stores and returns references; nothing is validated or derived.
 */
package com.huawei.petal.ride.travel.order.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Order detail data
 */
public class OrderDetailData {
    /**
     * Start and end addresses are kept as display strings; no parsing or formatting happens here.
     */
    private String startAddress;

    private String endAddress;

    /**
     * Driver avatar
     */
    private String driverPic;

    private String carType;

    private String carBrand;

    private String driverName;

    private String driverPhone;

    /**
     * Both prices are strings, so any number formatting or currency symbol must be applied by
     * whoever sets them; this class does no arithmetic on them.
     */
    private String summationPrice;

    /**
     * The date is stored as a preformatted string, with no date parsing or time zone handling
     * here.
     */
    private String orderDate;

    private String orderId;

    private String couponsPrice;

    /**
     * Car image
     */
    private Drawable carPic;

    /**
     * Unlike the other flags, this field carries an "is" prefix, but its accessors are still
     * isShowFeedback and setShowFeedback. Like every boolean here, it is false until set.
     */
    private boolean isShowFeedback;

    /**
     * Listener for calling the driver
     */
    private View.OnClickListener callDriverClick;

    /**
     * Listener for calling for help
     */
    private View.OnClickListener callForHelpClick;

    /**
     * Invoicing click listener
     */
    private View.OnClickListener invoicingClick;

    /**
     * Feedback click listener
     */
    private View.OnClickListener feedbackClick;

    /**
     * In the fragments shown, this listener and the other four all receive the same parent
     * fragment object. All five stay null when that parent is not a TravelOrderDetailFragment.
     */
    private View.OnClickListener copyClick;

    /**
     * Whether to show the call-driver option
     */
    private boolean showCallDriver;

    /**
     * Whether to display driver information
     */
    private boolean showDriver;

    /**
     * Whether to show the call-for-help option
     */
    private boolean showCallHelp;

    /**
     * Whether to show invoice
     */
    private boolean showInvoicing;

    /**
     * Getters return the stored references directly, so a listener or drawable read here is the
     * same object that was set.
     */
    public View.OnClickListener getCallDriverClick() {
        return callDriverClick;
    }

    public View.OnClickListener getCallForHelpClick() {
        return callForHelpClick;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public Drawable getCarPic() {
        return carPic;
    }

    public String getCarType() {
        return carType;
    }

    public View.OnClickListener getCopyClick() {
        return copyClick;
    }

    public String getCouponsPrice() {
        return couponsPrice;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverPic() {
        return driverPic;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public View.OnClickListener getFeedbackClick() {
        return feedbackClick;
    }

    public View.OnClickListener getInvoicingClick() {
        return invoicingClick;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getSummationPrice() {
        return summationPrice;
    }

    public boolean isShowCallDriver() {
        return showCallDriver;
    }

    public boolean isShowCallHelp() {
        return showCallHelp;
    }

    public boolean isShowDriver() {
        return showDriver;
    }

    public boolean isShowFeedback() {
        return isShowFeedback;
    }

    public boolean isShowInvoicing() {
        return showInvoicing;
    }

    /**
     * Setters store the argument as given with no null check, so passing null leaves the field
     * null.
     */
    public void setCallDriverClick(View.OnClickListener callDriverClick) {
        this.callDriverClick = callDriverClick;
    }

    public void setCallForHelpClick(View.OnClickListener callForHelpClick) {
        this.callForHelpClick = callForHelpClick;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarPic(Drawable carPic) {
        this.carPic = carPic;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCopyClick(View.OnClickListener copyClick) {
        this.copyClick = copyClick;
    }

    public void setCouponsPrice(String couponsPrice) {
        this.couponsPrice = couponsPrice;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverPic(String driverPic) {
        this.driverPic = driverPic;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setFeedbackClick(View.OnClickListener feedbackClick) {
        this.feedbackClick = feedbackClick;
    }

    public void setInvoicingClick(View.OnClickListener invoicingClick) {
        this.invoicingClick = invoicingClick;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShowCallDriver(boolean showCallDriver) {
        this.showCallDriver = showCallDriver;
    }

    public void setShowCallHelp(boolean showCallHelp) {
        this.showCallHelp = showCallHelp;
    }

    public void setShowDriver(boolean showDriver) {
        this.showDriver = showDriver;
    }

    /**
     * The setter drops the "is" prefix but writes isShowFeedback, so setShowFeedback(true) makes
     * isShowFeedback() return true.
     */
    public void setShowFeedback(boolean showFeedback) {
        isShowFeedback = showFeedback;
    }

    public void setShowInvoicing(boolean showInvoicing) {
        this.showInvoicing = showInvoicing;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setSummationPrice(String summationPrice) {
        this.summationPrice = summationPrice;
    }
}
