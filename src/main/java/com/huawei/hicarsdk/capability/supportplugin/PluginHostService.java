package com.huawei.hicarsdk.capability.supportplugin;

import com.huawei.hicarsdk.event.CapabilityService;

/**
 * PluginHostService
 *
 */
public class PluginHostService extends CapabilityService {
}
