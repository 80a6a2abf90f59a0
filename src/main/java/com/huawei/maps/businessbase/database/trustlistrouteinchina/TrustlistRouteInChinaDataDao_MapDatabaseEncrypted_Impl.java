/*
 * DAO implementation that holds no state and only reports an empty list of type converter classes.
 */
package com.huawei.maps.businessbase.database.trustlistrouteinchina;

import java.util.Collections;
import java.util.List;

public final class TrustlistRouteInChinaDataDao_MapDatabaseEncrypted_Impl implements
        TrustlistRouteInChinaDataDao {
    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }
}
