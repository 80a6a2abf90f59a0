package yedemo;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Turns Chinese names into pinyin letters for the company list's index and search ("北京" gives
 * "beijing"). Latin letters and digits stay as they are.
 */
public final class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private Transliterator transliterator;

    private PinyinHelper() {
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The name written in pinyin without tones or spaces, in lower case; "" for null.
     */
    public synchronized String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ENGLISH);
    }
}
