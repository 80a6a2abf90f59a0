/*
 * Starts a loopback HttpServer, lets LegacyServiceServer install its handlers and point the app at
 * the base URL, then opens the seat page for two shows in turn. For each show it polls until the
 * seat view has row states. It then checks that every seat in the page's seat bean gets, at its
 * zero-based coordinates in the view, the label built from its served row and column names.
 */
package com.huawei.lifeservice.services.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.services.movie.bean.CinemasMoviceSeatsSubBean;
import com.huawei.lifeservice.services.movie.view.SSView;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.sun.net.httpserver.HttpServer;

import localserver.LegacyServiceServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;

/**
 * The local server's seat maps (stubs/server/data/legacy) as the seat page shows them: each served
 * seat gets its served row and seat number, so the confirmation names the seats the order holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ServedSeatMapTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        AppApplication.instance = null;
    }

    @Test
    public void seatPageNamesEachServedSeatByItsServedNumber() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(app);
        // Port 0 with an explicit address binds at once, so the port read on the next line is the
        // chosen one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Handlers are installed before start so the first request already finds them; configure
        // then points the app at the same base.
        LegacyServiceServer.install(server, base);
        server.start();
        LegacyServiceServer.configure(app, base);

        // a show in the big hall and one in the small hall
        for (String show : new String[] {"s3001", "s3003"}) {
            Intent intent = new Intent(app, SetSeatActivity.class).putExtra("channelShowCode", show).putExtra("cpId", "cp1");
            SetSeatActivity page = Robolectric.buildActivity(SetSeatActivity.class, intent).setup().get();
            SSView view = page.findViewById(R.id.mSSView);
            // Up to five seconds per show; on time-out the assertions below report the failure.
            long end = System.currentTimeMillis() + 5000;
            while ((SSView.getRowStates(view) == null || SSView.getRowStates(view).isEmpty())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // Requiring a non-empty seat list keeps the loop below from passing with nothing to
            // check.
            assertFalse(SetSeatActivity.getSeatsBean(page).getSeats().isEmpty());
            for (Object item : SetSeatActivity.getSeatsBean(page).getSeats()) {
                CinemasMoviceSeatsSubBean seat = (CinemasMoviceSeatsSubBean) item;
                // Served coordinates start at 1 and the view's at 0, so a seat with xcoord 3 and
                // ycoord 2 is looked up at (2, 1).
                assertEquals(seat.getRowName() + "排" + seat.getColumnName() + "座", view.getSeatLabel(
                        Integer.parseInt(seat.getXcoord()) - 1, Integer.parseInt(seat.getYcoord()) - 1));
            }
        }
    }
}
