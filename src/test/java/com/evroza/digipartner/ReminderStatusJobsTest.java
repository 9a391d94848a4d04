/*
 * Checks the reminders list, the lead-status summary and the status-name editor against a shared
 * backend seed. Setup creates four leads, all a day old, with status codes 10, 20, 20 and 50, and
 * reminders on the first three: one today, one 20 days back, one 60 days back. Screens are reached
 * from the home screen that signedIn stores, and each activity is opened from the intent its
 * parent recorded. The customization test renames statuses and then checks that the new names
 * appear on the leads, summary and reminders screens.
 */
package com.evroza.digipartner;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.databinding.ActivityEditStatusBinding;
import com.evroza.digipartner.databinding.ActivityHomeBinding;
import com.evroza.digipartner.databinding.ItemLeadPopupBinding;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderStatusJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private backend.BackendServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The database must be fresh before the account and leads are seeded; the backend is
        // started between those two steps.
        Robo.freshDatabase();
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
        server = Robo.backend(tmp.getRoot());
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", LeadJobsTest.daysAgo(1));
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", LeadJobsTest.daysAgo(1));
        Robo.seedLead(Robo.CUSTOMER, 3, "Chitra Nair", "9833333333", "20", LeadJobsTest.daysAgo(1));
        Robo.seedLead(Robo.CUSTOMER, 4, "Deepa Menon", "9844444444", "50", LeadJobsTest.daysAgo(1));
        // Lead 4 gets no reminder, so the reminders list shows three of the four leads.
        remind(1, 0, "7");
        remind(2, 20, "8");
        remind(3, 60, "9");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("digipartner.backend");
    }

    /** A reminder on lead number, days from now, as the details sheet stores it. */
    private static void remind(int number, int daysAgo, String eventId) {
        // Moves back daysAgo days from now: 0 gives today and 20 gives twenty days ago. The date
        // is saved in d-M-yyyy form with a fixed morning time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/" + number + "/reminderTime")
                .setValue(new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(c.getTime()) + " 10:5:00 AM");
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/" + number + "/reminderId").setValue(eventId);
    }

    /**
     * Keeps the home activity in a field because later steps read its next started intent.
     */
    private ActivityHomeBinding signedIn() throws Exception {
        home = AccountJobsTest.signedIn();
        return Robo.binding(home);
    }

    @Test
    public void remindersListFiltersAndFollowTheSheet() throws Exception {
        // The calendar provider and the read/write calendar permissions must be in place before
        // the reminders screen opens.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        AccountJobsTest.tap(signedIn().scheduledTasks);
        ReminderActivity reminders = Robo.start(ReminderActivity.class, Robo.nextStarted(home));
        assertEquals("Reminders", ((TextView) reminders.findViewById(R.id.header)).getText().toString());
        LeadJobsTest.waitForRows(reminders, 3);
        assertEquals("Chitra Nair|S2 C100", LeadJobsTest.row(LeadJobsTest.list(reminders), 0));
        ((TextView) reminders.findViewById(R.id.txtSearch)).setText("Bina");
        LeadJobsTest.waitForRows(reminders, 1);
        ((TextView) reminders.findViewById(R.id.txtSearch)).setText("");
        LeadJobsTest.waitForRows(reminders, 3);
        // Status "S2 C100" matches the leads with code 20, which is two of the three reminders.
        LeadJobsTest.filter(reminders, R.id.action_status, "S2 C100");
        LeadJobsTest.waitForRows(reminders, 2);
        LeadJobsTest.filter(reminders, R.id.action_date, "Today");
        // Today together with S2 C100 gives none, because the only reminder today is Anil's, whose
        // status is S1.
        LeadJobsTest.waitForRows(reminders, 0);
        LeadJobsTest.filter(reminders, R.id.action_status, "All");
        LeadJobsTest.waitForRows(reminders, 1);
        assertEquals("Anil Kumar|S1 C100", LeadJobsTest.row(LeadJobsTest.list(reminders), 0));
        // Today keeps the chosen employee: Anil's reminder is not Ravi's.
        LeadJobsTest.filter(reminders, R.id.action_home, "Ravi");
        LeadJobsTest.waitForRows(reminders, 0);
        LeadJobsTest.filter(reminders, R.id.action_date, "Today");
        LeadJobsTest.waitForRows(reminders, 0);
        LeadJobsTest.filter(reminders, R.id.action_home, "All");
        LeadJobsTest.waitForRows(reminders, 1);
        LeadJobsTest.filter(reminders, R.id.action_date, "Last 30 Days");
        // Last 30 Days keeps the reminders from today and from twenty days ago and drops the
        // sixty-day one.
        LeadJobsTest.waitForRows(reminders, 2);
        LeadJobsTest.dateRange(reminders, "d-M-yyyy");
        LeadJobsTest.waitForRows(reminders, 1);
        assertEquals("Chitra Nair|S2 C100", LeadJobsTest.row(LeadJobsTest.list(reminders), 0));

        // Go to top drops the filters it clears: all three reminders again.
        reminders.GotoTop(null);
        LeadJobsTest.waitForRows(reminders, 3);
        LeadJobsTest.filter(reminders, R.id.action_status, "S2 C100");
        LeadJobsTest.waitForRows(reminders, 2);
        // Refresh clears the status filter and all three rows come back.
        reminders.Refresh(null);
        LeadJobsTest.waitForRows(reminders, 3);
        // A left swipe on row 2, Anil's, starts a dial to his number.
        new com.evroza.digipartner.Helper.RecyclerViewTouchHelper(0, android.support.v7.widget.helper.ItemTouchHelper.LEFT, reminders)
                .onSwiped(LeadJobsTest.list(reminders).findViewHolderForAdapterPosition(2), android.support.v7.widget.helper.ItemTouchHelper.LEFT);
        assertEquals("tel:9811111111", Robo.lastStarted().getDataString());
        // Removing Anil's reminder in the details sheet takes him off the list.
        ItemLeadPopupBinding b = android.databinding.DataBindingUtil.getBinding(LeadJobsTest.tapRow(reminders, 2).getView());
        b.reminderBtn.performClick();
        LeadJobsTest.waitForRows(reminders, 2);
        // The sheet button removes the reminder: the stored reminderTime becomes empty.
        assertEquals("", Robo.read(Robo.CUSTOMER + "/1/reminderTime"));
    }

    @Test
    public void leadSummaryCountsEachStatus() throws Exception {
        // A lead with no status is left out of the counts.
        Robo.seedLead(Robo.CUSTOMER, 5, "Esha Rao", "9855555555", "", LeadJobsTest.daysAgo(1));
        // Clearing Status makes lead 5 have no status at all, so it is left out of the total.
        FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/5/Status").setValue(null);
        AccountJobsTest.tap(signedIn().leadSummery);
        LeadOverallStatusActivity summary = Robo.start(LeadOverallStatusActivity.class, Robo.nextStarted(home));
        assertEquals("S2 C100", ((TextView) summary.findViewById(R.id.txtStatusHeading2)).getText().toString());
        assertEquals("S10 C100", ((TextView) summary.findViewById(R.id.txtStatusHeading10)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.txtStatusLead1)).getText().toString());
        // Codes 10, 20 and 30 count 1, 2 and 0 leads; bar 2 shows 2 of 4 = 50 and bar 5 shows
        // Deepa's single code-50 lead, 1 of 4 = 25.
        assertEquals("2", ((TextView) summary.findViewById(R.id.txtStatusLead2)).getText().toString());
        assertEquals("0", ((TextView) summary.findViewById(R.id.txtStatusLead3)).getText().toString());
        assertEquals(50, ((ProgressBar) summary.findViewById(R.id.progressBar2)).getProgress());
        assertEquals(25, ((ProgressBar) summary.findViewById(R.id.progressBar5)).getProgress());
        assertEquals("4", ((TextView) summary.findViewById(R.id.txtTotalLeads)).getText().toString());
    }

    @Test
    public void customizedStatusesReachEveryScreen() throws Exception {
        AccountJobsTest.tap(signedIn().myLeads);
        MainActivity main = Robo.start(MainActivity.class, Robo.nextStarted(home));
        LeadJobsTest.waitForRows(main, 4);
        // Choosing this entry in the status filter opens the status editor, not a filter.
        LeadJobsTest.filter(main, R.id.action_status, "-- Customize Status --");
        StatusEditActivity edit = Robo.start(StatusEditActivity.class, Robo.nextStarted(main));
        ActivityEditStatusBinding b = Robo.binding(edit);
        assertEquals("S1 C100", b.etStatus1.getText().toString());
        assertEquals("S10 C100", b.etStatus10.getText().toString());
        b.etStatus1.setText("Fresh");
        b.etStatus2.setText("Hot");
        edit.updateStatus(null);
        // The names are saved under the account's Status10/Status20 keys; Status30 was not edited
        // and keeps its default.
        Robo.waitFor(() -> "Hot".equals(Robo.read("ClientDetails/" + Robo.ID + "/Status20")));
        assertEquals("Fresh", Robo.read("ClientDetails/" + Robo.ID + "/Status10"));
        assertEquals("S3 C100", Robo.read("ClientDetails/" + Robo.ID + "/Status30"));
        // The local status table is also updated, with Hot at index 1 (code 20).
        assertEquals("Hot", new StatusDBHandler(Robo.context()).getStatus(Robo.ID).get(1).getStatus());
        AccountJobsTest.confirm();
        assertTrue(edit.isFinishing());
        // Confirming finishes the editor and writes one sheet row that holds the new code-20 name.
        Robo.waitFor(() -> Robo.sheet(tmp.getRoot(), Robo.ID).size() == 1);
        assertTrue(Robo.sheet(tmp.getRoot(), Robo.ID).get(0).contains("status20=Hot"));

        main.Refresh(null);
        LeadJobsTest.waitForRows(main, 4);
        // The leads list needs Refresh before it shows the new name for Chitra, whose code is 20.
        assertEquals("Chitra Nair|Hot", LeadJobsTest.row(LeadJobsTest.list(main), 1));
        AccountJobsTest.tap(Robo.<ActivityHomeBinding>binding(home).leadSummery);
        LeadOverallStatusActivity summary = Robo.start(LeadOverallStatusActivity.class, Robo.nextStarted(home));
        assertEquals("Fresh", ((TextView) summary.findViewById(R.id.txtStatusHeading1)).getText().toString());
        AccountJobsTest.tap(Robo.<ActivityHomeBinding>binding(home).scheduledTasks);
        ReminderActivity reminders = Robo.start(ReminderActivity.class, Robo.nextStarted(home));
        LeadJobsTest.waitForRows(reminders, 3);
        // Reminders also show the renamed status, Hot, for Bina's code-20 lead.
        assertEquals("Bina Das|Hot", LeadJobsTest.row(LeadJobsTest.list(reminders), 1));
    }
}
