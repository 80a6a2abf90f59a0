/*
 * Shows swipeable pages, one per image URL, taken from the list given at construction.
 * instantiateItem inflates a page, loads its image and adds it to the container. It returns the
 * page view as the key, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.huawei.lives.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneReviewAdapter extends HwPagerAdapter {
    private static final String TAG = "PhoneReviewAdapter";
    public final List<String> imageUrls = new ArrayList<>();

    /**
     * The URLs are copied, so later changes to the caller's list don't alter the pages; a null
     * list throws.
     */
    public PhoneReviewAdapter(List<String> imgUrlList) {
        imageUrls.clear();
        imageUrls.addAll(imgUrlList);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.debug(TAG, "destroyItem:" + position);
        if (object instanceof ViewGroup) {
            container.removeView((ViewGroup) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE: always recreate pages on data change
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = ViewUtils.inflateInto(R.layout.fragment_phone_slid, container, false);
        // When inflation fails, the container itself is returned as the key and no page is added.
        if (view == null) {
            return container;
        }
        // A position past the end of the list yields a null URL rather than an exception.
        String imgUrl = ArrayUtils.getListOrDefault(imageUrls, position, null);
        Logger.debug(TAG, "instantiateItem imgUrl " + imgUrl);
        ImageView imageView = ViewUtils.findViewById(view, R.id.phone_item, ImageView.class);
        if (imageView != null) {
            ImageLoader.loadImageWithResources(imageView, imgUrl,
                    R.drawable.component_staggered_image_style02_bg,
                    R.drawable.component_staggered_image_style02_bg);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return ArrayUtils.sizeOrZero(imageUrls);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
