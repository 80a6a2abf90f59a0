/*
 * Spring version of the chain. Each link's stiffness and damping are attenuated by distance from
 * the anchor. Neighbours are sent to new end positions as updates spread along the chain.
 */
package com.huawei.animation.physical;

public class SpringChain extends PhysicalChain {
    private float stiffness;
    private float damping;
    private ParamsTransferImpl stiffnessTransfer;
    private ParamsTransferImpl dampingTransfer;

    @Override
    protected void applyTransfer(DynamicAnimation animation, float value, float velocity, int curPos) {
        applyChainTransfer((HWSpringAnimation) animation, value, velocity, curPos);
    }

    @Override
    protected void applyParams(DynamicAnimation animation, int curPos) {
        setSpringParams((HWSpringAnimation) animation, curPos);
    }

    /**
     * curPos is a distance from the anchor here, so the anchor keeps the chain's stiffness and
     * damping unchanged.
     */
    protected void setSpringParams(HWSpringAnimation animation, int curPos) {
        // parameters are attenuated with the distance from the anchor
        animation.getSpringModel().setSpringStiffness(stiffnessTransfer.attenuate(getStiffness(), curPos))
                .setSpringDamping(dampingTransfer.attenuate(getDamping(), curPos));
    }

    protected void applyChainTransfer(HWSpringAnimation animation, float value, float velocity, int curPos) {
        // the anchor animation is not updated by the chain
        int pivot = animations.indexOfValue(animation);
        if (pivot >= 0 && animations.keyAt(pivot) == anchorKey) {
            return;
        }

        // While the anchor runs, each other animation is sent once to the anchor's target, and its
        // end flag stops repeat sends. A missing entry in endFlags is an error. Once the anchor
        // has stopped, animations whose flag is false follow the neighbour's current value
        // instead.
        if (((DynamicAnimation) animations.get(anchorKey)).isRunning()) {
            float animationTargetValue = ((HWSpringAnimation) animations.get(anchorKey)).getTargetValue();
            if (!endFlags.containsKey(animation)) {
                throw new IllegalArgumentException("aniEndFlagMap don't contains ani:" + animation);
            }
            boolean isEnd = (Boolean) endFlags.get(animation);
            if (!isEnd) {
                animation.animateToFinalPosition(animationTargetValue, velocity);
                endFlags.put(animation, true);
            }
        } else {
            if (!(Boolean) endFlags.get(animation)) {
                animation.animateToFinalPosition(value, velocity);
            }
        }
    }

    public float getStiffness() {
        return stiffness;
    }

    public float getDamping() {
        return damping;
    }
}
