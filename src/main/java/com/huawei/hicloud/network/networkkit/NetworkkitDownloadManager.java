/*
 * Lazily builds one shared NetworkKit DownloadManager and sends task submissions through it.
 * getInstance uses double-checked locking on the class, so the context from the first call
 * configures the manager and contexts passed later are ignored.
 */
package com.huawei.hicloud.network.networkkit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.secure.SafeRandom;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadManager;
import com.huawei.hms.framework.network.download.DownloadManagerBean;
import com.huawei.hms.framework.network.download.DownloadManagerBuilder;
import com.huawei.hms.framework.network.download.DownloadTaskBean;

public class NetworkkitDownloadManager {
    /**
     * Volatile so a manager built under the class lock is seen complete by readers that skip the
     * lock.
     */
    @Nullable
    public static volatile NetworkkitDownloadManager INSTANCE;
    public DownloadManager downloadManager;

    public NetworkkitDownloadManager(@NonNull Context context) {
        DownloadManagerBuilder downloadManagerBuilder = new DownloadManagerBuilder();
        DownloadManagerBean managerBean = new DownloadManagerBean();
        managerBean.setConnectionTimeOut(20000);
        int randomPrefix = SafeRandom.safeNextInt();

        // The builder name is a random int followed by _DownloadBuilder; taskNum is set to 6,
        // analytics are disabled, and the bean carries the connection timeout of 20000.
        downloadManagerBuilder.context(context)
                .name(randomPrefix + "_DownloadBuilder")
                .taskNum(6)
                .analyticEnable(false)
                .managerBean(managerBean);
        downloadManager = downloadManagerBuilder.build();
    }

    public static NetworkkitDownloadManager getInstance(@NonNull Context context) {
        if (INSTANCE == null) {
            synchronized (NetworkkitDownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkkitDownloadManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Synchronized on this instance, so createTask calls from concurrent downloads run one at a
     * time; a DownloadException passes to the caller.
     */
    public synchronized void submitTask(DownloadTaskBean downloadTaskBean) throws DownloadException {
        downloadManager.createTask(downloadTaskBean);
    }
}
