/*
 * Shows ten lead-status headings, with each status's lead count, a percentage bar and the overall
 * total, plus the selected account's customer name. onCreate binds the views and opens the "User"
 * preferences first, because the status and lead queries read the stored "ID" from them. It then
 * fills the headings, the user name and the lead counts from three database handlers in turn.
 */
package com.evroza.digipartner;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Model.AccountsModel;
import com.evroza.digipartner.Model.StatusLeadCountModel;

import java.util.ArrayList;
import java.util.List;

public class LeadOverallStatusActivity extends AppCompatActivity {

    /**
     * Row N of the screen uses statusN for its heading, leadN for its count and progressBarN for
     * its share of the total; index N-1 of the status list and of the leadNo array feeds row N.
     */
    private TextView status1, status2, status3, status4, status5,
            status6, status7, status8, status9, status10,lead1, lead2,
            lead3, lead4, lead5, lead6, lead7, lead8, lead9, lead10,totalLeads;
    private ProgressBar progressBar1, progressBar2, progressBar3, progressBar4,
            progressBar5, progressBar6, progressBar7, progressBar8, progressBar9, progressBar10;
    private TextView userName;
    /**
     * Assigned in initializeUIElements and null until then, so every setup method that reads it
     * must run after that call.
     */
    private SharedPreferences preferences;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_overall_status);
        // On KitKat and later the window may extend past the screen bounds, so the layout can draw
        // under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Must run first, since the following setup calls use the views and preferences it
        // assigns.
        initializeUIElements();
        setupStatus();
        setupUserInfo();
        setupLeadsInfo();
    }

    /**
     * Rows with status "New Lead" or no status are skipped and do not count toward the total.
     * Every other status must parse as an int from 10 to 109, or parsing or indexing throws.
     */
    private void setupLeadsInfo() {
        LeadsDBHandler leadsDBHandler = new LeadsDBHandler(this);
        // The stored "ID" picks the leads table; when no ID is stored, null is passed.
        leadsDBHandler.setTABLE_LEADS(preferences.getString("ID",null));
        final List<StatusLeadCountModel> leadCounts = leadsDBHandler.getLeadStatusCount();
        // Every slot starts at "0", so a status with no row shows zero and still parses in the
        // percentage steps below.
        String[] leadNo = new String[10];
        for (int i = 0; i < leadNo.length; i++) {
            leadNo[i] = "0";
        }
        int totalLeadCount = 0;
        for (StatusLeadCountModel statusCount : leadCounts) {
            if (!statusCount.getStatus().equals("New Lead") && !statusCount.getStatus().equals("")) {
                // status codes are multiples of 10 (10, 20, ... 100) mapped to slots 0..9
                int slot = (Integer.parseInt(statusCount.getStatus()) / 10)-1;
                // A repeated status replaces the slot's text, while each occurrence still adds its
                // count to the total.
                leadNo[slot] = statusCount.getCount();
                totalLeadCount += Integer.parseInt(statusCount.getCount());
            }
        }
        lead1.setText(leadNo[0]);
        // Rounded share of the total: a count of 3 out of 4 gives 300 / 4 = 75.0, so 75. With a
        // total of 0, the float division 0 / 0 yields NaN and Math.round returns 0, so the bars
        // stay empty instead of throwing.
        int percent1 = Math.round((float) (100 * Integer.parseInt(leadNo[0])) / totalLeadCount);
        progressBar1.setProgress(percent1);

        lead2.setText(leadNo[1]);
        int percent2 = Math.round((float) (100 * Integer.parseInt(leadNo[1])) / totalLeadCount);
        progressBar2.setProgress(percent2);

        lead3.setText(leadNo[2]);
        int percent3 = Math.round((float) (100 * Integer.parseInt(leadNo[2])) / totalLeadCount);
        progressBar3.setProgress(percent3);

        lead4.setText(leadNo[3]);
        int percent4 = Math.round((float) (100 * Integer.parseInt(leadNo[3])) / totalLeadCount);
        progressBar4.setProgress(percent4);

        lead5.setText(leadNo[4]);
        int percent5 = Math.round((float) (100 * Integer.parseInt(leadNo[4])) / totalLeadCount);
        progressBar5.setProgress(percent5);

        lead6.setText(leadNo[5]);
        int percent6 = Math.round((float) (100 * Integer.parseInt(leadNo[5])) / totalLeadCount);
        progressBar6.setProgress(percent6);

        lead7.setText(leadNo[6]);
        int percent7 = Math.round((float) (100 * Integer.parseInt(leadNo[6])) / totalLeadCount);
        progressBar7.setProgress(percent7);

        lead8.setText(leadNo[7]);
        int percent8 = Math.round((float) (100 * Integer.parseInt(leadNo[7])) / totalLeadCount);
        progressBar8.setProgress(percent8);

        lead9.setText(leadNo[8]);
        int percent9 = Math.round((float) (100 * Integer.parseInt(leadNo[8])) / totalLeadCount);
        progressBar9.setProgress(percent9);

        lead10.setText(leadNo[9]);
        int percent10 = Math.round((float) (100 * Integer.parseInt(leadNo[9])) / totalLeadCount);
        progressBar10.setProgress(percent10);

        // The total counts only the rows kept by the filter in the loop above.
        totalLeads.setText(String.valueOf(totalLeadCount));

    }

    /**
     * Fills the ten headings in the order the list is returned; the list needs at least ten
     * entries, or get throws IndexOutOfBoundsException.
     */
    private void setupStatus() {
        StatusDBHandler statusDBHandler = new StatusDBHandler(this);
        List<StatusDB> statuses = statusDBHandler.getStatus(preferences.getString("ID", null));
        status1.setText(statuses.get(0).getStatus());
        status2.setText(statuses.get(1).getStatus());
        status3.setText(statuses.get(2).getStatus());
        status4.setText(statuses.get(3).getStatus());
        status5.setText(statuses.get(4).getStatus());
        status6.setText(statuses.get(5).getStatus());
        status7.setText(statuses.get(6).getStatus());
        status8.setText(statuses.get(7).getStatus());
        status9.setText(statuses.get(8).getStatus());
        status10.setText(statuses.get(9).getStatus());
    }

    /**
     * Binds each heading, count and bar to its layout id in row order, so the rows line up with
     * the slot indexes used in setupLeadsInfo.
     */
    private void initializeUIElements() {
        userName = findViewById(R.id.userName);
        status1 = findViewById(R.id.txtStatusHeading1);
        status2 = findViewById(R.id.txtStatusHeading2);
        status3 = findViewById(R.id.txtStatusHeading3);
        status4 = findViewById(R.id.txtStatusHeading4);
        status5 = findViewById(R.id.txtStatusHeading5);
        status6 = findViewById(R.id.txtStatusHeading6);
        status7 = findViewById(R.id.txtStatusHeading7);
        status8 = findViewById(R.id.txtStatusHeading8);
        status9 = findViewById(R.id.txtStatusHeading9);
        status10 = findViewById(R.id.txtStatusHeading10);
        lead1 = findViewById(R.id.txtStatusLead1);
        lead2 = findViewById(R.id.txtStatusLead2);
        lead3 = findViewById(R.id.txtStatusLead3);
        lead4 = findViewById(R.id.txtStatusLead4);
        lead5 = findViewById(R.id.txtStatusLead5);
        lead6 = findViewById(R.id.txtStatusLead6);
        lead7 = findViewById(R.id.txtStatusLead7);
        lead8 = findViewById(R.id.txtStatusLead8);
        lead9 = findViewById(R.id.txtStatusLead9);
        lead10 = findViewById(R.id.txtStatusLead10);
        progressBar1 = findViewById(R.id.progressBar1);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar3 = findViewById(R.id.progressBar3);
        progressBar4 = findViewById(R.id.progressBar4);
        progressBar5 = findViewById(R.id.progressBar5);
        progressBar6 = findViewById(R.id.progressBar6);
        progressBar7 = findViewById(R.id.progressBar7);
        progressBar8 = findViewById(R.id.progressBar8);
        progressBar9 = findViewById(R.id.progressBar9);
        progressBar10 = findViewById(R.id.progressBar10);
        totalLeads = findViewById(R.id.txtTotalLeads);
        // Private "User" preferences, which hold the "ID" used by the queries and the "currentPos"
        // used by setupUserInfo.
        preferences = getSharedPreferences("User", MODE_PRIVATE);
    }
    /**
     * Shows the customer name at the index stored as "currentPos", or 0 when none is stored. An
     * empty account list or an out-of-range position makes get throw.
     */
    private void setupUserInfo() {
        AccountDBHanlder accountDBHanlder = new AccountDBHanlder(this);
        List<AccountsModel> accounts = accountDBHanlder.getAccounts();
        ArrayList<String> names = new ArrayList<>();
        for (AccountsModel account : accounts) {
            names.add(account.getCustomer());
            // Logs each customer name at error level.
            Log.e("Account", "setupUserInfo: Name: " + account.getCustomer());
        }
        // Reopens the same "User" preferences file rather than using the field, and indexes the
        // names in the order getAccounts returned them.
        String nameToSet = names.get(getSharedPreferences("User", MODE_PRIVATE).getInt("currentPos", 0));

        Log.e("Account", "setupUserInfo: Name: " + nameToSet);
        userName.setText(nameToSet);
    }
}
