/*
 * Keeps account records in an Accounts table inside the LeadsManager SQLite database. Each row is
 * keyed by customer id and holds the customer name, owner contact details, a type, a sheet id and
 * a campaign id. onCreate and onUpgrade do nothing, so the table exists only after
 * createAccountTable runs; checkTableExists tells callers whether that has happened. Queries
 * against the table raise an SQLite error while it is absent. Most methods open the database
 * through the helper, run one statement and close it before returning. Reads build AccountsModel
 * objects, with the customer column copied into both customer and name.
 */
package com.evroza.digipartner.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.database.sqlite.SQLiteOpenHelper;

import com.evroza.digipartner.Database.Model.AccountsDB;
import com.evroza.digipartner.Model.AccountsModel;

import java.util.ArrayList;
import java.util.List;

public class AccountDBHanlder extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LeadsManager";
    // Accounts table name
    private static final String TABLE_ACCOUNTS = "Accounts";
    // Accounts table column names
    private static final String KEY_CUSTOMER_ID = "customerId";
    private static final String KEY_CUSTOMER = "customer";
    private static final String KEY_OWNER_NAME = "ownerName";
    private static final String KEY_OWNER_CONTACT = "ownerContact";
    private static final String KEY_OWNER_EMAIL = "ownerEmail";
    private static final String KEY_TYPE = "type";
    /**
     * The sheet and campaign columns are part of the CREATE statement. addColumns also adds them
     * to an existing table that lacks them.
     */
    private static final String SHEET_ID = "sheetId";
    private static final String CAMPAIGN_ONE = "campaignOne";

    /**
     * Reads look columns up by name through getColumnIndex, so the column order here can change
     * without touching them.
     */
    String CREATE_ACCOUNT_TABLE = "CREATE TABLE " + TABLE_ACCOUNTS + "("
            + KEY_CUSTOMER_ID + " TEXT," + KEY_CUSTOMER + " TEXT,"
            + KEY_OWNER_NAME + " TEXT," + KEY_OWNER_CONTACT + " TEXT,"
            + KEY_OWNER_EMAIL + " TEXT, " + KEY_TYPE + " TEXT, " + SHEET_ID + " TEXT, " + CAMPAIGN_ONE + " TEXT)";

    public AccountDBHanlder(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty: tables are created explicitly through createAccountTable, not when the database
     * file is first opened.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Looks the table name up in sqlite_master; a row count above zero means the table exists. A
     * null cursor is treated as the table being absent.
     */
    public boolean checkTableExists() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor clients = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_ACCOUNTS + "'", null);
        if (clients != null) {
            if (clients.getCount() > 0) {
                db.close();
                clients.close();
                return true;
            }
            db.close();
            clients.close();
        }
        return false;
    }

    public void createAccountTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(CREATE_ACCOUNT_TABLE);
        db.close();
    }

    /**
     * Returns an empty string when customerId is null, in which case no query runs, or when no row
     * matches. Otherwise it returns the type of the first matching row.
     */
    public String getType(String customerId) {
        String type = "";
        if (customerId != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + " =?", new String[]{customerId});
            if (cursor.moveToFirst()) {
                type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
            }
            cursor.close();
            db.close();
        }
        return type;

    }

    /**
     * Works as insert-if-absent keyed on customer id. If a row already has this id, nothing is
     * written and false is returned. Otherwise the values are inserted and true is returned
     * without looking at the insert's own result.
     */
    public boolean addAccount(AccountsDB accountsDB) {
        boolean success = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + " =?", new String[]{String.valueOf(accountsDB.getCustomerID())});
        if (cursor.getCount() <= 0) {
            ContentValues values = new ContentValues();
            values.put(KEY_CUSTOMER_ID, accountsDB.getCustomerID());
            values.put(KEY_CUSTOMER, accountsDB.getCustomer());
            values.put(KEY_OWNER_NAME, accountsDB.getOwnerName());
            values.put(KEY_OWNER_CONTACT, accountsDB.getOwnerContact());
            values.put(KEY_OWNER_EMAIL, accountsDB.getOwnerEmail());
            values.put(KEY_TYPE, accountsDB.getType());
            values.put(SHEET_ID, accountsDB.getSheetId());
            values.put(CAMPAIGN_ONE, accountsDB.getCampaignOne());
            db.insert(TABLE_ACCOUNTS, null, values);
            success = true;
        }

        cursor.close();
        db.close();
        return success;
    }

    /**
     * True when the table holds at least one row for any customer.
     */
    public boolean checkAccountExists() {
        boolean exists = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_ACCOUNTS, null);

        if (cursor.getCount() > 0) {
            exists = true;
        }

        cursor.close();
        db.close();

        return exists;
    }

    /**
     * Drops the table together with its rows. createAccountTable has to run again before the other
     * methods here can query it.
     */
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE " + TABLE_ACCOUNTS);
    }

    /**
     * Returns all rows in the order SQLite yields them, since there is no ORDER BY; getPosition
     * indexes into this same order.
     */
    public List<AccountsModel> getAccounts() {
        List<AccountsModel> accountsList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_ACCOUNTS, null);

        if (cursor.moveToFirst()) {
            do {
                AccountsModel accountsModel = new AccountsModel();
                accountsModel.setCustomer(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER)));
                accountsModel.setId(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_ID)));
                accountsModel.setName(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER)));
                accountsModel.setOwnerEmail(cursor.getString(cursor.getColumnIndex(KEY_OWNER_EMAIL)));
                accountsModel.setPhoneNumber(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
                accountsList.add(accountsModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return accountsList;
    }

    /**
     * The place of this customer in getAccounts(), which the "currentPos" preference holds.
     */
    public int getPosition(String customerId) {
        // A linear scan that stops at the last index even without a match. Example: ids A, B, C
        // give 1 for B and 2 for an unknown id. An empty table gives 0, because the bound of size
        // minus one is -1 and the loop never runs.
        List<AccountsModel> accounts = getAccounts();
        int position = 0;
        while (position < accounts.size() - 1 && !accounts.get(position).getId().equals(customerId))
            position++;
        return position;
    }

    /**
     * When no row matches, the newly built model comes back with none of its fields set rather
     * than null.
     */
    public AccountsModel getAccount(String accountId) {
        AccountsModel accountsModel = new AccountsModel();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + " = ?", new String[]{String.valueOf(accountId)});
        if (cursor.moveToFirst()) {
            accountsModel.setCustomer(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER)));
            accountsModel.setId(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER_ID)));
            accountsModel.setName(cursor.getString(cursor.getColumnIndex(KEY_CUSTOMER)));
            accountsModel.setOwnerEmail(cursor.getString(cursor.getColumnIndex(KEY_OWNER_EMAIL)));
            accountsModel.setPhoneNumber(cursor.getString(cursor.getColumnIndex(KEY_OWNER_CONTACT)));
        }

        cursor.close();
        db.close();
        return accountsModel;
    }

    /**
     * Runs the delete as a compiled statement. executeUpdateDelete returns the number of rows
     * removed, so true means at least one row matched.
     */
    public boolean removeAccount(String customerId) {
        boolean res = false;
        String query = "DELETE FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + "=?";
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        SQLiteStatement statement = sqLiteDatabase.compileStatement(query);
        statement.bindString(1, String.valueOf(customerId));
        res = statement.executeUpdateDelete() > 0;
        statement.close();
        sqLiteDatabase.close();
        return res;
    }

    /**
     * Returns null when the customer has no row, unlike getType and getSheetId, which return an
     * empty string.
     */
    public String getCampaignOne(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + CAMPAIGN_ONE + " FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + "=?", new String[]{String.valueOf(customerId)});
        String campaignOneId = null;
        if (cursor.moveToNext()) {
            campaignOneId = cursor.getString(cursor.getColumnIndex(CAMPAIGN_ONE));
        }
        cursor.close();
        db.close();
        return campaignOneId;
    }

    /**
     * Despite the plural name, removes only the rows for this customer id and reports nothing
     * about how many were deleted.
     */
    public void clearAccounts(String customerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + " = ?", new Object[]{String.valueOf(customerId)});
        db.close();
    }

    /**
     * Brings the table up to the sheetId/campaignOne schema, then stores both values on this
     * customer's row. Each ALTER TABLE sits in its own try block, so a failure on the first still
     * lets the second run. On a table made by CREATE_ACCOUNT_TABLE, both ALTERs fail because the
     * columns already exist.
     */
    public void addColumns(String sheetId, String campaignOne, String customerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Columns may already exist; failures are ignored
        try {
            String alterQuery = "ALTER TABLE " + TABLE_ACCOUNTS + " ADD COLUMN " + SHEET_ID + " TEXT";
            db.execSQL(alterQuery);
        } catch (Exception e) {

        }
        try {
            String alterQuery = "ALTER TABLE " + TABLE_ACCOUNTS + " ADD COLUMN " + CAMPAIGN_ONE + " TEXT";
            db.execSQL(alterQuery);
        } catch (Exception e) {

        }

        // Updates every row with this customer id; with no match nothing changes and no error is
        // raised.
        db.execSQL("UPDATE " + TABLE_ACCOUNTS + " SET " + SHEET_ID + "=? " + ", " + CAMPAIGN_ONE + "=? WHERE " + KEY_CUSTOMER_ID + "=?", new String[]{sheetId, campaignOne, customerId});
        db.close();
    }

    /**
     * Returns an empty string when no row matches this customer id.
     */
    public String getSheetId(String customerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + SHEET_ID + " FROM " + TABLE_ACCOUNTS + " WHERE " + KEY_CUSTOMER_ID + "=?", new String[]{customerId});
        String sheetId = "";
        if (cursor.moveToFirst()) {
            sheetId = cursor.getString(cursor.getColumnIndex(SHEET_ID));
        }
        db.close();
        cursor.close();
        return sheetId;
    }


}
