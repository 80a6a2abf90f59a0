/*
 * Checks the client for an app that holds no key pair: every call that needs one must throw
 * UcsException with a fixed code, and both bound-user checks must answer false. sha256Hex must
 * give the lower-case hex SHA-256 of its input.
 */
package com.huawei.wisesecurity.ucs_sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.sms.SmsClient;
import com.huawei.wisesecurity.ucs.sms.SmsManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsClientImplTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private final SmsClient client = SmsManage.getClient(context, "");

    /**
     * Runs the call and returns the UcsException code; if nothing is thrown, fail ends the test,
     * so the final return is never reached but the compiler needs it.
     */
    private static long code(ThrowingCall call) {
        try {
            call.run();
        } catch (UcsException e) {
            return e.getErrorCode();
        }
        fail();
        return 0;
    }

    /**
     * Runnable cannot throw the checked UcsException, so method references to client calls need
     * this interface.
     */
    private interface ThrowingCall {
        void run() throws UcsException;
    }

    @Test
    public void withoutKeyPairNothingIsBoundOrSigned() {
        assertFalse(client.hasKeyPair());
        assertEquals(4001L, code(client::generateKeyPair));
        assertEquals(4004L, code(() -> client.bindUser("")));
        assertEquals(4004L, code(() -> client.bindUser("user")));
        assertEquals(4004L, code(() -> client.bindUser("user", "")));
        assertEquals(4003L, code(client::getPublicKey));
        assertEquals(4005L, code(client::generateLoginRequest));
        assertEquals(4005L, code(() -> client.generateLoginRequest("sub")));
        assertFalse(client.isUserBound());
        assertFalse(client.isUserBound(""));
    }

    @Test
    public void subAppIdIsKeptUnderItsSha256() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            SmsClientImpl.sha256Hex("abc"));
    }
}
