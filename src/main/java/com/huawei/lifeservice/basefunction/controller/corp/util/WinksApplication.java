/*
 * Keeps application-wide state in static fields: the application context, package name, data
 * directory, device values, terminal id, city ids and an EMUI level. onCreate must run first,
 * since it stores the context that the other methods read. It also sets the data directory and, on
 * its first call only, records the EMUI level and starts an InitThread and a SyncThread.
 * initMemParameter then fills the device, city and terminal-id values, reading city ids from
 * AppPreferences after onCreate has called AppPreferences.a with the data directory.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import yedemo.DeviceInfo;
import yedemo.AppLogger;
import yedemo.AppPreferences;
import yedemo.InitThread;
import yedemo.SyncThread;

public class WinksApplication {
    private static final String TAG = "MiniWinksApplication";
    
    
    private static Context context = null;
    private static String appName = "";
    private static String model = "";
    private static String terminalId = "";
    private static String pkgname = "com.huawei.lives";// 包名
    private static boolean bInit = false;// 是否已初始化
    public static final int ossdk = 3;
    public static final String ct = "company";
    private static boolean bActiveCommon = false;
    private static boolean needTryTidInit = false;
    private static String cityid = "";// 城市ID
    
    /**
     * 0 when the EMUI property is unreadable or matches neither checked version, 1 for EmotionUI_3
     * and 2 for EmotionUI_4, as set by isEmui.
     */
    private static int emuiVersion = 0;

    private static String datadir = "";// APP在系统中data路径
    /**
     * Unlike cityid, these two start as null and stay null until initMemParameter runs.
     */
    private static String selectedCityId;
    private static String oldselectedCityId;
    
    public static int getiEmUi() {
        return emuiVersion;
    }
    
    private static void setiEmUi(int iEmUi) {
        WinksApplication.emuiVersion = iEmUi;
    }
    


    @SuppressLint("SdCardPath")
    public static void onCreate(Context context) {
        
        // Keeps the application context rather than the caller's, so the static field does not
        // hold onto an activity.
        setContext(context.getApplicationContext());
        // 应用包名
        setPkgname(WinksApplication.getContext().getPackageName());
        // getFilesDir can return null; in that case the fallback builds the path from the package
        // name.
        File rootName = WinksApplication.getContext().getFilesDir();
        if (null != rootName) {
            setDatadir(rootName.getPath());
        }
        else {
            setDatadir("/data/data/" + getPkgname() + "/files");
        }
        // Drops the last path segment, so /data/data/com.huawei.lives/files becomes
        // /data/data/com.huawei.lives and datadir names the app's data directory rather than its
        // files folder.
        setDatadir((getDatadir().substring(0,
                getDatadir().lastIndexOf('/'))));
        //初始化AppPreferences
        AppPreferences.a(getDatadir());
        // Only the first call in a process passes this check. Later calls still refresh the
        // context, package name and data directory but start no new threads.
        if (!bInit) {
            bInit = true;
            setiEmUi(isEmui());
            
            InitThread initThread = new InitThread();
            initThread.start();

            SyncThread syncThread = new SyncThread();
            syncThread.start();
        }

    }

  //初始化内存变量
    public synchronized static void  initMemParameter(){
        setAn(DeviceInfo.a(getContext()));
        setModel(DeviceInfo.a());
        setCityid(AppPreferences.b("cityId",
                "110000"));
        setSelectedCityId(AppPreferences.b("selectedCityId",
                getCityid()));
        setOldselectedCityId(getSelectedCityId());
        initTid(false);
       
    }
    
    /**
     * 初始化TID
     * */
    public static void initTid(boolean isFromAPI){
        setNeedTryTidInit(false);
        if (TextUtils.isEmpty(getTid())){
            setTid(DeviceInfo.a(getContext(), isFromAPI));
        }
    }
    
    public static boolean isbActiveCommon() {
        return bActiveCommon;
    }

    public static void setbActiveCommon(boolean b) {
        bActiveCommon = b;
    }

    /*
    * 上下文信息
    * @return context
    */
    public static Context getContext() {
        return context;
    }

    /**
     * 设置上下文
     * @param app void<br>
     */
    public static void setContext(Context app) {
        context = app;
    }

    /**
     * @return String<br>
     */
    public static String getAn() {
        return appName;
    }

    /**
     * @param an void<br>
     */
    public static void setAn(String an) {
        appName = an;
    }

    /**
     * 机型信息
     * @return String<br>
     */
    public static String getModel() {
        return model;
    }

    /**
     * @param model void<br>
     */
    public static void setModel(String model) {
        WinksApplication.model = model;
    }

    /**
     * @return String<br>
     */
    public static String getTid() {
        return terminalId;
    }

    /**
     * @param tid void<br>
     */
    public static void setTid(String tid) {
        // Overwrites unconditionally, unlike initTid, which only fills an empty tid.
        terminalId = tid;
    }

    /**
     * 包名
     * @return String<br>
     */
    public static String getPkgname() {
        return pkgname;
    }

    /**
     * @param pkgname void<br>
     */
    public static void setPkgname(String pkgname) {
        WinksApplication.pkgname = pkgname;
    }

    public static String getCityid() {
        return cityid;
    }

    public static void setCityid(String cityid) {
        WinksApplication.cityid = cityid;
    }
    
    public static String getSelectedCityId() {
        return selectedCityId;
    }

    public static void setSelectedCityId(String selectedCityId) {
        WinksApplication.selectedCityId = selectedCityId;
    }
    public static String getOldselectedCityId() {
        return WinksApplication.oldselectedCityId;
    }

    public static void setOldselectedCityId(String old) {
        WinksApplication.oldselectedCityId = old;
    }
    
    /**
     *  是否需要请求获取TID
     * @return boolean<br>
     */
    public static boolean isNeedTryTidInit() {
        return needTryTidInit;
    }

    /**
     *  设置是否需要请求获取TID
     * @param needTryTidInit
     * void<br>
     */
    public static void setNeedTryTidInit(boolean needTryTidInit) {
        WinksApplication.needTryTidInit = needTryTidInit;
    }

    /**
     * data路径
     * @return String<br>
     */
    public static String getDatadir() {
        return datadir;
    }

    /**
     * 设置data路径
     * @param datadir void<br>
     */
    public static void setDatadir(String datadir) {
        WinksApplication.datadir = datadir;
    }

    /**
     * Reads the ro.build.version.emui property by reflection on
     * android.os.SystemProperties.get(String); invoke ignores its receiver because get is static.
     * The match is a case-insensitive substring test that checks version 3 first. For example,
     * EmotionUI_4.1 gives 2, EmotionUI_3.0 gives 1 and EmotionUI_5.0 gives 0. The caught
     * reflection failures are logged and also give 0.
     */
    protected static int isEmui() {
        int iEmui = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class cls = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method get = cls.getDeclaredMethod("get", String.class);
            String tmpStr = (String) get.invoke(cls, "ro.build.version.emui");
            AppLogger.b("isNeed2UseHwEmui", "isNeed2UseHwEmui :" + tmpStr);
            if (null != tmpStr
                    && tmpStr.toLowerCase(Locale.getDefault()).indexOf("EmotionUI_3".toLowerCase(Locale.getDefault())) != -1) {
                iEmui = 1;
            }
            else if (null != tmpStr
                    && tmpStr.toLowerCase(Locale.getDefault()).indexOf("EmotionUI_4".toLowerCase(Locale.getDefault())) != -1) {
                iEmui = 2;
            }
        }
        catch (ClassNotFoundException e) {
            AppLogger.d(TAG, "isEmui = " + e.getMessage());
        }
        catch (NoSuchMethodException e) {
            AppLogger.d(TAG, "isEmui = " + e.getMessage());
        }
        catch (IllegalAccessException e) {
            AppLogger.d(TAG, "isEmui = " + e.getMessage());
        }
        catch (IllegalArgumentException e) {
            AppLogger.d(TAG, "isEmui = " + e.getMessage());
        }
        catch (InvocationTargetException e) {
            AppLogger.d(TAG, "isEmui = " + e.getMessage());
        }
        return iEmui;
    }
}
