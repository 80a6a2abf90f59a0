/*
 * Binds to a remote service on demand and caches its interface; subclasses supply the component
 * and the interface name. getOrBindService starts a bind and blocks up to 5 seconds on a latch.
 * The connection callback releases that latch after turning the binder into T through the
 * Stub.asInterface it finds by reflection. Each successful connection is recorded in the static
 * managerMap. unBindAllServices walks that map to disconnect every bound manager, and
 * rescheduleUnbind queues that sweep on the background handler.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 跨进程通信基类
 *
 * @param <T> 跨进程远端AIDL接口
 */
public abstract class BaseServiceManager<T extends IInterface> {
    /**
     * Shared across all subclasses and keyed by manager, so each manager appears at most once. It
     * is cleared as a whole after an unbind sweep.
     */
    public static ConcurrentHashMap<BaseServiceManager, IInterface> managerMap = new ConcurrentHashMap<>();

    /**
     * Kept as one instance so that removeCallbacks in rescheduleUnbind can find the earlier post.
     */
    public static Runnable unbindTask = BaseServiceManager::unBindAllServices;

    /**
     * Non-null means connected. It is cleared on disconnect and after unbinding, which makes the
     * next getOrBindService bind again.
     */
    public T service;

    /**
     * Replaced with a fresh latch of count 1 before each bind. The connection callback counts it
     * down on each of its outcomes, so the waiting thread wakes before the timeout.
     */
    public CountDownLatch connectLatch;

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            AbilityKitLog.logInfo("BaseServiceManager", "on service connected");
            // AIDL generates a nested class named Interface$Stub with a static
            // asInterface(IBinder). Class.forName needs this binary name with the $.
            String stubName = getInterfaceName() + "$Stub";
            AbilityKitLog.logInfo("BaseServiceManager", "onServiceConnected stubName:" + stubName);
            try {
                Class stub = Class.forName(stubName);
                Method method = stub.getDeclaredMethod("asInterface", IBinder.class);
                // asInterface is static, so the receiver passed to invoke is null.
                T obj = (T) method.invoke(null, binder);
                // A null result still releases the waiting thread, which then finds service still
                // null.
                if (obj == null) {
                    connectLatch.countDown();
                    return;
                }
                service = obj;
                AbilityKitLog.logInfo("BaseServiceManager", "onServiceConnected manager: " + BaseServiceManager.this + ", binder: " + service);
                managerMap.put(BaseServiceManager.this, service);
                connectLatch.countDown();
                return;
            } catch (ClassNotFoundException e) {
                AbilityKitLog.logError("BaseServiceManager", "onServiceConnected ClassNotFoundException" + e.toString());
            } catch (NoSuchMethodException e) {
                AbilityKitLog.logError("BaseServiceManager", "onServiceConnected NoSuchMethodException");
            } catch (IllegalAccessException e) {
                AbilityKitLog.logError("BaseServiceManager", "onServiceConnected IllegalAccessException");
            } catch (InvocationTargetException e) {
                AbilityKitLog.logError("BaseServiceManager", "onServiceConnected InvocationTargetException");
            }
            // Reached only after a reflection failure; counting down here keeps getOrBindService
            // from waiting the full timeout.
            connectLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AbilityKitLog.logInfo("BaseServiceManager", "on service disconnected");
            // Only clears the cache; the managerMap entry stays until the next sweep.
            service = null;
        }
    };

    public abstract void bindService(Intent intent, ServiceConnection connection);

    public abstract void unbindService(ServiceConnection connection);

    public abstract String getInterfaceName();

    public abstract String getPackageName();

    public abstract String getAbilityName();

    public static void unBindAllServices() {
        if (managerMap == null) {
            AbilityKitLog.logError("BaseServiceManager", "unBindAllService binderManagerMap is null");
            return;
        }
        Iterator<Map.Entry<BaseServiceManager, IInterface>> iterator = managerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BaseServiceManager, IInterface> entry = iterator.next();
            BaseServiceManager manager = entry.getKey();
            if (manager != null) {
                AbilityKitLog.logInfo("BaseServiceManager", "unBindAllService manager: " + manager + ", binder = " + entry.getValue());
                // A manager whose service was already cleared is not unbound, but it is still
                // removed by the clear below.
                if (manager.service != null) {
                    manager.unbindService(manager.connection);
                    manager.service = null;
                }
            }
        }
        managerMap.clear();
    }

    /**
     * getOrBindService
     *
     * @return
     */
    public T getOrBindService() {
        // Binds only when nothing is cached; otherwise it returns the cached interface without
        // checking the connection.
        if ((this.service == null)) {
            connectLatch = new CountDownLatch(1);
            AbilityKitLog.logInfo("BaseServiceManager", "bind service start");
            Intent intent = new Intent(new Intent());
            intent.setComponent(new ComponentName(getPackageName(), getAbilityName()));
            try {
                bindService(intent, connection);
                // The result only tells whether the latch opened within 5000 ms. On timeout,
                // interruption or a bind exception, the method still returns whatever service
                // holds, which can be null.
                boolean isCountDown = this.connectLatch.await(5000L, TimeUnit.MILLISECONDS);
                AbilityKitLog.logInfo("BaseServiceManager", "bind FA manager not timeout: " + isCountDown);
            } catch (InterruptedException e) {
                AbilityKitLog.logError("BaseServiceManager", "getBinder InterruptedException");
            } catch (IllegalArgumentException e) {
                AbilityKitLog.logError("BaseServiceManager", "getBinder IllegalArgumentException");
            } catch (SecurityException e) {
                AbilityKitLog.logError("BaseServiceManager", "getBinder SecurityException");
            }
        }
        return this.service;
    }

    /**
     * rescheduleUnbind
     */
    public void rescheduleUnbind() {
        // Removing first keeps at most one sweep pending when many results arrive in a row. The
        // sweep runs as soon as the handler reaches it, with no delay.
        BackgroundHandler.handler.removeCallbacks(unbindTask);
        BackgroundHandler.handler.post(unbindTask);
    }

}
