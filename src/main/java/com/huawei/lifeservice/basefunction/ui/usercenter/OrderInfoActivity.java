/*
 * Shows the details of one order, identified by the "orderDealId" intent extra. onCreate inflates
 * the layout and calls initViews, which binds the views, starts the loading animation and calls
 * loadOrderDetail. With a network, loadOrderDetail passes an OrderInfoCallback built on this
 * activity to LoginInfo.requestOrderDetail. Without one, it shows relaLayout and hides the order
 * content and loading views. The static accessors give the callback and the click listeners, which
 * receive only this activity, read and write access to its private views and to orderState and
 * orderInfoData. On back, whatever orderState holds is returned to the caller as the result.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.usercenter.view.OrderListView;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import yedemo.AppUtils;
import yedemo.LoginInfo;
import yedemo.OrderInfoCallback;
import yedemo.OrderInfoData;
import yedemo.OrderNetworkRetryListener;
import yedemo.RelaClickListener;
import yedemo.TelsClickListener;

/**
 * 用户中心订单详情页
 *
 */
public class OrderInfoActivity extends BaseUserCenterActivity {
    /**
     * Set to this activity in onCreate before initViews runs. loadOrderDetail passes it to the
     * network check and to the request, and getContext exposes it to the helper classes.
     */
    private Context context;
    private TextView telsText, titleText, topNameText, topNumText, topStateText, orderStateText,
            orderPriceText, orderNumberText, orderDateText, orderSeatText,
            orderCompanyText, clientNumText, payPriceText, orderFromText,
            networkButton;
    /**
     * progressBar is an ImageView, not a ProgressBar. Loading is shown by running the
     * R.anim.isw_progress animation on it, and it is stopped with clearAnimation followed by GONE.
     */
    private ImageView typeImage, progressBar = null;
    private TextView progressText = null;
    private RelativeLayout relaLayout;
    private LinearLayout relseLayout, activeLayout, couponsLayout;
    private OrderListView orderListView;
    private TextView couponPriceText, priceCountText;
    private TextView messageText;
    private final String tipText = "预计1~3个工作日到账，如有延误，请拨打客服电话。";
    /**
     * orderState stays null until setOrderState stores a value. onBackPressed returns whatever it
     * holds at that moment, null included.
     */
    private String telsNumber, orderState;//订单状态
    /**
     * A raw list, created empty for each instance. Nothing in this class adds to it; other classes
     * reach it through getItemList.
     */
    private List itemList = new ArrayList();
    /**
     * Null until setOrderInfoData stores a value, which getOrderInfoData then returns.
     */
    private OrderInfoData orderInfoData;
    /**
     * Package-private. It is read from the intent in initViews, shown in orderNumberText and sent
     * with the detail request.
     */
    String orderDealId;
    public JSONObject orderJson;

    /**
     * 结果码
     */
    private final int resultCode = 109;


    /**
     * The layout must be set before initTitleBar and initViews, because both look up views in it.
     * context must be assigned before initViews, because loadOrderDetail, called from inside
     * initViews, uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_order_info);
        initTitleBar(R.string.isw_hw_order_info);
        context = this;

        initViews();
    }

    /**
     * 视图初始化
     */
    private void initViews() {
        // Binds the views, reads the deal id, starts the loading animation and requests the
        // detail, in that order. The deal id has to be read before loadOrderDetail because the
        // request sends it.
        telsText = findViewById(R.id.isw_hw_order_tels);
        typeImage = findViewById(R.id.isw_hw_type_image);
        titleText = findViewById(R.id.isw_hw_title);
        topNameText = findViewById(R.id.isw_hw_top_name);
        topNumText = findViewById(R.id.isw_hw_top_num);
        topStateText = findViewById(R.id.isw_hw_top_state);
        progressBar = findViewById(R.id.movprogressbar);
        progressText = findViewById(R.id.movtext);
        orderStateText = findViewById(R.id.isw_hw_order_state);
        orderPriceText = findViewById(R.id.isw_hw_order_price);
        orderNumberText = findViewById(R.id.isw_hw_order_numbe);
        orderDateText = findViewById(R.id.isw_hw_order_date);
        orderSeatText = findViewById(R.id.isw_hw_order_zuo);
        orderCompanyText = findViewById(R.id.isw_hw_order_company);
        clientNumText = findViewById(R.id.isw_hw_client_num);
        payPriceText = findViewById(R.id.isw_hw_pay_price);
        orderFromText = findViewById(R.id.isw_hw_order_from);
        relaLayout = findViewById(R.id.rela);
        relseLayout = findViewById(R.id.relse);
        activeLayout = findViewById(R.id.lineartive);
        couponsLayout = findViewById(R.id.coupons_linear);
        couponPriceText = findViewById(R.id.isw_hw_order_price_coupon);
        priceCountText = findViewById(R.id.isw_hw_order_price_coun);
        messageText = findViewById(R.id.messagetext);
        orderListView = findViewById(R.id.orderlistview);
        // getStringExtra returns null when the extra is missing, and that null then reaches both
        // the text view and the request as the id.
        orderDealId = getIntent().getStringExtra("orderDealId");
        orderNumberText.setText(orderDealId);
        orderFromText.setText(R.string.isw_hw_zd_company);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.isw_progress);
        // Within this class, the animation started here is stopped only by the offline branch of
        // loadOrderDetail.
        progressBar.setVisibility(View.VISIBLE);
        // 使控件可见
        progressText.setVisibility(View.VISIBLE);
        progressBar.startAnimation(animation);
        //加载订单详情数据
        loadOrderDetail();
        // This listener is attached after loadOrderDetail has run, so in the offline case
        // relaLayout is already visible by this point. Its clicks go to a RelaClickListener that
        // holds this activity.
        relaLayout.setOnClickListener(new RelaClickListener(OrderInfoActivity.this));
        telsText.setText(R.string.isw_hw_order_info_tels);
        // Copies the support number shown from the string resource, trimmed of surrounding spaces,
        // so that getTelsNumber can hand it to other classes.
        telsNumber = telsText.getText().toString().trim();
        telsText.setOnClickListener(new TelsClickListener(OrderInfoActivity.this));
        networkButton = findViewById(R.id.network_btn_info);
        // The retry button gets an OrderNetworkRetryListener bound to this activity. Such
        // listeners can re-run the request through reloadOrder.
        networkButton.setOnClickListener(new OrderNetworkRetryListener(OrderInfoActivity.this));

        //控件写完后添加字号适配
        AppUtils.adaptTextSize(getApplicationContext(), titleText, 14);
        AppUtils.adaptTextSize(getApplicationContext(), topNameText, 14);
        AppUtils.adaptTextSize(getApplicationContext(), topNumText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), topStateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), progressText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderStateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderPriceText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderNumberText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderDateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderSeatText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderCompanyText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), clientNumText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), payPriceText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderFromText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), telsText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), couponPriceText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), priceCountText, 12);
        // The tag labels are not kept in fields, so each is looked up and cast inline. Every label
        // here passes a size of 12, except no_network, which passes 13.
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.no_network), 13);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_state_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_price_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_numbe_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_date_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_zuo_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_company_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_client_num_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_pay_price_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_from_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_tels_tag), 12);
    }

    /**
     * 调用订单详情页接口
     */
    private void loadOrderDetail() {
        // When the base class's isLoadBlocked() returns true, the method returns before any
        // callback is made. No request is sent and the loading views are left as they are.
        if (isLoadBlocked()) {
            return;
        }

        // A new OrderInfoCallback bound to this activity is created on every call, so a retry
        // through reloadOrder gets its own callback.
        OrderInfoCallback handler = new OrderInfoCallback(OrderInfoActivity.this);
        if (isNetworkAvailable(context)) { // 有网络时，联网加载订单详情
            // The request carries the deal id and the literal "water" as its last argument, and
            // its response is delivered to handler.
            LoginInfo.requestOrderDetail(context, handler, orderDealId,
                    "water");
        } else { // 无网络时，显示无网络提示的公共面网
            // Offline: relaLayout is shown, relseLayout and activeLayout are hidden, and the
            // loading animation is cleared before its ImageView and text are hidden.
            relaLayout.setVisibility(View.VISIBLE);
            relseLayout.setVisibility(View.GONE);
            activeLayout.setVisibility(View.GONE);
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            relseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回键获取Intent，传值给主页面
     */
    @Override
    public void onBackPressed() {
        // The result carries orderState under the "state" key, with code 109, so the calling
        // screen receives any state stored while this screen was open.
        Intent intentState = new Intent();
        intentState.putExtra("state", orderState);
        setResult(resultCode, intentState);
        finish();
        super.onBackPressed();
    }

    /**
     * These static accessors take the activity as an argument, which lets classes outside it reach
     * its private fields. The setters among them return the value they have just stored.
     */
    public static ImageView getTypeImage(OrderInfoActivity activity) {
        return activity.typeImage;
    }

    public static Context getContext(OrderInfoActivity activity) {
        return activity.context;
    }

    /**
     * Stores the state that onBackPressed later returns to the caller.
     */
    public static String setOrderState(OrderInfoActivity activity, String orderState) {
        activity.orderState = orderState;
        return activity.orderState;
    }

    public static OrderInfoData setOrderInfoData(OrderInfoActivity activity, OrderInfoData orderInfoData) {
        activity.orderInfoData = orderInfoData;
        return activity.orderInfoData;
    }

    public static LinearLayout getActiveLayout(OrderInfoActivity activity) {
        return activity.activeLayout;
    }

    public static ImageView getProgressBar(OrderInfoActivity activity) {
        return activity.progressBar;
    }

    public static TextView getProgressText(OrderInfoActivity activity) {
        return activity.progressText;
    }

    public static RelativeLayout getRelaLayout(OrderInfoActivity activity) {
        return activity.relaLayout;
    }

    public static LinearLayout getRelseLayout(OrderInfoActivity activity) {
        return activity.relseLayout;
    }

    /**
     * Re-runs loadOrderDetail, including its isLoadBlocked and network checks. It does not restart
     * the loading animation.
     */
    public static void reloadOrder(OrderInfoActivity activity) {
        activity.loadOrderDetail();
    }

    public static String getTelsNumber(OrderInfoActivity activity) {
        return activity.telsNumber;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes are visible to this
     * activity.
     */
    public static List getItemList(OrderInfoActivity activity) {
        return activity.itemList;
    }

    public static OrderListView getOrderListView(OrderInfoActivity activity) {
        return activity.orderListView;
    }

    public static OrderInfoData getOrderInfoData(OrderInfoActivity activity) {
        return activity.orderInfoData;
    }

    public static TextView getPayPriceText(OrderInfoActivity activity) {
        return activity.payPriceText;
    }

    public static TextView getOrderPriceText(OrderInfoActivity activity) {
        return activity.orderPriceText;
    }

    public static LinearLayout getCouponsLayout(OrderInfoActivity activity) {
        return activity.couponsLayout;
    }

    public static TextView getCouponPriceText(OrderInfoActivity activity) {
        return activity.couponPriceText;
    }

    public static String getOrderState(OrderInfoActivity activity) {
        return activity.orderState;
    }

    public static TextView getTopStateText(OrderInfoActivity activity) {
        return activity.topStateText;
    }

    public static TextView getOrderStateText(OrderInfoActivity activity) {
        return activity.orderStateText;
    }

    public static TextView getOrderDateText(OrderInfoActivity activity) {
        return activity.orderDateText;
    }

    public static TextView getClientNumText(OrderInfoActivity activity) {
        return activity.clientNumText;
    }

    public static TextView getTopNumText(OrderInfoActivity activity) {
        return activity.topNumText;
    }

    public static TextView getTitleText(OrderInfoActivity activity) {
        return activity.titleText;
    }

    public static TextView getOrderCompanyText(OrderInfoActivity activity) {
        return activity.orderCompanyText;
    }

    public static TextView getTopNameText(OrderInfoActivity activity) {
        return activity.topNameText;
    }

    public static TextView getMessageText(OrderInfoActivity activity) {
        return activity.messageText;
    }

    public static TextView getOrderSeatText(OrderInfoActivity activity) {
        return activity.orderSeatText;
    }
}
