/*
 * Shared thread pool for the recommendation follow work. It is built once as a constant through
 * the private constructor and handed out by getExecutorInstance.
 */
package com.huawei.lives.recommend;

import com.huawei.skytone.framework.concurrent.ThreadExecutor;

public class RecommendFollowedExecutor extends ThreadExecutor {
    public static final RecommendFollowedExecutor EXECUTOR_INSTANCE = new RecommendFollowedExecutor() {};

    private RecommendFollowedExecutor() {
        super(3, 10, 50, "RecommendExecutor");
    }

    public static RecommendFollowedExecutor getExecutorInstance() {
        return EXECUTOR_INSTANCE;
    }
}
