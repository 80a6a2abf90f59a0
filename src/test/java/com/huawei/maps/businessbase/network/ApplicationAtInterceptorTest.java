/*
 * Runs ApplicationAtInterceptor through hand-built chains whose proceed only records the request,
 * so the test sees both the listener calls and every request passed on. The static AT flag, the
 * listener and DoubleClickUtil's per-key times are shared process state, so they are reset after
 * the test.
 */
package com.huawei.maps.businessbase.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.huawei.hms.framework.network.restclient.hwhttp.Interceptor;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.maps.app.common.utils.DoubleClickUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The application AT interceptor: while the AT is missing, callers are told (at most once per retry
 * interval, never for the AT query itself), and every request goes on unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationAtInterceptorTest {

    /**
     * Holds every request handed to Chain.proceed, in call order, in one list shared by all the
     * chains the test builds.
     */
    private final List<Request> proceeded = new ArrayList<>();

    @After
    public void tearDown() {
        ApplicationAtInterceptor.setIsAtEmpty(false);
        ApplicationAtInterceptor.setAtEmptyListener(null, 500);
        // The per-key times are cleared here and again at the start of the test, so a report made
        // in one run does not fall inside the interval of the next.
        DoubleClickUtil.timeByKey.clear();
    }

    @Test
    public void missingAtIsReportedOncePerIntervalAndNeverForTheAtQuery() throws Exception {
        DoubleClickUtil.timeByKey.clear();
        int[] calls = new int[1];
        // 60 000 ms is far longer than the test runs, so once the first report is made every later
        // call lands inside the same interval.
        ApplicationAtInterceptor.setAtEmptyListener(() -> calls[0]++, 60_000L);
        ApplicationAtInterceptor interceptor = new ApplicationAtInterceptor();

        Request site = request("https://127.0.0.1/mapApp/v1/siteService/search");
        interceptor.intercept(chain(site));
        // No report is made while the AT flag is still false.
        assertEquals(0, calls[0]);

        ApplicationAtInterceptor.setIsAtEmpty(true);
        // The AT query's own URL is exempt even while the flag is set, so the count stays at 0.
        interceptor.intercept(chain(request("https://127.0.0.1/mapApp/v1/appService/queryAppApplicationAt")));
        assertEquals(0, calls[0]);
        interceptor.intercept(chain(site));
        assertEquals(1, calls[0]);
        interceptor.intercept(chain(site));
        // The second site request falls inside the 60 s window, so the count stays at 1.
        assertEquals(1, calls[0]);

        // There were four intercepts and four proceeds: a report never holds a request back, and
        // the request passed on is the same object.
        assertEquals(4, proceeded.size());
        assertSame(site, proceeded.get(3));
    }

    private static Request request(String url) {
        return new Request.Builder().url(url).build();
    }

    private Interceptor.Chain chain(Request request) {
        return new Interceptor.Chain() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response proceed(Request next) {
                proceeded.add(next);
                return null;
            }
        };
    }
}
