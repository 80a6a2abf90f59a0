/*
 * Wraps an Android PopupWindow configured through the nested PopupWindowBuilder, whose setters
 * write straight into one CustomPopWindow instance before build() creates the real window.
 * Creation resolves the content view, optionally dims the hosting activity window, sizes the
 * popup, and applies optional settings. It then wires focus, touch and dismissal in
 * configurePopupWindow, which registers this object as the dismiss listener. Every dismissal
 * therefore goes through handleDismiss, which forwards to any user listener and restores the
 * dimmed window's alpha. The show methods do nothing until build() has run.
 */
package com.huawei.maps.commonui.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.huawei.maps.app.common.utils.LogM;

public class CustomPopWindow implements PopupWindow.OnDismissListener {
    /**
     * Stays null until build() runs; the show methods check for that.
     */
    private PopupWindow popupWindow;
    /**
     * Zero means unset. After creation, both fields hold the measured content size unless both
     * were given nonzero, and the modal touch interceptor reads them as the popup bounds.
     */
    private int width;
    private int height;
    private boolean focusable = true;// 是否获取焦点，默认为ture
    private boolean outsideTouchable = true;// 是否PopupWindow 以外触摸dissmiss
    private View contentView;// 设置内容View
    private int layoutResId = -1;// 设置布局文件
    private boolean clippingEnabled = true;// 是否允许在屏幕内
    /**
     * A value of -1 here, and in layoutResId, animationStyle and softInputMode, means unset, and
     * the matching PopupWindow setter is skipped.
     */
    private int inputMethodMode = -1;

    private boolean ignoreCheekPress = false;

    private int animationStyle = -1;
    private int softInputMode = -1;
    private Context context;
    private PopupWindow.OnDismissListener dismissListener; // popupwindow的dismiss监听
    private boolean touchable = true;
    private View.OnTouchListener touchInterceptor;// 设置触摸监听
    private Window window; // 被置灰的activity窗口，dismiss时恢复透明度
    private boolean dimBackground = false; // 是否使背景变暗，activity置灰背景 默认不置灰
    private float dimAlpha = 0.0F; // 背景透明度，取值在0到1之间时生效，否则使用0.7
    /**
     * True applies the focusable and outsideTouchable fields; false makes the popup modal, with
     * back-key dismissal and a touch interceptor that swallows outside presses.
     */
    private boolean customDismissMode = true;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * build() ignores this return value; the instance stays reachable through popupWindow.
     */
    private PopupWindow buildPopupWindowInter() {

        return createPopupWindow();
    }

    /**
     * Runs before configurePopupWindow, which overwrites the touch interceptor set here whenever
     * customDismissMode is false.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (dismissListener != null) {
            // configurePopupWindow later replaces this with this object; dismissListener is still
            // called from handleDismiss.
            popupWindow.setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            popupWindow.setTouchInterceptor(touchInterceptor);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow createPopupWindow() {
        // 1、处理contentView
        if (contentView == null) {
            // Inflated without a parent, so the layout root's own layout attributes are not
            // applied; layoutResId must name a layout when no view was supplied.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }

        // Dimming needs the hosting activity's window, found either directly or as the base
        // context of one ContextWrapper level; any other context leaves the background undimmed.
        if (contentView.getContext() instanceof Activity) {
            Activity activity = (Activity) contentView.getContext();
            if (dimBackground) {
                // Example: dimAlpha 0.4 is used as is, while 0, 1 or 1.5 fall back to 0.7.
                float alpha = 0.7f;
                if (dimAlpha > 0.0F && dimAlpha < 1.0F) {
                    alpha = dimAlpha;
                }
                // Kept so handleDismiss can reset the window alpha to 1.0.
                window = (activity).getWindow();
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = alpha;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(windowParams);
            }
        } else if (contentView.getContext() instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) contentView.getContext();
            Activity activity = wrapper.getBaseContext() instanceof Activity ? (Activity) wrapper.getBaseContext() : null;
            if (activity != null && dimBackground) {
                float alpha = 0.7f;
                if (dimAlpha > 0.0F && dimAlpha < 1.0F) {
                    alpha = dimAlpha;
                }
                window = activity.getWindow();

                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.alpha = alpha;
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setAttributes(windowParams);
            }
        }
        // Both dimensions must be nonzero to be used; for example, setSize(300, 0) still creates a
        // WRAP_CONTENT window, and both values are then replaced by measurement.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 指定动画
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // 设置其他参数
        applyOptions(popupWindow);

        // Measured with unspecified specs, so the size is whatever the content asks for with no
        // limit; these values drive the outside-touch test below.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 如果外面没有设置宽高的情况下，计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }

        // 设置焦点、触摸及dismiss处理
        configurePopupWindow();
        return popupWindow;
    }

    /**
     * Called last in createPopupWindow, after popupWindow exists and width and height are final,
     * because the interceptor reads those fields on each touch.
     */
    protected void configurePopupWindow() {
        // Registering this object is what makes handleDismiss run on every dismissal, including
        // the back-key one below.
        popupWindow.setOnDismissListener(this);
        if (!customDismissMode) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(null);
            // Giving the content view focus lets it receive the back key handled by the listener
            // below.
            popupWindow.getContentView().setFocusable(true);
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            popupWindow
                    .setTouchInterceptor(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final int x = (int) event.getX();
                            final int y = (int) event.getY();
                            // Coordinates are relative to the popup content; with width 200, for
                            // example, x = 200 or x = -1 counts as outside.
                            boolean xIsOuter = !(x >= 0 && x < width);
                            boolean yIsOuter = !(y >= 0 && y < height);

                            if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                                if (xIsOuter || yIsOuter) {
                                    LogM.logError("CustomPopWindow", "out side ");
                                    LogM.logError("CustomPopWindow",
                                            "width:" + popupWindow.getWidth() + "height:" + popupWindow.getHeight() + " x:" + x + " y  :" + y);
                                    // Returning true consumes the press, so the popup does not
                                    // process a touch outside its bounds.
                                    return true;
                                } else {
                                    return false;
                                }
                            } else if ((event.getAction() == MotionEvent.ACTION_OUTSIDE)) {
                                LogM.logError("CustomPopWindow", "out side ...");
                                return true;
                            }
                            return false;
                        }
                    });
        } else {
            popupWindow.setFocusable(focusable);
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // Pushes the new settings to the window; a popup that is not yet showing shows no visible
        // change.
        popupWindow.update();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        // Nothing is shown if build() has not run; this object is returned either way so calls can
        // be chained.
        if (popupWindow != null) {

            popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    @Override
    public void onDismiss() {
        handleDismiss();
    }

    /**
     * The user listener runs first. Then the stored window's alpha goes back to 1.0; that step is
     * skipped when no dimming happened, because window stays null.
     */
    private void handleDismiss() {

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.alpha = 1.0F;
            window.setAttributes(windowParams);
        }

        // The isShowing guard avoids calling dismiss on a popup that has already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each builder owns one CustomPopWindow and its setters mutate that instance directly. build()
     * returns the same instance, so calling build() again creates a new PopupWindow on it.
     */
    public static class PopupWindowBuilder {
        private CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        /**
         * 构建PopupWindow
         *
         * @return 构建好的CustomPopWindow
         */
        public CustomPopWindow build() {
            // 构建PopupWindow
            popWindow.buildPopupWindowInter();
            return popWindow;
        }


        /**
         * 设置contentView
         *
         * @param contentView 内容View
         * @return 当前builder
         */
        public PopupWindowBuilder setAnchorView(View contentView) {
            // Supplies the popup content despite the name, and clears layoutResId so no layout
            // resource is recorded alongside the view.
            popWindow.contentView = contentView;
            popWindow.layoutResId = -1;
            return this;
        }

        /**
         * 设置宽高
         *
         * @return 当前builder
         */
        public PopupWindowBuilder setSize(int width, int height) {
            // Both values must be nonzero to take effect; otherwise creation measures the content
            // and overwrites both.
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

    }
}
