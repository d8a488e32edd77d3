/*
 * An immutable value holding one verse's text with its book index, chapter, verse number and a
 * time. BookmarkDBHelper builds it from cursor rows and takes it when storing; when it is used for
 * notes, the text field holds the note instead of the verse.
 */
package com.altalor.booklibrary.bookmark;

/**
 * A bookmarked verse (or a note, for NotesDBHelper): its text, place and time.
 */
public class BookmarkData {
    private final String verse;
    private final int chapterId;
    private final int lessonId;
    private final int verseId;
    /**
     * Milliseconds since the epoch as the caller passed them, usually System.currentTimeMillis();
     * the adapters format it for display.
     */
    private final long time;

    public BookmarkData(String verse, int chapterId, int lessonId, int verseId, long time) {
        this.verse = verse;
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.verseId = verseId;
        this.time = time;
    }

    public String getVerse() {
        return verse;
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
