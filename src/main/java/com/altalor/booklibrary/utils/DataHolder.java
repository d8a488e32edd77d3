/*
 * Holds one chapter's content as Gson reads it from a JSON file; there are no setters, and a field
 * stays null when the file lacks that key.
 */
package com.altalor.booklibrary.utils;

import java.util.List;

/**
 * Gson model of one chapter file in assets/data.
 */
public class DataHolder {
    private List<String> verses;
    private String pallavi;
    private String title;
    private String songId;
    private String meaning;

    public List<String> getVerses() {
        return verses;
    }

    public String getPallavi() {
        return pallavi;
    }

    public String getTitle() {
        return title;
    }

    public String getSongId() {
        return songId;
    }

    public String getMeaning() {
        return meaning;
    }
}
