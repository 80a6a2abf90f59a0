/*
 * Declares only an empty nested ModuleIds interface.
 */
package com.huawei.lifeservice.basefunction.controller.ypservice;

public class YpServiceUtil {
    public interface ModuleIds {
    }
}
