/*
 * Names cache files by passing the URI to the shared SHA256Encrypter instance.
 */
package com.huawei.hvi.ability.component.http.cache.file.naming;

import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;

public class SHA256NameGenerator implements NameGenerator {
    @Override
    public String generateName(String imageUri) {
        return SHA256Encrypter.getInstance().encrypt(imageUri);
    }
}
