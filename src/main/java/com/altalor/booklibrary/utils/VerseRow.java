/*
 * Reader row whose number, verse and meaning are fixed at construction, while its bookmark and
 * note flags can change later through setters.
 */
package com.altalor.booklibrary.utils;

/**
 * One row of the reader: the verse number, its text and meaning, and its marks.
 */
public class VerseRow {
    private final int verseId;
    private final String verse;
    private final String meaning;
    /**
     * Both flags start false, so a new row shows no mark until a setter turns one on; the same
     * setter can turn it off again.
     */
    private boolean bookmarked;
    private boolean noted;

    public VerseRow(int verseId, String verse, String meaning) {
        this.verseId = verseId;
        this.verse = verse;
        this.meaning = meaning;
    }

    public int getVerseId() {
        return verseId;
    }

    public String getVerse() {
        return verse;
    }

    public String getMeaning() {
        return meaning;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isNoted() {
        return noted;
    }

    public void setNoted(boolean noted) {
        this.noted = noted;
    }
}
