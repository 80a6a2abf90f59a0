package com.huawei.petal.ride.travel.order.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.travel.order.viewmodel.OrderViewModel;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDTO;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The order list page shows what the travel service answers for the orders: no list is a network
 * error, an empty list is "no data"; each is inflated from the page's stub on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListNetErrorTest {
    @Test
    public void noListOrAnEmptyListShowsItsLayout() throws Exception {
        // the travel service: a local server that knows nothing
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        ActivityController<PetalMapsActivity> controller = null;
        try {
            Application app = ApplicationProvider.getApplicationContext();
            new PetalRideDelegate().initialize(app);
            Intent intent = new Intent(app, PetalMapsActivity.class).putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
            controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_list);
            host.getNavController().navigate(R.id.orderListFragment);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
            assertTrue(String.valueOf(page), page instanceof TravelOrderListFragment);
            TravelOrderListFragment orders = (TravelOrderListFragment) page;
            // no account here, so no request is sent: the answers are posted as the view model posts them
            MutableLiveData<PetalOrderListDTO> answer =
                new ViewModelProvider(orders).get(OrderViewModel.class).petalOrderListDTOMutableLiveData;
            // a failed request answers null: the network error is shown
            answer.setValue(null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(orders.binding.netErrorLayout.isInflated());
            assertFalse(orders.binding.noDataLayout.isInflated());
            // a list without orders: the no-data layout is shown
            answer.setValue(new PetalOrderListDTO());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(orders.binding.noDataLayout.isInflated());
            assertEquals(View.VISIBLE, orders.binding.noDataLayout.getRoot().getVisibility());
        } finally {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            System.clearProperty("grs.com.huawei.travel.ROOT");
            server.stop(0);
        }
    }
}
