/*
 * Runs after code outside this package calls a click, checked-change or item-click listener, and
 * reports the listener's first argument as a BI event. reportEvent filters the join point and gets
 * a key from buildEventKey, built from the current activity, an optional fragment and the view's
 * resource entry name. It adds the session id, device info and any parameters collectParams takes
 * from a UiBiReport view. A static block creates the single instance when the class loads and
 * keeps any failure for getInstance to rethrow.
 */
package com.huawei.maps.aspect;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapBIReportClient;
import com.huawei.maps.commonui.view.MapCustomSwitch;

import java.util.LinkedHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

/**
 * Reports view interaction events to BI.
 */
@Aspect
public class EventAspect {
    public static EventAspect instance;

    /**
     * Holds what createInstance threw during class load, so getInstance can attach it as the cause
     * of NoAspectBoundException.
     */
    public static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable error) {
            initError = error;
        }
    }

    public final String buildEventKey(View view) {
        String viewId = view.getContext().getResources().getResourceEntryName(view.getId());
        String activityName = AppInitConfigUtil.getCurrentActivity();
        String fragmentName = AppInitConfigUtil.getCurrentFragment();
        // Example: activity "Main" with an empty or null fragment and view entry "btn_go" gives
        // "Main_btn_go"; with fragment "Search" it gives "Main_Search_btn_go".
        return TextUtils.isEmpty(fragmentName) ? activityName + "_" + viewId : activityName + "_" + fragmentName
                + "_" + viewId;
    }

    public final LinkedHashMap<String, String> collectParams(View view) {
        LinkedHashMap<String, String> params = null;
        if (view instanceof UiBiReport) {
            UiBiReport uiBiReport = (UiBiReport) view;
            params = uiBiReport.getParams();
            // Writes the switch state into the same map the view returned, so the view's own
            // params keep the widget_is_check entry after this call.
            if (params != null && view instanceof MapCustomSwitch) {
                MapCustomSwitch mapCustomSwitch = (MapCustomSwitch) view;
                params.put("widget_is_check", String.valueOf(mapCustomSwitch.isChecked()));
            }
        }
        return params;
    }

    @After("(call(* android.view.View.OnClickListener.onClick(..)) ||"
            + "call(* android.widget.CompoundButton.OnCheckedChangeListener.onCheckedChanged(..)) ||"
            + "call(* android.widget.AdapterView.OnItemClickListener.onItemClick(..)))"
            + "&& !within(com.huawei.maps.aspect..*)")
    public void reportEvent(final JoinPoint pointcut) throws Throwable {
        // The three listener methods pass the clicked View, CompoundButton or AdapterView first,
        // so only that argument is reported.
        if (pointcut == null || pointcut.getArgs() == null || pointcut.getArgs()[0] == null) {
            return;
        }
        if (!(pointcut.getArgs()[0] instanceof View)) {
            return;
        }
        View view = (View) pointcut.getArgs()[0];
        // -1 is View.NO_ID; a view without an id has no resource entry name to build a key from.
        if (view.getId() == -1) {
            return;
        }
        String eventKey;
        try {
            eventKey = buildEventKey(view);
        } catch (Resources.NotFoundException e) {
            return;
        }
        MapBIReportClient.Builder builder = MapBIReportClient.newBuilder(eventKey)
                .setSessionId(MapBIReport.getInstance().getSessionId()).addDeviceInfo();

        LinkedHashMap<String, String> params = collectParams(view);
        if (params != null && !params.isEmpty()) {
            builder.addLinkedParams(params);
        }

        builder.build().reportEvent();
    }


    public static void createInstance() {
        instance = new EventAspect();
    }

    public static EventAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.huawei.maps.aspect.EventAspect", initError);
        }
        return instance;
    }

}
