/*
 * Process-wide holder of the traceless mode switch. The flag lives in memory and in shared
 * preferences under isOpenTracelessMode, and each change notifies a single listener. Enabling
 * records a start time, stores it with a scene code and reports a switch event. exit turns the
 * mode off, reports how many seconds it lasted, and pauses the map UI controller when the stored
 * flag reads false. refreshState reloads the flag from preferences without reporting.
 */
package com.huawei.maps.businessbase.traceless;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.bean.TracelessModeRequestBIReport;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.utils.MapSharedPreUtil;

public class TracelessModeHelper {
    public boolean enabled = false;
    /**
     * Holds 0 when no enable has been recorded since the last exit; exit relies on that to skip
     * the duration report.
     */
    public long openTimeMillis;
    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public OnTracelessModeChangeListener listener;

    public MapAlertDialog alertDialog = null;

    private TracelessModeHelper() {

    }

    public static TracelessModeHelper getInstance() {
        return TracelessModeInstance.getInstance();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Same-value calls return early, so no duplicate save, report or notification happens.
        if (this.enabled == enabled) {
            return;
        }

        saveState(enabled);

        // The field is updated before onChange, so a listener calling isEnabled already sees the
        // new value.
        this.enabled = enabled;

        if (this.listener != null) {
            this.listener.onChange();
        }
    }

    /**
     * Reloads the saved state (another page may have switched the mode) and lets the listener
     * redraw its icon.
     */
    public void refreshState() {
        // openTimeMillis is not set here, so a mode found enabled this way gets no new start time
        // for the duration report in exit.
        enabled = MapSharedPreUtil.getBoolean("isOpenTracelessMode", false, CommonUtil.getContext());
        if (this.listener != null) {
            this.listener.onChange();
        }
    }

    public void setOnTracelessModeChangeListener(OnTracelessModeChangeListener listener) {
        this.listener = listener;
    }

    public final void saveState(boolean enabled) {
        MapSharedPreUtil.putBoolean("isOpenTracelessMode", enabled, CommonUtil.getContext());
        // Disabling only stores the flag; the duration report for a disable is sent by exit.
        if (!enabled) {
            return;
        }
        openTimeMillis = System.currentTimeMillis();
        TracelessModeRequestBIReport request = new TracelessModeRequestBIReport();
        request.setEnable(String.valueOf(true));
        // An enable event carries "0" seconds, since no time has passed yet.
        request.setTimeSecond("0");
        CommonBIReportUtil.reportTracelessModeSwitch(request);
        MapSharedPreUtil.putInt("tracelessModeVersion", AppInitConfigUtil.getSceneCode(), CommonUtil.getContext());
        MapSharedPreUtil.putLong("openTracelessModeStartTime", openTimeMillis, CommonUtil.getContext());
    }


    public void exit() {
        setEnabled(false);

        // openTimeMillis is cleared after reporting, so a second exit without a new enable sends
        // no duration report.
        if (openTimeMillis > 0) {
            TracelessModeRequestBIReport request = new TracelessModeRequestBIReport();
            request.setEnable(String.valueOf(false));
            // Elapsed whole seconds since the last enable. For example, enabled at 1000000 and
            // exited at 1065000 gives "65".
            request.setTimeSecond(String.valueOf((System.currentTimeMillis() - openTimeMillis) / 1000));
            CommonBIReportUtil.reportTracelessModeSwitch(request);
            openTimeMillis = 0;
        }
        // Reads the stored flag rather than the field, so it reflects whatever preferences hold;
        // when they read false, the map UI controller is paused.
        if (!MapSharedPreUtil.getBoolean("isOpenTracelessMode", false, CommonUtil.getContext())) {
            AbstractMapUIController.getInstance().onPause();
        }
    }


    /**
     * Holder class: INSTANCE is created when this class is first initialized, which the JVM does
     * once and thread-safely, giving one shared helper.
     */
    public static final class TracelessModeInstance {
        public static final TracelessModeHelper INSTANCE = new TracelessModeHelper();

        public static TracelessModeHelper getInstance() {
            return INSTANCE;
        }
    }
}
