/*
 * TipsDao implementation whose only member reports an empty list of type converter classes.
 */
package com.huawei.maps.businessbase.database.tips;

import java.util.Collections;
import java.util.List;

public final class TipsDao_Impl implements TipsDao {
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }
}
