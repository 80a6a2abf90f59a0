// Stand-in for the HMS location kit's SettingsClient (com.huawei.hms.location.SettingsClient):
// the platform location stack keeps no kit log, so a log config is accepted and kept only.
package com.huawei.hms.location;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class SettingsClient {
    private LogConfig logConfig;

    public SettingsClient(Activity activity) {
    }

    public Task<Void> setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
