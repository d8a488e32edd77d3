/*
 * Searches every chapter of every book for a word and lists the matching verses, saving each typed
 * word in a history database. One list view shows either the results (a SearchArrayAdapter) or the
 * history (a cursor adapter). The showingHistory flag records which one is attached, so that
 * clicks and the Back key are read against the right adapter. A typed word is saved before it is
 * searched; a word picked from history is searched again without being saved. Clicking a result
 * passes its place to Utility.gotoVerse with the activity's own preferences.
 */
package com.altalor.booklibrary;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altalor.booklibrary.search.SearchArrayAdapter;
import com.altalor.booklibrary.search.history.SearchHistoryDBHelper;
import com.altalor.booklibrary.search.history.SearchHistoryData;
import com.altalor.booklibrary.utils.ParseJson;
import com.altalor.booklibrary.utils.Utility;
import com.altalor.booklibrary.utils.VerseData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches a word in every chapter of every book; a result opens its verse in the reader. The
 * searched words are kept and listed from the menu, where picking one searches it again.
 */
public class SearchFragment extends Fragment
        implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private EditText editText;
    private ListView listView;
    /**
     * Kept so that Back can put the last results back after the history was shown. It is null
     * until the first search.
     */
    private SearchArrayAdapter resultsAdapter;
    private SearchHistoryDBHelper searchHistoryDBHelper;
    /**
     * True while the history cursor adapter is on the list; onItemClick and myOnKeyDown branch on
     * it.
     */
    private boolean showingHistory;

    public SearchFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the history menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.search, container, false);
        editText = rootView.findViewById(R.id.editText);
        editText.setOnEditorActionListener(this);
        listView = rootView.findViewById(R.id.listView1);
        listView.setEmptyView(rootView.findViewById(R.id.empty_list_view));
        listView.setOnItemClickListener(this);
        // Opened for each view and closed in onDestroyView, so it is only usable between those two
        // calls.
        searchHistoryDBHelper = new SearchHistoryDBHelper(requireActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchHistoryDBHelper.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_fragment_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_menu_history) {
            final Cursor cursor = searchHistoryDBHelper.getHistory();
            // Binds the history column "searched" to text1. As a CursorAdapter,
            // SimpleCursorAdapter requires the cursor to have an _id column.
            listView.setAdapter(new SimpleCursorAdapter(requireActivity(),
                    R.layout.search_history_list_item, cursor, new String[]{"searched"},
                    new int[]{android.R.id.text1}, 0));
            showingHistory = true;
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires for the keyboard's search action, or for an Enter key only on its down event, so
        // one key press does not search twice. Because && binds tighter than ||, the event checks
        // apply only to the Enter case.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Surrounding spaces are dropped. An empty or all-space entry is neither saved nor
            // searched, but the action still counts as handled.
            final String word = v.getText().toString().trim();
            if (!word.isEmpty()) {
                searchHistoryDBHelper.setHistory(new SearchHistoryData(System.currentTimeMillis(), word));
                search(word);
            }
            return true;
        }
        return false;
    }

    private void search(String word) {
        final Context context = requireActivity();
        // Each chapter is searched with both the typed word and its converted form, and the
        // converted form is also handed to the results adapter.
        final String asciiWord = Utility.toASCII(context, word);
        final String[] folderNames = AppDataHolder.getFolderNames();
        final List<VerseData> results = new ArrayList<>();
        // chapterId walks the book folders from 0, and lessonId walks each book's chapters from 1
        // up to that book's count. For example, a book with 3 chapters reads 1.json, 2.json and
        // 3.json from data/<folder>/.
        for (int chapterId = 0; chapterId < folderNames.length; chapterId++) {
            for (int lessonId = 1; lessonId <= AppDataHolder.getNoOfLessons()[chapterId]; lessonId++) {
                try {
                    final ParseJson pj = new ParseJson(context, "data" + File.separator
                            + folderNames[chapterId] + File.separator + lessonId + ".json");
                    // Verse keys are 1-based; the map is sorted so the verses keep their order.
                    for (Map.Entry<Integer, String> verse : new TreeMap<>(pj.searchVerses(word, asciiWord)).entrySet()) {
                        results.add(new VerseData(chapterId, lessonId, verse.getKey(), verse.getValue()));
                    }
                } catch (IOException e) {
                    // A chapter file that cannot be read is logged and skipped, and the search
                    // goes on with the remaining chapters.
                    Log.w("Search", folderNames[chapterId] + " " + lessonId + ": " + e.getMessage());
                }
            }
        }
        // A new adapter is built for every search; an empty result shows the empty view set in
        // onCreateView.
        resultsAdapter = new SearchArrayAdapter(context, results, asciiWord);
        listView.setAdapter(resultsAdapter);
        showingHistory = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (showingHistory) {
            // In history mode the clicked item is a cursor row. Its word is put back in the box
            // and searched again.
            final String word = SearchHistoryDBHelper.extractHistory((Cursor) parent.getItemAtPosition(position)).getWord();
            editText.setText(word);
            search(word);
        } else {
            // The results list has no header, so the click position is already the index into the
            // results adapter.
            final VerseData verse = resultsAdapter.getItem(position);
            // gotoVerse takes the 0-based verse index.
            Utility.gotoVerse(activity, activity.getSharedPreferences(activity.getLocalClassName(), Context.MODE_PRIVATE),
                    verse.getChapterId(), verse.getLessonId(), verse.getVerseId() - 1);
        }
    }

    /**
     * Back closes the kept words list and is consumed (false); otherwise it is left to the activity.
     */
    public boolean myOnKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showingHistory) {
            // If no search has run yet, resultsAdapter is null and the list is left without an
            // adapter.
            listView.setAdapter(resultsAdapter);
            showingHistory = false;
            return false;
        }
        return true;
    }
}
