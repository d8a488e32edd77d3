/*
 * Offers eight named colours in a list dialog and stores the picked one as an int, once the change
 * listener accepts it. NAMES and COLORS are parallel arrays: the chosen index selects the value
 * stored, and getSummary maps a stored value back to its name. defaultColor tracks the default
 * given in XML, so the summary has a value before anything is stored.
 */
package com.altalor.booklibrary.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * Stores an int colour under its key; a click offers a few named colours, and the summary shows
 * the one chosen.
 */
public class ColorPreference extends Preference {

    /**
     * Must keep the same length and order as COLORS.
     */
    private static final String[] NAMES = {"Black", "White", "Red", "Green", "Blue", "Magenta",
            "Dark grey", "Yellow"};
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, 0xFF008000,
            Color.BLUE, Color.MAGENTA, Color.DKGRAY, Color.YELLOW};

    private int defaultColor = Color.BLACK;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Read as a colour, so a colour reference works as well as a literal; black when none is
        // given.
        defaultColor = a.getColor(index, Color.BLACK);
        return defaultColor;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // Only an Integer default is kept; any other value leaves the current default.
        if (defaultValue instanceof Integer) {
            defaultColor = (Integer) defaultValue;
        }
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setItems(NAMES, (dialog, which) -> {
                    // A listener returning false vetoes the change, and nothing is stored.
                    if (callChangeListener(COLORS[which])) {
                        persistInt(COLORS[which]);
                        // notifyChanged makes the summary refresh with the new name.
                        notifyChanged();
                    }
                })
                .show();
    }

    @Override
    public CharSequence getSummary() {
        final int color = getPersistedInt(defaultColor);
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == color) {
                return NAMES[i];
            }
        }
        // A value not in COLORS is shown as hex with alpha; for example, 0x80FF0000 shows
        // "#80FF0000".
        return String.format("#%08X", color);
    }
}
