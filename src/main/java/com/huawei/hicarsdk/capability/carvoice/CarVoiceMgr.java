package com.huawei.hicarsdk.capability.carvoice;

import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Car voice capability service; it declares no members of its own.
 */
public class CarVoiceMgr extends CapabilityService {
}
