package com.evroza.digipartner;

import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Model.LeadsModel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evroza.digipartner.Model.Builder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** A lead's list fields go into SQLite as JSON text and come back as the same lists. */
    @Test
    public void leadListsSurviveTheLeadsTable() {
        LeadsDBHandler db = new LeadsDBHandler(Robo.context());
        db.setTABLE_LEADS("C100");
        db.createLeadsTable();
        LeadsDB lead = new LeadsDB();
        lead.setNumber("1");
        lead.setName("Anil, \"AK\" Kumar");
        lead.setStatus("10");
        lead.setLocations(Arrays.asList("Kochi", "Aluva, North"));
        lead.setLocationIDs(Arrays.asList("1", "2"));
        lead.setDistrictIDs(Arrays.asList("1", "1"));
        lead.setBuildersIDs(new java.util.ArrayList<String>());
        lead.setBuildersNames(Collections.singletonList("Skyline \"Builders\""));
        db.addContact(lead);

        LeadsDB back = db.getLeadById("1");
        assertEquals(lead.getLocations(), back.getLocations());
        List<LeadsModel> page = db.getLeads("SELECT * FROM C100", 2, 30, false);
        assertEquals(Arrays.asList("Kochi", "Aluva, North"), page.get(0).locations);
        assertEquals(Arrays.asList("1", "1"), page.get(0).districtIDs);
        assertEquals(Collections.emptyList(), page.get(0).buildersIDs);
        assertEquals(Collections.singletonList("Skyline \"Builders\""), page.get(0).buildersNames);
    }

    /** A list one row high, showing a package-private adapter made as its screen makes it. */
    static RecyclerView list(String adapter, Object... args) throws Exception {
        java.lang.reflect.Constructor<?> c = Class.forName("com.evroza.digipartner.Adapters." + adapter).getDeclaredConstructors()[0];
        c.setAccessible(true);
        RecyclerView list = new RecyclerView(Robo.context());
        list.setLayoutManager(new LinearLayoutManager(Robo.context()));
        list.setAdapter((RecyclerView.Adapter<?>) c.newInstance(args));
        return list;
    }

    /** The row at position, scrolled to row by row: from the fifth on, rows reuse earlier rows' views. */
    static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reusedRowsDropTheLookOfTheRowBefore() throws Exception {
        List<Builder> builders = new java.util.ArrayList<>();
        for (int i = 0; i < 6; i++) {
            Builder b = new Builder();
            b.setId(String.valueOf(i));
            b.setName("Builder " + i);
            b.setPermenetlySelected(i < 3);
            builders.add(b);
        }
        RecyclerView list = list("BuilderAdapter", Robo.context(), builders);
        for (int i = 0; i < 6; i++)
            assertEquals(i < 3 ? 0.3f : 1f, rowAt(list, i).findViewById(R.id.name).getAlpha(), 0);
    }
}
