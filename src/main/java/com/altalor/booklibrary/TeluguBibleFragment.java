/*
 * Shows one chapter's verses in a list with a header that cannot be selected. Each time the
 * fragment resumes, it reads the book, chapter and verse to show from the host activity's private
 * preferences and hands loading to LoadChapterTask, together with the adapter and list to fill. A
 * long press on a verse opens an action mode whose menu either toggles a bookmark or opens the
 * notes dialog for that verse. Only one action mode is open at a time. On pause, the index of the
 * top visible verse is saved under "lastViewedVerseId".
 */
package com.altalor.booklibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altalor.booklibrary.bookmark.BookmarkDBHelper;
import com.altalor.booklibrary.bookmark.BookmarkData;
import com.altalor.booklibrary.favourite.FavouriteDBHelper;
import com.altalor.booklibrary.notes.NotesDBHelper;
import com.altalor.booklibrary.notes.NotesDialog;
import com.altalor.booklibrary.utils.AppConstants;
import com.altalor.booklibrary.utils.TeluguVerseArrayAdapter;
import com.altalor.booklibrary.utils.VerseRow;

/**
 * The reader (Home): shows the stored chapter at the stored verse, loaded by LoadChapterTask, and
 * lets a long-pressed verse be bookmarked or noted.
 */
public class TeluguBibleFragment extends Fragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ActionMode.Callback {

    private ListView listView;
    private TeluguVerseArrayAdapter verseArray;
    private SharedPreferences preferences;
    private NotesDBHelper notesDBHelper;
    private FavouriteDBHelper favouriteDBHelper;
    /**
     * Non-null while the action mode is open, so that a second long press does not start another.
     */
    private ActionMode actionMode;
    /**
     * List position of the long-pressed verse, header included, read when an action item is
     * clicked.
     */
    private int selectedPosition;

    public TeluguBibleFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final View rootView = inflater.inflate(R.layout.main, container, false);
        // A store private to the host activity, named by its local class name; the chapter, lesson
        // and verse keys are read from it.
        preferences = activity.getSharedPreferences(activity.getLocalClassName(), Context.MODE_PRIVATE);
        listView = rootView.findViewById(R.id.listView1);
        // The header cannot be selected, and it shifts every verse position by
        // getHeaderViewsCount(), which the position arithmetic below subtracts.
        listView.addHeaderView(inflater.inflate(R.layout.list_header, listView, false), null, false);
        notesDBHelper = new NotesDBHelper(activity);
        favouriteDBHelper = new FavouriteDBHelper(activity);
        verseArray = new TeluguVerseArrayAdapter(activity, R.layout.verse_item, preferences, notesDBHelper);
        listView.setAdapter(verseArray);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background colour comes from the default shared preferences under "bgcolorPicker",
        // or white if unset. It is applied again on every resume, so a colour changed elsewhere
        // shows on return.
        listView.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getInt("bgcolorPicker", Color.WHITE));
        // Defaults when nothing is stored: the first book (0), its first chapter (1) and the first
        // verse (0).
        final int chapterId = preferences.getInt(AppConstants.CHAPTER_ID_KEY, 0);
        final int lessonId = preferences.getInt(AppConstants.LESSON_ID_KEY, 1);
        final int verseId = preferences.getInt(AppConstants.VERSE_ID_KEY, 0);
        // A verse other than the first means the reader was sent there, so that verse is highlighted.
        new LoadChapterTask(requireActivity(), verseArray, listView, verseId > 0, favouriteDBHelper)
                .execute(new int[]{chapterId, lessonId, verseId});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the top visible verse is stored even when the fragment is only
        // covered.
        preferences.edit().putInt("lastViewedVerseId", getCurrentVersePosition()).apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both helpers were opened in onCreateView; the adapter and the dialogs must not use them
        // after this.
        notesDBHelper.close();
        favouriteDBHelper.close();
    }

    /**
     * The 0-based index of the verse at the top of the list.
     */
    public int getCurrentVersePosition() {
        // Example: with one header and first visible position 5, the top verse is index 4. While
        // the header itself is at the top, the result is 0 rather than -1.
        return Math.max(0, listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A short tap only checks the row, which single choice mode highlights.
        listView.setItemChecked(position, true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores the press while an action mode is already open or when it lands on the header;
        // returning false leaves the press unhandled.
        if (actionMode != null || position < listView.getHeaderViewsCount()) {
            return false;
        }
        selectedPosition = position;
        listView.setItemChecked(position, true);
        // startActionMode calls onCreateActionMode to inflate the menu, and onDestroyActionMode
        // clears the field again.
        actionMode = requireActivity().startActionMode(this);
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.context, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is not changed after creation, so false reports nothing updated.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Turns the list position back into an adapter index; for example, position 3 with one
        // header is row 2.
        final VerseRow row = verseArray.getItem(selectedPosition - listView.getHeaderViewsCount());
        // The row holds only its verse number, so the book and chapter come from the stored
        // position.
        final int chapterId = preferences.getInt(AppConstants.CHAPTER_ID_KEY, 0);
        final int lessonId = preferences.getInt(AppConstants.LESSON_ID_KEY, 1);
        if (item.getItemId() == R.id.bookmark) {
            // This helper is opened just for the toggle and closed by try-with-resources.
            try (BookmarkDBHelper bookmarkDBHelper = new BookmarkDBHelper(requireActivity())) {
                // An existing bookmark is removed; otherwise one is added with the verse text and
                // the current time. The row's flag is changed too, so the list redraws without
                // reloading the chapter.
                if (bookmarkDBHelper.isExists(chapterId, lessonId, row.getVerseId())) {
                    bookmarkDBHelper.unsetBookmark(chapterId, lessonId, row.getVerseId());
                    row.setBookmarked(false);
                } else {
                    bookmarkDBHelper.setBookmark(new BookmarkData(row.getVerse(), chapterId, lessonId,
                            row.getVerseId(), System.currentTimeMillis()));
                    row.setBookmarked(true);
                }
            }
            verseArray.notifyDataSetChanged();
        } else if (item.getItemId() == R.id.notes) {
            // The dialog updates the row's note mark itself when a note is saved or removed.
            new NotesDialog(requireActivity(), notesDBHelper, chapterId, lessonId, row.getVerseId(),
                    verseArray, listView).show();
        } else {
            // An unknown item leaves the action mode open.
            return false;
        }
        // Closes the action mode after a handled item, which calls onDestroyActionMode.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
    }
}
