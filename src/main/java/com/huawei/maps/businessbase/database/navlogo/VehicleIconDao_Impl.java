package com.huawei.maps.businessbase.database.navlogo;

import java.util.Collections;
import java.util.List;

public final class VehicleIconDao_Impl implements VehicleIconDao {
  /**
   * No type converters are needed; columns bind as strings, longs or doubles.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
