/*
 * Drives the My Leads screens through Robolectric against a local backend, seeded leads and
 * SQLite. Each test first seeds an account and starts a backend server in a temporary folder,
 * whose "sheet-" rows are read back later. The static helpers chain together: `myLeads` signs in
 * and opens the list, `list` lays it out at a fixed size, and `row` reads one row as
 * "name|status". `filter` and `dialogView` operate on whichever dialog opened last, so callers
 * must use them right after the click that opens it.
 */
package com.evroza.digipartner;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.databinding.ActivityHomeBinding;
import com.evroza.digipartner.databinding.ItemLeadPopupBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeadJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created in `setUp` and stopped in `tearDown`, so each test gets its own server rooted in its
     * own temporary folder.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The database is reset before the account is seeded, so no leads or statuses from another
        // test remain.
        Robo.freshDatabase();
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
        server = Robo.backend(tmp.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
        // The "digipartner.backend" property is cleared here so the next test does not start with
        // this test's value.
        System.clearProperty("digipartner.backend");
    }

    /** Signs in from Home, which syncs the leads into SQLite, and opens My Leads. */
    static MainActivity myLeads() throws Exception {
        HomeActivity home = AccountJobsTest.signedIn();
        AccountJobsTest.tap(Robo.<ActivityHomeBinding>binding(home).myLeads);
        // Home starts MainActivity; the test builds that activity from the intent Home requested.
        MainActivity main = Robo.start(MainActivity.class, Robo.nextStarted(home));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The wait only passes once the list holds at least one row, so every caller must seed at
        // least one lead first.
        Robo.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        return main;
    }

    static RecyclerView list(Activity a) {
        return laidOut(a.findViewById(R.id.recycler_view));
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Without an exact measure and layout, the RecyclerView has no attached children and
        // `findViewHolderForAdapterPosition` returns null. A fixed 480x800 size gives the same
        // number of visible rows in every run.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row is not laid out on screen, so the list scrolls to it and is
        // laid out again before the lookup is repeated.
        if (h == null) {
            list.scrollToPosition(position);
            h = laidOut(list).findViewHolderForAdapterPosition(position);
        }
        return ((TextView) h.itemView.findViewById(R.id.txtName)).getText() + "|" + ((TextView) h.itemView.findViewById(R.id.txtStatus)).getText();
    }

    @Test
    public void myLeadsShowsNewestFirstInPages() throws Exception {
        // Odd-numbered leads get status "10" and even ones "20", and the mobile numbers run from
        // "9800000011" to "9800000045". Lead 35 is odd, so the first row reads "Lead 35|S1 C100".
        for (int i = 1; i <= 35; i++)
            Robo.seedLead(Robo.CUSTOMER, i, "Lead " + i, "98000000" + (10 + i), i % 2 == 0 ? "20" : "10", "Mon Jan 05 2026");
        MainActivity main = myLeads();
        assertEquals(Robo.CUSTOMER, ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("My Leads", ((TextView) main.findViewById(R.id.header)).getText().toString());
        RecyclerView list = list(main);
        // Only the first page of 30 rows loads. The large scroll reaches the end of the list, and
        // the wait expects the remaining 5 to load, with lead 1 at position 34.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Lead 35|S1 C100", row(list, 0));
        assertEquals("Lead 34|S2 C100", row(list, 1));
        list.scrollBy(0, 100000);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 35);
        assertEquals("Lead 1|S1 C100", row(list, 34));
    }

    static LeadsDB stored(int number) {
        // Leads are read from the table named after the account id, looked up by their number as a
        // string.
        LeadsDBHandler db = new LeadsDBHandler(Robo.context());
        db.setTABLE_LEADS(Robo.ID);
        return db.getLeadById(String.valueOf(number));
    }

    @Test
    public void syncBringsLeadAndStatusChanges() throws Exception {
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", "Mon Jan 05 2026");
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", "Tue Jan 06 2026");
        MainActivity main = myLeads();
        // Lead 3 arrives after the list is open, so the toast and the SQLite row must come from
        // the live sync, not from sign-in.
        Robo.seedLead(Robo.CUSTOMER, 3, "Chitra Nair", "9833333333", "10", "Wed Jan 07 2026");
        Robo.waitFor(() -> "New lead received! Refresh to Load".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Chitra Nair", stored(3).getName());
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/1/Status").setValue("30");
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("ClientDetails/" + Robo.ID + "/Status30").setValue("Site Visit");
        Robo.waitFor(() -> "30".equals(stored(1).getStatus()));
        // `Refresh` is called with a null View; the list must then show all three leads, and lead
        // 1 takes the label renamed to "Site Visit".
        main.Refresh(null);
        RecyclerView list = list(main);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 2).equals("Anil Kumar|Site Visit"));
        assertEquals("Chitra Nair|S1 C100", row(list, 0));
        // The private `listeners` list is read by reflection so the count before and after a
        // second `Refresh` can be compared. An equal count means refreshing does not register
        // another listener.
        java.lang.reflect.Field listeners = com.google.firebase.database.FirebaseDatabase.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        int attached = ((List<?>) listeners.get(com.google.firebase.database.FirebaseDatabase.getInstance())).size();
        main.Refresh(null);
        Robo.idle();
        assertEquals(attached, ((List<?>) listeners.get(com.google.firebase.database.FirebaseDatabase.getInstance())).size());
        // A lead changed without City; a renamed status shows in the rows without a refresh.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/2/City").setValue(null);
        Robo.waitFor(() -> "".equals(stored(2).getCity()));
        // With the stored status row '100' deleted, row 1 must still pick up the "Quoted" label
        // for status 20 without a refresh.
        new com.evroza.digipartner.Database.StatusDBHandler(Robo.context()).getWritableDatabase().execSQL("DELETE FROM Statuses WHERE id = '100'");
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("ClientDetails/" + Robo.ID + "/Status20").setValue("Quoted");
        Robo.idle();
        Robo.waitFor(() -> row(list(main), 1).equals("Bina Das|Quoted"));
        // With nine statuses the last entry still opens the status editor.
        filter(main, R.id.action_status, "-- Customize Status --");
        assertEquals(".StatusEditActivity", Robo.nextStarted(main).getComponent().getShortClassName());
    }

    static String daysAgo(int days) {
        // Uses the same "EEE MMM dd yyyy" English format as the seeded dates; 0 gives today's
        // date.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -days);
        return new java.text.SimpleDateFormat("EEE MMM dd yyyy", java.util.Locale.ENGLISH).format(c.getTime());
    }

    /** Opens a bottom-bar filter and picks the choice with that text. */
    static void filter(Activity a, int action, String choice) {
        a.findViewById(action).performClick();
        // The dialog is whichever MaterialDialog opened last, which is the one the click on
        // `action` just opened.
        View dialog = dialogView();
        android.widget.RadioGroup group = dialog.findViewById(R.id.radio);
        for (int i = 0; i < group.getChildCount(); i++)
            if (((TextView) group.getChildAt(i)).getText().toString().equals(choice)) {
                group.getChildAt(i).performClick();
                return;
            }
        // Failing here means the dialog has no radio button with exactly that text.
        throw new AssertionError("no choice " + choice);
    }

    static void waitForRows(Activity a, int count) throws Exception {
        try {
            Robo.waitFor(() -> list(a).getAdapter().getItemCount() == count);
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + list(a).getAdapter().getItemCount());
        }
        // The test idles and then asserts again, so pending work that changes the count after the
        // wait still fails the test.
        Robo.idle();
        assertEquals(count, list(a).getAdapter().getItemCount());
    }

    /**
     * Picks Date Range for 50 to 70 days ago in the dialog's date format: first the wrong way
     * round, which is refused, then right.
     */
    static void dateRange(Activity a, String format) {
        filter(a, R.id.action_date, "Date Range");
        View range = dialogView();
        // Pressing Go with no dates entered must leave the dialog open.
        range.findViewById(R.id.passGo).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(format, java.util.Locale.ENGLISH);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -50);
        // `near` is 50 days ago and `far` is 70 days ago. Putting `near` in From and `far` in To
        // reverses the range, which is refused with a toast. The swapped range covers 70 to 50
        // days ago.
        String near = f.format(c.getTime());
        c.add(java.util.Calendar.DATE, -20);
        String far = f.format(c.getTime());
        ((TextView) range.findViewById(R.id.txtFromDate)).setText(near);
        ((TextView) range.findViewById(R.id.txtTodate)).setText(far);
        range.findViewById(R.id.passGo).performClick();
        assertEquals("TO date should be greater than FROM date", ShadowToast.getTextOfLatestToast());
        ((TextView) range.findViewById(R.id.txtFromDate)).setText(far);
        ((TextView) range.findViewById(R.id.txtTodate)).setText(near);
        range.findViewById(R.id.passGo).performClick();
    }

    @Test
    public void searchFiltersAndRowActions() throws Exception {
        // The leads are dated 60, 20 and 0 days ago, and only lead 3 has the employee Ravi.
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", daysAgo(60));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", daysAgo(20));
        Robo.seedLead(Robo.CUSTOMER, 3, "Chitra Nair", "9833333333", "20", daysAgo(0));
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/3/Employee").setValue("Ravi");
        MainActivity main = myLeads();
        waitForRows(main, 3);
        ((TextView) main.findViewById(R.id.txtSearch)).setText("Bina");
        waitForRows(main, 1);
        assertEquals("Bina Das|S2 C100", row(list(main), 0));
        ((TextView) main.findViewById(R.id.txtSearch)).setText("");
        waitForRows(main, 3);
        // Status "S2 C100" keeps leads 2 and 3. Adding Ravi leaves only lead 3. Clearing the
        // status keeps the Ravi filter, so 1 row stays. Clearing the employee gives 3 again.
        filter(main, R.id.action_status, "S2 C100");
        waitForRows(main, 2);
        filter(main, R.id.action_home, "Ravi");
        waitForRows(main, 1);
        filter(main, R.id.action_status, "All");
        waitForRows(main, 1);
        filter(main, R.id.action_home, "All");
        waitForRows(main, 3);
        // "Today" matches only lead 3 and "Last 30 Days" matches leads 2 and 3. The 70-to-50-day
        // range matches only lead 1, at 60 days.
        filter(main, R.id.action_date, "Today");
        waitForRows(main, 1);
        filter(main, R.id.action_date, "Last 30 Days");
        waitForRows(main, 2);
        dateRange(main, "dd-MMM-yyyy");
        waitForRows(main, 1);
        assertEquals("Anil Kumar|S1 C100", row(list(main), 0));

        filter(main, R.id.action_status, "-- Customize Status --");
        assertEquals(".StatusEditActivity", Robo.nextStarted(main).getComponent().getShortClassName());
        // Opening the status editor leaves the date-range filter in place, with still 1 row; the
        // count returns to 3 only after `Refresh`.
        waitForRows(main, 1);
        main.Refresh(null);
        waitForRows(main, 3);
        RecyclerView list = list(main);
        // Rows are newest first, so position 1 is lead 2. A left swipe on it must start a dial
        // intent for that lead's number.
        new com.evroza.digipartner.Helper.RecyclerViewTouchHelper(0, android.support.v7.widget.helper.ItemTouchHelper.LEFT, main)
                .onSwiped(list.findViewHolderForAdapterPosition(1), android.support.v7.widget.helper.ItemTouchHelper.LEFT);
        assertEquals("tel:9822222222", Robo.nextStarted(main).getDataString());
        // Menu items 0 to 2 must start an insert action, a WhatsApp link with the +91 prefix, and
        // the edit form with id "2". `got` builds the same text from either the component and
        // extra or the action and data.
        String[] menu = {"android.intent.action.INSERT", "android.intent.action.VIEW whatsapp://send?phone=+919822222222", ".NewLeadActivity 2"};
        for (int item = 0; item < 3; item++) {
            list(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnExpandMenu).performClick();
            android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
            Intent i = Robo.nextStarted(main);
            String got = i.getComponent() != null ? i.getComponent().getShortClassName() + " " + i.getStringExtra("id") : i.getAction() + (i.getData() != null ? " " + i.getDataString() : "");
            assertEquals(menu[item], got);
        }
    }

    /** Fills NewLeadActivity's form, saves it, and hands its result back to My Leads. */
    static void save(MainActivity main, Intent form, String name, String mobile, int status, String employee) throws Exception {
        NewLeadActivity lead = Robo.start(NewLeadActivity.class, form);
        ((TextView) lead.findViewById(R.id.txtName)).setText(name);
        ((TextView) lead.findViewById(R.id.txtMobile)).setText(mobile);
        ((android.widget.Spinner) lead.findViewById(R.id.status_spinner)).setSelection(status);
        android.widget.Spinner employees = lead.findViewById(R.id.employee_spinner);
        for (int i = 0; i < employees.getCount(); i++)
            if (employees.getItemAtPosition(i).equals(employee))
                employees.setSelection(i);
        lead.addNewLead(null);
        // Saving finishes the form asynchronously, so its result is only read once it is
        // finishing.
        Robo.waitFor(lead::isFinishing);
        // Robolectric does not pass the form's result back by itself, so it is handed to
        // MainActivity with the original request intent.
        shadowOf(main).receiveResult(form, shadowOf(lead).getResultCode(), shadowOf(lead).getResultIntent());
    }

    @Test
    public void addLeadSavesItEverywhere() throws Exception {
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", daysAgo(3));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", daysAgo(2));
        MainActivity main = myLeads();
        main.AddLead(null);
        Intent form = Robo.nextStarted(main);
        NewLeadActivity empty = Robo.start(NewLeadActivity.class, form);
        // Saving with an empty name and mobile number must show the toast and keep the form open.
        empty.addNewLead(null);
        assertEquals("Please enter Name and Mobile Number", ShadowToast.getTextOfLatestToast());
        assertTrue(!empty.isFinishing());
        save(main, form, "Deepa Menon", "9844444444", 1, "Meena");
        // The new lead takes number 3, after the two seeded leads.
        assertEquals("Deepa Menon", Robo.read(Robo.CUSTOMER + "/3/Name"));
        assertEquals("20", Robo.read(Robo.CUSTOMER + "/3/Status"));
        assertEquals("Meena", Robo.read(Robo.CUSTOMER + "/3/Employee"));
        assertEquals("Deepa Menon", stored(3).getName());
        // The backend writes sheet rows into the temporary folder under "sheet-" plus the account
        // id; only this save may add one.
        List<String> rows = Robo.sheet(tmp.getRoot(), "sheet-" + Robo.ID);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("Name=Deepa Menon") && rows.get(0).contains("Number=3"));
        RecyclerView list = list(main);
        Robo.waitFor(() -> list(main).getAdapter().getItemCount() == 3 && row(list(main), 0).equals("Deepa Menon|S2 C100"));
    }

    @Test
    public void editLeadKeepsItsOtherFields() throws Exception {
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", daysAgo(3));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", daysAgo(2));
        // Budget, service and employee are set on lead 1 so the edit can be checked for keeping
        // fields the form does not show.
        com.google.firebase.database.DatabaseReference anil = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/1");
        anil.child("Budget/BudgetMin").setValue("500000");
        anil.child("Service").child("ServiceType").setValue("Villa");
        anil.child("Employee").setValue("Ravi");
        MainActivity main = myLeads();
        RecyclerView list = list(main);
        // Position 1 is lead 1, the older lead, and menu item 2 opens its edit form.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnExpandMenu).performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(2));
        save(main, Robo.nextStarted(main), "Anil K. Menon", "9811111111", 2, "Meena");
        assertEquals("Anil K. Menon", Robo.read(Robo.CUSTOMER + "/1/Name"));
        assertEquals("30", Robo.read(Robo.CUSTOMER + "/1/Status"));
        assertEquals("500000", Robo.read(Robo.CUSTOMER + "/1/Budget/BudgetMin"));
        assertEquals("Villa", Robo.read(Robo.CUSTOMER + "/1/Service/ServiceType"));
        assertEquals("Meena", Robo.read(Robo.CUSTOMER + "/1/Employee"));
        Robo.waitFor(() -> "Anil K. Menon".equals(stored(1).getName()));
        String sent = Robo.sheet(tmp.getRoot(), "sheet-" + Robo.ID).get(0);
        // The sheet row keeps the lead's original date from 3 days ago, not the date of the edit.
        assertTrue(sent, sent.contains("Name=Anil K. Menon") && sent.contains("Date=" + daysAgo(3)));
        Robo.waitFor(() -> list(main).getAdapter().getItemCount() == 2 && row(list(main), 1).equals("Anil K. Menon|S3 C100"));
    }

    /** Taps a row of the list and returns the details sheet it opens. */
    static com.evroza.digipartner.Adapters.LeadDetailsSheet tapRow(android.support.v7.app.AppCompatActivity a, int position) {
        // The click goes to the row's foreground view; the sheet it opens is found by the fragment
        // tag "leadsDetails".
        list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.leadForeground).performClick();
        Robo.idle();
        return (com.evroza.digipartner.Adapters.LeadDetailsSheet) a.getSupportFragmentManager().findFragmentByTag("leadsDetails");
    }

    static void sheetRow(java.io.File dir, String field) throws Exception {
        // The sheet is read again on each poll until any row contains the field text.
        Robo.waitFor(() -> Robo.sheet(dir, "sheet-" + Robo.ID).stream().anyMatch(r -> r.contains(field)));
    }

    @Test
    public void detailsSheetChangesTheLead() throws Exception {
        // The fake provider is registered under the "com.android.calendar" authority, and both
        // permissions are granted so the reminder can query and write events.
        org.robolectric.Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", daysAgo(3));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", daysAgo(2));
        MainActivity main = myLeads();
        com.evroza.digipartner.Adapters.LeadDetailsSheet sheet = tapRow(main, 1);
        ItemLeadPopupBinding b = android.databinding.DataBindingUtil.getBinding(sheet.getView());
        assertEquals("Anil Kumar", b.leadName.getText().toString());
        assertEquals("anil.kumar@mail.example", b.email.getText().toString());

        // Spinner index 2 is status "30". The change must reach the sheet, SQLite and the backend
        // copy.
        b.statusSpinner.setSelection(2);
        Robo.idle();
        sheetRow(tmp.getRoot(), "status=30");
        assertEquals("30", stored(1).getStatus());
        assertEquals("30", Robo.read(Robo.CUSTOMER + "/1/Status"));

        b.employeeBtn.performClick();
        View picker = dialogView();
        android.widget.NumberPicker names = picker.findViewById(R.id.employeePicker);
        // The picker value is the position of "Meena" among the displayed names; `indexOf` gives
        // -1 if she is not listed.
        names.setValue(java.util.Arrays.asList(names.getDisplayedValues()).indexOf("Meena"));
        picker.findViewById(R.id.done).performClick();
        sheetRow(tmp.getRoot(), "Employee=Meena");
        assertEquals("Meena", stored(1).getEmployee());
        assertEquals("Meena", Robo.read(Robo.CUSTOMER + "/1/Employee"));
        // Reopening the picker and pressing Done without a change must still close the dialog.
        b.employeeBtn.performClick();
        dialogView().findViewById(R.id.done).performClick();
        Robo.idle();
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        b.txtComment.setText("Call back on Monday");
        b.saveComment.performClick();
        sheetRow(tmp.getRoot(), "comment=Call back on Monday");
        assertEquals("Call back on Monday", stored(1).getComment());
        assertEquals("Call back on Monday", Robo.read(Robo.CUSTOMER + "/1/Comment"));

        b.reminderBtn.performClick();
        // The reminder dialog's view is kept here, because once the date and time pickers open,
        // the latest dialog is no longer a MaterialDialog.
        View alarm = dialogView();
        alarm.findViewById(R.id.txtDate).performClick();
        Robo.idle();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // `updateDate` counts months from 0, so month 2 is March. With 15:30 the reminder is
        // stored as "5-3-2027 3:30:00 PM", day first.
        date.updateDate(2027, 2, 5);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle();
        alarm.findViewById(R.id.txtTime).performClick();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle();
        alarm.findViewById(R.id.passGo).performClick();
        Robo.idle();
        assertEquals("5-3-2027 3:30:00 PM", stored(1).getReminderTime());
        assertEquals("5-3-2027 3:30:00 PM", Robo.read(Robo.CUSTOMER + "/1/reminderTime"));
        assertEquals(1, CalendarProvider.events.size());
        // The one event must carry the calendar id 7 that the provider's calendars query returned.
        assertEquals((Long) CalendarProvider.CALENDAR, CalendarProvider.events.values().iterator().next().getAsLong(android.provider.CalendarContract.Events.CALENDAR_ID));
        // Tapping the reminder button again clears the reminder: the stored text becomes empty and
        // the calendar event is deleted.
        b.reminderBtn.performClick();
        Robo.idle();
        assertEquals("", stored(1).getReminderTime());
        assertEquals("", Robo.read(Robo.CUSTOMER + "/1/reminderTime"));
        assertEquals(0, CalendarProvider.events.size());

        b.dualPhone.performClick();
        // Both dual buttons add the +91 prefix to the lead's number.
        assertEquals("tel:+919811111111", Robo.lastStarted().getDataString());
        b.dualWhatsApp.performClick();
        assertEquals("whatsapp://send?phone=+919811111111", Robo.lastStarted().getDataString());
    }

    static View dialogView() {
        // The cast fails with `ClassCastException` if the latest dialog is not a MaterialDialog,
        // such as a date or time picker.
        return ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getCustomView();
    }

    static View item(View dialog, int list, int position) {
        // The list inside the dialog is laid out first so the holder at `position` exists.
        return laidOut(dialog.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void detailsSheetSetsBuildHomeRequirements() throws Exception {
        // The account is seeded again with "BuildHome-Admin", and the assertion below expects this
        // to show the requirement section.
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "BuildHome-Admin");
        com.google.firebase.database.DatabaseReference db = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("");
        db.child("BuildHome-District/1/DistrictName").setValue("Ernakulam");
        db.child("BuildHome-District/2/DistrictName").setValue("Thrissur");
        // Each row holds the city id, city name and district id: Kochi and Aluva are in district
        // 1, Guruvayur is in district 2.
        String[][] cities = {{"1", "Kochi", "1"}, {"2", "Aluva", "1"}, {"3", "Guruvayur", "2"}};
        for (String[] c : cities) {
            db.child("BuildHome-City/" + c[0] + "/CityID").setValue(c[0]);
            db.child("BuildHome-City/" + c[0] + "/CityName").setValue(c[1]);
            db.child("BuildHome-City/" + c[0] + "/DistrictID").setValue(c[2]);
        }
        db.child("BuildHome-Services/s1/ServiceID").setValue("1");
        db.child("BuildHome-Services/s1/ServiceName").setValue("Villa");
        db.child("BuildHome-Services/s2/ServiceID").setValue("2");
        db.child("BuildHome-Services/s2/ServiceName").setValue("Flat");
        // Project p1 is in city 1 with builder B1 and a budget of 3000000 to 5000000; its
        // ServiceID is stored as a number, not a string.
        java.util.Map<String, Object> project = new java.util.HashMap<>();
        project.put("ProjectID", "p1");
        project.put("ProjectName", "Palm Grove");
        project.put("CityID", "1");
        project.put("BuilderID", "B1");
        project.put("ServiceID", 1);
        project.put("BudgetMin", "3000000");
        project.put("BudgetMax", "5000000");
        db.child("BuildHome-Projects/p1").setValue(project);
        // Builder B1 has its own account, and the Gopal Pillai entry gives the builder's node an
        // existing lead 2.
        Robo.seedAccount("B1", "Skyline Builders", "b1pass", "BuildHome-User");
        // Lead 1 has an empty status, and opening the sheet must leave it empty.
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "", daysAgo(3));
        db.child("Skyline Builders/2/Name").setValue("Gopal Pillai");
        MainActivity main = myLeads();
        ItemLeadPopupBinding b = android.databinding.DataBindingUtil.getBinding(tapRow(main, 0).getView());
        assertEquals(View.VISIBLE, b.layoutRequirement.getVisibility());
        assertEquals("", Robo.read(Robo.CUSTOMER + "/1/Status"));

        // A minimum above the maximum is refused with "Not Valid!"; the swapped values are then
        // saved to both the backend and SQLite.
        b.budgetMin.setText("6000000");
        b.budgetMax.setText("2000000");
        b.saveBudget.performClick();
        assertEquals("Not Valid!", ShadowToast.getTextOfLatestToast());
        b.budgetMin.setText("2000000");
        b.budgetMax.setText("6000000");
        b.saveBudget.performClick();
        Robo.idle();
        assertEquals("2000000", Robo.read(Robo.CUSTOMER + "/1/Budget/BudgetMin"));
        assertEquals("6000000", stored(1).getBudgetMax());

        b.addLocation.performClick();
        Robo.idle();
        View city = dialogView();
        // The first row's `cityAdd` selects Kochi, and the second row's `addCity` opens the
        // add-city dialog.
        item(city, R.id.cityList, 0).findViewById(R.id.cityAdd).performClick();
        item(city, R.id.cityList, 1).findViewById(R.id.addCity).performClick();
        View add = dialogView();
        ((TextView) add.findViewById(R.id.cityName)).setText("Edappally");
        add.findViewById(R.id.done).performClick();
        Robo.idle();
        // The new city takes id 4, after the three seeded cities.
        assertEquals("Edappally", Robo.read("BuildHome-City/4/CityName"));
        city.findViewById(R.id.done).performClick();
        Robo.idle();
        assertEquals("Kochi", Robo.read(Robo.CUSTOMER + "/1/Locations/1/Location"));
        // SQLite stores the chosen locations as a JSON array of names.
        assertEquals("[\"Kochi\"]", stored(1).getLocations());

        b.editService.performClick();
        Robo.idle();
        View services = dialogView();
        ((TextView) services.findViewById(R.id.txtSearch)).setText("Vil");
        item(services, R.id.serviceList, 1).findViewById(R.id.addService).performClick();
        View addService = dialogView();
        ((TextView) addService.findViewById(R.id.serviceName)).setText("Plot");
        addService.findViewById(R.id.done).performClick();
        Robo.idle();
        // `size()` returns an int, and adding 0L makes the assertion compare two longs.
        assertEquals(3L, ((java.util.Map<?, ?>) Robo.read("BuildHome-Services")).size() + 0L);
        ((TextView) services.findViewById(R.id.txtSearch)).setText("Vil");
        // The search is repeated, and picking row 0's name sets the lead's service to Villa, with
        // id "1".
        item(services, R.id.serviceList, 0).findViewById(R.id.serviceName).performClick();
        Robo.idle();
        assertEquals("1", Robo.read(Robo.CUSTOMER + "/1/Service/ServiceID"));
        assertEquals("Villa", stored(1).getServiceType());

        b.assign.performClick();
        Robo.idle();
        View builders = dialogView();
        // Row 0 is builder B1; choosing it and pressing Done adds B1 to the lead and to the JSON
        // list in SQLite.
        item(builders, R.id.recycler, 0).performClick();
        builders.findViewById(R.id.done).performClick();
        Robo.idle();
        assertEquals("Skyline Builders", Robo.read(Robo.CUSTOMER + "/1/Builders/B1/BuilderName"));
        assertEquals("[\"B1\"]", stored(1).getBuildersIDs());
        // The lead is copied into the builder's node as number 3, after the existing lead 2, which
        // stays unchanged.
        assertEquals("Anil Kumar", Robo.read("Skyline Builders/3/Name"));
        assertEquals("Gopal Pillai", Robo.read("Skyline Builders/2/Name"));
    }
}
