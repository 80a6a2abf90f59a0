/*
 * An empty CorePushProxyListener implementation held as an eagerly created singleton in
 * InstanceHolder.
 */
package com.huawei.live.core;

public class CorePushProxy implements CorePushProxyListener {

  public static final class InstanceHolder {
    public static final CorePushProxy instance = new CorePushProxy();
  }

  private CorePushProxy() {
  }

}
