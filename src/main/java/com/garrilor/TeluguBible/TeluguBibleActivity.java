package com.garrilor.TeluguBible;

import com.altalor.booklibrary.AbstractBookActivity;

/**
 * Activity of the bible app.
 * Extends AbstractBookActivity {@link AbstractBookActivity}
 */
public class TeluguBibleActivity extends AbstractBookActivity {

}
