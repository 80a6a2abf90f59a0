/*
 * Drives the consent client under Robolectric, where the service it calls is absent, so each
 * visitorQuery and visitorSign task here ends in failure. failureCode reads the ApiException
 * status code from that failure. Bad input fails with 100002. QueryTaskApiCall.doExecute is then
 * called directly with chosen error codes and replies to show how a task gets settled. The last
 * two tests parse RecordWithCacheStrategyResponse from JSON strings, covering absent fields and
 * malformed input.
 */
package com.huawei.hms.support.api.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.support.api.consent.callback.QueryTaskApiCall;
import com.huawei.hms.support.api.consent.entity.ConsentQueryInformation;
import com.huawei.hms.support.api.consent.entity.ConsentRecordWithCacheStrategy;
import com.huawei.hms.support.api.consent.entity.ConsentSignInformation;
import com.huawei.hms.support.api.consent.entity.RecordWithCacheStrategyResponse;
import com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq;
import com.huawei.hms.support.api.consent.entity.req.VisitorSignReq;
import com.huawei.hms.support.api.consent.entity.resp.VisitorQueryResp;
import com.huawei.hms.support.api.consent.entity.resp.VisitorSignResp;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ConsentClientImplTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * The failure is read right after the listeners are added, so this works only for a task that
     * has already failed by then. A task still running leaves failure null, and the instanceof
     * check fails the test.
     */
    private static int failureCode(Task<?> task) {
        AtomicReference<Exception> failure = new AtomicReference<>();
        // Any success fails the test, because no call in this environment can produce a result.
        task.addOnSuccessListener(r -> fail("no HMS Core here, the call cannot succeed"));
        task.addOnFailureListener(failure::set);
        assertTrue(failure.get() instanceof ApiException);
        return ((ApiException) failure.get()).getStatusCode();
    }

    @Test
    public void queryEndsInFailureCallbackWhenHmsCoreIsMissing() {
        ConsentQueryInformation info = new ConsentQueryInformation();
        info.setConsentType(1);
        // FR is set only so the test can show that the country argument overwrites it.
        info.setRegion("FR");
        VisitorQueryReq req = new VisitorQueryReq();
        req.setConsentInfoList(Collections.singletonList(info));

        Task<VisitorQueryResp> task = new ConsentClientImpl(context).visitorQuery("DE", req);

        // The transport error of the missing service (1) comes back through the call's doExecute.
        assertEquals(1, failureCode(task));
        // The country replaces the region the caller set, in the caller's own object.
        assertEquals("DE", info.getRegion());
    }

    @Test
    public void badCountryOrEmptyListFailsWith100002() {
        ConsentClientImpl client = new ConsentClientImpl(context);
        VisitorQueryReq query = new VisitorQueryReq();
        query.setConsentInfoList(Collections.singletonList(new ConsentQueryInformation()));
        // An empty country fails with 100002, and so does a query request whose consent list was
        // never set.
        assertEquals(100002, failureCode(client.visitorQuery("", query)));
        assertEquals(100002, failureCode(client.visitorQuery("DE", new VisitorQueryReq())));

        VisitorSignReq sign = new VisitorSignReq();
        sign.setConsentInformationList(new ArrayList<ConsentSignInformation>());
        // A sign request with an empty list fails with the same 100002 as the query checks.
        Task<VisitorSignResp> signTask = client.visitorSign("DE", sign);
        assertEquals(100002, failureCode(signTask));
    }

    @Test
    public void doExecuteSettlesByErrorCodeAndReply() {
        // doExecute is called directly with a null first argument. The second argument is the
        // error code, the third is the reply text, and the fourth is the source the outcome is
        // written to.
        QueryTaskApiCall call = new QueryTaskApiCall(context, "consent.queryRequest", "{}", "t1");

        // No error code at all: 200001.
        TaskCompletionSource<VisitorQueryResp> none = new TaskCompletionSource<>();
        call.doExecute(null, null, "{}", none);
        assertEquals(200001, failureCode(none.getTask()));

        // A service error: its own error code.
        TaskCompletionSource<VisitorQueryResp> refused = new TaskCompletionSource<>();
        // The first number is 0 both here and in the success cases below, so it is the second
        // number that makes this a failure, and it becomes the status code unchanged.
        call.doExecute(null, new ResponseErrorCode(0, 907135000, "refused", null), "{}", refused);
        assertEquals(907135000, failureCode(refused.getTask()));

        // Success codes with a reply that is not JSON: 200001.
        TaskCompletionSource<VisitorQueryResp> garbled = new TaskCompletionSource<>();
        call.doExecute(null, new ResponseErrorCode(0, 0, null, null), "not json", garbled);
        assertEquals(200001, failureCode(garbled.getTask()));

        // Success codes with a JSON reply: the parsed response.
        TaskCompletionSource<VisitorQueryResp> ok = new TaskCompletionSource<>();
        call.doExecute(null, new ResponseErrorCode(0, 0, null, null), "{}", ok);
        // "{}" is enough to build a VisitorQueryResp, so success means only that the reply parsed,
        // not that it held any records.
        assertTrue(ok.getTask().isSuccessful());
        assertNotNull(ok.getTask().getResult());
    }

    @Test
    public void recordsWithCacheStrategyParse() throws JSONException {
        // The first record fills every field. The second has only consentType, so it shows what
        // each missing field turns into.
        RecordWithCacheStrategyResponse response = new RecordWithCacheStrategyResponse(
                "{\"consentRecordList\":[{\"consentType\":3,\"region\":\"DE\",\"needSign\":true,"
                        + "\"cachePolicy\":{\"ttl\":60},\"latestSignRecord\":{\"isAgree\":true,\"signTime\":7}},"
                        + "{\"consentType\":4}]}");
        List<ConsentRecordWithCacheStrategy> records = response.getConsentRecordList();
        assertEquals(2, records.size());
        ConsentRecordWithCacheStrategy first = records.get(0);
        // consentType is a boxed Integer and signTime a boxed Long, hence the valueOf comparisons.
        assertEquals(Integer.valueOf(3), first.getConsentType());
        assertTrue(first.getNeedSign());
        assertNotNull(first.getCachePolicy());
        assertTrue(first.getLatestSignRecord().isAgree());
        assertEquals(Long.valueOf(7), first.getLatestSignRecord().getSignTime());
        ConsentRecordWithCacheStrategy second = records.get(1);
        assertNull(second.getCachePolicy());
        assertNull(second.getLatestSignRecord());
        // A missing needSign reads as false, while missing objects such as cachePolicy and
        // latestSignRecord read as null.
        assertFalse(second.getNeedSign());

        // A missing or empty list leaves the records null.
        assertNull(new RecordWithCacheStrategyResponse("{}").getConsentRecordList());
        assertNull(new RecordWithCacheStrategyResponse("{\"consentRecordList\":[]}").getConsentRecordList());
    }

    @Test
    public void recordThatIsNotAnObjectFailsTheParse() {
        try {
            // The constructor itself throws on one bad element, so no partly parsed response
            // object is left for a caller to use.
            new RecordWithCacheStrategyResponse("{\"consentRecordList\":[{\"consentType\":1},5]}");
            fail("an element that is not an object fails the whole parse");
        } catch (JSONException expected) {
            // expected
        }
        try {
            new RecordWithCacheStrategyResponse("[]");
            fail("a reply that is not an object fails");
        } catch (JSONException expected) {
            // expected
        }
    }
}
