// Stand-in for the FAQ SDK's request manager (com.huawei.phoneservice.faq.utils.SdkFaqManager). The
// FAQ server is not part of this program: requests answer with an error; the entry URI is kept.
package com.huawei.phoneservice.faq.utils;

import android.app.Activity;
import android.net.Uri;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.response.FaqIsoLanguageResponse;

import java.io.IOException;

public final class SdkFaqManager {
    private static final SdkFaqManager INSTANCE = new SdkFaqManager();

    private volatile Uri uriFromFaq;

    private SdkFaqManager() {
    }

    public static SdkFaqManager getSdk() {
        return INSTANCE;
    }

    public static SdkFaqManager getManager() {
        return INSTANCE;
    }

    public void setUriFromFaq(Uri uri) {
        this.uriFromFaq = uri;
    }

    public void getIsoLanguage(Activity activity, FaqCallback<FaqIsoLanguageResponse> callback) {
        callback.onResult(new IOException("FAQ server not available"), null);
    }

    /** Opens the FAQ category page: the FAQ pages belong to the SDK, which is not here, so none opens. */
    public void goToFaqCateActivity(Activity activity) {
        FaqPageLauncher.launch(activity, false, null, null);
    }
}
