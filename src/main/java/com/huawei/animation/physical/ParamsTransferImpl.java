/*
 * Scales a parameter down with its distance from the chain's anchor.
 */
package com.huawei.animation.physical;

public class ParamsTransferImpl implements IParamTransfer<Float> {
    private float damping;

    public Float attenuate(Float paramValue, int pos) {
        // Position 0 is the anchor and keeps its value. Otherwise the value is multiplied by (pos
        // + 1) raised to -damping: damping 1, pos 1 and value 200 give 100.
        if (pos == 0) {
            return paramValue;
        }
        float paramChange = 1.0f;
        float medianValue = ((float)Math.pow(pos + 1, -damping * paramChange)) * paramValue;
        return medianValue;
    }
}
