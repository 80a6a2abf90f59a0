/*
 * Parses one order detail data object into fields that the order pages show, and maps the numeric
 * status to a string resource. The order handlers compare the status with these constants to
 * decide which buttons, notes and polling apply. There are no setters, so an instance never
 * changes after fromJson builds it.
 */
package yedemo;

import org.json.JSONObject;

/**
 * One order as the service server's "order/detail" answers it ("data"): what the order pages show.
 * Status: 0 unpaid, 1 paid (tickets being issued), 2 done, 3 cancelled.
 */
public class OrderInfoData {
    /**
     * The order handlers compare these four values directly; the status field may hold other
     * numbers too.
     */
    public static final int STATUS_UNPAID = 0;

    public static final int STATUS_PAID = 1;

    public static final int STATUS_DONE = 2;

    public static final int STATUS_CANCELLED = 3;

    private String dealId;

    private String title;

    private String cinema;

    private String showTime;

    private String seats;

    private String count;

    private String price;

    private String totalPrice;

    private String dealPayPrice;

    private String couponPrice;

    private String couponName;

    private String mobile;

    private String createdDate;

    private String orderCode;

    private String poster;

    private String company;

    private String account;

    private int status;

    /**
     * Every text field is read with optString, so a missing key gives an empty string and no
     * exception; data itself must not be null.
     */
    public static OrderInfoData fromJson(JSONObject data) {
        OrderInfoData order = new OrderInfoData();
        order.dealId = data.optString("dealId");
        order.title = data.optString("title");
        order.cinema = data.optString("cinema");
        order.showTime = data.optString("showTime");
        order.seats = data.optString("seats");
        order.count = data.optString("count");
        order.price = data.optString("price");
        order.totalPrice = data.optString("totalPrice");
        // A missing dealPayPrice takes the total price: with totalPrice 70 and no dealPayPrice,
        // both read "70".
        order.dealPayPrice = data.optString("dealPayPrice", order.totalPrice);
        order.couponPrice = data.optString("couponPrice");
        order.couponName = data.optString("couponName");
        order.mobile = data.optString("mobile");
        order.createdDate = data.optString("createdDate");
        order.orderCode = data.optString("orderCode");
        order.poster = data.optString("poster");
        order.company = data.optString("company");
        order.account = data.optString("account");
        // A missing or non-numeric status counts as unpaid (0).
        order.status = data.optInt("status", STATUS_UNPAID);
        return order;
    }

    /**
     * The string resource naming the order's status.
     */
    public int getStatusText() {
        // Statuses 1 to 3 have their own text; any other value, including 0 and negatives, gets
        // the unpaid text.
        switch (status) {
            case STATUS_PAID:
                return com.huawei.lives.R.string.isw_order_state_paid;
            case STATUS_DONE:
                return com.huawei.lives.R.string.isw_order_state_done;
            case STATUS_CANCELLED:
                return com.huawei.lives.R.string.isw_order_state_cancelled;
            default:
                return com.huawei.lives.R.string.isw_order_state_unpaid;
        }
    }

    public String getDealId() {
        return dealId;
    }

    public String getTitle() {
        return title;
    }

    public String getCinema() {
        return cinema;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSeats() {
        return seats;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDealPayPrice() {
        return dealPayPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPoster() {
        return poster;
    }

    public String getCompany() {
        return company;
    }

    public String getAccount() {
        return account;
    }

    /**
     * This is the raw number and is not limited to the four constants, so a caller comparing it
     * with STATUS_UNPAID misses unknown statuses that getStatusText still calls unpaid.
     */
    public int getStatus() {
        return status;
    }
}
