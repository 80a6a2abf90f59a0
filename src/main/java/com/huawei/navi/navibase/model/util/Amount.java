package com.huawei.navi.navibase.model.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One distance phrase of the event phrases the cloud sends: the unit it is for ("m", "km", "ft",
 * "mi", as DistanceConverter names them) and its text, with "${DISTANCE}" where the number goes
 * (e.g. "${DISTANCE} meters").
 */
public class Amount {
    private static final String DISTANCE = "${DISTANCE}";

    private String unit;
    private String phrase;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    /**
     * The phrase with the number put in, or null when the phrase holds no "${DISTANCE}".
     */
    public String fill(String number) {
        if (phrase == null || !phrase.contains(DISTANCE)) {
            return null;
        }
        return phrase.replace(DISTANCE, number);
    }

    /**
     * The first part of the text this phrase says with some number in it ("500 meters" in "In 500
     * meters, turn left"), or null when the text holds none.
     */
    public String getReplaceStr(String text) {
        if (text == null || phrase == null) {
            return null;
        }
        int index = phrase.indexOf(DISTANCE);
        if (index < 0) {
            return null;
        }
        String regex = Pattern.quote(phrase.substring(0, index)) + "[0-9]+(?:\\.[0-9]+)?"
                + Pattern.quote(phrase.substring(index + DISTANCE.length()));
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : null;
    }
}
