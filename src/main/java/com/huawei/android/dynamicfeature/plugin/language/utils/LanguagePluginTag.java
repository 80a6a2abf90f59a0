/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.android.dynamicfeature.plugin.language.utils;

public class LanguagePluginTag {
}
