package yedemo;

import com.alibaba.fastjson.JSON;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageMainResponseBean;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageRequestBean;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;

/**
 * Loads the legacy home page's content: the request bean POSTed to the content URL; the answer is
 * cached (URL-encoded, the form the external entry reads back) and handed to the callback. Without
 * an answer the callback gets the content shown before, which may be null.
 */
public final class HomeDataLoader {
    /** Receives the loaded content; the request is only sent while one is set. */
    public Callback callback;

    public final Requester requester = new Requester();

    public interface Callback {
        void onLoaded(HomePageMainResponseBean content);
    }

    /**
     * Sends one content request.
     */
    public static final class Requester {
        public void request(String url, HomePageRequestBean requestBean, HomeDataLoader loader,
                HomePageMainResponseBean previous) {
            JSONObject body;
            try {
                body = new JSONObject(JSON.toJSONString(requestBean));
            } catch (JSONException e) {
                body = null;
            }
            NetworkClient.getInstance().post(url, body, response -> {
                HomePageMainResponseBean content =
                        ResponseBean.fromJSON(response.toString(), HomePageMainResponseBean.class);
                if (content != null) {
                    cache(url, response.toString());
                }
                loader.deliver(content != null ? content : previous);
            }, code -> loader.deliver(previous), "HomeDataLoader");
        }
    }

    void deliver(HomePageMainResponseBean content) {
        if (callback != null) {
            callback.onLoaded(content);
        }
    }

    static void cache(String url, String answer) {
        String folder = FileUtils.getCachePath(HwApplication.getContext()) + File.separator + "homepage";
        try {
            FileUtils.writeFile(new File(CacheUtils.getCacheFilePath(folder, url)), URLEncoder.encode(answer, "UTF-8"));
            PreferenceStore.putString("hplan", AppUtils.getHomePlan());
        } catch (java.io.UnsupportedEncodingException e) {
            Logger.error("HomeDataLoader", "cache not written");
        }
    }
}
