/*
 * Stand-in for com.huawei.ohos.localability.base.form.StringBuilderFactory of the HarmonyOS local-ability SDK, which no registry serves:
 * a StringBuilder starting with the given text.
 */
package com.huawei.ohos.localability.base.form;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String prefix) {
        return new StringBuilder(prefix == null ? "" : prefix);
    }
}
