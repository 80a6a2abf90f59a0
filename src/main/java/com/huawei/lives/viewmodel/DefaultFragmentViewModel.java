/*
 * Holds the state behind the fragment's screen: a location-error tip, the selected city name, a
 * search hint, a minimum button width and a channel list parsed from a bundled JSON resource.
 * startProcess fills these values and subscribes handlers on the shared Dispatcher, and each
 * handler is paired with an onDestroy callback that unregisters it. Click bindings are LiveEvent
 * actions. Two of them forward to single-delivery events that the fragment observes to launch the
 * location settings and city search screens; the others show a toast or open settings directly.
 */
package com.huawei.lives.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBusMethod;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DefaultFragmentViewModel
 */
public class DefaultFragmentViewModel extends BaseViewModel {
    /**
     * TAG
     */
    private static final String TAG = "DefaultFragmentViewModel";

    /**
     * showLocationErrorTip
     */
    public final SafeMutableLiveData<Boolean> showLocationErrorTip = new SafeMutableLiveData<>();

    /**
     * selectedCity
     */
    public final SafeMutableLiveData<String> selectedCity = new SafeMutableLiveData<>();

    /**
     * searchHint
     */
    public final SafeMutableLiveData<String> searchHint = new SafeMutableLiveData<>();

    /**
     * setNetworkMinWidth
     */
    public final SafeMutableLiveData<Integer> setNetworkMinWidth = new SafeMutableLiveData<>();

    /**
     * cityChooseClickEvent
     */
    public final SingleLiveEvent<Void> cityChooseClickEvent = new SingleLiveEvent<>();

    /**
     * goSettingLocation
     */
    public final FastActionLiveEvent<Void> goSettingLocation = new FastActionLiveEvent<>();

    /**
     * defaultChannel
     */
    public final SafeMutableLiveData<DefaultChannel> defaultChannel = new SafeMutableLiveData<>();

    /**
     * retryEvent
     */
    public final LiveEvent retryEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "retryEvent ");
            // When connected, the retry is handed to handleFragmentNoNetworkClick; otherwise only
            // a no-network toast is shown.
            if (NetworkUtils.isConnectedToNetwork()) {
                UIServiceBusMethod.handleFragmentNoNetworkClick();
            } else {
                ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            }
        }
    });

    /**
     * goSettingLocationEvent
     */
    public final LiveEvent goSettingLocationEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "goSettingLocationEvent ");
            // Fires the event the fragment observes, which opens the location settings screen.
            goSettingLocation.call();
        }
    });

    /**
     * setNetworkClickEvent
     */
    public LiveEvent setNetworkClickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "set network layout click success");
            // Opens the airplane mode settings from the activity that AppApplication reports as on
            // top.
            StartActivityUtils.startAirplaneModeSettings(AppApplication.getInstance().getTopActivity());
        }
    });

    /**
     * clickEvent
     */
    public final LiveEvent clickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            // Shows the no-network toast every time, without checking connectivity.
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
        }
    });

    /**
     * cityChooseEvent
     */
    public final LiveEvent cityChooseEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            // Passes the data-bound click on to the single event that the fragment turns into a
            // city search launch.
            cityChooseClickEvent.call();
        }
    });

    /**
     * getCityChooseClickEvent
     *
     * @return SingleLiveEvent
     */
    public SingleLiveEvent<Void> getCityChooseClickEvent() {
        return cityChooseClickEvent;
    }

    /**
     * getGoSettingLocation
     *
     * @return FastActionLiveEvent
     */
    public FastActionLiveEvent<Void> getGoSettingLocation() {
        return goSettingLocation;
    }

    /**
     * startProcess
     */
    public void startProcess() {
        // For a restricted service (child or oversea account) or guest mode (basic service) nothing
        // is registered, and city, hint and channel stay unset.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()
            || VisitManager.getInstance().isBaseServer()) {
            return;
        }
        // Each registration adds its own onDestroy unregistration, and nothing guards against
        // repeats, so calling startProcess twice would register every handler twice.
        registerLocationSwitchChanged();
        registerNetwork();
        registerSelectedCityChanged();
        getDefaultChannel();
        getCurrentCity();
        setSearchHint();
        // Only a resume hook is added here; showLocationErrorTip is first set by that hook or by a
        // dispatcher event, not by startProcess itself.
        checkLocationWhenResume();
    }

    /**
     * getCurrentCity
     */
    private void getCurrentCity() {
        Logger.debug(TAG, "getCurrentCity(): ");
        // Takes the second dash-separated field of the stored city info; for example, "x-Name-y"
        // gives "Name".
        String locCName = CityUitls.getSelectedCityInfo().split("-")[1];
        selectedCity.setValue(locCName);
    }

    /**
     * checkLocationSwitch
     */
    private void checkLocationSwitch() {
        Logger.debug(TAG, "checkLocationSwitch() " + SysUtils.isLocationEnabled(ContextUtils.getAppContext()));
        // 开启定位开关
        if (SysUtils.isLocationEnabled(ContextUtils.getAppContext())) {
            showLocationErrorTip.setValue(false);
        } else { // 关闭定位开关
            showLocationErrorTip.setValue(true);
        }
    }

    /**
     * checkLocationWhenResume
     */
    private void checkLocationWhenResume() {
        // Running the check through the onResume hook re-checks the switch when the user comes
        // back, for example from the location settings screen opened through goSettingLocation.
        this.onResume(new Action0() {
            @Override
            public void call() {
                checkLocationSwitch();
            }
        });
    }

    /**
     * setSearchHint
     */
    private void setSearchHint() {
        Logger.info(TAG, "setSearchHint()");
        // The hint is a fixed string resource; no city name is put into it.
        String cityNameReplaceTemp = ResUtils.getString(R.string.hw_hittext);
        searchHint.setValue(cityNameReplaceTemp);
    }

    /**
     * registerLocationSwitchChanged
     */
    private void registerLocationSwitchChanged() {
        final Dispatcher.Handler locationSwitchHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventCode, Object param) {
                // Only event code 5 is acted on, which matches the single code registered below.
                if (eventCode != 5) {
                    return;
                }
                Logger.info(TAG, "locationSwitchHandler handleEvent: " + eventCode);
                // A missing payload, or one that cannot be cast to Boolean, is treated as false,
                // and false shows the tip.
                Boolean locationError = ClassCastUtils.castOrDefault(param, Boolean.class, false);
                // Posting to the main looper moves the LiveData write onto the main thread,
                // whatever thread delivered the event.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new LocationErrorRunnable(locationError));
            }
        };

        // Registration and the onDestroy unregistration use the same handler instance and code, so
        // both must change together.
        Dispatcher.getInstance().registerHandler(locationSwitchHandler, 5);
        onDestroy(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "registerLocationSwitchChanged onDestroy");
                Dispatcher.getInstance().unregisterHandler(locationSwitchHandler, 5);
            }
        });
    }

    /**
     * registerSelectedCityChanged
     */
    private void registerSelectedCityChanged() {
        final Dispatcher.Handler citychangeHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventCode, Object param) {
                String citychange = ClassCastUtils.cast(param, String.class);
                // A payload that casts to null or to an empty string leaves the shown city
                // unchanged. The event code is not checked here; only code 19 is registered for
                // this handler.
                if (!TextUtils.isEmpty(citychange) && !citychange.equals("")) {
                    Logger.info(TAG, "location--selectedCityChange, mCityTextView setText about locCName");
                    selectedCity.setValue(citychange);
                }
            }
        };

        Dispatcher.getInstance().registerHandler(citychangeHandler, 19);
        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(citychangeHandler, 19);
            }
        });
    }

    /**
     * registerNetwork
     */
    private void registerNetwork() {
        final Dispatcher.Handler statusHandler = new Dispatcher.Handler() {
            @Override
            public void handleEvent(int eventCode, Object param) {
                // Of the two registered codes, only 2 triggers any work. When offline, the toast
                // appears only while the app is in the foreground.
                if (eventCode == 2) {
                    Logger.info(TAG, "network_connect");
                    if (NetworkUtils.isConnectedToNetwork()) {
                        UIServiceBusMethod.handleFragmentNoNetworkClick();
                    } else if (AppApplication.getInstance().isAppForeground()) {
                        ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                    }
                }
            }
        };

        Dispatcher.getInstance().registerHandler(statusHandler, 2, 3);
        onDestroy(new Action0() {
            @Override
            public void call() {
                Dispatcher.getInstance().unregisterHandler(statusHandler, 2, 3);
            }
        });
    }

    /**
     * setNetworkMinWidth
     */
    public void setNetworkMinWidth() {
        WindowManager wm =
            (WindowManager) ContextUtils.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager or a default display, the previous width value is kept.
        if (wm == null) {
            return;
        }
        Display display = wm.getDefaultDisplay();
        if (display == null) {
            return;
        }
        int width = display.getWidth();
        // On a near-square screen the minimum width is a third of the display width, so 1800
        // pixels gives 600. Otherwise it is two grid columns plus a gutter, taken from GridUtils.
        if (ScreenVariableUtil.isSquareScreen()) {
            setNetworkMinWidth.setValue(width / 3);
        } else {
            setNetworkMinWidth.setValue(GridUtils.getSingleButtonMinWidth());
        }
    }

    /**
     * getDefaultChannel
     */
    private void getDefaultChannel() {
        String channelJson =
            com.huawei.hms.hbm.uikit.util.ResUtils.getRawString(ContextUtils.getAppContext(), R.raw.default_channel);
        // A null parse result leaves defaultChannel unset instead of clearing it.
        DefaultChannel channel = JSONUtils.parseObject(channelJson, DefaultChannel.class);
        if (channel != null) {
            defaultChannel.setValue(channel);
        }
    }

    /**
     * LocationErrorRunnable
     */
    class LocationErrorRunnable implements Runnable {
        /**
         * locationError
         */
        Boolean locationError = false;

        /**
         * LocationErrorRunnable
         *
         * @param locationError Boolean
         */
        private LocationErrorRunnable(Boolean locationError) {
            this.locationError = locationError;
        }

        @Override
        public void run() {
            Logger.debug(TAG, "LocationErrorRunnable() :" + locationError);
            // A true payload hides the tip and a false payload shows it.
            if (locationError) {
                showLocationErrorTip.setValue(false);
            } else {
                showLocationErrorTip.setValue(true);
            }
        }
    }

    @Keep
    public static class Channel {
        /**
         * id
         */
        @JSONField(name = "id")
        String id;

        /**
         * name
         */
        @JSONField(name = "name")
        String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * The root of the bundled channel JSON, whose channel array fills channels. The list starts
     * empty, so getChannels returns an empty list rather than null when the setter is never
     * called.
     */
    @Keep
    public static class DefaultChannel {
        /**
         * channels
         */
        @JSONField(name = "channel")
        List<Channel> channels = new ArrayList<>();

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }

        public List<Channel> getChannels() {
            return this.channels;
        }
    }
}
