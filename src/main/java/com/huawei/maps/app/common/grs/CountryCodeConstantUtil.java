/*
 * Holds two fixed sets of upper-case two-letter country codes for membership tests: one with a
 * single entry and one with many.
 */
package com.huawei.maps.app.common.grs;

import java.util.HashSet;
import java.util.Set;

/**
 * 地图常量
 *
 */
public class CountryCodeConstantUtil {

    /**
     * Each set is built with double-brace initialization, which makes an anonymous HashSet
     * subclass; final fixes only the reference, so any caller can still add or remove entries.
     */
    public static final Set<String> russiaCountryCodes = new HashSet<String>(){{
            add("RU");
        }};

    /**
     * Lookups are exact and case-sensitive, so a lower-case code must be upper-cased before
     * calling contains, or it will not match any entry here.
     */
    public static final Set<String> europeCountryCodes = new HashSet<String>() {{
            add("AD");
            add("AL");
            add("AN");
            add("AT");
            add("AU");
            add("AW");
            add("AX");
            add("BA");
            add("BE");
            add("BG");
            add("BQ");
            add("CA");
            add("CH");
            add("CY");
            add("CZ");
            add("CW");
            add("DE");
            add("DK");
            add("EE");
            add("ES");
            add("FI");
            add("FO");
            add("FR");
            add("GB");
            add("GG");
            add("GI");
            add("GL");
            add("GR");
            add("HR");
            add("HU");
            add("IE");
            add("IL");
            add("IM");
            add("IS");
            add("IT");
            add("JE");
            add("LI");
            add("LT");
            add("LU");
            add("LV");
            add("MC");
            add("MD");
            add("ME");
            add("MF");
            add("MK");
            add("MT");
            add("NL");
            add("NO");
            add("NZ");
            add("PL");
            add("PM");
            add("PT");
            add("RO");
            add("RS");
            add("SE");
            add("SI");
            add("SJ");
            add("SK");
            add("SM");
            add("SX");
            add("TR");
            add("UA");
            add("UM");
            add("US");
            add("VA");
            add("VC");
            add("XK");
            add("YK");
        }};
}
