package com.huawei.maps.travel.init.response.bean;

/**
 * Answer of the password-free payment signing request, handed to the caller as it came.
 */
public class WithholdRequestSignResponse {
}
