/*
 * Immutable value set once in its constructor; each field is read back unchanged through its
 * getter, so a hit cannot change after it is created.
 */
package com.altalor.booklibrary.utils;

/**
 * A search hit: book index, chapter, 1-based verse number and the verse text.
 */
public class VerseData {
    private final int chapterId;
    private final int lessonId;
    /**
     * The verse number is 1-based, unlike the 0-based verse index stored under
     * AppConstants.VERSE_ID_KEY, so converting between the two shifts by one.
     */
    private final int verseId;
    private final String verseContent;

    public VerseData(int chapterId, int lessonId, int verseId, String verseContent) {
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.verseId = verseId;
        this.verseContent = verseContent;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getVerseId() {
        return verseId;
    }

    public String getVerseContent() {
        return verseContent;
    }
}
