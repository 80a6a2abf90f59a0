/*
 * Key listener wrapper that marks the builder's params as ON_KEY_CODE, then delegates to an
 * optional inner listener, so later dark mode changes no longer recreate the dialog.
 */
package com.huawei.maps.commonui.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.huawei.maps.app.common.utils.LogM;

class MapAlertDialog$Builder$2 implements DialogInterface.OnKeyListener {

   public DialogInterface.OnKeyListener keyListener;

   public MapAlertDialog.Builder builder;

   @Override 
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      LogM.logDebug(MapAlertDialog.TAG, "ON_KEY_CODE");
      if (MapAlertDialog.Builder.getParams(builder) != null) {
         MapAlertDialog.Builder.getParams(builder).dialogState = MapAlertParams.DialogState.ON_KEY_CODE;
      }
      // Returns false without an inner listener, leaving the key event unconsumed.
      if (keyListener != null) {
         return keyListener.onKey(dialog, keyCode, event);
      }
      return false;
   }
}
