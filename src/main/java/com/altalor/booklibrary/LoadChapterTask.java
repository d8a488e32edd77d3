/*
 * Loads one lesson's verses from a JSON asset on a background thread and fills a verse list with
 * them. onPreExecute shows a blocking progress dialog. doInBackground parses the file, collects
 * the bookmarked and noted verse numbers and caches references, all into fields. onPostExecute
 * then rebuilds the adapter from those fields and dismisses the dialog. chapterId and lessonId are
 * written by the background step and read by the header star button, which toggles the lesson's
 * favourite entry. Failures are kept in a field and shown as a toast rather than thrown.
 */
package com.altalor.booklibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;
import com.altalor.booklibrary.favourite.FavouriteDBHelper;
import com.altalor.booklibrary.notes.NotesDBHelper;
import com.altalor.booklibrary.utils.ParseJson;
import com.altalor.booklibrary.utils.Utility;
import com.altalor.booklibrary.utils.VerseRow;
import com.altalor.languagelib.TelEncoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each int array passed to execute holds folder index, lesson id and starting verse, in that
 * order.
 */
public class LoadChapterTask extends AsyncTask<int[], Void, List<String>> {
    private ProgressDialog pd;
    private final Context context;
    private final ArrayAdapter verseArray;
    private final ListView lv;
    private final String[] folderNames;
    private Exception error;
    private final boolean toHighLightVerse;
    private int verseNo = 1;
    /**
     * Until a load finishes, chapterId and lessonId are both 0, so a star tap before then acts on
     * lesson 0 of folder 0.
     */
    int chapterId = 0;
    int lessonId = 0;
    private final FavouriteDBHelper favouriteDBHelper;
    private final ImageButton imageButton;
    private final TextView heading;
    private List<Integer> bookmarkList;
    private List<Integer> notesIdList;
    private String meaning;
    private String title;
    private String songId;

    public LoadChapterTask(final Context context, final ArrayAdapter array, final ListView listView, final boolean toHighLightVerse, final FavouriteDBHelper favouriteDBHelper) {
        this.context = context;
        this.verseArray = array;
        this.lv = listView;
        this.heading = listView.findViewById(R.id.list_header);
        this.toHighLightVerse = toHighLightVerse;
        folderNames = context.getResources().getStringArray(R.array.folder_names);
        this.favouriteDBHelper = favouriteDBHelper;
        this.imageButton = listView.findViewById(R.id.list_header_favourite);
        // The header and the star are looked up inside the ListView itself. The listener is set
        // once here and reads the id fields only when it is clicked.
        imageButton.setOnClickListener(v -> {
            // The current state comes from the database on every click, not from the icon, so the
            // toggle stays correct even if the icon is stale.
            final boolean isSelected = !favouriteDBHelper.isExists(chapterId, lessonId);
            if (isSelected) {
                ((ImageButton) v).setImageResource(android.R.drawable.btn_star_big_on);
                favouriteDBHelper.setFavourite(chapterId, lessonId, title);
            } else {
                favouriteDBHelper.unsetFavourite(chapterId, lessonId);
                ((ImageButton) v).setImageResource(android.R.drawable.btn_star_big_off);
            }
        });
    }

    @Override
    protected void onPreExecute() {
        pd = new ProgressDialog(context);
        // Not cancelable, so the dialog stays until onPostExecute or onCancelled dismisses it.
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.setMessage("Loading..");
        pd.show();
    }

    @Override
    protected List<String> doInBackground(final int[]... array) {
        error = null;
        List<String> verses = new ArrayList<>();
        // Verses from every array add up in one list, but each pass overwrites the id, title,
        // bookmark and verse-number fields, so only the last array's metadata is used.
        for (final int[] params : array) {
            try {
                // params comes from the execute() call: params[0] is the folderId, params[1] is the lessonId.
                chapterId = params[0];
                lessonId = params[1];
                // For params {2, 7, 0} the asset read is data/<folderNames[2]>/7.json.
                final ParseJson pj = new ParseJson(context, "data" + File.separator + folderNames[params[0]] + File.separator + params[1] + ".json");
                // add pallavi
                final String pallavi = pj.getPallavi();
                // The pallavi is added first when present, so it becomes verse 1 and the numbered
                // verses shift down by one.
                if (pallavi != null && pallavi.length() > 0) {
                    verses.add(pallavi);
                }
                final List<String> list = pj.getVerses();
                if (list != null) {
                    verses.addAll(list);
                }
                meaning = pj.getMeaning();
                title = pj.getTitle();
                // The trailing space separates the id from the title in the heading. It also means
                // songId is never empty, which is why loadChapterNodes trims it.
                songId = pj.getSongId() + " ";
                final BookmarkDBHelper dbHelper = new BookmarkDBHelper(context);
                bookmarkList = dbHelper.getBookmarkVerseIds(params[0], params[1]);
                final NotesDBHelper noteDbHelper = new NotesDBHelper(context);
                notesIdList = noteDbHelper.getBookmarkVerseIds(params[0], params[1]);
                // A missing third element throws here, and that exception is caught and reported
                // like any other load error.
                verseNo = params[2];
                //check if references available
                if (AppDataHolder.isReferencesExists()) {
                    // Runs on the background thread and does work only the first time for each
                    // folder.
                    buildReferences(context, folderNames[params[0]]);
                }
            } catch (Exception e) {
                // Once error is set, onPostExecute discards the verses gathered so far and only
                // shows the message.
                error = e;
            }
        }
        return verses;
    }

    @Override
    protected void onCancelled() {
        try {
            // Exceptions from dismiss are swallowed so cancelling never crashes.
            if (pd != null)
                pd.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPostExecute(final List<String> result) {
        try {
            if (error == null) {
                // An empty result leaves the rows that were already shown in place.
                if (result != null && !result.isEmpty()) {
                    loadChapterNodes(result, chapterId, lessonId, verseNo, meaning);
                }
            } else {
                Toast.makeText(context, "Error Loading:" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Error Loading:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            if (pd != null)
                pd.dismiss();
        } catch (Exception e) {
        }
    }

    private void loadChapterNodes(final List<String> verses, final int folderId, final int lessonId, final int verseNo, final String meaning) {
        verseArray.clear();
        // Verse numbers are one-based to match the ids that the bookmark and notes helpers return.
        int count = 1;
        for (int i = 0; i < verses.size(); i++) {
            VerseRow row = new VerseRow(count, Utility.fromHtml(verses.get(i)), meaning);
            if (bookmarkList != null && bookmarkList.contains(count)) {
                row.setBookmarked(true);
            }
            if (notesIdList != null && notesIdList.contains(count)) {
                row.setNoted(true);
            }
            verseArray.add(row);
            count++;
        }

        // The heading is hidden only when both title and song id are blank.
        if (title.isEmpty() && songId.trim().isEmpty()) {
            heading.setVisibility(TextView.GONE);
        } else {
            heading.setText(songId + TelEncoder.ConvertToASCII(title));
            heading.setVisibility(TextView.VISIBLE);
            heading.setTextColor(Color.BLACK);
            heading.setTypeface(Utility.getFont(context), Typeface.BOLD);
        }

        if (favouriteDBHelper.isExists(folderId, lessonId)) {
            imageButton.setImageResource(android.R.drawable.btn_star_big_on);
        } else {
            imageButton.setImageResource(android.R.drawable.btn_star_big_off);
        }

        // verseNo 0 gives nextVerseNo 1, which selects row 0. verseNo 4 selects row 5. A negative
        // verseNo gives 0, which also selects row 0.
        int nextVerseNo = 0;
        if (verseNo >= 0) {
            nextVerseNo = verseNo + 1;
        }
        if (nextVerseNo == 1) {
            lv.setSelection(0);
        } else {
            lv.setSelection(nextVerseNo);
        }

        // The simulated click uses the same position as the selection, with the id taken from the
        // list's own adapter.
        if (toHighLightVerse) {
            // perform click on that item
            lv.performItemClick(lv, nextVerseNo, lv.getAdapter().getItemId(nextVerseNo));
        }
    }

    /**
     * Copies the folder's reference file into the "sharedPreferencesReferencesKey" preferences,
     * storing each verse key's comma-separated references as a string set.
     */
    private void buildReferences(final Context context, final String fileName) {
        final SharedPreferences sharedPref = context.getSharedPreferences(
                "sharedPreferencesReferencesKey", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPref.edit();
        if (sharedPref.getBoolean("refToCache" + fileName, false)) {
            return; // already run
        }
        Log.v("Building references", fileName);
        String line;
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(
                        context.getAssets().open("references/" + fileName + ".txt")))) {
            while ((line = br.readLine()) != null) {
                // The separator is the literal text "<TAB>", not a tab character; it has no regex
                // metacharacters. The line a<TAB>b,c stores key a with the set {b, c}. Lines
                // without exactly one separator are skipped, and a repeated key replaces the
                // earlier set.
                String[] split = line.split("<TAB>");
                if (split.length == 2) {
                    String[] keys = split[1].split(",");
                    final Set<String> set = new HashSet<>(Arrays.asList(keys));
                    editor.putStringSet(split[0], set);
                }
            }
            // The done flag is written only after the whole file has been read, so an IOException
            // leaves it unset and the build runs again on the next load.
            editor.putBoolean("refToCache" + fileName, true);
            // commit writes synchronously, which is acceptable here because this runs off the main
            // thread.
            editor.commit();
        } catch (IOException e) {
            Log.w("Reference error", fileName + " " + e.getMessage());
        }
    }
}
