/*
 * Builds the toast's view from a data-bound layout. The binding is inflated once and then reused,
 * and the text is bound with widths taken from the display column grid. Dark mode is passed to the
 * binding, and the root becomes the Toast's view. Text alignment is chosen later through a posted
 * task, once the message's line count is known.
 */
package com.huawei.maps.commonui.view.toast;

import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.databinding.ToastLayoutBinding;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.MapCustomTextView;

/**
 * toast emui（android）版本下用法
 *
 */
public class MapCustomToastEmui extends MapCustomToast {
    public static final String TAG = MapCustomToastEmui.class.getSimpleName();

    public ToastLayoutBinding binding;

    @Override
    public void updateView() {
        binding = inflateBinding();

        // When inflation fails, the Toast gets no custom view and the method stops before touching
        // the binding.
        if (binding == null) {
            LogM.logError(TAG, "binding is null.");
            return;
        }
        bindText();

        binding.setDark(darkMode);

        // toast is null after cancel; in that case the view is bound but never attached.
        if (toast == null) {
            LogM.logError(TAG, "mToast is null.");
            return;
        }
        toast.setView(binding.getRoot());
    }

    /**
     * returns the existing binding, or inflates the toast layout.
     */
    public final ToastLayoutBinding inflateBinding() {
        if (binding != null) {
            return binding;
        }

        try {
            return DataBindingUtil.inflate(LayoutInflater.from(CommonUtil.getContext()),
                    R.layout.toast_layout, null, false);
        } catch (InflateException e) {
            LogM.logError(TAG, "toast layout inflate error: " + e.getMessage());
            return null;
        }
    }

    /**
     * binds the message text and adapts its width and gravity
     */
    public final synchronized void bindText() {
        final MapCustomTextView messageView = binding.messageView;
        messageView.setText(this.text);
        updateWidth(messageView);
        // Deferred with post because a TextView reports zero lines until it has a layout, and the
        // alignment choice needs the real count.
        messageView.post(()-> applyGravity(messageView));
    }

    public final synchronized void updateGravity(MapCustomTextView messageView) {
        // A single-line message is centred; wrapped text is start-aligned.
        if (messageView.getLineCount() == 1) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            messageView.setGravity(Gravity.START);
        }
    }

    public final void updateWidth(MapCustomTextView messageView) {
        // Example: on an 8- or 12-column grid the message may grow to six columns wide; any other
        // column count caps it at four. The minimum width is always two columns.
        if (HwMapDisplayUtil.getColumnSystem().getTotalColumnCount() == 8
                || HwMapDisplayUtil.getColumnSystem().getTotalColumnCount() == 12) {
            messageView.setMaxWidth(HwMapDisplayUtil.getSixColumnWidth(HwMapDisplayUtil.getColumnSystem()));
        } else {
            messageView.setMaxWidth(HwMapDisplayUtil.getFourColumnWidth(HwMapDisplayUtil.getColumnSystem()));
        }

        messageView.setMinWidth(HwMapDisplayUtil.getTwoColumnWidth(HwMapDisplayUtil.getColumnSystem()));
    }

    private void applyGravity(MapCustomTextView messageView) {
        updateGravity(messageView);
    }
}
