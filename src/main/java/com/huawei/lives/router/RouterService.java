/*
 * Routes a DeepLink to a Jumper. navigate accepts only the default scheme, navigateToChannel
 * accepts only the inner channel, and handleInnerNavigation turns the jumpType parameter into a
 * JumpType and picks the link field that matches it. The jump itself is submitted through Promise
 * to the default GlobalExecutor, where the optional Interceptor decides whether it runs and
 * receives its result. The deep link, context, config and interceptor are shared fields set
 * through the chained setters, which must be called before navigate.
 */
package com.huawei.lives.router;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lives.router.api.Interceptor;
import com.huawei.lives.router.api.Jumper;
import com.huawei.lives.router.exception.NavigationException;
import com.huawei.lives.router.model.JumpResult;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * RouterService
 *
 */
public class RouterService {
    public DeepLink deepLink;
    public Context context;
    public RouterConfig routerConfig;
    public Interceptor interceptor;

    /**
     *执行跳转
     *
     * @throws NavigationException 跳转异常
     */
    public void navigate() throws NavigationException {
        // Both checks throw NavigationException, so the caller learns right away that the link was
        // rejected; an unsupported jump type in handleInnerNavigation is only logged.
        if (deepLink == null) {
            Logger.warn("RouterService", "navigation: deepLink is null");
            throw new NavigationException("deep link is null");
        }
        if (!StringUtils.equalsSafe(deepLink.getScheme(), DeepLink.Schema.DEFAULT_SCHEMA_NAME)) {
            Logger.warn("RouterService", "navigation: unknown schema");
            throw new NavigationException("unknown schema");
        }
        navigateToChannel(deepLink);
    }

    public final void navigateToChannel(DeepLink deepLink) throws NavigationException {
        // Only authority "2" (Channel.INNER) is handled; any other channel throws
        // NavigationException.
        switch (deepLink.getAuthority()) {
            case DeepLink.Channel.INNER:
                handleInnerNavigation(deepLink);
                break;
            default:
                Logger.warn("RouterService", "navigation: unknown channel");
                throw new NavigationException("unknown channel");
        }
    }

    public final void handleInnerNavigation(DeepLink deepLink) {
        // A missing or non-numeric jumpType becomes -1 through the StringUtils.toInt default
        // before it is mapped to a JumpType.
        JumpType jumperType = JumpType.valueOf(StringUtils.toInt(deepLink.getJumpType(), -1));
        Logger.debugObject("RouterService", "handleInnerNavigation jumperType " + jumperType);
        Jumper jumper = jumperType.getJumper();
        if (jumper == null) {
            Logger.error("RouterService", "Failed to jump by type! Not supported jump type: " + jumperType);
            return;
        }
        // Each supported type sends a different DeepLink field as the jump message; for example,
        // H5_JUMP sends webUrl and NATIVE_JUMP sends nativeAppLink.
        switch (jumperType) {
            case H5_JUMP:
                submitJump(jumper, deepLink.getWebUrl(), jumperType);
                break;
            case NATIVE_JUMP:
                submitJump(jumper, deepLink.getNativeAppLink(), jumperType);
                break;
            case QUICK_APP_JUMP:
                submitJump(jumper, deepLink.getQuickAppLink(), jumperType);
                break;
            case PRIORITY_JUMP:
                submitJump(jumper, deepLink.getPriorityJumpLink(), jumperType);
                break;
            default:
                Logger.error("RouterService", "Failed to jump by type! Not supported jump type: " + jumperType);
        }
    }

    public final void submitJump(Jumper jumper, String jumpMessage, JumpType jumpType) {
        Promise.submit(() -> executeJump(jumper, jumpMessage, jumpType), GlobalExecutor.getDefault());
    }

    /**
     * Returns Void so the lambda passed to Promise.submit yields a value; the JumpResult is
     * dropped when no interceptor is set.
     */
    private Void executeJump(Jumper jumper, String jumpMessage, JumpType jumpType) throws Exception {
        if (interceptor == null) {
            jumper.jump(jumpMessage, context, routerConfig);
            return null;
        }
        // With an interceptor, the jump runs only when shouldIntercept returns true, and
        // onJumpResult then gets its result; on false nothing runs and no callback is made.
        if (interceptor.shouldIntercept(jumpMessage, jumpType)) {
            JumpResult result = jumper.jump(jumpMessage, context, routerConfig);
            interceptor.onJumpResult(jumpMessage, result);
        }
        return null;
    }

    public RouterService setRouterConfig(RouterConfig routerConfig) {
        this.routerConfig = routerConfig;
        return this;
    }

    public RouterService setInterceptor(@NonNull Interceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public RouterService setContext(Context context) {
        this.context = context;
        return this;
    }

    public RouterService setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
        return this;
    }
}
