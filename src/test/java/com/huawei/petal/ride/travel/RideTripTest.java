/*
 * Drives the travel client against a local server that is started before each test. placeOrder
 * sends a prepayment check, which creates an order. detailThenCancel and cancel then query the
 * order and end it. Each helper hands TravelManager an observer that only appends the answer to a
 * local list, then waits in idleUntil until that list fills. The ride.clock and ride.until system
 * properties, and any property starting with grs., are cleared after every test so one test's
 * settings never reach the next.
 */
package com.huawei.petal.ride.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.account.bean.Account;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.BaseMakeOrder;
import com.huawei.maps.travel.init.request.CancelOrDelOrderRequest;
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto;
import com.huawei.maps.travel.init.request.OrderDetailRequest;
import com.huawei.maps.travel.init.response.bean.CheckNeedPrePaymentResponse;
import com.huawei.maps.travel.init.response.bean.OrderDetail;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentOrderDetailUnpaidBindingImpl;
import com.huawei.petal.ride.grs.MapHttpClient;
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams;
import com.huawei.petal.ride.travel.order.fragment.OrderDetailUnPaidFragment;
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment;
import com.huawei.petal.ride.travel.util.TravelUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The trip through the app's travel client against the local server: a car whose platform takes the
 * fare ahead asks the prepayment, the served order goes on as its driver comes, and the finished ride's
 * detail offers Pay, which waits for the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTripTest {
    @Before
    public void setUp() throws Exception {
        // The server is started first, before the delegate and the travel URL are set up from it.
        LocalServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // The static travelAddress is cleared before getTravelUrl is read, so the URL handed to
        // TravelManager is not one left in the field from an earlier test.
        MapHttpClient.travelAddress = null;
        TravelUtil.configureTravelManager(MapHttpClient.getTravelUrl());
        Account account = new Account();
        account.setAccessToken("token-tester");
        // Every request below carries the same "token-tester" access token as this account.
        AccountFactory.getAccountApi().setAccount(account);
        // Setting lastRefreshTime to the current time marks the account's token as just refreshed.
        AccountFactory.getAccountApi().lastRefreshTime = System.currentTimeMillis();
    }

    @After
    public void tearDown() {
        // System properties outlive a test inside the JVM, so every key beginning with grs. is
        // removed.
        System.getProperties().stringPropertyNames().stream().filter(key -> key.startsWith("grs."))
            .forEach(System::clearProperty);
        System.clearProperty("ride.clock");
        System.clearProperty("ride.until");
    }

    @Test
    public void aComfortCarAsksThePrepayment() throws InterruptedException {
        // The order is cancelled before the asserts run, so it is ended even when an assertion
        // fails.
        CheckNeedPrePaymentResponse made = placeOrder("sq-comfort");
        cancel(made.getOrderNumber());

        assertTrue(made.isNeedPrePay());
        assertTrue(!made.isPwdFreeOrPrePay());
    }

    @Test
    public void theDriverSetsOffAfterTakingTheOrder() throws InterruptedException {
        // held once on the way: on a slow machine the detail may come after the driver has arrived (13 s later)
        System.setProperty("ride.until", "arriving");
        // ride.until is set before placing, so the server sees it for this order.
        String orderId = placeOrder("cc-eco").getOrderNumber();
        // taken after dispatchSeconds (10 s), on the way after setOffSeconds (5 s)
        Thread.sleep(15_500);
        OrderDetail detail = detailThenCancel(orderId);

        assertEquals("arriving", detail.getOrder().getOrderStatus());
        // The distance arrives as a string and is parsed before it is compared with zero.
        assertTrue(Double.parseDouble(detail.getOrder().getDistance()) > 0);
    }

    @Test
    public void aFinishedRideShowsPayWhichWaitsForThePayment() throws InterruptedException {
        // the driver's clock 1000 times as fast: the ride is over and its fare handed in at once
        System.setProperty("ride.clock", "1000");
        String orderId = placeOrder("t3-eco").getOrderNumber();
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        // setup() takes the activity through create, start and resume, so its fragments exist
        // before the nav host is looked up.
        ActivityController<PetalMapsActivity> controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        NavHostFragment navHost =
            (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        OrderDetailParams params = new OrderDetailParams();
        params.setOrderId(orderId);
        // feeSubmitted with unpaid is the state whose detail page is expected to hold the unpaid
        // child fragment checked below.
        params.setOrderStatus("feeSubmitted");
        params.setPaymentStatus("unpaid");
        // The nav host's current page is used as the starting point for navigating to the detail.
        TravelOrderDetailFragment.navigateToOrderDetail(navHost.getChildFragmentManager().getPrimaryNavigationFragment(), params);
        // unpaid(navHost) returns null until the page, its child and the child's view all exist,
        // so it is tested for null before the footer is read.
        idleUntil(() -> unpaid(navHost) != null && unpaid(navHost).footerLayout.getVisibility() == View.VISIBLE);
        unpaid(navHost).footerLayout.performClick();
        // The looper is idled so the work started by the click runs before the progress bar is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, unpaid(navHost).progressBar.getVisibility());
        // The activity is taken down through pause, stop and destroy once the check is done.
        controller.pause().stop().destroy();
    }

    /** The binding of the unpaid order's detail, once the order detail page shows it. */
    private static FragmentOrderDetailUnpaidBindingImpl unpaid(NavHostFragment navHost) {
        // The chain is nav host, then the current page, then the fragment in layout_order_parent,
        // then that fragment's data binding. A null is returned as soon as a step is not ready:
        // the page is not a TravelOrderDetailFragment, the child is not an
        // OrderDetailUnPaidFragment, or the child has no view yet.
        Fragment page = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        Fragment child = page instanceof TravelOrderDetailFragment
            ? page.getChildFragmentManager().findFragmentById(R.id.layout_order_parent) : null;
        return child instanceof OrderDetailUnPaidFragment && child.getView() != null
            ? (FragmentOrderDetailUnpaidBindingImpl) DataBindingUtil.getBinding(child.getView()) : null;
    }

    @Test
    public void aBookedOrderKeepsItsTime() throws InterruptedException {
        // as TravelMakeOrderViewModel sends a booking: the pre-order type and the time in seconds
        int leaves = (int) (System.currentTimeMillis() / 1000) + 86_400;
        String orderId = placeOrder("cc-eco", leaves).getOrderNumber();
        OrderDetail detail = detailThenCancel(orderId);

        // "2" is the service type placeOrder sends whenever a departure time is given.
        assertEquals("2", detail.getOrder().getOrderType());
        // The departure time must come back as exactly the seconds value that was sent.
        assertEquals(leaves, detail.getOrder().getDepartureTime());
    }

    /** The order's detail as the app asks for it; the order is cancelled after. */
    private OrderDetail detailThenCancel(String orderId) throws InterruptedException {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderId(orderId);
        request.setAccessToken("token-tester");
        // The list holds the answer written by the callback, since a lambda cannot assign a local
        // variable.
        List<OrderDetail> details = new ArrayList<>();
        TravelManager.getInstance().getOrderDetail(request, observer(resp -> details.add(resp.getData())));
        idleUntil(() -> !details.isEmpty());
        // The order is cancelled before the detail is returned, so it is ended before the caller
        // asserts.
        cancel(orderId);
        // get(0) cannot fail here, because idleUntil has already asserted the list is not empty.
        return details.get(0);
    }

    private CheckNeedPrePaymentResponse placeOrder(String carTypeId) throws InterruptedException {
        // A null departure time makes this an immediate order with service type "1".
        return placeOrder(carTypeId, null);
    }

    /**
     * Places an order of that car from 天安门 to 故宫, booked for that time (seconds) if one is given; an order
     * still under way from before is cancelled first.
     */
    private CheckNeedPrePaymentResponse placeOrder(String carTypeId, Integer leaves) throws InterruptedException {
        CommonEstimateOrderDto estimate = new CommonEstimateOrderDto();
        estimate.setCarTypeCode(carTypeId);
        estimate.setOrderEstimateAmount("23.50");
        BaseMakeOrder order = new BaseMakeOrder();
        order.setOriginName("天安门");
        // The origin and destination are given as latitude and longitude pairs.
        order.setOriginSlat(39.908722);
        order.setOriginSlng(116.397499);
        order.setArrivedElat(39.916345);
        order.setArrivedElng(116.397155);
        order.setEstimateOrderDtoList(Collections.singletonList(estimate));
        order.setAccessToken("token-tester");
        // An immediate order uses type "1" with a null vehicle time. A booking uses type "2" with
        // the departure in seconds.
        order.setServiceType(leaves == null ? "1" : "2");
        order.setVehicleTime(leaves);
        List<CheckNeedPrePaymentResponse> made = new ArrayList<>();
        // The prepayment check is the call that places the order, and its answer carries the order
        // number.
        TravelManager.getInstance().checkNeedPrePayment(order, observer(resp -> made.add(resp.getData())), "csrf");
        idleUntil(() -> !made.isEmpty());
        // When the server reports an order already under way, that order is cancelled and the same
        // order is placed again with the same arguments.
        if (made.get(0).isConductingOrder()) {
            cancel(made.get(0).getOrderNumber());
            return placeOrder(carTypeId, leaves);
        }
        return made.get(0);
    }

    private void cancel(String orderId) throws InterruptedException {
        CancelOrDelOrderRequest cancel = new CancelOrDelOrderRequest();
        cancel.setOrderId(orderId);
        // Every cancellation sends the same reason code, "ca01".
        cancel.setReason("ca01");
        cancel.setAccessToken("token-tester");
        List<String> cancelled = new ArrayList<>();
        // Only the return code is kept, because this helper only needs to know that an answer
        // arrived.
        TravelManager.getInstance().cancelOrder(cancel, observer(resp -> cancelled.add(resp.getReturnCode())));
        idleUntil(() -> !cancelled.isEmpty());
    }

    /**
     * Adapts a Consumer to DefaultObserver. A failed request adds nothing to the waiting list, so
     * the waiting idleUntil ends with "no answer within 15 s".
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

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15 s from the call.
        long end = System.currentTimeMillis() + 15_000;
        // The looper is idled once before the first check, so an answer that is already posted
        // counts without a sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The loop polls every 20 ms and idles the main looper between checks, so posted
            // callbacks get to run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked again after the loop, so a condition met right at the deadline
        // still passes.
        assertTrue("no answer within 15 s", condition.getAsBoolean());
    }
}
