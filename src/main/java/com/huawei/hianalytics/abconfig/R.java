package com.huawei.hianalytics.abconfig;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int huawei_module_network_services = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131100126;
        public static final int emui_color_gray_10 = 2131100127;
        public static final int emui_color_gray_7 = 2131100133;
        public static final int upsdk_color_gray_1 = 2131102148;
        public static final int upsdk_color_gray_10 = 2131102149;
        public static final int upsdk_color_gray_7 = 2131102150;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131167564;
        public static final int upsdk_margin_m = 2131167565;
        public static final int upsdk_margin_xs = 2131167566;
        public static final int upsdk_master_body_2 = 2131167567;
        public static final int upsdk_master_subtitle = 2131167568;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131234014;
        public static final int upsdk_cancel_normal = 2131234015;
        public static final int upsdk_cancel_pressed_bg = 2131234016;
        public static final int upsdk_third_download_bg = 2131234017;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131361868;
        public static final int allsize_textview = 2131361947;
        public static final int appsize_textview = 2131361988;
        public static final int cancel_bg = 2131362158;
        public static final int cancel_imageview = 2131362162;
        public static final int content_layout = 2131362349;
        public static final int content_textview = 2131362354;
        public static final int divider = 2131362485;
        public static final int enable_service_text = 2131362522;
        public static final int name_layout = 2131363770;
        public static final int name_textview = 2131363771;
        public static final int scroll_layout = 2131364401;
        public static final int size_layout = 2131364618;
        public static final int third_app_dl_progress_text = 2131364838;
        public static final int third_app_dl_progressbar = 2131364839;
        public static final int third_app_warn_text = 2131364840;
        public static final int version_layout = 2131365195;
        public static final int version_textview = 2131365196;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131558446;
        public static final int upsdk_app_dl_progress_dialog = 2131559465;
        public static final int upsdk_ota_update_view = 2131559466;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_bindfaildlg_message = 2131887121;
        public static final int hms_bindfaildlg_title = 2131887122;
        public static final int hms_confirm = 2131887123;
        public static final int hms_is_spoof = 2131887124;
        public static final int hms_spoof_hints = 2131887126;
        public static final int hms_update_message_new = 2131887127;
        public static final int networkkit_dnkeeper_domain = 2131887889;
        public static final int networkkit_httpdns_domain = 2131887890;
        public static final int spec_ip_0 = 2131888675;
        public static final int spec_ip_1 = 2131888676;
        public static final int spec_ip_2 = 2131888677;
        public static final int upsdk_app_download_info_new = 2131889241;
        public static final int upsdk_app_download_installing = 2131889242;
        public static final int upsdk_app_size = 2131889243;
        public static final int upsdk_app_version = 2131889244;
        public static final int upsdk_appstore_install = 2131889245;
        public static final int upsdk_cancel = 2131889246;
        public static final int upsdk_checking_update_prompt = 2131889247;
        public static final int upsdk_choice_update = 2131889248;
        public static final int upsdk_detail = 2131889249;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131889250;
        public static final int upsdk_mobile_dld_warn = 2131889251;
        public static final int upsdk_no_available_network_prompt_toast = 2131889252;
        public static final int upsdk_ota_app_name = 2131889253;
        public static final int upsdk_ota_cancel = 2131889254;
        public static final int upsdk_ota_force_cancel_new = 2131889255;
        public static final int upsdk_ota_notify_updatebtn = 2131889256;
        public static final int upsdk_ota_title = 2131889257;
        public static final int upsdk_storage_utils = 2131889258;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131889259;
        public static final int upsdk_third_app_dl_install_failed = 2131889260;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131889261;
        public static final int upsdk_update_check_no_new_version = 2131889262;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2132017391;

        private style() {
        }
    }
}
