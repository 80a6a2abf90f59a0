package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.service.network.model.NaviEtaRequestDTO;

/**
 * Sends future-ETA requests to the navigation cloud. The cloud service is not part of this
 * build: the request is logged and no answer comes.
 */
public final class EtaRequester {
    private static boolean initialized = false;

    private EtaRequester() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static void request(NaviEtaRequestDTO dto) {
        NaviLog.i("EtaRequester", "future eta request, initialized " + initialized + ", links "
            + (dto.getLinks() == null ? 0 : dto.getLinks().size()));
    }
}
