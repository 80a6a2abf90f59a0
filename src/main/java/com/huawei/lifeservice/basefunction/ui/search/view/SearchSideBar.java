/*
 * Draws a vertical strip of index letters next to a list and turns touches on it into list jumps.
 * Letters are spaced itemHeight apart, a value computed once from the display height in initView.
 * A down or move touch maps its y to a letter index and looks up the list position through a
 * SectionIndexer taken from the list adapter. It then scrolls the list there, records
 * selectedIndex and hasSelection, notifies the listener and redraws; the next onDraw paints that
 * letter yellow and clears hasSelection. setListView or setListViewForCompany must run before any
 * touch, because onTouchEvent reads listView.
 */
package com.huawei.lifeservice.basefunction.ui.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 地址栏控件
 */
public class SearchSideBar extends View {

    /**
     * Receives onSelectionChanged for each down or move touch and onCancel when the finger lifts.
     */
    public LocationSearchCityActivity.OnSelectionChangeListener selectionChangeListener;

    public Context context;

    /**
     * Twenty-three entries starting with '#'; I, O, U and V are not included.
     */
    public char[] letters;

    public int itemHeight; // 单个选项高度
    public int selectedIndex; // 选中的索引

    public char selectedLetter = '#'; // 对应按下的字母
    public char firstChar;

    /**
     * onDraw divides the measured width by this value for the x of each centre-aligned letter, so
     * 2 centres them.
     */
    public float widthDivisor = 2.0f; // 宽度参数

    public ListView listView;

    public SectionIndexer sectionIndexer = null; // 索引指示器

    /**
     * Set by a touch and reset by the next onDraw, so the yellow highlight lasts only until a
     * redraw that no touch has prompted.
     */
    public Boolean hasSelection = false;

    public boolean showFirstChar = false;

    /**
     * Read once in initView. When true, the view is made focusable and touches that change the
     * letter are announced.
     */
    public boolean accessibilityEnabled = false;

    public SearchSideBar(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public SearchSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public SearchSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化在界面上显示的字母
     *
     * @param context
     */
    public final void initView(Context context) {
        // 显示字母
        letters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T',
            'W', 'X', 'Y', 'Z'};

        setBackgroundColor(Color.TRANSPARENT); // 设置背景透明
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Integer division: a 2340 px display gives (2340 - 100) / 31 = 72, so the 23 letters take
        // 1656 px.
        itemHeight = (height - 100) / 31;

        AccessibilityManager accessManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        accessibilityEnabled = accessManager != null && accessManager.isEnabled();
        if (accessibilityEnabled) {
            // Focusable so accessibility services can move focus onto the bar.
            setFocusable(true);
        }
    }

    /**
     * _mFirstChar
     *
     * @param isFirstChar
     */
    public void setFirstChar(char isFirstChar, boolean showFirstChar) {
        // onDraw highlights the letter equal to firstChar only while showFirstChar is true.
        firstChar = isFirstChar;
        this.showFirstChar = showFirstChar;
        Logger.debugObject("SearchSideBar", "_mFirstChar mFirstChar = " + firstChar);
        Logger.debugObject("SearchSideBar", "_mFirstChar ");
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Paint sidePaint = new Paint(); // 定义用来显示文字的笔
        if (context != null) {
            sidePaint.setColor(context.getResources().getColor(R.color.lives_textColorSecondary));
            sidePaint.setTextSize(ResUtils.getDimensionPixelSize(R.dimen.emui_text_size_body3));
            if (FontScaleHelper.isFontSizeHugeLarge(getContext())) {
                float fontSize = FontScaleHelper.getFontScale(getContext());
                // A scale below about 1.46 keeps the body size. Larger scales shrink the text
                // by 1.45 / scale, e.g. scale 2.0 gives 0.725 of the body size.
                if (fontSize - 1.45f < 0.01f) { //根据字体大小动态缩小
                    sidePaint.setTextSize(ResUtils.getDimensionPixelSize(R.dimen.emui_text_size_body3));
                } else {
                    sidePaint.setTextSize(ResUtils.getDimensionPixelSize(R.dimen.emui_text_size_body3)
                        * (1.45f / fontSize));
                }
            }
            sidePaint.setTextAlign(Paint.Align.CENTER);
            sidePaint.setAntiAlias(true); // 设置抗锯齿
            Typeface typeface = Typeface.create("chnfzxh", Typeface.NORMAL);
            sidePaint.setTypeface(typeface); // 设置字体样式

            // With widthDivisor 2 and centre alignment, a 48 px wide bar gives x = 24 for every
            // letter.
            float x = getMeasuredWidth() / widthDivisor; // 横坐标

            // 绘制字母
            if (letters == null) {
                Logger.error("SearchSideBar", "mLetter is null. not Draw");
                return;
            }

            // Letter i sits on baseline itemHeight * (i + 1). With itemHeight 72, '#' is at 72 and
            // 'A' at 144, so the first row's glyphs stay inside the view.
            for (int i = 0; i < letters.length; i++) {
                String curLetter = String.valueOf(letters[i]);
                canvas.drawText(curLetter, x, itemHeight + (i * itemHeight), sidePaint);
            }

            // 选中hub部分
            if (hasSelection) {
                sidePaint.setColor(ResUtils.getColor(R.color.lives_functional_yellow));
                // Falls back to selectedLetter when selectedIndex does not fit the current array.
                if (letters.length > selectedIndex) {
                    canvas.drawText(String.valueOf(letters[selectedIndex]), x, itemHeight + (selectedIndex * itemHeight),
                        sidePaint);
                } else {
                    Logger.error("SearchSideBar", "mLetter length is invalid.");
                    canvas.drawText(String.valueOf(selectedLetter), x, itemHeight + (selectedIndex * itemHeight), sidePaint);
                }

                // Cleared here, so the highlight disappears on the next redraw unless another
                // touch sets it again.
                hasSelection = false;
            }

            if (showFirstChar) {
                // 黄色高亮首字母
                for (int i = 0; i < letters.length; i++) {
                    // Redraws each matching letter in yellow with the medium typeface on top of
                    // its plain rendering.
                    if (letters[i] == firstChar) {
                        sidePaint.setColor(ResUtils.getColor(R.color.lives_functional_yellow));
                        Typeface face = Typeface.create("HwChinese-medium", Typeface.NORMAL);
                        sidePaint.setTypeface(face); // 设置字体样式
                        canvas.drawText(String.valueOf(letters[i]), x, itemHeight + (i * itemHeight), sidePaint);
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Saved before handling, so the view makes an accessibility announcement only when the
        // touched letter changes.
        int oldSelectedIndex = selectedIndex;

        super.onTouchEvent(event);

        // 获取当前点击的字母索引
        int index = (int) event.getY() / itemHeight;

        // 判断字母边界
        if (index >= letters.length) {
            // index is (int) getY() / itemHeight, truncated toward zero. With itemHeight 72, y =
            // 150 gives 2 ('B'), a touch below the last row clamps to 'Z', and y = -10 already
            // gives 0. Only y of -72 or less reaches the lower clamp.
            index = letters.length - 1;
        } else if (index < 0) {
            index = 0;
        }

        // 根据动作处理
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Covers an adapter that was null when the list was attached. The list adapter must
            // implement SectionIndexer.
            if (sectionIndexer == null) {
                sectionIndexer = (SectionIndexer) listView.getAdapter();
            }
            Logger.debugObject("SearchSideBar", "mLetter[idx] = " + letters[index]);
            selectedLetter = letters[index];
            // The char is widened to its code, so section numbers here are character codes, e.g.
            // 65 for 'A'.
            int position = sectionIndexer.getPositionForSection(letters[index]);
            Logger.debugObject("SearchSideBar", "position = " + position);

            hasSelection = true;
            selectedIndex = index; // 记录当前位置
            // '#' always scrolls to the top row and ignores the indexer's position, though the
            // listener still receives that position.
            if (selectedLetter == '#') {
                listView.setSelection(0);
            } else {
                listView.setSelection(position);
            }
            String selectLetter = String.valueOf(letters[index]);
            // For '#', a string resource is announced and passed to the listener instead of the
            // symbol.
            if (letters[index] == '#') {
                selectLetter = ResUtils.getString(R.string.hw_city_loction);
            }

            if (accessibilityEnabled && selectedIndex != oldSelectedIndex) {
                announceForAccessibility(selectLetter);
            }

            if (selectionChangeListener != null) {
                selectionChangeListener.onSelectionChanged(position, selectLetter);
            }
            // Redraws so onDraw paints the selected letter in yellow.
            invalidate();

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selectionChangeListener != null) {
                // Lifting the finger ends the selection for the listener.
                selectionChangeListener.onCancel();
            }
        }
        // Returning true for every event keeps the gesture's later move and up events coming to
        // this view.
        return true;
    }

    /**
     * 设置listview对象
     *
     * @param list
     */
    public void setListView(ListView list) {
        listView = list;
        // The adapter must implement SectionIndexer, or this cast throws ClassCastException.
        sectionIndexer = (SectionIndexer) listView.getAdapter();
    }

    /**
     * 设置listview对象
     *
     * @param list
     */
    public void setListViewForCompany(ListView list) {
        listView = list;
        // Serves lists with header or footer views, whose adapter is a HeaderViewListAdapter; the
        // indexer is the adapter it wraps.
        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
        sectionIndexer = (SectionIndexer) headerViewListAdapter.getWrappedAdapter();

        // Resets letters to the same 23 letters that initView sets.
        letters = new char[]{'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};
    }

    /**
     * 向外公开设置触摸事件监听的方法
     *
     * @param listener
     */
    public void setOnListViewSelectionChangeListener(LocationSearchCityActivity.OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

}
