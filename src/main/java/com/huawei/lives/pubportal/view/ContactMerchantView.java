/*
 * Shows a contact-merchant entry in one of two inflated layouts: a text area for normal use, or an
 * icon for a toolbar, chosen by forToolbar. initViews inflates the layout into this view and loads
 * the toolbar icon. It also registers a one-shot layout listener that reports, through
 * OnEllipsisListener, whether the text's last line was truncated. The visibility switch runs on
 * the UI thread through postVisibilityUpdate.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 联系商家View控件
 *
 */
public class ContactMerchantView extends LinearLayout {
    /**
     * 是否用于Toolbar
     */
    public boolean forToolbar = false;
    public View rootView;
    public LinearLayout topLayout;
    public RelativeLayout toolbarIconLayout;
    public TextView textView;
    /**
     * Must be set before the text's first global layout, because the layout listener calls
     * checkEllipsis only once, and that call does nothing while this is null.
     */
    public OnEllipsisListener ellipsisListener;

    /**
     * 显示省略号监听接口
     */
    public interface OnEllipsisListener {
        /**
         * Callback with whether the last line is ellipsized
         *
         * @param hasEllipsis if has ellipsis
         */
        void onEllipsisChanged(boolean hasEllipsis);
    }

    /**
     * ContactMerchantView constructor
     * @param context context
     */
    public ContactMerchantView(Context context) {
        super(context);
        initViews();
    }

    /**
     * ContactMerchantView constructor
     * @param context context
     * @param attrs AttributeSet
     */
    public ContactMerchantView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * ContactMerchantView constructor
     * @param context context
     * @param attrs AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public ContactMerchantView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 根据是否用于Toolbar切换显示的布局
     */
    private void updateVisibility() {
        // Exactly one of the two layouts is visible at a time: the icon layout for toolbar use,
        // the text area otherwise.
        if (forToolbar) {
            ViewUtils.setVisibility(topLayout, View.GONE);
            ViewUtils.setVisibility(toolbarIconLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(topLayout, View.VISIBLE);
            ViewUtils.setVisibility(toolbarIconLayout, View.GONE);
        }
    }

    public final void initViews() {
        // Inflation uses the application context, not the context passed to the constructor.
        Context context = ContextUtils.getAppContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.hbm_layout_contact_merchant, this, true);
        topLayout = rootView.findViewById(R.id.top_layout_area);
        toolbarIconLayout = rootView.findViewById(R.id.contact_merchant_icon_for_toolbar);
        textView = rootView.findViewById(R.id.contact_merchant_text);
        ImageView imageView = rootView.findViewById(R.id.contact_merchant_img_for_toolbar);
        Drawable drawable = ResUtils.getDrawable(R.drawable.hbm_icon_contact_merchant_for_toolbar);
        ViewUtils.setImageDrawable(imageView, drawable);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the check fires only on the first layout pass
                // and not on every later one.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                checkEllipsis();
            }
        });

        postVisibilityUpdate();
    }

    public final void checkEllipsis() {
        if (ellipsisListener == null) {
            return;
        }
        Layout layout = textView.getLayout();
        int lineCount = textView.getLineCount();
        // With no text layout yet, or no lines, truncation cannot be measured, so no callback is
        // made.
        if (lineCount <= 0 || layout == null) {
            return;
        }
        // Only the last line is checked: for two lines where the second hides 5 characters,
        // ellipsisCount is 5 and the listener gets true; a count of 0 gives false.
        int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
        ellipsisListener.onEllipsisChanged(ellipsisCount > 0);
    }

    public final void postVisibilityUpdate() {
        // forToolbar is read when the runnable runs, not when it is posted.
        ThreadUtils.runOnUiThread(() -> this.updateVisibility());
    }

    /**
     * 设置是否用于Toolbar
     * @param forToolbar 是否用于toolbar
     */
    public void setIsForToolbar(boolean forToolbar) {
        // This only updates the flag; postVisibilityUpdate must be called afterwards for the
        // layout switch to show.
        this.forToolbar = forToolbar;
    }

    /**
     * Setter for attribute: ellipsisListener
     * @param ellipsisListener OnEllipsisListener
     */
    public void setOnEllipsisListener(OnEllipsisListener ellipsisListener) {
        this.ellipsisListener = ellipsisListener;
    }
}
