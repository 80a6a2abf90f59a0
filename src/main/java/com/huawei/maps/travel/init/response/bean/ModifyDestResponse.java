package com.huawei.maps.travel.init.response.bean;

/**
 * Modify destination response
 */
public class ModifyDestResponse {
}
