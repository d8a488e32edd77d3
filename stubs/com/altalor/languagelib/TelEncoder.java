// Stand-in for the maker's language library TelEncoder (not available here): turns Telugu
// Unicode text into plain ASCII with the platform's ICU transliterator.
package com.altalor.languagelib;

import android.icu.text.Transliterator;

public final class TelEncoder {

    private static Transliterator transliterator;

    private TelEncoder() {
    }

    public static synchronized String ConvertToASCII(String text) {
        if (text == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Telugu-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
