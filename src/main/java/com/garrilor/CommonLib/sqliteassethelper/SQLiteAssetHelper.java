package com.garrilor.CommonLib.sqliteassethelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The served asset database helper under the name the app's database helpers import: each opens a
 * database shipped in assets/databases/, copied on first use.
 */
public class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
