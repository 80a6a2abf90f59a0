package com.huawei.lifeservice.basefunction.ui.localsearch;

/**
 * It has no fields or methods, so instances carry no state.
 */
public class CommonBean {

}
