/*
 * Checks two rules: a lead's list fields survive a round trip through the SQLite leads table, and
 * a RecyclerView row bound onto a reused view drops the alpha, text colour or checked state of the
 * row it showed before. The row tests build package-private adapters by reflection (made), place
 * them in a list with no view cache (oneRow), and lay out one position at a time (rowAt), so that
 * later positions are bound onto views earlier rows used.
 */
package com.evroza.digipartner;

import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Model.LeadsModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evroza.digipartner.Model.Builder;
import com.evroza.digipartner.Model.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** A lead's list fields go into SQLite as JSON text and come back as the same lists. */
    @Test
    public void leadListsSurviveTheLeadsTable() {
        LeadsDBHandler db = new LeadsDBHandler(Robo.context());
        // The table takes the account id as its name, which is why the query below reads from
        // C100.
        db.setTABLE_LEADS("C100");
        db.createLeadsTable();
        LeadsDB lead = new LeadsDB();
        lead.setNumber("1");
        // Commas and quotes inside the name and the list items are there to catch any encoding
        // that splits or quotes badly; "Aluva, North" must come back as one item.
        lead.setName("Anil, \"AK\" Kumar");
        lead.setStatus("10");
        lead.setLocations(Arrays.asList("Kochi", "Aluva, North"));
        lead.setLocationIDs(Arrays.asList("1", "2"));
        lead.setDistrictIDs(Arrays.asList("1", "1"));
        // An empty list must come back empty, not as a list holding one empty string, as asserted
        // for buildersIDs below.
        lead.setBuildersIDs(new java.util.ArrayList<String>());
        lead.setBuildersNames(Collections.singletonList("Skyline \"Builders\""));
        db.addContact(lead);

        LeadsDB back = db.getLeadById("1");
        assertEquals(lead.getLocations(), back.getLocations());
        // Reads the same row a second way, into LeadsModel's public fields, so both read paths are
        // checked, not only getLeadById.
        List<LeadsModel> page = db.getLeads("SELECT * FROM C100", 2, 30, false);
        assertEquals(Arrays.asList("Kochi", "Aluva, North"), page.get(0).locations);
        assertEquals(Arrays.asList("1", "1"), page.get(0).districtIDs);
        assertEquals(Collections.emptyList(), page.get(0).buildersIDs);
        assertEquals(Collections.singletonList("Skyline \"Builders\""), page.get(0).buildersNames);
    }

    /** A package-private adapter, made as its screen makes it. */
    static RecyclerView.Adapter<?> made(String adapter, Object... args) throws Exception {
        // The first declared constructor is taken, so args must match its parameters in order;
        // setAccessible lets the test call it from outside the Adapters package.
        java.lang.reflect.Constructor<?> c = Class.forName("com.evroza.digipartner.Adapters." + adapter).getDeclaredConstructors()[0];
        c.setAccessible(true);
        return (RecyclerView.Adapter<?>) c.newInstance(args);
    }

    /** A list one row high that keeps no spare views: from the third row on, rows reuse views. */
    static RecyclerView oneRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(Robo.context());
        list.setLayoutManager(new LinearLayoutManager(Robo.context()));
        // With no view cache, a row that leaves the screen goes straight to the recycled pool and
        // is rebound, instead of being kept bound to its old position.
        list.setItemViewCacheSize(0);
        list.setAdapter(adapter);
        return list;
    }

    static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A height of exactly 1 pixel lets only the scrolled-to row fit; without this measure and
        // layout the holder would not exist and findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reusedRowsDropTheLookOfTheRowBefore() throws Exception {
        Builder fixed = new Builder(), free = new Builder();
        fixed.setName("Skyline Builders");
        fixed.setPermanentlySelected(true);
        free.setName("Palm Builders");
        RecyclerView builders = oneRow(made("BuilderAdapter", Robo.context(), Arrays.asList(fixed, free, free)));
        // The permanently selected builder is dimmed to 0.3; row 2 holds a free builder, so it
        // must be back at full alpha.
        assertEquals(0.3f, rowAt(builders, 0).findViewById(R.id.name).getAlpha(), 0);
        rowAt(builders, 1);
        assertEquals(1f, rowAt(builders, 2).findViewById(R.id.name).getAlpha(), 0);

        RecyclerView services = oneRow(made("ServiceAdapter", Robo.context(), Arrays.asList(new Service("1", "Villa"), new Service("2", "Flat"), new Service("3", "Plot")), null, "1"));
        // The colour of row 0 stands for the look of the chosen service; row 2, bound later, must
        // not keep it.
        int chosen = ((android.widget.TextView) rowAt(services, 0).findViewById(R.id.serviceName)).getCurrentTextColor();
        rowAt(services, 1);
        assertNotEquals(chosen, ((android.widget.TextView) rowAt(services, 2).findViewById(R.id.serviceName)).getCurrentTextColor());

        // E-Commerce for Website and Android with Payment Gateway taken: the third row reuses its
        // checked box.
        BuyPackageActivity shop = Robo.start(BuyPackageActivity.class, new android.content.Intent().putExtra("service", "E-Commerce"));
        ((android.widget.CheckBox) shop.findViewById(R.id.platformAndroid)).setChecked(true);
        shop.setAddonChecked(true, 0);
        android.widget.TextView total = shop.findViewById(R.id.totalAmount);
        String withGateway = total.getText().toString();
        // The shop's own adapter is put in a one-row list, so binding rows there must not fire
        // checked-state changes that alter the shop's total, which is compared as text before and
        // after.
        RecyclerView addons = oneRow(((RecyclerView) shop.findViewById(R.id.addons)).getAdapter());
        rowAt(addons, 0);
        rowAt(addons, 1);
        rowAt(addons, 2);
        assertEquals(withGateway, total.getText().toString());
    }
}
