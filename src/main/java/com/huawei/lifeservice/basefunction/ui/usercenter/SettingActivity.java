/*
 * Builds a settings page with a location switch row, a notification-sound switch row and a link to
 * the system notification settings. Location state is shared through
 * locationController.locationEnabled and the "enableLocation" preference. LocationSwitchListener
 * writes both on each toggle and then starts or stops location. onResume and onActivityResult
 * bring the switch back in line with the system location setting and prompt through
 * showLocationDialog when it is off. Request code 6 ties the listener's permission request to
 * handlePermissionResult, and 10086 ties the location-settings launch to onActivityResult. The
 * notification link picks its launch path with HwApplication.isEMui6, using queryUserInfo and
 * createUserHandle on one path.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import yedemo.AppUtils;
import yedemo.Logger;
import yedemo.LocationManager;
import yedemo.PreferenceStore;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A singleton that LocationSwitchListener reads and writes directly, so both classes see the
     * same locationEnabled flag and location service.
     */
    public LocationManager locationController = LocationManager.getInstance();
    Switch locationSwitch;
    private RelativeLayout locationLayout;
    private boolean locationChecked;
    /**
     * Holds the dialog most recently built by showLocationDialog. Each call replaces it, and both
     * button listeners and onDestroy dismiss whatever it holds at that moment.
     */
    private AlertDialog locationDialog = null;
    private Switch notifySoundSwitch;
    private RelativeLayout notifySoundLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_percenter_setting);
        boolean soundEnabled;
        // The saved preference wins. The controller's current value is only the default, used when
        // "enableLocation" has never been written.
        locationController.locationEnabled = PreferenceStore.getBoolean("enableLocation", locationController.locationEnabled);
        locationChecked = locationController.locationEnabled;
        locationLayout = (RelativeLayout) findViewById(R.id.location_relativeLayout);
        locationSwitch = (Switch) findViewById(R.id.location_switch_btn);
        // The switch is checked here, before its listener is attached below. Restoring the saved
        // state therefore starts no permission request and shows no dialog.
        locationSwitch.setChecked(locationChecked);
        notifySoundLayout = (RelativeLayout) findViewById(R.id.notify_sound_relativeLayout);
        notifySoundSwitch = (Switch) findViewById(R.id.notify_sound_switch_btn);
        // read notify sound setting from "preferences"(SharedPreferences)
        soundEnabled = PreferenceStore.getBoolean("key_notification_sound", true);
        notifySoundSwitch.setChecked(soundEnabled);
        // With the switch not clickable, the sound setting changes only through the row's onClick,
        // which writes the preference itself.
        notifySoundSwitch.setClickable(false);
        locationSwitch.setOnCheckedChangeListener(new LocationSwitchListener(this));
        // clicking a row is handled by this activity's onClick
        locationLayout.setOnClickListener(this);
        notifySoundLayout.setOnClickListener(this);
        setTitleFromResource(R.string.usercenter_settings);
        findViewById(R.id.notification_status_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On this path the intent is started for a specific user. The user id comes from
                // the calling uid through the hidden UserHandle.getUserId, and UserHandle.CURRENT
                // is read as the default handle. If any reflective step fails, the error is
                // logged, userId stays 0 and the handle keeps whatever value it had reached.
                if (HwApplication.isEMui6()) {
                    Intent notifyIntent = new Intent("huawei.intent.action.NOTIFICATIONSETTING");
                    notifyIntent.putExtra("singlechannelflag", true);
                    notifyIntent.putExtra("zerochannelflag", true);
                    notifyIntent.putExtra("channelid", "-#=systemmananger=#-");
                    notifyIntent.putExtra("packageName", "com.huawei.lives");
                    int callingUid = Binder.getCallingUid();
                    int userId = 0;
                    Class<?> userHandleC = null;
                    UserHandle userHandleCurrent = null;
                    try {
                        userHandleC = Class.forName("android.os.UserHandle");
                        Method getUserId = userHandleC.getMethod("getUserId", Integer.TYPE);
                        userId = (Integer) getUserId.invoke(new Class[0], callingUid);
                        Field field = userHandleC.getDeclaredField("CURRENT");
                        userHandleCurrent = (UserHandle) field.get(Integer.class);
                    } catch (IllegalAccessException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity IllegalAccessException");
                    } catch (InvocationTargetException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity InvocationTargetException");
                    } catch (NoSuchFieldException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity NoSuchFieldException");
                    } catch (NoSuchMethodException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity NoSuchMethodException");
                    } catch (ClassNotFoundException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity ClassNotFoundException");
                    }
                    // If user info exists for userId, a handle built for that user replaces
                    // CURRENT. When createUserHandle fails it returns null, and the launch below
                    // is then skipped.
                    Object userInfo = queryUserInfo(userId);
                    if (userInfo != null && userHandleC != null) {
                        userHandleCurrent = createUserHandle(userId, userHandleC);
                    }
                    // startActivityAsUser is hidden, so it is called through reflection
                    try {
                        Class<?> contextC = Class.forName("android.content.Context");
                        Method startActivityAsUser = contextC.getMethod("startActivityAsUser", Intent.class, UserHandle.class);
                        // With no handle, the intent is not started and nothing is logged.
                        if (userHandleCurrent != null) {
                            startActivityAsUser.invoke(SettingActivity.this, notifyIntent, userHandleCurrent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity ActivityNotFoundException");
                    } catch (NoSuchMethodException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity NoSuchMethodException");
                    } catch (IllegalAccessException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity IllegalAccessException");
                    } catch (InvocationTargetException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity InvocationTargetException");
                    } catch (ClassNotFoundException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity ClassNotFoundException");
                    }
                } else {
                    // The fallback path sends only the package name and uses a plain
                    // startActivity. A security refusal or a missing target is only logged.
                    Intent oldIntent = new Intent();
                    oldIntent.setAction("huawei.intent.action.NOTIFICATIONSETTING");
                    oldIntent.putExtra("packageName", "com.huawei.lives");
                    try {
                        startActivity(oldIntent);
                    } catch (SecurityException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity SecurityException");
                    } catch (ActivityNotFoundException e) {
                        Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity not found");
                    }
                }
            }
        });
        // Exactly one of the two settings layouts stays visible. For example, a getiEmUi value of
        // 3 hides oldSetting, and 1 hides newSetting.
        if (HwApplication.getiEmUi() >= 2) {
            findViewById(R.id.oldSetting).setVisibility(View.GONE);
        } else {
            findViewById(R.id.newSetting).setVisibility(View.GONE);
        }
    }

    /**
     * Returns UserManager.getUserInfo(userId) fetched through reflection, or null when any reflective
     * step fails.
     */
    final Object queryUserInfo(int userId) {
        Object userInfo = null;
        UserManager userManager = (UserManager) getSystemService("user");
        try {
            Method getUserInfo = UserManager.class.getMethod("getUserInfo", Integer.TYPE);
            userInfo = getUserInfo.invoke(userManager, userId);
        } catch (NoSuchMethodException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity IllegalAccessException");
        } catch (InvocationTargetException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity InvocationTargetException");
        }
        return userInfo;
    }

    /**
     * Builds a UserHandle for userId through the public int constructor of cls. Any reflective
     * failure is logged and null is returned.
     */
    static UserHandle createUserHandle(int userId, Class<?> cls) {
        UserHandle userHandle = null;
        try {
            userHandle = (UserHandle) cls.getConstructor(Integer.TYPE).newInstance(userId);
        } catch (NoSuchMethodException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity IllegalAccessException");
        } catch (InstantiationException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity InstantiationException");
        } catch (InvocationTargetException e) {
            Logger.e("BaseActivity", "huawei.intent.action.NOTIFICATIONSETTING activity InvocationTargetException");
        }
        return userHandle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setResult(10086);
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
    }

    @Override
    public final void handlePermissionResult(boolean granted, int requestCode) {
        super.handlePermissionResult(granted, requestCode);
        // Code 6 matches the request made by LocationSwitchListener. When that request cannot
        // complete at once, location starts here, and only after the grant.
        if (6 == requestCode && granted) {
            locationController.startLocation(this);
        }
    }

    /**
     * Cancel only dismisses the dialog. The settings button opens the system location-source
     * settings with request code 10086, so onActivityResult checks the state again on return.
     * Touches outside do not close the dialog, but the back key still can.
     */
    final void showLocationDialog() {
        String locationMessage = getString(R.string.isw_setting_location_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.usercenter_dialog_info);
        AlertDialog.Builder message = builder.setMessage(locationMessage);
        String cancelText = getResources().getString(R.string.isw_cancel);
        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                locationDialog.dismiss();
                return;
            }
        };
        message.setNegativeButton(cancelText, cancelClickListener);
        String settingsText = getResources().getString(R.string.menutext);
        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                startActivityForResult(intent, 10086);
                locationDialog.dismiss();
            }
        };
        builder.setPositiveButton(settingsText, okClickListener);
        locationDialog = builder.create();
        locationDialog.setCanceledOnTouchOutside(false);
        locationDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086) {
            // For example, the user comes back from settings with the switch off and location now
            // on. Checking the switch fires LocationSwitchListener with true, which sees location
            // enabled and requests permissions. In every other case, such as location still off,
            // the dialog is shown again.
            if (!locationSwitch.isChecked() && AppUtils.isLocationEnabled(this)) {
                locationSwitch.setChecked(true);
                PreferenceStore.putBoolean("keyshowswitchdialog", false);
            } else {
                showLocationDialog();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (R.id.location_relativeLayout == v.getId()) {
            // Flipping the switch from code here fires LocationSwitchListener just like a tap on
            // the switch.
            boolean b = !locationSwitch.isChecked();
            locationSwitch.setChecked(b);
        } else if (R.id.notify_sound_relativeLayout == v.getId()) {
            boolean b = !notifySoundSwitch.isChecked();
            // The preference is written before the switch changes because the sound switch has no
            // listener, so this is the only write.
            PreferenceStore.putBoolean("key_notification_sound", b);
            notifySoundSwitch.setChecked(b);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a switch that is on while system location is off, for example after location was
        // disabled elsewhere. Unchecking fires the listener with false, which stores false and
        // stops the location client.
        if (locationSwitch.isChecked() && !AppUtils.isLocationEnabled(this)) {
            showLocationDialog();
            locationSwitch.setChecked(false);
        }
    }
}
