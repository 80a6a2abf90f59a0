/*
 * Shows a movie ticket order for the user to confirm, then sends the user to payment. onCreate
 * reads the order from the launching Intent into orderInfo and the views, refills the last payment
 * phone number, and, for a logged-in user, asks DataRequester for coupons with handler as the
 * reply target. Listener, handler and timer classes that hold this activity reach its private
 * state through the static accessor and call-through methods. goToPay works in one of two ways. If
 * dealJson holds an already created deal, it opens the phone checkout screen. Otherwise it builds
 * a NoCashierMovieBean and submits a new order. A successful checkout result finishes this screen
 * with result 12.
 */
package com.huawei.lifeservice.services.movie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;
import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lifeservice.services.movie.bean.NoCashierMovieBean;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AppLogger;
import yedemo.AppPreferences;
import yedemo.AppUtils;
import yedemo.CancelClickListener3;
import yedemo.CouponAdapter;
import yedemo.CouponClickListener;
import yedemo.CouponDialog;
import yedemo.CouponItemClickListener;
import yedemo.DataRequester;
import yedemo.ImageLoader;
import yedemo.LoadingDialog;
import yedemo.LoginCallback;
import yedemo.LoginInfo;
import yedemo.LoginManager;
import yedemo.MovieDataLoader;
import yedemo.OrderCountDownTimer;
import yedemo.OrderHandler;
import yedemo.OrderInfo;
import yedemo.OrderSubmitter;
import yedemo.PayButtonClickListener;
import yedemo.PayResultListener;
import yedemo.PaymentCallback;
import yedemo.PhoneClickListener;
import yedemo.PhoneTextWatcher;

public class ConfirmOrderActivity extends BaseActivity {
    // 支付成功或者手机收银台返回的resultcode
    private static final int SUCCESS_PAYED_3G = 2;

    /**
     * Second accepted value of the checkout "code" extra; any value other than this or
     * SUCCESS_PAYED_3G leaves the screen open.
     */
    private static final int SUCCESS_PAYED_WEB = 200;

    private CouponDialog couponDialog;

    private CouponAdapter couponAdapter;

    /**
     * Filled field by field in loadIntentData, gets the mobile number and coupon id in goToPay,
     * and is shared with other classes through getOrderInfo.
     */
    private OrderInfo orderInfo = new OrderInfo(null);

    // 本影票券名称
    private static final String COUPON_NAME = "movie";

    /**
     * Stored as the order type of every order this screen builds.
     */
    private static final String TICKETID = "2";

    /**
     * Written only through setCouponId and read only through getCouponId.
     */
    private String couponId;
    /**
     * Starts as an empty string, not null, and changes only through setCouponCode.
     */
    private String couponCode = "";

    /**
     * Millisecond time of the last click isFastClick accepted; outside code can move it through
     * setLastClickTime.
     */
    private long lastClickTime;

    // 影片海报
    private ImageView image;

    // 影片名称
    private TextView titleText;

    // 价格
    private TextView amountText;

    // 影院
    private TextView cinemaText;

    // 场次
    private TextView playText;

    // 座位
    private TextView siteText;

    // 订单编码
    private TextView norderText;

    // 倒计时时间
    private TextView countdownTvTwo;

    // 倒计时时间
    private TextView countdownTvThree;

    // 提示信息
    private TextView couponText;

    // 取消按钮
    private ImageView cancelImage;

    // 支付电话编辑框
    private EditText phoneEdit;

    // 支付电话布局
    private LinearLayout phoneLayout;

    // 优惠券布局
    private RelativeLayout couponLayout;

    // 倒计时控件
    private RelativeLayout countdownLayout;

    // 优惠券列表
    private List<CouponsServiceList> coupons;

    // 优惠券列表显示在弹窗里面
    private List<CouponsServiceList> dialogCoupons;

    // 当前选中的优惠券
    private CouponsServiceList selectedCoupon;

    // 优惠券选择列表
    private ListView couponListView;

    // 支付按钮
    private View payButton;

    // 优惠券对话框
    private View dialogView;

    /**
     * A new dialog is created on every showLoading call; it is dismissed when checkout opens, on
     * back and in onDestroy.
     */
    private LoadingDialog loadingDialog;

    /**
     * Full order amount from the "payAmount" extra (0.0 when missing); used as the displayed
     * price, the coupon query amount and the pay price when no coupon is chosen.
     */
    private double payAmount;

    // 支付金额
    private TextView payAmountText;

    // 倒计时提示
    private TextView countdownText;

    // 倒计时时间
    private TextView countdownTvOne;

    /**
     * JSON of a deal that has already been created; while it is non-empty, goToPay opens checkout
     * with it instead of submitting again, and updateCountDown(false) resets it to null.
     */
    private String dealJson;

    private LayoutInflater layoutInflater;

    // 优惠券相关
    private String noCouponText = "不使用优惠券";

    /**
     * Replaced by a new 15-minute timer on each updateCountDown(true) and cancelled when the
     * countdown is hidden or the activity is destroyed.
     */
    private OrderCountDownTimer countDownTimer;

    /**
     * 获取优惠券Code
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return String
     */
    public static String getCouponCode(ConfirmOrderActivity confirmOrderActivity) {
        // Static accessors like this one give the helper classes that hold this activity access to
        // its private fields.
        return confirmOrderActivity.couponCode;
    }

    /**
     * 获取选中的优惠券
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return CouponsServiceList
     */
    public static CouponsServiceList getSelectedCoupon(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.selectedCoupon;
    }

    /**
     * 获取支付电话布局
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return LinearLayout
     */
    public static LinearLayout getPhoneLayout(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.phoneLayout;
    }

    /**
     * 设置最后一次点击时间
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param lastClickTime 最后一次点击时间
     * @return long
     */
    public static long setLastClickTime(ConfirmOrderActivity confirmOrderActivity, long lastClickTime) {
        confirmOrderActivity.lastClickTime = lastClickTime;
        // Setters here return the value they store, like an assignment expression.
        return lastClickTime;
    }

    /**
     * 设置选中的优惠券
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param couponsServiceList 选中的优惠券
     * @return CouponsServiceList
     */
    public static CouponsServiceList setSelectedCoupon(ConfirmOrderActivity confirmOrderActivity,
        CouponsServiceList couponsServiceList) {
        confirmOrderActivity.selectedCoupon = couponsServiceList;
        return couponsServiceList;
    }

    /**
     * 设置优惠券Id
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param couponId 优惠券Id
     * @return String
     */
    public static String setCouponId(ConfirmOrderActivity confirmOrderActivity, String couponId) {
        confirmOrderActivity.couponId = couponId;
        return couponId;
    }

    public static LoadingDialog getLoadingDialog(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.loadingDialog;
    }

    /**
     * 更新倒计时UI
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param show 是否显示倒计时
     */
    public static void showCountDown(ConfirmOrderActivity confirmOrderActivity, boolean show) {
        // Lets outside code show or hide the countdown through the private updateCountDown.
        confirmOrderActivity.updateCountDown(show);
    }

    /**
     * 优惠券信息
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return RelativeLayout
     */
    public static RelativeLayout getCouponLayout(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponLayout;
    }

    /**
     * 支付信息
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param dealJson 订单信息
     * @return String
     */
    public static String setDealJson(ConfirmOrderActivity confirmOrderActivity, String dealJson) {
        confirmOrderActivity.dealJson = dealJson;
        return dealJson;
    }

    /**
     * 支付金额
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return double
     */
    public static double getPayAmount(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.payAmount;
    }

    /**
     * 优惠券Code
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @param couponCode 优惠券Code
     * @return String
     */
    public static String setCouponCode(ConfirmOrderActivity confirmOrderActivity, String couponCode) {
        confirmOrderActivity.couponCode = couponCode;
        return couponCode;
    }

    public static TextView getPayAmountText(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.payAmountText;
    }

    public static List getCoupons(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.coupons;
    }

    public static String getNoCouponText(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.noCouponText;
    }

    public static List getDialogCoupons(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.dialogCoupons;
    }

    public static CouponDialog getCouponDialog(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponDialog;
    }

    /**
     * 初始化优惠券选择弹窗
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     */
    public static void triggerCouponDialog(ConfirmOrderActivity confirmOrderActivity) {
        // Only builds and binds the dialog; showCouponDialog never calls show, so the caller must
        // do that.
        confirmOrderActivity.showCouponDialog();
    }

    public static CouponAdapter getCouponAdapter(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponAdapter;
    }

    public static ListView getCouponListView(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponListView;
    }

    /**
     * 优惠券提示信息
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return TextView
     */
    public static TextView getCouponText(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponText;
    }

    /**
     * 优惠券
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return String
     */
    public static String getCouponId(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.couponId;
    }

    /**
     * 订单信息
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return OrderInfo
     */
    public static OrderInfo getOrderInfo(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.orderInfo;
    }

    /**
     * 取消按钮
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return ImageView
     */
    public static ImageView getCancelImage(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.cancelImage;
    }

    /**
     * 获取电话
     *
     * @param confirmOrderActivity ConfirmOrderActivity
     * @return EditText
     */
    public static EditText getPhoneEdit(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.phoneEdit;
    }

    public static LoginCallback getPayListener(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.payListener;
    }

    public static void callShowLoading(ConfirmOrderActivity confirmOrderActivity) {
        confirmOrderActivity.showLoading();
    }

    public static void callGoToPay(ConfirmOrderActivity confirmOrderActivity) {
        // Call-through to the private goToPay, so the pay click and login listeners can start
        // payment.
        confirmOrderActivity.goToPay();
    }

    public static RelativeLayout getCountdownLayout(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.countdownLayout;
    }

    public static TextView getNorderText(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.norderText;
    }

    public static TextView getCountdownTvOne(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.countdownTvOne;
    }

    public static TextView getCountdownTvTwo(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.countdownTvTwo;
    }

    public static TextView getCountdownTvThree(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.countdownTvThree;
    }

    public static TextView getCountdownText(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.countdownText;
    }

    public static View getPayButton(ConfirmOrderActivity confirmOrderActivity) {
        return confirmOrderActivity.payButton;
    }

    /**
     * Reply target passed to DataRequester.requestCoupons; onDestroy clears its pending messages.
     */
    public Handler handler = new OrderHandler(this);

    /**
     * 禁止连点功能
     *
     * @return boolean
     */
    public synchronized boolean isFastClick() {
        boolean result;

        // Worked example with the 2000 ms window: a click at 10000 is accepted and stored; one at
        // 11500 is rejected (gap 1500) and leaves the stored time unchanged; one at 12000 is
        // accepted again.
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastClickTime < 2000) {
            result = true;
        }
        else {
            lastClickTime = currentTime;
            result = false;
        }
        return result;
    }

    /**
     * Instance field initializers run at construction, so this and the two listeners below exist
     * before onCreate uses them.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    private View.OnClickListener phoneClickListener = new PhoneClickListener(this);

    /**
     * Removed from LoginManager in onDestroy so the manager no longer calls back into a destroyed
     * screen.
     */
    private LoginCallback payListener = new PayResultListener(this);

    /**
     * 重写系统OnCreate方法
     *
     * @param bundle Bundle
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // 加载UI布局
        setContentView(R.layout.isw_movie_activity_create_order);

        // 加载数据
        loadIntentData(this);

        // 绑定事件监听
        bindListeners();
    }

    /**
     * 重写系统OnDestroy方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消登录任务
        if (payListener != null) {
            LoginManager.getInstance().removeCallback(payListener);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // handler销毁
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }

        // 优惠券弹窗销毁
        if (couponDialog != null) {
            couponDialog.dismiss();
        }

        // 加载框销毁
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 重写系统OnActivityResult方法
     *
     * @param requestCode int
     * @param resultCode int
     * @param intent Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 支付收银台返回200
        if (requestCode == 101 && null != intent) {
            // A missing "code" extra reads as 0, which counts as not paid.
            int payResult = intent.getIntExtra("code", 0);
            String url = intent.getStringExtra("url");
            if (payResult == SUCCESS_PAYED_3G || payResult == SUCCESS_PAYED_WEB) {
                Intent toResult = new Intent();
                toResult.putExtra("dealurl", url);
                // Hands the deal URL back to the caller as the "dealurl" extra with result code
                // 12.
                setResult(12, toResult);
                finish();
            }
        }
    }

    /**
     * 重写系统OnPause方法
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 重写系统OnBackPressed方法
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载界面上的数据
     *
     * @param activity Activity
     */
    private void loadIntentData(Activity activity) {
        // 获取订单信息
        Intent intent = activity.getIntent();
        // Missing string extras come back as null; views then show no text and the order fields
        // stay null.
        String cpId = intent.getStringExtra("cpId");
        String seatCodeIds = intent.getStringExtra("seatCodeIds");

        // 影片信息
        String filmTitle = intent.getStringExtra("filmTitle");
        String infoCinema = intent.getStringExtra("infoCinema");
        String infoPlay = intent.getStringExtra("infoPlay");
        String infoSite = intent.getStringExtra("infoSite");

        // 场次code
        String channelShowCode = intent.getStringExtra("channelShowCode");

        // 影票单价
        double filmPrice = intent.getDoubleExtra("filmPrice", 0.0);

        // 支付金额
        payAmount = intent.getDoubleExtra("payAmount", 0.0);

        // 影片海报
        String posterUrl = intent.getStringExtra("postor");

        // 购买数量
        int count = intent.getIntExtra("count", 0);
        String movieId = intent.getStringExtra("movieId");
        String cinemaId = intent.getStringExtra("cinemaId");
        String seatCodes = intent.getStringExtra("seatCodes");

        // With a missing count of 0 the order gets "0" and an empty price list.
        orderInfo.setCount(String.valueOf(count));

        orderInfo.setTotalPrice(AppUtils.formatPrice(payAmount));

        orderInfo.setCinemaId(cinemaId);

        orderInfo.setMovieId(movieId);

        orderInfo.setSeatCodes(seatCodes);
        orderInfo.setCpToken(cpId);
        String price;
        orderInfo.setSeatNo(seatCodeIds);
        orderInfo.setTicketId("0");

        orderInfo.setOrderType(TICKETID);

        // One unit price per ticket: count 2 with filmPrice 35.0 gives ["35.0", "35.0"].
        List<String> priceList = new ArrayList<String>();

        for (int i = 0; i < count; i++) {

            priceList.add(String.valueOf(filmPrice));
        }
        orderInfo.setPrice(priceList);

        orderInfo.setChannelShowCode(channelShowCode);

        if (!TextUtils.isEmpty(infoPlay)) {
            // Start time is set only when the show text splits on single spaces into exactly three
            // parts, keeping the first and third: "A B C" gives "A C"; any other shape leaves it
            // unset.
            String[] dateValue = infoPlay.split(" ");

            if (3 == dateValue.length) {
                price = dateValue[0] + " " + dateValue[2];
                orderInfo.setStartTime(price);
            }
        }

        // 加载海报
        image = (ImageView) findViewById(R.id.image);
        // Without a poster URL no load is started; otherwise the same default drawable is passed
        // for both image arguments.
        if (!TextUtils.isEmpty(posterUrl)) {
            ImageLoader.getInstance(this).loadImage(getApplicationContext(),
                posterUrl,
                image,
                R.drawable.isw_movie_default_hitmovie_icon,
                R.drawable.isw_movie_default_hitmovie_icon);
        }

        titleText = (TextView) findViewById(R.id.info_title);
        amountText = (TextView) findViewById(R.id.info_amount);
        cinemaText = (TextView) findViewById(R.id.info_cinema);
        playText = (TextView) findViewById(R.id.info_play);
        siteText = (TextView) findViewById(R.id.info_site);

        norderText = (TextView) findViewById(R.id.norder_tv);
        countdownTvOne = (TextView) findViewById(R.id.countdown_tv_one);
        countdownTvTwo = (TextView) findViewById(R.id.countdown_tv_two);
        countdownTvThree = (TextView) findViewById(R.id.countdown_tv_three);
        phoneEdit = (EditText) findViewById(R.id.pay_phone_edit);
        // The watcher is attached before the saved number is written back below, so that write
        // also reaches the watcher.
        phoneEdit.addTextChangedListener(phoneWatcher);
        countdownLayout = (RelativeLayout) findViewById(R.id.countdown);
        countdownText = (TextView) findViewById(R.id.countdown_txt);

        // 固定字体大小
        AppUtils.setFixedTextSize(getApplicationContext(), norderText, 14f);
        AppUtils.setFixedTextSize(getApplicationContext(), countdownTvOne, 14f);
        AppUtils.setFixedTextSize(getApplicationContext(), countdownTvTwo, 14f);
        AppUtils.setFixedTextSize(getApplicationContext(), countdownTvThree, 14f);
        AppUtils.setFixedTextSize(getApplicationContext(), countdownText, 14f);

        // Starts with the countdown hidden, the phone editable and dealJson cleared; no timer
        // exists yet, so no cancel happens.
        updateCountDown(false);

        payAmountText = (TextView) findViewById(R.id.pay_amount);
        payButton = findViewById(R.id.movie_pay_button);
        cancelImage = (ImageView) findViewById(R.id.cancel_imageview);

        titleText.setText(filmTitle);

        // Amount is formatted into the currency string resource, not concatenated as in the
        // not-logged-in branch below.
        amountText.setText(String.format(getString(R.string.isw_movie_remingbi), AppUtils.formatPrice(payAmount)));
        cinemaText.setText(infoCinema);
        playText.setText(infoPlay);
        siteText.setText(infoSite);

        // 加载支付手机号界面的内容
        phoneLayout = (LinearLayout) findViewById(R.id.pay_phone_ll);
        phoneLayout.setOnClickListener(phoneClickListener);

        // 自动加载手机号码
        // 初始化编辑的电话号码内容

        String lastestPhone = MovieDataLoader.decode(AppPreferences.getString("lastestmovespay", ""));

        if (!lastestPhone.isEmpty()) {
            phoneEdit.setText(lastestPhone);
            phoneEdit.setSelection(lastestPhone.length());
        }

        cancelImage.setOnClickListener(new CancelClickListener3(this));
        // Both lists start empty here; other classes reach them only through getCoupons and
        // getDialogCoupons.
        coupons = new ArrayList<CouponsServiceList>();
        dialogCoupons = new ArrayList<CouponsServiceList>();
        couponLayout = (RelativeLayout) findViewById(R.id.isw_charge_coupon);
        couponLayout.setOnClickListener(new CouponClickListener(this));

        couponText = (TextView) findViewById(R.id.isw_text_coupon);

        // 查询优惠券列表
        if (LoginInfo.isLogin()) {
            DataRequester.requestCoupons(this, "dyp", AppUtils.formatPrice(payAmount), handler);
        }
        else {
            payAmountText.setText("¥" + AppUtils.formatPrice(payAmount));
            couponLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 事件绑定代码抽离
     */
    private void bindListeners() {
        // Payment starts from this click listener.
        payButton.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * 更新UI
     *
     * @param show 是否显示倒计时
     */
    private void updateCountDown(boolean show) {
        try {
            // true shows the countdown, locks the phone field and starts a timer for 15 × 60000 =
            // 900000 ms that ticks every 1000 ms. false hides it, unlocks the field, cancels any
            // timer and clears dealJson, so the next payment submits a new order.
            if (show) {
                // 添加倒计时控件
                countdownLayout.setVisibility(View.VISIBLE);

                // 设置手机编辑框为不可编辑
                phoneEdit.setEnabled(false);

                // 初始化倒计时
                countDownTimer = new OrderCountDownTimer(this, 15 * 60000, 1000);

                countDownTimer.start();
            }
            else {
                countdownLayout.setVisibility(View.GONE);
                phoneEdit.setEnabled(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dealJson = null;
            }
        }
        catch (Exception e) {
            // Any failure here is only logged; the views stay as they were at that point.
            AppLogger.error("ConfirmOrderActivity", "error log ConfirmOrderActivity:" + e.getMessage());
        }

    }

    private void showLoading() {
        // 显示加载框

        if (AppUtils.isActivityValid(this)) {

            loadingDialog = new LoadingDialog(this, R.style.isw_ActivityDialogTheme);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setLoadingText(R.string.isw_movie_loading);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    private void showCouponDialog() {
        layoutInflater = LayoutInflater.from(this);

        // A new view is inflated on every call, while the dialog is built only on the first call,
        // using the view from that call.
        dialogView = layoutInflater.inflate(R.layout.isw_movie_dialog, null);
        if (couponDialog == null) {
            couponDialog =
                new CouponDialog(this, 340, 0, dialogView, R.style.isw_ActivityDialogTheme);
        }

        TextView messageTv = (TextView) dialogView.findViewById(R.id.message_tv);

        messageTv.setText(R.string.usercenter_youhuiquan);
        // The adapter is created once and then refreshed with the current dialogCoupons on later
        // calls.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(this, dialogCoupons);
        }
        else {
            couponAdapter.setCoupons(dialogCoupons);
            couponAdapter.notifyDataSetChanged();
        }

        // The list and its item click listener are bound to the view inflated on this call.
        couponListView = (ListView) dialogView.findViewById(R.id.listview);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(new CouponItemClickListener(this));

        couponDialog.setCanceledOnTouchOutside(false);
        couponDialog.setCancelable(true);
    }

    private void goToPay() {
        // 已有订单信息，直接跳转收银台
        if (!TextUtils.isEmpty(dealJson)) {
            try {
                JSONObject json = new JSONObject(dealJson);
                String dealid = json.optString("dealId");
                String totalPrice = json.optString("totalPrice");
                String dealPayPrice = json.optString("dealPayPrice");
                String name = json.optString("name");
                String couponPayName = json.optString("couponPayName");
                Intent intent = new Intent();
                intent.setClass(this, PhoneCheckStandActivity.class);
                intent.putExtra("dealId", dealid);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("dealPayPrice", dealPayPrice);
                intent.putExtra("name", name);
                intent.putExtra("couponPayName", couponPayName);
                startActivityForResult(intent, 101);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
            catch (JSONException e) {
                // Unparsable deal JSON is only logged; checkout does not open.
                AppLogger.error("ConfirmOrderActivity", "error log ConfirmOrderActivity:" + e.getMessage());

            }

        }
        else {
            // 页面点击确认支付，重新发起支付
            PaymentCallback paymentCallback = new PaymentCallback(ConfirmOrderActivity.this);
            // No deal yet: a new order is built from orderInfo and submitted, and its result goes
            // to PaymentCallback.
            OrderSubmitter orderSubmitter = new OrderSubmitter(paymentCallback);
            String phone = phoneEdit.getText().toString().trim();
            // The trimmed phone text becomes the order's mobile number.
            orderInfo.setMobile(phone);

            NoCashierMovieBean paymentModel = new NoCashierMovieBean();
            paymentModel.setOrderType(orderInfo.getOrderType());
            paymentModel.setTotalPrice(orderInfo.getTotalPrice());
            paymentModel.setMobile(orderInfo.getMobile());
            paymentModel.setTicketId(orderInfo.getTicketId());
            paymentModel.setPrice(orderInfo.getPrice());
            paymentModel.setCount(orderInfo.getCount());
            paymentModel.setMovieId(orderInfo.getMovieId());
            paymentModel.setCinemaId(orderInfo.getCinemaId());
            paymentModel.setSeatCodes(orderInfo.getSeatCodes());
            paymentModel.setChannelShowCode(orderInfo.getChannelShowCode());
            paymentModel.setStartTime(orderInfo.getStartTime());
            paymentModel.setCp_token(orderInfo.getCpToken());
            paymentModel.setSeatNo(orderInfo.getSeatNo());
            // The pay text is a one-character currency sign followed by the amount: "¥30.00"
            // becomes "30.00", which parses to 30.0 and is formatted again. A text of one
            // character or less leaves dealPayPrice unchanged.
            if (payAmountText.getText().length() > 1) {
                float resultPay =
                    Float.valueOf(String.valueOf(payAmountText.getText().subSequence(1, payAmountText.getText().length())));

                orderInfo.setDealPayPrice(AppUtils.formatPrice(resultPay));
            }
            // With a coupon, the order sends its id and the price parsed from the screen. Without
            // one, it sends an empty coupon id and the full payAmount.
            if (selectedCoupon != null) {
                orderInfo.setCouponId(selectedCoupon.getCouponId());
                paymentModel.setCouponid(orderInfo.getCouponId());
                paymentModel.setDealPayPrice(orderInfo.getDealPayPrice());
            }
            else {
                paymentModel.setCouponid("");
                paymentModel.setDealPayPrice(AppUtils.formatPrice(payAmount));

            }
            orderSubmitter.submitOrder(this, paymentModel, COUPON_NAME);

            // 保存最后一次支付的的手机号码
            AppPreferences.putString("lastestmovespay", MovieDataLoader.encode(phoneEdit.getText().toString()));

        }
    }
}
