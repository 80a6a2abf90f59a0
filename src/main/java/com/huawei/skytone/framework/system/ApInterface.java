/*
 * Gives one shared object for device and platform queries such as brand, model, UDID and system
 * properties. getInstance creates it once through createInterface, which picks an implementation
 * from the SDK level, and caches it in the volatile instance field. Later calls return that same
 * object.
 */
package com.huawei.skytone.framework.system;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.system.impl.KitKatInterface;
import com.huawei.skytone.framework.system.impl.LollipopInterface;
import com.huawei.skytone.framework.system.impl.LollipopMR1Interface;
import com.huawei.skytone.framework.system.impl.MInterface;
import com.huawei.skytone.framework.system.impl.NInterface;
import com.huawei.skytone.framework.system.impl.OreoInterface;

/**
 * Android platform(Typically modified by manufacturers) interface definition.
 *
 */
public class ApInterface {

    /**
     * Android平台SDK_INT值.
     */
    public static final int sdkInt = android.os.Build.VERSION.SDK_INT;

    /**
     * Android平台的版本代码.
     */
    public static final String codename = android.os.Build.VERSION.CODENAME;

    /**
     * Android平台接口定义.
     */
    public interface Interface {
        /**
         * 获取EMUI或Magic UI的API Level.
         *
         * @return API Level.
         */
        int getApiLevel();

        /**
         * 获取Android平台版本号.
         *
         * @return 版本号，如7.1.1，4.4.2.
         */
        String getOsVersion();

        /**
         * 获取Android平台的品牌.
         *
         * 主要是用来取判断是哪家手机厂商的产品。
         * <p>
         * 伪代码：
         * return android.os.Build.BRAND;
         *
         * @return 品牌名称
         */
        String getBrand();

        /**
         * 获取Android平台的机型.
         *
         * 主要是用来取判断具体是什么产品。
         *
         * <p>
         * 伪码:
         * return android.os.Build.MODEL;
         *
         * @return String
         */
        String getModel();

        /**
         * 获取手机厂商.
         *
         * @return 手机厂商名称
         */
        String getManufacturer();

        /**
         * 获取手机唯一识别码.
         *
         * @return 唯一识别码, 如果得不到, 就返回空字符串.
         */
        String getUdid();

        /**
         * 获取指定key的系统属性值.
         *
         * @param key 属性名
         * @param defValue 默认值
         * @return 属性值，在key不存在或出错时返回默认值
         */
        String getSystemProperty2(String key, String defValue);
    }

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built object once another
     * thread has assigned it.
     */
    public volatile static Interface instance = null;

    /**
     * Each call builds a new object; only getInstance caches one.
     */
    public static Interface createInterface() {

        Interface result;
        Logger.debugObject("ApInterface", "apiLevel=" + sdkInt);
        // Levels 19 and 20 give KitKatInterface, 21 gives Lollipop, 22 gives LollipopMR1, 23 gives
        // M, and 24 and 25 give N. Level 26 and any other value, including levels below 19 such as
        // 18, fall to OreoInterface. All of these classes inherit BaseInterface without adding
        // members, so their behaviour is the same.
        switch (sdkInt) {
            case 19:
                result = new KitKatInterface();
                break;
            case 20:
                result = new KitKatInterface();
                break;
            case 21:
                result = new LollipopInterface();
                break;
            case 22:
                result = new LollipopMR1Interface();
                break;
            case 23:
                result = new MInterface();
                break;
            case 24:
                result = new NInterface();
                break;
            case 25:
                result = new NInterface();
                break;
            case 26:
                result = new OreoInterface();
                break;
            default:
                result = new OreoInterface();
                break;
        }

        return result;
    }

    /**
     * 获取当前Android平台的接口.
     *
     * @return Android平台接口
     */
    public static Interface getInstance() {
        // Double-checked locking: the unlocked check skips synchronization once the field is set.
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (null == instance) {
            synchronized (ApInterface.class) {
                if (null == instance) {
                    instance = createInterface();
                }
            }
        }

        return instance;
    }

}
