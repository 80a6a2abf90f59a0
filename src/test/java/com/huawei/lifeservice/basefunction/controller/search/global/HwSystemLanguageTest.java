package com.huawei.lifeservice.basefunction.controller.search.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

/**
 * The city picker's letter index: shown for pinyin-sorted lists, hidden in the Uyghur and Tibetan
 * interfaces once the language is refreshed.
 */
public class HwSystemLanguageTest {
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
        HwSystemLanguage.refreshLanguage();
    }

    private static boolean hideIndexBarIn(Locale locale) {
        Locale.setDefault(locale);
        HwSystemLanguage.refreshLanguage();
        return HwSystemLanguage.shouldHideIndexBar();
    }

    @Test
    public void indexBarHiddenOnlyForUyghurAndTibetan() {
        assertFalse(hideIndexBarIn(Locale.SIMPLIFIED_CHINESE));
        assertFalse(hideIndexBarIn(Locale.US));
        assertTrue(hideIndexBarIn(new Locale("ug", "CN")));
        assertTrue(hideIndexBarIn(new Locale("bo", "CN")));
        // Tibetan is only the bo-CN tag; Tibetan of another region keeps the bar.
        assertFalse(hideIndexBarIn(new Locale("bo", "IN")));
    }
}
