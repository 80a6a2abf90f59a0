/*
 * Round trips each capability manager through the fake host. setUp installs the fake with
 * capabilities and running status 1 and connects it, so each manager's request lands in setValue.
 * answer then checks the recorded capability and request method, copies the request's serializedId
 * into the reply, defaults errorCode to 0 and delivers the reply as an event result through a
 * callback stub. Each test gathers callback results in a list and asserts the parsed fields, so a
 * manager that reads the wrong key or enum fails on the value rather than on the call.
 */
package com.huawei.hicarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.carservice.CarCommandMgr;
import com.huawei.hicarsdk.capability.carservice.ConnectResponse;
import com.huawei.hicarsdk.capability.carvoice.CarVoiceMgr;
import com.huawei.hicarsdk.capability.carvoice.CarVoiceStatus;
import com.huawei.hicarsdk.capability.cardwindow.CardWindowInfo;
import com.huawei.hicarsdk.capability.cardwindow.CardWindowMgr;
import com.huawei.hicarsdk.capability.control.volume.CarVolumeInfo;
import com.huawei.hicarsdk.capability.control.volume.CarVolumeMgr;
import com.huawei.hicarsdk.capability.control.window.CarWindowInfoResponse;
import com.huawei.hicarsdk.capability.control.window.CarWindowMgr;
import com.huawei.hicarsdk.capability.control.window.CarWindowPositionEnum;
import com.huawei.hicarsdk.capability.display.CarDisplayInfo;
import com.huawei.hicarsdk.capability.display.CarDisplayMgr;
import com.huawei.hicarsdk.capability.drivingmodel.DrivingModel;
import com.huawei.hicarsdk.capability.drivingmodel.DrivingModelMgr;
import com.huawei.hicarsdk.capability.safedrive.SafeDrivingMgr;
import com.huawei.hicarsdk.capability.safedrive.SafeDrivingRestrictionInfoResponse;
import com.huawei.hicarsdk.capability.status.CarStatus;
import com.huawei.hicarsdk.capability.status.CarStatusMgr;
import com.huawei.hicarsdk.capability.supportplugin.HiCarCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each capability manager sends its request under its own capability and reads HiCar's answer with
 * its own parser.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerRoundTripTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private FakeHiCar hiCar;

    @Before
    public void setUp() {
        // Status 1 is one of the values the fake documents as running.
        hiCar = FakeHiCar.install(context, true, 1);
        hiCar.connect(context);
    }

    @After
    public void tearDown() {
        // Static connectors would otherwise still hold this test's fake in the next test.
        FakeHiCar.resetSdk();
    }

    /** Checks the last request and answers it the way HiCar does. */
    private void answer(CapabilityEnum capability, String method, Bundle reply) throws Exception {
        // The command code recorded by setValue is the capability's value, so this proves which
        // capability the manager used.
        assertEquals(capability.getValue(), (int) hiCar.cmds.get(hiCar.cmds.size() - 1));
        assertEquals(method, hiCar.last().getString("HiCarRequestMethod"));
        // The reply carries the request's own serializedId so the SDK can match it to the pending
        // callback.
        reply.putString("serializedId", hiCar.last().getString("serializedId"));
        // Only defaulted when a test has not set its own errorCode.
        if (!reply.containsKey("errorCode")) {
            reply.putInt("errorCode", 0);
        }
        // A freshly created HiCarCallback delivers the result, so the pending request is found
        // through shared state, not through this instance.
        new HiCarCallback().getStub().callBack("HiCarEventResult", reply);
    }

    @Test
    public void carControls() throws Exception {
        List<CarVolumeInfo> volumes = new ArrayList<>();
        new CarVolumeMgr().queryVolume(context, volumes::add);
        Bundle volume = new Bundle();
        volume.putInt("currentVolume", 8);
        volume.putBoolean("silentState", true);
        answer(CapabilityEnum.CAR_VOLUME, "get", volume);
        assertEquals(8, volumes.get(0).currentVolume);
        assertTrue(volumes.get(0).silentState);
        // maxVolume was absent from the reply, so -1 is the parser's default.
        assertEquals(-1, volumes.get(0).maxVolume);

        List<CarWindowInfoResponse> windows = new ArrayList<>();
        new CarWindowMgr().queryWindowInfo(context, windows::add);
        Bundle window = new Bundle();
        window.putInt("windowPosition", CarWindowPositionEnum.SKY_WINDOW.getValue());
        window.putInt("currentOpeningDegree", 40);
        Bundle windowReply = new Bundle();
        // Windows arrive as a parcelable array of bundles, one per window, each parsed into
        // windowInfos.
        windowReply.putParcelableArray("windowInfo", new Bundle[] {window});
        answer(CapabilityEnum.CAR_WINDOW, "get", windowReply);
        assertEquals(CarWindowPositionEnum.SKY_WINDOW, windows.get(0).windowInfos.get(0).position);
        assertEquals(40, windows.get(0).windowInfos.get(0).currentOpeningDegree);

        List<CarStatus> statuses = new ArrayList<>();
        new CarStatusMgr().queryCarStatus(context, statuses::add);
        Bundle status = new Bundle();
        // Enums travel as their int value and are mapped back by the parser.
        status.putInt("oilStatus", CarStatus.StatusEnum.NORMAL_STATUS.getValue());
        answer(CapabilityEnum.CAR_STATUS, "get", status);
        assertEquals(CarStatus.StatusEnum.NORMAL_STATUS, statuses.get(0).oilStatus);
    }

    @Test
    public void screenAndDriving() throws Exception {
        List<CarDisplayInfo> displays = new ArrayList<>();
        new CarDisplayMgr().queryDisplayInfo(context, displays::add);
        Bundle display = new Bundle();
        display.putInt("widthPixels", 1920);
        // dpi 320 is twice the 160 baseline, so the 128 default dock size asserted below becomes
        // 256 pixels.
        display.putInt("dpi", 320);
        display.putInt("dockPosition", CarDisplayInfo.DockPosition.BOTTOM.getValue());
        answer(CapabilityEnum.CAR_DISPLAY, "get", display);
        assertEquals(1920, displays.get(0).width);
        assertEquals(CarDisplayInfo.DockPosition.BOTTOM, displays.get(0).dockPosition);
        // No dock size from HiCar: 128 scaled to the screen's density.
        assertEquals(256, displays.get(0).dockSizePixels);

        List<CardWindowInfo> cards = new ArrayList<>();
        new CardWindowMgr().queryCardWindowInfo(context, cards::add);
        // The card window request also names its operation in its own key, checked before answer
        // looks only at HiCarRequestMethod.
        assertEquals("queryCardWindowInfo", hiCar.last().getString("cardWindowMethod"));
        Bundle card = new Bundle();
        card.putInt("windowWidthPixels", 600);
        card.putBoolean("isInCardWindow", true);
        answer(CapabilityEnum.CARD_WINDOW, "get", card);
        assertEquals(600, cards.get(0).width);
        assertTrue(cards.get(0).inCardWindow);

        List<DrivingModel> models = new ArrayList<>();
        new DrivingModelMgr().queryDrivingModel(context, models::add);
        Bundle model = new Bundle();
        model.putInt("drivingModel", DrivingModel.DrivingModelEnum.DRIVING.getValue());
        answer(CapabilityEnum.DRIVING_MODEL, "get", model);
        assertEquals(DrivingModel.DrivingModelEnum.DRIVING, models.get(0).drivingModel);

        List<SafeDrivingRestrictionInfoResponse> restrictions = new ArrayList<>();
        new SafeDrivingMgr().queryRestrictionInfo(context, restrictions::add);
        Bundle restriction = new Bundle();
        // The wire key uses underscores while the parsed field is camel case.
        restriction.putBoolean("disable_keyboard_input", true);
        answer(CapabilityEnum.SAFE_DRIVING, "get", restriction);
        assertTrue(restrictions.get(0).restrictionInfo.isDisableKeyboardInput);
    }

    @Test
    public void voiceAndCarCommands() throws Exception {
        List<CarVoiceStatus> voices = new ArrayList<>();
        com.huawei.hicarsdk.capability.carvoice.CarVoiceTask task =
            new com.huawei.hicarsdk.capability.carvoice.CarVoiceTask();
        // The recognised text is sent under carVoiceASR, and the voice request goes out with
        // method "set".
        task.asrText = "navigate home";
        new CarVoiceMgr().sendVoiceTask(context, task, voices::add);
        assertEquals("navigate home", hiCar.last().getString("carVoiceASR"));
        Bundle voice = new Bundle();
        voice.putInt("carVoiceState", 2);
        answer(CapabilityEnum.CAR_VOICE, "set", voice);
        assertEquals(2, voices.get(0).voiceState);

        List<ConnectResponse> connects = new ArrayList<>();
        CarCommandMgr.CarCommandParams params = new CarCommandMgr.CarCommandParams();
        // The caller-chosen command method is sent unchanged in the request bundle.
        params.carCommandMethod = "connect";
        new CarCommandMgr().connect(context, params, connects::add);
        assertEquals("connect", hiCar.last().getString("carCommandMethod"));
        Bundle connect = new Bundle();
        // The reply's vendor string ends up on the ConnectResponse passed to the callback.
        connect.putString("vendor", "ACME");
        answer(CapabilityEnum.CAR_COMMAND, "set", connect);
        assertEquals("ACME", connects.get(0).vendor);
    }
}
