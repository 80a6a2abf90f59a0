/*
 * Turns touches on a TextView into clicks on ClickableSpans, and tints the touched span on press
 * and after release. getClickableSpans maps a touch point to a text offset, and onTouchEvent uses
 * it on down and up. Every other action, and any down or up that misses a span, goes to Touch for
 * scrolling.
 */
package com.huawei.opendevice.open;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Span Click Movement Method
 */
public class SpanClickMovementMethod extends LinkMovementMethod {
    /**
     * Colors laid over a span after release and on press; 0 means the span's color is left
     * unchanged.
     */
    public int releaseColor;
    public int pressColor;

    public SpanClickMovementMethod(int releaseColor, int pressColor) {
        this.releaseColor = releaseColor;
        this.pressColor = pressColor;
    }

    public final ClickableSpan[] getClickableSpans(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Moves the point from view coordinates into layout coordinates by removing padding and
        // adding scroll. Example: touch x 50, total left padding 10 and scrollX 0 give 40.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // Only spans covering that single offset are returned; the array is empty when none match.
        return buffer.getSpans(off, off, ClickableSpan.class);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                ClickableSpan[] clickSpans = getClickableSpans(widget, buffer, event);
                // Only the first span found is clicked and recolored; each recolor adds a new
                // ForegroundColorSpan over that span's range.
                if (clickSpans.length != 0) {
                    clickSpans[0].onClick(widget);
                    if (this.releaseColor != 0) {
                        buffer.setSpan(new ForegroundColorSpan(this.releaseColor),
                                buffer.getSpanStart(clickSpans[0]), buffer.getSpanEnd(clickSpans[0]),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                ClickableSpan[] touchSpans = getClickableSpans(widget, buffer, event);
                if (touchSpans.length != 0) {
                    if (this.pressColor != 0) {
                        buffer.setSpan(new ForegroundColorSpan(this.pressColor),
                                buffer.getSpanStart(touchSpans[0]), buffer.getSpanEnd(touchSpans[0]),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return true;
                }

                break;
            default:
                return Touch.onTouchEvent(widget, buffer, event);
        }

        // Reached only when a down or up hits no span: the selection is cleared, scrolling is
        // still handled, and false reports the event as unhandled.
        Selection.removeSelection(buffer);
        Touch.onTouchEvent(widget, buffer, event);
        return false;
    }
}
