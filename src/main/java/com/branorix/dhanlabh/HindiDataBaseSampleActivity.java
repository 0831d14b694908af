/*
 * Keeps saved quotes in a SQLite database named "Hindi" with one table of autoincrement ids and
 * quote text. Callers construct it with a context, call open() to get a writable handle, run
 * insert, the queries or delete, and then call close(). The db field stays null until open() runs,
 * so every data method depends on that order. Raising DATABASE_VERSION runs onUpgrade, which drops
 * and recreates the table.
 */
package com.branorix.dhanlabh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HindiDataBaseSampleActivity {
    static final String ColId = "ColId";
    static final String ColQuotes = "ColQuotes";

    static final String DatabaseName = "Hindi";
    static final String TableName = "Quotes";
    /**
     * Changing this number makes SQLiteOpenHelper call onUpgrade on an existing database file,
     * which deletes every saved quote.
     */
    public static final int DATABASE_VERSION = 10;

    private DatabaseHelper DBHelper;
    /**
     * Only open() assigns this field. insert, fun_getall, getQuotes and delete all use it.
     */
    private SQLiteDatabase db;

    private static final String QUOTES_TABLE_CREATE =
            "Create table " + TableName + "(" + ColId + " INTEGER PRIMARY KEY AUTOINCREMENT," + ColQuotes + " VARCHAR(255)) ";

    private static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DatabaseName, null, DATABASE_VERSION);
            Log.i("context","context");


        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this when the database file is first created.
            db.execSQL(QUOTES_TABLE_CREATE);
            Log.i("************", "table created");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("tag", "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Upgrading drops the table and rebuilds it with no migration, so old rows are lost.
            db.execSQL("DROP TABLE IF EXISTS " + TableName);
            onCreate(db);
        }
    }

    private final Context context;

    public HindiDataBaseSampleActivity(Context ctx) {
        Log.i("test****","**test***");
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    public HindiDataBaseSampleActivity open() throws SQLException {
        // The first call creates or upgrades the file, running onCreate or onUpgrade as needed.
        db = DBHelper.getWritableDatabase();
        Log.i("open","message");
        return this;
    }

    public void close() {
        // Closes the database that open() returned. Cursors must already be read by then.
        DBHelper.close();
    }

    public long insert(String quotes) {

        Log.i("**** dbtest **** ", "*** test ***");

        ContentValues initialValues = new ContentValues();
        initialValues.put(ColQuotes, quotes);
        // Returns the new row id, or -1 on failure. The column has no unique constraint, so
        // duplicates are avoided only when the caller checks first, as the favorite toggle does.
        return db.insert(TableName, null, initialValues);
    }


    public Cursor fun_getall() {
        // Selects every row and every column with no ORDER BY, so the row order is whatever SQLite
        // returns.
        return db.query(TableName, null, null, null, null, null, null);
    }

    public Cursor getQuotes(String quote) {
        // The leading true makes the query DISTINCT, so identical stored rows collapse into one.
        // Callers only compare the count with zero.
        String columns[]={ColId,ColQuotes};

        // Exact-text match, the same rows that delete removes.
        return db.query(true, TableName, columns, ColQuotes + " = ?", new String[]{quote}, null, null, null, null);
    }

    public void delete(String quote) {
        // Deletes every row whose text matches, duplicates included.
        db.delete(TableName, ColQuotes + " = ?", new String[]{quote});

    }
}
