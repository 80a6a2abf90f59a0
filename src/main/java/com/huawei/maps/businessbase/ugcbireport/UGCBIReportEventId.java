/*
 * Empty class with no fields, methods or nested types.
 */
package com.huawei.maps.businessbase.ugcbireport;

public class UGCBIReportEventId {
}
