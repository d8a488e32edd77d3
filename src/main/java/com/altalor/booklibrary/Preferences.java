/*
 * Settings screen built from R.xml.preferences. When the hideVerseNumber resource flag is set, it
 * drops the verse colour picker from the text appearance category. ClearDialogPreference entries
 * open a ClearDialogPreferenceFragment, and every other preference falls back to the standard
 * dialog handling.
 */
package com.altalor.booklibrary;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import com.altalor.booklibrary.preferences.ClearDialogPreference;
import com.altalor.booklibrary.preferences.ClearDialogPreferenceFragment;
import com.altalor.booklibrary.preferences.ColorPreference;

public class Preferences extends PreferenceFragmentCompat {
    private static final String DIALOG_FRAGMENT_TAG = "ClearDialogCustomPreference";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences are loaded here from onCreate, which is why onCreatePreferences below is
        // left empty.
        addPreferencesFromResource(R.xml.preferences);

        final ColorPreference verseColorPicker = findPreference("verseColorPicker");
        final PreferenceCategory preferenceCategory = findPreference("textAppearanceCategory");

        final boolean hideVerseNumber = getResources().getBoolean(R.bool.hideVerseNumber);
        //hide verse number related preferences
        if (preferenceCategory != null && hideVerseNumber) {
            preferenceCategory.removePreference(verseColorPicker);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onDisplayPreferenceDialog(final Preference preference) {
        final PreferenceDialogFragmentCompat dialogFragment;

        final FragmentManager fragmentManager = getParentFragmentManager();

        // Returns early when a dialog with this tag is already attached, so a second quick tap
        // cannot stack a second copy.
        if (fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_TAG) != null) {
            return;
        }

        if (preference instanceof ClearDialogPreference) {
            // The dialog gets the preference key so it can act on the right ClearDialogPreference,
            // and this fragment is set as its target so the preference can be found again.
            dialogFragment = ClearDialogPreferenceFragment.newInstance(
                    preference.getKey());
            dialogFragment.setTargetFragment(this, 0);
            dialogFragment.show(fragmentManager, DIALOG_FRAGMENT_TAG);
            return;
        }

        super.onDisplayPreferenceDialog(preference);
    }
}
