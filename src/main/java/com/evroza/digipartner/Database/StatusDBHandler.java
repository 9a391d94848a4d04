/*
 * Reads per-customer statuses from a Statuses table kept in the same LeadsManager database file,
 * at the same version, that LeadsDBHandler uses. As with the leads table, onCreate builds nothing,
 * so a caller checks checkTableExists and calls createStatusTable once, because the plain CREATE
 * TABLE throws if the table already exists. The table has no key, so one customerId may have many
 * rows, and checkStatusExists and getStatus both select rows by customerId.
 */
package com.evroza.digipartner.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evroza.digipartner.Database.Model.StatusDB;

import java.util.ArrayList;
import java.util.List;

public class StatusDBHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LeadsManager";

    public static final String KEY_ID = "id";
    /**
     * This exact text is the column name in created tables, so changing the constant breaks reads
     * from tables that already exist.
     */
    public static final String KEY_STATUS = "sttaus";
    public static final String KEY_CUSTOMER_ID = "customerId";

    public static final String TABLE_STATUS = "Statuses";

    public StatusDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Returns true if the table exists in the database.
    public boolean checkTableExists() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_STATUS + "'", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    /**
     * Built once per instance from the constants; all three columns are TEXT with no primary key
     * or uniqueness, so duplicate rows are allowed.
     */
    String CREATE_STATUS_TABLE = "CREATE TABLE " + TABLE_STATUS + "("
            + KEY_ID + " TEXT, "
            + KEY_STATUS + " TEXT,"
            + KEY_CUSTOMER_ID + " TEXT" + ")";

    public void createStatusTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(CREATE_STATUS_TABLE);
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void deleteTable(){

    }
    public boolean checkStatusExists(String customerId) {
        boolean recordExists = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_STATUS + " WHERE customerId=?", new String[]{customerId});
        // moveToFirst succeeds exactly when the cursor has rows, so the two tests agree: any row
        // for the customer gives true.
        if (cursor.moveToFirst() || cursor.getCount() != 0) {
            recordExists = true;
        }
        cursor.close();
        return recordExists;
    }

    public List<StatusDB> getStatus(String customerId) {
        List<StatusDB> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_STATUS + " WHERE customerId=?", new String[]{customerId});
        // Returns every row for the customer in the order SQLite yields them, or an empty list
        // when there are none.
        if (cursor.moveToFirst()) {
            do {
                StatusDB status = new StatusDB();
                status.setID(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                status.setCustomerId(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_ID)));
                status.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                list.add(status);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
