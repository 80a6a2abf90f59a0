/*
 * Registers graph and fragment navigators on a fresh provider and inflates the travel navigation
 * XML with it. It then asserts that each listed page id, both TravelNavUtil page names and direct
 * R.id destinations, has a node in the graph. The resource entry name of each id serves as the
 * assertion message, so a failure names the missing page.
 */
package com.huawei.petal.ride.travel.util;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.petal.ride.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The travel graph holds every page the ride code navigates to, the privacy management page among
 * them; a page missing from it makes its navigate call a logged no-op.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelNavGraphTest {
    @Test
    public void everyPageTheCodeNavigatesToIsInTheTravelGraph() {
        Context context = ApplicationProvider.getApplicationContext();
        NavigatorProvider provider = new NavigatorProvider();
        // NavInflater needs a navigator for each element type in the XML, navigation for the graph
        // and fragment for the pages, or inflation fails.
        provider.addNavigator(new NavGraphNavigator(provider));
        // The fragment navigator needs a fragment manager and a container id; a bare activity's
        // manager is enough because the graph is only inflated, never navigated.
        provider.addNavigator(new FragmentNavigator(context, new androidx.fragment.app.FragmentActivity()
            .getSupportFragmentManager(), R.id.fragment_list));
        NavGraph graph = new NavInflater(context, provider).inflate(R.xml.nav_travel);
        int[] pages = {TravelNavUtil.PageName.travelHome, TravelNavUtil.PageName.travelMine,
            TravelNavUtil.PageName.orderList, TravelNavUtil.PageName.orderDetail, TravelNavUtil.PageName.cancelOrder,
            TravelNavUtil.PageName.sendMessage, TravelNavUtil.PageName.travelSettings, TravelNavUtil.PageName.special,
            TravelNavUtil.PageName.secretFreePayment, R.id.travelPrivacyManagementFragment,
            R.id.travelEmergencyContactFragment, R.id.modifyPhoneFragment, R.id.saveNewPhoneFragment,
            R.id.saveNewPhoneSuccessFragment, R.id.travelH5Fragment, R.id.travelQualificationInformationFragment,
            R.id.travelQualificationInformationInfoFragment};
        for (int page : pages) {
            assertNotNull(context.getResources().getResourceEntryName(page), graph.findNode(page));
        }
    }
}
