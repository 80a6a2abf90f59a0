package com.huawei.hms.support.api.consent;

public final class R {

     private R() {}

     /**
      * 颜色
      */
     public static final class color {

         public static final int emui_color_gray_1 = 0x7f0601de;

         public static final int emui_color_gray_10 = 0x7f0601df;

         public static final int emui_color_gray_7 = 0x7f0601e5;

         private color() {}

     }

     /**
      * layout
      */
     public static final class layout {

         public static final int activity_endisable_service = 0x7f0d002e;

         private layout() {}

     }

     /**
      * string
      */
     public static final class string {

         public static final int hms_apk_not_installed_hints = 0x7f120410;

         public static final int hms_bindfaildlg_message = 0x7f120411;

         public static final int hms_bindfaildlg_title = 0x7f120412;

         public static final int hms_confirm = 0x7f120413;

         public static final int hms_is_spoof = 0x7f120414;

         public static final int hms_spoof_hints = 0x7f120416;

         private string() {}

     }

     /**
      * id
      */
     public static final class id {

         public static final int enable_service_text = 0x7f0a02da;

         private id() {}

     }

     /**
      * style
      */
     public static final class style {

         public static final int Base_Translucent = 0x7f1400ef;

         private style() {}

     }

}
