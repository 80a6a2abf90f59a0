/*
 * Declares a final class whose static initializer creates and discards one instance when the class
 * loads.
 */
package com.huawei.hvi.ability.component.encrypt;

public final class HmacSHA256Encrypter {
    static {
        new HmacSHA256Encrypter();
    }
}
