/*
 * Shows the details of a bill to pay and starts payment for it. The details are company, account
 * number, and an optional holder name, contract number and date. initViews copies the intent
 * extras into orderParams and the screen. For a logged-in user it then asks DataRequester for
 * price data, delivered to ResultHandler; otherwise it shows the plain amount and hides the coupon
 * row. The pay button is debounced, then checks network and login. submitOrder builds a
 * LifeOrderBean from orderParams, the displayed price and any selected coupon, and hands it to
 * PayManager. Login and payment results come back through LoginListener and PayCallback.
 */
package com.huawei.lifeservice.services.waterdm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.coupon.bean.CouponsServiceList;
import com.huawei.lifeservice.services.waterdm.bean.LifeOrderBean;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import yedemo.AppUtils;
import yedemo.CouponAdapter;
import yedemo.CouponClickListener2;
import yedemo.CouponDialog;
import yedemo.CouponItemClickListener2;
import yedemo.DataRequester;
import yedemo.LoadingDialog;
import yedemo.LoginCallback;
import yedemo.LoginInfo;
import yedemo.LoginListener;
import yedemo.LoginManager;
import yedemo.OrderParams;
import yedemo.PayCallback;
import yedemo.PayManager;
import yedemo.ResultHandler;

/**
 * 繳費結果詳情
 */
public class WaterResultDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 应付金额
     */
    private String balancePrice = "0";

    /**
     * Fixed pay mode id copied into orderParams in initViews and sent unchanged with every order.
     */
    private String payModeId = "2";

    /**
     * 优惠券金额
     */
    private TextView priceText;

    /**
     * 水司
     */
    private TextView companyText;

    /**
     * 户号姓名
     */
    private TextView nameText;

    /**
     * 户号
     */
    private TextView accountText;

    /**
     * 合同号
     */
    private TextView contractText;

    /**
     * 办理日期
     */
    private TextView dateText;

    /**
     * 户号名布局
     */
    private RelativeLayout nameLayout;

    /**
     * 合同号布局
     */
    private RelativeLayout contractLayout;

    /**
     * 办理日期布局
     */
    private RelativeLayout dateLayout;

    /**
     * 户号名布局虚线
     */
    private View nameDivider;

    /**
     * 合同号虚线
     */
    private View contractDivider;

    /**
     * 办理日期虚线
     */
    private View dateDivider;

    private String companyName;

    private String accountName;

    private String accountNo;

    private String contractNo;

    private String payDay;

    private Context context;

    /**
     * Adapter of coupons
     */
    private CouponAdapter couponAdapter;

    /**
     * btn_pay
     */
    private RelativeLayout payButton;

    private List<CouponsServiceList> coupons;

    /**
     * 选中的优惠券
     */
    private CouponsServiceList selectedCoupon;

    private String couponName;

    /**
     * Amount due parsed from balancePrice. It stays 0 when that extra is empty or missing. This is
     * the fallback deal price when no coupon is selected.
     */
    private float balance;

    private ListView couponListView;

    /**
     * Receives the results of DataRequester.requestData. onDestroy clears its pending messages.
     */
    private Handler handler = new ResultHandler(this);

    private LoadingDialog loadingDialog;

    private List<CouponsServiceList> unusedCoupons;

    /**
     * 选择优惠券
     */
    private RelativeLayout couponLayout;

    private View dialogView;

    private CouponDialog couponDialog;

    private String couponPrice = "";

    private LayoutInflater inflater;

    /**
     * Holds the order fields filled in initViews. submitOrder later adds the deal price and coupon
     * id, then copies them into the bean it sends.
     */
    private OrderParams orderParams = new OrderParams(null);

    private String noCouponLabel = "不使用优惠券";

    private long lastClickTime;

    private String sdmType;

    private String param1;

    private String cityIds;

    private String companyId;

    /**
     * Added to LoginManager only when payment starts while logged out. onDestroy removes it so it
     * does not outlive the activity.
     */
    private LoginCallback loginListener = new LoginListener(this);

    /**
     * 优惠卷
     */
    private TextView couponText;


    /**
     * Debounces taps within one second of the last accepted one. For example: accept at 5000 ms,
     * reject at 5600 ms, accept at 6100 ms. Rejected taps do not move lastClickTime, so rapid
     * tapping cannot delay the next accepted tap indefinitely.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_water_detail);
        context = this;
        initViews();
        setTitleFromResource(R.string.isw_hw_water_life);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        priceText = (TextView) findViewById(R.id.success_price);
        companyText = (TextView) findViewById(R.id.success_company);
        nameText = (TextView) findViewById(R.id.success_name);
        accountText = (TextView) findViewById(R.id.success_account);
        contractText = (TextView) findViewById(R.id.success_hetong);
        dateText = (TextView) findViewById(R.id.success_date);

        nameLayout = (RelativeLayout) findViewById(R.id.name_rela);
        nameDivider = findViewById(R.id.name_view);
        contractLayout = (RelativeLayout) findViewById(R.id.hetong_rela);
        contractDivider = findViewById(R.id.hetong_view);
        dateLayout = (RelativeLayout) findViewById(R.id.date_rela);
        dateDivider = findViewById(R.id.date_view);
        payButton = (RelativeLayout) findViewById(R.id.success_pay_button);
        payButton.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing "balancePrice" extra yields null, which replaces the "0" default. The
                // isEmpty check below then leaves balance at 0.
                balancePrice = bundle.getString("balancePrice");
                companyName = bundle.getString("companyZear");
                accountNo = bundle.getString("accountZear");
                accountName = bundle.getString("accountName");
                payDay = bundle.getString("payMentDay", "");
                contractNo = bundle.getString("contractNo", "");
                param1 = bundle.getString("param1", "");
                companyId = bundle.getString("companyid");
                cityIds = bundle.getString("cityIds");
                bundle.getString("info");
                bundle.getString("state");
                sdmType = bundle.getString("sdmType");
            }
        }
        // Runs even without extras, in which case the order fields are null except the fixed pay
        // mode id.
        orderParams.setType(sdmType);
        orderParams.setChargeCompanyCode(companyId);
        orderParams.setPayModeId(payModeId);
        orderParams.setAccount(accountNo);
        orderParams.setPayMentDay(payDay);
        orderParams.setContractNo(contractNo);
        orderParams.setCityId(cityIds);
        orderParams.setPayUnitName(companyName);
        orderParams.setTotalPrice(balancePrice);
        orderParams.setParam1(param1);
        if (!TextUtils.isEmpty(balancePrice)) {
            // balancePrice must be a decimal string here. Float.parseFloat throws on any other
            // non-empty text.
            balance = Float.parseFloat(balancePrice);
        }
        companyText.setText(companyName);
        nameText.setText(accountName);
        accountText.setText(accountNo);
        contractText.setText(contractNo);
        dateText.setText(payDay);
        // A detail row and its divider are hidden when the value is empty or the literal text
        // "null". This keeps blank or placeholder values off the screen.
        if (TextUtils.isEmpty(accountName) || accountName.equals("null")) {
            nameLayout.setVisibility(View.GONE);
            nameDivider.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(payDay) || payDay.equals("null")) {
            dateLayout.setVisibility(View.GONE);
            dateDivider.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(contractNo) || contractNo.equals("null")) {
            contractLayout.setVisibility(View.GONE);
            contractDivider.setVisibility(View.GONE);
        }
        coupons = new ArrayList<CouponsServiceList>();
        unusedCoupons = new ArrayList<CouponsServiceList>();
        couponLayout = (RelativeLayout) findViewById(R.id.isw_charge_coupon);
        couponLayout.setOnClickListener(new CouponClickListener2(this));
        couponText = (TextView) findViewById(R.id.isw_text_coupon);
        // The same branch logic is repeated in refreshPrice, so both places must change together.
        if (LoginInfo.isLoggedIn()) {
            DataRequester.requestData(WaterResultDetailActivity.this, "sdm", AppUtils.formatPrice(balance), handler);
        } else {
            // The "¥" prefix matters: submitOrder strips the first character of this text to read
            // the price back.
            priceText.setText("¥" + AppUtils.formatPrice(balance));
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.success_pay_button:
                if (!isFastClick()) {
                    startPay();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (couponDialog != null) {
            couponDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loginListener != null) {
            LoginManager.getInstance().removeCallback(loginListener);
        }
    }

    /**
     * The dialog is only created when the network is available, so loadingDialog can stay null. It
     * can be dismissed with back but not by touching outside.
     */
    private void showLoading() {
        if (AppUtils.isNetworkAvailable(context)) {
            loadingDialog = new LoadingDialog(context, R.style.isw_ActivityDialogTheme);
            loadingDialog.setMessage(R.string.isw_movie_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void startPay() {
        // With no network the user only gets a toast; no login or order is attempted.
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(this,
                    getString(R.string.isw_hw_water_nonet),
                    Toast.LENGTH_SHORT).show();
        } else if (LoginInfo.isLoggedIn()) {
            showLoading();
            submitOrder();
        } else {
            // The callback is registered before login starts so the login result can reach
            // LoginListener. The loading dialog then covers the wait.
            LoginManager.getInstance().addCallback(loginListener);
            LoginManager.getInstance().login(this);
            showLoading();
        }

    }

    @SuppressLint("InflateParams")
    private void showCouponDialog() {
        // A new dialog view is inflated on each call, while the CouponDialog itself is built only
        // on the first call.
        inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.isw_movie_dialog, null);
        if (couponDialog == null) {
            couponDialog = new CouponDialog(this, 340, 0, dialogView,
                    R.style.isw_ActivityDialogTheme);
        }
        TextView textView = (TextView) dialogView.findViewById(R.id.message_tv);
        textView.setText(R.string.usercenter_youhuiquan);
        // The adapter is created once and afterwards just refreshed with the current unusedCoupons
        // list.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(this, unusedCoupons);
        } else {
            couponAdapter.updateData(unusedCoupons);
            couponAdapter.notifyDataSetChanged();
        }

        couponListView = (ListView) dialogView.findViewById(R.id.listview);
        couponListView.setAdapter(couponAdapter);
        // Taps on a coupon are handled by CouponItemClickListener2, which receives this activity.
        couponListView.setOnItemClickListener(new CouponItemClickListener2(this));
        couponDialog.setCanceledOnTouchOutside(false);
        couponDialog.setCancelable(true);
    }

    private void submitOrder() {
        PayManager payManager = new PayManager(new PayCallback(this));
        LifeOrderBean bean = new LifeOrderBean();
        bean.setType(orderParams.getType());
        bean.setChargeCompanyCode(orderParams.getChargeCompanyCode());
        bean.setPayModeId(orderParams.getPayModeId());
        bean.setAccount(orderParams.getAccount());
        bean.setCityId(orderParams.getCityId());
        bean.setPayMentDay(orderParams.getPayMentDay());
        bean.setContractNo(orderParams.getContractNo());
        bean.setPayUnitName(orderParams.getPayUnitName());
        bean.setTotalPrice(orderParams.getTotalPrice());
        bean.setParam1(orderParams.getParam1());
        // The text must hold more than the one-character "¥" prefix before it is parsed.
        if (priceText.getText().length() > 1) {
            // Drops the prefix and reparses the rest. For example, "¥12.50" gives "12.50", then
            // 12.5 as a float, then that value reformatted by AppUtils.formatPrice. This local
            // balance shadows the field.
            float balance = Float.valueOf(String.valueOf(priceText.getText().subSequence(1, priceText.getText().length())));
            orderParams.setDealPayPrice(AppUtils.formatPrice(balance));
        }
        // 优惠券
        if (selectedCoupon != null) {
            // With a coupon, the deal price comes from the displayed price.
            orderParams.setCouponsId(selectedCoupon.getCouponId());
            bean.setCouponsId(orderParams.getCouponsId());
            bean.setDealPayPrice(orderParams.getDealPayPrice());
        } else {
            // Without a coupon, the coupon id is empty and the deal price is the original balance,
            // not the displayed text.
            bean.setCouponsId("");
            bean.setDealPayPrice(AppUtils.formatPrice(balance));
        }
        // The order is submitted under the "life" type. The outcome is delivered to the
        // PayCallback built at the top of this method.
        payManager.pay(this, bean, "life");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with a "code" extra of 200 triggers a price refresh. A missing code
        // reads as 0 and is ignored.
        if (requestCode == 101 && data != null) {
            int errorCode = data.getIntExtra("code", 0);
            if (errorCode == 200) {
                refreshPrice();
            }
        }
    }

    /**
     * Repeats the initViews price step. Logged-in users get a new DataRequester request; others
     * see the plain balance and no coupon row.
     */
    private void refreshPrice() {
        if (LoginInfo.isLoggedIn()) {
            DataRequester.requestData(WaterResultDetailActivity.this, "sdm", AppUtils.formatPrice(balance), handler);
        } else {
            priceText.setText("¥" + AppUtils.formatPrice(balance));
            couponLayout.setVisibility(View.GONE);
        }
    }
}
