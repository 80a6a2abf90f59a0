/*
 * Stand-in for the HMS network kit download library's DownloadManagerBuilder. Only the members the
 * app calls.
 */
package com.huawei.hms.framework.network.download;

import android.content.Context;

public class DownloadManagerBuilder {
    Context context;

    String name;

    int taskNum = 1;

    boolean analyticEnable;

    DownloadManagerBean managerBean = new DownloadManagerBean();

    public DownloadManagerBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public DownloadManagerBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadManagerBuilder taskNum(int taskNum) {
        this.taskNum = taskNum;
        return this;
    }

    public DownloadManagerBuilder analyticEnable(boolean analyticEnable) {
        this.analyticEnable = analyticEnable;
        return this;
    }

    public DownloadManagerBuilder managerBean(DownloadManagerBean managerBean) {
        if (managerBean != null) {
            this.managerBean = managerBean;
        }
        return this;
    }

    public DownloadManager build() {
        return new DownloadManager(this);
    }
}
