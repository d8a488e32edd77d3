/*
 * An immutable value for one visited place. The three-argument constructor stamps it with the
 * current time, and the four-argument one takes a given time.
 */
package com.altalor.booklibrary.history;

/**
 * A visited place: book index, chapter, 1-based verse and the visit time.
 */
public class HistoryData {
    private final int chapterId;
    private final int lessonId;
    private final int verseId;
    /**
     * Milliseconds since the epoch, shown formatted by HistoryCursorAdapter.
     */
    private final long time;

    public HistoryData(int chapterId, int lessonId, int verseId) {
        // Passes System.currentTimeMillis(), so the time is the moment the object is created.
        this(chapterId, lessonId, verseId, System.currentTimeMillis());
    }

    public HistoryData(int chapterId, int lessonId, int verseId, long time) {
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.verseId = verseId;
        this.time = time;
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

    public long getTime() {
        return time;
    }
}
