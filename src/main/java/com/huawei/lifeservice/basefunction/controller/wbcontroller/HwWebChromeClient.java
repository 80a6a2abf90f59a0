/*
 * Adapts WebView browser callbacks to the hosting activity. It copies page titles into a
 * BaseActivity title bar, turns JavaScript alert, confirm and prompt calls and geolocation
 * requests into native dialogs, and launches system pickers or capture apps for file uploads.
 * Small listener classes each settle a pending JsResult or permission callback with one fixed
 * answer. The latest JsResult and dialogs are kept in fields so closeDialog can settle and close
 * them. The newer upload path hands its callback to BaseWebActivity; the older path keeps it in
 * mUploadMessage and the photo target in mCameraFilePath, read back through getCallBack,
 * getFilePath and clearMsg.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.basefunction.ui.base.BaseWebActivity;
import com.huawei.lives.R;

import java.io.File;
import java.io.IOException;

import yedemo.Logger;

public class HwWebChromeClient extends WebChromeClient {
    private static final String TAG = "HwWebChromeClient";

    /**
     * When true, each received page title is pushed into the host's title bar; set once by the
     * constructor.
     */
    private boolean isChangeTitle;
    /**
     * The host; most methods cast it to Activity, and the newer upload path casts it to
     * BaseWebActivity, so it must be an instance of those for these paths to work.
     */
    private Context act_context;


    /**
     * The geolocation prompt on screen now; each new prompt replaces it, and closeDialog cancels
     * it.
     */
    private AlertDialog mLocationDialog;


    /**
     * Pending single-file callback for the older upload path; while it is non-null, further
     * requests are ignored until clearMsg resets it.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Request code for the older upload path; the newer path in openFileChooserImplForAndroid5
     * uses 2 instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 10010;

    /**
     * Absolute path of the .jpg the camera app is asked to write; cleared on each older-path
     * request and set when a camera intent is built.
     */
    String mCameraFilePath = "";

    /**
     * Only the context and title flag are stored; the two progress views are not kept.
     */
    HwWebChromeClient(Context context, boolean changeTitle, ImageView progressBar, ProgressBar nprb) {
        act_context = context;
        isChangeTitle = changeTitle;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Activity host = (Activity) act_context;
        // The text comes from the WebView itself rather than the title argument, and is applied
        // only for a BaseActivity host with the flag set.
        if (host instanceof BaseActivity && isChangeTitle) {
            ((BaseActivity) host).setTitleText(view.getTitle());
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // An earlier prompt is dismissed first so only one location dialog shows and the field
        // always points at the newest.
        if (null != mLocationDialog) {
            mLocationDialog.dismiss();
        }
        // The dialog is built on the application's top activity, not on act_context, while the
        // text comes from application resources with the origin filled in.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(AppApplication.getInstance().getTopActivity());
        //设置Dialog的Title
        mBuilder.setTitle(R.string.isw_location_info);

        //构建内容
        String message = String.format(AppApplication.getInstance().getResources().getString(
                R.string.isw_location_info_access), origin);
        // Allow grants and asks to keep the answer (true, true); forbid denies without keeping it
        // (false, false); back or an outside tap also denies without keeping it.
        mBuilder.setMessage(message).setCancelable(true).setPositiveButton(R.string.isw_location_allow,
                new DialogOnClickListener(origin, callback, true, true))
                .setNegativeButton(R.string.isw_location_forbid,
                        new DialogOnClickListener(origin, callback, false, false))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                });
        //构建元素
        mLocationDialog = mBuilder.create();
        mLocationDialog.show();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onConsoleMessage(String message, int lineNum, String sourceID) {
    }

    /**
     * Result of the latest JS alert, confirm or prompt; each call overwrites it, and closeDialog
     * cancels whatever it holds.
     */
    JsResult jsResult_s;
    /**
     * Latest alert or confirm dialog; the prompt dialog is never stored here.
     */
    private Dialog dialog;

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        // A finishing or destroyed host returns false, so no dialog is shown and the WebView
        // applies its default handling.
        if (act_context instanceof Activity) {
            Activity host = (Activity) act_context;
            if (host.isFinishing() || host.isDestroyed()) {
                return false;
            }
        }
        jsResult_s = result;
        final AlertDialog.Builder builder = new AlertDialog.Builder(act_context);
        builder.setTitle(R.string.isw_js_alert_tip);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new OnClickListenerImplementation(result));
        dialog = builder.create();
        // Outside taps are ignored, but back still cancels, and the cancel listener then cancels
        // the result so the page's alert call can return.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new OnCancelListenerImplementation(result));
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        jsResult_s = result;
        final AlertDialog.Builder builder = new AlertDialog.Builder(act_context);
        builder.setTitle(R.string.isw_js_Confirm_tip);
        builder.setMessage(message);
        // OK confirms, so the page's confirm() yields true; Cancel or back cancels it, yielding
        // false.
        builder.setPositiveButton(android.R.string.ok, new OnClickListenerImplementation2(result));
        builder.setNegativeButton(android.R.string.cancel, new OnClickListenerImplementation3(result));
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new OnCancelListenerImplementation2(result));
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        jsResult_s = result;
        // Built on the WebView's context; the single-line field starts with the page's default
        // value.
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.isw_js_alert_tip).setMessage(message);
        final EditText et = new EditText(view.getContext());
        et.setSingleLine();
        et.setText(defaultValue);
        // OK confirms with the field's text; the neutral button and back both cancel the result.
        builder.setView(et)
                .setPositiveButton(R.string.isw_js_prompt_ok, new OnClickListenerImplementation4(result, et))
                .setNeutralButton(R.string.isw_js_prompt_cancel, new OnClickListenerImplementation5(result))
                .setOnCancelListener(new OnCancelListenerImplementation(result));
        // The prompt dialog is not kept, so closeDialog reaches it only by cancelling jsResult_s
        // while this is the latest JS result.
        builder.create().show();
        return true;
    }


    /**
     * Converts dp to pixels with the device's display metrics and truncates toward zero; for
     * example 1.5 dp at density 1.5 gives 2.25, returned as 2.
     */
    public static int dipToPX(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Cancels the latest JS result, dismisses the alert or confirm dialog, and cancels the
     * location dialog, whose cancel listener then denies the origin.
     */
    public void closeDialog() {
        if (null != jsResult_s) {
            jsResult_s.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mLocationDialog != null) {
            mLocationDialog.cancel();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        boolean isCaptureEnabled = true;
        // The accept-type check runs only on Lollipop and later; below that the flag stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (null == acceptTypes || acceptTypes.length == 0 || (acceptTypes.length == 1 && TextUtils
                    .isEmpty(acceptTypes[0]))) {
                isCaptureEnabled = false;
            } else {
                for (String type : acceptTypes) {
                    if (type == null || !type.trim().startsWith("image/")) {
                        isCaptureEnabled = false;
                    }
                }
            }
        }
        // Returning true tells the WebView the result will be delivered later through
        // filePathCallback.
        openFileChooserImplForAndroid5(filePathCallback, isCaptureEnabled);
        return true;
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Delegates to openFileChooser_byself with the same arguments.
        openFileChooser_byself(uploadMsg, acceptType, capture);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg, boolean isCaptureEnabled) {
        ((BaseWebActivity) act_context).filePathCallback = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isCaptureEnabled) {
            contentSelectionIntent.setType("image/*");
        } else {
            contentSelectionIntent.setType("*/*");
        }

        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        ((Activity) act_context).startActivityForResult(intent, 2);
    }

    public ValueCallback<Uri> getCallBack() {
        return mUploadMessage;
    }

    public void clearMsg() {
        mUploadMessage = null;
    }

    public String getFilePath() {
        return mCameraFilePath;
    }

    public void openFileChooser_byself(ValueCallback<Uri> uploadMsg, String acceptType,
                                       String capture) {
        // Only one older-path request can be pending; later ones return without touching the
        // stored callback.
        if (mUploadMessage != null) {
            return;
        }
        mUploadMessage = uploadMsg;
        // The callback is stored before this check, so a null acceptType or capture leaves it
        // pending with no picker opened.
        if (null == acceptType || null == capture) {
            return;
        }
        String[] acceptTypes = acceptType.split(",");
        String mime = acceptTypes[0];
        String captureMode = "filesystem";
        // A non-empty capture argument overrides the default "filesystem" mode.
        if (capture.length() > 0) {
            captureMode = capture;
        }
        if (capture.equals("filesystem")) {
            for (String fileType : acceptTypes) {
                String[] typeArray = fileType.split("=");
                if (typeArray.length == 2 && "capture".equals(typeArray[0])) {
                    captureMode = typeArray[1];
                }
            }
        }
        // Cleared so a path is present only when this request builds a camera intent.
        mCameraFilePath = null;
        // For image, video and audio, a matching capture mode launches the capture app directly;
        // otherwise a chooser offers that app next to a GET_CONTENT picker for the same type, and
        // any other mime gets the default openable chooser.
        if ("image/*".equals(mime)) {
            if ("camera".equals(captureMode)) {
                ((Activity) act_context).startActivityForResult(createCameraIntent(), FILECHOOSER_RESULTCODE);
            } else {
                Intent i = createChooserIntent(createCameraIntent());
                i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("image/*"));
                ((Activity) act_context).startActivityForResult(i, FILECHOOSER_RESULTCODE);
            }
        } else if ("video/*".equals(mime)) {
            if ("camcorder".equals(captureMode)) {
                ((Activity) act_context).startActivityForResult(createCamcorderIntent(), FILECHOOSER_RESULTCODE);
            } else {
                Intent i = createChooserIntent(createCamcorderIntent());
                i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("video/*"));
                ((Activity) act_context).startActivityForResult(i, FILECHOOSER_RESULTCODE);
            }
        } else if ("audio/*".equals(mime)) {
            if ("microphone".equals(captureMode)) {
                ((Activity) act_context).startActivityForResult(createSoundRecorderIntent(),
                        FILECHOOSER_RESULTCODE);
            } else {
                Intent i = createChooserIntent(createSoundRecorderIntent());
                i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("audio/*"));
                ((Activity) act_context).startActivityForResult(i, FILECHOOSER_RESULTCODE);
            }
        } else {
            ((Activity) act_context).startActivityForResult(createDefaultOpenableIntent(),
                    FILECHOOSER_RESULTCODE);

        }
    }

    /**
     * Builds a camera intent too, so this path also sets mCameraFilePath.
     */
    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera, camcorder and sound
        // recorder where available.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent chooser = createChooserIntent(createCameraIntent(), createCamcorderIntent(),
                createSoundRecorderIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    /**
     * The given intents become extra choices listed beside whatever EXTRA_INTENT the caller adds
     * afterwards.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, act_context.getString(R.string.isw_js_chooser_file));
        return chooser;
    }

    /**
     * Targets DCIM/browser-photos/<current millis>.jpg, for example
     * ".../DCIM/browser-photos/1700000000000.jpg", and records that path in mCameraFilePath before
     * passing it as EXTRA_OUTPUT.
     */
    private Intent createCameraIntent() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir;
        try {
            cameraDataDir = new File(externalDataDir.getCanonicalPath() + File.separator + "browser-photos");
        } catch (IOException e) {
            Logger.e(TAG, "Invalid file path");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            return cameraIntent;
        }
        // mkdirs returns false when the folder already exists, so its result is only logged.
        Logger.i(TAG, "mk dir suc = " + cameraDataDir.mkdirs());
        try {
            mCameraFilePath = cameraDataDir.getCanonicalPath() + File.separator + System.currentTimeMillis() +
                    ".jpg";
        } catch (IOException e) {
            Logger.e(TAG, "Invalid file path");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            return cameraIntent;

        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));

        return cameraIntent;
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createOpenableIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        return i;
    }

    /**
     * Serves alert and prompt cancels: dismisses the dialog, then cancels the result.
     */
    static final class OnCancelListenerImplementation implements DialogInterface.OnCancelListener {
        private final JsResult result;

        private OnCancelListenerImplementation(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            dialog.dismiss();
            result.cancel();
        }
    }

    /**
     * Same dismiss-then-cancel behaviour, used for the confirm dialog.
     */
    static final class OnCancelListenerImplementation2 implements DialogInterface.OnCancelListener {
        private final JsResult result;

        private OnCancelListenerImplementation2(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onCancel(DialogInterface dialog) {
            dialog.dismiss();
            result.cancel();
        }
    }

    /**
     * Alert OK button; confirms the result.
     */
    static final class OnClickListenerImplementation implements DialogInterface.OnClickListener {
        private final JsResult result;

        private OnClickListenerImplementation(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * Confirm OK button; confirms the result.
     */
    static final class OnClickListenerImplementation2 implements DialogInterface.OnClickListener {
        private final JsResult result;

        private OnClickListenerImplementation2(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.confirm();
        }
    }

    /**
     * Confirm Cancel button; cancels the result.
     */
    static final class OnClickListenerImplementation3 implements DialogInterface.OnClickListener {
        private final JsResult result;

        private OnClickListenerImplementation3(JsResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /**
     * Prompt OK button; confirms with the field's text.
     */
    static final class OnClickListenerImplementation4 implements DialogInterface.OnClickListener {
        private final EditText et;

        private final JsPromptResult result;

        private OnClickListenerImplementation4(JsPromptResult result, EditText et) {
            this.result = result;
            this.et = et;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The text is read at click time, so edits made while the dialog was open are
            // included.
            result.confirm(et.getText().toString());
        }
    }

    /**
     * Prompt neutral button; cancels the result.
     */
    static final class OnClickListenerImplementation5 implements DialogInterface.OnClickListener {
        private final JsPromptResult result;

        private OnClickListenerImplementation5(JsPromptResult result) {
            this.result = result;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            result.cancel();
        }
    }

    /**
     * Answers a geolocation prompt with fixed values; retain asks the WebView to remember the
     * decision for that origin.
     */
    static class DialogOnClickListener implements DialogInterface.OnClickListener {
        private final boolean mAllow, mRetain;
        private final String origin;
        private final GeolocationPermissions.Callback callback;

        private DialogOnClickListener(String origin, GeolocationPermissions.Callback callback, boolean allow,
                                      boolean retain) {
            this.origin = origin;
            this.callback = callback;
            this.mAllow = allow;
            this.mRetain = retain;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, mAllow, mRetain);
        }
    }

}
