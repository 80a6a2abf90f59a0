/*
 * Gives TextView links a pressed look and fires a click only on a completed tap. A down touch
 * finds the BaseClickableSpan under the finger, marks it active and selects its text range. Moving
 * off that span clears both. Any other action clears the selection and, only if the same span is
 * still held, passes the event to LinkMovementMethod, which runs the link click on ACTION_UP.
 */
package com.huawei.lifeservice.basefunction.ui.homepage;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 按下链接时设置选中状态并高亮，移出链接或抬起时取消；抬起时仍在链接上才交给父类处理点击。
 */
public class LinkTouchMovementMethod extends LinkMovementMethod
{
    /**
     * Span taken at ACTION_DOWN. Being non-null when the gesture ends is the only condition for
     * passing the event to the parent class.
     */
    public BaseClickableSpan pressedSpan;

    /**
     * Turns the touch from view coordinates into layout coordinates by removing padding and adding
     * scroll, then takes the nearest character offset on that line. Returns the first span
     * covering that offset, or null.
     */
    public final BaseClickableSpan getTouchedSpan( TextView textView, Spannable text, MotionEvent event )
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        BaseClickableSpan[] link = text.getSpans(off, off, BaseClickableSpan.class);
        return link.length > 0 ? link[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
    {
        BaseClickableSpan currentSpan;
        if ( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            pressedSpan = getTouchedSpan(widget, buffer, event);
            if ( pressedSpan != null )
            {
                pressedSpan.setActive(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        }
        else if ( event.getAction() == MotionEvent.ACTION_MOVE )
        {
            currentSpan = getTouchedSpan(widget, buffer, event);
            if ( pressedSpan != null && currentSpan != pressedSpan )
            {
                pressedSpan.setActive(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        }
        else
        {
            Selection.removeSelection(buffer);
            if ( pressedSpan != null )
            {
                pressedSpan.setActive(false);
                pressedSpan = null;
                super.onTouchEvent(widget, buffer, event);
            }
        }
        return true;
    }

}
