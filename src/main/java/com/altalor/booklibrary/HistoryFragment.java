/*
 * Lists recently read verses, newest order as returned by HistoryDBHelper.getHistory, and jumps
 * back to a verse when its row is tapped. The view is built over a cursor held by a
 * HistoryCursorAdapter and torn down in onDestroyView. A click turns the row into a HistoryData
 * and hands chapter, lesson and a zero-based verse index to Utility.gotoVerse, which uses the
 * activity's own SharedPreferences file.
 */
package com.altalor.booklibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altalor.booklibrary.history.HistoryCursorAdapter;
import com.altalor.booklibrary.history.HistoryDBHelper;
import com.altalor.booklibrary.history.HistoryData;
import com.altalor.booklibrary.utils.Utility;

public class HistoryFragment extends Fragment implements AdapterView.OnItemClickListener {

    private HistoryDBHelper historyDBHelper;
    private HistoryCursorAdapter cursorAdapter;

    public HistoryFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout and row layout are shared with the favourites list.
        final View rootView = inflater.inflate(R.layout.history_layout, container, false);
        final ListView lv = rootView.findViewById(R.id.listView1);

        lv.setEmptyView(rootView.findViewById(R.id.empty_list_view));
        // Closed in onDestroyView, with the cursor below, which stays open while the adapter shows it.
        historyDBHelper = new HistoryDBHelper(getActivity());
        final Cursor cursor = historyDBHelper.getHistory();

        cursorAdapter = new HistoryCursorAdapter(getActivity(), R.layout.history_list_item, cursor);
        lv.setAdapter(cursorAdapter);
        lv.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cursorAdapter != null) {
            // Swapping in null closes the old cursor, and this has to happen before the helper's
            // database is closed below.
            cursorAdapter.changeCursor(null);
        }
        if (historyDBHelper != null) {
            historyDBHelper.close();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // The adapter returns its cursor positioned on the tapped row rather than a copy, so it
        // must be read right away, before the list moves it again.
        final Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final SharedPreferences prefs = activity.getSharedPreferences(activity.getLocalClassName(), Context.MODE_PRIVATE);
            final HistoryData data = HistoryDBHelper.extractVerse(cursor);
            // The stored verse id is one-based while gotoVerse takes an index, so a saved verse 5
            // opens at index 4.
            Utility.gotoVerse(activity, prefs, data.getChapterId(), data.getLessonId(), data.getVerseId() - 1);
        }
    }
}
