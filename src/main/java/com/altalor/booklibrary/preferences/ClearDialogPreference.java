package com.altalor.booklibrary.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Asks with OK and Cancel before ClearDialogPreferenceFragment clears the store its title names.
 */
public class ClearDialogPreference extends DialogPreference {

    public ClearDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogTitle(getTitle());
        setDialogMessage(getTitle() + "?");
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }
}
