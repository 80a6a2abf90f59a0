/*
 * Shows one movie order, identified by the "orderDealId" intent extra, together with pay and
 * cancel-pay buttons. onCreate binds the views through initViews, starts the loading animation and
 * calls loadOrderDetail. With a network, loadOrderDetail sends the request through
 * LoginInfo.requestOrderDetail with a new MovieOrderHandler; offline, it shows relaLayout and
 * relativeLayout in place of the order. The handler, the click listeners and any poll task are
 * built on this activity and use the static accessors to read and set its private views and its
 * status, orderCode, orderTitle, orderState and pollTask. onDestroy cancels any stored poll task,
 * and pressing back returns orderState to the caller.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import yedemo.CancelPayClickListener;
import yedemo.LoginInfo;
import yedemo.MovieNetworkRetryListener;
import yedemo.MovieOrderHandler;
import yedemo.MovieRelaClickListener;
import yedemo.OrderInfoData;
import yedemo.OrderPollTask;
import yedemo.PayClickListener;

/**
 * 用户中心订单详情页
 *
 */
public class OrderMoviesInfoActivity extends BaseUserCenterActivity {
    /**
     * Assigned in onCreate before loadOrderDetail, which passes it to the network check and to the
     * request. getContext exposes it to the helper classes.
     */
    private Context context;
    private TextView orderCodeText, telsText,
            titleText, topMovieNameText, topVenueText, topSeatText, topStateText, orderStateText,
            orderPriceText, orderNumberText, orderDateText, orderSeatText, orderTelText, orderTypesText,
            orderFromText;
    /**
     * The movie image view, bound in initViews. It is exposed only through getMovieIcon.
     */
    private ImageView movieIcon;
    /**
     * The pay and cancel-pay layouts get their click listeners in initViews and are hidden by the
     * offline branch. Other classes reach them through getPayButtonLayout and
     * getCancelPayButtonLayout.
     */
    private RelativeLayout payButtonLayout, cancelPayButtonLayout, relativeLayout, relaLayout;
    private LinearLayout serviceFromLayout, couponsLayout, movieCodeLayout, activeLayout, relseLayout;
    private OrderListView orderListView;
    private TextView couponPriceText, priceCountText;
    /**
     * Set only from outside, through setPollTask. onDestroy calls cancel() on it when it is
     * non-null.
     */
    private OrderPollTask pollTask;
    /**
     * Null until setOrderState stores a value. onBackPressed returns whatever it holds, null
     * included.
     */
    private String orderState;
    private OrderInfoData orderInfoData;
    /**
     * The only access to this field is through the instance pair getOrderJson and setOrderJson.
     */
    private JSONObject orderJson;
    /**
     * An ImageView rather than a ProgressBar. Loading is shown by running the R.anim.isw_progress
     * animation on it, and it is stopped with clearAnimation followed by GONE.
     */
    private ImageView progressBar = null;
    private TextView progressText = null;
    /**
     * Created empty for each instance. Nothing in this class adds to it; getItemList hands out the
     * list itself.
     */
    private List itemList = new ArrayList();

    /**
     * 网络重连按钮
     */
    private TextView networkButton;
    /**
     * 电影订单码
     */
    private String orderCode;
    /**
     * 订单标题
     */
    private String orderTitle;
    /**
     * 订单状态
     */
    private int status;
    /**
     * Replaced each time loadOrderDetail gets past its isLoadBlocked check, and exposed through
     * getHandler.
     */
    private Handler handler;
    /**
     * Read from the intent in initViews, shown in orderNumberText and sent with the detail
     * request.
     */
    private String orderDealId;

    /**
     * 结果码
     */
    private final int resultCode = 109;

    /**
     * context is set before initViews and loadOrderDetail because loadOrderDetail uses it.
     * initViews must run before the animation starts, since it binds progressBar and progressText.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_order_movie);

        context = this;

        initTitleBar(R.string.isw_hw_order_info);
        initViews();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.isw_progress);
        progressBar.setVisibility(View.VISIBLE);
        // 使控件可见
        progressText.setVisibility(View.VISIBLE);
        progressBar.startAnimation(animation);
        //详情数据订单
        loadOrderDetail();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Only binds views and attaches listeners; it sends no request. That is why onCreate calls
        // loadOrderDetail after it.
        movieIcon = findViewById(R.id.isw_movie_icon);
        titleText = findViewById(R.id.isw_hw_title);
        topMovieNameText = findViewById(R.id.isw_hw_top_movie_name);
        topVenueText = findViewById(R.id.isw_hw_top_chang);
        topSeatText = findViewById(R.id.isw_hw_top_zuo);
        topStateText = findViewById(R.id.isw_hw_top_state);

        orderStateText = findViewById(R.id.isw_hw_order_state);
        orderPriceText = findViewById(R.id.isw_hw_order_price);
        orderNumberText = findViewById(R.id.isw_hw_order_numbe);
        orderDateText = findViewById(R.id.isw_hw_order_date);
        orderSeatText = findViewById(R.id.isw_hw_order_zuo);
        priceCountText = findViewById(R.id.isw_hw_order_price_coun);
        orderTelText = findViewById(R.id.isw_hw_order_tel);
        activeLayout = findViewById(R.id.lineartive);
        relativeLayout = findViewById(R.id.relative);
        relaLayout = findViewById(R.id.rela);

        couponsLayout = findViewById(R.id.coupons_linear);
        couponPriceText = findViewById(R.id.isw_hw_order_price_coupon);
        serviceFromLayout = findViewById(R.id.service_from);
        payButtonLayout = findViewById(R.id.movie_pay_button);
        cancelPayButtonLayout = findViewById(R.id.movie_cancel_pay_button);
        orderListView = findViewById(R.id.orderlistview);

        orderCodeText = findViewById(R.id.isw_hw_order_code);
        movieCodeLayout = findViewById(R.id.isw_hw_movie_code);
        // Both payment listeners receive this activity and act on it through the static accessors.
        payButtonLayout.setOnClickListener(new PayClickListener(OrderMoviesInfoActivity.this));
        cancelPayButtonLayout.setOnClickListener(new CancelPayClickListener(OrderMoviesInfoActivity.this));
        orderTypesText = findViewById(R.id.isw_hw_order_types);

        progressBar =findViewById(R.id.movprogressbar);
        progressText = findViewById(R.id.movtext);

        relseLayout = findViewById(R.id.relse);
        // Clicks on relaLayout, which the offline branch makes visible, go to a
        // MovieRelaClickListener that holds this activity.
        relaLayout.setOnClickListener(new MovieRelaClickListener(OrderMoviesInfoActivity.this));

        orderFromText = findViewById(R.id.isw_hw_order_from);
        telsText = findViewById(R.id.isw_hw_order_tels);

        // getStringExtra returns null when the extra is missing, and that null reaches both the
        // text view and the request.
        orderDealId = getIntent().getStringExtra("orderDealId");
        orderNumberText.setText(orderDealId);
        orderFromText.setText(getString(R.string.isw_hw_zd_company));

        networkButton = findViewById(R.id.network_btn_order);
        // The retry button gets a MovieNetworkRetryListener bound to this activity. Such listeners
        // can re-run the request through reloadOrder.
        networkButton.setOnClickListener(new MovieNetworkRetryListener(OrderMoviesInfoActivity.this));

        //控件写完后添加字号适配
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_top_chang_tag), 12);
        // Labels without fields are looked up and cast inline. The pay and cancel texts pass 14,
        // no_network passes 13, the network button passes 15 and most other texts pass 12.
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_top_zuo_tag), 12);

        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_state_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_price_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_numbe_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView) findViewById(R.id.isw_hw_order_date_tag), 12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.isw_hw_order_types_tag),12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.isw_hw_order_zuo_tag),12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.isw_hw_order_tel_tag),12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.isw_hw_order_from_tag),12);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.isw_hw_order_tels_tag),12);
        AppUtils.adaptTextSize(getApplicationContext(), (TextView) findViewById(R.id.isw_hw_order_codes), 12);

        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.water_pay_text),14);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.water_cancel_pay_text),14);
        AppUtils.adaptTextSize(getApplicationContext(),(TextView)findViewById(R.id.no_network),13);
        AppUtils.adaptTextSize(getApplicationContext(), titleText, 14);
        AppUtils.adaptTextSize(getApplicationContext(), topMovieNameText, 14);
        AppUtils.adaptTextSize(getApplicationContext(), topVenueText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), topSeatText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), topStateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderStateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderPriceText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderNumberText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderDateText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderTypesText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderSeatText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderTelText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderFromText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), telsText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), progressText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), networkButton, 15);
        AppUtils.adaptTextSize(getApplicationContext(), couponPriceText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), priceCountText, 12);
        AppUtils.adaptTextSize(getApplicationContext(), orderCodeText, 12);
    }

    /**
     * 获取订单详情接口
     */
    @SuppressLint("HandlerLeak")
    private void loadOrderDetail() {
        // When the base class's isLoadBlocked() returns true, the method returns before creating a
        // handler. The handler field then keeps its previous value, which is null on the first
        // call.
        if (isLoadBlocked()) {
            return;
        }
        // The handler is stored in the field before the request is sent, so getHandler returns the
        // handler of the most recent request.
        handler = new MovieOrderHandler(OrderMoviesInfoActivity.this);
        if (isNetworkAvailable(context)) { // 有网络时，加载订单详情数据
            // The request carries the deal id and the literal "movies" as its last argument, and
            // its response is delivered to handler.
            LoginInfo.requestOrderDetail(context, handler, orderDealId, "movies");
        } else { // 无网络显示错误页
            // Offline: the loading animation is cleared and its views hidden, both payment buttons
            // and the order content are hidden, and relaLayout and relativeLayout are shown. This
            // means no payment button stays visible while there is no order detail.
            relaLayout.setVisibility(View.VISIBLE);
            relseLayout.setVisibility(View.GONE);
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            payButtonLayout.setVisibility(View.GONE);
            cancelPayButtonLayout.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            relseLayout.setVisibility(View.GONE);
            activeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An instance accessor, unlike the static ones below, and the only way for other classes to
     * read orderJson.
     */
    public JSONObject getOrderJson() {
        return orderJson;
    }

    public void setOrderJson(JSONObject orderJson) {
        this.orderJson = orderJson;
    }

    /**
     * Calls cancel() on the poll task if one was stored through setPollTask, then clears orderCode
     * so that getOrderCode returns null afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pollTask != null) {
            pollTask.cancel();
        }
        orderCode = null;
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
    public static OrderListView getOrderListView(OrderMoviesInfoActivity activity) {
        return activity.orderListView;
    }

    public static OrderInfoData getOrderInfoData(OrderMoviesInfoActivity activity) {
        return activity.orderInfoData;
    }

    public static ImageView getMovieIcon(OrderMoviesInfoActivity activity) {
        return activity.movieIcon;
    }

    public static TextView getOrderDateText(OrderMoviesInfoActivity activity) {
        return activity.orderDateText;
    }

    public static TextView getOrderTelText(OrderMoviesInfoActivity activity) {
        return activity.orderTelText;
    }

    public static TextView getOrderSeatText(OrderMoviesInfoActivity activity) {
        return activity.orderSeatText;
    }

    public static TextView getTopVenueText(OrderMoviesInfoActivity activity) {
        return activity.topVenueText;
    }

    public static TextView getTitleText(OrderMoviesInfoActivity activity) {
        return activity.titleText;
    }

    public static TextView getTopMovieNameText(OrderMoviesInfoActivity activity) {
        return activity.topMovieNameText;
    }

    public static TextView getOrderTypesText(OrderMoviesInfoActivity activity) {
        return activity.orderTypesText;
    }

    /**
     * status is an int field, so it reads 0 until setStatus is called.
     */
    public static int getStatus(OrderMoviesInfoActivity activity) {
        return activity.status;
    }

    public static TextView getTopSeatText(OrderMoviesInfoActivity activity) {
        return activity.topSeatText;
    }

    public static RelativeLayout getRelativeLayout(OrderMoviesInfoActivity activity) {
        return activity.relativeLayout;
    }

    /**
     * Stores the order status that getStatus returns.
     */
    public static int setStatus(OrderMoviesInfoActivity activity,int status) {
        activity.status = status;
        return activity.status;
    }

    public static String getOrderCode(OrderMoviesInfoActivity activity) {
        return activity.orderCode;
    }

    public static String setOrderState(OrderMoviesInfoActivity activity, String orderState) {
        activity.orderState = orderState;
        return activity.orderState;
    }

    /**
     * Stores the task that onDestroy later cancels. A second call replaces the reference, so only
     * the most recently stored task is cancelled there.
     */
    public static OrderPollTask setPollTask(OrderMoviesInfoActivity activity, OrderPollTask pollTask) {
        activity.pollTask = pollTask;
        return activity.pollTask;
    }

    public static OrderInfoData setOrderInfoData(OrderMoviesInfoActivity activity, OrderInfoData orderInfoData) {
        activity.orderInfoData = orderInfoData;
        return activity.orderInfoData;
    }

    public static Context getContext(OrderMoviesInfoActivity activity) {
        return activity.context;
    }

    /**
     * Stores the title that getOrderTitle returns. Nothing else in this class reads it.
     */
    public static String setOrderTitle(OrderMoviesInfoActivity activity,String orderTitle) {
        activity.orderTitle = orderTitle;
        return activity.orderTitle;
    }

    /**
     * Returns the handler from the latest loadOrderDetail call that got past isLoadBlocked, or
     * null if no call has.
     */
    public static Handler getHandler(OrderMoviesInfoActivity activity) {
        return activity.handler;
    }

    /**
     * Stores the code that getOrderCode returns. onDestroy resets it to null.
     */
    public static String setOrderCode(OrderMoviesInfoActivity activity, String orderCode) {
        activity.orderCode = orderCode;
        return activity.orderCode;
    }

    public static ImageView getProgressBar(OrderMoviesInfoActivity activity) {
        return activity.progressBar;
    }

    public static TextView getProgressText(OrderMoviesInfoActivity activity) {
        return activity.progressText;
    }

    public static TextView getTopStateText(OrderMoviesInfoActivity activity) {
        return activity.topStateText;
    }

    public static TextView getOrderStateText(OrderMoviesInfoActivity activity) {
        return activity.orderStateText;
    }

    public static RelativeLayout getPayButtonLayout(OrderMoviesInfoActivity orderMoviesInfoActivity) {
        return orderMoviesInfoActivity.payButtonLayout;
    }

    public static RelativeLayout getCancelPayButtonLayout(OrderMoviesInfoActivity activity) {
        return activity.cancelPayButtonLayout;
    }

    public static String getOrderDealId(OrderMoviesInfoActivity activity) {
        return activity.orderDealId;
    }

    public static LinearLayout getActiveLayout(OrderMoviesInfoActivity activity) {
        return activity.activeLayout;
    }

    public static RelativeLayout getRelaLayout(OrderMoviesInfoActivity activity) {
        return activity.relaLayout;
    }

    public static LinearLayout getRelseLayout(OrderMoviesInfoActivity activity) {
        return activity.relseLayout;
    }

    /**
     * Re-runs loadOrderDetail, which replaces the handler field once it gets past isLoadBlocked.
     * It does not restart the loading animation.
     */
    public static void reloadOrder(OrderMoviesInfoActivity activity) {
        activity.loadOrderDetail();
    }

    public static OrderPollTask getPollTask(OrderMoviesInfoActivity activity) {
        return activity.pollTask;
    }

    public static TextView getOrderCodeText(OrderMoviesInfoActivity activity) {
        return activity.orderCodeText;
    }

    public static TextView getTelsText(OrderMoviesInfoActivity activity) {
        return activity.telsText;
    }

    public static LinearLayout getMovieCodeLayout(OrderMoviesInfoActivity activity) {
        return activity.movieCodeLayout;
    }

    public static String getOrderTitle(OrderMoviesInfoActivity activity) {
        return activity.orderTitle;
    }

    public static TextView getOrderFromText(OrderMoviesInfoActivity activity) {
        return activity.orderFromText;
    }

    public static LinearLayout getServiceFromLayout(OrderMoviesInfoActivity activity) {
        return activity.serviceFromLayout;
    }

    public static LinearLayout getCouponsLayout(OrderMoviesInfoActivity activity) {
        return activity.couponsLayout;
    }

    public static TextView getCouponPriceText(OrderMoviesInfoActivity activity) {
        return activity.couponPriceText;
    }

    public static TextView getOrderPriceText(OrderMoviesInfoActivity activity) {
        return activity.orderPriceText;
    }

    public static String getOrderState(OrderMoviesInfoActivity activity) {
        return activity.orderState;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes are visible to this
     * activity.
     */
    public static List getItemList(OrderMoviesInfoActivity activity) {
        return activity.itemList;
    }
}
