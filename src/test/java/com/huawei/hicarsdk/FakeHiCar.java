/*
 * A fake of the host side of the card-service connection for Robolectric tests. install registers
 * a package with capability metadata in the shadowed package manager, writes the running status to
 * global settings and returns a stub, and connect then hands that stub to the connector singleton
 * as the bound service. Every stub call the SDK makes is recorded for assertions. install resets
 * the SDK's static state first, so singletons and cached connectors never point at a previous
 * test's fake.
 */
package com.huawei.hicarsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.huawei.hicarsdk.builder.CardMgr;
import com.huawei.hicarsdk.callback.CarCallback;
import com.huawei.hicarsdk.capability.supportplugin.HiCarCallbackMgr;
import com.huawei.hicarsdk.connect.HiCarConnector;
import com.huawei.hicarsdk.event.EventMgr;
import com.huawei.hicarsdk.listen.ListenCentre;
import com.huawei.hicarsdk.rpc.ICardService;

import java.util.ArrayList;
import java.util.List;

/**
 * The HiCar host's part in the tests: an installed com.huawei.hicar package and the card service
 * it hands out on bind, recording what the SDK sends.
 */
final class FakeHiCar extends ICardService.ICardServiceStub {
    /**
     * Command codes in call order; removeCard stores card ids negated here, so removing card 5
     * adds -5.
     */
    final List<Integer> cmds = new ArrayList<>();

    /**
     * Not index-aligned with cmds: registerCard and updateCard add only here, removeCard adds only
     * to cmds.
     */
    final List<Bundle> sent = new ArrayList<>();

    CarCallback callback;

    static FakeHiCar install(Context context, boolean supportsCapabilities, int runningStatus) {
        resetSdk();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.hicar";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.huawei.hicar";
        info.applicationInfo.metaData = new Bundle();
        if (supportsCapabilities) {
            // Without this metadata entry the package is installed but advertises no capabilities.
            info.applicationInfo.metaData.putString("com.huawei.hicar.supportCapability", "theme,focus");
        }
        shadowOf(context.getPackageManager()).installPackage(info);
        // Written before the fake is returned, so the SDK already sees this status on its first
        // check.
        running(context, runningStatus);
        return new FakeHiCar();
    }

    /** HiCar's running status as HiCar publishes it (1 or 3: running). */
    static void running(Context context, int runningStatus) {
        Settings.Global.putInt(context.getContentResolver(), "hicar_running_status", runningStatus);
    }

    /** The system's part: the card service binding succeeded. */
    void connect(Context context) {
        // Stands in for the system callback after a bind, passing this stub as the service binder.
        HiCarConnector.getInstance(context)
            .onServiceConnected(new ComponentName("com.huawei.hicar", "CardService"), this);
    }

    /**
     * Clears every static singleton and cached connector so the next connect builds fresh ones.
     */
    static void resetSdk() {
        HiCarConnector.instance = null;
        EventMgr.connector = null;
        CardMgr.connector = null;
        HiCarCallbackMgr.connector = null;
        HiCarCallbackMgr.instance = null;
        ListenCentre.instance = null;
    }

    Bundle last() {
        // Throws if nothing was sent yet.
        return sent.get(sent.size() - 1);
    }

    @Override
    public void setValue(int cmd, Bundle params) {
        cmds.add(cmd);
        sent.add(params);
    }

    @Override
    public Bundle getValue(int des) {
        Bundle value = new Bundle();
        // Echoes the requested key back so callers can see which value they asked for.
        value.putInt("des", des);
        return value;
    }

    @Override
    public int registerCard(String packageName, Bundle args) {
        sent.add(args);
        // Every registration gets the same card id, 7.
        return 7;
    }

    @Override
    public void updateCard(int cardId, RemoteViews view, Bundle args) {
        sent.add(args);
    }

    @Override
    public void removeCard(int cardId) {
        cmds.add(-cardId);
    }

    @Override
    public void registerCallback(String packageName, String tag, CarCallback callback) {
        this.callback = callback;
    }
}
