package yedemo;

import android.text.TextUtils;

/**
 * A city of the legacy screens: its name and its code on the life-service server, stored as the
 * text "name-code" (the name alone while the code is not known).
 */
public final class CityInfo {
    public String name;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The city of a stored "name-code" text, or of a name alone as the city picker stores it (no
     * code); null when the text is empty or ends in a dash.
     */
    public static CityInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int dash = text.lastIndexOf('-');
        if (dash < 0) {
            CityInfo city = new CityInfo();
            city.name = text;
            return city;
        }
        if (dash == 0 || dash == text.length() - 1) {
            return null;
        }
        CityInfo city = new CityInfo();
        city.name = text.substring(0, dash);
        city.code = text.substring(dash + 1);
        return city;
    }

    @Override
    public String toString() {
        return code == null ? name : name + "-" + code;
    }
}
