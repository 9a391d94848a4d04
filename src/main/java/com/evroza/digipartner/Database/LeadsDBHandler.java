/*
 * Stores sales leads in a SQLite table whose name is chosen at runtime, inside the LeadsManager
 * database file that StatusDBHandler also opens. The helper's onCreate builds nothing, so a caller
 * sets the name with setTABLE_LEADS, checks it with checkTableExists and creates it with
 * createLeadsTable before any other call, because every statement splices TABLE_LEADS into its
 * SQL. Rows go in through addContact and are changed column by column by the update and assign
 * methods, all matched on the Number column. They come out through paged getLeads, getLeadById,
 * the count queries and a raw cursor. Most methods open the database, run their statement and
 * close it again.
 */
package com.evroza.digipartner.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Model.LeadsModel;
import com.evroza.digipartner.Model.StatusLeadCountModel;

import java.util.ArrayList;
import java.util.List;

public class LeadsDBHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "LeadsManager";

    /**
     * Public and mutable; each method reads it when it builds its SQL, so changing it sends all
     * later calls to another table in the same file.
     */
    public String TABLE_LEADS;


    /**
     * Column names shared by the CREATE statement, the ContentValues keys in addContact and the
     * cursor lookups by name; tables that already exist keep their old column names if one of
     * these changes.
     */
    public static final String KEY_NAME = "Name";
    public static final String KEY_DATE = "Date";
    public static final String KEY_ID = "ID";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_MOBILE = "Mobile";
    public static final String KEY_WHATSAPP = "WhatsApp";
    public static final String KEY_COMPANY = "Company";
    public static final String KEY_JOB = "Job";
    public static final String KEY_STATUS = "Status";
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_COMMENT = "Comment";
    public static final String KEY_REMINDERID = "reminderId";
    public static final String KEY_REMINDERTIME = "reminderTime";
    public static final String KEY_NUMBER = "Number";
    public static final String KEY_CITY = "City";
    public static final String KEY_EMPLOYEE = "employee";
    public static final String KEY_BUDGET_MIN = "budgetMin";
    public static final String KEY_BUDGET_MAX = "budgetMax";
    public static final String KEY_LOCATIONS = "locations";
    public static final String KEY_LOCATION_ID = "locationIDs";
    public static final String KEY_DISTRICT_ID = "districtIDs";
    public static final String KEY_SERVICE_ID = "serviceID";
    public static final String KEY_SERVICE_TYPE = "serviceType";
    public static final String KEY_BUILDERS_NAMES = "buildersNames";
    public static final String KEY_BUILDERS_ID = "buildersIDs";

    public String getTABLE_LEADS() {
        return TABLE_LEADS;
    }

    public void setTABLE_LEADS(String TABLE_LEADS) {
        this.TABLE_LEADS = TABLE_LEADS;
    }

    public LeadsDBHandler(Context context) {
        // Passes no cursor factory and the fixed version 1; the name and version match
        // StatusDBHandler, so both helpers open one database file.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Returns true if the table exists in the database.
    public boolean checkTableExists() {
        SQLiteDatabase db = this.getReadableDatabase();
        // sqlite_master has a row for each schema object, and its tbl_name holds the owning table,
        // so any row found means the table exists; DISTINCT folds index and trigger rows into one.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_LEADS + "'", null);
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
     * Call only when checkTableExists returns false, because a plain CREATE TABLE throws an
     * SQLException if the table is already there. ID is the autoincrement row key, but Number, an
     * INT column filled from the model, is the key that every update and lookup in this class
     * uses.
     */
    public void createLeadsTable() {
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_LEADS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + KEY_NAME + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_EMAIL + " TEXT,"
                + KEY_MOBILE + " TEXT,"
                + KEY_WHATSAPP + " TEXT,"
                + KEY_COMPANY + " TEXT,"
                + KEY_JOB + " TEXT,"
                + KEY_STATUS + " TEXT,"
                + KEY_SOURCE + " TEXT,"
                + KEY_COMMENT + " TEXT,"
                + KEY_REMINDERID + " TEXT,"
                + KEY_REMINDERTIME + " TEXT,"
                + KEY_NUMBER + " INT,"
                + KEY_CITY + " TEXT, "
                + KEY_EMPLOYEE + " TEXT, "
                + KEY_BUDGET_MIN + " TEXT, "
                + KEY_BUDGET_MAX + " TEXT, "
                + KEY_LOCATIONS + " TEXT, "
                + KEY_LOCATION_ID + " TEXT, "
                + KEY_DISTRICT_ID + " TEXT, "
                + KEY_SERVICE_ID + " TEXT, "
                + KEY_SERVICE_TYPE + " TEXT, "
                + KEY_BUILDERS_NAMES + " TEXT, "
                + KEY_BUILDERS_ID + " TEXT "
                + ")";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LEADS);

        // onCreate creates nothing, so after this drop the leads table stays absent until
        // createLeadsTable runs again.
        onCreate(db);
    }

    /**
     * Drops the table along with its schema, whereas deleteLead only empties it; IF EXISTS makes a
     * second call a no-op.
     */
    public void removeLeadsTable()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        String deleteleads="DROP TABLE IF EXISTS " + TABLE_LEADS;
        db.execSQL(deleteleads);
        db.close();

    }

    // Adding new contact
    public void addContact(LeadsDB leads) {
        Log.e("New Lead", "addContact: "+leads.getName() );
        // ID is left out so SQLite assigns it. Number is copied from the model and has no
        // uniqueness constraint, so two leads inserted with the same Number are both changed by
        // any later update on that Number.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, leads.getName());
        values.put(KEY_DATE, leads.getDate());
        values.put(KEY_EMAIL, leads.getEmail());
        values.put(KEY_MOBILE, leads.getMobile());
        values.put(KEY_WHATSAPP, leads.getWhatsApp());
        values.put(KEY_COMPANY, leads.getCompany());
        values.put(KEY_JOB, leads.getJob());
        values.put(KEY_STATUS, leads.getStatus());
        values.put(KEY_SOURCE, leads.getSource());
        values.put(KEY_COMMENT, leads.getComment());
        values.put(KEY_REMINDERID, leads.getReminderId());
        values.put(KEY_REMINDERTIME, leads.getReminderTime());
        values.put(KEY_NUMBER, leads.getNumber());
        values.put(KEY_CITY, leads.getCity());
        values.put(KEY_EMPLOYEE, leads.getEmployee());
        values.put(KEY_BUDGET_MIN, leads.getBudgetMin());
        values.put(KEY_BUDGET_MAX, leads.getBudgetMax());
        values.put(KEY_LOCATIONS, leads.getLocations());
        values.put(KEY_LOCATION_ID, leads.getLocationIDs());
        values.put(KEY_DISTRICT_ID, leads.getDistrictIDs());
        values.put(KEY_SERVICE_ID, leads.getServiceID());
        values.put(KEY_SERVICE_TYPE, leads.getServiceType());
        values.put(KEY_BUILDERS_NAMES, leads.getBuildersNames());
        values.put(KEY_BUILDERS_ID, leads.getBuildersIDs());
        // Inserting Row
        db.insert(TABLE_LEADS, null, values);

        db.close(); // Closing database connection
    }


    /**
     * Rows are matched by Number, not ID. The string argument is compared with the INT column, and
     * SQLite applies numeric affinity to the bound value, so "42" matches 42. If no row matches,
     * nothing changes and no error is raised.
     */
    public void updateStatus(String number, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update = "UPDATE " + TABLE_LEADS + " SET Status = ? WHERE Number = ?";
        db.execSQL(update, new String[]{status, number});
        db.close();
    }

    /**
     * The id argument is matched against Number, as in the other updates, and both reminder
     * columns change in one statement.
     */
    public void updateReminder(String id, String reminderId, String reminderTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update = "UPDATE " + TABLE_LEADS + " SET reminderId = ? , reminderTime= ? WHERE Number= ?";
        db.execSQL(update, new String[]{reminderId, reminderTime, id});
        db.close();
    }
    /**
     * Uses the same Number matching as updateStatus.
     */
    public void updateComment(String number, String comment) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update = "UPDATE " + TABLE_LEADS + " SET Comment = ? WHERE Number = ?";
        db.execSQL(update, new String[]{comment, number});
        db.close();
    }

    /**
     * Keyset paging: the caller passes a SELECT on the leads table, and this appends a Number <
     * maxid filter, newest-first order and a row limit. The filter is joined with AND when
     * containsWhere says the query already has a WHERE clause, and with WHERE otherwise. Example:
     * maxid 50 and limit 10 over Numbers 1 to 60 return 49 down to 40, and passing 40 next returns
     * 39 down to 30.
     */
    public List<LeadsModel> getLeads(String query, int maxid, int limit, boolean containsWhere) {
        List<LeadsModel> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        if (containsWhere) {
            query += " AND Number < " + String.valueOf(maxid) + " ORDER BY Number DESC LIMIT " + String.valueOf(limit);
        } else
            query += " WHERE Number < " + String.valueOf(maxid) + " ORDER BY Number DESC LIMIT " + String.valueOf(limit);
        Log.e("Query",query);
        Cursor cursor = db.rawQuery(query, null);
        // Columns are looked up by name, so the query must select every column read below, as
        // SELECT * does; an empty result gives an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                LeadsModel leads = new LeadsModel();
                leads.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                leads.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                leads.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                leads.setMobile(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
                leads.setWhatsApp(cursor.getString(cursor.getColumnIndex(KEY_WHATSAPP)));
                leads.setCompany(cursor.getString(cursor.getColumnIndex(KEY_COMPANY)));
                leads.setComment(cursor.getString(cursor.getColumnIndex(KEY_COMMENT)));
                leads.setReminderId(cursor.getString(cursor.getColumnIndex(KEY_REMINDERID)));
                leads.setReminderTime(cursor.getString(cursor.getColumnIndex(KEY_REMINDERTIME)));
                leads.setNumber(cursor.getInt(cursor.getColumnIndex(KEY_NUMBER)));
                leads.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
                leads.setJob(cursor.getString(cursor.getColumnIndex(KEY_JOB)));
                leads.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                leads.setSource(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)));
                leads.setEmployee(cursor.getString(cursor.getColumnIndex(KEY_EMPLOYEE)));
                leads.setBudgetMin(cursor.getString(cursor.getColumnIndex(KEY_BUDGET_MIN)));
                leads.setBudgetMax(cursor.getString(cursor.getColumnIndex(KEY_BUDGET_MAX)));
                leads.setLocations(cursor.getString(cursor.getColumnIndex(KEY_LOCATIONS)));
                leads.setLocationIDs(cursor.getString(cursor.getColumnIndex(KEY_LOCATION_ID)));
                leads.setDistrictIDs(cursor.getString(cursor.getColumnIndex(KEY_DISTRICT_ID)));
                leads.setServiceID(cursor.getString(cursor.getColumnIndex(KEY_SERVICE_ID)));
                leads.setServiceType(cursor.getString(cursor.getColumnIndex(KEY_SERVICE_TYPE)));
                leads.setBuildersNames(cursor.getString(cursor.getColumnIndex(KEY_BUILDERS_NAMES)));
                leads.setBuildersIDs(cursor.getString(cursor.getColumnIndex(KEY_BUILDERS_ID)));
                list.add(leads);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public int lastLeadID() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Takes the highest Number stored, not the highest ID; an aggregate always yields one row,
        // and on an empty table its value is null.
        String query = "SELECT MAX(Number) as 'last' FROM " + TABLE_LEADS;
        Cursor cursor = db.rawQuery(query, null);
        int last = 0;
        if (cursor.moveToFirst()) {
            last = cursor.getInt(cursor.getColumnIndex("last"));
        }
        db.close();
        cursor.close();
        return last;
    }

    /**
     * Removes every row but keeps the table. The AUTOINCREMENT counter for ID lives in
     * sqlite_sequence and is not reset, so new IDs continue past the old highest one.
     */
    public void deleteLead() {
        SQLiteDatabase db = this.getWritableDatabase();
        String delete = "DELETE FROM " + TABLE_LEADS;
        db.execSQL(delete);
    }

    /**
     * Returns a cursor over all rows and leaves both the cursor and the database open; the caller
     * owns the cursor and must close it.
     */
    public Cursor getLeads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from " + TABLE_LEADS + " ";
        Cursor cursor = db.rawQuery(query, null);
        return cursor;
    }

    /**
     * Copies only status and comment from the model to the rows whose Number equals id. Each
     * update opens and closes its own connection, so the two writes are separate and not atomic.
     */
    public void syncLead(LeadsDB leadsModel, String id) {
        updateStatus(id, leadsModel.getStatus());
        updateComment(id, leadsModel.getComment());

    }

    /**
     * Runs the caller's full query and returns how many rows it yields. For example, a SELECT with
     * WHERE Status = 'X' gives the number of such leads, while a COUNT(*) query gives 1 because it
     * yields one row.
     */
    public int getLeadCount(String query) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    public List<StatusLeadCountModel> getLeadStatusCount() {
        List<StatusLeadCountModel> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Gives one entry per distinct Status in Status order, and rows with a null Status form
        // one group that sorts first. Example: statuses A, B, A yield (A, "2") then (B, "1"); the
        // count is passed on as text.
        String query = "SELECT COUNT(*) AS 'count' , "
                + KEY_STATUS + " FROM " + TABLE_LEADS + " GROUP BY " + KEY_STATUS +
                " ORDER BY " + KEY_STATUS;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                StatusLeadCountModel statusLeadCountModel = new StatusLeadCountModel();
                statusLeadCountModel.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                statusLeadCountModel.setCount(cursor.getString(cursor.getColumnIndex("count")));
                list.add(statusLeadCountModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    public LeadsDB getLeadById(String leadId) {
        LeadsDB model = new LeadsDB();
        SQLiteDatabase db = this.getReadableDatabase();
        // Looks up by Number, not ID, and copies only the first matching row; if none matches, the
        // new LeadsDB comes back with nothing set rather than null.
        Cursor cursor = db.rawQuery("SELECT *FROM " + TABLE_LEADS + " WHERE Number=?", new String[]{leadId});
        if (cursor.moveToFirst()) {
            model.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
            model.setMobile(cursor.getString(cursor.getColumnIndex(KEY_MOBILE)));
            model.setWhatsApp(cursor.getString(cursor.getColumnIndex(KEY_WHATSAPP)));
            model.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
            model.setCity(cursor.getString(cursor.getColumnIndex(KEY_CITY)));
            model.setJob(cursor.getString(cursor.getColumnIndex(KEY_JOB)));
            model.setCompany(cursor.getString(cursor.getColumnIndex(KEY_COMPANY)));
            model.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
            model.setComment(cursor.getString(cursor.getColumnIndex(KEY_COMMENT)));
            model.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            model.setSource(cursor.getString(cursor.getColumnIndex(KEY_SOURCE)));
            model.setReminderId(cursor.getString(cursor.getColumnIndex(KEY_REMINDERID)));
            model.setReminderTime(cursor.getString(cursor.getColumnIndex(KEY_REMINDERTIME)));
            model.setEmployee(cursor.getString(cursor.getColumnIndex(KEY_EMPLOYEE)));
            model.setBudgetMin(cursor.getString(cursor.getColumnIndex(KEY_BUDGET_MIN)));
            model.setBudgetMax(cursor.getString(cursor.getColumnIndex(KEY_BUDGET_MAX)));
            model.setLocations(cursor.getString(cursor.getColumnIndex(KEY_LOCATIONS)));
            model.setLocationIDs(cursor.getString(cursor.getColumnIndex(KEY_LOCATION_ID)));
            model.setDistrictIDs(cursor.getString(cursor.getColumnIndex(KEY_DISTRICT_ID)));
            model.setBuildersIDs(cursor.getString(cursor.getColumnIndex(KEY_BUILDERS_ID)));
            model.setBuildersNames(cursor.getString(cursor.getColumnIndex(KEY_BUILDERS_NAMES)));
            model.setServiceID(cursor.getString(cursor.getColumnIndex(KEY_SERVICE_ID)));
            model.setServiceType(cursor.getString(cursor.getColumnIndex(KEY_SERVICE_TYPE)));

        }
        cursor.close();
        db.close();
        return model;
    }

    /**
     * Adds the employee column to tables built without it; createLeadsTable already includes it.
     * On a table that has the column, ALTER TABLE throws, and the exception is logged and dropped,
     * so repeated calls leave the schema unchanged.
     */
    public void addColumnAssignedEmployee() {
        SQLiteDatabase db = this.getWritableDatabase();
        String update = "ALTER TABLE " + TABLE_LEADS + " ADD COLUMN " +
                KEY_EMPLOYEE + " TEXT";
        try {
            db.execSQL(update);

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        db.close();
    }

    /**
     * Sets the assigned employee on every row with the given Number.
     */
    public void assignEmployee(String number, String employee) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update = "UPDATE " + TABLE_LEADS + " SET " + KEY_EMPLOYEE
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update, new String[]{employee, number});
        db.close();
    }
    /**
     * Runs three separate UPDATE statements on one connection without a transaction, so a failure
     * partway leaves the earlier columns already written.
     */
    public void assignLocations(String number, String locations, String locationIDs,
                                String districtIDs) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update1 = "UPDATE " + TABLE_LEADS + " SET " + KEY_LOCATIONS
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update1, new String[]{locations, number});
        String update2 = "UPDATE " + TABLE_LEADS + " SET " + KEY_LOCATION_ID
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update2, new String[]{locationIDs, number});
        String update3 = "UPDATE " + TABLE_LEADS + " SET " + KEY_DISTRICT_ID
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update3, new String[]{districtIDs, number});
        db.close();
    }
    /**
     * Follows the same pattern as assignLocations for the two budget columns; both are stored as
     * text.
     */
    public void assignBudget(String number, String budMin, String budMax) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update1 = "UPDATE " + TABLE_LEADS + " SET " + KEY_BUDGET_MIN
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update1, new String[]{budMin, number});
        String update2 = "UPDATE " + TABLE_LEADS + " SET " + KEY_BUDGET_MAX
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update2, new String[]{budMax, number});
        db.close();
    }

    /**
     * Writes the service id and type as two independent updates matched on Number.
     */
    public void assignService(String number, String ServiceId, String ServiceType) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update1 = "UPDATE " + TABLE_LEADS + " SET " + KEY_SERVICE_ID
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update1, new String[]{ServiceId, number});
        String update2 = "UPDATE " + TABLE_LEADS + " SET " + KEY_SERVICE_TYPE
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update2, new String[]{ServiceType, number});
        db.close();
    }

    /**
     * Writes builder ids before names in two separate statements; if the second one fails, the ids
     * and names no longer match.
     */
    public void assignBuilders(String number, String buildersIDs, String builderNames) {
        SQLiteDatabase db = this.getWritableDatabase();
        String update1 = "UPDATE " + TABLE_LEADS + " SET " + KEY_BUILDERS_ID
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update1, new String[]{buildersIDs, number});
        String update2 = "UPDATE " + TABLE_LEADS + " SET " + KEY_BUILDERS_NAMES
                + " = ? WHERE " + KEY_NUMBER + " = ?";
        db.execSQL(update2, new String[]{builderNames, number});
        db.close();
    }
}
