/*
 * Routes an FAQ launch. dispatch takes a callFlag from the launching intent's data URI, or from
 * the SDK when there is no URI. It then either runs the session manager's callback and closes the
 * activity, or calls loadIsoLanguage. loadIsoLanguage opens the disabled page if the SDK is not
 * ready; otherwise it fetches the ISO language and opens the FAQ page in it. dispatch stores the
 * intent that startDisabledActivity later reuses, so dispatch must run first, and setSdkListener
 * must run before a disabled launch for the listener to be applied.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.phoneservice.faq.FaqDisabledActivity;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.manager.FaqSessionManager;
import com.huawei.phoneservice.faq.response.FaqIsoLanguageResponse;
import com.huawei.phoneservice.faq.utils.FaqPageLauncher;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;

import org.jetbrains.annotations.Nullable;

class FaqFaqDispatchPresenter implements DispatchHandler {
    private static final String TAG = "FaqDispatchPresenter";

    public Intent intent = null;
    public SdkListenerPoxy sdkListener;
    public boolean listenerApplied = false;

    public FaqFaqDispatchPresenter() {
    }

    /**
     * Static entry that lets other classes in this package, such as ModuleConfigCallback, open the
     * disabled page through a given presenter.
     */
    public static void launchDisabledActivity(FaqFaqDispatchPresenter presenter, Activity activity, int code) {
        presenter.startDisabledActivity(activity, code);
    }

    @Override
    public void setSdkListener(SdkListenerPoxy sdkListenerPoxy) {
        this.sdkListener = sdkListenerPoxy;
    }

    @Override
    public boolean dispatch(Activity activity, Intent intent) {
        // Kept in the field because startDisabledActivity later retargets this same intent; when
        // the activity has no intent, nothing is launched.
        this.intent = activity.getIntent();
        if (this.intent != null) {
            String callFlag = null;
            Uri uri = this.intent.getData();
            if (uri != null) {
                // The URI is stored in the SDK before its query is read, even if reading the query
                // then fails.
                SdkFaqManager.getSdk().setUriFromFaq(uri);
                try {
                    // getQueryParameter throws UnsupportedOperationException on an opaque URI such
                    // as mailto:x, so callFlag stays null and the flow falls through to language
                    // loading.
                    callFlag = uri.getQueryParameter("callFlag");
                } catch (UnsupportedOperationException e) {
                    FaqLogger.e(TAG, e.getMessage());
                } catch (Exception e) {
                    FaqLogger.e(TAG, e.getMessage());
                }
            } else {
                callFlag = FaqSdk.getSdk().getSdk("callFlag");
            }
            // Only the exact string Y closes the activity; null, lowercase y or any other value
            // goes on to load the language.
            if ("Y".equals(callFlag)) {
                FaqSessionManager.getInstance().handleCallBack();
                activity.finish();
            } else {
                loadIsoLanguage(activity);
            }
        }
        // Returns true on every path, including when the activity has no intent.
        return true;
    }

    @Override
    public boolean shouldHandle(Intent intent) {
        return true;
    }

    @Override
    public boolean isListenerApplied() {
        return listenerApplied;
    }

    public final void loadIsoLanguage(final Activity activity) {
        // Passing -1 means no code extra is put on the disabled page's intent.
        if (!FaqSdk.getSdk().init() || FaqSdk.getISdk().getSdkInitCode() != 0) {
            startDisabledActivity(activity, -1);
        } else {
            SdkFaqManager.getManager().getIsoLanguage(activity, new FaqCallback<FaqIsoLanguageResponse>(FaqIsoLanguageResponse.class, null) {
                @Override
                public void onResult(@Nullable Throwable throwable, @Nullable FaqIsoLanguageResponse faqIsoLanguageResponse) {
                    // The reply can arrive after the activity has closed, and launching from a
                    // closed activity is then skipped.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // Falls back to en on an error or a null response; a successful response's
                    // language is passed on as returned.
                    String iso = "en";
                    if (throwable == null && faqIsoLanguageResponse != null) {
                        iso = faqIsoLanguageResponse.getLanguage();
                    }
                    FaqPageLauncher.launch(activity, true, null, iso);
                }
            });
        }
    }

    public final void startDisabledActivity(Activity activity, int code) {
        if (null != sdkListener) {
            FaqSdk.getSdk().setSdkListener(sdkListener.getSdkListener());
            listenerApplied = true;
        }
        // Retargets the launching intent, so its data and extras travel to the disabled page; this
        // needs the intent that dispatch stored.
        intent.setClassName(activity, FaqDisabledActivity.class.getName());
        // For example, ModuleConfigCallback passes 6, which becomes the code extra, while -1 adds
        // nothing.
        if (code != -1) {
            intent.putExtra("code", code);
        }
        activity.startActivity(intent);
        // Finishing removes the entry activity, so the user cannot go back to it from the disabled
        // page.
        activity.finish();
    }
}
