package com.altalor.booklibrary.utils;

/**
 * Keys of the reading position in the book activity's preferences.
 */
public final class AppConstants {
    /** Book index, 0-based. */
    public static final String CHAPTER_ID_KEY = "chapterId";
    /** Chapter of the book, 1-based. */
    public static final String LESSON_ID_KEY = "lessonId";
    /** Verse index, 0-based. */
    public static final String VERSE_ID_KEY = "verseId";

    private AppConstants() {
    }
}
