package com.huawei.map.mapapi.model.animation;

import java.util.ArrayList;
import java.util.List;

/** Map kit renderer stand-in (replaces the HMS map kit renderer class of this name): it draws nothing and keeps the state the app sets so it reads back. */
public class AnimationSet extends Animation {
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    @Override
    public void run() {
        super.run();
        for (Animation animation : animations) {
            animation.run();
        }
    }
}
