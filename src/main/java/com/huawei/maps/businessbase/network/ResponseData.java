package com.huawei.maps.businessbase.network;

/**
 * The common answer of the map services. The travel network stack holds the full class
 * (code, return code and description, NSP status, service country and permission); the
 * business-base stack names it here.
 */
public class ResponseData extends com.huawei.maps.travelbusiness.network.ResponseData {
}
