/*
 * Contract for turning a URI into a cache file name.
 */
package com.huawei.hvi.ability.component.http.cache.file.naming;

public interface NameGenerator {

    String generateName(String imageUri);

}
