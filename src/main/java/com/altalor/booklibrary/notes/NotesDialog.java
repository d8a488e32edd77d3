/*
 * Builds the whole dialog in its constructor. It puts the verse's existing note into the text box,
 * then wires Save to insert or update the note and Remove to delete it through the given
 * NotesDBHelper. After either, it sets or clears the noted flag on the matching rows and refreshes
 * the adapter.
 */
package com.altalor.booklibrary.notes;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.altalor.booklibrary.R;
import com.altalor.booklibrary.bookmark.BookmarkData;
import com.altalor.booklibrary.utils.VerseRow;

/**
 * Adds, edits or removes the note of one verse; the verse's row in the reader gets or loses its
 * note mark at once.
 */
public class NotesDialog extends Dialog {

    private final int verseId;
    /**
     * A raw ArrayAdapter whose items markVerse casts to VerseRow, so it must hold only VerseRow
     * items.
     */
    private final ArrayAdapter verseArray;

    public NotesDialog(Context context, NotesDBHelper notesDBHelper, int chapterId, int lessonId,
                       int verseId, ArrayAdapter verseArray, ListView listView) {
        super(context);
        this.verseId = verseId;
        this.verseArray = verseArray;

        // The title shows chapter:verse only, for example "Note 5:12".
        setTitle("Note " + lessonId + ":" + verseId);
        setContentView(R.layout.add_note_dialog);
        final EditText notesTextBox = findViewById(R.id.notesTextBox);
        final BookmarkData note = notesDBHelper.getData(chapterId, lessonId, verseId);
        // With no stored note the box starts empty.
        if (note != null) {
            notesTextBox.setText(note.getVerse());
        }

        findViewById(R.id.saveNotesButton).setOnClickListener(v -> {
            // Checked when Save is pressed, so the helper is told whether to update the existing
            // row or insert a new one. Even an empty text is saved and marks the verse.
            final boolean exists = notesDBHelper.isExists(chapterId, lessonId, verseId);
            notesDBHelper.setOrUpdateBookmark(new BookmarkData(notesTextBox.getText().toString(),
                    chapterId, lessonId, verseId, System.currentTimeMillis()), exists);
            markVerse(true);
            dismiss();
        });
        findViewById(R.id.removeNotesButton).setOnClickListener(v -> {
            // Removing when no note exists still clears the mark.
            notesDBHelper.unsetBookmark(chapterId, lessonId, verseId);
            markVerse(false);
            dismiss();
        });
    }

    private void markVerse(boolean noted) {
        // Scans the whole adapter because the dialog knows the verse number, not its row index;
        // every row with that number is updated.
        for (int i = 0; i < verseArray.getCount(); i++) {
            final VerseRow row = (VerseRow) verseArray.getItem(i);
            if (row.getVerseId() == verseId) {
                row.setNoted(noted);
            }
        }
        verseArray.notifyDataSetChanged();
    }
}
