/*
 * Mutable settings for one dialog, filled by the Builder and read again by createDialog when a
 * dark mode change rebuilds the dialog. Click, cancel and key wrappers write dialogState, and
 * onDarkModeChanged only recreates while it is still INIT.
 */
package com.huawei.maps.commonui.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.ColorRes;

class MapAlertParams {

   public DialogLayoutParams layoutParams;

   public DialogInterface.OnDismissListener onDismissListener;

   public CharSequence[] singleChoiceItems;

   public int checkedItem;

   public DialogInterface.OnClickListener singleChoiceListener;

   public CharSequence[] multiChoiceItems;

   public boolean[] checkedItems;

   public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;

   public CharSequence positiveText;

   public CharSequence negativeText;

   public DialogInterface.OnClickListener positiveListener;

   public DialogInterface.OnClickListener negativeListener;

   public DialogInterface.OnCancelListener onCancelListener;

   public Context context;

   public CharSequence title;

   public CharSequence message;

   /**
    * Used instead of message in dark mode; setMessage stores the same text in both.
    */
   public CharSequence darkMessage;

   public boolean cancelable;

   /**
    * Zero means no layout resource; createDialog applies it after view.
    */
   public int layoutRes;

   public View view;

   public boolean cancelableOnTouchOutside;

   @ColorRes
   public int negativeColorRes;

   @ColorRes
   public int positiveColorRes;

   /**
    * Leaves INIT on the first button click, cancel or key event and is never reset here.
    */
   public DialogState dialogState = DialogState.INIT;

   public AlertDialogRunnable onShowCallback;

   /**
    * Reapplied by showDialog, so a rebuilt dialog keeps a disabled button at 0.4 alpha.
    */
   public boolean positiveEnabled = true;

   public DialogInterface.OnKeyListener onKeyListener;

   public Runnable beforeDarkModeChange;

   public Runnable afterDarkModeChange;

   public MapAlertParams() {
   }

   public enum DialogState {
      INIT(0),
      NEGTIVE_BUTTON_CLICKED(1),
      POSITIVE_BUTTON_CLICKED(2),
      ON_CANCELED(3),
      ON_KEY_CODE(4);

      public int value;

      private DialogState(int value) {
         this.value = value;
      }
   }
}
