/*
 * Runs a fixed, ordered list of startup steps when the application starts. Each step's
 * StartConfigure annotation decides whether it needs privacy consent. Steps that need consent are
 * held back if the stored consent flag is false at that moment. Held-back steps run together, in
 * list order, the first time the Dispatcher calls the handler registered under 8. All other steps
 * run at once, on the calling thread.
 */
package com.huawei.lives.startup.startimpl;

import android.app.Application;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.hmsmanager.MyActivityLifecycleCallbacks;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.startup.IStartup;
import com.huawei.lives.startup.StartConfigure;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.event.Dispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BootStrap implements IStartup {
    /**
     * Static, so it is shared by every BootStrap instance. The constructor appends the four steps,
     * and their order here is the order init runs or defers them.
     */
    public static final List<IStartup> startups = new ArrayList<>();

    public BootStrap() {
        startups.add(new ChildInterceptStartUp());
        startups.add(new ReportPlatformStartUp());
        startups.add(new ConfigFileUpdateStartup());
        startups.add(new KASrvConfigFileUpdateStartUp());
    }

    @Override
    public void init(@NonNull Application application, @NonNull MyActivityLifecycleCallbacks adapter) {
        // Consent is read once, so every step in this pass is judged against the same snapshot.
        boolean isAgreePrivacy = LivesSpManager.getInstance().isAgreePrivacy();
        List<IStartup> listUndo = new ArrayList<>();
        for (IStartup start : startups) {
            // A step whose getConfigure lookup fails throws IllegalArgumentException here, which
            // stops the loop before any later steps run.
            if (!shouldStart(start, isAgreePrivacy)) {
                listUndo.add(start);
                continue;
            }

            start.init(application, adapter);
        }

        // 需隐私同意但尚未同意的启动项，等到分发器事件后再执行
        if (!listUndo.isEmpty()) {
            // The deferred steps capture the same application and adapter objects that this call
            // received.
            postToDispatcher(() -> runStartups(listUndo, application, adapter));
        }
    }

    public final boolean shouldStart(IStartup start, boolean isAgreePrivacy) {
        // The step starts when it does not require consent, or when consent was given. For
        // example, checkPrivacy=true with isAgreePrivacy=false gives false, so the step is
        // deferred.
        return !getConfigure(start).checkPrivacy() || isAgreePrivacy;
    }

    public static void runStartups(List<IStartup> list,
                                   Application application,
                                   MyActivityLifecycleCallbacks adapter) {
        for (IStartup start : list) {
            start.init(application, adapter);
        }
    }

    public final void postToDispatcher(Action0 runMain) {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int ev, Object data) {
                // The handler unregisters itself before running the steps, so later events do not
                // run the deferred steps a second time.
                Dispatcher.getInstance().unregisterHandler(this);
                runMain.call();
            }
        };
        Dispatcher.getInstance().registerHandler(handler, 8);
    }

    @NonNull
    public final StartConfigure getConfigure(IStartup start) {
        if (start == null) {
            throw new IllegalArgumentException("IStartup is null.");
        }

        // Reads the annotation from the step's runtime class, so a step class must carry
        // StartConfigure directly.
        StartConfigure configure = start.getClass().getAnnotation(StartConfigure.class);
        if (configure == null) {
            throw new IllegalArgumentException(
                String.format(Locale.ENGLISH, "Starter(%s) is not configured @StartConfigure ", start.getClass().getName()));
        }
        return configure;
    }
}
