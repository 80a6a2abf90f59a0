// Stand-in for the HMS network kit's download manager builder (com.huawei.hms.framework.network
// .download.DownloadManagerBuilder).
package com.huawei.hms.framework.network.download;

import android.content.Context;

public class DownloadManagerBuilder {
    Context context;

    int taskNum = 1;

    String name = "download";

    public DownloadManagerBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public DownloadManagerBuilder taskNum(int taskNum) {
        this.taskNum = Math.max(1, taskNum);
        return this;
    }

    public DownloadManagerBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadManager build() {
        return new DownloadManager(this);
    }
}
