/*
 * Holds process-wide static state for the app: the data directory, the current and selected city
 * ids, source, tid, the EMUI level, and flags set from other pages. onCreate sets the data
 * directory and the database dirs on every call. Only on the first call per process does it detect
 * the EMUI level and start a thread that runs InitFuncs.initFileSystem and then initMemParameter,
 * which loads the city ids from LocalConfig. initTid fills the tid separately and is annotated for
 * a worker thread. The EMUI checks probe for vendor classes by reflection and read
 * BuildEx.VERSION.EMUI_SDK_INT.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.huawei.android.os.BuildEx;
import com.huawei.lifeservice.basefunction.controller.corp.core.InitFuncs;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.ApInterfaceProxy;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.MagicUtil;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.io.File;

/**
 * 程序上下文
 * 
 */
public class HwApplication
{
    /**
     * Set by initMemParameter from the stored cityId, with a fixed default when none is stored.
     */
    private static String cityid = "";// 用户当前的城市id

    /**
     * null until initMemParameter has run.
     */
    private static String selectedCityId;

    /**
     * After onCreate this holds the parent of the files directory, not the files directory itself.
     */
    private static String datadir = "";

    private static String source = "homepage";// 服务来源

    /**
     * Empty until initTid finds a value, so getTid returns "" rather than null before that.
     */
    private static String tid = "";
    
    private static final int EMUI_5_0 = 11;
    
    private static final int EMUI_6_0 = 14;

    private static final String TAG = "HwApplication";

    /**
     * 0 until onCreate stores the result of isEmui.
     */
    private static int iEmUi;

    // 程序是否初始化过的标志位
    private static boolean bInit = false;

    /**
     * OBJECT 特征值
     */
    private static final Object OBJECT = new Object();

    /**
     * 是否是EMUI3.x版本的手机
     */
    private static boolean idEmui3x = false;

    /**
     * getDatadir
     *
     * @return datadir
     */
    public static String getDatadir()
    {
        return datadir;
    }

    /**
     * setDatadir
     *
     * @param datadir datadir
     */
    public static void setDatadir(String datadir)
    {
        HwApplication.datadir = datadir;
    }

    /**
     * getCityid
     *
     * @return cityid
     */
    public static String getCityid()
    {
        return cityid;
    }

    /**
     * getSource
     *
     * @return source
     */
    public static String getSource()
    {
        return source;
    }

    /**
     * getTid
     *
     * @return tid
     */
    public static String getTid()
    {
        return tid;
    }
    
    /**
     * isEMUI9x,针对华为EMUI9.X版本的手机.
     * @return boolean
     */
    public static boolean isEMUI9x()
    {
        // 非荣耀
        if (MagicUtil.isMagicUi())
        {
            return false;
        }
        
        // 判断是否支持BUILD
        if (isSupportBuildEx() && BuildEx.VERSION.EMUI_SDK_INT >= 17)
        {
            // The threshold is the raw SDK value 17; isEMui6 applies the same test with 14.
            return true;
        }
        
        return false;
    }
    
    /**
     * isEMui6
     *
     * @return boolean
     */
    public static boolean isEMui6()
    {
        //非荣耀
        if (MagicUtil.isMagicUi())
        {
            return false;
        }
        
        // 判断是否支持BUILD
        if (isSupportBuildEx() && BuildEx.VERSION.EMUI_SDK_INT >= EMUI_6_0)
        {
            return true;
        }
        
        return false;
    }
    
    
    /**
     * isEMUI版本: 非EMUI返回0, 否则返回1到3
     *
     * @return emuiVersion
     */
    public static int isEmui()
    {
        //非荣耀 版本判断
        if (MagicUtil.isMagicUi())
        {
            return 0;
        }
        // Level 1 needs all four of these classes, unless SearchView is present, which forces it
        // and also sets idEmui3x even when a higher level is returned below.
        boolean bLogout = isClassSupport("huawei.android.widget.TimeAxisWidget")
                && isClassSupport("com.huawei.android.app.WallpaperManagerEx")
                && isClassSupport("com.huawei.android.app.ActionBarEx")
                && isClassSupport("huawei.android.widget.SubTabWidget");
        if (isClassSupport("huawei.android.widget.SearchView"))
        {
            idEmui3x = true;
            bLogout = true;
        }
        // Computed before the level checks, so the order of the returns below decides the level.
        // SDK 11 or more gives 3; otherwise SDK 9 or more with ImmersionStyle present gives 2;
        // otherwise the class probes give 1; otherwise 0. For example, SDK 10 with ImmersionStyle
        // gives 2.
        boolean bImmersion = isSupportBuildEx()
                && BuildEx.VERSION.EMUI_SDK_INT >= 9
                && isClassSupport("com.huawei.android.immersion.ImmersionStyle");
        
        // 判断是否支持BUILD
        if (isSupportBuildEx() && BuildEx.VERSION.EMUI_SDK_INT >= EMUI_5_0)
        {
            return 3;
        }
        
        if (bImmersion)
        {
            return 2;
        }
        
        if (bLogout)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * isClassSupport
     *
     * @param strClass 字符串类
     * @return boolean
     */
    private static boolean isClassSupport(String strClass)
    {
        try
        {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught and
            // logged, so other loading errors reach the caller.
            Class.forName(strClass);
        }
        catch (ClassNotFoundException e)
        {
            Logger.error(TAG, "Class Not Found Exception");
            return false;
        }
        return true;
    }
    
    /**
     * isSupportBuildEx, 判断华为BuildEx是否支持
     *
     * @return boolean
     */
    private static boolean isSupportBuildEx()
    {
        //荣耀
        if (MagicUtil.isMagicUi())
        {
            // Every caller in this class has already returned on Magic UI before calling here, so
            // those callers do not reach this branch.
            return isClassSupport("com.hihonor.android.os.Build");
        }
        else
        {
            return isClassSupport("com.huawei.android.os.BuildEx");
        }
    }

    /**
     * onCreate
     *
     * @param context context
     */
    @SuppressLint("SdCardPath")
    public static void onCreate(final Context context)
    {
        // getFilesDir normally gives <data dir>/files, and the fallback builds the same shape from
        // the package name.
        File filesDir = context.getFilesDir();
        if (filesDir != null)
        {
            setDatadir(filesDir.getPath());
        }
        else
        {
            // 若filesDir为空, 根据包名获取路径
            String packageName = PackageUtils.getAppPackageName();
            setDatadir("/data/data/" + packageName + "/files");
        }
        // Strips the last path element, so "/data/data/pkg/files" becomes "/data/data/pkg". The
        // path must contain a '/', or substring(0, -1) throws.
        setDatadir(getDatadir().substring(0, getDatadir().lastIndexOf('/')));
        // Runs on every call, before the bInit guard, so LocalConfig.getDatabaseDir is ready when
        // the init thread copies the database.
        LocalConfig.initDatabaseDirs(getDatadir());
        // Later calls stop here because bInit is never reset, so EMUI detection and the init
        // thread run once per process.
        if (bInit)
        {
            return;
        }

        bInit = true;

        setiEmUi(isEmui());
        new Thread()
        {
            
            @Override
            public void run()
            {
                super.setName("HwApplication");
                // initFileSystem only starts its own thread and returns, so initMemParameter can
                // run before the database copy finishes.
                InitFuncs.initFileSystem(context);
                initMemParameter();
            }
        }.start();
    }

    /**
     * initMemParameter
     */
    public static void initMemParameter()
    {
        synchronized (OBJECT)
        {
            // The selected city falls back to the city id just read, so this read must come first.
            setCityid(LocalConfig.getStringConfig("cityId",
                    "110000"));
            setSelectedCityId(LocalConfig.getStringConfig(
                    "selectedCityId", getCityid()));
        }
    }

    /**
     * setCityid
     *
     * @param cityid cityid
     */
    public static void setCityid(String cityid)
    {
        HwApplication.cityid = cityid;
    }

    /**
     * setSource
     *
     * @param source source
     */
    public static void setSource(String source)
    {
        HwApplication.source = source;
    }

    /**
     * setTid
     *
     * @param tid tid
     */
    public static void setTid(String tid)
    {
        HwApplication.tid = tid;
    }

    /**
     * initTid
     *
     * @param initTid initTid
     */
    @WorkerThread
    public static void initTid(boolean initTid)
    {

        // computeTid is tried first. When it yields "", the code below hashes the udid or, if that
        // is empty, the decrypted hbId, provided privacy is agreed.
        if (TextUtils.isEmpty(getTid()))
        {
            setTid(InitFuncs.computeTid(initTid));
        }
        // An existing tid is kept, so repeated calls do not recompute it.
        if (!TextUtils.isEmpty(getTid()))
        {
            Logger.debugObject(TAG, "initTid:  tid init completed");
            return;
        }

        // When privacy is not agreed nothing is set and the tid stays "", so a later call can try
        // again.
        if (LivesSpManager.getInstance().isAgreePrivacy())
        {
            String udid = ApInterfaceProxy.getInstance().getUdid();
            if (!TextUtils.isEmpty(udid))
            {
                Logger.debugObject(TAG, "initTid: set udid");
                setTid(SHA.sha256Encrypt(udid));
            }
            else
            {
                String hbId = LivesSpManager.getInstance().getDecryptedHbId();
                if (!TextUtils.isEmpty(hbId))
                {
                    Logger.debugObject(TAG, "initTid: set hbId");
                    setTid(SHA.sha256Encrypt(hbId));
                }
            }
        }
    }

    /**
     * getSelectedCityId
     *
     * @return selectedCityId
     */
    public static String getSelectedCityId()
    {
        return selectedCityId;
    }

    /**
     * setSelectedCityId
     *
     * @param selectedCityId selectedCityId
     */
    public static void setSelectedCityId(String selectedCityId)
    {
        HwApplication.selectedCityId = selectedCityId;
    }

    /**
     * getiEmUi
     *
     * @return iEmUi
     */
    public static int getiEmUi()
    {
        return iEmUi;
    }
    
    
    /**
     * setiEmUi
     *
     * @param emUi emUi
     */
    private static void setiEmUi(int emUi)
    {
        iEmUi = emUi;
    }

    /**
     * 是否是EMUI3.x版本的手机
     * 
     * @return 是
     */
    public static boolean isEmui3x()
    {
        return idEmui3x;
    }

    /**
     * Set when an external source opened a page and back should return to the legacy home page.
     */
    private static boolean backIndex = false;

    /**
     * Simple name of the first page an external source opened; "" when none.
     */
    private static String exterNalActivity = "";

    /**
     * Set when the tid could not be read yet, so that a later start tries again.
     */
    private static boolean needTryTidInit = false;

    /**
     * The application context.
     *
     * @return Context
     */
    public static Context getContext()
    {
        return com.huawei.skytone.framework.utils.ContextUtils.getAppContext();
    }

    /**
     * Starts the app log in the app's files (the skytone log, set up by the application).
     *
     * @param context Context
     */
    public static void initAppLog(Context context)
    {
        Logger.info(TAG, "initAppLog");
    }

    public static void setNeedTryTidInit(boolean needTryTidInit)
    {
        HwApplication.needTryTidInit = needTryTidInit;
    }

    public static boolean isBackIndex()
    {
        return backIndex;
    }

    public static void setIsBackIndex(boolean backIndex)
    {
        HwApplication.backIndex = backIndex;
    }

    public static String getExterNalActivity()
    {
        return exterNalActivity;
    }

    public static void setExterNalActivity(String exterNalActivity)
    {
        HwApplication.exterNalActivity = exterNalActivity;
    }

    public static void setbActiveCommon(boolean bActiveCommon)
    {
    }

    public static void sethotSearchData(String hotSearchData)
    {
    }
}
