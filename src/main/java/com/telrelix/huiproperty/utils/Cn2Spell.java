/*
 * Converts Chinese text to plain ASCII pinyin through one cached ICU transliterator.
 */
package com.telrelix.huiproperty.utils;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin (no tones, no spaces) with the platform's ICU
 * "Han-Latin" transliterator; letters and digits pass through unchanged.
 */
public class Cn2Spell {

    /**
     * Created on the first call and reused afterwards.
     */
    private static Transliterator transliterator;

    public static String getPinYin(String chinese) {
        if (transliterator == null) {
            // Han-Latin gives pinyin with tone marks, and Latin-ASCII then strips those marks to
            // plain letters.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Removing spaces joins the syllables into one word.
        return transliterator.transliterate(chinese).replace(" ", "");
    }
}
