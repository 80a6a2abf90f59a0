package com.huawei.petal.ride.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.applink.AppLinkHelper;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkCloudSpaceOptions;
import com.huawei.maps.businessbase.model.LinkGeoOptions;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.utils.AppLinkType;
import com.huawei.petal.ride.PetalRideDelegate;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.mine.fragment.TravelSpecialFragment;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.petal.ride.map.PetalMapsViewModelHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A travel deep link into the ride module: the map screen is opened with the link, the app's link
 * helper reads it from the intent and holds it, and the travel home page hands it to the jumper,
 * which opens the page the link names.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelDeepLinkJumperTest {
    private HttpServer server;

    private ActivityController<PetalMapsActivity> controller;

    @Before
    public void setUp() throws Exception {
        // the travel service the pages ask: a local server that knows nothing
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("grs.com.huawei.travel.ROOT", "http://127.0.0.1:" + server.getAddress().getPort());
        AppLinkHelper.clearInstance();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppLinkHelper.clearInstance();
        System.clearProperty("grs.com.huawei.travel.ROOT");
        server.stop(0);
    }

    /** Opens the map screen with the link; the screen hands its intent to the link helper. */
    private PetalMapsActivity openWith(String link) {
        Application app = ApplicationProvider.getApplicationContext();
        new PetalRideDelegate().initialize(app);
        // the user has agreed to the privacy statement: links are handled
        ServicePermission.setsPrivacyRead(true);
        Intent intent = new Intent(app, PetalMapsActivity.class).setData(Uri.parse(link))
            .putExtra(PetalMapsActivity.EXTRA_FROM_INTERNAL, "1");
        controller = Robolectric.buildActivity(PetalMapsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static NavController nav(PetalMapsActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list))
            .getNavController();
    }

    private static TravelFragment home(PetalMapsActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list);
        return (TravelFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void mapLinksWaitForThePrivacyStatementAndPassTheSearchSwitch() {
        PetalMapsActivity activity = openWith("geo:0,0?q=Alexanderplatz");
        AppLinkHelper helper = AppLinkHelper.getInstance();
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_ADDRESS, helper.getLinkType());
        // an address link needs no search switch: it is handed to the pages at once, and the travel home page
        // ends it, as the ride has no page for it
        assertTrue(helper.isIdle());
        assertNull(activity.getIntent().getData());
        LinkBaseOptions handed = PetalMapsViewModelHelper.INSTANCE.getAppLinkViewModel().mLinkActionLiveData.getValue();
        assertEquals("Alexanderplatz", ((LinkGeoOptions) handed).getAddress());

        // a point on the map given to the open screen is a map link: with search switched off (no
        // remote switch) it opens nothing
        ServicePermission.setsPrivacyRead(false);
        Intent point = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:52.5,13.4"));
        controller.newIntent(point);
        assertEquals("not read before the privacy statement is agreed",
            AppLinkType.APP_LINK_GEO_TYPE_ADDRESS, helper.getLinkType());
        ServicePermission.setsPrivacyRead(true);
        controller.newIntent(point);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_NORMAL, helper.getLinkType());
        // (the user is told search is off) and nothing is handed to the pages
        assertTrue(helper.isIdle());
        assertEquals(point.getData(), activity.getIntent().getData());
        assertEquals(handed, PetalMapsViewModelHelper.INSTANCE.getAppLinkViewModel().mLinkActionLiveData.getValue());
    }

    @Test
    public void anOrderLinkOpensThatOrdersDetailPage() {
        PetalMapsActivity activity = openWith("travelBusiness://travelPage?pageName=OrderDetail&orderDetailOrderID=42");
        AppLinkHelper helper = AppLinkHelper.getInstance();
        assertEquals(AppLinkType.APP_LINK_TRAVEL_PAGE, helper.getLinkType());
        assertNull("the intent no longer carries the link", activity.getIntent().getData());
        // the travel home page took the link that waited for it
        NavController nav = nav(activity);
        assertEquals(R.id.orderDetailFragment, nav.getCurrentDestination().getId());
        assertEquals("42", nav.getCurrentBackStackEntry().getArguments().getString("order_id"));
        assertTrue("the link is done", helper.isIdle());
    }

    @Test
    public void aSpecialLinkOpensTheSpecialPage() {
        PetalMapsActivity activity = openWith("travelBusiness://travelPage?pageName=Special");
        assertEquals(R.id.specialFragment, nav(activity).getCurrentDestination().getId());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_list)
            .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(String.valueOf(page), page instanceof TravelSpecialFragment);
    }

    @Test
    public void aPageLinkWithoutItsOrderOrWithAnUnknownPageStaysHome() {
        PetalMapsActivity activity = openWith("travelBusiness://travelPage?pageName=OrderDetail");
        TravelFragment home = home(activity);
        home.handleDeepLink();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.travelFragment, nav(activity).getCurrentDestination().getId());
        assertTrue(AppLinkHelper.getInstance().isIdle());
        // a done link is not taken again
        assertEquals(AppLinkType.APP_LINK_TRAVEL_PAGE, AppLinkHelper.getInstance().getLinkType());

        // a page name the ride module does not know opens nothing
        new TravelDeepLinkJumper(activity).jumpToLink(
            com.huawei.maps.businessbase.utils.AppLinkingUtil.parseLinkOptions(
                Uri.parse("travelBusiness://travelPage?pageName=Nowhere")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.travelFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void aRouteLinkWithoutItsEndIsDoneAndStaysHome() {
        // no start and no end: the rider is told the data is wrong, and the link is over
        PetalMapsActivity activity = openWith("travelBusiness://travelRoute?endName=Airport");
        assertEquals(AppLinkType.APP_LINK_TRAVEL_ROUTE, AppLinkHelper.getInstance().getLinkType());
        assertEquals(R.id.travelFragment, nav(activity).getCurrentDestination().getId());
        assertTrue("the link is done", AppLinkHelper.getInstance().isIdle());
    }

    @Test
    public void aCloudSpaceLinkIsHandedToThePagesOnceTheStoredPermissionAllowsIt() throws Exception {
        // the stored service permission (1001) allows the maps services
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        MapConfigDataTools.setInstance(null);
        ServicePermission.setDataToDb("{\"permission\":true}", 1001);
        PetalMapsActivity activity = openWith("petalmaps://cloudspace?code=abc&type=dropbox");
        // the stored permission is read on the config store's thread; the link then goes to the pages
        long end = System.nanoTime() + 10_000_000_000L;
        while (!(PetalMapsViewModelHelper.INSTANCE.getAppLinkViewModel().mLinkActionLiveData.getValue()
            instanceof LinkCloudSpaceOptions)) {
            assertTrue("the cloud space link never reached the pages", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LinkCloudSpaceOptions handed = (LinkCloudSpaceOptions)
            PetalMapsViewModelHelper.INSTANCE.getAppLinkViewModel().mLinkActionLiveData.getValue();
        assertEquals("abc", handed.getAuthorizationCode());
        assertNull("the intent no longer carries the link", activity.getIntent().getData());
    }
}
