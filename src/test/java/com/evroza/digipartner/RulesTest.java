package com.evroza.digipartner;

import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Model.LeadsModel;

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
}
