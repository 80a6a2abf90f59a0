/*
 * Shows one recharge order. The deal id from the intent is shown at once as the order number. The
 * order detail is requested only when a network is available, and the answer comes back on the
 * main thread to showOrder, which fills the title, price and status. The status text is kept in
 * orderState so the back key can return it.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.huawei.lives.R;

import org.json.JSONObject;

import yedemo.LoginInfo;
import yedemo.OrderInfoData;

/**
 * The page of a recharge (phone bill / data) order that the cashier opens after a payment answer
 * ("orderDealId"): the order, its price and status from the service server ("order/detail", type
 * "charge"). Back hands the status to the cashier (result 109, extra "state").
 */
public class OrderChargeInfoActivity extends BaseUserCenterActivity {
    private static final int RESULT_CODE = 109;

    private TextView titleText;

    private TextView numberText;

    private TextView priceText;

    private TextView stateText;

    private String orderState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_hw_order_charge);
        initTitleBar(R.string.isw_hw_order_info);
        titleText = findViewById(R.id.isw_hw_title);
        numberText = findViewById(R.id.isw_hw_order_numbe);
        priceText = findViewById(R.id.isw_hw_order_price);
        stateText = findViewById(R.id.isw_hw_order_state);
        // The id is shown even if the detail request later fails.
        String dealId = getIntent().getStringExtra("orderDealId");
        numberText.setText(dealId);
        if (isNetworkAvailable(this)) {
            // The handler runs on the main looper, so showOrder may touch views directly.
            LoginInfo.requestOrderDetail(this, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Only what == 1 with a JSONObject counts as an answer. Anything else passes
                    // null and shows the load-failure text.
                    showOrder(msg.what == 1 && msg.obj instanceof JSONObject ? (JSONObject) msg.obj : null);
                }
            }, dealId, "charge");
        } else {
            stateText.setText(R.string.usercenter_network_invailable);
        }
    }

    private void showOrder(JSONObject result) {
        // Through optString, a numeric 200 also reads as "200". Any other code, a missing "data"
        // object or a null result all lead to the failure branch.
        JSONObject data = result == null || !"200".equals(result.optString("code")) ? null
                : result.optJSONObject("data");
        // An answer that arrives after the page is closing is ignored.
        if (isFinishing()) {
            return;
        }
        if (data == null) {
            stateText.setText(R.string.isw_order_load_fail);
            return;
        }
        OrderInfoData order = OrderInfoData.fromJson(data);
        // getStatusText gives a string resource id, and its text is kept for the back result.
        orderState = getString(order.getStatusText());
        titleText.setText(order.getTitle());
        priceText.setText("¥" + order.getDealPayPrice());
        stateText.setText(orderState);
    }

    @Override
    public void onBackPressed() {
        Intent intentState = new Intent();
        // orderState is still null when the detail never loaded, so the extra is then null.
        intentState.putExtra("state", orderState);
        setResult(RESULT_CODE, intentState);
        finish();
        super.onBackPressed();
    }
}
