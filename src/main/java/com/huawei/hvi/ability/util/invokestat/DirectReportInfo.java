/*
 * Empty class, used as the value type of InvokeStat's directReportMap.
 */
package com.huawei.hvi.ability.util.invokestat;

public class DirectReportInfo {

}
