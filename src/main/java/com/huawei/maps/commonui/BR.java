/*
 * Holds two data-binding variable ids, each set once in a static initializer.
 */
package com.huawei.maps.commonui;

public class BR {
  public static final int variableId;

  public static final int secondaryVariableId;

  static {
    variableId = 83;
    secondaryVariableId = 268;

  }
}
