/*
 * Shows the saved favourite lessons in a list and opens the one the user taps. onCreateView opens
 * a FavouriteDBHelper, queries its favourites cursor and gives it to a FavouriteCursorAdapter,
 * which draws rows with the history layouts; the empty view appears when there are no rows. The
 * helper and the cursor stay open until onDestroyView. A tap reads the row back through
 * FavouriteDBHelper.extractVerse and passes its chapter and lesson to Utility.gotoVerse.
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

import com.altalor.booklibrary.favourite.FavouriteCursorAdapter;
import com.altalor.booklibrary.favourite.FavouriteDBHelper;
import com.altalor.booklibrary.favourite.FavouriteData;
import com.altalor.booklibrary.utils.Utility;

public class FavouriteFragment extends Fragment implements AdapterView.OnItemClickListener {

    private FavouriteDBHelper favouriteDBHelper;
    private FavouriteCursorAdapter cursorAdapter;

    public FavouriteFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.history_layout, container, false);
        final ListView lv = rootView.findViewById(R.id.listView1);

        lv.setEmptyView(rootView.findViewById(R.id.empty_list_view));
        // Kept in a field so onDestroyView can close it after the adapter has let go of the
        // cursor.
        favouriteDBHelper = new FavouriteDBHelper(getActivity());
        final Cursor cursor = favouriteDBHelper.getFavourites();

        cursorAdapter = new FavouriteCursorAdapter(getActivity(), R.layout.history_list_item, cursor);
        lv.setAdapter(cursorAdapter);
        lv.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cursorAdapter != null) {
            // changeCursor closes the cursor the adapter held. Doing this before closing the
            // helper means the list never reads a cursor whose database is already closed.
            cursorAdapter.changeCursor(null);
        }
        if (favouriteDBHelper != null) {
            favouriteDBHelper.close();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // For a CursorAdapter, getItemAtPosition returns the shared cursor already moved to the
        // tapped row, so extractVerse reads that row's columns.
        final Cursor cursor = (Cursor) parent.getItemAtPosition(position);

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The preferences file is named after the hosting activity's local class name, so it
            // is the same file that activity uses.
            final SharedPreferences prefs = activity.getSharedPreferences(activity.getLocalClassName(), Context.MODE_PRIVATE);
            final FavouriteData data = FavouriteDBHelper.extractVerse(cursor);
            // Favourites store only a lesson, so the reader always opens at verse index 0, the
            // start of the lesson.
            Utility.gotoVerse(activity, prefs, data.getChapterId(), data.getLessonId(), 0);
        }
    }
}
