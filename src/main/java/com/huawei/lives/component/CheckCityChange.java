/*
 * Decides, once location permission is known, whether the device's located city differs from the
 * app's selected city, and then either switches the selected city silently or asks the user. A
 * single shared instance hands its argument pair to the task base class, and execute runs check.
 * check gates on permission, the location switch, auto-selection and a parseable "id-name"
 * located-city string, then compares that string with the selected city through isCityChanged.
 * Whether MainActivity and its main tab are showing, and whether the user picked the city by hand,
 * decide between applyLocationChange and showChangeCityDialog.
 */
package com.huawei.lives.component;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.search.CityEntity;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.Task;
import com.huawei.lives.R;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.Locale;

public class CheckCityChange extends Task<Boolean, Pair<PermissionManager.Status, MainViewModel>> {
    /**
     * Single shared instance, so dialogCancelled below persists across every check made through
     * it.
     */
    public static final CheckCityChange INSTANCE = new CheckCityChange();

    /**
     * Set when the user declines the switch dialog and never cleared in this class. After one
     * refusal, showChangeCityDialog resolves false without showing anything for as long as this
     * instance lives.
     */
    public boolean dialogCancelled = false;

    public static CheckCityChange getInstance() {
        return INSTANCE;
    }

    /**
     * In basic-service mode this resolves false at once and submits nothing; otherwise the pair
     * goes to the task base class.
     */
    public Promise<Boolean> start(Pair<PermissionManager.Status, MainViewModel> args) {
        Logger.info("hilive-location-CheckCityChange", "start()");
        if (VisitManager.getInstance().isBaseServer()) {
            Logger.info("hilive-location-CheckCityChange", "current is basic model");
            return Promise.completed(false);
        }

        return super.submit(args);
    }

    @Override
    public Promise<Boolean> execute(Pair<PermissionManager.Status, MainViewModel> args) {
        // The pair's first element is the location permission status; the second is the view model
        // that later hosts the dialog.
        return this.check(args.first, args.second);
    }

    /**
     * Resolves true only when the change was applied straight away on the main tab or the user
     * accepted the dialog. Every other path resolves false, including the non-main-tab path that
     * still applies the change.
     */
    public final Promise<Boolean> check(PermissionManager.Status status, MainViewModel viewModel) {
        Logger.info("hilive-location-CheckCityChange", "check()");
        // Location is initialised before any gate, so this runs even when the status is null or
        // not granted.
        GeoLocationManager.getInstance().initLocation(ContextUtils.getAppContext(),
                "hilive-location-CheckCityChange");

        if (status == null) {
            return Promise.completed(false);
        }

        if (status != PermissionManager.Status.GRANTED) {
            return Promise.completed(false);
        }

        if (!SysUtils.isLocationSwitchOpened()) {
            return Promise.completed(false);
        }

        if (!CityUitls.isAutoSelectedCity()) {
            Logger.info("hilive-location-CheckCityChange", "check() AutoSelectedCity is null");
            return Promise.completed(false);
        }

        String locationInfo = CityUitls.getAutoLocatedCityInfo();
        if (TextUtils.isEmpty(locationInfo)) {
            Logger.info("hilive-location-CheckCityChange", "check() locationInfo is null");
            return Promise.completed(false);
        }

        // The located-city info has the form "id-name", so "12-Springfield" gives id "12" and name
        // "Springfield". Only the first two pieces are read, so "12-Ab-Cd" yields the name "Ab".
        String[] infos = locationInfo.split("-");
        if (infos == null || infos.length < 2) {
            Logger.info("hilive-location-CheckCityChange", "infos length is invalid.");
            return Promise.completed(false);
        }

        String locationCityId = infos[0];
        String locationCityName = infos[1];

        if (!isCityChanged(locationCityId, locationCityName)) {
            Logger.info("hilive-location-CheckCityChange", "check() isCityChanged is not change");
            return Promise.completed(false);
        }

        Activity activity = BaseActivity.getTopActivity();

        // The dialog and the tab lookup below need a live MainActivity on top; otherwise nothing
        // is applied.
        if (!BaseActivity.isActivityAlive(activity) || !(activity instanceof MainActivity)) {
            Logger.warn("hilive-location-CheckCityChange", "The topActivity is not MainActivity!");
            return Promise.completed(false);
        }

        MainActivity mainActivity = ClassCastUtils.cast(activity, MainActivity.class);
        Fragment topFragment = mainActivity.getTabFragmentAt(-1);
        // Outside the main tab no dialog is shown. A city that was not picked by hand is updated
        // silently, yet the promise still resolves false, so the caller cannot tell an update
        // happened.
        if (!isMainTab(topFragment, mainActivity)) {
            Logger.warn("hilive-location-CheckCityChange", "The current tab is not main tab!");
            if (!LivesSpManager.getInstance().isUserSelectedCity()) {
                Logger.info("hilive-location-CheckCityChange", "location state changed");
                applyLocationChange(locationCityName, locationCityId);
            } else {
                Logger.info("hilive-location-CheckCityChange", "determine selected city true");
            }
            return Promise.completed(false);
        }

        Logger.warn("hilive-location-CheckCityChange", "The current tab is main tab!");
        // On the main tab, a city the user did not choose by hand is switched immediately. A
        // hand-chosen city is replaced only if the user confirms in the dialog.
        if (!LivesSpManager.getInstance().isUserSelectedCity()) {
            Logger.info("hilive-location-CheckCityChange", "location state changed");
            this.applyLocationChange(locationCityName, locationCityId);
            return Promise.completed(true);
        } else {
            Logger.info("hilive-location-CheckCityChange", "determine selected city true showDialog");
            return showChangeCityDialog(locationCityName, locationCityId,viewModel);
        }
    }

    /**
     * Whether the selected city was chosen by hand rather than taken from the located city.
     */
    public boolean isNotLocationCity() {
        return !CityUitls.isAutoSelectedCity();
    }

    /**
     * Runs the same gates and comparison as check, but without the permission status or the tab
     * test. It changes nothing apart from the name correction inside isCityChanged, and true means
     * a different located city with MainActivity on top.
     */
    public boolean isCityChange() {
        Logger.info("hilive-location-CheckCityChange", "isCityChange");

        if (!SysUtils.isLocationSwitchOpened()) {
            return false;
        }

        if (!CityUitls.isAutoSelectedCity()) {
            return false;
        }

        String locationInfo = CityUitls.getAutoLocatedCityInfo();
        if (TextUtils.isEmpty(locationInfo)) {
            Logger.info("hilive-location-CheckCityChange", "check() locationInfo is null");
            return false;
        }

        String[] infos = locationInfo.split("-");
        if (infos == null || infos.length < 2) {
            Logger.info("hilive-location-CheckCityChange", "infos length is invalid.");
            return false;
        }

        String locationCityId = infos[0];
        String locationCityName = infos[1];

        if (!isCityChanged(locationCityId, locationCityName)) {
            Logger.info("hilive-location-CheckCityChange", "check() isCityChanged is not change");
            return false;
        }

        Activity activity = BaseActivity.getTopActivity();

        if (!BaseActivity.isActivityAlive(activity) || !(activity instanceof MainActivity)) {
            Logger.warn("hilive-location-CheckCityChange", "The topActivity is not MainActivity!");
            return false;
        }

        Logger.info("hilive-location-CheckCityChange", "city is change");
        return true;
    }

    /**
     * Reports a change only when the ids differ. When the ids match, or the located id is empty,
     * but the names differ, the located name is saved as the selected city and false is returned.
     * Example: selected "7-Old" and located "7-New" cause a save and return false, while located
     * "8-New" returns true with no save.
     */
    public final boolean isCityChanged(String locationCityId, String locationCityName) {
        Logger.debugObject("hilive-location-CheckCityChange", "locationCityId ： " + locationCityId
                + " locationCityName : " + locationCityName);
        // The selected city uses the same "id-name" form; with fewer than two pieces no comparison
        // is possible, so no change is reported.
        String[] display = CityUitls.getSelectedCityInfo().split("-");
        if (display == null || display.length < 2) {
            Logger.error("hilive-location-CheckCityChange", "isCityChanged displays length is invalid.");
            return false;
        }
        String curCityId = display[0];
        String curCityName = display[1];

        Logger.debugObject("hilive-location-CheckCityChange", "curCtyId = " + curCityId
                + " curCtyName = " + curCityName);
        boolean bRet = false;

        if (!TextUtils.isEmpty(locationCityId) && !locationCityId.equals(curCityId)) {
            bRet = true;
        } else if (!TextUtils.isEmpty(locationCityName) && !locationCityName.equals(curCityName)) {
            Logger.debugObject("hilive-location-CheckCityChange", " curCtyName = " + curCityName
                    + " locationCityName = " + locationCityName);
            CityEntity city = new CityEntity();
            city.setCityId(locationCityId);
            city.setName(locationCityName);
            CityUitls.saveSelectedCity(city);

        }
        Logger.debugObject("hilive-location-CheckCityChange", "bRet = " + bRet);
        return bRet;
    }

    /**
     * True when the visible tab fragment is a MainTabFragment. Otherwise the activity's fallback
     * tab index decides, and index 0 counts as the main tab.
     */
    public final boolean isMainTab(Fragment frag, MainActivity activity) {
        if (frag instanceof MainTabFragment) {
            Logger.debugObject("hilive-location-CheckCityChange", "fragment is MainTabFragment");
            return true;
        }
        Logger.debugObject("hilive-location-CheckCityChange", "defaultItem: " + activity.getFallbackTabIndex());
        return activity.getFallbackTabIndex() == 0;
    }

    /**
     * Compares names only, saving a different, non-empty located name as the selected city
     * together with the located id. The event is dispatched with the located id whether or not a
     * save happened, but not when the selected-city info cannot be split into two parts.
     */
    public final void applyLocationChange(String locationCityName, String locationCityId) {
        String[] displays = CityUitls.getSelectedCityInfo().split("-");

        if (displays.length < 2) {
            Logger.error("hilive-location-CheckCityChange", "displays length is invalid.");
            return;
        }
        String curCityName = displays[1];
        Logger.debugObject("hilive-location-CheckCityChange", "locationCityName : " + locationCityName
                + " locationCityId : " + locationCityId);


        if (!TextUtils.isEmpty(locationCityName) && !locationCityName.equals(curCityName)) {
            Logger.info("hilive-location-CheckCityChange", "location--dialogStateChange, " +
                    "mCityTextView setText about locCName");

            CityEntity city = new CityEntity();
            city.setCityId(locationCityId);
            city.setName(locationCityName);
            CityUitls.saveSelectedCity(city);

        } else {
            Logger.debugObject("hilive-location-CheckCityChange", "city is same");
        }

        // notify listeners of the located city id
        Dispatcher.getInstance().dispatchEvent(19, locationCityId);
    }

    /**
     * 弹出定位城市变更对话框
     */
    public final Promise<Boolean> showChangeCityDialog(String locationCityName, String locationCityId, BaseViewModel viewModel) {
        // The returned promise is completed by a button handler, or immediately with false when
        // there is no view model or the dialog was refused before.
        final Promise<Boolean> resultPromise = new Promise<>();
        if (viewModel == null) {
            Logger.info("hilive-location-CheckCityChange", "BaseViewModel is null");
            resultPromise.complete(0, false);
            return resultPromise;
        }
        if (dialogCancelled) {
            Logger.info("hilive-location-CheckCityChange", "change city dialog has be cancel, no show again.");
            resultPromise.complete(0, false);
            return resultPromise;
        }

        // The dialog is set non-cancelable and not closable by an outside touch, so the promise is
        // meant to resolve through one of the two buttons.
        SimpleDialog dialog = new SimpleDialog();
        dialog.setTitle(ResUtils.getString(R.string.hw_city_loction_dialog_title))
                .setMessage(String.format(Locale.ROOT, ResUtils.getString(R.string.hw_city_loction_dialog_message), locationCityName))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(ResUtils.getString(R.string.isw_cancel))
                .setPositive(ResUtils.getString(R.string.hw_switch))
                .setPositiveTextColor(ResUtils.getColor(R.color.dialog_switch_city_text_color))
                .setNegativeTextColor(ResUtils.getColor(R.color.dialog_switch_city_text_color));
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Refusal is recorded first so later checks stop asking. The currently selected
                // city is then looked up by its id and re-saved when it has a localized name,
                // which keeps the hand-picked city.
                dialogCancelled = true;
                CityEntity city = CityEntity.findById(CityUitls.getSelectedCityId());
                if (city != null && StringUtils.isNotEmpty(city.getLocalizedName())) {
                    CityUitls.saveSelectedCity(city);
                }
                resultPromise.complete(0, false);
                return super.handleKeyBack();
            }
        });

        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Accepting applies the located city before resolving true, so callers see the new
                // selection by the time the promise completes.
                applyLocationChange(locationCityName, locationCityId);
                resultPromise.complete(0, true);
                return super.handleKeyBack();
            }
        });
        dialog.onDismiss(new Action0() {
            @Override
            public void call() {
                // Clears the background flag that was raised after showDialog, whichever button
                // closed the dialog.
                AppApplication.getInstance().setBackgroundFlag(false);
                Logger.info("hilive-location-CheckCityChange", " dialog dismiss");
            }
        });
        viewModel.showDialog(dialog);
        // Raised only after the dialog is handed to the view model; the dismiss callback lowers it
        // again.
        AppApplication.getInstance().setBackgroundFlag(true);
        return resultPromise;
    }
}
