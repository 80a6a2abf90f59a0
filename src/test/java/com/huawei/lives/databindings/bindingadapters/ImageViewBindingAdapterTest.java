/*
 * Calls the partial-corner image binding adapter on a bare ImageView with a null URL, the same
 * drawable for both drawable arguments, a corner radius dimension and TOP corners. It then checks
 * only that the view ends up holding a drawable.
 */
package com.huawei.lives.databindings.bindingadapters;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The partial-corner image of the staggered product card.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewBindingAdapterTest {
    @Test
    public void withoutAnUrlThePlaceholderIsShown() {
        Context context = ApplicationProvider.getApplicationContext();
        // ContextUtils is initialised inside the test itself, as this class has no @Before method.
        ContextUtils.init(context);
        ImageView view = new ImageView(context);

        ImageViewBindingAdapter.setPartialCornerImageUrl(view, null,
            R.drawable.component_staggered_image_style00_bg, R.drawable.component_staggered_image_style00_bg,
            R.dimen.emui_corner_radius_mediums, RoundedCornersTransformation.CornerType.TOP);

        // Both drawable arguments name the same resource, so this check cannot tell which of them
        // was applied.
        assertNotNull(view.getDrawable());
    }
}
