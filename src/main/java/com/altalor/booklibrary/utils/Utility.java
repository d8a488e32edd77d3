/*
 * Static helpers for the reading screens: loading the app font, converting text to the font's
 * ASCII encoding for the configured language, looking up chapter and lesson names in resources,
 * filling the verse and lesson spinners of a dialog, checking asset folders and rendering text.
 * gotoVerse stores a chapter, lesson and verse in preferences and then unwinds the fragment back
 * stack.
 */
package com.altalor.booklibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.altalor.booklibrary.AppDataHolder;
import com.altalor.booklibrary.R;
import com.altalor.booklibrary.TeluguSpinnerAdapter;
import com.altalor.languagelib.KnEncoder;
import com.altalor.languagelib.TelEncoder;

public class Utility {
    private Utility() {
    }

    /**
     * The font file name comes from a string resource, and each call creates a new Typeface from
     * assets.
     */
    public static Typeface getFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.fontFile));
    }

    /**
     * The language resource chooses the encoder without regard to case, and any language other
     * than kannada uses the Telugu encoder.
     */
    public static String toASCII(Context context, String text) {
        String curLang = context.getResources().getString(R.string.language);
        if (curLang.equalsIgnoreCase("telugu")) {
            return TelEncoder.ConvertToASCII(text);
        } else if (curLang.equalsIgnoreCase("kannada")) {
            return KnEncoder.ConvertToASCII(text);
        } else {
            return TelEncoder.ConvertToASCII(text);
        }
    }

    public static String[] getFolderNames(Context context) {
        return context.getResources().getStringArray(R.array.folder_names);
    }

    /**
     * Falls back to the folder names when the chapter_names array is empty.
     */
    public static String[] getChapterNames(Context context) {
        String[] chapterNames = context.getResources().getStringArray(R.array.chapter_names);
        if (chapterNames.length <= 0)
            chapterNames = getFolderNames(context);
        return chapterNames;
    }

    public static void loadVerseAdapter(Context context, Dialog dialog, String chapterName, int lessonId, int verseId){
        Spinner verses = dialog.findViewById(R.id.verses);

        // Create an ArrayAdapter using a default spinner layout
        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item);
        // The verse counts are an int array named after the chapter with spaces turned into
        // underscores, so "Book One" looks up no_verses_Book_One; getIdentifier returns 0 when no
        // such array exists.
        int verseIdValues = context.getResources().getIdentifier(
                "no_verses_" + chapterName.replace(" ", "_"),
                "array", context.getPackageName());
        if (verseIdValues > 0) {
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            verses.setAdapter(adapter);

            int[] verseIds = context.getResources().getIntArray(verseIdValues);
            // lessonId is 1-based: entry lessonId - 1 holds that lesson's verse count, and the
            // spinner is filled with 1 up to that count.
            for (int i = 0; i < verseIds[lessonId - 1]; i++) {
                adapter.add(i + 1);
            }
            if (verseId > 0) {
                verses.setSelection(verseId);
            }
        } else {
            // Without a verse-count array the verse picker is hidden.
            dialog.findViewById(R.id.verses_layout).setVisibility(View.GONE);
            verses.setSelection(verseId);
        }
    }

    public static String getLessonName(Context context, int chapterId, int lessonId) {
        // chapterId indexes the chapter names directly, and the lesson number is appended after a
        // space, as in "Name 3".
        return AppDataHolder.getChapterNames()[chapterId] + " " + lessonId;
    }
    public static String getLessonNameOrChapterName(Context context, int chapterId, int lessonId) {
        int lessonSpinnerId = getLessonNameId(context, chapterId);
        if (lessonSpinnerId > 0){
            String[] lessonNames = context.getResources().getStringArray(lessonSpinnerId);
            // lessonId is 1-based. The chapter name is used when there is no lesson array, the
            // lesson lies beyond the array or its entry is empty; "||" separators are shown as
            // ":".
            if (lessonNames.length >= lessonId && !lessonNames[lessonId-1].isEmpty()) {
                return lessonNames[lessonId - 1].replaceAll("\\|\\|",":");
            }
        }
        return AppDataHolder.getChapterNames()[chapterId];
    }

    public static Spinner getLessonSpinner(Context context, Dialog dialog, int chapterId){
        Spinner lessons = dialog.findViewById(R.id.lessons);
        int lessonSpinnerId = getLessonNameId(context, chapterId);
        TeluguSpinnerAdapter adapter = new TeluguSpinnerAdapter(context,
                R.layout.lesson_spinner_item, R.id.lesson_spinner_text);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lessons.setAdapter(adapter);
        if (lessonSpinnerId > 0) {
            String[] lessonNames = context.getResources().getStringArray(lessonSpinnerId);
            for (int i = 0; i < lessonNames.length; i++) {
                String[] lessonNamesArray = lessonNames[i].split("\\|\\|");
                String lessonId = lessonNamesArray.length == 2 ? lessonNamesArray[1] : Integer.toString(i+1);
                // Each spinner item is {name, lesson label, 1-based index}: entry "Intro||0" at
                // index 0 gives {"Intro", "0", "1"}, and an entry without "||" uses its 1-based
                // index as the label.
                adapter.add(new String[]{lessonNamesArray[0], lessonId, Integer.toString(i+1)});
            }
        } else {
            // Without a lesson-name array, the lesson count from AppDataHolder gives blank-named
            // entries numbered from 1.
            for (int i = 0; i < AppDataHolder.getNoOfLessons()[chapterId]; i++) {
                adapter.add(new String[]{"", Integer.toString(i+1), Integer.toString(i+1)});
            }
        }
        return lessons;
    }

    public static boolean checkIfReferencesExist(Context context){
        return checkIfAssetExists(context, "references");
    }

    public static void setNewLineText(TextView verse, String text) {
        String[] newlines = text.split("\\\\n"); //split at literal "\n" markers
        // Every segment except the last gets a real newline, and any marker centres the whole
        // view, so "a\\nb" shows "a", a line break and "b" centred; text with no marker keeps the
        // caller's gravity.
        for (int i=0; i<newlines.length; i++){
            if (i == newlines.length-1) {
                verse.append(newlines[i]);
            } else {
                verse.setGravity(Gravity.CENTER_HORIZONTAL);
                verse.append(newlines[i]+"\n");
            }
        }
    }

    private static boolean checkIfAssetExists(Context context, String folderName) {
        boolean exists = false;
        try {
            String[] list = context.getAssets().list(folderName);
            // True only when the folder lists at least one entry; any exception counts as missing.
            if (list != null && list.length > 0){
                exists = true;
            }
        } catch (Exception e){
            //Do nothing
        }
        return exists;
    }

    /**
     * Returns the resource id of the string-array representing the lesson names.
     */
    public static int getLessonNameId(Context context, int chapterId) {
        // chapterId is zero-based but the array names are 1-based, so chapter 0 looks up
        // lesson_names_1; the result is 0 when no such array exists.
        return context.getResources().getIdentifier(
                "lesson_names_" + (chapterId + 1),
                "array", context.getPackageName());
    }

    public static void setTextAsciiOrUnicode(Context context, Typeface fontFace, TextView textView, String textStr) {
        if (textStr.length() <= 0)
            return;
        // A first non-blank character from 0x41 to 0x7A is taken as Latin text and shown
        // unconverted in the default typeface at 20sp; anything else gets the app font at 34sp
        // after conversion.
        char c = textStr.trim().charAt(0);
        if (c>= 0x0041 && c <= 0x007A){
            textView.setText(textStr);
            textView.setTypeface(null);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        } else {
            textView.setTypeface(fontFace);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f);
            textView.setText(Utility.toASCII(context, textStr));
        }
    }

    public static boolean checkIfEngVersesExist(Context context){
        return checkIfAssetExists(context, "engbible");
    }

    @SuppressWarnings("deprecation")
    public static String fromHtml(String textStr) {
        // Both branches parse the markup and return only its plain text; API 24 and up takes the
        // legacy mode flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return  Html.fromHtml(textStr, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return  Html.fromHtml(textStr).toString();
        }
    }

    public static void gotoVerse(
            FragmentActivity activity, SharedPreferences prefs,
            int chapterId, int lessonId, int verseId){
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(AppConstants.CHAPTER_ID_KEY, chapterId);
        prefsEditor.putInt(AppConstants.LESSON_ID_KEY, lessonId);
        prefsEditor.putInt(AppConstants.VERSE_ID_KEY, verseId);
        // commit writes synchronously, so the three values are stored before the back press and
        // back stack pop below run.
        prefsEditor.commit();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack at once.
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
