/*
 * Lists saved verse markers from a database helper and adapter that subclasses supply, together
 * with a title. A tap jumps to the marked verse, and a long press enters a contextual action mode
 * for multi-select delete. onCreateView asks for the helper before the adapter, so a subclass
 * adapter can query bookmarkDBHelper. The helper and the adapter's cursor are released with the
 * view. The preferences file used for the jump comes from the SHARED_PREFS_KEY argument, or else
 * from the activity's local class name.
 */
package com.altalor.booklibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;
import com.altalor.booklibrary.bookmark.BookmarkData;
import com.altalor.booklibrary.utils.Utility;

public abstract class AbstractMarkerFragment extends Fragment
    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActionMode.Callback {

  /**
   * Preferences file name passed to gotoVerse when an entry is tapped.
   */
  private String sharedPreferencesKey;
  protected BookmarkDBHelper bookmarkDBHelper;
  private ListView listView;
  private ActionMode cabMode;

  private CursorAdapter bookmarkListAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.bookmarks_layout, container,
        false);
    Bundle arguments = getArguments();
    if (arguments != null) {
      sharedPreferencesKey = (String) arguments.get("SHARED_PREFS_KEY");
    }

    // With a missing or empty argument, the fragment falls back to the same file the hosting
    // activity uses.
    if (sharedPreferencesKey == null || sharedPreferencesKey.length() <= 0) {
      sharedPreferencesKey = getActivity().getLocalClassName();
    }
    TextView emptyTextView = rootView
        .findViewById(R.id.list_view_no_bookmarks);
    emptyTextView.setText("No " + getTitle() + " available");
    listView = rootView.findViewById(R.id.listView1);
    listView.setEmptyView(rootView.findViewById(R.id.empty_list_view));
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setOnItemLongClickListener(this);
    // Must come before getCursorAdapter, which in subclasses reads this field.
    bookmarkDBHelper = getDBHelper();
    bookmarkListAdapter = getCursorAdapter();
    listView.setAdapter(bookmarkListAdapter);
    // Setting the listener to display the verse
    listView.setOnItemClickListener(this);

    return rootView;
  }

  public abstract String getTitle();

  public abstract BookmarkDBHelper getDBHelper();

  public abstract CursorAdapter getCursorAdapter();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The helper and the adapter's cursor live only as long as the view.
    if (bookmarkListAdapter != null) {
      // changeCursor closes the old cursor, so the list's cursor is released before the helper
      // closes.
      bookmarkListAdapter.changeCursor(null);
    }
    if (bookmarkDBHelper != null) {
      bookmarkDBHelper.close();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Cursor cursor = (Cursor) parent.getItemAtPosition(position);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      SharedPreferences preferences = activity.getSharedPreferences(sharedPreferencesKey,
          Context.MODE_PRIVATE);
      BookmarkData bookmarkData = BookmarkDBHelper.extractBookmark(cursor);
      // Markers store one-based verse ids, while gotoVerse takes a zero-based index, for example
      // verse 7 as 6.
      Utility.gotoVerse(activity, preferences,
          bookmarkData.getChapterId(), bookmarkData.getLessonId(),
          bookmarkData.getVerseId() - 1);
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
      long id) {
    // While a mode is active, a further long press returns false and is left to normal handling.
    if (cabMode != null) {
      return false;
    }
    listView.setItemChecked(position, true);
    // During the mode, taps only toggle checks in the multiple-choice list; onDestroyActionMode
    // restores the tap-to-open listener.
    listView.setOnItemClickListener(null);
    cabMode = getActivity().startActionMode(this);
    return true;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.bookmark_context_menu, menu);
    mode.setTitle(getTitle());
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // False signals that the menu was not changed.
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Maps positions to checked state; only entries whose value is true are deleted.
    SparseBooleanArray checked = listView.getCheckedItemPositions();
    if (item.getItemId() == R.id.bookmark_delete_menu) {
      // Deletes through a separate helper that is closed when the block ends; the new list comes
      // from the view's own helper. Positions are resolved through the current adapter cursor
      // before it is replaced and closed.
      try (BookmarkDBHelper dbHelper = getDBHelper()) {
        for (int i = 0; i < checked.size(); i++) {
          if (checked.valueAt(i)) {
            int keyAt = checked.keyAt(i);
            Cursor cursor = (Cursor) listView.getAdapter().getItem(keyAt);
            long bookMarkId = BookmarkDBHelper.getBookMarkId(cursor);
            dbHelper.deleteBookmark(bookMarkId);
          }
        }
        Cursor bookmarks = bookmarkDBHelper.getBookmarks();
        bookmarkListAdapter.changeCursor(bookmarks);
        bookmarkListAdapter.notifyDataSetChanged();
      }
      mode.finish();
      return true;
    }
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // Cleared so that a later long press can start a new mode.
    cabMode = null;
    // Unchecks every row so that a new mode starts with nothing selected.
    for (int i = 0; i < listView.getAdapter().getCount(); i++) {
      listView.setItemChecked(i, false);
    }
    listView.setOnItemClickListener(this);
  }

}
