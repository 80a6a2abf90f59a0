/*
 * Reads platform version constants by reflection and caches whether the running SDK version is at
 * least a target code. checkMagicUiVersion compares getMagicSdkVersion with getMagic60Code and
 * stores the result in magicUiEnabled. isMagicUi only reads that flag, so it reports false until a
 * check has succeeded.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.skytone.framework.log.Logger;

import java.lang.reflect.Field;

public class MagicUtil {
    /**
     * Written only by checkMagicUiVersion; when either version read fails, that method returns
     * false and leaves the flag unchanged.
     */
    public static boolean magicUiEnabled = false;

    public static int getStaticIntField(String packageName, String field) {
        try {
            Class<?> clazz = Class.forName(packageName);
            Field data = clazz.getField(field);
            // For a static field the argument to getInt is ignored. Any lookup or access failure,
            // including a field that is not an int, ends in the -1 below.
            return data.getInt(clazz);
        } catch (IllegalAccessException e) {
            Logger.error("MagicUtil", "get MagicUI Version error,IllegalAccessException");
            Logger.debugObject("MagicUtil", "get MagicUI Version error,IllegalAccessException" + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.error("MagicUtil", "get MagicUI Version error,ClassNotFoundException");
            Logger.debugObject("MagicUtil", "get MagicUI Version error,ClassNotFoundException" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.error("MagicUtil", "get MagicUI Version error,NoSuchFieldException");
            Logger.debugObject("MagicUtil", "get MagicUI Version error,NoSuchFieldException" + e.getMessage());
        } catch (Exception e) {
            Logger.error("MagicUtil", "get MagicUI Version error");
            Logger.debugObject("MagicUtil", "get MagicUI Version error" + e.getMessage());
        }
        return -1;
    }

    public static boolean checkMagicUiVersion() {
        int currentMagicUIVersion = getMagicSdkVersion();
        int magic_6_0_Version = getMagic60Code();
        // -1 is the failure value from getStaticIntField, so a failed read on either side means
        // not enabled.
        if (currentMagicUIVersion == -1 || magic_6_0_Version == -1) {
            Logger.debugObject("MagicUtil", "get version error,the version is -1");
            return false;
        }
        Logger.debugObject("MagicUtil", "currentMagicUIVersion: " + currentMagicUIVersion +
                " magic_6_0_Version:   " + magic_6_0_Version);
        magicUiEnabled = currentMagicUIVersion >= magic_6_0_Version;
        return magicUiEnabled;
    }

    public static int getMagicSdkVersion() {
        return getStaticIntField("com.hihonor.android.os.Build$VERSION", "MAGIC_SDK_INT");
    }

    public static int getMagic60Code() {
        return getStaticIntField("com.hihonor.android.os.Build$VERSION_CODES", "MAGIC_6_0");
    }

    public static boolean isMagicUi() {
        return magicUiEnabled;
    }
}
