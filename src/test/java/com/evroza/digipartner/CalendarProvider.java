/*
 * Holds calendar events in memory so tests can check what the app writes to the calendar. Queries
 * on a path ending in "calendars" return one row holding CALENDAR, and any other query returns an
 * empty cursor. Inserts take a number from a static counter and keep the values only when the path
 * ends in "events". Deletes remove the event by the URI's trailing id.
 */
package com.evroza.digipartner;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device's calendar, for tests: keeps the events the app inserts and deletes. */
public class CalendarProvider extends ContentProvider {
    /**
     * This map is static and insertion-ordered, so tests read the stored events directly without a
     * resolver.
     */
    static final Map<Long, ContentValues> events = new LinkedHashMap<>();
    /** The one calendar on this device. */
    static final long CALENDAR = 7;
    /**
     * `onCreate` does not reset this counter, and it also advances on inserts that store nothing.
     */
    private static long next = 1;

    @Override
    public boolean onCreate() {
        events.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor calendars = new MatrixCursor(new String[]{"_id"});
        if (uri.getPath().endsWith("calendars"))
            calendars.addRow(new Object[]{CALENDAR});
        return calendars;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = next++;
        if (uri.getPath().endsWith("events"))
            events.put(id, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Returns 1 only if an event with that id was stored; deleting an unknown or already
        // removed id returns 0.
        return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
