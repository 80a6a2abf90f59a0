package com.huawei.live.core;

import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * CoreProxy routes app-level queries to a CoreListener that the host supplies through
 * setCoreListener, such as location, city ids, access token and app name. Until a listener is set,
 * or after it is set to null, getActiveListener falls back to defaultListener. That default
 * returns zeros, nulls or an empty name, and does nothing on onHwLogin. Some accessors share one
 * listener method: getRegion and getScid both read getSelectedCityId, and getTid and getServiceId
 * both read getTid.
 */
public class CoreProxy {

  public static final CoreProxy instance = new CoreProxy();

  public CoreListener listener;

  public final CoreListener defaultListener = new CoreListener() {
    @Override
    public void onHwLogin() {
    }

    @Override
    public double getLng() {
      return 0;
    }

    @Override
    public double getLat() {
      return 0;
    }

    @Override
    public BaseActivity getCurrentActivity() {
      return null;
    }

    @Override
    public String getSelectedCityId() {
      return null;
    }

    @Override
    public String getCityId() {
      return null;
    }

    @Override
    public String getOemName() {
      return "";
    }

    @Override
    public String getTid() {
      return null;
    }

    @Override
    public String getAccessToken() {
      return null;
    }

    @Override
    public String getSource() {
      return null;
    }
  };

  /**
   * The choice is made on every call, so replacing or clearing the listener takes effect at once
   * for all accessors.
   */
  public final CoreListener getActiveListener() {
    return listener == null ? defaultListener : listener;
  }

  public static CoreProxy getInstance() {
    return instance;
  }

  public String getAccessToken2() {
    return getActiveListener().getAccessToken();
  }

  public String getAppName() {
    return getActiveListener().getOemName();
  }

  public BaseActivity getActivity() {
    return getActiveListener().getCurrentActivity();
  }

  public double getLat2() {
    return getActiveListener().getLat();
  }

  public double getLng2() {
    return getActiveListener().getLng();
  }

  public String getRegion() {
    return getActiveListener().getSelectedCityId();
  }

  public String getCid() {
    return getActiveListener().getCityId();
  }

  public String getScid() {
    return getActiveListener().getSelectedCityId();
  }

  public String getTid() {
    return getActiveListener().getTid();
  }

  public String getSource() {
    return getActiveListener().getSource();
  }

  public String getServiceId() {
    return getActiveListener().getTid();
  }

  /**
   * Calls onHwLogin on the active listener; with no listener set, this reaches the default no-op.
   */
  public void release() {
    getActiveListener().onHwLogin();
  }

  /**
   * Returns this so the call can be chained.
   */
  public CoreProxy setCoreListener(CoreListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * 初始化回调
   */
  public interface CoreListener {

    void onHwLogin();

    BaseActivity getCurrentActivity();

    double getLng();

    double getLat();

    String getSelectedCityId();

    String getCityId();

    String getOemName();

    String getTid();

    String getAccessToken();

    String getSource();
  }
}
