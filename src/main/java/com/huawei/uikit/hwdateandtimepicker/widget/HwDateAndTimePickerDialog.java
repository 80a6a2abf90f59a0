/*
 * Builds a two-page date and time picker dialog and sizes its window to the screen. The
 * constructor makes the whole view tree up front: the picker, then a bottom bar holding the
 * negative and positive buttons, each wired to a listener that is given the dialog. onCreate
 * installs that tree, adds a layout listener on the window and posts a runnable that sets the
 * rounded corners. The isShowingTime flag records which page is shown. Package-private static
 * accessors expose the dialog's buttons, views, contexts, page flag and page controller to other
 * classes in the package.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.uikit.hwdateandtimepicker.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import java.util.GregorianCalendar;

/**
 * Two-page date and time dialog: the date page (buttons "cancel" and "next step") and the time
 * page (buttons "last step" and "done"). Done hands the picked date to the callback's positive
 * click; cancel to its negative click. The window is sized on each layout change for the device
 * and window mode.
 */
public class HwDateAndTimePickerDialog extends Dialog {
    /**
     * Told of the dialog's closing button, with the dialog (its picked date in getCurrentDate).
     */
    public interface OnButtonClickCallback {
        void onPositiveButtonClick(HwDateAndTimePickerDialog dialog);

        void onNegativeButtonClick(HwDateAndTimePickerDialog dialog);
    }

    /**
     * Switches the picker between its two pages.
     */
    final class PageController {
        void showDatePage() {
            picker.showDatePage();
        }

        void showTimePage() {
            picker.showTimePage();
        }
    }

    /**
     * Converted to pixels in onCreate by multiplying by the screen density: at density 2.75 this
     * gives 44 px after truncation.
     */
    private static final int CORNER_RADIUS_DP = 16;
    /**
     * Width cap for the tablet layout in dp. At density 2.0 it is 800 px, so a 1600 px wide
     * display gets an 800 px dialog.
     */
    private static final int TABLET_WIDTH_DP = 400;

    /**
     * Static, so one value is shared by every dialog in the process. It stays portrait until
     * setScreenOrientation changes it.
     */
    private static int screenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * The caller's own context, kept because getContext() can return a themed wrapper that Dialog
     * builds around it.
     */
    private final Context hostContext;
    private final HwDateAndTimePicker picker;
    private final PageController pageController = new PageController();
    private final OnButtonClickCallback callback;
    private final LinearLayout dialogView;
    private final HwTextView positiveButton;
    private final HwTextView negativeButton;
    /**
     * Starts false, so a new dialog is on the date page. It is changed only by onShowDatePage and
     * onShowTimePage, which do not switch the picker; PageController does that, so the two must be
     * kept in step.
     */
    private boolean isShowingTime;

    /**
     * The views are built here, before onCreate, so getDateAndTimePicker already returns a usable
     * picker right after construction. The callback may be null.
     */
    public HwDateAndTimePickerDialog(Context context, OnButtonClickCallback callback) {
        super(context);
        this.hostContext = context;
        this.callback = callback;
        picker = new HwDateAndTimePicker(getContext());
        dialogView = new LinearLayout(getContext());
        dialogView.setOrientation(LinearLayout.VERTICAL);
        dialogView.addView(picker);
        HwDateAndTimePickerDialogBottomBar bottomBar = new HwDateAndTimePickerDialogBottomBar(getContext());
        negativeButton = new HwTextView(getContext());
        negativeButton.setId(R.id.hwdateandtimepicker_dialog_negative_btn);
        negativeButton.setText(R.string.hwdateandtimepicker_discard_label);
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        positiveButton = new HwTextView(getContext());
        positiveButton.setId(R.id.hwdateandtimepicker_dialog_positive_btn);
        // The positive button starts as "next step" because the dialog opens on the date page.
        positiveButton.setText(R.string.dialog_button_next_step);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        // A zero width with equal weights of 1 splits the bar's free width evenly between the two
        // buttons.
        bottomBar.addView(negativeButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottomBar.addView(positiveButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        dialogView.addView(bottomBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(dialogView);
        Window window = getWindow();
        if (window != null) {
            // Sizing runs again on every layout change of the decor view, such as a rotation or a
            // multi-window resize. If there is no window, no listener is added.
            window.getDecorView().addOnLayoutChangeListener(new WindowLayoutChangeListener(this, window));
        }
        int cornerRadius = (int) (CORNER_RADIUS_DP * getContext().getResources().getDisplayMetrics().density);
        // Runs later from the view's message queue rather than inside onCreate.
        dialogView.post(new OutlineRunnable(this, cornerRadius, new TypedValue()));
    }

    public HwDateAndTimePicker getDateAndTimePicker() {
        return picker;
    }

    /**
     * Reads the picker at the time of the call, so inside onPositiveButtonClick it returns the
     * value the user chose.
     */
    public GregorianCalendar getCurrentDate() {
        return picker.getCurrentDate();
    }

    static boolean isShowingDate(HwDateAndTimePickerDialog dialog) {
        return !dialog.isShowingTime;
    }

    static boolean isShowingTime(HwDateAndTimePickerDialog dialog) {
        return dialog.isShowingTime;
    }

    static void onShowDatePage(HwDateAndTimePickerDialog dialog) {
        dialog.isShowingTime = false;
    }

    static void onShowTimePage(HwDateAndTimePickerDialog dialog) {
        dialog.isShowingTime = true;
    }

    /**
     * The callback runs before dismiss, so it can still read getCurrentDate. With a null callback
     * the dialog only closes.
     */
    static void confirmSelection(HwDateAndTimePickerDialog dialog) {
        if (dialog.callback != null) {
            dialog.callback.onPositiveButtonClick(dialog);
        }
        dialog.dismiss();
    }

    static void cancelSelection(HwDateAndTimePickerDialog dialog) {
        if (dialog.callback != null) {
            dialog.callback.onNegativeButtonClick(dialog);
        }
        dialog.dismiss();
    }

    static PageController getPageController(HwDateAndTimePickerDialog dialog) {
        return dialog.pageController;
    }

    static TextView getPositiveButton(HwDateAndTimePickerDialog dialog) {
        return dialog.positiveButton;
    }

    static TextView getNegativeButton(HwDateAndTimePickerDialog dialog) {
        return dialog.negativeButton;
    }

    static Context getDialogContext(HwDateAndTimePickerDialog dialog) {
        return dialog.getContext();
    }

    static Context getHostContext(HwDateAndTimePickerDialog dialog) {
        return dialog.hostContext;
    }

    static View getDialogView(HwDateAndTimePickerDialog dialog) {
        return dialog.dialogView;
    }

    /**
     * Static, so the change reaches every dialog, including those already open.
     */
    static void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    static int getScreenOrientation() {
        return screenOrientation;
    }

    /**
     * Phones: the full width at the bottom in portrait, half the width in landscape.
     */
    static void setPhoneWindowAttributes(HwDateAndTimePickerDialog dialog, boolean isLandscape,
        WindowManager.LayoutParams params, DisplayMetrics metrics) {
        // Integer division: a 2340 px wide landscape screen gives 1170 px, and a 1080 px portrait
        // screen gives the full 1080 px.
        params.width = isLandscape ? metrics.widthPixels / 2 : metrics.widthPixels;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Multi-window: the full width of the window at its bottom.
     */
    static void setMultiWindowAttributes(HwDateAndTimePickerDialog dialog, WindowManager.LayoutParams params,
        DisplayMetrics metrics) {
        params.width = metrics.widthPixels;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * Tablets and wide-screen phones: a centred window of at most 400 dp.
     */
    static void setTabletWindowAttributes(HwDateAndTimePickerDialog dialog, WindowManager.LayoutParams params,
        DisplayMetrics metrics) {
        // The smaller of the display width and 400 dp: a 720 px wide screen at density 2.0 (limit
        // 800 px) gives 720 px.
        params.width = Math.min(metrics.widthPixels, (int) (TABLET_WIDTH_DP * metrics.density));
        params.gravity = Gravity.CENTER;
    }
}
