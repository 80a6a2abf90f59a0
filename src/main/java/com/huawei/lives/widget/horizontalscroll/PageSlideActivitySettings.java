/*
 * Holds the tuning values for a page-sliding list, each wrapped in a ParamsBean. It adds page
 * threshold, page velocity, vpc, max velocity and over-scroll stiffness and damping to the
 * stiffness and damp ratio kept by SettingsBase. getDefaultSetting builds a full set from the
 * ParamsConfig constants and turns the engine flag on, and callers may swap single beans through
 * the setters. Beans are held by reference, so a change made through a bean's own setters shows in
 * every settings object holding it.
 */
package com.huawei.lives.widget.horizontalscroll;

/**
 * PageSlideActivitySettings
 *
 */
public class PageSlideActivitySettings extends SettingsBase {
    private ParamsBean skbPageThreshold;
    private ParamsBean skbPageVelocity;
    /**
     * Neither the constructor nor getDefaultSetting sets this, so it stays null until
     * setSkbPageCount is called.
     */
    private ParamsBean skbPageCount;
    private ParamsBean skbVpc;
    private ParamsBean skbMaxVelocity;

    private ParamsBean skbOverStiffness;
    private ParamsBean skbOverDamping;

    private boolean isSupportEngine;

    /**
     * The first two arguments go to SettingsBase as stiffness and damp ratio. The rest map in
     * order onto the fields above, and page count is not among them.
     */
    public PageSlideActivitySettings(final ParamsBean stiffness, final ParamsBean paramsBean,
                                     final ParamsBean pageThreshold, final ParamsBean pageVelocity,
                                     final ParamsBean vpc, final ParamsBean maxVelocity,
                                     final ParamsBean overStiffness, final ParamsBean overDamping, final boolean isSupportEngine) {
        super(stiffness, paramsBean);
        skbPageThreshold = pageThreshold;
        skbPageVelocity = pageVelocity;
        skbVpc = vpc;
        skbMaxVelocity = maxVelocity;

        skbOverStiffness = overStiffness;
        skbOverDamping = overDamping;

        this.isSupportEngine = isSupportEngine;
    }


    public interface ParamsConfig {
        float DEFAULT_DAMPING = 30.0f;
        float DEFAULT_PAGE_THRESHOLD = 0.4f;

        int DEFAULT_STIFFNESS = 228;
        int DEFAULT_PAGE_VELOCITY = 1200;
        int DEFAULT_VPC = 4;
        int DEFAULT_MAX_VELOCITY = 8000;
        int DEFAULT_OVER_STIFFNESS = 228;
        int DEFAULT_OVER_DAMPING = 30;
    }

    /**
     * getDefaultSetting
     *
     * @return PageSlideActivitySettings
     */
    public static PageSlideActivitySettings getDefaultSetting() {
        ParamsBean skbStiffness = new ParamsBean(1).setInitValue(ParamsConfig.DEFAULT_STIFFNESS);
        ParamsBean skbDampRatio = new ParamsBean(1).setInitValue(ParamsConfig.DEFAULT_DAMPING);
        // Page threshold is the only bean built with ratio 100, paired with max 100. Its stored
        // value stays 0.4, because ParamsBean itself never applies the ratio.
        ParamsBean skbPageThreshold = new ParamsBean(100).setMax(100).setInitValue(ParamsConfig.DEFAULT_PAGE_THRESHOLD);
        ParamsBean skbPageVelocity = new ParamsBean(1).setMax(10000).setInitValue(ParamsConfig.DEFAULT_PAGE_VELOCITY);
        // Only threshold, page velocity, vpc and max velocity get a max, and only vpc (1 to 50)
        // and max velocity (1200 to 30000) get a min. Every other bound stays 0.
        ParamsBean skbVpc = new ParamsBean(1).setMin(1).setMax(50).setInitValue(ParamsConfig.DEFAULT_VPC);
        ParamsBean skbMaxVelocity = new ParamsBean(1).setMin(1200).setMax(30000).setInitValue(ParamsConfig.DEFAULT_MAX_VELOCITY);

        ParamsBean skbOverStiffness = new ParamsBean(1).setInitValue(ParamsConfig.DEFAULT_OVER_STIFFNESS);
        ParamsBean skbOverDamping = new ParamsBean(1).setInitValue(ParamsConfig.DEFAULT_OVER_DAMPING);
        // The argument order must follow the constructor. Swapping two ParamsBean arguments still
        // compiles but puts values in the wrong fields.
        return new PageSlideActivitySettings(skbStiffness, skbDampRatio, skbPageThreshold, skbPageVelocity,
                skbVpc, skbMaxVelocity, skbOverStiffness, skbOverDamping, true);
    }

    public ParamsBean getSkbMaxVelocity() {
        return skbMaxVelocity;
    }

    public ParamsBean getSkbOverDamping() {
        return skbOverDamping;
    }

    public ParamsBean getSkbOverStiffness() {
        return skbOverStiffness;
    }

    public ParamsBean getSkbPageCount() {
        return skbPageCount;
    }

    public ParamsBean getSkbPageThreshold() {
        return skbPageThreshold;
    }

    public ParamsBean getSkbPageVelocity() {
        return skbPageVelocity;
    }

    public ParamsBean getSkbVpc() {
        return skbVpc;
    }

    public boolean isSupportEngine() {
        return isSupportEngine;
    }

    public void setSkbMaxVelocity(final ParamsBean skbMaxVelocity) {
        this.skbMaxVelocity = skbMaxVelocity;
    }

    public void setSkbOverDamping(final ParamsBean skbOverDamping) {
        this.skbOverDamping = skbOverDamping;
    }

    public void setSkbOverStiffness(final ParamsBean skbOverStiffness) {
        this.skbOverStiffness = skbOverStiffness;
    }

    public void setSkbPageCount(final ParamsBean skbPageCount) {
        this.skbPageCount = skbPageCount;
    }

    public void setSkbPageThreshold(final ParamsBean skbPageThreshold) {
        this.skbPageThreshold = skbPageThreshold;
    }

    public void setSkbPageVelocity(final ParamsBean skbPageVelocity) {
        this.skbPageVelocity = skbPageVelocity;
    }

    public void setSkbVpc(final ParamsBean skbVpc) {
        this.skbVpc = skbVpc;
    }

    public void setSupportEngine(final boolean supportEngine) {
        isSupportEngine = supportEngine;
    }
}
