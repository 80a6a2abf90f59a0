/*
 * Runs rider actions against LocalServer through TravelManager and the travel view models, with
 * the access token set once in setUp. Each async answer is captured in a plain list, either by a
 * DefaultObserver that records only successes or by an observeForever observer on a LiveData.
 * idleUntil then drains the main looper until the list grows, failing after 15 s. placeOrder
 * places an order first and returns its order number, which later calls use as the order id.
 * Failures are never recorded, so a failed call only shows up as that timeout.
 */
package com.huawei.petal.ride.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.BaseMakeOrder;
import com.huawei.maps.travel.init.request.CancelOrDelOrderRequest;
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto;
import com.huawei.maps.travel.init.request.QueryOrderMsgRequest;
import com.huawei.maps.travel.init.request.SendMsgRequest;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.PageRequest;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO;
import com.huawei.maps.travel.init.response.bean.SendMessageResp;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.message.viewmodel.IMMsgViewModel;
import com.huawei.petal.ride.travel.mine.viewmodel.EmergencyContactViewModel;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;
import com.huawei.petal.ride.travel.util.TravelUtil;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The rider's jobs after placing a ride, through the app's travel client and view models against the
 * local server: a cancelled order is listed as cancelled, a message to the driver is kept with the order,
 * a phone change takes only the SMS code, and an emergency contact is saved and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class RideOrderJobsTest {
    @Before
    public void setUp() throws Exception {
        // The server must be running before the travel URL is resolved below.
        LocalServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // travelAddress is reset before getTravelUrl is read, so TravelManager is configured from
        // what getTravelUrl gives now.
        MapHttpClient.travelAddress = null;
        TravelUtil.configureTravelManager(MapHttpClient.getTravelUrl());
        Account account = new Account();
        // The same token is put on every request below.
        account.setAccessToken("token-tester");
        AccountFactory.getAccountApi().setAccount(account);
        AccountFactory.getAccountApi().lastRefreshTime = System.currentTimeMillis();
    }

    @After
    public void tearDown() {
        // Every system property starting with "grs." is removed, so none of them carries over to
        // later tests in the same JVM.
        System.getProperties().stringPropertyNames().stream().filter(key -> key.startsWith("grs."))
            .forEach(System::clearProperty);
    }

    @Test
    public void aCancelledOrderIsListedAsCancelled() throws InterruptedException {
        String orderId = placeOrder();
        CancelOrDelOrderRequest cancel = new CancelOrDelOrderRequest();
        cancel.setOrderId(orderId);
        cancel.setReason("ca01");
        cancel.setAccessToken("token-tester");
        List<String> cancelled = new ArrayList<>();
        // Only the return code of a successful cancel is kept; reaching a non-empty list is all
        // this step waits for.
        TravelManager.getInstance().cancelOrder(cancel, observer(resp -> cancelled.add(resp.getReturnCode())));
        idleUntil(() -> !cancelled.isEmpty());

        OrderViewModel viewModel = new OrderViewModel();
        // Subscribing before getOrderList ensures the answer's page is captured.
        List<PetalOrderListDTO> pages = record(viewModel.petalOrderListDTOMutableLiveData);
        // The first page of ten orders is asked for, and the test expects the newly placed order
        // to be listed first.
        viewModel.getOrderList(new PageRequest(1, 10));
        idleUntil(() -> !pages.isEmpty());

        assertEquals(orderId, pages.get(0).getOrderList().get(0).getOrderId());
        assertEquals("canceled", pages.get(0).getOrderList().get(0).getOrderStatus());
    }

    @Test
    public void aMessageToTheDriverIsKeptWithTheOrder() throws InterruptedException {
        String orderId = placeOrder();
        // the local server's driver takes the order after dispatchSeconds (10 s)
        Thread.sleep(10_500);
        IMMsgViewModel viewModel = new IMMsgViewModel();
        // Every value of the send-message LiveData is captured from here on.
        List<SendMessageResp> sent = record(viewModel.getSendMessageRespMutableLiveData());
        SendMsgRequest message = new SendMsgRequest();
        message.setOrderId(orderId);
        message.setClientHwMsgId("c-1");
        message.setMsgContent("我已到上车点");
        message.setAccessToken("token-tester");
        viewModel.apiSendPassengerMsg(message);
        idleUntil(() -> !sent.isEmpty());
        // Observation starts after the send, so only the query's answer is expected in this list.
        List<MessageInfoEntity> infos = record(viewModel.getMessageInfoEntityUnStickyLiveData());
        QueryOrderMsgRequest query = new QueryOrderMsgRequest();
        query.setOrderId(orderId);
        query.setAccessToken("token-tester");
        viewModel.apiQueryOrderMsg(query);
        idleUntil(() -> !infos.isEmpty());

        assertEquals("000000", sent.get(0).getRespMsgCode());
        assertEquals("我已到上车点", infos.get(0).getMessages().get(0).getMsgContent());
    }

    private String placeOrder() throws InterruptedException {
        CommonEstimateOrderDto estimate = new CommonEstimateOrderDto();
        estimate.setCarTypeCode("cc-eco");
        estimate.setPlatformCode("caocao");
        estimate.setOrderEstimateAmount("23.50");
        BaseMakeOrder order = new BaseMakeOrder();
        order.setOriginName("天安门");
        order.setEstimateOrderDtoList(Collections.singletonList(estimate));
        order.setAccessToken("token-tester");
        List<String> made = new ArrayList<>();
        // The order number comes from the data of a successful checkNeedPrePayment answer; the
        // third argument is passed as given.
        TravelManager.getInstance().checkNeedPrePayment(order, observer(resp -> made.add(resp.getData().getOrderNumber())),
            "csrf");
        // placeOrder blocks until the order number arrives, or fails after 15 s.
        idleUntil(() -> !made.isEmpty());
        return made.get(0);
    }

    @Test
    public void aPhoneChangeTakesOnlyTheCodeThatWasSent() throws InterruptedException {
        SaveNewPhoneViewModel viewModel = new SaveNewPhoneViewModel();
        // The assertions read index 1 onward from both lists, so they count on index 0 being the
        // value each LiveData already held when observation began.
        List<String> changes = record(viewModel.getModifyTravelsMobileFlag());
        List<String> codes = record(viewModel.getVerificationCodeFlag());
        viewModel.getVerificationCode("13912345678");
        // Waiting for a second entry means the answer to the code request has arrived.
        idleUntil(() -> codes.size() > 1);
        // A code other than the one sent must not give the "000000" flag.
        viewModel.modifyTravelsMobile("13912345678", "000000");
        idleUntil(() -> changes.size() > 1);
        // This code is expected to give "000000", so the test relies on the server accepting it.
        viewModel.modifyTravelsMobile("13912345678", "345678");
        idleUntil(() -> changes.size() > 2);
        List<String> phones = record(viewModel.getUserPhone());
        // After the change, the user's phone LiveData must end up holding the new number.
        viewModel.handlerModifyPhone();
        idleUntil(() -> phones.contains("13912345678"));

        assertEquals("000000", codes.get(1));
        assertTrue(changes.toString(), !"000000".equals(changes.get(1)));
        assertEquals("000000", changes.get(2));
    }

    @Test
    public void anEmergencyContactIsSavedAndDeleted() throws InterruptedException {
        EmergencyContactViewModel viewModel = new EmergencyContactViewModel();
        List<EmergencyContact> contacts = record(viewModel.getEmergencyContactLiveData());
        // Saving delivers the contact once; deleting delivers it again with an empty phone, hence
        // the second entry.
        viewModel.saveEmergencyContact("李四", "13912345678");
        idleUntil(() -> !contacts.isEmpty());
        viewModel.delEmergencyContact();
        idleUntil(() -> contacts.size() > 1);

        assertEquals("李四", contacts.get(0).getEmergencyContactName());
        assertEquals("", contacts.get(1).getEmergencyContactPhone());
    }

    /**
     * Only onSuccess feeds the consumer; failures are dropped, so a failed call surfaces as an
     * idleUntil timeout.
     */
    private static <T extends ResponseData> DefaultObserver<T> observer(java.util.function.Consumer<T> onSuccess) {
        return new DefaultObserver<T>() {
            @Override
            public void onSuccess(T response) {
                onSuccess.accept(response);
            }

            @Override
            public void onFailure(int code, ResponseData response, String message) {
            }
        };
    }

    /**
     * The observer is never removed, so values pile up in delivery order for the rest of the test;
     * LiveData delivers on the main thread, which idleUntil drains.
     */
    private static <T> List<T> record(LiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.observeForever(values::add);
        return values;
    }

    /**
     * Idles once before the first check, so answers already posted count, then polls every 20 ms
     * while idling the main looper each time.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked again because the loop also ends when the deadline passes.
        assertTrue("no answer within 15 s", condition.getAsBoolean());
    }
}
