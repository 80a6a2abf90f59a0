/*
 * Builds tile-id report requests. The first call to buildRequestParameter creates one shared
 * template holding the SDK type, device info, API name and app id, using double-checked locking.
 * Every call, including the first, then copies those four fields into a new DTO and attaches the
 * given tile ids. Device details are read once when the template is built, so later changes, such
 * as a new app version or region, are not reflected until the process restarts.
 */
package com.huawei.maps.businessbase.bean;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.common.utils.DeviceInfoUtils;

import java.util.List;

/**
 * Hands out a request object for each report, filled from one shared set of fixed fields.
 */
public class TileIdsReportClient {

    private final static String TAG = "TileIdsReportClient";

    /**
     * volatile is needed for the double-checked locking below. It makes sure another thread sees
     * the template only after it is fully built.
     */
    private static volatile TileIdsReportRequestDTO mRequestParam;


    /**
     * build Device Info
     *
     * @return device info
     */
    @NonNull
    private static TileIdsDeviceInfo buildDeviceInfo() {
        String deviceModel = DeviceInfoUtils.getModel();
        String packageName = CommonUtil.getContext().getPackageName();
        String sdkVersion = "";
        String apkVersion = SystemUtil.getVersionName(CommonUtil.getContext());
        String deviceCountry = DeviceInfoUtils.getProductLocaleRegion();
        String brand = DeviceInfoUtils.getBrand();
        // The cast drops the fractional part: for example, 3.8 GB is reported as 3.
        int memory = (int) DeviceInfoUtils.getTotalMemoryGb();
        String systemVersion = DeviceInfoUtils.getAndroidVersionName();
        String osVersion = DeviceInfoUtils.getRomVersion();
        String manufacturer = SystemUtil.getManufacturer();

        TileIdsDeviceInfo info = new TileIdsDeviceInfo();
        info.setDeviceModel(deviceModel);
        info.setPackageName(packageName);
        info.setSdkVersion(sdkVersion);
        info.setApkVersion(apkVersion);
        info.setDeviceCountry(deviceCountry);
        info.setBrand(brand);
        info.setMemory(memory);
        info.setSystemVersion(systemVersion);
        info.setOsVersion(osVersion);
        info.setManufacturer(manufacturer);

        return info;
    }

    /**
     * 构建上报参数
     *
     * @return 请求参数
     */
    @NonNull
    public static TileIdsReportRequestDTO buildRequestParameter(@NonNull List<String> tileIds) {
        // The outer check skips the lock once the template exists. The inner check stops two
        // threads that both saw null from each building a template.
        if (mRequestParam == null) {
            synchronized (TileIdsReportClient.class) {
                if (mRequestParam == null) {
                    TileIdsReportRequestDTO param = new TileIdsReportRequestDTO();
                    param.setSdkType("ANDROID_SDK");
                    param.setDeviceInfo(buildDeviceInfo());
                    param.setApiName("MapTileService.getVmpTile");
                    param.setAgcAppId(AppInitConfigUtil.getCountryCode());
                    // The template is published only after all four fields are set, so readers
                    // never see a partly filled one.
                    mRequestParam = param;
                }
            }
        }

        // Each call gets its own body with the shared fields, so a report built at the same time
        // or kept from an earlier call keeps its own tile ids.
        TileIdsReportRequestDTO param = new TileIdsReportRequestDTO();
        // This reads the shared template. It cannot be null here, because the block above has
        // either found it or created it.
        param.setSdkType(mRequestParam.getSdkType());
        param.setDeviceInfo(mRequestParam.getDeviceInfo());
        param.setApiName(mRequestParam.getApiName());
        param.setAgcAppId(mRequestParam.getAgcAppId());
        param.setTileIds(tileIds);

        return param;
    }
}
