/*
 * Drives the quick-login screens under Robolectric with device state faked through shadows:
 * readySim sets a ready SIM and an operator code, permissions are granted on the shadow
 * application, and results are read back from toasts, view visibility, ReportManager's recorded
 * events and broadcast intents. The sign-in test walks the agreement gate, the error window, retry
 * and close. Another checks that with operator 26201 one-tap gets no click listener. A
 * set-password test checks the length gate and the error path, and the last feeds PolicyPageUtils
 * a truncated page from a local socket server.
 */
package com.huawei.hwid.openapi.quicklogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import yedemo.PolicyPageUtils;
import yedemo.QuickLoginManager;
import yedemo.ReportEvent;
import yedemo.ReportManager;

/**
 * The quick-login screens: the one-tap sign-in screen with its agreement, and the set-password
 * screen. The HwID account service is not on this host, so sign-in ends in the error window.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginScreensTest {
    /**
     * Puts the shadow TelephonyManager into SIM_STATE_READY with the given operator code, which
     * the activity reads when deciding whether one-tap sign-in is offered.
     */
    private static void readySim(String operator) {
        TelephonyManager manager = (TelephonyManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(manager).setSimOperator(operator);
    }

    @Test
    public void signInScreenOpensAndFailedSignInShowsErrorWindow() {
        // Operator 46000 together with the SEND_SMS grant is the setup under which the button is
        // wired and the sign-in flow can run.
        readySim("46000");
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions("android.permission.SEND_SMS");
        // The "packname" extra becomes the package of the result broadcast sent when the screen
        // closes.
        Intent intent = new Intent(app, QuickLoginActivity.class).putExtra("packname", "com.example.game");
        ActivityController<QuickLoginActivity> controller = Robolectric.buildActivity(QuickLoginActivity.class, intent)
                .setup();
        QuickLoginActivity activity = controller.get();

        TextView agreement = activity.findViewById(R.id.intro_agent);
        assertEquals("I have read and agree to the HUAWEI ID User Agreement and the Statement About HUAWEI ID"
                + " and Privacy", agreement.getText().toString());
        // Two ClickableSpans in the text, one for each agreement named in it.
        Spanned spanned = (Spanned) agreement.getText();
        assertEquals(2, spanned.getSpans(0, spanned.length(), ClickableSpan.class).length);
        assertEquals(View.GONE, activity.findViewById(R.id.game_login_footer).getVisibility());

        // the agreement must be accepted first
        activity.findViewById(R.id.quick_login_comp).performClick();
        assertEquals("Please read and agree to the agreements first.", ShadowToast.getTextOfLatestToast());
        // befor_loading stays visible because the unaccepted agreement stopped sign-in before
        // anything started.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.befor_loading).getVisibility());

        ((CheckBox) activity.findViewById(R.id.check_aggree)).setChecked(true);
        activity.findViewById(R.id.quick_login_comp).performClick();
        // Idling lets the failed access-code request post its outcome, which hides the body and
        // shows error_window.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_window).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quick_login_body).getVisibility());
        // The newest recorded event describes the failure: result "get_access_code_error" with
        // account name "no_user".
        List<ReportEvent> reports = ReportManager.getInstance().getReports();
        ReportEvent last = reports.get(reports.size() - 1);
        assertEquals("get_access_code_error", last.getResult());
        assertEquals("no_user", last.getAccountName());

        // retry brings the ready screen back
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_login_body).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.befor_loading).getVisibility());

        // Closing finishes the activity, records "hwid_cancel" as the last result, and broadcasts
        // resultCode 1009 to the package from "packname".
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("hwid_cancel", QuickLoginManager.getInstance().getLastResult());
        Intent result = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(1009, result.getIntExtra("resultCode", 0));
        assertEquals("com.example.game", result.getPackage());
    }

    @Test
    public void withoutChineseSimOneTapIsOff() {
        readySim("26201");
        // No intent extras here; with this operator code the screen only warns by toast and leaves
        // the button unwired.
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();

        // hasOnClickListeners being false means clicks on the one-tap button do nothing at all.
        assertFalse(activity.findViewById(R.id.quick_login_comp).hasOnClickListeners());
        assertEquals("No SIM card available for quick sign-in.", ShadowToast.getTextOfLatestToast());
        activity.finish();
    }

    @Test
    public void setPasswordScreenOpensForAccountAndReportsServiceError() {
        // The screen reads accountName and ifs from the bundle under "extra_bundle"; with ifs "1"
        // it shows the "Set password" title and hides reset_password_hint.
        Bundle bundle = new Bundle();
        bundle.putString("accountName", "13800000000");
        bundle.putString("ifs", "1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SetPassWordActivity.class)
                .putExtra("extra_bundle", bundle);
        SetPassWordActivity activity = Robolectric.buildActivity(SetPassWordActivity.class, intent).setup().get();

        assertEquals("Set password", ((TextView) activity.findViewById(R.id.set_password_title)).getText().toString());
        assertEquals("Account: 13800000000", ((TextView) activity.findViewById(R.id.account)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.reset_password_hint).getVisibility());
        Button enter = activity.findViewById(R.id.enter_game_btn);
        assertEquals("Set password and enter", enter.getText().toString());

        EditText password = activity.findViewById(R.id.set_password);
        // Five characters keep the button disabled and eleven enable it, so the minimum length
        // lies between 6 and 11.
        password.setText("short");
        assertFalse(enter.isEnabled());
        password.setText("longenough1");
        assertTrue(enter.isEnabled());

        // With no account service reachable, the click ends in the service-error toast, and the
        // button's text and enabled state are restored for another try.
        enter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HwID service unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("Set password and enter", enter.getText().toString());
        assertTrue(enter.isEnabled());
        List<ReportEvent> reports = ReportManager.getInstance().getReports();
        // The failure is also reported as event "104" whose result is the toast's message.
        assertEquals("104", reports.get(reports.size() - 1).getEventId());
        assertEquals("HwID service unavailable", reports.get(reports.size() - 1).getResult());
    }

    @Test
    public void policyPageCutOffWhileDownloadingIsNotKept() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A one-element array lets the anonymous callback set a flag that the test thread then
        // polls.
        boolean[] failed = new boolean[1];
        // Port 0 picks a free port, backlog 1, bound to loopback only, so the test needs no fixed
        // port.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Reads the request (up to 4096 bytes) before answering so the client is
                    // waiting for the response.
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    // The header promises 5000 bytes but only a short fragment follows, so the
                    // body can never be complete.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n<html>Terms, part".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    // The 300 ms pause lets the client read the fragment before the connection is
                    // dropped.
                    Thread.sleep(300);
                    socket.setSoLinger(true, 0); // the connection breaks off mid-page
                } catch (Exception ignored) {
                }
            }).start();
            // Points the policy download at the local server; finally clears the property so later
            // tests are unaffected.
            System.setProperty("hwid.policy.url", "http://127.0.0.1:" + server.getLocalPort());
            PolicyPageUtils.downloadPolicy(activity, "1", new yedemo.WebLoadCallback() {
                @Override
                public void onLoadSuccess() {
                }

                @Override
                public void onLoadFailed() {
                    failed[0] = true;
                }
            });
            // Polls for up to 5000 ms, idling the main looper every 20 ms so a failure callback
            // posted there can run.
            long end = System.currentTimeMillis() + 5000;
            while (!failed[0] && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.clearProperty("hwid.policy.url");
        }
        // onLoadFailed must have fired for the cut-off body rather than onLoadSuccess.
        assertTrue(failed[0]);
        // the cut-off page must not count as downloaded, else it is shown and never fetched again
        assertNull(PolicyPageUtils.getLoadedUrl(activity, "1"));
    }
}
