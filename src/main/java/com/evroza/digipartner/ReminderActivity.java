/*
 * Lists the leads that have a non-empty reminderTime, read from the local database table named by
 * the "ID" preference, in a paged RecyclerView. Every load goes through getLeads. A fresh call
 * starts a new list, and a call from the scroll listener appends the next 30 rows by repeating
 * lastQuery. The search box and the three bottom filter dialogs (status, employee and date) each
 * rebuild a SQL string. The dialogs share the fields selectedStatus, selectedEmployee,
 * selectedDate and dateQuery, so a choice made in one dialog is kept when another is used. Swiping
 * a row left opens the dialer with that lead's number, and the date-range dialog fills its fields
 * through DatePickerFragment calling back onDateSet.
 */
package com.evroza.digipartner;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.RecyclerViewTouchHelper;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.RecyclerViewTouchHelperListener;
import com.evroza.digipartner.LeadsAdapter.LeadAdapter;
import com.evroza.digipartner.LeadsAdapter.Leads;
import com.evroza.digipartner.LeadsAdapter.LeadsChild;
import com.evroza.digipartner.Model.LeadsModel;
import com.evroza.digipartner.databinding.ActivityMainBinding;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the date-set listener that DatePickerFragment reports picked days to. It is also the
 * swipe listener that RecyclerViewTouchHelper calls with the swiped row.
 */
public class ReminderActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, RecyclerViewTouchHelperListener {
    /**
     * Request code for the CALL_PHONE permission prompt in mayRequestPermission;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int RC_CALL = 412;
    /**
     * Decides which range field the next picked date goes to: "FROM" writes txtFrom and anything
     * else writes txtTo. setDate resets it to empty after each pick.
     */
    String datePickerRole = "";
    /**
     * Row and detail lists that the adapter is built over. A fresh getLeads replaces them, and
     * each loaded row adds one entry to each list in the same order.
     */
    List<Leads> leads;
    List<LeadsChild> leadsChildren;

    LeadAdapter adapter;
    RecyclerView leadsRecyclerView;
    TextView txtLeadProgress;

    ActivityMainBinding mBinding;
    int page = 0;
    /**
     * Page size: the number of rows getLeads asks the handler for on each call, for both the first
     * load and each scroll-triggered append.
     */
    int increment = 30;
    /**
     * The query last run fresh. Scroll paging repeats it and stays off while it is empty.
     */
    String lastQuery = "";
    /**
     * Set when a page load is posted and cleared at the end of getLeads, so repeated scroll events
     * near the bottom queue only one load at a time.
     */
    boolean loading = false;
    /**
     * Phone number from the last swiped row, kept so onRequestPermissionsResult can dial it after
     * the permission prompt.
     */
    String number="";

    /**
     * Statuses offered by the filter dialog, loaded by setUpStatus in onCreate and again in
     * onRestart.
     */
    List<StatusDB> statuses;
    List<EmployeeDB> employees;

    private SharedPreferences preferences;
    private SweetAlert sweetAlert;
    /**
     * Radio positions to re-check when a dialog reopens. -1 means nothing chosen yet and 0 means
     * All. statusIndex and employeeIndex store the list index plus one, and dateIndex stores the
     * option index 0 to 3.
     */
    private int statusIndex = -1;
    private int dateIndex = -1;
    private int employeeIndex = -1;
    /**
     * Holds the status ID, not its label, which the queries compare against the Status column;
     * null means no status filter.
     */
    private String selectedStatus = null;
    /**
     * The query builders only test this against null. The date dialog sets it to "today", "30" or
     * "range", while dateQuery carries the actual condition.
     */
    private String selectedDate = null;
    private String selectedEmployee = null;
    /**
     * OR-joined reminderTime LIKE terms without surrounding parentheses. The status and employee
     * dialogs wrap it in AND (...) whenever selectedDate is non-null.
     */
    private String dateQuery = "";
    /**
     * Day strings in d-M-yyyy form, collected by the Last 30 Days and Date Range options. The
     * range option clears the list before filling it and then builds its LIKE terms from it.
     */
    private List<String> last30Days = new ArrayList<>();
    /**
     * Mirrors the search box focus so onBackPressed can tell whether back should first leave the
     * search.
     */
    private boolean searchHasFocus = false;

    AppBarLayout appBarLayout;

    RelativeLayout progress;
    /**
     * Today's day in d-M-yyyy form, set by the Today option.
     */
    private String startDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity_main layout; below, the header is retitled Reminders and the menu and
        // new-lead buttons are hidden.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // From KitKat on, FLAG_LAYOUT_NO_LIMITS lets the window extend under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS , WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // The go-to-top button starts hidden, and the scroll listener shows it once the list is
        // scrolled down.
        mBinding.actionGotoTop.setVisibility(View.GONE);

        // The "User" preferences hold the screen title under "Customer" and, under "ID", the name
        // of the table that every query here selects from.
        preferences = getSharedPreferences("User",MODE_PRIVATE);
        sweetAlert = new SweetAlert(this);

        TextView title = findViewById(R.id.title);
        title.setText("" +preferences.getString("Customer",null));
        String query = "SELECT *FROM " + preferences.getString("ID",null);
        LeadsDBHandler handler = new LeadsDBHandler(this);
        // Counts every row of the table, with or without a reminder. getLeads seeds its paging
        // cursor from this total on each fresh load, so it must be set before the first getLeads
        // call.
        totalLeads = handler.getLeadCount(query);

        txtLeadProgress = findViewById(R.id.txtLeadProgress);
        leadsRecyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.menuBtn).setVisibility(View.GONE);

        findViewById(R.id.newLeadBtn).setVisibility(View.GONE);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        leadsRecyclerView.setLayoutManager(llm);

        // progress must be assigned before SetupLeadsRecycler and getLeads run, because both hide
        // it.
        progress = findViewById(R.id.progress);
        mBinding.header.setText("Reminders");

        // The order matters. SetupLeadsRecycler creates the adapter and finds appBarLayout, which
        // getLeads and the search focus listener need, and setUpStatus fills statuses before the
        // status dialog can open.
        SetupLeadsRecycler();
        setupBottomNav();
        setUpStatus();
        setupSearch();

        // First load: every row whose reminderTime is not empty, as a fresh list.
        getLeads("SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''", true);


    }

    @Override
    public void onBackPressed() {
        // bottom equals height only when the app bar is fully expanded, so isExpanded is false
        // while the bar is collapsed, as it is while the search box has focus.
        boolean isExpanded = appBarLayout.getHeight() - appBarLayout.getBottom() == 0;
        // With the search focused and the bar collapsed, back clears the search and moves focus to
        // the list instead of leaving the screen. Losing focus then expands the bar through the
        // focus listener.
        if (searchHasFocus && !isExpanded){
            if (!txtSearch.getText().toString().equals("")){
                // Clearing the text fires onTextChanged, which reloads the unfiltered reminder
                // list; focus moves to the list 100 ms later.
                txtSearch.setText(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leadsRecyclerView.requestFocus();
                    }
                },100);
            }else {
                leadsRecyclerView.requestFocus();
            }
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Paging cursor. A fresh load sets it to totalLeads plus one, then it takes the Number of each
     * row added, so the next page request passes the Number of the last row loaded.
     */
    int last;
    int totalLeads;

    private EditText txtSearch;
    private void setupSearch() {
        txtSearch = findViewById(R.id.txtSearch);

        // Each keystroke runs a fresh query built only from the typed text and the reminder
        // condition, so the search does not combine with the status, employee or date selections.
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.equals(null)){
                    String filterQuery = "";

                    // Empty text returns to the full reminder list.
                    if (charSequence.toString().isEmpty()){
                        filterQuery = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''";
                    }else {
                        // Quotes are doubled so the typed text stays inside the SQL string literal
                        String text = charSequence.toString().replace("'", "''");

                        // Name and Status match as prefixes, while Mobile and WhatsApp match
                        // anywhere. Typing 98 matches a Mobile of 0981 or 1298, but matches a Name
                        // only if it starts with 98.
                        filterQuery = "SELECT *FROM " + preferences.getString("ID",null) +
                                " WHERE reminderTime <> ''" +
                                " AND (Name LIKE '" + text + "%'" +
                                " OR Mobile LIKE '%" + text + "%'" +
                                " OR WhatsApp LIKE '%" + text + "%'" +
                                " OR Status LIKE '" + text + "%')";
                    }
                    getLeads(filterQuery,true);

                }else {
                    getLeads("SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''",true);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Focus collapses the app bar and losing focus expands it again; onBackPressed relies on
        // this pairing.
        txtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                searchHasFocus = b;
                if (b){
                    appBarLayout.setExpanded(false);
                }else {
                    appBarLayout.setExpanded(true);
                }
            }
        });

    }

    /**
     * Runs query through LeadsDBHandler and adds each returned row to the adapter. With fresh true
     * it first resets the cursor, records query as lastQuery for paging and empties the lists;
     * with fresh false it appends the page after the row whose Number is in last. The final
     * argument tells the handler whether the query already has a WHERE clause. At the end it hides
     * the spinner and the progress dialog and clears loading, which lets the scroll listener
     * request another page.
     */
    public void getLeads(String query, boolean fresh) {
        if (fresh){
            this.last = totalLeads +1;
            this.lastQuery = query;
            this.leads = new ArrayList<>();
            this.leadsChildren = new ArrayList<>();
            this.adapter.clear();
        }

        LeadsDBHandler handler = new LeadsDBHandler(this);

        Log.e("Query",query);
        Log.e("Count",handler.getLeadCount(query) + " ");

        // Each call asks for at most increment (30) rows, starting from the cursor in last.
        for (LeadsModel model : handler.getLeads(query,last,increment,query.contains("WHERE"))) {
            String adjustedDate = "";

            String[] date = {"","",""};
            // Date is split on runs of whitespace. When it is null or empty, the three empty
            // strings leave adjustedDate empty.
            if (model.Date != null && !model.Date.equals("")) {
                date = model.Date.split("\\s+");
            }

            // Reorders whitespace tokens 2, 1 and 3 with dashes, so a Date with tokens t0 t1 t2 t3
            // becomes t2-t1-t3. The date[2] test comes first, so the empty case stops before
            // date[3] is read.
            if (!date[2].equals("") && !date[1].equals("") && !date[3].equals("")) {
                adjustedDate = date[2] + "-" + date[1] + "-" + date[3];
            }

            Leads lead = new Leads();

            lead.setName(model.Name);
            lead.setStatus(model.Status);
            lead.setDate(adjustedDate);
            lead.setNumber(model.Mobile);
            lead.setSL(model.Number);
            // After the loop, last holds the Number of the final row of this page, which is what
            // the next non-fresh call continues from.
            last = (int) model.Number;

            // The child carries every column the adapter shows when a row is expanded.
            LeadsChild child = new LeadsChild(model.Date,model.Email,model.Mobile,
                    model.Job,model.Company,model.Status,model.Name,model.Source,model.comment,String.valueOf(model.Number),
                    model.reminderId,model.reminderTime,model.City,model.Employee,model.WhatsApp,model.budgetMin,
                    model.budgetMax,model.locations,model.locationIDs,model.districtIDs,model.serviceID,model.serviceType,model.buildersIDs,
                    model.buildersNames);

            // Adding in the same order keeps leads and leadsChildren index-aligned.
            leads.add(lead);
            adapter.add(lead, child);
            leadsChildren.add(child);
        }

        // Hides the progress views shown at start or by the scroll listener. loading is cleared
        // last so that another page can be requested.
        progress.setVisibility(View.GONE);
        leadsRecyclerView.setVisibility(View.VISIBLE);
        page -= increment;
        sweetAlert.dismiss();
        loading = false;
    }

    /**
     * Writes the picked day into the range field chosen by datePickerRole, in dd-M-yyyy form. The
     * Go handler parses it back with d-M-yyyy, which also accepts the day's leading zero.
     */
    private void setDate(Calendar c) {


        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        if (datePickerRole.equals("FROM")) {
            txtFrom.setText(sdf.format(c.getTime()));
        } else {
            txtTo.setText(sdf.format(c.getTime()));
        }
        // Cleared after each pick, so a pick made with no role set takes the else branch and
        // writes txtTo.
        datePickerRole = "";


    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // DatePickerDialog reports a zero-based month, the same base GregorianCalendar expects, so
        // the values pass straight through.
        Calendar c = new GregorianCalendar(i, i1, i2);
        setDate(c);
    }

    /**
     * Opens a date picker on today's date and reports the choice to the hosting activity, which
     * must implement OnDateSetListener; here that is ReminderActivity.onDateSet.
     */
    public static class DatePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Statuses edited through the customise entry show in the filter dialog on return.
        setUpStatus();
    }

    /**
     * Reloads the status list for the "ID" table from StatusDBHandler; the status dialog reads
     * statuses each time it opens.
     */
    public void setUpStatus(){
        StatusDBHandler handler = new StatusDBHandler(this);
        statuses = handler.getStatus(preferences.getString("ID",null));
    }

    /**
     * The date range fields are found again each time the Date Range dialog opens, so setDate
     * writes into the dialog currently shown.
     */
    private EditText txtFrom, txtTo;

    void Call(String number){
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // it needs no CALL_PHONE permission.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + number));
        startActivityForResult(dialIntent, 555);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Only the CALL_PHONE request is handled; a granted result dials the number kept from the
        // last swipe.
        if (requestCode == RC_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Call(number);
            }
        }
    }

    @Override
    public void OnSwiped(LeadAdapter.LeadsViewHolder viewHolder, int direction, int layoutPosition) {
        if (viewHolder!=null){
            number = viewHolder.phone;
            // Redraws the list so the swiped row returns to its place; the lead is not removed.
            leadsRecyclerView.getAdapter().notifyDataSetChanged();

            // Rows without a phone number are only redrawn, not dialled.
            if (number!=null && !number.equals("")) {
                Call(number);
            }
        }
    }

    /**
     * Returns true when CALL_PHONE can be used now: always below Android M, and otherwise only if
     * it is already granted. If not, it starts the permission prompt and returns false, and the
     * answer arrives in onRequestPermissionsResult under RC_CALL.
     */
    public boolean mayRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE}, RC_CALL);

        return false;
    }

    /**
     * Refreshes, so the list matches the cleared selections, and jumps to the top.
     */
    public void GotoTop(View view){
        Refresh();
        leadsRecyclerView.scrollToPosition(0);
    }




    /**
     * Clears the date and status selections and all three radio indices, then reloads every
     * reminder. selectedEmployee keeps its value even though this query has no employee condition,
     * so a later status or date choice adds it back.
     */
    public void Refresh(){
        selectedDate = null;
        selectedStatus = null;
        dateIndex = -1;
        statusIndex = -1;
        employeeIndex = -1;
        dateQuery = "";
        getLeads("SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''",true);
    }

    public void Refresh(View view) {

        Refresh();
    }

    /**
     * Builds the adapter over new lists and attaches paging, the go-to-top button and swipe
     * handling. appBarLayout is found here, so this must run before setupSearch's focus listener
     * or onBackPressed use it.
     */
    void SetupLeadsRecycler(){
        leads = new ArrayList<>();
        leadsChildren = new ArrayList<>();

        adapter = new LeadAdapter(this,leads,leadsChildren);
        leadsRecyclerView.setAdapter(adapter);

        progress.setVisibility(View.GONE);
        appBarLayout = findViewById(R.id.appLayout);
        txtLeadProgress.setVisibility(View.GONE);
        leadsRecyclerView.setVisibility(View.VISIBLE);

        // Layout manager used to read the scroll position for paging and the go-to-top button
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) leadsRecyclerView.getLayoutManager();

        leadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Get called every time on the user scrolling not only on the reach of the bottom
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The go-to-top button shows only while scrolling down with the first visible row
                // at position 2 or later; any upward scroll hides it.
                int first = mLayoutManager.findFirstVisibleItemPosition();
                Log.e("Recycler", "onScrolled: Scroll: " + first);
                if (dy > 0) {
                    if (first >=2){
                        mBinding.actionGotoTop.setVisibility(View.VISIBLE);
                    }else {
                        mBinding.actionGotoTop.setVisibility(View.GONE);
                    }
                }else {
                    mBinding.actionGotoTop.setVisibility(View.GONE);
                }

                // Paging runs only after a query has been loaded, and only on downward scrolls.
                if (!lastQuery.equals("")){

                    if (dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                        // Checks for the end of the list. With 30 rows loaded, 8 visible and the
                        // first visible at 22, 8 + 22 = 30 reaches the total and one page load
                        // starts; loading blocks further loads until getLeads finishes.
                        if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            loading = true;
                            sweetAlert.showProgress("Loading...");
                            Log.e("Recycler View", "onScrolled: Down");
                            Log.e("Last", "onScrolled: " + last);
                            // The load runs 300 ms later on the main thread while the progress
                            // dialog shows. It reuses lastQuery with fresh false, so the rows are
                            // appended.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getLeads(lastQuery,false);
                                }
                            },300);
                        }
                    }
                }
            }
        });

        // No drag directions and left swipes only; RecyclerViewTouchHelper reports swipes to
        // OnSwiped with this activity as listener.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerViewTouchHelper(0, ItemTouchHelper.LEFT,this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(leadsRecyclerView);

    }

    /**
     * Scratch values for the end-of-list check in onScrolled.
     */
    int visibleItemCount, totalItemCount, pastVisibleItems;

    public void AddLead(View view) {
        // Opens NewLeadActivity for a result under request code 1.
        startActivityForResult(new Intent(this, NewLeadActivity.class),1);
    }

    /**
     * Wires the three bottom buttons to filter dialogs. Each dialog builds its query from the
     * reminder condition plus the current status, employee and date selections, so changing one
     * keeps the others, and then reloads fresh.
     */
    private void setupBottomNav() {
        findViewById(R.id.action_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, so its radio list always reflects the current
                // statuses and selection.
                final MaterialDialog dialog = new MaterialDialog.Builder(ReminderActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View v = dialog.getCustomView();
                TextView title = v.findViewById(R.id.title);
                RadioGroup group = v.findViewById(R.id.radio);

                title.setText("Filter by status");

                /*All*/
                final RadioButton noStatus = new RadioButton(ReminderActivity.this);
                noStatus.setText("All");
                // A statusIndex of -1 or 0 both mean there is no status filter, so All is checked.
                if (statusIndex <=0) {
                    noStatus.setChecked(true);
                }
                noStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                        // Empties the shown list and swaps in a new adapter before the fresh query
                        // refills it.
                        leads.clear();
                        leadsChildren.clear();
                        adapter = new LeadAdapter(ReminderActivity.this,leads,leadsChildren);
                        leadsRecyclerView.setAdapter(adapter);

                        selectedStatus = null;
                        statusIndex = 0;

                        // selectedStatus was just cleared, so only the date and employee
                        // conditions can follow.
                        String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime<>''";

                        query = query + ((selectedStatus != null) ? " AND Status = '" + selectedStatus + "'": "");
                        
                        // dateQuery is appended only when selectedDate is non-null, which also
                        // keeps out the null dateQuery that the date dialog's All option leaves.
                        if (selectedDate != null) {
                            if (selectedStatus == null){
                                query = query + " AND (" + dateQuery + ")";
                            }else {
                                query = query + " AND (" + dateQuery  + ")";
                            }
                        }

                        if (selectedEmployee != null){
                            query = query + " AND employee = '" + selectedEmployee + "'";
                        }

                        getLeads(query,true);
                    }
                });
                group.addView(noStatus);
                /*All*/

                /*Others*/
                for (int i = 0; i <= statuses.size(); i++) {
                    String label;

                    if (i < statuses.size()){
                        label = statuses.get(i).getStatus();
                    }else {
                        label = "-- Customize Status --";
                    }

                    final int position = i;
                    RadioButton radioButton = new RadioButton(ReminderActivity.this);
                    radioButton.setText(label);
                    if (statusIndex == i + 1){
                        radioButton.setChecked(true);
                    }
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            leads.clear();
                            leadsChildren.clear();
                            adapter = new LeadAdapter(ReminderActivity.this,leads,leadsChildren);
                            leadsRecyclerView.setAdapter(adapter);

                            // The customise entry opens StatusEditActivity without changing
                            // selectedStatus, but it still reloads with the current selection;
                            // onRestart refreshes statuses on return.
                            if (position == statuses.size()) {
                                startActivity(new Intent(ReminderActivity.this, StatusEditActivity.class));
                            } else {
                                // For example, with two statuses, tapping the second gives
                                // position 1 and statusIndex 2, and filters by that status's ID.
                                selectedStatus = statuses.get(position).getID();
                                statusIndex = 1 + position;
                            }
                            String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime<>''";

                            query = query + ((selectedStatus != null) ? " AND Status = '" + selectedStatus + "'": "");

                            if (selectedDate != null){
                                if (selectedStatus == null){
                                    query = query + " AND (" + dateQuery  + ")";
                                }else {
                                    query = query + " AND (" + dateQuery  + ")";
                                }
                            }

                            if (selectedEmployee != null){
                                query = query + " AND employee = '" + selectedEmployee + "'";
                            }

                            dialog.dismiss();
                            getLeads(query,true);

                        }
                    });

                    group.addView(radioButton);
                }
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // Employee filter dialog, opened from the action_home button; it has the same layout and
        // query rules as the status dialog.
        findViewById(R.id.action_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog dialog = new MaterialDialog.Builder(ReminderActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View v = dialog.getCustomView();
                TextView title = v.findViewById(R.id.title);
                RadioGroup group = v.findViewById(R.id.radio);

                title.setText("Filter by employee");


                final RadioButton noEmployee = new RadioButton(ReminderActivity.this);
                noEmployee.setText("All");
                // An employeeIndex of -1 or 0 both mean there is no employee filter, so All is
                // checked.
                if (employeeIndex <=0) {
                    noEmployee.setChecked(true);
                }
                noEmployee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        leads.clear();
                        leadsChildren.clear();
                        adapter = new LeadAdapter(ReminderActivity.this,leads,leadsChildren);
                        leadsRecyclerView.setAdapter(adapter);

                        selectedEmployee = null;
                        employeeIndex = 0;

                        String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''";
                        query = query + ((selectedEmployee != null) ? " AND employee = '" + selectedEmployee + "'": "");
                        
                        if (selectedStatus != null) {
                            if (selectedEmployee == null) {
                                query = query + " AND Status = '" + selectedStatus + "'";
                            } else {
                                query = query + " AND Status = '" + selectedStatus + "'";
                            }
                        }

                        if (selectedDate != null){
                            if (selectedEmployee == null && selectedStatus == null) {
                                query = query + " AND (" + dateQuery + ")";
                            } else {
                                query = query + " AND (" + dateQuery + ")";
                            }
                        }
                        getLeads(query,true);
                        
                    }
                });
                group.addView(noEmployee);
                
                EmployeeDBHandler handler = new EmployeeDBHandler(ReminderActivity.this);
                // Employees are reloaded from EmployeeDBHandler each time the dialog opens.
                employees = handler.getEmployees();
                
                for (int i = 0; i < employees.size(); i++) {
                    final int position = i;
                    String employee = employees.get(position).getName();
                    
                    // Blank names get no button, but i still counts them, so employeeIndex =
                    // position + 1 keeps pointing at the same entry in employees.
                    if (employee == null || employee.equals("")){
                        continue;
                    }
                    
                    RadioButton radioButton = new RadioButton(ReminderActivity.this);
                    radioButton.setText(employee);
                    if (employeeIndex == i + 1){
                        radioButton.setChecked(true);
                    }
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The employee column is compared with the employee's name, not an ID.
                            selectedEmployee = employees.get(position).getName();
                            employeeIndex = position + 1;

                            String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''";
                            query = query + ((selectedEmployee != null) ? " AND employee = '" + selectedEmployee + "'": "");

                            if (selectedStatus != null){
                                if (selectedEmployee == null){
                                    query = query + " AND Status = '" + selectedStatus + "'";
                                }else {
                                    query = query + " AND Status = '" + selectedStatus + "'";
                                }
                            }

                            if (selectedDate != null){
                                if (selectedEmployee == null && selectedStatus == null){
                                    query = query + " AND (" + dateQuery  + ")";
                                }else {
                                    query = query + " AND (" + dateQuery + ")";
                                }
                            }

                            dialog.dismiss();
                            getLeads(query,true);

                        }
                    });

                    group.addView(radioButton);
                }



                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        findViewById(R.id.action_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MaterialDialog dialog = new MaterialDialog.Builder(ReminderActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View v = dialog.getCustomView();
                TextView title = v.findViewById(R.id.title);
                RadioGroup group = v.findViewById(R.id.radio);

                title.setText("Filter by Date");
                // The option order matters, because each option's index is what dateIndex stores
                // and compares against when the dialog reopens.
                String[] dates = {"All", "Today", "Last 30 Days", "Date Range"};

                for (int i = 0; i < dates.length; i++) {
                    final int pos = i;
                    final String dateText = dates[pos];
                    final RadioButton radioButton = new RadioButton(ReminderActivity.this);
                    radioButton.setText(dateText);

                    // All is also checked while dateIndex is still -1.
                    if (dateText.equals("All") && dateIndex <= 0) {
                        radioButton.setChecked(true);
                    }

                    if (dateIndex == pos) {
                        radioButton.setChecked(true);
                    }

                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();

                            String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> ''";

                            String date = radioButton.getText().toString();

                            // Branches on the button's label, so the case strings must match the
                            // dates array.
                            switch (date) {
                                case "All":

                                    // dateQuery becomes null here. The other dialogs read it only
                                    // while selectedDate is non-null, and this option clears
                                    // selectedDate.
                                    dateIndex = 0;
                                    selectedDate = null;
                                    dateQuery = null;
                                    
                                    if (selectedStatus != null) {
                                        query = query + " AND Status = '" + selectedStatus + "'";
                                    }

                                    if (selectedEmployee != null){
                                        query = query + " AND employee = '" + selectedEmployee + "'";
                                    }

                                    getLeads(query,true);

                                    break;
                                case "Today":
                                    Date currentTime = Calendar.getInstance().getTime();
                                    // Uses d-M-yyyy without leading zeros, the same form the range
                                    // and 30-day options use for reminderTime prefixes.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);
                                    selectedDate = "today";
                                    startDate = dateFormat.format(currentTime);

                                    // Both the query built here and dateQuery, which the status
                                    // and employee dialogs reuse, match the date as a prefix, so
                                    // "1-12-" does not match "11-12-".
                                    query = query + " AND reminderTime LIKE '" + startDate + "%'";
                                    dateQuery = "reminderTime LIKE '" + startDate + "%'";

                                    if (selectedStatus != null){
                                        query  = query + " AND Status = '" + selectedStatus + "'";
                                    }

                                    if (selectedEmployee != null){
                                        query = query + " AND employee = '" + selectedEmployee + "'";
                                    }

                                    getLeads(query,true);
                                    Log.e("Query",query);

                                    dateIndex = 1;
                                    break;

                                case "Last 30 Days":
                                    // Builds 30 LIKE terms, for today and the 29 days before,
                                    // joined by OR with none after the last term. dateQuery gets
                                    // the same terms so the other dialogs can reuse them.
                                    dateQuery = "";
                                    currentTime = Calendar.getInstance().getTime();
                                    selectedDate = "30";
                                    query = query + " AND (";

                                    for (int i = 0; i < 30; i++) {

                                        // Convert to millis
                                        long curTimeInMs = currentTime.getTime();
                                        // Subtract
                                        Date afterAddingDaysAgo = new Date(curTimeInMs - (i * 24 * 3600 * 1000L));

                                        SimpleDateFormat dayFormat = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);

                                        if (i==29){
                                            query = query + "reminderTime LIKE '" + dayFormat.format(afterAddingDaysAgo) + "%'";
                                            dateQuery = dateQuery + "reminderTime LIKE '" + dayFormat.format(afterAddingDaysAgo) + "%'";
                                        }else {
                                            query = query + "reminderTime LIKE '" + dayFormat.format(afterAddingDaysAgo) + "%' OR ";
                                            dateQuery = dateQuery + " ";
                                            dateQuery = dateQuery + "reminderTime LIKE '" + dayFormat.format(afterAddingDaysAgo) + "%' OR ";
                                        }

                                        last30Days.add(dayFormat.format(afterAddingDaysAgo));
                                    }

                                    query = query + ")";

                                    if (selectedStatus != null){
                                        query = query + " AND Status = '" + selectedStatus + "'";
                                    }

                                    if (selectedEmployee != null){
                                        query = query + " AND employee = '" + selectedEmployee + "'";
                                    }

                                    getLeads(query,true);
                                    dateIndex = 2;
                                    break;
                                case "Date Range":

                                    // Second dialog with From and To fields; tapping either field
                                    // opens DatePickerFragment, and Go builds the range query.
                                    final MaterialDialog rangeDialog = new MaterialDialog.Builder(ReminderActivity.this)
                                            .customView(R.layout.date_picker_layout, false)
                                            .build();

                                    View rangeView = rangeDialog.getCustomView();
                                    Button cancel = rangeView.findViewById(R.id.passCancel);
                                    Button go = rangeView.findViewById(R.id.passGo);

                                    txtFrom = rangeView.findViewById(R.id.txtFromDate);
                                    txtTo = rangeView.findViewById(R.id.txtTodate);

                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            rangeDialog.dismiss();
                                        }
                                    });

                                    go.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Starts from an empty clause and an empty day list so
                                            // the previous range is not mixed in.
                                            dateQuery = "";
                                            last30Days.clear();
                                            // These locals hide the startDate field, which keeps
                                            // the Today value.
                                            Date startDate = null,endDate = null;

                                            //date formatter
                                            DateFormat df = new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH);

                                            String start = txtFrom.getText().toString();
                                            String end = txtTo.getText().toString();

                                            try {
                                                startDate = df.parse(start);
                                                endDate = df.parse(end);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            // An unparsable or empty field leaves its Date null,
                                            // and the handler returns without reloading, leaving
                                            // the range dialog open.
                                            if (startDate == null || endDate == null) {
                                                return;
                                            }

                                            Calendar fromDay = Calendar.getInstance();
                                            fromDay.setTime(startDate);
                                            Calendar toDay = Calendar.getInstance();
                                            toDay.setTime(endDate);

                                            // The same day on both sides passes this check and
                                            // gives one LIKE term.
                                            if (fromDay.after(toDay)){
                                                TastyToast.makeText(ReminderActivity.this,"TO date should be greater than FROM date",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                                                return;
                                            }

                                            selectedDate = "range";

                                            rangeDialog.dismiss();

                                            String query = "SELECT *FROM " + preferences.getString("ID",null) + " WHERE reminderTime <> '' AND (";


                                            // Adds each day from FROM to TO inclusive, so a
                                            // three-day range yields three entries and three LIKE
                                            // terms joined by two ORs.
                                            while (!fromDay.after(toDay)) //loop to increment the date till the start date is more than the end date
                                            {
                                                last30Days.add(new SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(fromDay.getTime()));
                                                fromDay.add(Calendar.DATE, 1); //increment date by one
                                            }

                                            for (int i = 0; i<last30Days.size();i++){
                                                if (i==last30Days.size()-1){
                                                    dateQuery = dateQuery + "reminderTime LIKE '" + last30Days.get(i) + "%'";
                                                    query = query + "reminderTime LIKE '" + last30Days.get(i) + "%'";
                                                }else {
                                                    dateQuery = dateQuery + "reminderTime LIKE '" + last30Days.get(i) + "%' OR ";
                                                    query = query + "reminderTime LIKE '" + last30Days.get(i) + "%' OR ";
                                                }
                                            }

                                            query = query + ")";

                                            if (selectedStatus != null){
                                                query = query + " AND Status = '" + selectedStatus + "'";
                                            }

                                            if (selectedEmployee != null){
                                                query = query + " AND employee = '" + selectedEmployee + "'";
                                            }
                                            
                                            getLeads(query,true);

                                            // dateIndex and selectedDate are set only after a
                                            // successful Go, so cancelling leaves the previous
                                            // date choice checked.
                                            dateIndex = 3;
                                        }
                                    });

                                    //datePickers
                                    txtFrom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The role is set before the picker opens, and setDate
                                            // reads it when onDateSet fires.
                                            datePickerRole = "FROM";
                                            DialogFragment newFragment = new DatePickerFragment();
                                            newFragment.show(getFragmentManager(), "date");
                                        }
                                    });

                                    txtTo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            datePickerRole = "TO";
                                            DialogFragment newFragment = new DatePickerFragment();
                                            newFragment.show(getFragmentManager(), "date");
                                        }
                                    });
                                    //datePickers

                                    rangeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    rangeDialog.show();
                                    break;
                            }
                        }
                    });

                    group.addView(radioButton);
                }

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });
    }
}
