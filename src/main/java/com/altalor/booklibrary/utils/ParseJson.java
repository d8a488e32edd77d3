/*
 * Loads one JSON asset into a DataHolder through Gson when constructed, then answers every read
 * from that single object: title, pallavi, song id, meaning, the verse list and a search over the
 * verses. The constructor throws IOException when the asset can't be opened or read. The title,
 * pallavi and song id getters log any exception and return an empty string.
 */
package com.altalor.booklibrary.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseJson {

    private final Context context;
    private final DataHolder jsonData;

    public ParseJson(Context context, String filePath) throws IOException {
        this.context = context;
        jsonData = readFile(context, filePath);
    }

    public List<String> getVerses() {
        return this.jsonData.getVerses();
    }

    public String getPallavi(){
        // An exception while reading the field leaves this default, so callers get "" instead of
        // an exception.
        String data = "";
        try {
            data = jsonData.getPallavi();
        } catch (Exception e) {
            Log.e("Telugu Bible", "Error fetching content from json blocks");
        }
        return data;
    }

    public String getTitle(){
        String data = "";
        try {
            data = jsonData.getTitle();
        } catch (Exception e) {
            Log.e("Telugu Bible", "Error fetching content from json blocks");
        }
        return data;
    }

    public String getSongId(){
        String data = "";
        try {
            data = jsonData.getSongId();
        } catch (Exception e) {
            Log.e("Telugu Bible", "Error fetching content from json blocks");
        }
        return data;
    }

    /**
     * Matching has two stages: the raw verse must contain searchString, and only then is it
     * converted with Utility.toASCII and checked for asciiString. Keys are 1-based verse numbers,
     * so a match on the first verse is stored under 1, and values are the converted text. A
     * HashMap keeps no verse order.
     */
    public Map<Integer, String> searchVerses(final String searchString, final String asciiString){
        final List<String> allVerses = jsonData.getVerses();
        final Map<Integer, String> matched = new HashMap<>();
        for (int i = 0; i<allVerses.size(); i++){
            String verse = allVerses.get(i);
            if (verse.contains(searchString)){
                String asciiVerse = Utility.toASCII(context, verse);
                if (asciiVerse.contains(asciiString)){
                    matched.put(i+1, asciiVerse);
                }
            }
        }
        return matched;
    }

    private DataHolder readFile(Context context, String filePath) throws IOException {
        try (InputStream is = context.getAssets().open(filePath);
             JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"))) {
            return new Gson().fromJson(reader, DataHolder.class);
        }
    }

    /**
     * Position is zero-based here, one less than the keys returned by searchVerses.
     */
    public String getVerse(int position) {
        return jsonData.getVerses().get(position);
    }

    public String getMeaning() {
        return jsonData.getMeaning();
    }
}
