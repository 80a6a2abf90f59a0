package com.huawei.maps.businessbase.model;

/**
 * Install referrer of the app, kept by ReferrerUtil (a primary and a secondary one). No caller
 * reads or writes a member of it yet, so it declares none.
 */
public class InstallReferrer {
}
