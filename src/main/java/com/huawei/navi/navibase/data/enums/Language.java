package com.huawei.navi.navibase.data.enums;

/**
 * Language rules of the broadcast texts.
 */
public final class Language {
    private Language() {
    }

    /**
     * Spoken words of a text: each Chinese, Japanese or Korean character is one word, and each
     * run of other letters or digits is one word ("In 200 m turn left" is 5, "前方200米左转" is 6).
     * 0 for null or empty text.
     */
    public static int getWordCount(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        int count = 0;
        boolean inWord = false;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            i += Character.charCount(codePoint);
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            if (script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA || script == Character.UnicodeScript.HANGUL) {
                count++;
                inWord = false;
            } else if (Character.isLetterOrDigit(codePoint)) {
                if (!inWord) {
                    count++;
                    inWord = true;
                }
            } else {
                inWord = false;
            }
        }
        return count;
    }
}
