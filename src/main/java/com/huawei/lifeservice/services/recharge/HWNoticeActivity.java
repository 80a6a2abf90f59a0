/*
 * Shows a static recharge notice screen: it inflates the notice layout, sets the title from a
 * string resource, builds one text view holding a label followed by a tappable phone number, and
 * gives each notice text view a fixed text size. All work happens once in onCreate, and the only
 * state kept is the reference to the phone view.
 */
package com.huawei.lifeservice.services.recharge;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import yedemo.AppUtils;
import yedemo.PhoneClickableSpan;

public class HWNoticeActivity extends BaseActivity {
    /**
     * Holds the view that shows the service label and the clickable number; it is assigned in
     * onCreate and not read anywhere else in this class.
     */
    TextView serviceTelView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.isw_hw_charge_notice);
        setTitleFromResource(R.string.recharge_notice);
        this.serviceTelView = (TextView) findViewById(R.id.servicetel);
        String serviceLabel = getResources().getString(R.string.hw_service_phone);
        String phoneNumber = getResources().getString(R.string.hw_service_phone_number);
        SpannableString spannableString = new SpannableString(phoneNumber);
        // The span runs from index 0 to the number's length, so tapping any digit triggers
        // PhoneClickableSpan; INCLUSIVE_EXCLUSIVE widens the span to text inserted at its start
        // but not at its end.
        spannableString.setSpan(new PhoneClickableSpan(phoneNumber, this), 0, phoneNumber.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        this.serviceTelView.setText(serviceLabel);
        // setText writes the plain label first and append adds the spanned number after it, so
        // only the number part is clickable.
        this.serviceTelView.append(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span, and
        // the number could not be tapped.
        this.serviceTelView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each view is sized through AppUtils.setTextSize with the application context; from
        // notice_one onward the views repeat a pattern of two at 14 and one at 11, while this
        // phone line and servicename use 11.
        AppUtils.setTextSize(getApplicationContext(), this.serviceTelView, 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_one), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textf), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_texts), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_two), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textt), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textfo), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_three), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textfi), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textsi), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_four), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textff), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textsif), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_five), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textfffi), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textsiffi), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_six), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textffsi), 14.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.notice_textsifsi), 11.0f);
        AppUtils.setTextSize(getApplicationContext(), (TextView) findViewById(R.id.servicename), 11.0f);
    }
}
