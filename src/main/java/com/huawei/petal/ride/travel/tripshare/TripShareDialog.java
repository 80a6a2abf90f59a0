/*
 * Shows a bottom-anchored sharing sheet with three targets: WeChat chat, WeChat moments and
 * "more", which opens the system chooser. show() stores the activity and entity, and the click
 * handlers and queryShareActivities later read those fields. The dialog is built on the main
 * thread, posting there when called from another thread. Every handler dismisses the dialog before
 * sharing. WeChat targets go through a new TravelWeChatShareHandler, and "more" builds ACTION_SEND
 * text intents for every other app that handles text/plain.
 */
package com.huawei.petal.ride.travel.tripshare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.maps.commonui.utils.StringUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelShareTripBinding;
import com.huawei.secure.android.common.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * share trip dialog
 *
 */
public class TripShareDialog {
    public Dialog dialog;

    public TravelShareTripBinding binding;

    public FragmentActivity activity;

    public TravelShareEntity shareEntity;

    /**
     * show dialog
     */
    public void show(FragmentActivity activity, TravelShareEntity shareEntity) {
        // Activity and entity are replaced on every call, so a reused dialog shares the latest
        // entity.
        this.activity = activity;
        this.shareEntity = shareEntity;
        if (dialog == null) {
            // Creating views must happen on the main thread, so other threads post the creation to
            // the main looper instead.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                LogM.logDebug("TripShareDialog", "Main thread, show");
                showDialog(activity);
            } else {
                LogM.logDebug("TripShareDialog", "Child thread, show");
                // The Main thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(createShowRunnable(activity));
            }
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Set the daytime/evening mode
     */
    public void setDarkMode(boolean isDarkModeValue) {
        // Does nothing until showDialog has inflated a binding.
        Optional.ofNullable(binding).ifPresent(binding
            -> applyDarkMode(isDarkModeValue, binding));
    }

    public static void applyDarkMode(boolean isDarkModeValue, TravelShareTripBinding binding) {
        binding.setDarkMode(isDarkModeValue);
    }

    private void showDialogInternal(FragmentActivity activity) {
        showDialog(activity);
    }

    @NonNull
    public final Runnable createShowRunnable(FragmentActivity activity) {
        return () -> showDialogInternal(activity);
    }

    /**
     * showDialog
     */
    public void showDialog(FragmentActivity activity) {
        // dialog is assigned before the binding check, so a failed inflate leaves dialog non-null
        // without content.
        if (activity == null) {
            LogM.logWarning("TripShareDialog", "showImpl fail, activity null");
            return;
        }
        dialog = new Dialog(activity, R.style.ShowTripShareDialogStyle);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            R.layout.travel_share_trip, null, false);
        if (binding == null) {
            return;
        }
        dialog.setContentView(binding.getRoot());
        // Click outside the dialog box.
        dialog.setCanceledOnTouchOutside(true);
        // Click the Back button to cancel the specified Dialog box.
        dialog.setCancelable(true);
        binding.setDarkMode(UIModeUtil.isDarkMode());
        bindClickListeners(binding);
        dialog.show();
        // Runs after show() so that the window layout and gravity apply to the displayed window.
        initDialog(dialog);
    }

    private void initDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            LogM.logInfo("TripShareDialog", "initDialog: window is null.");
            return;
        }

        if (dialogWindow.getDecorView() == null) {
            LogM.logInfo("TripShareDialog", "initDialog: decorView is null.");
            return;
        }
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets the dialog box location to the bottom of the screen.
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(dialogWindow.getAttributes());
    }

    /**
     * Builds one explicit ACTION_SEND text intent per resolved activity, labelled with that app's
     * name and icon. Entries with no activityInfo or package name are skipped, and so is the
     * WeChat package, which the two WeChat buttons already cover.
     */
    public final List<LabeledIntent> buildShareIntents(String description, List<ResolveInfo> resInfo,
        FragmentActivity activity) {
        // Embed the name of the package and the returned class name into the intent extender.
        List<LabeledIntent> intentList = new ArrayList<>();
        for (ResolveInfo info : resInfo) {
            final ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null) {
                LogM.logInfo("TripShareDialog", "moreShare, activityInfo is null");
                continue;
            }
            final String packageName = activityInfo.packageName;
            if (StringUtils.isEmpty(packageName)) {
                LogM.logInfo("TripShareDialog", "moreShare, packageName is null!");
                continue;
            }
            if ("com.tencent.mm".equals(packageName)) {
                continue;
            }
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, description);
            intent.setComponent(new ComponentName(packageName, activityInfo.name));
            intentList.add(new LabeledIntent(intent, packageName, info.loadLabel(
                    activity.getPackageManager()),
                info.icon));
        }
        return intentList;
    }

    @SuppressLint("WrongConstant")
    public final List<ResolveInfo> queryShareActivities(Intent intent) {
        // Uses the stored activity field, so show must have run first.
        PackageManager packageManager = this.activity.getPackageManager();
        return packageManager.queryIntentActivities(intent, 0);
    }

    public final void bindClickListeners(TravelShareTripBinding binding) {
        // The "friend" layout maps to WeChat moments and the "wechat" layout to a WeChat chat.
        binding.shareMoreLayout.setOnClickListener(this::onMoreShareClick);
        binding.shareWechatLayout.setOnClickListener(this::onWeChatFriendClick);
        binding.shareFriendLayout.setOnClickListener(this::onWeChatMomentsClick);
    }

    private void onWeChatMomentsClick(View v) {
        // Clicks that DoubleClickUtil flags for this view id within 1500 are dropped.
        if (DoubleClickUtil.isIdClickWithin(v.getId(), 1500)) {
            return;
        }
        shareToWeChat(ShareConstant.SCENE.WX_MOMENTS);
    }

    private void onWeChatFriendClick(View v) {
        if (DoubleClickUtil.isIdClickWithin(v.getId(), 1500)) {
            return;
        }
        shareToWeChat(ShareConstant.SCENE.WX_SESSION);
    }

    /**
     * Sets the scene on the shared entity and creates a new handler for each share.
     */
    public final void shareToWeChat(String scene) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (shareEntity != null) {
            shareEntity.setScene(scene);
            new TravelWeChatShareHandler(activity).share(shareEntity);
        }
    }

    private void onMoreShareClick(View v) {
        if (DoubleClickUtil.isIdClickWithin(v.getId(), 1500)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (shareEntity == null || activity == null) {
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        List<ResolveInfo> resInfo = queryShareActivities(sendIntent);
        if (ArrayUtils.isCollectionEmpty(resInfo)) {
            LogM.logError("TripShareDialog", "share failed, share list is empty or null.");
            return;
        }

        // The shared text is the title, a newline, then the description followed directly by the
        // url with no separator.
        StringBuffer sb = new StringBuffer(shareEntity.getTitle());
        sb.append("\n").append(shareEntity.getDescription()).append(shareEntity.getUrl());
        List<LabeledIntent> intentList = buildShareIntents(sb.toString(), resInfo, activity);
        if (ArrayUtils.isCollectionEmpty(intentList)) {
            LogM.logError("TripShareDialog", "moreShare, Share failed, intentList is empty or null.");
            return;
        }
        // The first labelled intent becomes the chooser's main target and the rest are passed as
        // initial intents. Three intents give one target and two extras.
        Intent chooseIntent = Intent.createChooser(intentList.remove(0), "");
        chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
            intentList.toArray(new LabeledIntent[0]));
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(activity, chooseIntent);
    }
}
