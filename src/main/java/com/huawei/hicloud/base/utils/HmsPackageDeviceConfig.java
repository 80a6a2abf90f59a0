/*
 * Holds a fixed table of per-device service settings, built once when the class is loaded and
 * looked up through CONFIGS by device code. Each entry pairs a brand, a device code, a service
 * area type, an enabled flag, a sixteen-digit service code string and a numeric service id.
 * Entries are plain immutable value holders; all selection logic lives in whatever reads the map.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

class HmsPackageDeviceConfig {
    /**
     * Public mutable HashMap whose keys equal each entry's deviceCode; putting a duplicate code
     * later would replace the earlier entry.
     */
    @NonNull
    public static final Map<String, HmsPackageDeviceConfig> CONFIGS = new HashMap<>();

    static {
        // The first four entries use fixed brand names and are keyed through their own deviceCode
        // field, so the key and the field cannot drift apart.
        HmsPackageDeviceConfig config02 = new HmsPackageDeviceConfig(
                "ZHUOYI", "02", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "0800010000000000", 8);
        CONFIGS.put(config02.deviceCode, config02);
        HmsPackageDeviceConfig config070 = new HmsPackageDeviceConfig(
                "INOI", "070", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1308010000000000", 13);
        CONFIGS.put(config070.deviceCode, config070);
        HmsPackageDeviceConfig config0b1 = new HmsPackageDeviceConfig(
                "CC", "0b1", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1400010000000000", 14);
        CONFIGS.put(config0b1.deviceCode, config0b1);
        HmsPackageDeviceConfig config0a0 = new HmsPackageDeviceConfig("QH",
                "0a0", ServiceAreaType.FORCE_CHINA, true, "1200010000000000", 12);
        CONFIGS.put(config0a0.deviceCode, config0a0);
        // entries whose brand is the device manufacturer
        CONFIGS.put(
                "0d0",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0d0",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1500010000000000",
                        15));
        // In these entries the key literal and the deviceCode argument are written separately, so
        // editing one without the other leaves the map key out of step with the entry.
        CONFIGS.put(
                "0d1",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0d1",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1600010000000000",
                        16));
        CONFIGS.put(
                "0f0",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0f0",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1700010000000000",
                        17));
        // 0f1 shares service id 17 with 0f0 and differs only in the last digit of its service
        // code, so service ids are not unique across entries.
        CONFIGS.put(
                "0f1",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0f1",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1700010000000001",
                        17));
        // The 0c0, 0c6, 0c1 and 031 entries all use service id 18, with service codes ending in 0
        // through 3.
        CONFIGS.put(
                "0c0",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0c0",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1809010000000000",
                        18));
        CONFIGS.put(
                "0c6",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0c6",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1809010000000001",
                        18));
        CONFIGS.put(
                "0c1",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "0c1",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1809010000000002",
                        18));
        CONFIGS.put(
                "031",
                new HmsPackageDeviceConfig(
                        Build.MANUFACTURER,
                        "031",
                        ServiceAreaType.EXCLUDE_CHINA_BRANCHES,
                        true,
                        "1809010000000003",
                        18));
    }

    /**
     * The brand value
     */
    @NonNull
    public final String brand;

    @NonNull
    public final String deviceCode;
    /**
     * In this table it is either EXCLUDE_CHINA_BRANCHES or FORCE_CHINA, and only the QH entry uses
     * FORCE_CHINA.
     */
    @NonNull
    public final ServiceAreaType areaType;
    /**
     * Every entry in the table is created with this set to true.
     */
    public final boolean enabled;

    @NonNull
    public final String serviceCode;

    /**
     * In every entry the service code begins with this id as two digits, for example 08 for 8 and
     * 13 for 13, though nothing enforces it.
     */
    public final int serviceId;

    public HmsPackageDeviceConfig(
            @NonNull String brand,
            @NonNull String deviceCode,
            @NonNull ServiceAreaType areaType,
            boolean enabled,
            @NonNull String serviceCode,
            int serviceId) {
        this.brand = brand;
        this.deviceCode = deviceCode;
        this.areaType = areaType;
        this.enabled = enabled;
        this.serviceCode = serviceCode;
        this.serviceId = serviceId;
    }
}
