package com.huawei.hvi.ability.component.encrypt.aes;

public final class EncrptKey {

    /**
     * aes secret key.
     * 
     * @return byte []
     */
    public static byte[] getKey() {
        // Forwards to AesKeyProvider and adds no checks of its own.
        return AesKeyProvider.getKey();
    }
}
