/*
 * Tests HbmSdkService as a singleton: it is initialized with an Application, extended with a
 * SrvUiComponent and used to register INotify listeners filtered by a type bitmask, with
 * NotifyManager sending the notifications. Under Robolectric the service the kit talks to is
 * absent, so kit calls are expected to end with code 10004 and detail SERVICE_MISSING, while
 * isHbmAvailable succeeds with false. MessageCall.doExecute is also driven directly with hand-made
 * ResponseErrorCode values and JSON bodies. This checks parsing, the mapping of kit errors to
 * HbmException, and the pid callback given to HbmHmsClient.
 */
package com.huawei.hms.hbm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.hbm.api.bean.req.MessageReq;
import com.huawei.hms.hbm.api.bean.rsp.MessageRsp;
import com.huawei.hms.hbm.sdk.call.MessageCall;
import com.huawei.hms.hbm.sdk.extend.PictureLoader;
import com.huawei.hms.hbm.sdk.extend.RequestListener;
import com.huawei.hms.hbm.sdk.extend.SrvUiComponent;
import com.huawei.hms.hbm.utils.HbmException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HBM SDK as the app's initHbm drives it: init, the SrvUiComponent extension, notifications
 * and kit calls, on a host without HMS Core.
 */
@RunWith(RobolectricTestRunner.class)
public class HbmSdkServiceTest {
    /**
     * Both loadImage methods do nothing; the test only needs an instance so it can check that the
     * component returns it.
     */
    private static final PictureLoader LOADER = new PictureLoader() {
        @Override
        public void loadImage(ImageView view, String path, Drawable errorDrawable) {
        }

        @Override
        public void loadImage(ImageView view, String path, RequestListener requestListener, Drawable errorDrawable) {
        }
    };

    @Test
    public void initExtendsAndDeliversNotifiesByTypeMask() {
        Application app = ApplicationProvider.getApplicationContext();
        AtomicInteger dataChanges = new AtomicInteger();
        // The data-change callback only counts calls; 7 is passed to create as given and not
        // examined here.
        SrvUiComponent component = SrvUiComponent.create(LOADER, dataChanges::incrementAndGet, 7);

        HbmSdkService service = HbmSdkService.getInstance().init(app).extend(component);
        List<Integer> received = new ArrayList<>();
        INotify notify = (type, message) -> received.add(type);
        // The second argument is the type mask; a type reaches this listener only when its bit is
        // set.
        service.addNotify(notify, 121);

        assertTrue(service.isInit());
        assertSame(app, service.getContext());
        assertSame(component, service.getComponent(SrvUiComponent.TYPE_SRV_STATE_UI));
        assertSame(LOADER, component.getPictureLoader());

        // 121 holds 1, 8, 16, 32 and 64; 2 and 128 are not asked for
        NotifyManager.getInstance().notify(16, "changed");
        NotifyManager.getInstance().notify(2, null);
        NotifyManager.getInstance().notify(128, null);
        NotifyManager.getInstance().notify(64, null);
        assertEquals(List.of(16, 64), received);

        // After removal, even a type the mask allows is no longer delivered.
        service.removeNotify(notify);
        NotifyManager.getInstance().notify(16, null);
        assertEquals(2, received.size());
    }

    @Test
    public void kitCallsWithoutHmsCoreFailWithTransportCode() throws Exception {
        HbmSdkService service = HbmSdkService.getInstance().init(ApplicationProvider.getApplicationContext());

        // get waits up to five seconds; the code object carries both the transport code 10004 and
        // the detail SERVICE_MISSING.
        HbmResult<Integer> unread = service.getUnReadMsg().get(5, TimeUnit.SECONDS);
        assertEquals(10004, unread.getHbmCode().getCode());
        assertEquals(ConnectionResult.SERVICE_MISSING, unread.getHbmCode().getDetailCode());
        assertNull(unread.getResult());

        // a missing HMS Core is a successful "not available", not an error
        HbmResult<Boolean> available = service.isHbmAvailable().get(5, TimeUnit.SECONDS);
        assertEquals(0, available.getHbmCode().getCode());
        assertFalse(available.getResult());
        assertFalse(service.isHmsCoreInstalled(ApplicationProvider.getApplicationContext()));
    }

    @Test
    public void kitAnswerIsParsedOrTurnedIntoHbmException() {
        List<Integer> pids = new ArrayList<>();
        // The last constructor argument receives each pid, collected here so the test can see
        // which answers reached the kit callback.
        HbmHmsClient client = new HbmHmsClient(ApplicationProvider.getApplicationContext(), null, null, null, pids::add);
        MessageReq req = MessageReq.createUnReadMsgReq(ApplicationProvider.getApplicationContext());

        TaskCompletionSource<HbmOutBean<MessageRsp>> ok = new TaskCompletionSource<>();
        // A ResponseErrorCode of 0 and a body with code 0 parse into a MessageRsp, and the Intent
        // passed in comes back as the result's parcelable.
        new MessageCall(req).doExecute(client, new ResponseErrorCode(0, 0, null, new Intent("x")),
                "{\"code\":0,\"pid\":77,\"content\":\"12\"}", ok);
        Task<HbmOutBean<MessageRsp>> okTask = ok.getTask();
        assertTrue(okTask.isSuccessful());
        MessageRsp rsp = okTask.getResult().getResponse();
        assertEquals("12", rsp.getContent());
        assertEquals("x", ((Intent) okTask.getResult().getParcelable()).getAction());

        // a kit error code in the body fails the task with the kit's codes
        TaskCompletionSource<HbmOutBean<MessageRsp>> kitError = new TaskCompletionSource<>();
        // Body code 3 with detailCode 9 and a reason fails the task with an HbmException holding
        // those values; pid 78 is still recorded.
        new MessageCall(req).doExecute(client, new ResponseErrorCode(0, 0, null, null),
                "{\"code\":3,\"detailCode\":9,\"reason\":\"no account\",\"pid\":78}", kitError);
        HbmException e = (HbmException) kitError.getTask().getException();
        assertEquals(3, e.getCode());
        assertEquals(9, e.getDetailCode());
        assertEquals("no account", e.getMessage());
        assertEquals(List.of(77, 78), pids);

        // a transport failure never reaches the kit callback
        TaskCompletionSource<HbmOutBean<MessageRsp>> transport = new TaskCompletionSource<>();
        // A ResponseErrorCode whose first value is 1 fails with 10004 and takes 907 as the detail
        // code; the body is never read, so no pid is added.
        new MessageCall(req).doExecute(client, new ResponseErrorCode(1, 907, "lost", null), null, transport);
        HbmException t = (HbmException) transport.getTask().getException();
        assertEquals(10004, t.getCode());
        assertEquals(907, t.getDetailCode());
        assertEquals(2, pids.size());
    }

    @Test
    public void listenerGetsResultOnBackgroundThread() throws Exception {
        HbmSdkService service = HbmSdkService.getInstance().init(ApplicationProvider.getApplicationContext());
        java.util.concurrent.CompletableFuture<HbmResult<String>> got = new java.util.concurrent.CompletableFuture<>();
        Thread caller = Thread.currentThread();
        // A failed assertion here throws on the callback thread and leaves got incomplete, so the
        // test then fails by timing out at the get below.
        service.getOaid(result -> {
            assertTrue(Thread.currentThread() != caller);
            got.complete(result);
        });
        // With the service absent, the listener form of a call also ends with 10004.
        assertEquals(10004, got.get(5, TimeUnit.SECONDS).getHbmCode().getCode());
    }
}
