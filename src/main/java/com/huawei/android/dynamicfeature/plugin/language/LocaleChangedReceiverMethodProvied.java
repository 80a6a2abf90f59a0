package com.huawei.android.dynamicfeature.plugin.language;

/**
 * This class declares no members. LocaleChangedReceiverMethodProvied$1 carries the locale-change
 * work.
 */
public class LocaleChangedReceiverMethodProvied {
}
