package com.huawei.quickcard.base.wrapper.impl;

/**
 * Array keys of the array-like wrappers.
 */
final class IndexKeys {
    private IndexKeys() {
    }

    /**
     * The key as an array index, -1 when it is none.
     */
    static int toIndex(String key) {
        if (key == null || key.isEmpty() || key.length() > 9) {
            return -1;
        }
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(key);
    }
}
