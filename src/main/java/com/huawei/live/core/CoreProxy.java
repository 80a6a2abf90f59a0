package com.huawei.live.core;

import com.huawei.skytone.framework.ui.BaseActivity;

public class CoreProxy {

  /**
   * Shared instance. Until a listener is set, all getters return the defaults below.
   */
  public static final CoreProxy instance = new CoreProxy();

  public CoreListener listener;

  /**
   * Fallback values: zero coordinates, an empty app name, and null for every other value. release
   * does nothing.
   */
  public final CoreListener defaultListener = new CoreListener() {
    @Override
    public double getLng() {
      return 0;
    }

    @Override
    public String getRegion() {
      return null;
    }

    @Override
    public String getUserId() {
      return null;
    }

    @Override
    public double getLat() {
      return 0;
    }

    @Override
    public String getAppName() {
      return "";
    }

    @Override
    public String getServiceId() {
      return null;
    }

    @Override
    public String getAccessToken() {
      return null;
    }

    @Override
    public BaseActivity getActivity() {
      return null;
    }

    @Override
    public String getSource() {
      return null;
    }

    @Override
    public void release() {
    }
  };

  public final CoreListener getActiveListener() {
    // Setting the listener back to null restores the defaults.
    return listener == null ? defaultListener : listener;
  }

  public static CoreProxy getInstance() {
    return instance;
  }

  public String getAccessToken2() {
    return getActiveListener().getAccessToken();
  }

  public String getAppName() {
    return getActiveListener().getAppName();
  }

  public String getUserId() {
    return getActiveListener().getUserId();
  }

  public BaseActivity getActivity() {
    return getActiveListener().getActivity();
  }

  public double getLat2() {
    return getActiveListener().getLat();
  }

  public double getLng2() {
    return getActiveListener().getLng();
  }

  public String getRegion() {
    return getActiveListener().getRegion();
  }

  public String getSource2() {
    return getActiveListener().getSource();
  }

  public String getServiceId() {
    return getActiveListener().getServiceId();
  }

  public void release() {
    getActiveListener().release();
  }

  /**
   * Returns this so the call can be chained after getInstance.
   */
  public CoreProxy setListener(CoreListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * 初始化回调
   */
  public interface CoreListener {

    String getUserId();

    BaseActivity getActivity();

    double getLng();

    double getLat();

    String getAppName();

    String getServiceId();

    String getRegion();

    String getAccessToken();

    String getSource();

    void release();
  }
}
