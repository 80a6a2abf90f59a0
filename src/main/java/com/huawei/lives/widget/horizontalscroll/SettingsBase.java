/*
 * Holds the two ParamsBean values shared by slide settings, stiffness and damp ratio, by
 * reference. PageSlideActivitySettings extends it and passes these first to its constructor.
 */
package com.huawei.lives.widget.horizontalscroll;

/**
 * SettingsBase
 *
 */
public class SettingsBase {

    private ParamsBean skbStiffness;
    private ParamsBean skbDampRatio;

    /**
     * SettingsBase
     *
     * @param skbStiffness skbStiffness
     * @param skbDampRatio skbDampRatio
     */
    public SettingsBase(final ParamsBean skbStiffness,
                        final ParamsBean skbDampRatio) {
        // Either argument may be null, since no check is made here, and the getters return exactly
        // what was given.
        this.skbStiffness = skbStiffness;
        this.skbDampRatio = skbDampRatio;
    }

    public ParamsBean getSkbDampRatio() {
        return skbDampRatio;
    }

    public ParamsBean getSkbStiffness() {
        return skbStiffness;
    }

    public void setSkbDampRatio(final ParamsBean skbDampRatio) {
        this.skbDampRatio = skbDampRatio;
    }

    public void setSkbStiffness(final ParamsBean skbStiffness) {
        this.skbStiffness = skbStiffness;
    }
}
