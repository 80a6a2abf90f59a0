/*
 * Maps light-theme color resource ids to dark-theme ones and resolves them to color ints through
 * the application context that CommonUtil supplies. lightToDarkColors is the shared lookup table.
 * getDarkColor resolves the mapped id through getColorInt and falls back to a fixed dark text
 * color. getDarkColorRes returns an id instead and falls back to the id it was given. readColorRes
 * pulls a color id out of a layout attribute value, which gives ids that can be fed to these
 * lookups.
 */
package com.huawei.maps.commonui.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * An encapsulated color conversion
 *
 */
public class DarkModelColorUtil {
    /**
     * light mode color resource to dark mode color resource map
     */
    public static final Map<Integer, Integer> lightToDarkColors = new HashMap<Integer, Integer>() {
        // The map is an anonymous HashMap subclass filled by its instance initializer below;
        // HashMap is Serializable, so the subclass declares its own serialVersionUID.
        private static final long serialVersionUID = 3647291718788651703L;

        {
            // An entry that maps an id to itself keeps that color in dark mode. Without it,
            // getDarkColor would return the hos_text_color_primary_dark fallback, while
            // getDarkColorRes would return the same id either way.
            put(R.color.transparent, R.color.transparent);
            put(R.color.map_emui_primary, R.color.map_emui_primary_dark);
            put(R.color.map_location_edit_bg, R.color.map_location_edit_bg_dark);
            put(R.color.white, R.color.white);
            put(R.color.map_contribution_disapproved_color, R.color.map_contribution_disapproved_color_dark);
            put(R.color.map_contribution_detail_approved_color, R.color.map_contribution_detail_disapproved_color_dark);
            put(R.color.navi_setting_btn_normal, R.color.navi_setting_btn_normal_dark);
            put(R.color.navi_setting_btn_press, R.color.navi_setting_btn_press_dark);
            // put replaces the value of a key that is already present, so an id listed more than
            // once keeps only its last target. The repeated entries in this table carry the same
            // targets as their earlier ones.
            put(R.color.map_contribution_detail_approved_color,
                    R.color.map_contribution_detail_disapproved_color_dark);
            put(R.color.navi_setting_btn_normal, R.color.navi_setting_btn_normal_dark);
            put(R.color.navi_setting_btn_press, R.color.navi_setting_btn_press_dark);
            put(R.color.map_blue_btn, R.color.map_blue_btn_dark);
            put(R.color.map_btn_navigation_disable_single, R.color.map_btn_navigation_disable_single);
            put(R.color.map_btn_navigation_disable, R.color.map_btn_navigation_disable_dark);
            put(R.color.map_blue_btn, R.color.map_blue_btn_dark);
            put(R.color.route_tip_color, R.color.route_tip_color_dark);
            put(R.color.map_button_normal_bg, R.color.map_button_normal_bg_dark);
            put(R.color.map_black_5_opacity, R.color.map_black_5_opacity_dark);
            put(R.color.map_button_normal_bg, R.color.map_button_normal_bg_dark);
            put(R.color.map_button_select_bg, R.color.map_button_select_bg_dark);
            put(R.color.map_contribution_partially_approved_color, R.color.map_contribution_partially_approved_color_dark);
            // A target need not be the key's own _dark variant, and one dark id can serve several
            // keys: black here resolves to the same dark color as map_emui_primary.
            put(R.color.black, R.color.map_emui_primary_dark);
            put(R.color.map_blue_text, R.color.map_blue_text_dark);
            put(R.color.map_divider_line, R.color.map_divider_line_dark);
            put(R.color.map_setting_divider, R.color.map_setting_divider_dark);
            put(R.color.map_about_text_color, R.color.map_about_text_color_dark);
            put(R.color.map_navigation_set_text_color, R.color.map_navigation_set_text_color_dark);
            // Some entries swap to the opposite shade instead, as here and later with
            // black_40_opacity to white_40_opacity and hos_color_black to hos_color_white.
            put(R.color.setting_black_color, R.color.setting_white_color);
            put(R.color.favorites_more_icon_color, R.color.favorites_more_icon_color_dark);
            put(R.color.map_emui_black, R.color.map_emui_black_dark);
            put(R.color.map_setting_divider, R.color.map_setting_divider_dark);
            put(R.color.navi_setting_split_color, R.color.navi_setting_split_color_dark);
            put(R.color.map_emui_text_on, R.color.map_emui_text_on_dark);
            put(R.color.map_emui_icon, R.color.map_emui_icon_dark);
            put(R.color.map_emui_icon_selected, R.color.map_emui_icon_selected_dark);
            put(R.color.map_emui_point, R.color.map_emui_point_dark);
            put(R.color.nav_bottom_end_bg, R.color.nav_bottom_end_bg_dark);
            put(R.color.app_color_list_divider, R.color.app_color_list_divider_dark);
            put(R.color.nav_bottom_text_color_1, R.color.nav_bottom_text_color_1_dark);
            put(R.color.nav_bottom_text_color_2, R.color.nav_bottom_text_color_2_dark);
            put(R.color.nav_route_name_color, R.color.nav_route_name_color_dark);
            put(R.color.navi_complete_text_color, R.color.navi_complete_text_color_dark);
            put(R.color.emui_bottombar_text_on, R.color.emui_bottombar_text_on_dark);
            put(R.color.route_select_text_time, R.color.emui_color_text_primary_dark);
            put(R.color.text_color_gray, R.color.emui_color_text_secondary_dark);
            put(R.color.map_blue_text, R.color.map_blue_text_dark);
            put(R.color.map_divider_line, R.color.map_divider_line_dark);
            put(R.color.map_setting_divider, R.color.map_setting_divider_dark);
            put(R.color.poi_edit_icon_color, R.color.poi_edit_icon_color_dark);

            put(R.color.contributions_point_text_color, R.color.hos_text_color_secondary_dark);
            put(R.color.contributions_ranking_text_color, R.color.contributions_ranking_text_color);

            put(R.color.poi_add_time_line_color, R.color.poi_add_time_line_color_dark);
            put(R.color.map_pop_bg,R.color.map_pop_bg_dark);
            put(R.color.contribution_item_bg_color,R.color.contribution_item_bg_color_dark);
            put(R.color.map_poi_color_divider,R.color.map_poi_color_divider_dark);

            put(R.color.map_divider_input_line,R.color.map_divider_input_line_dark);

            // HOS color
            put(R.color.hos_text_color_primary, R.color.hos_text_color_primary_dark);
            put(R.color.hos_text_color_secondary, R.color.hos_text_color_secondary_dark);
            put(R.color.hos_text_color_tertiary, R.color.hos_text_color_tertiary_dark);
            put(R.color.hos_text_color_primary_activated, R.color.hos_text_color_primary_activated_dark);
            // An id that is already the dark variant maps to itself, so passing it through either
            // lookup leaves it as is; this id is also getDarkColor's fallback target.
            put(R.color.hos_text_color_primary_dark, R.color.hos_text_color_primary_dark);

            put(R.color.black_40_opacity, R.color.white_40_opacity);

            put(R.color.hos_color_primary_inverse, R.color.hos_color_primary_inverse_dark);
            put(R.color.hos_color_secondary_inverse, R.color.hos_color_secondary_inverse_dark);

            put(R.color.hos_icon_color_primary, R.color.hos_icon_color_primary_dark);
            put(R.color.hos_icon_color_secondary, R.color.hos_icon_color_secondary_dark);
            put(R.color.hos_icon_color_tertiary, R.color.hos_icon_color_tertiary_dark);

            put(R.color.hos_icon_color_activated, R.color.hos_icon_color_activated_dark);
            put(R.color.hos_icon_color_transport, R.color.hos_icon_color_transport_dark);
            // for  map common HOS ui
            put(R.color.hos_color_accent, R.color.hos_color_accent_dark);
            put(R.color.hos_color_accent_enabled, R.color.hos_color_accent_enabled_dark);
            put(R.color.hos_color_button_normal, R.color.hos_color_button_normal_dark);
            put(R.color.hos_color_button_chosen, R.color.hos_color_button_chosen_dark);

            put(R.color.hos_color_input_box_bg, R.color.hos_color_input_box_bg_dark);
            put(R.color.hos_color_divider, R.color.hos_color_divider_dark);
            put(R.color.hos_click_effect_color,R.color.hos_click_effect_color_dark);
            put(R.color.hos_color_dialog_bg_blur,R.color.hos_color_dialog_bg_blur_dark);
            put(R.color.hos_color_error, R.color.hos_color_error_dark);

            put(R.color.hos_text_exception_color, R.color.hos_text_exception_color_dark);

            put(R.color.hos_card_view_bg,R.color.hos_card_view_bg_dark);
            put(R.color.hos_card_view_with_mask_bg,R.color.hos_card_view_with_mask_bg_dark);

            put(R.color.hos_cloud_tip_bg,R.color.hos_cloud_tip_bg_dark);
            put(R.color.hos_transparent,R.color.hos_transparent);
            put(R.color.hos_color_black, R.color.hos_color_white);
            put(R.color.hos_cloud_tip_color,R.color.hos_cloud_tip_color_dark);
            put(R.color.hos_color_slide,R.color.hos_color_slide_dark);

            put(R.color.covid_tips_bg, R.color.covid_tips_bg_dark);
            // collect
            put(R.color.hos_collect_star, R.color.hos_collect_star_dark);
            put(R.color.hos_collect_flag, R.color.hos_collect_flag_dark);
            put(R.color.hos_collect_push_pin, R.color.hos_collect_push_pin_dark);
            put(R.color.hos_collect_push_pin_1, R.color.hos_collect_push_pin_1_dark);
            put(R.color.hos_collect_push_pin_2, R.color.hos_collect_push_pin_2_dark);
            put(R.color.hos_collect_push_pin_3, R.color.hos_collect_push_pin_3_dark);
            put(R.color.hos_collect_push_pin_4, R.color.hos_collect_push_pin_4_dark);
            put(R.color.hos_collect_push_pin_5, R.color.hos_collect_push_pin_5_dark);
            put(R.color.hos_collect_push_pin_6, R.color.hos_collect_push_pin_6_dark);
            put(R.color.hos_collect_pin, R.color.hos_collect_pin_dark);
            put(R.color.hos_collect_delete, R.color.hos_collect_delete_dark);
            put(R.color.hos_color_accent_pressed, R.color.hos_color_accent_pressed_dark);
            put(R.color.hos_menu_color,R.color.hos_menu_color_dark);
            put(R.color.rating_progress_gray_color,R.color.rating_progress_gray_color_dark);
            put(R.color.rating_bg_color,R.color.rating_bg_color_dark);
            put(R.color.rating_progress_yellow_color,R.color.rating_progress_yellow_color_dark);
            put(R.color.hos_route_card_time_color,R.color.hos_route_card_time_color_dark);

            put(R.color.hos_rating_star, R.color.hos_rating_star_dark);
            put(R.color.hos_rating_star_normal, R.color.hos_rating_star_normal_dark);
            put(R.color.hos_rating_star_normal1, R.color.hos_rating_star_normal_dark1);
            put(R.color.hos_rating_star_normal_custom, R.color.hos_rating_star_normal_custom_dark);
            put(R.color.hos_rating_progress_normal, R.color.hos_rating_progress_normal_dark);
            put(R.color.pricetag_background, R.color.pricetag_background_dark);
            put(R.color.pricetag_child_text, R.color.pricetag_child_text_dark);
            put(R.color.pricetag_text_head, R.color.pricetag_text_head_dark);
            put(R.color.pricetag_text_date, R.color.pricetag_text_date_dark);
            put(R.color.hos_location_score, R.color.hos_location_score_dark);
            //weather
            put(R.color.weather_badge_text, R.color.weather_badge_text_dark);
            put(R.color.black_90_opacity, R.color.white_90_opacity);
            put(R.color.hos_notice_tip_color, R.color.hos_notice_tip_color_dark);

            put(R.color.black_60_opacity, R.color.white_60_opacity);

            put(R.color.dynamic_view_more_text_color,R.color.dynamic_view_more_text_color_dark);
            // facility_text_color_black maps to a route title color id, so its dark appearance
            // follows that resource rather than a dedicated dark variant.
            put(R.color.facility_text_color_black,R.color.hos_route_custompoi_title_color);

            put(R.color.hos_icon_incognito, R.color.hos_icon_incognito_dark);
            put(R.color.hos_color_slide_survey, R.color.hos_color_slide_survey_dark);
            put(R.color.hos_address_text,R.color.hos_address_text_dark);
            put(R.color.hos_child_card_color,R.color.hos_child_card_color_dark);

            put(R.color.contribution_point,R.color.contribution_point_dark);
            put(R.color.poi_buy_ticket_available,R.color.poi_buy_ticket_available_dark);

            put(R.color.emui_color_text_primary,R.color.emui_color_text_primary_dark);
            put(R.color.emui_color_text_secondary,R.color.emui_color_text_secondary_dark);
            put(R.color.ic_booking_com_rating_color,R.color.ic_booking_com_rating_color);
            put(R.color.calendar_choose_bg_color,R.color.calendar_choose_bg_color_dark);
            put(R.color.my_level_task_text_color,R.color.my_level_task_text_dark_color);
            put(R.color.feedback_recommendation_skip_text_color,R.color.feedback_recommendation_skip_text_color_dark);
            put(R.color.hos_color_clicked, R.color.hos_color_clicked_dark);
            put(R.color.hos_text_color_actived, R.color.hos_text_color_actived_dark);
            put(R.color.emui_card_bg, R.color.emui_card_bg_dark);
            put(R.color.hos_icon_color_actived, R.color.hos_icon_color_actived_dark);
            put(R.color.hos_warning_color_primary, R.color.hos_warning_color_primary_dark);
            put(R.color.hos_button_color_normal, R.color.hos_button_color_normal_dark);
            put(R.color.hos_text_in_color_button, R.color.hos_text_in_color_button_dark);
            put(R.color.hos_card_color_bg, R.color.hos_card_color_bg_dark);
            put(R.color.translation_settings_subtitle_color, R.color.translation_settings_subtitle_color_dark);
            put(R.color.cost_text_color, R.color.hos_text_color_primary_activated_dark_clear);

            put(R.color.search_star_icon, R.color.search_star_icon_dark);
            put(R.color.click_to_rate_text_color, R.color.click_to_rate_text_color_dark);
            put(R.color.comment_area_bg, R.color.comment_area_bg_dark);
            put(R.color.find_nearby_images_dialog_text_color, R.color.find_nearby_images_dialog_text_color_dark);
        }
    };

    /**
     * Resolves any color id, mapped or not, to an ARGB color int through CommonUtil's application
     * context, which must be available when this runs. getDarkColor calls it with the id it has
     * already translated.
     */
    public static int getColorInt(@ColorRes int colorRes) {
        // -1 is only a start value: the try assigns the real color or the catch assigns the
        // fallback, and if the fallback lookup throws too, the exception leaves the method.
        int color = -1;
        try {
            // The one-argument Resources.getColor resolves without a theme, using the context's
            // current resource configuration.
            color = CommonUtil.getContext().getResources().getColor(colorRes);
        } catch (Resources.NotFoundException e) {
            LogM.logError("DarkModelColorUtil", "Get colorInt error: " + e.getMessage());
            // A missing id yields map_emui_primary's color rather than an error, so a bad id shows
            // up only in the log and as that color.
            color = CommonUtil.getContext().getResources().getColor(R.color.map_emui_primary);
        }
        return color;
    }

    /**
     * Get the corresponding dark mode color ID according to the generic color ID
     *
     * @param colorRes Normal color ID
     * @return int Color value set for night mode
     */
    @ColorInt
    public static int getDarkColor(@ColorRes int colorRes) {

        // Example: map_blue_btn is a key, so its dark id map_blue_btn_dark is resolved to a color
        // int; an id absent from the table takes the else branch.
        if (lightToDarkColors.containsKey(colorRes)) {
            return getColorInt(lightToDarkColors.get(colorRes));
        } else {
            // Unmapped ids return hos_text_color_primary_dark's color, not the input color. Only the
            // log distinguishes this fallback from a real mapping.
            LogM.logError("DarkModelColorUtil", "Not found dark color,return default dark color");
            return getColorInt(R.color.hos_text_color_primary_dark);
        }
    }

    /**
     * Returns ids, not colors, and falls back to the input id when it is unmapped, unlike
     * getDarkColor's fixed default. Example: map_pop_bg gives map_pop_bg_dark, while an id missing
     * from the table comes back unchanged, so a caller cannot tell a missing entry from an
     * identity one.
     */
    public static int getDarkColorRes(@ColorRes int colorRes) {
        if (lightToDarkColors.containsKey(colorRes)) {
            return lightToDarkColors.get(colorRes);
        } else {
            return colorRes;
        }
    }

    /**
     * Reads a color resource ID from the given attribute
     */
    public static int readColorRes(AttributeSet attrs, String namespace, String attrName) {
        // Without attributes the result is the light id hos_text_color_primary; passed through
        // getDarkColorRes it becomes hos_text_color_primary_dark.
        if (attrs == null) {
            return R.color.hos_text_color_primary;
        }
        // getAttributeValue returns the raw string for the attribute under that namespace, or null
        // when it is absent.
        String colorValue = attrs.getAttributeValue(namespace, attrName);
        // TextUtils.isEmpty treats null and an empty string alike, so an absent attribute also
        // gets the default id.
        if (TextUtils.isEmpty(colorValue)) {
            return R.color.hos_text_color_primary;
        }

        // A resource reference is expected as '@' followed by a decimal id. replace removes every
        // '@' in the string, not only a leading one, and a value without '@' goes to parsing
        // unchanged.
        if (colorValue.contains("@")) {
            colorValue = colorValue.replace("@", "");
        }

        // Unlike the null and empty cases, an unparseable value returns -1 rather than a default
        // id, so callers must check for -1.
        int colorId = -1;
        try {
            // Example: "@123" becomes "123" and parses to 123, while "#FF000000" or "@color/x"
            // (left as "color/x") throws NumberFormatException.
            colorId = Integer.parseInt(colorValue);
        } catch (NumberFormatException e) {
            LogM.logError("DarkModelColorUtil", "readColorRes: " + e.getMessage());
        }
        return colorId;
    }
}
