/*
 * Wraps a Baidu LocationClient that reports fixes to one HwLocationListener. The constructor
 * registers the inner MyLocationListener, fills the option fields with initDefaults and applies
 * them through setLocationOption, so start usually just starts the client. Each fix arrives in
 * onReceiveLocation, which sorts it by its type code and hands the listener either a filled,
 * located bean or a failure bean. stop halts the client, and the owner decides when to call it.
 */
package com.huawei.lifeservice.basefunction.controller.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.huawei.skytone.framework.log.Logger;

public class HwLocationManager {
    private LocationClient locationClient;

    private MyLocationListener locationListener;

    /**
     * Receives every result; if it is null, onReceiveLocation logs and drops the fix.
     */
    private HwLocationListener listener = null;

    private boolean needAddress;

    private String coorType;

    private boolean needDeviceDirect;

    private boolean optionSet;

    /**
     * Never changed in this class, so every option is built with a scan span of 0.
     */
    private int scanSpan = 0;

    public HwLocationManager(Context context, HwLocationListener listener) {
        this.listener = listener;
        locationClient = new LocationClient(context);
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        // initDefaults must run first, because setLocationOption reads needAddress, coorType and
        // needDeviceDirect, which would otherwise be false, null and false.
        initDefaults();
        setLocationOption();
    }

    public void start() {
        if (!optionSet) {
            Logger.info("HwLocationManager", "location--setLocationOption");
            setLocationOption();
        }
        Logger.info("HwLocationManager", "location--startLoc");
        locationClient.start();
    }

    public void stop() {
        if (null != locationClient) {
            locationClient.stop();
        }
    }

    private void initDefaults() {
        needAddress = true;
        coorType = "bd09ll";
        needDeviceDirect = false;
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType(coorType);
        option.setScanSpan(scanSpan);
        option.setOpenGps(true);
        option.setNeedDeviceDirect(needDeviceDirect);
        option.setIsNeedAddress(needAddress);
        option.setProdName("HwLives");
        option.setIgnoreKillProcess(false);
        locationClient.setLocOption(option);
        // Marks the options as applied so start does not rebuild them.
        optionSet = true;
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            LocationInfoBean bean = new LocationInfoBean();
            if (listener == null) {
                Logger.error("HwLocationManager", "mHwListenenr is null");
                return;
            }
            if (location != null) {
                int rescode = location.getLocType();
                Logger.info("HwLocationManager", "rescode=" + rescode);
                // Codes 61 and 161 are always taken as a fix. Codes 65, 66 and 68 count only if
                // both latitude and longitude are nonzero; for example, code 66 with latitude 0.0
                // gives failureBean. Any other code also gives failureBean.
                switch (rescode) {
                    case 61:
                    case 161:
                        fillBean(location, bean);
                        break;
                    case 65:
                    case 66:
                    case 68:
                        if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                            fillBean(location, bean);
                            return;
                        } else {
                            listener.onLocationResult(bean.failureBean());
                        }
                        break;
                    default:
                        listener.onLocationResult(bean.failureBean());
                }
            } else {
                // A null location sends the bare, unfilled bean rather than failureBean.
                listener.onLocationResult(bean);
            }
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            Logger.info("HwLocationManager",
                "locType = " + locType + ", diagnosticType = " + diagnosticType + ", diagnosticMessage = "
                    + diagnosticMessage);
        }

        /**
         * The only path in this class that marks a bean as located; it copies coordinates and
         * address parts from the fix and delivers the bean itself, so the switch branches that
         * call it deliver nothing more.
         */
        private void fillBean(BDLocation location, LocationInfoBean bean) {
            bean.setLocated(true);
            bean.setLatitude(location.getLatitude());
            bean.setLongitude(location.getLongitude());
            bean.setCity(location.getCity());
            bean.setProvince(location.getProvince());
            bean.setDistrict(location.getDistrict());
            bean.setStreet(location.getStreet());
            bean.setStreetNumber(location.getStreetNumber());
            bean.setCityCode(location.getCityCode());
            listener.onLocationResult(bean);
        }
    }

    public interface HwLocationListener {
        void onLocationResult(LocationInfoBean locationBean);
    }
}
