/*
 * Formats string resources and styles one substring of a TextView's text. The style is either
 * colour alone, or colour plus a click handler drawn bold without an underline. Both span setters
 * find the first occurrence of the target text. When it is absent they log an error and leave the
 * view unchanged; otherwise they replace the view's text with the styled copy.
 */
package com.huawei.petal.ride.travel.util;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.petal.ride.R;

import java.util.MissingFormatArgumentException;

public class SpanTextUtil {
    public static final String logTag = "SpanTextUtil";

    /**
     * The raw resource is loaded first so that an empty string is rejected before formatting. A
     * template that needs more arguments than were passed throws MissingFormatArgumentException,
     * which is logged and yields "". The SpannableString round trip returns the same plain text.
     */
    public static String getFormattedString(Activity activity, int stringId, String... isSpecial) {
        if (TextUtils.isEmpty(activity.getString(stringId))) {
            Log.e(logTag, "param is null ,setSpanText failed");
            return "";
        }

        try {
            String content = activity.getString(stringId, isSpecial);
            SpannableString spannableString = new SpannableString(content);
            return spannableString.toString();
        } catch (MissingFormatArgumentException ex) {
            Log.i(logTag, "Failed to replace the variable");
        }
        return "";
    }

    public static void setSpanColor(
            Activity activity, TextView tx, String string, String specialContent, int color) {
        if (TextUtils.isEmpty(string)) {
            Log.e(logTag, "param is null ,setSpanText failed");
            return;
        }
        if (tx == null) {
            Log.e(logTag, "param is null ,setSpanText failed");
            return;
        }

        SpannableString spannableString = new SpannableString(string);
        // Only the first match is coloured. The end index is computed before the check but used
        // only after the start is known to be non-negative.
        int startPosition = spannableString.toString().indexOf(specialContent);
        int endPosition = startPosition + specialContent.length();
        if (startPosition < 0) {
            Log.e(logTag, "setSpanText failed startPosition is illegal!");
            return;
        }
        // color is a colour resource id, resolved through the activity's resources and not used as
        // a raw colour value.
        spannableString.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(color)),
                startPosition,
                endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tx.setText(spannableString);
        Log.i(logTag, "setSpanText end");
    }

    public static void setClickableSpan(Activity activity, TextView tx,
                                        String string, String specialContent, int color,
                                        View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(string)) {
            Log.e(logTag, "param is null ,setSpanText failed");
            return;
        }
        if (tx == null) {
            Log.e(logTag, "param is null ,setSpanText failed");
            return;
        }

        SpannableString spannableString = new SpannableString(string);
        // Clicks go to the listener only if one was given. With a null listener the span is still
        // drawn bold and without an underline, but tapping does nothing.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setFakeBoldText(true);
                paint.setUnderlineText(false);
            }
        };
        int startPosition = spannableString.toString().indexOf(specialContent);
        int endPosition = startPosition + specialContent.length();
        if (startPosition < 0) {
            Log.e(logTag, "setSpanText failed startPosition is illegal!");
            return;
        }
        spannableString.setSpan(clickableSpan, startPosition,
                endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(color)),
                startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it, taps on the
        // span are ignored.
        tx.setMovementMethod(LinkMovementMethod.getInstance());
        tx.setText(spannableString);
        // The highlight colour is the background the TextView draws behind the span while it is
        // being pressed.
        tx.setHighlightColor(activity.getResources().getColor(R.color.emui_color_badge_translucent));
        Log.i(logTag, "setSpanText end");
    }
}
