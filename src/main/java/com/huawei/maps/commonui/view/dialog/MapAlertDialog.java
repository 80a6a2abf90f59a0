package com.huawei.maps.commonui.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Wraps an AlertDialog together with the params that built it, so the dialog can be rebuilt and
 * reshown when dark mode changes. It registers with the hosting activity when that activity
 * implements MapAlertRegister, and unregisters when its current dialog is dismissed.
 */
public class MapAlertDialog implements MapAlertAdapter {
    public static final String TAG = "MapAlertDialog";
    public AlertDialog dialog;
    public MapAlertParams params;
    public MapAlertAdapter darkModeAdapter;
    public View decorView;
    public Window window;

    /**
     * Outside-touch cancel is applied here because the Builder only stores the flag in params. A
     * null dialog is accepted and left untouched.
     */
    public MapAlertDialog(AlertDialog alertDialog, MapAlertParams aParams) {
        dialog = alertDialog;
        params = aParams;
        Optional.ofNullable(dialog).ifPresent(dialog -> setCancelableOutside(dialog));
    }

    /**
     * Check whether an activity is available or not.
     *
     * @param context context to check
     * @return true if the context is Activity type and its status is not destroyed or finishing, otherwise false.
     */
    public static boolean isActivityAvailable(Context context) {
        // Dialogs need an activity window, so any other context is rejected. Null is rejected too,
        // because instanceof is false for null.
        if (!(context instanceof Activity)) {
            LogM.logError(TAG, " MapAlertDialog context type error: " + context);
            return false;
        }
        Activity activity = (Activity) context;
        // A finishing or destroyed activity blocks both the show and the caller's dismiss
        // callback.
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogM.logInfo(TAG, " MapAlertDialog state error: " + activity.isFinishing() + " : " + activity.isDestroyed());
            return false;
        }
        return true;
    }

    /**
     * Apply the configured text colors to the positive and negative buttons.
     */
    public final void updateButtonStyles() {
        // A button is styled only if it has text. Its colour is resolved for the current mode, see
        // getPositiveColor.
        if (params != null && params.context != null && params.positiveText != null) {
            if (dialog != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(params.context.getResources().getColor(getPositiveColor()));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(true);
            }
        }
        if (params != null && params.context != null && params.negativeText != null) {
            if (dialog != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(params.context.getResources().getColor(getNegativeColor()));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(true);
            }
        }
    }

    /**
     * Register the dialog dismiss listener.
     */
    public final void setupDismissListener() {
        if (dialog == null) {
            return;
        }
        // This listener is set on every show, so a recreated dialog gets it too.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissDialog) {
                LogM.logDebug(TAG, " onDismiss ");
                // When the activity is gone, the caller's dismiss listener is skipped.
                if (params == null || !isActivityAvailable(params.context)) {
                    LogM.logError(TAG, " activity is not available. ");
                    return;
                }

                if (params.onDismissListener != null && dialog == dismissDialog) {
                    params.onDismissListener.onDismiss(dismissDialog);
                }
                // During a dark mode recreation the old dialog is dismissed after dialog already
                // points at the new one. In that case the caller's listener above is not called,
                // and the registration is kept.
                if (dialog == dismissDialog) {
                    unregister();
                }
            }
        });
    }

    /**
     * A disabled button is also drawn at 40% opacity. The state is saved in params so showDialog
     * can restore it on a recreated dialog.
     */
    public void setPositiveEnabled(boolean enabled) {
        if (getPositiveButton() != null) {
            getPositiveButton().setEnabled(enabled);
            getPositiveButton().setAlpha(enabled ? 1f : 0.4f);
            params.positiveEnabled = enabled;
        }
    }

    /**
     * Show MapAlertDialog, when isActivityAvailable return true.
     */
    public void show() {
        // Nothing is shown or registered unless the context is a live activity.
        if (params != null && isActivityAvailable(params.context)) {
            showDialog();
            register();
        }
    }

    public final void unregister() {
        // Does nothing unless the context implements MapAlertRegister.
        if (params == null || !(params.context instanceof MapAlertRegister)) {
            LogM.logInfo(TAG, "context type error." + params.context);
            return;
        }
        LogM.logDebug(TAG, "unRegisteFromActivity");
        ((MapAlertRegister) params.context).unregisterAdapter(this);
    }

    /**
     * Night mode of the app context forces the custom view visible; otherwise its visibility
     * follows shouldUseDarkMode.
     */
    public final void updateCustomView() {
        if (params.layoutParams != null) {
            if (CommonUtil.isNightMode(CommonUtil.getContext())) {
                params.layoutParams.setVisible(true);
            } else {
                params.layoutParams.setVisible(UIModeUtil.isDarkMode());
            }
            LogM.logDebug(TAG, " updateCustomView " + params.layoutParams.getVisible().get());
        }
    }

    public final void register() {
        // Registration only happens when the context implements MapAlertRegister.
        if (params == null || !(params.context instanceof MapAlertRegister)) {
            LogM.logInfo(TAG, "context type error." + params.context);
            return;
        }
        LogM.logDebug(TAG, "registeToActivity");
        ((MapAlertRegister) params.context).registerAdapter(this);
    }

    /**
     * Dark mode change listener.
     *
     * @param isDarkMode true if night mode is activated, otherwise false.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Only a dialog still in INIT is recreated. Once a button, cancel or key event has changed
        // the state, the change is ignored.
        if (dialog == null || params == null || params.dialogState != MapAlertParams.DialogState.INIT) {
            LogM.logDebug(TAG, "dialog is to be dismissed.");
            return;
        }
        LogM.logDebug(TAG, "onDarkModeChg isDark: " + isDarkMode);
        if (params.beforeDarkModeChange != null) {
            params.beforeDarkModeChange.run();
        }
        // Order matters here. The new dialog is built and shown before the old one is dismissed,
        // and because dialog already refers to the new instance, the old dismiss does not
        // unregister this adapter.
        AlertDialog oldDialog = dialog;
        if (params.context != null) {
            // Rebuilds from params, which picks the theme, message and colours for the new mode.
            dialog = createDialog();
        }
        Optional.ofNullable(dialog).ifPresent(dialogNew -> setCancelableOutsideDialog(dialogNew));
        showDialog();
        // A nested adapter, when set, receives the same flag after the new dialog is showing.
        Optional.ofNullable(darkModeAdapter).ifPresent(adapter -> notifyDarkMode(isDarkMode, adapter));
        oldDialog.dismiss();
        if (params.afterDarkModeChange != null) {
            params.afterDarkModeChange.run();
        }
    }

    /**
     * Applied to each new AlertDialog instance. With null params, outside-touch cancel stays off.
     */
    private void setCancelableOutside(AlertDialog dialog) {
        dialog.setCanceledOnTouchOutside(params != null && params.cancelableOnTouchOutside);
    }

    /**
     * Same rule as setCancelableOutside, applied to the dialog built on a dark mode change.
     */
    private void setCancelableOutsideDialog(AlertDialog dialog) {
        dialog.setCanceledOnTouchOutside(params != null && params.cancelableOnTouchOutside);
    }

    public static void notifyDarkMode(boolean isDarkMode, @NonNull MapAlertAdapter adapter) {
        adapter.onDarkModeChanged(isDarkMode);
    }

    /**
     * Shows the current dialog, then reapplies everything a new AlertDialog instance lacks: window
     * width, outside-touch handling, dim amount, button styles, the dismiss listener and the
     * positive enabled state.
     */
    public final void showDialog() {
        updateCustomView();
        // A failed show is logged and ends here, so no styling or callback runs.
        try {
            dialog.show();
        } catch (Exception e) {
            LogM.logError(TAG, "Dialog show: " + e.getMessage());
            return;
        }
        window = dialog.getWindow();
        // In portrait on the listed devices the window spans the real screen width minus 12dp. For
        // example, 1080 px at density 3 gives 1080 - 36 = 1044 px.
        if (HwMapDisplayUtil.isNormalPortrait() && isLargeScreen()) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext())
                    - HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 12.0f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        if (window != null) {
            decorView = window.getDecorView();
            // Touches on the decor view are checked here so that a tap beyond the window bounds
            // cancels the dialog when cancelableOnTouchOutside is set.
            decorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return handleTouch(event);
                }
            });
            // In dark mode the background behind the dialog is dimmed by 0.6.
            if (UIModeUtil.isDarkMode()) {
                window.setDimAmount(0.6f);
            }
        } else {
            LogM.logInfo(TAG, "window is null.");
        }
        // AlertDialog buttons exist only after show, so styling and the enabled state must come
        // after dialog.show.
        updateButtonStyles();
        setupDismissListener();
        if (params != null && params.onShowCallback != null) {
            params.onShowCallback.onDialogShown(dialog);
        }
        // Restores the stored positive state, which defaults to enabled.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            setPositiveEnabled(params.positiveEnabled);
        }
    }

    /**
     * True for the listed device makers. Together with the portrait check, it widens the window.
     */
    public final boolean isLargeScreen() {
        return DeviceInfoUtils.isSamsung()
                || DeviceInfoUtils.isPartnerChannel02()
                || DeviceInfoUtils.isGoogle()
                || DeviceInfoUtils.isXiaomi();
    }

    /**
     * Only ACTION_UP outside the window is consumed, so a tap cancels once. cancel runs the
     * OnCancelListener and then dismisses the dialog.
     */
    public final boolean handleTouch(@NonNull MotionEvent event) {
        LogM.logDebug(TAG, "onTouchEvent");
        if (event.getAction() == MotionEvent.ACTION_UP
                && params.cancelableOnTouchOutside
                && decorView != null
                && isOutsideTouch(params.context, event)) {
            if (dialog != null) {
                dialog.cancel();
            }
            return true;
        }
        return false;
    }

    /**
     * Coordinates are relative to the decor view, and a touch counts as outside only past the
     * window touch slop. For example, with width 1000 and slop 16, x = 1017 is outside and x =
     * 1010 is not.
     */
    public final boolean isOutsideTouch(@NonNull Context context, @NonNull MotionEvent event) {
        if (decorView == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        return x < -slop || y < -slop || x > (decorView.getWidth() + slop) || y > (decorView.getHeight() + slop);
    }

    /**
     * Remove the click, cancel, dismiss, choice and key listeners from the params.
     **/
    public void clearListeners() {
        // Only the params references are dropped. Listeners already given to the current
        // AlertDialog stay attached, and a later recreation gets none.
        if (params != null) {
            if (params.positiveListener != null) {
                params.positiveListener = null;
            }
            if (params.negativeListener != null) {
                params.negativeListener = null;
            }
            if (params.onCancelListener != null) {
                params.onCancelListener = null;
            }
            if (params.onDismissListener != null) {
                params.onDismissListener = null;
            }
            if (params.multiChoiceListener != null) {
                params.multiChoiceListener = null;
            }
            if (params.singleChoiceListener != null) {
                params.singleChoiceListener = null;
            }
            if (params.onKeyListener != null) {
                params.onKeyListener = null;
            }
        }
    }

    /**
     * Get AlertDialog instance.
     *
     * @return Instance of AlertDialog.
     **/
    public AlertDialog getAlertDialog() {
        return dialog;
    }

    /**
     * Builds a fresh AlertDialog from params, using the theme and message of the current mode.
     */
    public final AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context, UIModeUtil.getAlertDialogTheme(params.context))
                .setTitle(params.title)
                .setMessage(UIModeUtil.isDarkMode() ? params.darkMessage : params.message)
                .setCancelable(params.cancelable)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .setOnCancelListener(params.onCancelListener)
                .setOnKeyListener(params.onKeyListener);
        if (params.multiChoiceItems != null) {
            builder.setMultiChoiceItems(params.multiChoiceItems, params.checkedItems, params.multiChoiceListener);
        }
        if (params.singleChoiceItems != null) {
            builder.setSingleChoiceItems(params.singleChoiceItems, params.checkedItem, params.singleChoiceListener);
        }
        // A view still attached to the previous dialog must be detached first; adding a view that
        // already has a parent throws.
        if (params.view != null) {
            ViewGroup vg = (ViewGroup) params.view.getParent();
            if (vg != null) {
                vg.removeView(params.view);
            }
            builder.setView(params.view);
        }

        // A non-zero layout resource replaces any view set above, because the builder keeps only
        // the last setView.
        if (params.layoutRes != 0) {
            builder.setView(params.layoutRes);
        }
        return builder.create();
    }

    /**
     * Dismiss dialog.
     */
    public void dismiss() {
        // Dismissing after the window is gone can throw IllegalArgumentException, which is logged
        // and ignored.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            LogM.logError(TAG, "dismiss: IllegalArgumentException");
        }
    }

    /**
     * Set positive clickListener.
     *
     * @param listener OnClickListener
     */
    public void setPositiveClickListener(@NonNull View.OnClickListener listener) {
        // This replaces the button's own click handling, so a click no longer dismisses the dialog
        // by default. Call it only after show, when the button exists.
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
        }
    }

    /**
     * In dark mode the configured colour resource is mapped to its dark counterpart.
     */
    public final int getPositiveColor() {
        return UIModeUtil.isDarkMode()
                ? DarkModelColorUtil.getDarkColorRes(params.positiveColorRes)
                : params.positiveColorRes;
    }

    public final int getNegativeColor() {
        return UIModeUtil.isDarkMode()
                ? DarkModelColorUtil.getDarkColorRes(params.negativeColorRes)
                : params.negativeColorRes;
    }

    /**
     * Get positive button.
     *
     * @return positive button
     */
    public Button getPositiveButton() {
        if (dialog == null) {
            return null;
        }
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Check whether this dialog is showing or not.
     *
     * @return true: dialog is showing
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * Builder of MapAlertDialog, used to Create MapAlertDialog instance.
     */
    public static class Builder {
        /**
         * Each setting goes both to the platform builder and to params. createDialog uses params
         * to rebuild the dialog after a dark mode change.
         */
        public AlertDialog.Builder builder;
        public MapAlertParams params;

        /**
         * Builder Constructor, use "new Builder" make a MapAlertDialog instance.
         *
         * @param context context of Activity, the application context is used when null.
         */
        public Builder(Context context) {
            // A null context falls back to the application context. isActivityAvailable rejects
            // that context, so showDialog then builds the dialog without showing it.
            if (context == null) {
                context = CommonUtil.getContext();
            }
            builder = new AlertDialog.Builder(context, UIModeUtil.getAlertDialogTheme(context));
            this.params = new MapAlertParams();
            this.params.context = context;
            // Defaults: cancelable with back, not cancelable by an outside touch, and both buttons
            // in the activated primary text colour.
            this.params.cancelable = true;
            this.params.cancelableOnTouchOutside = false;
            this.params.positiveColorRes = R.color.hos_text_color_primary_activated;
            this.params.negativeColorRes = R.color.hos_text_color_primary_activated;
        }

        /**
         * Set dialog title.
         *
         * @param title the title to be displayed in the dialog
         * @return this Builder object
         */
        public Builder setTitle(@NonNull CharSequence title) {
            builder.setTitle(title);
            if (this.params != null) {
                this.params.title = title;
            }
            return this;
        }

        /**
         *  Set positiveButton's text color.
         *
         *  @param color : color resource of the positiveButton text
         *  @return returns this Builder object
         */
        public Builder setPositiveColor(int color) {
            if (this.params != null) {
                this.params.positiveColorRes = color;
            }
            return this;
        }

        /**
         * Set dialog Cancelable.
         *
         * @param cancelable If true, the dialog is Cancelable.
         * @return this Builder object
         */
        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            this.params.cancelable = cancelable;
            return this;
        }

        /**
         * Set the task run before the dialog is recreated on a dark mode change.
         *
         * @param runnable task to run
         * @return this Builder object
         */
        public Builder setBeforeDarkModeChange(Runnable runnable) {
            if (this.params != null) {
                this.params.beforeDarkModeChange = runnable;
            }
            return this;
        }

        /**
         * Set dialog Cancelable when touch outside.
         *
         * @param cancelable Whether the dialog is cancelable when touching outside the window's
         *               bounds.
         * @return this Builder object
         */
        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            if (this.params != null) {
                this.params.cancelableOnTouchOutside = cancelable;
            }
            return this;
        }

        /**
         * Set dialog message
         *
         * @param messageId the message id to be displayed in the dialog
         * @return this Builder object
         */
        public Builder setMessageRes(@StringRes int messageId) {
            // Ignored when there is no context.
            if (this.params != null && this.params.context != null) {
                setMessage(this.params.context.getResources().getString(messageId));
            }
            return this;
        }

        /**
         * Set dialog message
         *
         * @param message         default message string
         * @param messageInDrak   message string for dark mode
         * @return this Builder object
         */
        public Builder setMessages(@NonNull CharSequence message, @NonNull CharSequence messageInDrak) {
            // The platform builder gets the message for the current mode, while both texts are
            // kept for recreation.
            builder.setMessage(UIModeUtil.isDarkMode() ? messageInDrak : message);
            if (this.params != null) {
                this.params.message = message;
                this.params.darkMessage = messageInDrak;
            }
            return this;
        }

        /**
         * Set dialog message
         *
         * @param message the message to be displayed in the dialog
         * @return this Builder object
         */
        public Builder setMessage(@NonNull CharSequence message) {
            return setMessages(message, message);
        }

        /**
         * Set the negative button text and its listener
         *
         * @param textId   the resource id of the text to display in the negative button
         * @param listener the click listener of the negative button
         * @return this Builder object
         */
        public Builder setNegativeButtonRes(@StringRes int textId, @NonNull DialogInterface.OnClickListener listener) {
            if (this.params != null && this.params.context != null) {
                setNegativeButton(this.params.context.getText(textId), listener);
            }
            return this;
        }

        /**
         * Set dialog negativeButton text and click handling
         *
         * @param text     string text value of negativeButton
         * @param listener : OnClickListener
         * @return this Builder object
         */
        public Builder setNegativeButton(@NonNull CharSequence text, @NonNull DialogInterface.OnClickListener listener) {
            // The wrapper records NEGTIVE_BUTTON_CLICKED before the caller's listener runs, which
            // stops any later dark mode recreation.
            builder.setNegativeButton(text, new InnerDialogOnClickListener(MapAlertParams.DialogState.NEGTIVE_BUTTON_CLICKED, params, listener));
            if (this.params != null) {
                this.params.negativeText = text;
                this.params.negativeListener = listener;
            }
            return this;
        }

        /**
         * Set the listener invoked when the dialog is cancelled.
         *
         * @param cancelListener : OnCancelListener
         * @return this Builder object
         */
        public Builder setOnCancelListener(@NonNull DialogInterface.OnCancelListener cancelListener) {
            // Records ON_CANCELED before calling the caller's listener.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    LogM.logDebug(TAG, "ON_CANCELED");
                    if (params != null) {
                        params.dialogState = MapAlertParams.DialogState.ON_CANCELED;
                    }
                    if (cancelListener != null) {
                        cancelListener.onCancel(dialog);
                    }
                }
            });
            if (this.params != null) {
                this.params.onCancelListener = cancelListener;
            }
            return this;
        }

        /**
         * Set the listener invoked when the dialog is dismissed.
         *
         * @param listener : OnDismissListener
         * @return this Builder object
         */
        public Builder setOnDismissListener(@NonNull DialogInterface.OnDismissListener listener) {
            // Only stored here. The dismiss listener set on each show calls it.
            params.onDismissListener = listener;
            return this;
        }

        /**
         * Set positiveButton text and click handling
         *
         * @param textId   the resource id of the text to display in the positive button
         * @param listener the click listener of the positive button
         * @return this Builder object
         */
        public Builder setPositiveButtonRes(@StringRes int textId, @NonNull DialogInterface.OnClickListener listener) {
            if (this.params != null && this.params.context != null) {
                setPositiveButton(this.params.context.getResources().getText(textId), listener);
            }
            return this;
        }

        /**
         * Set positiveButton text and click handling
         *
         * @param text     string text value of positiveButton
         * @param listener : OnClickListener
         * @return this Builder object
         */
        public Builder setPositiveButton(@NonNull CharSequence text, @NonNull DialogInterface.OnClickListener listener) {
            // The wrapper records POSITIVE_BUTTON_CLICKED before the caller's listener runs, which
            // stops any later dark mode recreation.
            builder.setPositiveButton(text, new InnerDialogOnClickListener(MapAlertParams.DialogState.POSITIVE_BUTTON_CLICKED, params, listener));
            if (this.params != null) {
                this.params.positiveText = text;
                this.params.positiveListener = listener;
            }
            return this;
        }

        /**
         * set dialog view
         *
         * @param view set dialog view
         * @return this Builder object
         */
        public Builder setView(View view) {
            builder.setView(view);
            if (this.params != null) {
                this.params.view = view;
            }
            return this;
        }

        /**
         * set dialog customView
         *
         * @param view           dialog view
         * @param layoutParams   dialog visibility
         * @return this Builder object
         */
        public Builder setCustomView(View view, DialogLayoutParams layoutParams) {
            // The visibility in layoutParams is refreshed before each show, see updateCustomView.
            builder.setView(view);
            if (this.params != null) {
                this.params.view = view;
                this.params.layoutParams = layoutParams;
            }
            return this;
        }

        /**
         * Creates a {@link MapAlertDialog} with the arguments supplied to this builder.
         *
         * @return a {@link MapAlertDialog} with the arguments supplied to this builder.
         */
        public MapAlertDialog build() {
            // The dialog is not shown yet and not registered; call show for that.
            return new MapAlertDialog(builder.create(), this.params);
        }

        /**
         * Creates a {@link MapAlertDialog} with the arguments supplied to this builder and show.
         *
         * @return a {@link MapAlertDialog} with the arguments supplied to this builder.
         */
        public MapAlertDialog showDialog() {
            MapAlertDialog alertDialog = build();
            // The dialog is returned even when the activity is unavailable and nothing was shown.
            if (this.params != null && isActivityAvailable(this.params.context)) {
                alertDialog.show();
            }
            return alertDialog;
        }

        /**
         * Get MapAlertParams
         *
         * @param builder Builder
         * @return MapAlertParams
         */
        public static MapAlertParams getParams(Builder builder) {
            return builder.params;
        }

        /**
         * Set negativeButton text and click handling.
         *
         * @param textId the resource id of the text to display in the negative button
         * @return this Builder object
         */
        public Builder setNegativeButtonDismiss(@StringRes int textId) {
            // The negative button only dismisses the dialog.
            setNegativeButtonRes(textId, new MapDialogInterface());
            return this;
        }

        /**
         * Click listener that dismisses the dialog.
         */
        public static class MapDialogInterface implements DialogInterface.OnClickListener {
            public MapDialogInterface() {
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Holds params and the caller's listener weakly, so the platform dialog does not keep them
     * alive. A listener that has been collected is skipped.
     */
    public static class InnerDialogOnClickListener implements DialogInterface.OnClickListener {
        public final WeakReference<MapAlertParams> paramsRef;
        public final WeakReference<DialogInterface.OnClickListener> listenerRef;
        public final MapAlertParams.DialogState state;

        public InnerDialogOnClickListener(MapAlertParams.DialogState aState, MapAlertParams params, DialogInterface.OnClickListener listener) {
            this.state = aState;
            paramsRef = new WeakReference<MapAlertParams>(params);
            listenerRef = new WeakReference<DialogInterface.OnClickListener>(listener);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogM.logDebug(TAG, "POSITIVE_BUTTON_CLICKED : " + state);
            MapAlertParams alertParams = paramsRef.get();
            if (alertParams != null) {
                // The state is set before the listener runs, so anything it triggers already sees
                // the button as handled.
                alertParams.dialogState = this.state;
            }
            DialogInterface.OnClickListener listener = listenerRef.get();
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }

    public interface PositiveButtonListener {
    }
}
