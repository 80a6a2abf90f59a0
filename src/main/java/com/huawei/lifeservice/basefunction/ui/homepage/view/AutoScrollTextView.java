/*
 * A two-line flip ticker that cycles through parallel lists of titles and contents, one styled
 * line per step. startScroll starts a Timer whose background task, at most once every five
 * seconds, sends message 4097 to a Handler, which runs on the thread that built the view. The
 * handler builds the next title-plus-content line as spans and passes it to setText, so the
 * switcher swaps views with the FlipAnimation pair. stopScroll cancels the Timer and drops pending
 * messages. The ticker state (current and next index, last scroll time) is shared between the
 * Timer thread and the handler.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import yedemo.Logger;
import yedemo.ClickGuard;

public class AutoScrollTextView
        extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = "AutoScrollTextView";
    /**
     * Forward flip pair, installed by the constructor and installed again before each step if
     * another animation has been set.
     */
    FlipAnimation inAnimation;
    FlipAnimation outAnimation;
    private FlipAnimation reverseInAnimation;
    private FlipAnimation reverseOutAnimation;
    /**
     * Created lazily by startScroll and set back to null by stopScroll.
     */
    private Timer timer;
    private Context context;
    private String text = "";
    private String textColor = "#000000";
    private float textSize = 12;
    /**
     * Parallel lists read at currentIndex by the handler: titles, fonts and colors need at least
     * as many entries as contents, or the step throws IndexOutOfBoundsException.
     */
    public ArrayList<String> contents = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> fonts = new ArrayList<>();
    public ArrayList<String> colors = new ArrayList<>();
    public int currentIndex = 0;
    /**
     * Index shown on the next tick; it wraps to 0 after the last item and is reset by setData when
     * it falls out of range.
     */
    private int nextIndex = 0;

    /**
     * True while a task is scheduled, so a repeated startScroll does not add a second periodic
     * task.
     */
    private boolean scheduled;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView);
        // Indices follow the order of the styleable attribute. An absent text attribute yields
        // null here, replacing the field default; an absent colour keeps the field default.
        textSize = ta.getDimensionPixelSize(2, 12);
        text = ta.getString(0);
        String colorAttr = ta.getString(1);
        if (colorAttr != null) {
            textColor = colorAttr;
        }
        ta.recycle();
        this.context = context;
        setFactory(this);
        // The incoming view turns from -90 to 0 degrees while the outgoing one turns from 0 to 90,
        // so the two meet edge-on like faces of a rotating drum.
        inAnimation = createAnimation(-90, 0, true, true);
        outAnimation = createAnimation(0, 90, false, true);
        reverseInAnimation = createAnimation(90, 0, true, false);
        reverseOutAnimation = createAnimation(0, -90, false, false);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        setText(text);
    }

    /**
     * All flips share a 300 ms accelerating curve, and fillAfter is false so no rotation stays on
     * a view once it settles.
     */
    private FlipAnimation createAnimation(float fromDegrees, float toDegrees, boolean reverseTranslate, boolean positiveDirection) {
        FlipAnimation animation = new FlipAnimation(fromDegrees, toDegrees, reverseTranslate, positiveDirection);
        animation.setDuration(300L);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * TextViews made while contents was non-empty, reused by makeView once there are more of them
     * than items.
     */
    private ArrayList<TextView> views = new ArrayList<>();

    @Override
    public View makeView() {
            // While views holds no more entries than contents, a new styled TextView is built;
            // otherwise the kept view at currentIndex is returned.
            if (views.size() <= contents.size()){
                TextView textView = new TextView(this.context);
                // Fixed 700 px width.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(700, FrameLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setCompoundDrawablePadding(90);
                textView.setPadding(0, 5, 0, 5);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(Color.parseColor(textColor));
                textView.setTypeface(Typeface.create("chnfzxh", Typeface.NORMAL));
                // Views made while contents is empty, such as those requested when setFactory runs
                // in the constructor, are returned but not kept.
                if (!contents.isEmpty()){
                views.add(textView);}
                return textView;
            }else {
            return views.get(currentIndex);
   }

    }

    public static void setAutoSize(Context context, TextView textView, float sizeDp) {
        // dp becomes px rounded to nearest, e.g. 12 at density 3.0 gives 36.5,
        // truncated to 36.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (sizeDp * context.getResources().getDisplayMetrics().density + 0.5F));
    }


    /**
     * Converts 13 dp to px rounded to nearest, e.g. density 2.0 gives 26.5, truncated to 26; the
     * handler uses it as the span text size.
     */
    public static int getDefaultPaddingPx(Context context) {
        return (int) (13.0F * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Copies the given items into the view's own list, so later changes to the caller's list do
     * not affect the ticker.
     */
    public void setData(ArrayList<String> contents) {

        if (!this.contents.isEmpty()) {

            this.contents.clear();
        }
        this.contents.addAll(contents);
        // Keeps the next step in range: with nextIndex 3 and two new items it restarts at 0, and
        // an empty list also leaves it at 0.
        if (nextIndex >= this.contents.size()) {
            nextIndex = 0;
        }

    }

    @SuppressLint({"HandlerLeak"})
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((msg.what == 4097) && (!AutoScrollTextView.this.contents.isEmpty())) {
                if (AutoScrollTextView.this.getInAnimation() != AutoScrollTextView.this.inAnimation) {
                    AutoScrollTextView.this.setInAnimation(AutoScrollTextView.this.inAnimation);
                }
                if (AutoScrollTextView.this.getOutAnimation() != AutoScrollTextView.this.outAnimation) {
                    AutoScrollTextView.this.setOutAnimation(AutoScrollTextView.this.outAnimation);
                }
                currentIndex = nextIndex;
                String title = titles.get(currentIndex);
                String content = contents.get(currentIndex);
                // The title gets three trailing spaces and its colour from colors; the content
                // takes its colour from the fonts entry at the same index.
                SpannableString titleSpan = buildStyledSpan(title + "   ", colors.get(currentIndex), getDefaultPaddingPx(context), "FZYOUH_508R--GB1-4");
                SpannableString contentSpan = buildStyledSpan(content, fonts.get(currentIndex), getDefaultPaddingPx(context), "FZYOUH_508R--GB1-4");
                SpannableStringBuilder styledText = new SpannableStringBuilder(titleSpan).append(contentSpan);
                setText(styledText.subSequence(0, styledText.length()));

                nextIndex++;

                // Wraps around, e.g. with three items the steps show 0, 1, 2, 0.
                if (nextIndex == contents.size()) {

                    nextIndex = 0;
                }
            }
        }
    };

    public final void startScroll() {
        if (!this.scheduled) {
            if (this.timer == null) {
                this.timer = new Timer();
            }
            // The task runs right away and then every 5000 ms. It checks lastScrollTime so that a
            // step is sent only when at least five seconds have passed since the last one.
            this.timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    if (System.currentTimeMillis() - AutoScrollTextView.this.lastScrollTime >= 5L * 1000L) {
                        AutoScrollTextView.this.lastScrollTime = System.currentTimeMillis();
                        AutoScrollTextView.this.handler.sendEmptyMessage(4097);
                    }
                }
            }, 0L, 5L * 1000L);
            this.scheduled = true;
        }
    }

    public final void stopScroll() {
        if (this.timer != null) {
            this.timer.cancel();
            // A cancelled Timer cannot take new tasks, so it is dropped here, letting startScroll
            // create a fresh one.
            this.timer = null;
            this.scheduled = false;
            this.handler.removeMessages(4097);
        }
    }

    /**
     * Applies colour, absolute pixel size and typeface family to the whole text; a bad colour
     * string is logged and falls back to black rather than throwing.
     */
    private static SpannableString buildStyledSpan(CharSequence text, String colorString, int textSize, String family) {
        SpannableString span = new SpannableString(text);
        // Opaque black, used when the colour is empty or fails to parse.
        int color = Color.BLACK;
        try {
            if (!TextUtils.isEmpty(colorString)) {
                color = Color.parseColor(colorString);
            }
        } catch (IllegalArgumentException e) {

            Logger.error(TAG, "color parse error IllegalArgumentException!");
        }
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TypefaceSpan(family), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    long lastScrollTime = 0;

    @Override
    public boolean performClick() {
        // ignore clicks that come within one second of the previous one
        long now = System.currentTimeMillis();
        // The shared ClickGuard timestamp is updated even for a rejected click, so taps at 0, 600
        // and 1200 ms let only the first through.
        boolean allowed = now - ClickGuard.lastClickTime >= 1000L;
        ClickGuard.lastClickTime = now;
        if (allowed) {
            return super.performClick();
        }

        return false;
    }

    /**
     * Rotates the view about its horizontal centre line while shifting it vertically, giving the
     * drum-roll flip.
     */
    final class FlipAnimation
            extends Animation {
        private Camera camera;
        private final float fromDegrees;
        float divisor = 2.0F;
        private final boolean reverseTranslate;
        private final boolean positiveDirection;
        private float pivotX;
        private float pivotY;
        private final float toDegrees;

        public FlipAnimation(float fromDegrees, float toDegrees, boolean reverseTranslate, boolean positiveDirection) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.reverseTranslate = reverseTranslate;
            this.positiveDirection = positiveDirection;
        }

        @Override
        public final void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            this.camera = new Camera();
            // The pivot is the centre of the host switcher, half its width and height, read when
            // the animation starts.
            this.pivotY = (AutoScrollTextView.this.getHeight() / this.divisor);
            this.pivotX = (AutoScrollTextView.this.getWidth() / this.divisor);
        }

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
            float from = this.fromDegrees;
            float to = this.toDegrees;
            // Linear blend of the angles, e.g. from -90 to 0 at time 0.5 gives -45 degrees.
            float degrees = from + (to - from) * interpolatedTime;
            float centerX = this.pivotX;
            float centerY = this.pivotY;
            Camera camera = this.camera;
            int b = this.positiveDirection ? 1 : -1;
            Matrix matrix = transformation.getMatrix();
            camera.save();
            // An incoming view moves from -b*pivotY to 0 and an outgoing view from 0 to b*pivotY;
            // with height 60 the incoming shift starts at -30.
            if (this.reverseTranslate) {
                camera.translate(0.0F, b * this.pivotY * (interpolatedTime - 1.0F), 0.0F);
            } else {
                camera.translate(0.0F, b * this.pivotY * interpolatedTime, 0.0F);
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the origin to the centre before the camera transform and back afterwards
            // makes the rotation turn about the view's centre.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

}
