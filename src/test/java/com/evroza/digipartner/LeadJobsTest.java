package com.evroza.digipartner;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.databinding.ActivityHomeBinding;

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
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        Robo.freshDatabase();
        Robo.seedAccount(Robo.ID, Robo.CUSTOMER, Robo.PASSWORD, "Digital Marketing");
        server = Robo.backend(tmp.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("digipartner.backend");
    }

    /** Signs in from Home, which syncs the leads into SQLite, and opens My Leads. */
    static MainActivity myLeads() throws Exception {
        HomeActivity home = AccountJobsTest.home();
        AccountJobsTest.signIn(home, Robo.ID, Robo.PASSWORD);
        ActivityHomeBinding b = Robo.binding(home);
        Robo.waitFor(() -> b.signInButton.getVisibility() == View.GONE);
        AccountJobsTest.tap(b.myLeads);
        MainActivity main = Robo.start(MainActivity.class, Robo.nextStarted(home));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        Robo.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        return main;
    }

    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            h = list.findViewHolderForAdapterPosition(position);
        }
        return ((TextView) h.itemView.findViewById(R.id.txtName)).getText() + "|" + ((TextView) h.itemView.findViewById(R.id.txtStatus)).getText();
    }

    @Test
    public void myLeadsShowsNewestFirstInPages() throws Exception {
        for (int i = 1; i <= 35; i++)
            Robo.seedLead(Robo.CUSTOMER, i, "Lead " + i, "98000000" + (10 + i), i % 2 == 0 ? "20" : "10", "Mon Jan 05 2026");
        MainActivity main = myLeads();
        assertEquals(Robo.CUSTOMER, ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("My Leads", ((TextView) main.findViewById(R.id.header)).getText().toString());
        RecyclerView list = list(main);
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Lead 35|S1 C100", row(list, 0));
        assertEquals("Lead 34|S2 C100", row(list, 1));
        list.scrollBy(0, 100000);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 35);
        assertEquals("Lead 1|S1 C100", row(list, 34));
    }

    static LeadsDB stored(int number) {
        LeadsDBHandler db = new LeadsDBHandler(Robo.context());
        db.setTABLE_LEADS(Robo.ID);
        return db.getLeadById(String.valueOf(number));
    }

    @Test
    public void syncBringsLeadAndStatusChanges() throws Exception {
        Robo.seedLead(Robo.CUSTOMER, 1, "Anil Kumar", "9811111111", "10", "Mon Jan 05 2026");
        Robo.seedLead(Robo.CUSTOMER, 2, "Bina Das", "9822222222", "20", "Tue Jan 06 2026");
        MainActivity main = myLeads();
        Robo.seedLead(Robo.CUSTOMER, 3, "Chitra Nair", "9833333333", "10", "Wed Jan 07 2026");
        Robo.waitFor(() -> "New lead received! Refresh to Load".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Chitra Nair", stored(3).getName());
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(Robo.CUSTOMER + "/1/Status").setValue("30");
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("ClientDetails/" + Robo.ID + "/Status30").setValue("Site Visit");
        Robo.waitFor(() -> "30".equals(stored(1).getStatus()));
        main.Refresh(null);
        RecyclerView list = list(main);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 2).equals("Anil Kumar|Site Visit"));
        assertEquals("Chitra Nair|S1 C100", row(list, 0));
    }
}
