/*
 * Opens a web page from a JSON message parsed into a WebUrl. It first rejects an empty url or a
 * destroyed or finishing Activity, then starts the intent that the config's IntentCreator builds.
 */
package com.huawei.lives.router.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * H5跳转类
 *
 */

public class H5Jumper extends BaseJumper<WebUrl> {
    /**
     * Without a config or an IntentCreator no intent can be built, so the result is a failure;
     * otherwise success is whatever StartActivityUtils.safeStartActivity returns.
     */
    @Override
    public JumpResult doJump(WebUrl webUrl, Context context, RouterConfig config) {
        if (null == config || null == config.getCreator()) {
            Logger.debugObject("H5Jumper", "startActivity false");
            return new JumpResult(JumpType.H5_JUMP, false);
        }
        Logger.debugObject("H5Jumper", "startActivity ");
        Intent intent = config.getCreator().createH5Intent(webUrl);
        return new JumpResult(JumpType.H5_JUMP, StartActivityUtils.safeStartActivity(context, intent));
    }

    @Override
    public boolean validate(@NonNull WebUrl webUrl, @NonNull Context context) {
        if (StringUtils.isEmpty(webUrl.getUrl())) {
            Logger.warn("H5Jumper", "validate: ");
            return false;
        }
        // A context that is not an Activity skips this check and passes; an Activity that is
        // destroyed or finishing fails validation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.warn("H5Jumper", "Unable to jump to native app!"
                        + " Invalid activity context.");
                return false;
            }
        }
        return true;
    }

    @Override
    public WebUrl parseModel(String message) {
        // If parsing yields null, BaseJumper reports a failed jump before validate runs.
        return JSONUtils.parseObject(message, WebUrl.class);
    }
}
