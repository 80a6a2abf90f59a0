package com.huawei.hicarsdk.capability.media;

import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Implement the hicar media capability.
 */
public class MediaMgr extends CapabilityService {
}
