/*
 * Stand-in for the HMS Scan Kit's scan options (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions),
 * which no registry serves. No option is read.
 */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
