package com.huawei.maps.businessbase.database.navlogo;

import java.util.Collections;
import java.util.List;

public final class NaviLogoDao_Impl implements NaviLogoDao {
  /**
   * No type converters are needed; every column binds as a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
