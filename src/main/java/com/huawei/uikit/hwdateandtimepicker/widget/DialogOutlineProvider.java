/*
 * Outline provider that gives the dialog view a rounded rectangle the size of the view, using the
 * host's corner radius, and also repaints the dialog view's background from the theme's
 * hwBackgroundColor attribute.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwdateandtimepicker.R;

class DialogOutlineProvider extends ViewOutlineProvider {
    public final OutlineRunnable host;

    public DialogOutlineProvider(OutlineRunnable host) {
        this.host = host;
    }

    @Override
    public void getOutline(@NonNull View view, @NonNull Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), host.cornerRadius);
        // Resolves into the host's shared TypedValue, so each outline pass overwrites it before
        // its data is read on the next line.
        HwDateAndTimePickerDialog.getDialogContext(host.dialog).getTheme()
            .resolveAttribute(R.attr.hwBackgroundColor, host.typedValue, true);
        HwDateAndTimePickerDialog.getDialogView(host.dialog).setBackgroundColor(host.typedValue.data);
    }
}
