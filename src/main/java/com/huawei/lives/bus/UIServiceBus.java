package com.huawei.lives.bus;

import android.util.SparseArray;

import com.huawei.skytone.framework.log.Logger;

/**
 * 界面服务总线
 * 例如Activity的方法，传到fragment需要反射，
 * FragmentA需要和FragmentB通信，这种需求需要FragmentB反向注册时，
 * 这里的作用是在同一个Activity中，可以A和B注册service，另一个类中可以触发A或B的某个方法
 *
 */
@SuppressWarnings("unused")
public final class UIServiceBus
{
    private static final String TAG = "UIServiceBus";
    /**
     * 服务回调
     */
    public interface Service
    {
        /**
         * 服务提供者一般为Action处理类或者Fragment
         * 使用方法：在触发的地方调用 {@link UIServiceBus#callService(int, Object...)} 并注册 {@link Service}
         * @param args 参数列表，可以根据类型转换
         * @return 执行结果
         */
        Object call(Object... args);
    }

    /**
     * 回调列表，key为服务编号
     */
    public final SparseArray<Service> services;

    /**
     * 构造函数，初始化回调列表
     */
    public UIServiceBus()
    {
        services = new SparseArray<>(8);
    }

    /**
     * 触发某个服务的调用
     * @param childCode 子服务编号
     * @param args 参数列表，可以根据类型转换多个，传入之前需要跟远端约定好参数意义
     * @return 返回结果，服务未注册时返回false
     */
    public Object callService(int childCode, Object... args)
    {
        Service service;
        // The lock covers only the lookup. The call runs outside it, so a slow service does not
        // hold up register or unregister on other threads.
        synchronized (this.services) {
            service = services.get(childCode, null);
        }

        if (null == service) {
            Logger.warn(TAG, "call failed, service is null. id:" + childCode);
            // Returns Boolean false rather than null, so callers that check for a Boolean read an
            // unregistered service as failure.
            return false;
        }

        return service.call(args);
    }

    /**
     * 判断某个服务是否注册
     * @param serviceId Service的编号
     * @return true-注册
     */
    public boolean isRegistered(int serviceId)
    {
        synchronized (this.services) {
            Service service = services.get(serviceId, null);
            Logger.info(TAG, "isRegister failed, service is changed. id:" + serviceId);
            return service != null;
        }
    }

    /**
     * 注册某个服务
     * @param serviceId Service的编号，必须唯一
     * @param service 服务对象
     */
    public void register(int serviceId, Service service)
    {
        synchronized (this.services) {
            // put replaces any service already registered under this number, and the earlier one
            // is dropped without notice.
            services.put(serviceId, service);
        }
    }

    /**
     * 注销某个服务
     * @param serviceId Service的编号，必须唯一
     * @param service   {@link Service} 对象，为null时不做校验
     *                  注意如果不对应的话，将不进行取消注册，避免误取消
     */
    public void unregister(int serviceId, Service service)
    {
        synchronized (this.services) {
            // Passing null removes whatever is registered. A different instance leaves the current
            // registration alone, so an old owner cannot remove its replacement.
            Service ori = services.get(serviceId, null);
            //only unregister when no service is given or it is the registered one
            if (null == service || ori == service) {
                this.services.remove(serviceId);
                return;
            }

            Logger.warn(TAG, "unregister failed, service is changed. id:" + serviceId);
        }
    }

    /**
     * 单例
     */
    public static final UIServiceBus instance = new UIServiceBus();

    /**
     * 单例获取
     *
     * @return UIServiceBus 对象
     */
    public static UIServiceBus getInstance()
    {
        return instance;
    }
}
