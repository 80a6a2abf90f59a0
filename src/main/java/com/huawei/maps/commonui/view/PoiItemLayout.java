/*
 * A LinearLayout item that inflates poi_item_layout into itself through data binding and keeps its
 * icon and text views. Setters then change the icon drawable and the text directly on those views.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.PoiItemLayoutBinding;
import com.huawei.maps.commonui.utils.UIModeUtil;

public class PoiItemLayout extends LinearLayout {
    public ImageView itemIcon;
    public MapCustomTextView itemText;

    public PoiItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final boolean isDarkEnabledTheme = UIModeUtil.isDarkMode();
        PoiItemLayoutBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.poi_item_layout, this, true);
        // Dark mode is read once, in the constructor, and passed to the binding as its selected
        // variable.
        binding.setSelected(isDarkEnabledTheme);
        itemIcon = binding.icon;
        itemText = binding.text;
    }

    public void setItemLeftIcon(Drawable drawable) {
        itemIcon.setImageDrawable(drawable);
    }

    public void setRightText(String rightText) {
        itemText.setText(rightText);
    }
}
