package com.huawei.lives.widget.databinding.bindingadapters;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.BindingAdapter;

import com.huawei.lives.widget.databinding.utils.OnNoRepeatClickListener;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.skytone.framework.log.Logger;

/**
 * The Common BindingAdapters. <br>
 */
public class CommonBindingAdapters {
    /**
     * no repeat click protection disabled
     */
    public static final int NO_REPEAT_CLICK_TYPE_DISABLE = 0;
    /**
     * single (non-global) no repeat click type
     */
    public static final int NO_REPEAT_CLICK_TYPE_SINGLE = 1;
    /**
     * global no repeat click type
     */
    public static final int NO_REPEAT_CLICK_TYPE_GLOBAL = 2;
    private static final String TAG = "CommonBindingAdapters";

    /**
     * set Visibility View.GONE
     *
     * @param view    the view
     * @param visible Boolean
     */
    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, Boolean visible) {
        // A nullable Boolean binding expression resolves here instead of to the primitive
        // overload. SafeUnbox decides what null maps to, and only a true result shows the view.
        view.setVisibility(SafeUnbox.unbox(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * set Visibility View.GONE
     *
     * @param view    the view
     * @param visible boolean
     */
    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * set layout height
     *
     * @param view   the view
     * @param height layout height
     */
    @BindingAdapter("layoutHeight")
    public static void setInnerLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // This does nothing while the view has no layout params yet, so the height is not applied
        // until params exist.
        if (params != null) {
            // The float is truncated toward zero, so 12.7f becomes 12. The layout constants
            // survive the cast: -1f becomes MATCH_PARENT and -2f becomes WRAP_CONTENT.
            params.height = (int) height;
            // The params object is changed in place. It is set back so the view schedules a new
            // layout.
            view.setLayoutParams(params);
        }
    }

    /**
     * set layout width
     *
     * @param view  the view
     * @param width layout width
     */
    @BindingAdapter("layoutWidth")
    public static void setInnerLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) width;
            view.setLayoutParams(params);
        }
    }

    /**
     * set Visibility View.INVISIBLE
     *
     * @param view    the view
     * @param visible Boolean
     */
    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, Boolean visible) {
        view.setVisibility(SafeUnbox.unbox(visible) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * set Visibility View.INVISIBLE
     *
     * @param view    the view
     * @param visible boolean
     */
    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * set margin top
     *
     * @param view      the view
     * @param marginTop margin top
     */
    @BindingAdapter({"android:layout_marginTop"})
    public static void setLayoutMarginTop(View view, float marginTop) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Margins apply only when the parent's params support them. For any other params type the
        // value is ignored.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            // The other three margins are copied back unchanged, so only the top margin moves. The
            // value is truncated as in setInnerLayoutHeight.
            layoutParams.setMargins(layoutParams.leftMargin, (int) marginTop, layoutParams.rightMargin,
                layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * set margin start
     *
     * @param view        the view
     * @param marginStart margin start
     */
    @BindingAdapter({"android:layout_marginStart"})
    public static void setLayoutMarginStart(View view, float marginStart) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            // This is a relative margin, so it resolves to left or right according to the layout
            // direction.
            layoutParams.setMarginStart((int) marginStart);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * set margin end
     *
     * @param view      the view
     * @param marginEnd margin end
     */
    @BindingAdapter({"android:layout_marginEnd"})
    public static void setLayoutMarginEnd(View view, float marginEnd) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.setMarginEnd((int) marginEnd);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * set margin bottom
     *
     * @param view         the view
     * @param marginBottom margin bottom
     */
    @BindingAdapter({"android:layout_marginBottom"})
    public static void setLayoutMarginBottom(View view, float marginBottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin,
                (int) marginBottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * set view padding top
     *
     * @param view       the view
     * @param paddingTop the padding top
     */
    @BindingAdapter({"android:paddingTop"})
    public static void setLayoutPaddingTop(View view, Integer paddingTop) {
        // The Integer overload lets a nullable expression bind. What null becomes is decided by
        // SafeUnbox.
        setLayoutPaddingTop(view, SafeUnbox.unbox(paddingTop));
    }

    /**
     * set view padding top
     *
     * @param view       the view
     * @param paddingTop the padding top
     */
    @BindingAdapter({"android:paddingTop"})
    public static void setLayoutPaddingTop(View view, int paddingTop) {
        // Only the top padding changes. The other sides are read back from the view's current
        // padding.
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * add the onClickListener with click interval
     *
     * @param view          the view
     * @param clickListener click listener
     * @param longInterval  click interval
     */
    @BindingAdapter(value = {"android:onClick", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, long longInterval) {
        // Without an explicit type, the interval overloads always use global protection.
        setOnClickListenerInner(view, clickListener, true, NO_REPEAT_CLICK_TYPE_GLOBAL, longInterval);
    }

    /**
     * add the onClickListener with no repeat click type
     *
     * @param view          the view
     * @param clickListener click listener
     * @param noRepeatType  no repeat click type
     */
    @BindingAdapter(value = {"android:onClick", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, int noRepeatType) {
        // An interval of 0 selects the default interval in setOnClickListenerInner.
        setOnClickListenerInner(view, clickListener, true, noRepeatType, 0);
    }

    /**
     * add the onClickListener with no repeat click type and interval
     *
     * @param view          the view
     * @param clickListener click listener
     * @param noRepeatType  no repeat click type
     * @param longInterval  click interval
     */
    @BindingAdapter(value = {"android:onClick", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, int noRepeatType,
        long longInterval) {
        setOnClickListenerInner(view, clickListener, true, noRepeatType, longInterval);
    }

    /**
     * add the onClickListener with clickable view and no repeat click type
     *
     * @param view          the view
     * @param clickListener click listener
     * @param clickable     the view is clickable
     * @param noRepeatType  no repeat click type
     */
    @BindingAdapter(value = {"android:onClick", "android:clickable", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable,
        int noRepeatType) {
        setOnClickListenerInner(view, clickListener, clickable, noRepeatType, 0);
    }

    /**
     * add the onClickListener with clickable view and no repeat click type and interval
     *
     * @param view          the view
     * @param clickListener click listener
     * @param clickable     the view is clickable
     * @param noRepeatType  no repeat click type
     * @param longInterval  click interval
     */
    @BindingAdapter(value = {"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable,
        int noRepeatType, long longInterval) {
        setOnClickListenerInner(view, clickListener, clickable, noRepeatType, longInterval);
    }

    /**
     * add the onClickListener with clickable view and click interval
     *
     * @param view          the view
     * @param clickListener click listener
     * @param clickable     the view is clickable
     * @param longInterval  click interval
     */
    @BindingAdapter(value = {"android:onClick", "android:clickable", "clickInterval"})
    public static void setOnClickListener(View view, View.OnClickListener clickListener, boolean clickable,
        long longInterval) {
        setOnClickListenerInner(view, clickListener, clickable, NO_REPEAT_CLICK_TYPE_GLOBAL, longInterval);
    }

    /**
     * add the onClickListener with clickable image view
     *
     * @param view          the view
     * @param clickListener click listener
     * @param clickable     the view is clickable
     * @param noRepeatScape the no repeat click type
     * @param longInterval  click interval
     */
    @BindingAdapter(value = {"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(ImageView view, View.OnClickListener clickListener, boolean clickable,
        int noRepeatScape, long longInterval) {
        setOnClickListenerInner(view, clickListener, clickable, noRepeatScape, longInterval);
    }

    private static void setOnClickListenerInner(View view, View.OnClickListener clickListener, boolean clickable,
        int noRepeatScape, long longInterval) {
        Logger.debugObject(TAG, "setOnClickListener: " + clickable + ", " + noRepeatScape + ", " + longInterval);
        // Only exactly NO_REPEAT_CLICK_TYPE_DISABLE installs the listener directly. Any other
        // value turns on repeat-click protection.
        if (noRepeatScape == NO_REPEAT_CLICK_TYPE_DISABLE) {
            view.setOnClickListener(clickListener);
        } else {
            // A zero or negative interval falls back to 500. For example, clickInterval 0 or -3
            // both give 500, while 800 stays 800.
            final long mLongInterval = longInterval <= 0 ? 500L : longInterval;
            view.setOnClickListener(
                new OnNoRepeatClickListener(noRepeatScape == NO_REPEAT_CLICK_TYPE_GLOBAL, mLongInterval) {
                    @Override
                    public void onNoRepeatClick(View view) {
                        clickListener.onClick(view);
                    }
                });
        }
        // This must run after setOnClickListener, because setting a listener makes the view
        // clickable. Calling it later lets clickable=false take effect.
        view.setClickable(clickable);
    }

    /**
     * scroll to top
     *
     * @param scrollView the scroll view
     * @param scrollToTop Boolean
     */
    @BindingAdapter("scrollToTop")
    public static void scrollToTop(ScrollView scrollView, boolean scrollToTop) {
        if (scrollToTop) {
            // False leaves the scroll position as it is. It does not restore an earlier position.
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * setLayoutHeight
     *
     * @param view   the view
     * @param height layout height
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        setInnerLayoutHeight(view, height);
    }

    /**
     * setLayoutWidth
     *
     * @param view   the view
     * @param width layout width
     */
    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        setInnerLayoutWidth(view, width);
    }

    /**
     * setMinHeight
     *
     * @param view   the view
     * @param height layout height
     */
    @BindingAdapter("android:minHeight")
    public static void setMinHeight(View view, float height) {
        view.setMinimumHeight((int) height);
    }

    /**
     * setScrollEnabled
     *
     * @param scrollView the scrollView
     * @param disableScrolling    boolean
     */
    @BindingAdapter("disableScrolling")
    @SuppressLint("ClickableViewAccessibility")
    public static void setScrollEnabled(ScrollView scrollView, boolean disableScrolling) {
        // Each binding replaces the previous touch listener, so only the latest value counts.
        // Returning true consumes the events that reach the ScrollView itself, so it does not
        // scroll; false keeps default handling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return disableScrolling;
            }
        });
    }

    /**
     * delay GoneUnless
     *
     * @param view the view
     * @param visible    boolean
     */
    @BindingAdapter("delayGoneUnless")
    public static void delaySetGoneUnless(final View view, final boolean visible) {
        // The change runs later on the view's message queue. A direct visibility change made
        // before it runs is overwritten, and repeated calls apply in the order they were posted.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * set EditText selection
     *
     * @param view the edit text
     * @param cursorPos    the to be set cursor position
     */
    @BindingAdapter(value = {"android:selection"})
    public static void setSelection(EditText view, int cursorPos) {
        final Editable texts = view.getText();
        // A position past the end is only logged and the selection is left unchanged. For text of
        // length 5, position 5 puts the cursor at the end and 6 is rejected. A negative position
        // passes this check and is handled by the catch below.
        if (texts != null && texts.length() >= cursorPos) {
            try {
                view.setSelection(cursorPos);
            } catch (IndexOutOfBoundsException ede) {
                Logger.error(TAG, "setSearchText setSelection found IndexOutOfBoundsException");
                // Zero is within range for any text, including empty text, so the fallback can be
                // applied.
                view.setSelection(0);
            } catch (Exception e) {
                Logger.error(TAG, "setSearchText setSelection found Exception");
                view.setSelection(0);
            }
        } else {
            Logger.error(TAG, "setSelection error: " + cursorPos);
        }
    }

    @BindingAdapter(value = {"android:layout_gravity"})
    public static void setlayoutGravity(View view, int gravity) {
        // Gravity is written only when the parent is a FrameLayout. With other parents the value
        // is ignored.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        }
    }
}
