/*
 * Shows a confirmation dialog for a preference and, when the user confirms, empties one local
 * database picked by matching the preference title against string resources. Each helper is closed
 * by use after its clear call.
 */
package com.altalor.booklibrary.preferences

import android.content.res.Resources
import android.os.Bundle
import androidx.preference.PreferenceDialogFragmentCompat
import com.altalor.booklibrary.R
import com.altalor.booklibrary.bookmark.BookmarkDBHelper
import com.altalor.booklibrary.history.HistoryDBHelper
import com.altalor.booklibrary.notes.NotesDBHelper

class ClearDialogPreferenceFragment : PreferenceDialogFragmentCompat() {

    override fun onDialogClosed(positiveResult: Boolean) {
        val clearPrefTitle = preference.title
        val res: Resources = requireContext().resources

        if (!positiveResult) return

        // Matching is by displayed title, so a title equal to none of the three strings makes a
        // confirmed dialog do nothing.
        if (clearPrefTitle == res.getString(R.string.clearBookmarks)) {
            BookmarkDBHelper(requireContext()).use {
                it.clearBookmarks()
            }
        } else if (clearPrefTitle == res.getString(R.string.clearHistory)) {
            HistoryDBHelper(requireContext()).use {
                it.clearHistory()
            }
        } else if (clearPrefTitle == res.getString(R.string.clearNotes)) {
            NotesDBHelper(requireContext()).use {
                it.clearBookmarks()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(key: String): ClearDialogPreferenceFragment {
            val fragment = ClearDialogPreferenceFragment()
            val bundle = Bundle(1)
            // The androidx base dialog class finds its preference through the "key" argument, so
            // this name must stay as it is.
            bundle.putString("key", key)
            fragment.arguments = bundle
            return fragment
        }
    }
}
