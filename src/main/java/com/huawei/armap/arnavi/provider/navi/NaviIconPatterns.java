package com.huawei.armap.arnavi.provider.navi;

import java.util.regex.Pattern;

/**
 * Navi Icon Patterns.
 */
public class NaviIconPatterns {
    /**
     * left turn icon.
     */
    public static final Pattern LEFT_TURN_PATTERN = Pattern.compile(
            "^(turn(_(sharp|slight))?|fork|three_forks)_((l\\w\\w_)?left|\\wl\\w_middle|lll_right)");

    /**
     * right turn icon.
     */
    public static final Pattern RIGHT_TURN_PATTERN = Pattern.compile(
            "^(turn(_(sharp|slight))?|fork|three_forks)_((\\w\\wr_)?right|\\wr\\w_middle|rrr_left)");

    /**
     * straight icon.
     */
    public static final Pattern STRAIGHT_PATTERN =
            Pattern.compile("^(stay_|straight|three_forks_(lls_right|lsr_middle|srr_left))");

}
