/*
 * A clickable text span that draws a phone number in the accent color, without underline or
 * shadow. Tapping it opens the dialer with that number through the stored context.
 */
package com.huawei.lifeservice.services.express.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.homepage.BaseClickableSpan;
import com.huawei.lives.R;
import com.huawei.lives.utils.StartActivityUtils;

/**
 * ClaseName:NumClickableSpan
 */
public class NumClickableSpan extends BaseClickableSpan {
    public String number;
    public Context context;

    /**
     * NumClickableSpan
     *
     * @param number number
     * @param context Context
     */
    public NumClickableSpan(String number, Context context) {
        this.number = number;
        this.context = context;
    }

    /**
     * updateDrawState
     *
     * @param ds TextPaint
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(context.getResources().getColor(R.color.lives_colorAccent));
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

    @Override
    public void onClick(View widget) {
        // The stored context must be an Activity, because a context of any other kind makes this
        // cast throw ClassCastException when the span is tapped.
        StartActivityUtils.startDialer((Activity) context, number);
    }

}
