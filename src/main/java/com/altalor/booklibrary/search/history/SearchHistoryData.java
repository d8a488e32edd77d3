package com.altalor.booklibrary.search.history;

/**
 * A searched word and when it was searched.
 */
public class SearchHistoryData {
    private final long time;
    private final String word;

    public SearchHistoryData(long time, String word) {
        this.time = time;
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public String getWord() {
        return word;
    }
}
