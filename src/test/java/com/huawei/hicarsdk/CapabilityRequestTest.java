/*
 * Tests the capability managers against FakeHiCar, a fake host that each test installs with a
 * capability flag and a running status. A typical test sends a request through a manager, reads
 * the Bundle the fake recorded, then plays the host's part by calling the app's callback binder
 * with a reply. The reply carries the request's serializedId, which pairs it with the waiting
 * callback. Other tests call the parsers directly with hand-made Bundles to fix the defaults for
 * missing or unknown values. tearDown resets the SDK's static state after each test.
 */
package com.huawei.hicarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hicarsdk.callback.CarCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.control.airconditioning.AirConditioningMgr;
import com.huawei.hicarsdk.capability.control.airconditioning.AirConditioningPositionEnum;
import com.huawei.hicarsdk.capability.control.airconditioning.AirConditioningResponse;
import com.huawei.hicarsdk.capability.control.airconditioning.TemperatureTypeEnum;
import com.huawei.hicarsdk.capability.focus.CarFocusMgr;
import com.huawei.hicarsdk.capability.focus.FocusStatusEnum;
import com.huawei.hicarsdk.capability.focus.FocusStatusResponse;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.capability.supportplugin.HiCarCallback;
import com.huawei.hicarsdk.capability.theme.CarThemeMgr;
import com.huawei.hicarsdk.capability.theme.ThemeConfig;
import com.huawei.hicarsdk.capability.theme.ThemeResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Capability managers: a request goes to HiCar's card service, HiCar answers through the app's
 * callback binder, and the manager hands the parsed result to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CapabilityRequestTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** The binder HiCar calls back on (what registerCallback hands over). */
    private final CarCallback appCallback = new HiCarCallback().getStub();

    @After
    public void tearDown() {
        FakeHiCar.resetSdk();
    }

    /**
     * Replies are paired with requests by serializedId, so the id is copied from the request
     * before the reply is delivered as HiCarEventResult.
     */
    private void answer(Bundle request, Bundle reply) throws Exception {
        reply.putString("serializedId", request.getString("serializedId"));
        appCallback.callBack("HiCarEventResult", reply);
    }

    @Test
    public void themeQueryGoesToHiCarAndComesBackParsed() throws Exception {
        FakeHiCar hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
        List<ThemeResponse> results = new ArrayList<>();

        CarThemeMgr.getInstance().queryTheme(context, results::add);

        // The first command sent is the theme capability's value. The request is a get tagged with
        // the app's package name, and no result arrives until the host answers.
        assertEquals(CapabilityEnum.CAR_THEME.getValue(), (int) hiCar.cmds.get(0));
        Bundle request = hiCar.last();
        assertEquals("get", request.getString("HiCarRequestMethod"));
        assertEquals(context.getPackageName(), request.getString("pkgName"));
        assertTrue(results.isEmpty());

        Bundle reply = new Bundle();
        reply.putInt("errorCode", 0);
        // errorCode 0 plus the DARK value parse into a ThemeResponse whose config is DARK.
        reply.putInt("themeConfig", ThemeConfig.DARK.getValue());
        answer(request, reply);
        assertEquals(1, results.size());
        assertEquals(ThemeConfig.DARK, results.get(0).getConfig());

        // A second answer for the same request finds no callback.
        answer(request, reply);
        // The first answer used up the pending callback, so the count stays at 1.
        assertEquals(1, results.size());
    }

    @Test
    public void airConditioningCommandAndQuery() throws Exception {
        FakeHiCar hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
        AirConditioningMgr mgr = new AirConditioningMgr();
        List<Response> answers = new ArrayList<>();

        AirConditioningMgr.AirCommand command = new AirConditioningMgr.AirCommand();
        // A set command sends its method as airMethod and the float temperature as
        // currentTemperature.
        command.method = "setTemperature";
        command.temperature = 22.5f;
        mgr.controlAirConditioning(context, command, answers::add);
        Bundle request = hiCar.last();
        assertEquals("set", request.getString("HiCarRequestMethod"));
        assertEquals("setTemperature", request.getString("airMethod"));
        assertEquals(22.5f, request.getFloat("currentTemperature"), 0f);
        Bundle refused = new Bundle();
        refused.putInt("errorCode", 403);
        refused.putString("errorDes", "not allowed");
        // A refusal is passed on rather than thrown: code 403 and errorDes reach the caller as
        // errorCode and errorDescription.
        answer(request, refused);
        assertEquals(403, answers.get(0).errorCode);
        assertEquals("not allowed", answers.get(0).errorDescription);

        List<AirConditioningResponse> infos = new ArrayList<>();
        mgr.queryAirConditioning(context, infos::add);
        Bundle air = new Bundle();
        air.putInt("position", AirConditioningPositionEnum.BACK_AIR.getValue());
        // 77 is not a known temperature type and is expected to come back as C_THERMOMETER.
        // Position BACK_AIR, maxTemperature 30 and isWorking map across as they are.
        air.putInt("temperatureType", 77);
        air.putInt("maxTemperature", 30);
        air.putBoolean("isWorking", true);
        Bundle reply = new Bundle();
        reply.putInt("errorCode", 0);
        reply.putParcelableArray("airInfoList", new Bundle[] {air});
        // hiCar.last() is now the query just sent, not the earlier set command.
        answer(hiCar.last(), reply);
        assertEquals(0, infos.get(0).errorCode);
        assertEquals(AirConditioningPositionEnum.BACK_AIR, infos.get(0).infos.get(0).position);
        assertEquals(TemperatureTypeEnum.C_THERMOMETER, infos.get(0).infos.get(0).temperatureType);
        assertEquals(30, infos.get(0).infos.get(0).maxTemperature);
        assertTrue(infos.get(0).infos.get(0).working);
    }

    @Test
    public void focusListenerHearsChangesUntilUnlistened() throws Exception {
        FakeHiCar hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
        CarFocusMgr mgr = new CarFocusMgr();
        List<FocusStatusResponse> changes = new ArrayList<>();
        // An array so the anonymous listener can change the count from inside.
        int[] completed = new int[1];
        mgr.listenFocusStatus(context, new CarEventListener<FocusStatusResponse>() {
            @Override
            public void onResult(FocusStatusResponse response) {
                changes.add(response);
            }

            @Override
            public void onCompleted() {
                completed[0]++;
            }
        });
        // A listen request has no serializedId. Changes arrive later as HiCarEventChange events
        // routed by capability, not as replies to one request.
        assertEquals("listen", hiCar.last().getString("HiCarRequestMethod"));
        assertNull(hiCar.last().getString("serializedId"));

        Bundle change = new Bundle();
        change.putInt("errorCode", 0);
        change.putInt("focusType", 1);
        change.putInt("focusStatus", FocusStatusEnum.GAIN.getValue());
        Bundle event = new Bundle();
        event.putInt("eventType", CapabilityEnum.CAR_FOCUS.getValue());
        event.putBundle("eventChangeData", change);
        // The event is routed by eventType CAR_FOCUS, and its eventChangeData becomes a
        // FocusStatusResponse with status GAIN.
        appCallback.callBack("HiCarEventChange", event);
        assertEquals(FocusStatusEnum.GAIN, changes.get(0).status);

        // Another capability's change, or one without data, reaches nobody.
        event.putInt("eventType", CapabilityEnum.CAR_THEME.getValue());
        appCallback.callBack("HiCarEventChange", event);
        event.putInt("eventType", CapabilityEnum.CAR_FOCUS.getValue());
        event.putBundle("eventChangeData", new Bundle());
        appCallback.callBack("HiCarEventChange", event);
        assertEquals(1, changes.size());

        // Unlistening media does not complete the focus listener. Unlistening CAR_FOCUS completes
        // it exactly once, and a valid focus change after that is no longer delivered.
        new com.huawei.hicarsdk.capability.media.MediaMgr().unListenMediaStatus(context);
        assertEquals(0, completed[0]);
        mgr.unListen(context, new CarFocusMgr.CallParams(), CapabilityEnum.CAR_FOCUS);
        assertEquals(1, completed[0]);
        event.putBundle("eventChangeData", change);
        appCallback.callBack("HiCarEventChange", event);
        assertEquals(1, changes.size());
    }

    @Test
    public void requestsFailAtOnceWhenHiCarCannotServeThem() {
        List<ThemeResponse> results = new ArrayList<>();

        // Not installed: no permission.
        FakeHiCar.resetSdk();
        CarThemeMgr.getInstance().queryTheme(context, results::add);
        // Installed without capabilities: no permission either.
        FakeHiCar.install(context, false, 1);
        CarThemeMgr.getInstance().queryTheme(context, results::add);
        // Capable but not running: remote not running, nothing is queued.
        FakeHiCar.install(context, true, 0);
        CarThemeMgr.getInstance().queryTheme(context, results::add);

        // All three results are present without any answer() call, so each failure is reported
        // synchronously: 401, 401, then 999 with no config.
        assertEquals(401, results.get(0).errorCode);
        assertEquals(401, results.get(1).errorCode);
        assertEquals(999, results.get(2).errorCode);
        assertNull(results.get(2).getConfig());
    }

    @Test
    public void themeParsingRules() {
        CarThemeMgr mgr = CarThemeMgr.getInstance();
        Bundle noCode = new Bundle();
        noCode.putInt("themeConfig", 1);
        // A reply with no errorCode gives -1 even though it has a theme value.
        assertEquals(-1, mgr.parseResponse(noCode).errorCode);
        Bundle unknown = new Bundle();
        unknown.putInt("errorCode", 0);
        unknown.putInt("themeConfig", 42);
        // An unknown value such as 42 and a missing value both give UNKNOWN, while a known value
        // such as WHITE maps through.
        assertEquals(ThemeConfig.UNKNOWN, mgr.parseResponse(unknown).getConfig());
        unknown.remove("themeConfig");
        assertEquals(ThemeConfig.UNKNOWN, mgr.parseResponse(unknown).getConfig());
        unknown.putInt("themeConfig", ThemeConfig.WHITE.getValue());
        assertEquals(ThemeConfig.WHITE, mgr.parseResponse(unknown).getConfig());
    }

    @Test
    public void airConditionerDefaultsWhenHiCarSendsUnknownValues() {
        Bundle air = new Bundle();
        air.putInt("position", 99);
        air.putInt("temperatureType", TemperatureTypeEnum.F_THERMOMETER.getValue());
        Bundle reply = new Bundle();
        reply.putInt("errorCode", 0);
        // The null entry is skipped, leaving one info. Position 99 falls back to FRONT_AIR, a
        // missing maxTemperature reads as -1, and a valid F_THERMOMETER is kept.
        reply.putParcelableArray("airInfoList", new android.os.Parcelable[] {air, null});
        AirConditioningMgr mgr = new AirConditioningMgr();
        AirConditioningResponse response = mgr.buildResponse(reply);
        assertEquals(1, response.infos.size());
        assertEquals(AirConditioningPositionEnum.FRONT_AIR, response.infos.get(0).position);
        assertEquals(TemperatureTypeEnum.F_THERMOMETER, response.infos.get(0).temperatureType);
        assertEquals(-1, response.infos.get(0).maxTemperature);
        // A reply with no keys at all gives error code 501.
        assertEquals(501, mgr.buildResponse(new Bundle()).errorCode);
    }

    @Test
    public void airConditionerKeepsTheFractionOfItsCurrentTemperature() {
        Bundle air = new Bundle();
        // The current temperature is read as a float, so 22.5 keeps its fraction.
        air.putFloat("currentTemperature", 22.5f);
        Bundle reply = new Bundle();
        reply.putInt("errorCode", 0);
        reply.putParcelableArray("airInfoList", new Bundle[] {air});
        AirConditioningResponse response = new AirConditioningMgr().buildResponse(reply);
        assertEquals(22.5f, response.infos.get(0).currentTemperature, 0f);
    }
}
