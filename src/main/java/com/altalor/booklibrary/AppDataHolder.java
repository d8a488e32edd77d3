/*
 * Loads the book's display names, folder names, per-book chapter counts and a references flag into
 * static fields when an instance is built. The rest of the app then reads them through static
 * getters, without holding the instance.
 */
package com.altalor.booklibrary;

import android.content.Context;

import com.altalor.booklibrary.utils.Utility;

/**
 * The book's names and chapter counts, read once from the resources when the book activity starts.
 */
public class AppDataHolder {
    private static String[] chapterNames;
    private static String[] folderNames;
    private static int[] noOfLessons;
    private static boolean isReferencesExists;

    /**
     * Must run before any getter is used. Until then the arrays are null and the flag is false,
     * and each new instance overwrites the shared values.
     */
    public AppDataHolder(Context context) {
        chapterNames = Utility.getChapterNames(context);
        folderNames = Utility.getFolderNames(context);
        noOfLessons = context.getResources().getIntArray(R.array.no_of_lessons);
        isReferencesExists = Utility.checkIfReferencesExist(context);
    }

    public static String[] getChapterNames() {
        return chapterNames;
    }

    public static String[] getFolderNames() {
        return folderNames;
    }

    public static int[] getNoOfLessons() {
        return noOfLessons;
    }

    public static boolean isReferencesExists() {
        return isReferencesExists;
    }
}
