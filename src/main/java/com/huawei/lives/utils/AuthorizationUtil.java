package com.huawei.lives.utils;

import java.util.concurrent.CountDownLatch;

public class AuthorizationUtil {
    /**
     * Starts at 2. The follow callback counts down once for each result it receives, after handling it.
     */
    public CountDownLatch latch = new CountDownLatch(2);
    // 0 when the follow succeeded, 1 otherwise
    public int followResult;

    public AuthorizationUtil() {

    }

    public interface AuthScene {
    }

    public interface AuthActionResult {
    }

    public interface FollowActionResult {
    }

    public interface ActionCallBack {
    }
}
