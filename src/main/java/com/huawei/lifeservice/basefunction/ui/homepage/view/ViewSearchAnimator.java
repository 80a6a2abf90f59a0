/*
 * A LinearLayout that inflates view_head_layout into itself and sends every alpha change to the
 * search head alone. Both constructors inflate the layout, so searchHead is set before setAlpha
 * can use it.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.lives.R;

public class ViewSearchAnimator extends LinearLayout {

    public View searchHead;

    public ViewSearchAnimator(Context context) {
        super(context);
        inflateHeadLayout(context);
    }

    public ViewSearchAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateHeadLayout(context);
    }

    public final void inflateHeadLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_head_layout, this, true);
        searchHead = findViewById(R.id.hw_view_search_head);
    }

    @Override
    public void setAlpha(float alpha) {
        // Only the head fades. The container's own alpha is never changed, because super.setAlpha
        // is not called.
        searchHead.setAlpha(alpha);
    }
}
