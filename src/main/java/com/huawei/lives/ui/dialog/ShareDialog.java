/*
 * Presents a bottom sheet of share channels and shares either a public account page or a daily
 * welfare page to the channel the user taps. showShareDialog stores its inputs in static fields
 * and then constructs the dialog, whose constructor sets the layout and shows it. onCreate passes
 * the built Dialog to initDialog, which sizes the window, fills the horizontal channel list and
 * listens for navigation-bar changes. A tap closes the sheet and runs prepareAndShare on a
 * background executor, which reads the statics again to build the link, icon, title and subtitle
 * and then calls shareToChannel and recordShareUse. Because the state is static, a newer call
 * overwrites what an open dialog reads.
 */
package com.huawei.lives.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.GetPubRsp;
import com.huawei.live.core.http.model.HwPubInfo;
import com.huawei.live.core.http.model.PubPortalInfo;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.share.ShareService;
import com.huawei.lives.share.ShareUtils;
import com.huawei.lives.share.adapter.ShareAdapter;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.ShareUrlBuilder;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDialog extends CustomizableDialog implements View.OnClickListener {
    /**
     * All instances share these statics; here only showShareDialog writes them, and the rest of
     * the code reads them through the static getters.
     */
    public static ShareService shareService;

    public static String shareUrl;

    public static boolean hwPub;

    public static String pubName;

    public static PubPortalInfo pubPortalInfo;

    /**
     * One list object is kept and showShareDialog clears and refills it, so the adapter built in
     * initDialog holds that same object.
     */
    public static List<ChannelEntity> channelList = new ArrayList<>();

    public ShareDialog(BaseActivity activity) {
        this.setCanceledOnTouchOutside(true);
        setThemeResId(R.style.ShowShareDialogStyle);
        this.setContentView(ViewUtils.inflate(R.layout.focus_share_layout));
        show(activity);
    }

    public static void showShareDialog(Activity activity, boolean isHwPub, String url,
        List<ChannelEntity> dataList, ShareService shareService, PubPortalInfo pubPortalInfo, String pubName) {
        // The statics are updated before the activity check, so they change even when no dialog is
        // shown.
        ShareDialog.channelList.clear();
        ShareDialog.channelList.addAll(dataList);
        ShareDialog.shareUrl = url;
        ShareDialog.hwPub = isHwPub;
        ShareDialog.pubName = pubName;
        ShareDialog.shareService = shareService;
        ShareDialog.pubPortalInfo = pubPortalInfo;
        // A live BaseActivity is needed to show on; otherwise the call ends after logging.
        if (!BaseActivity.isActivityAlive(activity) || !(activity instanceof BaseActivity)) {
            Logger.warn("ShareDialog", "The topActivity is valid!");
            return;
        }
        // The instance is not kept, because its constructor shows it as a side effect.
        new ShareDialog((BaseActivity)activity);
    }

    @Override
    public void adaptedSquareScreen() {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            Logger.warn("ShareDialog", "adaptedSquareScreen: dialog is null.");
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn("ShareDialog", "adaptedSquareScreen: window is null.");
            return;
        }
        final View dialogRoot = window.getDecorView();
        if (dialogRoot == null) {
            Logger.warn("ShareDialog", "adaptedSquareScreen: decorView is null.");
            return;
        }
        // Posting to the decor view defers the reset to a later turn of the UI thread instead of
        // running it inside this call.
        dialogRoot.post(new Runnable() {
            @Override
            public void run() {
                ViewUtil.resetLayoutParams(window);
            }
        });
    }

    /**
     * 初始化dialog布局
     *
     * @param dialog dialog
     */
    public final void initDialog(Dialog dialog) {
        if (dialog == null) {
            Logger.warn("ShareDialog", "initDialog: dialog is null.");
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn("ShareDialog", "initDialog: window is null.");
            return;
        }
        final View view = window.getDecorView();
        if (view == null) {
            Logger.warn("ShareDialog", "initDialog: decorView is null.");
            return;
        }
        // Full width, content height and bottom gravity give the window its bottom-sheet layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.BOTTOM;
        // A main-looper handler makes onChange, and with it the layout reset, run on the UI
        // thread.
        final ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                ViewUtil.resetLayoutParams(window);
            }
        };
        // The current top activity, not the one passed to the constructor, supplies the context
        // for the list and for sharing. If it is not a live BaseActivity, setup stops here and the
        // list and show/dismiss hooks are never attached.
        final Activity activity = BaseActivity.getTopActivity();
        if (!BaseActivity.isActivityAlive(activity) || !(activity instanceof BaseActivity)) {
            Logger.warn("ShareDialog", "The topActivity is valid!");
            return;
        }
        // Tapping the other_layout view closes the sheet.
        View otherView = ViewUtils.findViewById(view, R.id.other_layout, View.class);
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Logger.debug("ShareDialog", "otherView dismiss.");
            }
        });
        HwRecyclerView recyclerView = ViewUtils.findViewById(view, R.id.share_container,
            com.huawei.uikit.phone.hwrecyclerview.widget.HwRecyclerView.class);
        Logger.debug("ShareDialog", "initDialog: dataList ："+channelList.size());
        // Every item tap dismisses the sheet first. It then shows a toast for a null item or
        // starts the share.
        ShareAdapter adapter = new ShareAdapter(channelList, new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(final ChannelEntity data) {
                dismiss();
                if (data == null) {
                    Logger.error("ShareDialog", "data is null. ");
                    ToastUtils.showShortToastRes(R.string.share_no_url);
                    return;
                }
                Logger.debug("ShareDialog", "ChannelEntity name: " + ResUtils.getString(data.getNameRes()));
                prepareAndShare(data, activity);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Each show marks the focus guide as displayed and registers the observer. The matching
        // onDismiss unregisters it, so each registration has one removal.
        onShow(new Action0() {
            @Override
            public void call() {
                LivesSpManager.getInstance().setFocusGuideDisplayed(true);
                if (window != null) {
                    // 监听布局，进行屏幕适配
                    window.getContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_is_min"),
                        true, contentObserver);
                }
            }
        });
        onDismiss(new Action0() {
            @Override
            public void call() {
                if (window != null) {
                    window.getContext().getContentResolver().unregisterContentObserver(contentObserver);
                }
            }
        });
    }

    public final void prepareAndShare(final ChannelEntity data, final Activity activity) {
        // Runs off the UI thread. The statics are read when the task runs, so a showShareDialog
        // call in between changes what is shared.
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                String url;

                // Both link forms use channel 6 and app share type 1. The account form uses page
                // type 1 plus the pub id (empty when there is no portal info); the other form uses
                // page type 5.
                if (isHwPub()) {
                    url = new ShareUrlBuilder(getShareUrl()).setChannel("6")
                            .setAppShareType("1")
                            .setLifePageType("1")
                            .setPubId(getPubPortalInfo() != null ? getPubPortalInfo().getPubId() : "")
                            .toUrlString();
                } else {
                    url = new ShareUrlBuilder(getShareUrl()).setChannel("6")
                            .setAppShareType("1")
                            .setLifePageType("5")
                            .toUrlString();
                }

                final PubPortalInfo pubPortalInfo = getPubPortalInfo();
                GetPubRsp pubRsp = null;
                if (pubPortalInfo != null) {
                    pubRsp = pubPortalInfo.getPubRsp();
                }

                Drawable icon;
                if (isHwPub()) {
                    // A missing response passes an empty logo URL, and the same placeholder is
                    // supplied for both fallback slots.
                    String logoUrl = pubRsp != null ? pubRsp.getLogoUrl() : "";
                    Drawable placeholder = ResUtils.getDrawable(R.drawable.ic_public_connection);
                    icon = ImageLoader.getRoundedDrawable(logoUrl, placeholder, placeholder, -1, activity);
                } else {
                    icon = ResUtils.getDrawable(R.drawable.sweepstakes_icon);
                }
                // For an account with name "X", the title is "X" followed by the share_service
                // string, and an empty name leaves the title empty. For the other case it is
                // today's welfare title from the config cache.
                String title = "";
                if (isHwPub()) {
                    if (StringUtils.isNotEmpty(getPubName())) {
                        title = getPubName() + ResUtils.getString(R.string.share_service);
                    }
                } else {
                    title = ActiveConfigCache.getInstance().getTodayWelfareTitle();
                }
                HwPubInfo pub = pubRsp != null ? pubRsp.getPub() : null;
                Map<String, String> sloganMap = pub != null ? pub.getSlogan() : null;
                // The slogan is looked up under the zh_CN key and is empty without a response. In
                // the non-account case it is replaced by the welfare subtitle, so the lookup only
                // counts for accounts.
                String description = sloganMap != null ? sloganMap.get("zh_CN") : "";
                if (!isHwPub()) {
                    description = ActiveConfigCache.getInstance().getTodayWelfareSubTitle();
                }
                Logger.debug("ShareDialog", "isHwPub: " + isHwPub() + " title: " + title + " subTitle: " + description);
                ShareEntity shareEntity = ShareEntity.builder()
                    .setDrawable(icon)
                    .setShareUrl(url)
                    .setTitle(title)
                    .setSubTitle(description)
                    .build();

                // The usage report runs after the share attempt whatever the result, including
                // when no share service is set.
                shareToChannel(shareEntity, activity, data);
                recordShareUse(data);
            }
        });
    }

    public final void shareToChannel(ShareEntity shareEntity, Activity activity, ChannelEntity data) {
        if (shareService == null) {
            Logger.error("ShareDialog", "mShareService is null.");
            return;
        }
        // Result -1 is only logged. Result 2 shows a per-app toast for three listed package names.
        // Any other value, or result 2 for another package, shows nothing.
        int result = shareService.share(activity, shareEntity, data);
        if (result == -1) {
            Logger.error("ShareDialog", "share is fail.");
        } else if (result == 2) {
            String packageName = data.getPackageName();
            if ("com.sina.weibo".equals(packageName)) {
                ToastUtils.showShortToastRes(R.string.share_no_wb);
            } else if ("com.tencent.mobileqq".equals(packageName)) {
                ToastUtils.showShortToastRes(R.string.share_no_qq);
            } else if ("com.tencent.mm".equals(packageName)) {
                ToastUtils.showShortToastRes(R.string.share_no_wx);
            }
        }
    }

    public final void recordShareUse(ChannelEntity data) {
        // A pub id is reported only for an account share that has portal info; otherwise the id is
        // empty.
        String pubId = isHwPub() && getPubPortalInfo() != null ? getPubPortalInfo().getPubId() : "";
        ShareUtils.reportShare(pubId, isHwPub(), data.getType());
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public Dialog onCreate(BaseActivity activity) {
        // The base builds the Dialog first so initDialog can reach its window and decor view.
        Dialog dialog = super.onCreate(activity);
        initDialog(dialog);
        return dialog;
    }

    public static boolean isHwPub() {
        return hwPub;
    }

    public static PubPortalInfo getPubPortalInfo() {
        return pubPortalInfo;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    public static String getPubName() {
        return pubName;
    }

    /**
     * Callback interface
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(ChannelEntity data);
    }
}
