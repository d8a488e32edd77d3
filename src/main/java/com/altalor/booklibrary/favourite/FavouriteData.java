/*
 * An immutable value for one favourite chapter, built by FavouriteDBHelper.extractVerse from a
 * cursor row and read by FavouriteCursorAdapter.
 */
package com.altalor.booklibrary.favourite;

/**
 * A favourite chapter: book index, chapter, its title and when it was added.
 */
public class FavouriteData {
    private final int chapterId;
    private final int lessonId;
    private final String title;
    /**
     * Milliseconds read from the common helper's time column.
     */
    private final long time;

    public FavouriteData(int chapterId, int lessonId, String title, long time) {
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.title = title;
        this.time = time;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
