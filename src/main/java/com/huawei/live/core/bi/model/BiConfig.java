/*
 * Declares only an empty EventId interface, with no constants or methods.
 */
package com.huawei.live.core.bi.model;

public class BiConfig {

  public interface EventId {
  }
}
