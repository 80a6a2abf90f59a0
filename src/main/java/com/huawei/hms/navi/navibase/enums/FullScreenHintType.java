package com.huawei.hms.navi.navibase.enums;

/**
 * Kinds of hint drawn on the full-screen guide; a FullScreenGuideSegment keeps its hint point lists
 * per kind. No caller in this program names a kind.
 */
public enum FullScreenHintType {
}
