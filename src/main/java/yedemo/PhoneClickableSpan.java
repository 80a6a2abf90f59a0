/*
 * A span that, when tapped, opens the dialer with its number filled in; it does not place the
 * call.
 */
package yedemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A phone number in a text: a tap opens the dialer with it.
 */
public class PhoneClickableSpan extends ClickableSpan {
    private final String phoneNumber;

    private final Activity activity;

    public PhoneClickableSpan(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The number "10086" becomes the uri "tel:10086", and the number is not checked first.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("PhoneClickableSpan", "no dialer");
        }
    }
}
