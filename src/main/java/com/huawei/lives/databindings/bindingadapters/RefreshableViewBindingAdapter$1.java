/*
 * Forwards a pull-to-refresh callback to a LiveEvent by triggering it; liveEvent must be assigned
 * before onRefresh fires.
 */
package com.huawei.lives.databindings.bindingadapters;

import com.huawei.lifeservice.basefunction.ui.usercenter.view.PullToRefreshListener;
import com.huawei.lives.databindings.event.LiveEvent;

final class RefreshableViewBindingAdapter$1 implements PullToRefreshListener {

    LiveEvent liveEvent;

    @Override
    public void onRefresh() {
        liveEvent.trigger();
    }
}
