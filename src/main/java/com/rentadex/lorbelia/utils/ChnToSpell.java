package com.rentadex.lorbelia.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Pinyin of Chinese text, through ICU's Han-Latin transliteration, in capitals.
 */
public class ChnToSpell {

    private static Transliterator transliterator;

    /**
     * type 2: the full spelling of each character, joined ("ZHONGGUO"); type 1: the initial of
     * each ("ZG"). Other characters are kept, in capitals.
     */
    public static synchronized String getPYIndexStr(String text, int type) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String c = text.substring(i, i + 1);
            String spell = Character.UnicodeScript.of(c.charAt(0)) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(c).trim() : c;
            if (spell.length() == 0) {
                continue;
            }
            spell = spell.toUpperCase(Locale.US);
            sb.append(type == 1 ? spell.substring(0, 1) : spell);
        }
        return sb.toString();
    }
}
