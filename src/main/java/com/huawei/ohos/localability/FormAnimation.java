package com.huawei.ohos.localability;

/**
 * How a form's view is animated when it appears: an animation resource and its duration.
 */
public class FormAnimation {
    private int animationRes;

    private long duration;

    public int getAnimationRes() {
        return animationRes;
    }

    public void setAnimationRes(int animationRes) {
        this.animationRes = animationRes;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
