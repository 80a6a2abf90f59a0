package com.huawei.hicarsdk.capability.atomservice;

import com.huawei.hicarsdk.event.CapabilityService;

/**
 * Atom Capability Report Service
 *
 */
public class AtomCapabilityReportMgr extends CapabilityService {
}
