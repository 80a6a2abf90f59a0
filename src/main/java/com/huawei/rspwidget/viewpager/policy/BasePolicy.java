/*
 * Base sizing policy that resizes ViewPager pages and padding through a ViewPagerCallback. The
 * constructor caches the callback's config and calls initPolicyProxy, which picks a delegate by
 * item count. prepare, adjust and getPageWidth then call hook methods on that delegate rather than
 * on this object, so a subclass's own hook overrides take effect only when the delegate is the
 * object itself. prepare configures the indicator, clipping, margin and offscreen limit, while
 * adjust sets horizontal padding, measures every child to one page rect and reports the ViewPager
 * size.
 */
package com.huawei.rspwidget.viewpager.policy;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;

import com.huawei.rspwidget.viewpager.config.AdjustConfig;
import com.huawei.rspwidget.viewpager.config.ResizeType;
import com.huawei.rspwidget.viewpager.service.AdjustPolicy;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

class BasePolicy implements AdjustPolicy {
    public static final String TAG = "a";


    public final AdjustConfig config;

    public final ViewPagerCallback callback;

    /**
     * The delegate whose hooks prepare and adjust run. It is this object for item counts outside 1
     * to maxPageCount, and stays null when an overriding initPolicyProxy assigns nothing, in which
     * case the public entry points just log.
     */
    public BasePolicy policyProxy;

    public BasePolicy(ViewPagerCallback callback) {
        this.callback = callback;
        // The config must be cached before initPolicyProxy because getItemCount reads it;
        // overrides of initPolicyProxy run here, before any subclass constructor body.
        this.config = callback.getConfig();
        initPolicyProxy();
    }

    @Override
    public void adjust() {
        if (policyProxy == null) {
            Log.w(TAG, "adjust: policy proxy null.");
            return;
        }

        callback.setPadding(policyProxy.getLeftPadding(),
                callback.getPaddingTop(), policyProxy.getRightPadding(), callback.getPaddingBottom());
        Rect rect = policyProxy.calcItemRect();
        Log.d(TAG, "calItemRect: rect=" + rect);
        // Both page dimensions become EXACTLY specs, so every child is measured to the same page
        // size.
        int w = MeasureSpec.makeMeasureSpec(rect.right - rect.left, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(rect.bottom - rect.top, MeasureSpec.EXACTLY);
        measureChildren(w, h);
        // The ViewPager keeps its original width spec, while its height takes the page height with
        // the original height mode.
        callback.onMeasure2(
                config.getWidthMeasureSpec(),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(h), MeasureSpec.getMode(config.heightMeasureSpec)));
    }

    @Override
    public float getPageWidth(float def) {
        if (policyProxy == null) {
            Log.w(TAG, "getPageWidth: policy proxy null.");
            return def;
        }

        return policyProxy.computePageWidth(def);
    }

    /**
     * Derives the page rect from the measured ViewPager size. With 1000x800 and the defaults,
     * width SCALE 0.5 gives 500 and height ASPECT with ratio 0.8 gives 400, so the rect is
     * 0,0,500,400. With width ASPECT and height SCALE 0.5, the height is 400 and the width is
     * 400/0.8 = 500.
     */
    public Rect calcItemRect() {
        int vpMeasuredW = callback.getMeasuredWidth();
        int vpMeasuredH = callback.getMeasuredHeight();
        Rect rect = new Rect(0, 0, vpMeasuredW, vpMeasuredH);

        // When each side would be derived from the other there is nothing to anchor them, so the
        // full measured size is returned unchanged.
        if (getWidthResizeType() == ResizeType.ASPECT
                && getHeightResizeType() == ResizeType.ASPECT) {
            Log.e(TAG, "calItemRect: can not both aspect.");
            return rect;
        }

        // 所有的Item都只根据设置进行缩放
        int w = vpMeasuredW;
        int h = vpMeasuredH;
        switch (getWidthResizeType()) {
            case SCALE:
                // getScale is virtual, so MultiPagePolicy supplies its computed page-width
                // fraction here.
                w = (int) (w * getScale());
                break;

            default:
                break;
        }
        switch (getHeightResizeType()) {
            case SCALE:
                h = (int) (h * getPositionRatio());
                break;
            case ASPECT:
                h = (int) (w * getAspect());
                break;

            default:
                break;
        }

        rect.right = getWidthResizeType() == ResizeType.ASPECT ? (int) (h / getAspect()) : w;
        rect.bottom = h;
        return rect;
    }

    public final void measureChildren(int widthSpec, int heightSpec) {
        Log.d(TAG, "measureChild width=" + MeasureSpec.getSize(widthSpec)
                + "; height=" + MeasureSpec.getSize(heightSpec));
        int childCount = callback.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = callback.getChildAt(i);
            // Children already at the target size are skipped; needsMeasure compares sizes only,
            // not spec modes.
            if (childView == null || !needsMeasure(childView, widthSpec, heightSpec)) {
                continue;
            }

            childView.measure(widthSpec, heightSpec);
        }
    }

    public final boolean needsMeasure(View view, int widthSpec, int heightSpec) {
        return view.getMeasuredWidth() != MeasureSpec.getSize(widthSpec)
                || view.getMeasuredHeight() != MeasureSpec.getSize(heightSpec);
    }

    /**
     * Splits the width the page leaves over equally between both sides: width 1000 and scale 0.5
     * give 250 on each side.
     */
    public int getLeftPadding() {
        return (int) (MeasureSpec.getSize(config.getWidthMeasureSpec()) * (1 - getScale()) * 0.5f);
    }

    public float getAspect() {
        Float aspect = config.getAspectRatio();
        float result;
        if (aspect != null) {
            result = config.getAspectRatio();
        } else {
            int vpMeasuredW = callback.getMeasuredWidth();
            int vpMeasuredH = callback.getMeasuredHeight();
            Log.d(TAG, "getAspect: vpMeasuredW=" + vpMeasuredW + "; vpMeasuredH=" + vpMeasuredH);
            // A zero measured width would divide by zero, so the ratio defaults to 1; a zero
            // result is also forced to 1 below, so the ASPECT width math never divides by it.
            result = (vpMeasuredW != 0) ? vpMeasuredH / (vpMeasuredW * 1.0f) : 1.0f;
        }
        return result == 0.0f ? 1.0f : result;
    }

    public int resolvePageMargin() {
        int pageMargin;
        if (config.getPageMargin() != null) {
            pageMargin = config.getPageMargin();
        } else {
            // 12 is used only when neither the config nor the ViewPager has a nonzero margin.
            if (callback.getPageMargin() == 0) {
                pageMargin = 12;
            } else {
                pageMargin = callback.getPageMargin();
            }
        }

        return pageMargin;
    }

    @Override
    public final void prepare() {
        if (policyProxy == null) {
            Log.w(TAG, "prepare: policy proxy null.");
            return;
        }

        // Runs on the delegate; the margin set here is what MultiPagePolicy later reads from the
        // callback when it computes the page width.
        policyProxy.processIndicator();
        policyProxy.updateEnabled();
        policyProxy.setPageMarginIfNeeded();
        policyProxy.processOffscreenLimit();
    }

    public void initPolicyProxy() {
        int itemCnt = getItemCount();
        Log.d(TAG, "initPolicyProxy: itemCnt=" + itemCnt);
        // With maxPageCount 2, a count of 1 picks SinglePagePolicy, 2 picks MultiPagePolicy, and 0
        // or 3 keeps this object as the delegate.
        if (itemCnt == 1) {
            // single page
            policyProxy = new SinglePagePolicy(callback);
        } else if (itemCnt > 1 && itemCnt <= getMaxPageCount()) {
            // multiple pages
            policyProxy = new MultiPagePolicy(callback);
        } else {
            policyProxy = this;
        }
    }

    public void processIndicator() {
        if (config.getIndicator() == null) {
            Log.w(TAG, "processIndicator: indicator null.");
            return;
        }

        if (config.getIndicator().getVisibility() != View.INVISIBLE) {
            config.getIndicator().setVisibility(View.INVISIBLE);
        }
    }

    public void updateEnabled() {
        // set/update enable state
        if (!callback.getClipToPadding()) {
            callback.setClipToPadding(true);
        }
    }

    public void setPageMarginIfNeeded() {
        // set margin between pages
        int pageMargin = resolvePageMargin();
        Log.d(TAG, "setPageMarginIfNeeded: pageMargin=" + pageMargin);
        if (pageMargin != callback.getPageMargin()) {
            callback.setPageMargin(pageMargin);
        }
    }

    public void processOffscreenLimit() {
        // set offscreen page limit
        if (getOffscreenPageLimit() > callback.getOffscreenPageLimit()) {
            callback.setOffscreenPageLimit(config.getOffscreenPageLimit());
        }
    }

    public int getItemCount() {
        return config.getItemCount() != null ? config.getItemCount() : callback.getItemCount();
    }

    public int getOffscreenPageLimit() {
        return config.getOffscreenPageLimit() != null ? config.getOffscreenPageLimit() : 1;
    }

    public int getMaxPageCount() {
        return config.getMaxPageCount() != null ? config.getMaxPageCount() : 2;
    }

    public float getPositionRatio() {
        return config.getPositionRatio() != null ? config.getPositionRatio() : 0.5f;
    }

    public float getScale() {
        return config.getScale() != null ? config.getScale() : 0.5f;
    }

    public float computePageWidth(float def) {
        return def;
    }

    public ResizeType getHeightResizeType() {
        return config.getHeightResizeType() != null ? config.getHeightResizeType() : ResizeType.ASPECT;
    }

    public ResizeType getWidthResizeType() {
        return config.getWidthResizeType() != null ? config.getWidthResizeType() : ResizeType.SCALE;
    }

    public int getRightPadding() {
        return getLeftPadding();
    }
}
