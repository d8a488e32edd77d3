// Stand-in for the maker's language library KnEncoder (not available here): turns Kannada
// Unicode text into plain ASCII with the platform's ICU transliterator.
package com.altalor.languagelib;

import android.icu.text.Transliterator;

public final class KnEncoder {

    private static Transliterator transliterator;

    private KnEncoder() {
    }

    public static synchronized String ConvertToASCII(String text) {
        if (text == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Kannada-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
