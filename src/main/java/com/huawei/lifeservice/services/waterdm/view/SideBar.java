/*
 * Draws a vertical letter index and turns touches into letter choices. onDraw splits the view's
 * height into equal slots, one per entry of the shared letters array, and draws each letter
 * centred in its slot, with the selected one in blue. dispatchTouchEvent maps the touch's y
 * position to a slot and, only when the slot changes, tells the listener and shows the letter in
 * the optional TextView. On ACTION_UP the selection is cleared and that TextView is hidden. The
 * letters array is static, so replacing it affects every SideBar instance.
 */
package com.huawei.lifeservice.services.waterdm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import yedemo.OnTouchingLetterChangedListener;

/**
 * 
 * SideBar
 * 
 */
public class SideBar extends View
{
    
    // 触摸事件
    
    private OnTouchingLetterChangedListener listener;
    
    // 26个字母
    
    private static String[] letters = {"A",
            "B",
            "C",
            "D",
            "E",
            "F",
            "G",
            "H",
            "I",
            "J",
            "K",
            "L",
            "M",
            "N",
            "O",
            "P",
            "Q",
            "R",
            "S",
            "T",
            "U",
            "V",
            "W",
            "X",
            "Y",
            "Z"};
    
    /**
     * Index of the highlighted letter, or -1 for none; a touch only sets it to a valid slot, and
     * ACTION_UP resets it to -1.
     */
    private int selectedIndex = -1;
    
    private Paint paint = new Paint();
    
    private TextView textView;
    
    /**
     * 构造方法
     * @param context context
     */
    public SideBar(Context context)
    {
        super(context);
    }
    
    /**
     * 构造方法
     * @param context context
     * @param attrs  attr
     * @param defStyleAttr int
     */
    public SideBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * SideBar
     * @param context Context
     * @param attrs  AttributeSet
     */
    public SideBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * 设置显示当前字母的 TextView
     * @param textView TextView
     */
    public void setTextView(TextView textView)
    {
        this.textView = textView;
    }
    
    /**
     * onDraw
     * @param canvas canvas
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        final int height = getHeight();
        final int width = getWidth();
        // Integer division, so leftover pixels collect unused at the bottom. For example, height
        // 530 with 26 letters gives slots of 20 px. An empty letters array would divide by zero.
        final int perItemHeight = height / (getLetters().length);
        
        for (int i = 0; i < getLetters().length; i++)
        {
            paint.setColor(Color.rgb(33, 65, 98));
            
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // These settings are applied again on every pass because the reset at the end of the
            // loop clears them.
            paint.setTextSize(30);
            
            if (i == selectedIndex)
            {
                
                paint.setColor(Color.parseColor("#3399ff")); // 蓝字
                paint.setFakeBoldText(true);
            }
            // 水平居中
            final float xPos = width / 2.0F - paint.measureText(getLetters()[i]) / 2.0F;
            
            // The y value is the text baseline at the bottom of slot i: slot 0 has its baseline at
            // 20 and slot 1 at 40 when slots are 20 px.
            final float yPos = perItemHeight * i + perItemHeight;
            
            canvas.drawText(getLetters()[i], xPos, yPos, paint);
            // Without the reset, the blue color and fake bold of the selected letter would carry
            // over to the letters after it.
            paint.reset();// 重置画笔
        }
        
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        final int action = event.getAction();
        final float y = event.getY();// 点击Y坐标
        final int oldSelectedIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // 计算选中项
        final int currentIndex = (int)(y / getHeight() * getLetters().length);
        switch (action)
        {
            case MotionEvent.ACTION_UP: // 抬起
                // Lifting the finger clears the highlight and hides the overlay but does not call
                // the listener.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (textView != null)
                {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(android.R.color.transparent);
                // The listener fires only when the slot changes, so moving within one letter's
                // slot does not repeat the callback.
                if (oldSelectedIndex != currentIndex)
                {
                    if (currentIndex >= 0 && currentIndex < getLetters().length)
                    {
                        if (listener != null)
                        {
                            listener.onTouchingLetterChanged(getLetters()[currentIndex]);
                        }
                        if (textView != null)
                        {
                            textView.setText(getLetters()[currentIndex]);
                            textView.setVisibility(View.VISIBLE);
                            
                        }
                        selectedIndex = currentIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed, so the view keeps getting the rest of the gesture.
        return true;
    }
    
    /**
     * 向外公开的方法
     * @param listener listener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Returns the shared array itself, not a copy, so changes to it show up in every instance.
     */
    public static String[] getLetters()
    {
        return letters;
    }
    
    /**
     * Static, so it replaces the letters for all SideBars. Views already on screen only redraw
     * with the new set when they are next invalidated.
     */
    public static void setLetters(String[] letters)
    {
        SideBar.assignLetters(letters);
    }
    
    private static void assignLetters(String[] letters)
    {
        SideBar.letters = letters;
    }
    
}
