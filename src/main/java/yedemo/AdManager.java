package yedemo;

import android.app.Activity;

import com.huawei.lifeservice.basefunction.ui.homepage.bean.SplashReqBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The splash advert of the legacy home page: asked of the service server once the home page has
 * started; the answer is kept (setting "splashAd") for the next start's splash page, unless the
 * home page closed first ({@link #isCancelled}).
 */
public final class AdManager {
    public static final String KEY_SPLASH_AD = "splashAd";

    /** Set by the home page when it closes: a late answer is dropped. */
    public volatile boolean isCancelled;

    public void loadAd(Activity activity) {
        SplashReqBean request = new SplashReqBean();
        request.setAdvert_type("1");
        JSONObject body;
        try {
            body = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(request));
        } catch (JSONException e) {
            body = null;
        }
        String base = PreferenceStore.getString(ServiceServer.KEY_SERVER_URL, "");
        if (base.isEmpty()) {
            Logger.info("AdManager", "no service server configured");
            return;
        }
        String url = base.endsWith("/") ? base + "splash" : base + "/splash";
        NetworkClient.getInstance().post(url, body, response -> {
            if (!isCancelled) {
                PreferenceStore.putString(KEY_SPLASH_AD, response.toString());
            }
        }, code -> Logger.info("AdManager", "no splash ad: " + code), "AdManager");
    }
}
