/*
 * Holds the options for one location request: the activity, a force-locate flag, an ignore-cache
 * flag, a permission-tip flag and a timeout. The permission tip defaults to true and the timeout
 * to 5 * 1000 = 5000 ms. The setters return this so options chain after construction, for example
 * new GetLocationArgs(a).setForceLocate(true).setTimeoutMillis(3000). The activity is final and
 * fixed at construction.
 */
package com.huawei.lives.component;

import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 获取定位Args
 */
public class GetLocationArgs {
    public final BaseActivity activity;

    public boolean forceLocate;

    public boolean ignoreCache;

    public boolean showPermissionTip = true;

    public long timeoutMillis = 5 * 1000;

    public GetLocationArgs(BaseActivity activity) {
        this.activity = activity;
    }

    public GetLocationArgs(BaseActivity activity, boolean showPermissionTip) {
        this.activity = activity;
        this.showPermissionTip = showPermissionTip;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public boolean isShowPermissionTip() {
        return showPermissionTip;
    }

    public boolean isForceLocate() {
        return forceLocate;
    }

    public boolean isIgnoreCache() {
        return ignoreCache;
    }

    public GetLocationArgs setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public GetLocationArgs setForceLocate(boolean forceLocate) {
        this.forceLocate = forceLocate;
        return this;
    }

    public GetLocationArgs setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
        return this;
    }

    /**
     * Compares activity, forceLocate, ignoreCache and timeoutMillis; showPermissionTip is not
     * compared, so two args that differ only in it are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GetLocationArgs that = (GetLocationArgs) o;

        if (forceLocate != that.forceLocate) {
            return false;
        }
        if (ignoreCache != that.ignoreCache) {
            return false;
        }
        if (timeoutMillis != that.timeoutMillis) {
            return false;
        }
        return activity != null ? activity.equals(that.activity) : that.activity == null;
    }

    @Override
    public int hashCode() {
        int result = activity != null ? activity.hashCode() : 0;
        result = 31 * result + (forceLocate ? 1 : 0);
        result = 31 * result + (ignoreCache ? 1 : 0);
        // Folds the 64-bit timeout into an int by XOR-ing its high and low halves, using the same
        // fields as equals so equal args hash alike.
        result = 31 * result + (int) (timeoutMillis ^ (timeoutMillis >>> 32));
        return result;
    }
}
