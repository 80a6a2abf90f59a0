package com.huawei.lifeservice.basefunction.ui.external;

/**
 *  常量
 *
 **/
public class ExternalConstants
{
}
