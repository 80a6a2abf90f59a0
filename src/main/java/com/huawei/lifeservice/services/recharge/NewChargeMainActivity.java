/*
 * Hosts the recharge screen, a ViewPager paired with a RadioGroup that switches between a charge
 * page and a flow page. onCreate builds the views and picks the starting tab from the intent's
 * type extra. It then reads an optional mobile number and amount from the JSON expandParam extra
 * and loads the business lobby url and open flag from preferences. The public fields, static
 * accessors and getters expose this state to the adapter and listeners built in initViews, which
 * receive this activity. State changes and a successful result are forwarded to whichever fragment
 * is present or selected.
 */
package com.huawei.lifeservice.services.recharge;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AppLogger;
import yedemo.AppPreferences;
import yedemo.ChargeFragment;
import yedemo.ChargePagerAdapter;
import yedemo.FlowFragment;
import yedemo.PageChangeListener;
import yedemo.RadioCheckListener;
import yedemo.RechargeUtils;
import yedemo.WebJumper;

public class NewChargeMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Neither fragment field is assigned in this class, and each use here checks it for null
     * first.
     */
    public ChargeFragment chargeFragment;
    public FlowFragment flowFragment;
    /**
     * businessOpen and url are filled by loadBusinessConfig; 0 and the empty string mean no config
     * was read, and an empty url makes openShortcut do nothing.
     */
    public int businessOpen = 0;
    public String url = "";
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private String mobile = "";
    private String rechargeAmount = "";
    private String type = "";

    /**
     * These static accessors let helper objects that only hold the activity reach the private
     * pager and radio group.
     */
    public static ViewPager getViewPager(NewChargeMainActivity newChargeMainActivity) {
        return newChargeMainActivity.viewPager;
    }

    public static RadioGroup getRadioGroup(NewChargeMainActivity newChargeMainActivity) {
        return newChargeMainActivity.radioGroup;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.isw_new_recharge);
        initViews();
        // mobile and rechargeAmount stay empty unless expandParam parses as JSON; optString gives
        // "" for a missing key, so {"mobile":"x"} leaves rechargeAmount empty. Bad JSON is only
        // logged.
        if (getIntent() != null) {
            String expandParam = getIntent().getStringExtra("expandParam");
            if (expandParam != null) {
                try {
                    JSONObject json = new JSONObject(expandParam);
                    this.mobile = json.optString("mobile");
                    this.rechargeAmount = json.optString("rechargeAmount");
                } catch (JSONException e) {
                    AppLogger.d("BaseActivity", "error log BaseActivity:" + e.getMessage());
                }
            }
        }
        loadBusinessConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RechargeUtils.onActivityDestroyed(this);
    }

    @Override
    public void onStateChanged(boolean changed, int state) {
        super.onStateChanged(changed, state);
        if (changed) {
            if (this.chargeFragment != null) {
                this.chargeFragment.updateState(state);
            }
            if (this.flowFragment != null) {
                this.flowFragment.updateState(state);
            }
        }
    }

    private void initViews() {
        this.viewPager = (ViewPager) findViewById(R.id.content);
        this.radioGroup = (RadioGroup) findViewById(R.id.group);
        // The listeners and adapter are attached before a radio button is checked below, so that
        // first check already goes through RadioCheckListener.
        this.radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this, null));
        this.viewPager.setAdapter(new ChargePagerAdapter(this, getSupportFragmentManager()));
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this, null));
        // Keeps up to two pages on each side of the current page alive instead of recreating them
        // while swiping.
        this.viewPager.setOffscreenPageLimit(2);
        // Any type other than exactly "charge", including a missing extra (null), opens the flow
        // tab with the flow title.
        this.type = getIntent().getStringExtra("type");
        if ("charge".equals(this.type)) {
            setTitleText(getResources().getString(R.string.recharge_hite_charge_title));
            this.radioGroup.check(R.id.isw_charge);
        } else {
            setTitleText(getResources().getString(R.string.recharge_hite_flow_title));
            this.radioGroup.check(R.id.isw_flow);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back button is handled, and it closes the activity.
        switch (view.getId()) {
            case R.id.titleBack:
                finish();
                return;
            default:
                return;
        }
    }

    public String getRechargeAmount() {
        return this.rechargeAmount;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getType() {
        return this.type;
    }

    public void loadBusinessConfig() {
        // Expects a JSON string with url and isopen keys; a missing preference yields "" and is
        // skipped, optInt gives 0 when isopen is absent, and malformed JSON leaves both fields
        // unchanged.
        String config = AppPreferences.getString("businessLobby", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                this.url = json.optString("url");
                this.businessOpen = json.optInt("isopen");
            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
        }
    }

    public void openShortcut() {
        // Builds {"type":"2","params":{"shortCutUrl":url,"titleValue":""}} and passes it as a
        // string to WebJumper.open; any failure is only logged.
        if (!TextUtils.isEmpty(this.url)) {
            JSONObject json = new JSONObject();
            try {
                json.put("type", "2");
                JSONObject params = new JSONObject();
                params.put("shortCutUrl", this.url);
                params.put("titleValue", "");
                json.put("params", params);
                WebJumper.open(this, json.toString());
            } catch (Exception e) {
                AppLogger.d("BaseActivity", "in loadUrl: " + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request code 101 with a result intent whose code extra is 200 (a missing
        // extra reads as 0), then refreshes the fragment of the currently checked tab if that
        // fragment exists.
        if (requestCode == 101 && intent != null && intent.getIntExtra("code", 0) == 200) {
            if (this.radioGroup.getCheckedRadioButtonId() == R.id.isw_charge && this.chargeFragment != null) {
                this.chargeFragment.refresh();
            } else if (this.radioGroup.getCheckedRadioButtonId() == R.id.isw_flow && this.flowFragment != null) {
                this.flowFragment.refresh();
            }
        }
    }
}
