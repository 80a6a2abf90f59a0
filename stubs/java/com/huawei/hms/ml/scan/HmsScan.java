/*
 * Stand-in for the HMS Scan Kit's scan result (com.huawei.hms.ml.scan.HmsScan), which no registry
 * serves.
 */
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue) {
        super(originalValue);
    }
}
