/*
 * Horizontal row of star ImageViews built once from styled attributes, one child per star. Even
 * and odd indexes use separate empty and filled drawables, and odd stars get 1 pixel of right
 * padding. setCurrentPosition fills the leading stars and empties the rest. The rating read by the
 * star-count getters is kept apart from the displayed stars and changes only through its setter.
 */
package com.huawei.lifeservice.services.movie.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import yedemo.Styleable;

public class RatingBarView extends LinearLayout
{
    private final Drawable emptyStar;
    
    private final Drawable emptyStarOdd;
    
    private final Drawable filledStarOdd;
    
    private final Drawable filledStar;
    
    private int totalStars;
    
    private int rating;
    
    public RatingBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        setOrientation(LinearLayout.HORIZONTAL);
        // Attributes are read by index from the Styleable.RatingBarView array: 0 is the star count
        // (default 10), 1 empty, 2 filled, 3 filled odd and 4 empty odd. The array is recycled
        // once all of them have been read.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, Styleable.RatingBarView);
        totalStars = typeArray.getInteger(0, 10);
        emptyStar = typeArray.getDrawable(1);
        emptyStarOdd = typeArray.getDrawable(4);
        filledStarOdd = typeArray.getDrawable(3);
        filledStar = typeArray.getDrawable(2);
        typeArray.recycle();
        
        // Children are created in index order, so child i is star i; setCurrentPosition relies on
        // this when it casts getChildAt(i).
        for (int i = 0; i < totalStars; i++)
        {
            addView(createStarView(context, attrs, i));
        }
        
    }
    
    private ImageView createStarView(Context context, AttributeSet attrs, int index)
    {
        ImageView imageView = new ImageView(context);
        
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Indexes 0, 2, 4 use emptyStar; indexes 1, 3, 5 use emptyStarOdd with 1 pixel of right
        // padding.
        if (index % 2 == 0)
        {
            imageView.setImageDrawable(emptyStar);
        }
        else
        {
            imageView.setImageDrawable(emptyStarOdd);
            imageView.setPadding(0, 0, 1, 0);
        }
        return imageView;
    }
    
    /**
     * Returns rating, not totalStars and not the number of filled stars.
     */
    public int getStarCount()
    {
        return this.getmStarCount();
    }
    
    /**
     * position is the number of stars to fill and must be below totalStars. With 10 stars,
     * position 3 fills stars 0 to 2, and 9 is the most that can be filled. Negative values are not
     * rejected and leave every star empty.
     */
    public void setCurrentPosition(int position)
    {
        if (position >= totalStars)
        {
            throw new IllegalArgumentException("notice : You set position cannot > startCount");
        }
        
        for (int i = 0; i < totalStars; i++)
        {
            if (i < position)
            {
                if (i % 2 == 0)
                {
                    ((ImageView)this.getChildAt(i)).setImageDrawable(filledStar);
                }
                else
                {
                    ((ImageView)this.getChildAt(i)).setImageDrawable(filledStarOdd);
                    ((ImageView)this.getChildAt(i)).setPadding(0, 0, 1, 0);
                }
            }
            else
            {
                if (i % 2 == 0)
                {
                    ((ImageView)this.getChildAt(i)).setImageDrawable(emptyStar);
                }
                else
                {
                    ((ImageView)this.getChildAt(i)).setImageDrawable(emptyStarOdd);
                    ((ImageView)this.getChildAt(i)).setPadding(0, 0, 1, 0);
                }
            }
        }
    }
    
    public int getmStarCount()
    {
        return rating;
    }
    
    
    public void setmStarCount(int starCount)
    {
        this.rating = starCount;
    }
    
}
