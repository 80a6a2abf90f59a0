/*
 * A SafeWebView that can trim its text-selection menu, pass scroll changes to one listener, refuse
 * touches while its parent MapScrollLayout is collapsed, and cut its top corners to a rounded
 * shape. On attach it registers itself with the nearest ancestor MapScrollLayout. onSizeChanged
 * stores the view size and setRadius stores the corner radius, and onDraw reads both to clear the
 * corners. Each loadUrl call passes its URL to setWhitelistWithPath before loading. The menu
 * trimming only applies after setRewriteActionMode(true).
 */
package com.huawei.maps.commonui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.secure.android.common.webview.SafeWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * For map, WebView cannot copy and paste
 */
public class MapSafeWebView extends SafeWebView {
    /**
     * Only one listener is held: a later setOnScrollChangeListener call replaces it, and null
     * stops forwarding.
     */
    public OnScrollChangedListener scrollListener;

    /**
     * Corner radius in pixels for the top two corners; the default 0 makes onDraw skip the
     * clearing.
     */
    public int radius;

    /**
     * width and height hold the last size from onSizeChanged and are read only by onDraw; both are
     * 0 until the first size change.
     */
    public int width;

    public int height;

    /**
     * When true, startActionMode passes each created mode through filterActionMenu before
     * returning it.
     */
    public boolean rewriteActionMode = false;

    public MapSafeWebView(Context context) {
        super(context);
    }

    public MapSafeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MapSafeWebView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * If the superclass check throws anything, the view reports itself as a text editor instead of
     * passing the error on.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        try {
            return super.onCheckIsTextEditor();
        } catch (Throwable e) {
            return true;
        }
    }

    /**
     * Keeps only the items whose titles equal the framework "selectAll" or "copy" strings; every
     * other item, paste included, is removed. The framework ids are resolved through this view's
     * context, so the titles are compared in the current locale. Ids are collected first and
     * removed in a second pass, because removing by index inside the first loop would shift later
     * items and skip them. A null mode or menu is returned unchanged.
     */
    public final ActionMode filterActionMenu(ActionMode actionMode) {
        LogM.logInfo("MapSafeWebView", "actionMode");
        // 过滤掉粘贴菜单
        if (actionMode == null || actionMode.getMenu() == null) {
            return actionMode;
        }

        String selectAllStr = getContext().getString(
                Resources.getSystem().getIdentifier("selectAll", "string", "android"));
        String copyStr = getContext().getString(
                Resources.getSystem().getIdentifier("copy", "string", "android"));

        List<Integer> removeItem = new ArrayList<>();
        for (int i = 0; i < actionMode.getMenu().size(); i++) {
            String title = actionMode.getMenu().getItem(i).getTitle().toString();
            if (!title.equals(selectAllStr) && !title.equals(copyStr)) {
                removeItem.add(actionMode.getMenu().getItem(i).getItemId());
            }
        }
        for (int i = 0; i < removeItem.size(); i++) {
            actionMode.getMenu().removeItem(removeItem.get(i));
        }
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (rewriteActionMode) {
            return filterActionMenu(super.startActionMode(callback, type));
        }
        return super.startActionMode(callback, type);
    }

    public interface OnScrollChangedListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    /**
     * Set WebView onScroll Listener
     */
    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * Calls super first, then gives the listener the new (l, t) and previous (oldl, oldt) scroll
     * offsets.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Walks up through every ancestor, not just the direct parent, and registers with the first
     * MapScrollLayout it finds; the break keeps any outer MapScrollLayout from being associated.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof MapScrollLayout) {
                ((MapScrollLayout) parent).setAssociatedWebView(this);
                break;
            }
            parent = parent.getParent();
        }
    }

    /**
     * Only the direct parent is checked here. While it is a COLLAPSED MapScrollLayout, every event
     * is refused with false, so the WebView neither scrolls nor keeps the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = this.getParent();
        if (parent instanceof MapScrollLayout) {
            if (((MapScrollLayout)parent).getCurrentStatus() == MapScrollLayout.Status.COLLAPSED) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * After normal drawing, fills the area outside a rounded rectangle with a clearing paint,
     * which makes the top-left and top-right corners transparent. The rectangle is offset by
     * getScrollY so that it stays on the visible area: with radius 24, a 1080x600 size and scrollY
     * 300, the rect is (0, 300, 1080, 900). The radii array holds x,y pairs for top-left,
     * top-right, bottom-right and bottom-left, so only the top corners are rounded.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius == 0) {
            return;
        }
        Path path = new Path();
        // INVERSE_WINDING makes the path cover everything outside the rounded rect, so only the
        // corner slivers are erased.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        path.addRoundRect(new RectF(0, getScrollY(), width, getScrollY() + height),
                new float[] { radius, radius, radius, radius, 0, 0, 0, 0 }, Path.Direction.CW);
        canvas.drawPath(path, createClearPaint());
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        width = w;
        height = h;
    }

    /**
     * The CLEAR transfer mode erases the destination pixels under the path, and anti-aliasing
     * smooths the curved edge. A new Paint is built on each draw.
     */
    public final Paint createClearPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x00000000);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    /**
     * Handle WebViewClient SSL Error
     *
     * @param title          Title
     * @param message        Message
     * @param yesButton      Yes Button Title
     * @param noButton       No Button Title
     * @param sslErrorHandler sslErrorHandler
     */
    public void handleSslErrorNotice(String title, String message, String yesButton, String noButton,
            SslErrorHandler sslErrorHandler) {
        // Returns silently without a context. Otherwise the context is cast to Activity, and the
        // notice is shown, with the handler passed to showNoticeWhenSSLErrorOccurred, only while
        // that activity is not finishing.
        if (getContext() == null) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity != null && !activity.isFinishing()) {
            showNoticeWhenSSLErrorOccurred(title, message, yesButton, noButton, sslErrorHandler);
        }
    }

    /**
     * Null URLs are ignored. Each load first passes the single URL as the whitelist entry, then
     * loads it. A NullPointerException from either call is logged and the load is dropped.
     */
    @Override
    public void loadUrl(String url) {
        if (url == null) {
            return;
        }
        try {
            setWhitelistWithPath(new String[] {url});
            super.loadUrl(url);
        } catch (NullPointerException exception) {
            LogM.logInfo("MapSafeWebView", "NullPointerException");
        }
    }

    public void setRewriteActionMode(boolean rewriteActionMode) {
        this.rewriteActionMode = rewriteActionMode;
    }

    /**
     * Takes effect on the next draw; this setter does not request an invalidate.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
