/*
 * Reports page views for one tab. On resume and pause it reports shown or hidden only while the
 * tab is visible to the user, and on visibility changes it reports only while the fragment is
 * resumed. reportPv looks up the start source in PageNameMap and falls back to the raw source when
 * there is no entry.
 */
package com.huawei.lives.ui.fragment;

import android.text.TextUtils;

import com.huawei.live.core.bi.PvReport;
import com.huawei.lives.startup.UiStarter;
import com.huawei.skytone.framework.ui.BaseFragment;

import java.util.Map;

class PvReportListener extends BaseFragment.FragmentStatusListener {
    final TabFragment tabFragment;
    final String tabId;

    PvReportListener(TabFragment tabFragment, String tabId) {
        tabFragment.super();
        this.tabFragment = tabFragment;
        this.tabId = tabId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabFragment.isUserVisible()) {
            reportPv(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tabFragment.isUserVisible()) {
            reportPv(false);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (!tabFragment.isFragmentResumed()) {
            return;
        }

        reportPv(isVisibleToUser);
    }

    private void reportPv(boolean isVisibleToUser) {
        String preUrl = UiStarter.getInstance().getStartSource();
        // A new map is built for every report. A source not in it, such as "launcher", is reported
        // unchanged.
        Map<String, String> map = new PageNameMap(this);
        String preUrlMapResult = map.get(preUrl);
        String pageUrl = preUrlMapResult;
        if (preUrlMapResult == null) {
            pageUrl = preUrl;
        }
        // Nothing is reported when the start source is null or empty.
        if (!TextUtils.isEmpty(preUrl)) {
            PvReport.report(pageUrl, tabId, isVisibleToUser);
        }
    }
}
