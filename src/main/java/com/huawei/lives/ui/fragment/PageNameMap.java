/*
 * Maps a start source to a page name for PV reports; both preset entries map to themselves.
 */
package com.huawei.lives.ui.fragment;

import java.util.HashMap;

class PageNameMap extends HashMap<String, String> {
    final PvReportListener listener;

    PageNameMap(PvReportListener listener) {
        this.listener = listener;
        put("desktop", "desktop");
        put("push", "push");
    }
}
