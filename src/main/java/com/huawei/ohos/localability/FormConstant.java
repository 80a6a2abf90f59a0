/*
 * Declares an empty package-private class whose only member is a public no-argument constructor.
 */
package com.huawei.ohos.localability;

class FormConstant {
    public FormConstant() {}
}
