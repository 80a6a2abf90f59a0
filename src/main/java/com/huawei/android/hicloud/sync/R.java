package com.huawei.android.hicloud.sync;

/**
 * Manages all resources
 */
public final class R {

    public static final class string {

        private string() {
        }

        public static final int hisync_sdk_Emotion_B = 2131887107;

        public static final int hisync_sdk_Emotion_GB = 2131887108;

        public static final int hisync_sdk_Emotion_KB = 2131887109;

        public static final int hisync_sdk_Emotion_MB = 2131887110;

        public static final int hisync_sdk_Emotion_PB = 2131887111;

        public static final int hisync_sdk_Emotion_TB = 2131887112;

        public static final int hisync_sdk_cloud_app_name = 2131887113;

        public static final int hisync_sdk_download_app_fail = 2131887114;

        public static final int hisync_sdk_download_cancle_alert = 2131887115;

        public static final int hisync_sdk_download_stop_btn = 2131887116;

        public static final int hisync_sdk_install_cancle = 2131887117;

        public static final int hisync_sdk_progress_show = 2131887118;

        public static final int hisync_sdk_server_error = 2131887119;

        public static final int up_hisync_dialog_btn_cancel = 2131889225;

        public static final int up_hisync_dialog_btn_install = 2131889226;

        public static final int up_hisync_dialog_content = 2131889227;

        public static final int up_hisync_dialog_content_tip = 2131889228;

        public static final int up_hisync_download_dialog = 2131889229;

        public static final int application_sign = 2131886246;

        public static final int hi_cloud_sign = 2131886953;
    }

    public static final class color {

        private color() {
        }

        public static final int hisync_sdk_emui_accent = 2131100679;

        public static final int hisync_sdk_emui_black = 2131100680;

        public static final int hisync_sdk_emui_color_1 = 2131100681;

        public static final int hisync_sdk_emui_color_10 = 2131100682;

        public static final int hisync_sdk_emui_color_11 = 2131100683;

        public static final int hisync_sdk_emui_color_2 = 2131100684;

        public static final int hisync_sdk_emui_color_3 = 2131100685;

        public static final int hisync_sdk_emui_color_4 = 2131100686;

        public static final int hisync_sdk_emui_color_5 = 2131100687;

        public static final int hisync_sdk_emui_color_6 = 2131100688;

        public static final int hisync_sdk_emui_color_7 = 2131100689;

        public static final int hisync_sdk_emui_color_8 = 2131100690;

        public static final int hisync_sdk_emui_color_9 = 2131100691;

        public static final int hisync_sdk_emui_color_gray_1 = 2131100692;

        public static final int hisync_sdk_emui_color_gray_10 = 2131100693;

        public static final int hisync_sdk_emui_color_gray_2 = 2131100694;

        public static final int hisync_sdk_emui_color_gray_3 = 2131100695;

        public static final int hisync_sdk_emui_color_gray_4 = 2131100696;

        public static final int hisync_sdk_emui_color_gray_5 = 2131100697;

        public static final int hisync_sdk_emui_color_gray_6 = 2131100698;

        public static final int hisync_sdk_emui_color_gray_7 = 2131100699;

        public static final int hisync_sdk_emui_color_gray_8 = 2131100700;

        public static final int hisync_sdk_emui_color_gray_9 = 2131100701;

        public static final int hisync_sdk_emui_functional_blue = 2131100702;

        public static final int hisync_sdk_emui_functional_green = 2131100703;

        public static final int hisync_sdk_emui_functional_red = 2131100704;

        public static final int hisync_sdk_emui_primary = 2131100705;

        public static final int hisync_sdk_emui_white = 2131100706;

        public static final int hisync_sdk_hwbutton_pressed = 2131100707;

        public static final int upsdk_black = 2131102147;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int cancel_download = 2131230949;

        public static final int cancel_download9 = 2131230950;

        public static final int img_text_dot_gray = 2131233214;

        public static final int upsdk_btn_emphasis_normal_layer = 2131234013;
    }

    public static final class style {

        private style() {
        }

        public static final int updateDialog = 2132018464;
    }

    public static final class id {

        private id() {
        }

        public static final int cancel_download = 2131362160;

        public static final int hisync_agreement_icon_1 = 2131362906;

        public static final int up_hisync_dialog_content = 2131365162;

        public static final int up_hisync_dialog_content_tip = 2131365163;

        public static final int up_hisync_download_dialog_content = 2131365164;

        public static final int up_hisync_download_dialog_progress = 2131365165;

        public static final int up_hisync_download_dialog_progress_text = 2131365166;
    }

    public static final class dimen {

        private dimen() {
        }

        public static final int hisync_sdk_download_bar_height = 2131166086;

        public static final int hisync_sdk_download_bar_item_icon_size = 2131166087;

        public static final int hisync_sdk_download_bar_item_min_text = 2131166088;

        public static final int hisync_sdk_download_bar_item_text = 2131166089;

        public static final int hisync_sdk_emui_master_body_1 = 2131166090;

        public static final int hisync_sdk_emui_master_body_2 = 2131166091;

        public static final int hisync_sdk_emui_master_caption_1 = 2131166092;

        public static final int hisync_sdk_emui_master_caption_2 = 2131166093;

        public static final int hisync_sdk_emui_master_display_1 = 2131166094;

        public static final int hisync_sdk_emui_master_display_2 = 2131166095;

        public static final int hisync_sdk_emui_master_display_3 = 2131166096;

        public static final int hisync_sdk_emui_master_display_4 = 2131166097;

        public static final int hisync_sdk_emui_master_display_5 = 2131166098;

        public static final int hisync_sdk_emui_master_subtitle = 2131166099;

        public static final int hisync_sdk_emui_master_title_1 = 2131166100;

        public static final int hisync_sdk_emui_master_title_2 = 2131166101;

        public static final int hisync_sdk_linespacing_l = 2131166102;

        public static final int hisync_sdk_linespacing_m = 2131166103;

        public static final int hisync_sdk_linespacing_s = 2131166104;

        public static final int hisync_sdk_margin_l = 2131166105;

        public static final int hisync_sdk_margin_m = 2131166106;

        public static final int hisync_sdk_margin_s = 2131166107;

        public static final int hisync_sdk_margin_xl = 2131166108;

        public static final int hisync_sdk_margin_xs = 2131166109;

        public static final int hisync_sdk_padding_l = 2131166110;

        public static final int hisync_sdk_padding_m = 2131166111;

        public static final int hisync_sdk_padding_s = 2131166112;

        public static final int hisync_sdk_padding_xl = 2131166113;

        public static final int hisync_sdk_padding_xs = 2131166114;

        public static final int hisync_sdk_radius_l = 2131166115;

        public static final int hisync_sdk_radius_m = 2131166116;

        public static final int hisync_sdk_radius_s = 2131166117;
    }

    public static final class layout {

        private layout() {
        }

        public static final int up_hisync_dialog = 2131559463;

        public static final int up_hisync_download_dialog = 2131559464;
    }

    public static final class xml {

        private xml() {
        }

        public static final int application_sign = 2132148224;

        public static final int hi_cloud_sign = 2132148234;
    }
}
