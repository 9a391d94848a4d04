/*
 * Stores employees as id, name and number rows in an Employees table of the same LeadsManager
 * database that the account handler opens. As with accounts, onCreate is empty and the table
 * appears only after createEmployeeTable; checkTableExists tells whether that has happened.
 * addEmployee skips names already present and numbers each new row one past the current highest
 * id, recording that id in the public lastId field. getEmployees reads every row, removeEmployee
 * deletes by id, and clearEmployees empties the table.
 */
package com.evroza.digipartner.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evroza.digipartner.Database.Model.EmployeeDB;

import java.util.ArrayList;
import java.util.List;

public class EmployeeDBHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LeadsManager";
    // Employees table name
    private static final String TABLE_EMPLOYEES = "Employees";
    // Employees table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Id given to the last employee inserted through this instance. It stays unchanged when
     * addEmployee skips a duplicate name.
     */
    public int lastId;
    private static final String KEY_NUMBER = "number";

    /**
     * The id column is declared INT, but getEmployees reads it back as a string.
     */
    String CREATE_EMPLOYEE_TABLE = "CREATE TABLE " + TABLE_EMPLOYEES + "("
            + KEY_ID + " INT," + KEY_NAME + " TEXT,"
            + KEY_NUMBER + " TEXT )";


    public EmployeeDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    public boolean checkTableExists() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor clients = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_EMPLOYEES + "'", null);
        if (clients != null) {
            if (clients.getCount() > 0) {
                clients.close();
                db.close();
                return true;
            }
            db.close();
            clients.close();

        }
        return false;
    }

    public void createEmployeeTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(CREATE_EMPLOYEE_TABLE);
        db.close();
    }

    /**
     * The name is the uniqueness key: if any row already has this exact name, nothing is written
     * and false is returned. Example: with ids 1, 2 and 4 in the table, a new name gets id 5.
     */
    public boolean addEmployee(EmployeeDB employeeDB) {
        boolean success = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_EMPLOYEES + " WHERE " + KEY_NAME + " = ?", new String[]{employeeDB.getName()});

        // The cursor can be positioned only if a row matched, so either test being true means the
        // name is new.
        if (!cursor.moveToFirst() || cursor.getCount() <= 0) {
            lastId = getLastEmployeeId() + 1;
            ContentValues values = new ContentValues();
            values.put(KEY_ID, lastId);
            values.put(KEY_NAME, employeeDB.getName());
            values.put(KEY_NUMBER, employeeDB.getNumber());
            db.insert(TABLE_EMPLOYEES, null, values);
            success = true;
        }
        cursor.close();
        db.close();
        return success;
    }

    public int getLastEmployeeId() {
        int lastId = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // MAX gives the highest id whatever the row order, so ids freed in the middle are not
        // reused while a higher id remains.
        Cursor cursor = db.rawQuery("SELECT MAX(" + KEY_ID + ") as 'EMP' FROM " + TABLE_EMPLOYEES, null);
        if (cursor.moveToFirst()) {
            lastId = cursor.getInt(cursor.getColumnIndex("EMP"));
        }
        cursor.close();
        return lastId;

    }

    /**
     * Builds one EmployeeDB per row in table order; an empty table gives an empty list.
     */
    public List<EmployeeDB> getEmployees() {
        List<EmployeeDB> employees = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_EMPLOYEES, null);

        if (cursor.moveToFirst()) {
            do {
                EmployeeDB employee = new EmployeeDB();
                employee.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                employee.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                employee.setNumber(cursor.getString(cursor.getColumnIndex(KEY_NUMBER)));
                employees.add(employee);
            } while (cursor.moveToNext());
        }


        cursor.close();
        db.close();

        return employees;
    }

    /**
     * Returns true when at least one row with this id was deleted.
     */
    public boolean removeEmployee(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.delete(TABLE_EMPLOYEES, KEY_ID + " = ?", new String[]{id})>0;
    }

    /**
     * Removes every row but keeps the table, so checkTableExists still reports it as present.
     */
    public void clearEmployees() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_EMPLOYEES);
        Log.e("Employee","Employee db cleared");
        db.close();
    }

}
