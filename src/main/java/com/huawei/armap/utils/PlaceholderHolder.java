/*
 * Declares an empty package-private class with no members.
 */
package com.huawei.armap.utils;

class PlaceholderHolder {
}
