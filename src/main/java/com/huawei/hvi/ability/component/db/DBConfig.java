/*
 * Final class whose only member is a no-argument constructor.
 */
package com.huawei.hvi.ability.component.db;

import java.util.ArrayList;

public final class DBConfig {
    public DBConfig() {
        new ArrayList<>();
    }
}
