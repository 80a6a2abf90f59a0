/*
 * Sends the SMS-auth action broadcasts to a TokenReceiver registered on the application context
 * and records which QuickLoginListener callbacks fire. Only the first delivered broadcast is acted
 * on; a failed auth produces a CallbackSender result broadcast instead of a listener call. Each
 * test grants or withholds SENDER_PERMISSION through the shadow application before sending.
 */
package com.huawei.hwid.openapi.quicklogin.adplayer.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import yedemo.CallbackSender;
import yedemo.QuickLoginListener;

/**
 * The SMS-auth broadcasts reach the listener once: the receiver unregisters after the first one,
 * and an unknown step counts as the user cancelling. Only a sender holding the signature-or-system
 * permission reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenReceiverTest {
    /**
     * Entries are "success:<token>", "other" or "after:<account>", so a single list comparison
     * checks both which callbacks fired and their order.
     */
    private final List<String> steps = new ArrayList<>();

    /**
     * Granted on the shadow application; the last test shows a success broadcast is dropped until
     * the app holds it.
     */
    private static final String SENDER_PERMISSION = "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM";

    private final QuickLoginListener listener = new QuickLoginListener() {
        @Override
        public void onSmsAuthSuccess(Activity activity, Bundle bundle) {
            steps.add("success:" + bundle.getString("token"));
        }

        @Override
        public void onSwitchOther(Activity activity) {
            steps.add("other");
        }

        @Override
        public void onAfterSmsAuth(Activity activity, String userAccount) {
            steps.add("after:" + userAccount);
        }
    };

    @Test
    public void firstBroadcastReachesListenerThenReceiverIsGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(SENDER_PERMISSION);
        // Registered on the application context, so the receiver is not tied to the activity's own
        // registrations.
        TokenReceiver.register(activity.getApplicationContext(), new TokenReceiver(activity, listener));

        activity.sendBroadcast(new Intent("com.huawei.hwid.opensdk.after.smsauth").putExtra("userAccount", "138"));
        shadowOf(Looper.getMainLooper()).idle();
        // This second broadcast arrives after the receiver has unregistered, so steps ends up
        // holding only "after:138".
        activity.sendBroadcast(new Intent("com.huawei.hwid.opensdk.switch.other"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("after:138"), steps);
    }

    @Test
    public void failedAuthIsReportedAsCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(SENDER_PERMISSION);
        TokenReceiver.register(activity.getApplicationContext(), new TokenReceiver(activity, listener));

        activity.sendBroadcast(new Intent("com.huawei.hwid.opensdk.smsauth.fail"));
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records every broadcast sent; the newest one is the result the receiver sent
        // back, carrying resultCode 1009, which this test treats as the cancel outcome.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(CallbackSender.ACTION_RESULT, last.getAction());
        assertEquals(1009, last.getIntExtra("resultCode", 0));
        assertEquals(0, steps.size());
    }

    @Test
    public void successReachesListenerOnlyFromSenderWithPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TokenReceiver.register(activity.getApplicationContext(), new TokenReceiver(activity, listener));

        // Without the permission granted, this success broadcast never reaches the listener.
        activity.sendBroadcast(new Intent("com.huawei.hwid.opensdk.smsauth.success").putExtra("token", "other-app"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, steps.size());

        // Granting after registration is enough for the next broadcast, so the permission is
        // checked when each broadcast is sent.
        shadowOf(activity.getApplication()).grantPermissions(SENDER_PERMISSION);
        activity.sendBroadcast(new Intent("com.huawei.hwid.opensdk.smsauth.success").putExtra("token", "hwid"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success:hwid"), steps);
    }
}
