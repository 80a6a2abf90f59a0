package com.huawei.maps.travel.init.response.bean;

/**
 * An extra file entry of the travel portal configuration, kept with the configuration as it came.
 */
public class TravelExFileList {
}
