/*
 * Runs a checkout screen that shows a deal's name, total price, payable price and optional coupon,
 * all taken from the launching intent. It builds one selectable payment row per entry in a cached
 * JSON array and sends a pre-pay request for the chosen row when the pay button is pressed.
 * initView inflates the rows into the radio group, and the static accessors let separate listener
 * and callback classes read and change this activity's radios, pay result, loading dialog and pay
 * way. Paying needs a login: when logged out, the login callback is registered with the login
 * manager before login starts. Results return to the caller through finishWithCode, either
 * directly or after an order detail screen opened by openOrderDetail comes back.
 */
package com.huawei.lifeservice.basefunction.ui.cashierdesk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.corp.bean.PrePayRequestBean;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderChargeInfoActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderInfoActivity;
import com.huawei.lifeservice.basefunction.ui.usercenter.OrderMoviesInfoActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yedemo.LogUtil;
import yedemo.PayOptionCache;
import yedemo.LoginInfo;
import yedemo.LoginManager;
import yedemo.LoginCallback;
import yedemo.AppUtils;
import yedemo.PrePayTask;
import yedemo.ZhifubaoCheckListener;
import yedemo.WeixinCheckListener;
import yedemo.HuaweiCheckListener;
import yedemo.PrePayCallback;
import yedemo.PayLoginListener;
import yedemo.CancelClickListener2;
import yedemo.ConfirmClickListener;
import yedemo.LoadingDialog;

public class PhoneCheckStandActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance; isFastClick reads and updates it, and
     * setLastClickTime lets other code set it directly.
     */
    private static long lastClickTime;
    private RelativeLayout weixinLayout;
    private RelativeLayout zhifubaoLayout;
    private RelativeLayout huaweiLayout;
    private View couponDivider;
    private TextView payPriceText;
    private TextView shopInfoText;
    private TextView allPriceText;
    private TextView payButton;
    private TextView couponNameText;
    private RadioButton zhifubaoRadio;
    private RadioButton weixinRadio;
    private RadioButton huaweiRadio;
    private TextView zhifubaoTitle;
    private TextView zhifubaoMinTitle;
    private TextView weixinTitle;
    private TextView weixinMinTitle;
    private TextView huaweiTitle;
    private TextView huaweiMinTitle;
    private RadioGroup payGroup;
    private View zhifubaoView;
    private View weixinView;
    private View huaweiView;
    private String dealId;
    private String totalPrice;
    private String dealPayPrice;
    /**
     * Defaults to 3, the payway code of the huawei row; onClick sets it to 1, 2 or 3 from the
     * checked radio before paying.
     */
    private int payWay = 3;
    /**
     * Stays null until setPayResult is called; it is only read back through getPayResult.
     */
    private String payResult = null;
    private String type;
    private RelativeLayout couponLayout;
    private LoadingDialog loadingDialog;
    private Dialog confirmDialog;
    private final int requestCodeOrderDetail = 109;
    /**
     * One callback per activity: it is registered with the login manager when paying while logged
     * out, and unregistered in onDestroy.
     */
    private LoginCallback loginCallback = new PayLoginListener(this);

    // Accessors used by the listeners and callbacks of this screen.
    public static long setLastClickTime(long time) {
        lastClickTime = time;
        return time;
    }

    public static RadioButton getHuaweiRadio(PhoneCheckStandActivity activity) {
        return activity.huaweiRadio;
    }

    public static void callFinishWithCode(PhoneCheckStandActivity activity, int code) {
        activity.finishWithCode(code);
    }

    public static void callOpenOrderDetail(PhoneCheckStandActivity activity, String isopenOrderDetail) {
        activity.openOrderDetail(isopenOrderDetail);
    }

    public static RadioButton getWeixinRadio(PhoneCheckStandActivity activity) {
        return activity.weixinRadio;
    }

    public static String setPayResult(PhoneCheckStandActivity activity, String result) {
        activity.payResult = result;
        return result;
    }

    public static void callPrePay(PhoneCheckStandActivity activity, int pay_type) {
        activity.prePay(pay_type);
    }

    public static RadioButton getZhifubaoRadio(PhoneCheckStandActivity activity) {
        return activity.zhifubaoRadio;
    }

    public static LoadingDialog getLoadingDialog(PhoneCheckStandActivity activity) {
        return activity.loadingDialog;
    }

    public static String getType(PhoneCheckStandActivity activity) {
        return activity.type;
    }

    public static String getPayResult(PhoneCheckStandActivity activity) {
        return activity.payResult;
    }

    public static int getPayWay(PhoneCheckStandActivity activity) {
        return activity.payWay;
    }

    // Returns true if the previous click was less than a second ago.
    public static synchronized boolean isFastClick() {
        boolean fastClick = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with lastClickTime at 10,000 ms, a click at 10,600 gives 600 < 1000 and counts
        // as fast, while a click at 11,000 gives exactly 1000 and is accepted.
        if (currentTimeMillis - lastClickTime < 1000) {
            fastClick = true;
        } else {
            // The timestamp is refreshed only on accepted clicks, so rejected taps don't extend
            // the one-second window.
            lastClickTime = currentTimeMillis;
        }
        return fastClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up its views by id.
        setContentView(R.layout.isw_phone_pay);
        initTitle(R.string.isw_hw_phonepay);
        initView();
    }

    /**
     * Reads the deal fields from the intent before building the payment rows; prePay later parses
     * totalPrice and dealPayPrice from these same fields.
     */
    private void initView() {
        this.shopInfoText = (TextView) findViewById(R.id.phone_pay_shopInfo);
        this.payPriceText = (TextView) findViewById(R.id.phone_pay_price);
        this.payGroup = (RadioGroup) findViewById(R.id.group);
        this.couponNameText = (TextView) findViewById(R.id.pay_coupon_name);
        this.allPriceText = (TextView) findViewById(R.id.phone_pay_allPrice);
        this.couponDivider = findViewById(R.id.view);
        this.couponLayout = (RelativeLayout) findViewById(R.id.pay_coupon_linearlayout);
        this.payButton = (TextView) findViewById(R.id.phone_pay_button);
        this.payButton.setOnClickListener(this);
        Intent intent = getIntent();
        this.dealId = intent.getStringExtra("dealId");
        this.totalPrice = intent.getStringExtra("totalPrice");
        this.dealPayPrice = intent.getStringExtra("dealPayPrice");
        String name = intent.getStringExtra("name");
        String couponName = intent.getStringExtra("couponPayName");
        this.type = intent.getStringExtra("type");
        this.shopInfoText.setText(name);
        this.allPriceText.setText("¥" + this.totalPrice);
        this.payPriceText.setText("¥" + this.dealPayPrice);
        // A literal "null" string is treated like a missing coupon name, and the coupon row and
        // its divider are hidden.
        if (TextUtils.isEmpty(couponName) || couponName.equals("null")) {
            this.couponDivider.setVisibility(View.GONE);
            this.couponLayout.setVisibility(View.GONE);
        } else {
            this.couponNameText.setText(couponName);
        }
        // The cached string is expected to be a JSON array of objects with payway, title and
        // min_title; an empty or null string falls back to a single huawei row that is checked by
        // default.
        String lstr = PayOptionCache.getPayOptions();
        LayoutInflater inflater = LayoutInflater.from(this);
        try {
            if (TextUtils.isEmpty(lstr)) {
                initHuaweiPayView(inflater);
                // On this fallback path the row keeps its layout's own title and gets no check
                // listener.
                this.huaweiRadio.setChecked(true);
                this.payGroup.addView(this.huaweiView);
                return;
            }
            int i;
            // A malformed string throws JSONException, which is handled below with the same
            // single-row fallback.
            JSONArray array = new JSONArray(lstr);
            // An empty array such as "[]" skips the loop and reaches the fallback after this
            // block.
            if (array.length() > 0) {
                for (i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String payway = obj.optString("payway");
                    String title = obj.optString("title");
                    String min_title = obj.optString("min_title");
                    // The first entry's payway decides which radio starts checked, so the order of
                    // the cache sets the default choice; it is read again on each pass but the
                    // array does not change.
                    String frist_payway = array.getJSONObject(0).optString("payway");
                    // Entries whose payway is not "1", "2" or "3" add no row; optString returns an
                    // empty string for a missing key, so such entries are skipped as well.
                    if (payway.equals("1")) {
                        initZhifubaoPayView(inflater);
                        this.zhifubaoTitle.setText(title);
                        if (TextUtils.isEmpty(min_title)) {
                            this.zhifubaoMinTitle.setVisibility(View.GONE);
                        } else {
                            // The subtitle is shown only when min_title is non-empty.
                            this.zhifubaoMinTitle.setVisibility(View.VISIBLE);
                            this.zhifubaoMinTitle.setText(min_title);
                        }
                        // The listener is attached before setChecked, so checking the default row
                        // also fires ZhifubaoCheckListener.
                        this.zhifubaoRadio.setOnCheckedChangeListener(new ZhifubaoCheckListener(this));
                        if (frist_payway.equals("1")) {
                            this.zhifubaoRadio.setChecked(true);
                        }
                        // Rows are added in array order, so the order on screen follows the cache.
                        this.payGroup.addView(this.zhifubaoView);
                    } else if (payway.equals("2")) {
                        initWeixinPayView(inflater);
                        this.weixinTitle.setText(title);
                        if (TextUtils.isEmpty(min_title)) {
                            this.weixinMinTitle.setVisibility(View.GONE);
                        } else {
                            this.weixinMinTitle.setVisibility(View.VISIBLE);
                            this.weixinMinTitle.setText(min_title);
                        }
                        this.weixinRadio.setOnCheckedChangeListener(new WeixinCheckListener(this));
                        if (frist_payway.equals("2")) {
                            this.weixinRadio.setChecked(true);
                        }
                        this.payGroup.addView(this.weixinView);
                    } else if (payway.equals("3")) {
                        // A repeated payway inflates a new row and replaces the fields, so the
                        // earlier row stays in the group but the fields no longer point to it.
                        initHuaweiPayView(inflater);
                        this.huaweiTitle.setText(title);
                        if (TextUtils.isEmpty(min_title)) {
                            this.huaweiMinTitle.setVisibility(View.GONE);
                        } else {
                            this.huaweiMinTitle.setVisibility(View.VISIBLE);
                            this.huaweiMinTitle.setText(min_title);
                        }
                        this.huaweiRadio.setOnCheckedChangeListener(new HuaweiCheckListener(this));
                        if (frist_payway.equals("3")) {
                            this.huaweiRadio.setChecked(true);
                        }
                        this.payGroup.addView(this.huaweiView);
                    }
                }
                // Returning after the loop keeps the fallback below from adding another huawei
                // row.
                return;
            }
            initHuaweiPayView(inflater);
            this.huaweiRadio.setChecked(true);
            this.payGroup.addView(this.huaweiView);
        } catch (JSONException e) {
            initHuaweiPayView(inflater);
            this.huaweiRadio.setChecked(true);
            this.payGroup.addView(this.huaweiView);
        }
    }

    /**
     * Each init method inflates a fresh row with no parent and stores its title, subtitle, radio
     * and row layout in fields; the caller adds the view to the group. The row layout uses this
     * activity as its click listener, so tapping anywhere on the row checks its radio in onClick.
     */
    public void initHuaweiPayView(LayoutInflater inflater) {
        this.huaweiView = inflater.inflate(R.layout.isw_pay_hw, null);
        this.huaweiTitle = (TextView) this.huaweiView.findViewById(R.id.title);
        this.huaweiMinTitle = (TextView) this.huaweiView.findViewById(R.id.min_title);
        this.huaweiRadio = (RadioButton) this.huaweiView.findViewById(R.id.huawei_radio);
        this.huaweiLayout = (RelativeLayout) this.huaweiView.findViewById(R.id.phone_linearlayout0);
        this.huaweiView.findViewById(R.id.isw_hw_hw_view);
        this.huaweiLayout.setOnClickListener(this);
    }

    public void initZhifubaoPayView(LayoutInflater inflater) {
        this.zhifubaoView = inflater.inflate(R.layout.isw_pay_zhifubao, null);
        this.zhifubaoTitle = (TextView) this.zhifubaoView.findViewById(R.id.title);
        this.zhifubaoMinTitle = (TextView) this.zhifubaoView.findViewById(R.id.min_title);
        this.zhifubaoRadio = (RadioButton) this.zhifubaoView.findViewById(R.id.zhifubao_radio);
        this.zhifubaoLayout = (RelativeLayout) this.zhifubaoView.findViewById(R.id.phone_linearlayout1);
        this.zhifubaoView.findViewById(R.id.isw_hw_zfb_view);
        this.zhifubaoLayout.setOnClickListener(this);
    }

    public void initWeixinPayView(LayoutInflater inflater) {
        this.weixinView = inflater.inflate(R.layout.isw_pay_weixin, null);
        this.weixinTitle = (TextView) this.weixinView.findViewById(R.id.title);
        this.weixinMinTitle = (TextView) this.weixinView.findViewById(R.id.min_title);
        this.weixinRadio = (RadioButton) this.weixinView.findViewById(R.id.weixin_radio);
        this.weixinLayout = (RelativeLayout) this.weixinView.findViewById(R.id.nm_linearlayout2);
        this.weixinView.findViewById(R.id.isw_hw_wx_view);
        this.weixinLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Row clicks only check the matching radio; the pay method is read from the radios only
        // when the pay button is pressed.
        switch (v.getId()) {
            case R.id.nm_linearlayout2:
                this.weixinRadio.setChecked(true);
                return;
            case R.id.phone_linearlayout0:
                this.huaweiRadio.setChecked(true);
                return;
            case R.id.phone_linearlayout1:
                this.zhifubaoRadio.setChecked(true);
                return;
            case R.id.phone_pay_button:
                // Taps within a second of the last accepted tap are ignored, which keeps a double
                // tap from sending two pre-pay requests.
                if (!isFastClick()) {
                    // The loading dialog appears before the login check, so it is also shown while
                    // the login flow runs.
                    showLoadingDialog();
                    // Radios are checked in the order 1, 2, 3, and a radio is null when its payway
                    // was absent from the options; if none is checked, payWay keeps its previous
                    // value.
                    if (this.zhifubaoRadio == null || !this.zhifubaoRadio.isChecked()) {
                        if (this.weixinRadio == null || !this.weixinRadio.isChecked()) {
                            if (this.huaweiRadio != null && this.huaweiRadio.isChecked()) {
                                this.payWay = 3;
                            }
                        } else {
                            this.payWay = 2;
                        }
                    } else {
                        this.payWay = 1;
                    }
                    if (LoginInfo.isLoggedIn()) {
                        prePay(this.payWay);
                        return;
                    }
                    // The callback is registered before login starts so it is in place when the
                    // login result arrives.
                    LoginManager.getInstance().registerLoginCallback(this.loginCallback);
                    LoginManager.getInstance().login(this);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press returns code 1 to the caller; finishWithCode already calls finish before
        // super.onBackPressed runs.
        finishWithCode(1);
        super.onBackPressed();
    }

    /**
     * Every result uses result code 101 and puts the outcome in the "code" extra: 1 for back, 200
     * after the order detail flow, or a value passed to callFinishWithCode.
     */
    private void finishWithCode(int type) {
        Intent data = new Intent();
        data.putExtra("code", type);
        setResult(101, data);
        finish();
    }

    /**
     * Builds the request from the login state and the deal fields, then hands it to PrePayTask
     * with a callback that holds the chosen pay type; with no network it only shows a toast.
     */
    private void prePay(int pay_type) {
        if (AppUtils.isNetworkAvailable(this)) {
            String account = LoginInfo.getAccount();
            String accesstoken = LoginInfo.getAccessToken();
            String cologintoken = LoginManager.getInstance().getCologinToken();
            PrePayRequestBean bean = new PrePayRequestBean();
            bean.setAccount(account);
            bean.setCologinToken(cologintoken);
            bean.setSessionKey(accesstoken);
            bean.setDealId(this.dealId);
            try {
                // If either price string is null or not a number, parsing throws, the error is
                // logged and no request is sent; for example "12.50" parses to 12.5f.
                bean.setDealPrice(Float.parseFloat(this.totalPrice));
                bean.setDealPayPrice(Float.parseFloat(this.dealPayPrice));
            } catch (Exception e) {
                LogUtil.logError(e);
                return;
            }
            bean.setPayWay(pay_type);
            bean.setVersion("3.0");
            PrePayCallback callback = new PrePayCallback(this, pay_type);
            new PrePayTask(callback).request(this, bean, "BaseActivity");
            return;
        }
        showToast(getString(R.string.usercenter_network_invailable));
    }

    private void showLoadingDialog() {
        // The dialog is created only when a network is available, matching prePay, which shows a
        // toast instead when offline; each call replaces the field with a new dialog.
        if (AppUtils.isNetworkAvailable(this)) {
            this.loadingDialog = new LoadingDialog(this, R.style.isw_ActivityDialogTheme);
            this.loadingDialog.setLoadingText(R.string.isw_movie_loading);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            // The back key can cancel the dialog, but touches outside it cannot.
            this.loadingDialog.setCancelable(true);
            this.loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed and the login callback is unregistered, so no dialog window
        // or login manager reference outlives this activity.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        if (this.confirmDialog != null) {
            this.confirmDialog.dismiss();
        }
        if (this.loginCallback != null) {
            LoginManager.getInstance().unregisterLoginCallback(this.loginCallback);
        }
    }

    /**
     * Only one confirm dialog is kept: a showing one is dismissed before the new one replaces the
     * field.
     */
    public void showConfirmDialog(String msg) {
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, new ConfirmClickListener(null));
        builder.setNegativeButton(R.string.dialogCancel, new CancelClickListener2(this));
        this.confirmDialog = builder.create();
        // Neither the back key nor an outside touch closes the dialog, so the user must pick a
        // button; cancel goes to CancelClickListener2 with this activity.
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setCanceledOnTouchOutside(false);
        this.confirmDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the launched screen returns result code 109, this screen finishes with code 200;
        // any other result leaves it open.
        if (109 == resultCode) {
            finishWithCode(200);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks the detail screen by the suffix of the given string, "charge", "life" or "movie"; an
     * empty string or any other suffix finishes with code 200 at once. Example: "order_movie"
     * opens OrderMoviesInfoActivity.
     */
    private void openOrderDetail(String isopenOrderDetail) {
        if (TextUtils.isEmpty(isopenOrderDetail)) {
            finishWithCode(200);
            return;
        }
        Intent detailIntent = new Intent();
        if (isopenOrderDetail.endsWith("charge")) {
            detailIntent.setClass(this, OrderChargeInfoActivity.class);
        } else if (isopenOrderDetail.endsWith("life")) {
            detailIntent.setClass(this, OrderInfoActivity.class);
        } else if (isopenOrderDetail.endsWith("movie")) {
            detailIntent.setClass(this, OrderMoviesInfoActivity.class);
        } else {
            finishWithCode(200);
            return;
        }
        detailIntent.putExtra("orderDealId", this.dealId);
        // The deal id goes in the "orderDealId" extra, and the screen is started with request code
        // 109, so its result comes back through onActivityResult.
        startActivityForResult(detailIntent, 109);
    }
}
