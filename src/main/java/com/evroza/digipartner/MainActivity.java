/*
 * Shows the user's leads from a local SQLite table as a paged, filterable list, and keeps that
 * table in step with the customer's Firebase Realtime Database node. onCreate builds the list and
 * search box, then calls syncLeads, which attaches live listeners that insert new leads and apply
 * edits locally before loadLeads asks for the first page. Every load goes through getLeads (an
 * AsyncTask) or getLeadsSearch (same thread): PreExecute resets paging state on a first page, and
 * HandleLeads asks LeadsDBHandler for increment rows from the cursor last and passes them to the
 * adapter on the UI thread. The status, employee and date dialogs, the search box and the scroll
 * listener each build a SELECT string from shared fields (selectedStatus, selectedDate,
 * selectedEmployee, dateQuery, lastQuery) and call those same entry points. Swiping a row left
 * opens the dialer with that lead's number.
 */
package com.evroza.digipartner;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.RecyclerViewTouchHelper;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.RecyclerViewTouchHelperListener;
import com.evroza.digipartner.LeadsAdapter.LeadAdapter;
import com.evroza.digipartner.LeadsAdapter.Leads;
import com.evroza.digipartner.LeadsAdapter.LeadsChild;
import com.evroza.digipartner.Model.LeadsModel;
import com.evroza.digipartner.Services.DBSyncService;
import com.evroza.digipartner.Singleton.CommonMethods;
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
 * Implements OnDateSetListener so DatePickerFragment can hand the picked date back to this
 * activity, and RecyclerViewTouchHelperListener so the swipe helper built in SetupLeadsRecycler
 * reports swipes to OnSwiped.
 */
public class MainActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, RecyclerViewTouchHelperListener {

    /**
     * REQUEST_NEW_LEAD and REQUEST_UPDATE_LEAD hold the same value, the 1 that this class and
     * LeadAdapter start NewLeadActivity with, so a saved add or edit both reload the list.
     */
    private static final int REQUEST_NEW_LEAD = 1;
    private static final int REQUEST_UPDATE_LEAD = 1;
    /**
     * Request code for the CALL_PHONE permission asked by mayRequestPermission;
     * onRequestPermissionsResult checks it before dialling the stored number.
     */
    private static final int RC_CALL = 412;
    private static final int RC_REQUIREMENTS = 1451;

    ActivityMainBinding mBinding;

    EditText txtSearch;

    ProgressBar loadingProgress;
    TextView txtLeadProgress;
    RelativeLayout progress;

    ImageView gotoTop;


    CommonMethods methods;
    /**
     * Shared by syncLeads for both the customer's lead node and the ClientDetails status node.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    // The live lead and status listeners; syncLeads replaces them, so each is attached once.
    private DatabaseReference leadsRef, statusRef;
    private ChildEventListener leadsListener, statusListener;
    /**
     * Mirrors the search box focus; the focus listener sets it, and onBackPressed reads it to
     * decide whether back leaves the screen.
     */
    boolean searchHasFocus;

    DatabaseReference myRef;
    SharedPreferences preferences;

    RecyclerView leadsRecyclerView;
    LinearLayoutManager mLayoutManager;
    LeadAdapter adapter;
    AppBarLayout appBarLayout;

    /**
     * Rows gathered since the last first page; PreExecute replaces both lists and HandleLeads
     * appends to them in step, so index i of each belongs to the same lead.
     */
    List<Leads> leads;
    List<LeadsChild> leadsChildren;

    RecyclerView.SmoothScroller smoothScroller;

    /**
     * Local lead count taken by syncLeads; PreExecute starts each first page from totalLeads + 1.
     */
    int totalLeads;
    /**
     * Paging cursor handed to LeadsDBHandler.getLeads. After each page it holds the Number of the
     * final row read, and the value 1 stops the scroll listener from asking for more.
     */
    int last;
    private PopupWindow popupWindow;
    String startDate;

    EditText txtTo, txtFrom;

    /**
     * Day strings in MMM dd yyyy form collected by the Last 30 Days and Date Range filters to
     * build their Date LIKE chains.
     */
    List<String> last30Days = new ArrayList<>();

    /**
     * Which field the next picked date goes to: "FROM" selects txtFrom and anything else txtTo.
     * setDate clears it after each use.
     */
    String datePickerRole = "";
    /**
     * The active filters, where null means not filtered. selectedStatus holds a status ID with
     * quotes already doubled, selectedEmployee an escaped name, and selectedDate only a marker
     * ("today", "30" or "range"), while the condition itself sits in dateQuery.
     */
    String selectedStatus = null;
    String selectedDate = null;
    String selectedEmployee = null;
    /**
     * The date condition without SELECT or WHERE, so the status and employee dialogs can wrap it
     * in parentheses and join it with WHERE or AND.
     */
    String dateQuery = "";

    /**
     * Radio positions remembered between openings of a dialog: -1 means nothing chosen yet and 0
     * the All button. For status and employee, i + 1 marks list entry i; dateIndex uses 1 for
     * Today, 2 for Last 30 Days and 3 for Date Range.
     */
    int statusIndex = -1;
    int dateIndex = -1;
    int employeeIndex = -1;

    List<StatusDB> statuses;
    List<EmployeeDB> employees;

    boolean isSearch = false;

    private LeadsDBHandler dbHandler;
    /**
     * Phone of the last swiped row, kept so the permission callback can dial it after the user
     * answers.
     */
    String number = "";
    /**
     * Page size passed to LeadsDBHandler.getLeads on every load.
     */
    int increment = 30;
    /**
     * The query of the last first-page load; the scroll listener reuses it for later pages and
     * does nothing while it is empty.
     */
    String lastQuery = "";
    /**
     * Set when the scroll listener schedules a page and cleared once HandleLeads finishes, so
     * reaching the bottom once queues at most one extra load.
     */
    boolean loading = false;
    int visibleItemCount, totalItemCount, pastVisibleItems;
    /**
     * Set by HandleLeads once the rows loaded since the last first page reach the row count of the
     * query.
     */
    private boolean isLoadComplete = false;

    private SweetAlert sweetAlert;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates and installs the layout, so the findViewById calls below
        // search that same view tree.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.header.setText("My Leads");
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets, such as under the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        popupWindow = new PopupWindow(this);
        startService(new Intent(this, DBSyncService.class));
        // The "User" preferences supply Customer, the Firebase path of this customer's leads, and
        // ID, which serves as the local table name, the messaging topic and the status owner
        // throughout.
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        methods = new CommonMethods(this);
        myRef = database.getReference(preferences.getString("Customer", null));


        FirebaseMessaging.getInstance().unsubscribeFromTopic(preferences.getString("ID", null));
        FirebaseMessaging.getInstance().subscribeToTopic(preferences.getString("ID", null));

        ((TextView) findViewById(R.id.title)).setText(preferences.getString("Customer", null) + "");
        leadsRecyclerView = findViewById(R.id.recycler_view);
        leadsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingProgress = findViewById(R.id.progressBar1);
        txtLeadProgress = findViewById(R.id.txtLeadProgress);
        progress = findViewById(R.id.progress);


        gotoTop = findViewById(R.id.action_goto_top);
        // Hidden at start; the scroll listener shows it once the list is scrolled down far enough.
        gotoTop.setVisibility(View.GONE);

        dbHandler = new LeadsDBHandler(this);
        sweetAlert = new SweetAlert(this);
        // Order matters here. SetupLeadsRecycler must create the adapter before syncLeads, because
        // syncLeads ends in loadLeads, whose PreExecute clears that adapter. It must also come
        // before setUpStatus, which refreshes status categories only when an adapter exists.
        SetupLeadsRecycler();
        syncLeads();

        // This local EmployeeDBHandler shadows the dbHandler field, which stays the LeadsDBHandler
        // used for paging.
        EmployeeDBHandler dbHandler = new EmployeeDBHandler(this);
        employees = dbHandler.getEmployees();
        setupSearch();
        setUpStatus();
        setupBottomNavigator();
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // GregorianCalendar takes a zero-based month, the same as DatePicker reports, so month
        // passes through unchanged.
        GregorianCalendar c = new GregorianCalendar(year, month, day);
        setDate(c);
    }

    private void setDate(final Calendar calendar) {
        // Writes the day in the dd-MMM-yyyy English form that the Date Range Go button parses back
        // with the same pattern and locale.
        SimpleDateFormat mDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        if (datePickerRole.equals("FROM")) {
            txtFrom.setText(mDateFormat.format(calendar.getTime()));
        } else {
            txtTo.setText(mDateFormat.format(calendar.getTime()));
        }
        datePickerRole = "";
    }


    /**
     * Date picker for the From and To range fields. It casts its host activity to
     * OnDateSetListener, so only an activity implementing that interface, as MainActivity does,
     * can show it without a ClassCastException.
     */
    public static class DatePickerFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(), year, month, day);
            // Create a new instance of DatePickerDialog and return it
            return dialog;
        }
    }



    /**
     * Called by RecyclerViewTouchHelper after a left swipe. notifyDataSetChanged rebinds the rows
     * so the swiped one is drawn back in place rather than left swiped away. A row with a null or
     * empty phone is only redrawn.
     */
    @Override
    public void OnSwiped(LeadAdapter.LeadsViewHolder holder, int direction, int position) {

        if (holder != null) {
            number = holder.phone;
            leadsRecyclerView.getAdapter().notifyDataSetChanged();
            if (number != null && !number.equals(""))
                Call(number);
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no CALL_PHONE
     * grant. A number 12345 becomes the URI tel:12345.
     */
    void Call(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivityForResult(intent, 555);
    }

    /**
     * Returns true when dialling may go ahead: always below Android M, where permissions come with
     * the install, or when CALL_PHONE is already held. Otherwise it starts the request and returns
     * false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean mayRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, RC_CALL);
        return false;
    }

    /**
     * Dials the number saved by OnSwiped only when the first result for RC_CALL is a grant. A
     * denial, or the empty result array a cancelled request gives, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RC_CALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Call(number);
        }
    }

    /**
     * Asynchronous load used by the filters, paging and the full list: GetLead runs PreExecute on
     * the UI thread and HandleLeads on a worker thread. isSearch is cleared here; the search text
     * watcher sets it.
     */
    public void getLeads(final String query, final boolean first, final boolean scroll) {
        isSearch = false;
        new GetLead(query, first, scroll).execute();
    }

    /**
     * Synchronous variant for the search box and GotoTop. PreExecute and HandleLeads both run on
     * the calling thread, the UI thread in those callers, so each keystroke queries the table
     * before returning.
     */
    public void getLeadsSearch(final String query, final boolean first, final boolean scroll) {
        PreExecute(first, query, scroll);
        HandleLeads(query, first, scroll);
    }

    /**
     * Reloads the statuses owned by this user ID from the local store. It runs at start-up and
     * after each Firebase status change, and it tells the adapter to refresh its categories once
     * the adapter exists.
     */
    public void setUpStatus() {
        StatusDBHandler dbHandler = new StatusDBHandler(MainActivity.this);
        statuses = dbHandler.getStatus(preferences.getString("ID", null));
        if (adapter != null) {
            adapter.ChangeStatusCategory();
        }
    }

    /**
     * Other request codes, such as the 555 passed by Call, match neither branch and are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_NEW_LEAD) {
            if (resultCode == RESULT_OK) {
                Refresh();
            }
        } else if (requestCode == REQUEST_UPDATE_LEAD) {
            if (resultCode == RESULT_OK) {
                TastyToast.makeText(this, "Lead updated, Refresh to see Updated Content!", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        }
    }

    /**
     * Layout click handler; NewLeadActivity's RESULT_OK comes back through onActivityResult.
     */
    public void AddLead(View view) {
        startActivityForResult(new Intent(this, NewLeadActivity.class), REQUEST_NEW_LEAD);
    }

    /**
     * Also called by the go-to-top button with a null view. It clears the status and date
     * selections and all three radio indexes but leaves selectedEmployee set. It then reruns
     * lastQuery as stored on the UI thread before scrolling the list and expanding the app bar.
     */
    public void GotoTop(View view) {
        selectedDate = null;
        selectedStatus = null;
        dateIndex = -1;
        statusIndex = -1;
        employeeIndex = -1;
        dateQuery = "";
        getLeadsSearch(lastQuery, true, true);
        GotoTop();
    }

    /**
     * smoothScrollToPosition animates to the first row, and setExpanded(true, true) brings back
     * the collapsed header with animation.
     */
    void GotoTop() {
        leadsRecyclerView.smoothScrollToPosition(0);
        appBarLayout.setExpanded(true, true);
    }

    // Doubles quotes so the value stays inside an SQL string literal
    private static String quoteEscaped(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Clears the status and date selections and all three radio indexes; selectedEmployee keeps
     * its value.
     */
    public void Refresh() {
        selectedDate = null;
        selectedStatus = null;
        dateIndex = -1;
        statusIndex = -1;
        employeeIndex = -1;
        dateQuery = "";
        // Each call attaches both Firebase child listeners again and ends in loadLeads, after
        // counting the leads anew, so the reload starts from the newest one.
        syncLeads();
        // Clearing a search fires onTextChanged with empty text, which starts a second full load,
        // so an empty box is left alone.
        if (txtSearch.length() > 0)
            txtSearch.setText(null);
        leadsRecyclerView.requestFocus();
    }

    public void Refresh(View view) {
        Refresh();
    }

    /**
     * Builds an adapter over the two parallel lists, holding one Leads summary and one LeadsChild
     * detail per lead at the same index. It also adds the scroll listener that drives paging and
     * the go-to-top button, and a left-swipe helper that calls OnSwiped.
     */
    void SetupLeadsRecycler() {
        leads = new ArrayList<>();
        leadsChildren = new ArrayList<>();
        adapter = new LeadAdapter(this, leads, leadsChildren);
        leadsRecyclerView.setAdapter(adapter);
        appBarLayout = findViewById(R.id.appLayout);

        // The cast holds because onCreate sets a LinearLayoutManager on this view before calling
        // here.
        mLayoutManager = (LinearLayoutManager) leadsRecyclerView.getLayoutManager();

        // SNAP_TO_START aligns the target row's top with the list's top; the scroller is aimed at
        // row 0.
        smoothScroller = new LinearSmoothScroller(MainActivity.this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(0);


        leadsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The go-to-top button shows only while scrolling down with the first visible row
                // at position 2 or later. Any upward scroll, or a dy of 0, hides it.
                int state = mLayoutManager.findFirstVisibleItemPosition();
                Log.e("Recycler", "onScrolled: Scroll: " + state);
                if (dy > 0) {
                    if (state >= 2) {
                        gotoTop.setVisibility(View.VISIBLE);
                    } else {
                        gotoTop.setVisibility(View.GONE);
                    }
                } else {
                    gotoTop.setVisibility(View.GONE);
                }

                if (!lastQuery.equals("")) {

                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = mLayoutManager.getChildCount();
                        totalItemCount = mLayoutManager.getItemCount();
                        pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                        // Loads the next page once the last row is on screen. With 30 rows, 8
                        // visible and the first visible at 22, 8 + 22 = 30 reaches the item count.
                        // The loading flag keeps further scroll events from queuing a second page.
                        if (!loading && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            // A cursor of 1 means the previous page ended at the row numbered 1,
                            // and isLoadComplete means the query's count is reached; either one
                            // stops paging.
                            if (last != 1 && !isLoadComplete) {
                                loading = true;
                                sweetAlert.showProgress("Loading");
                                Log.e("Last", "onScrolled: " + last);
                                // The page is fetched 300 ms later on this thread's looper, with
                                // the stored lastQuery and first = false, so PreExecute keeps the
                                // current rows and cursor.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getLeads(lastQuery, false, false);
                                    }
                                }, 300);
                            }
                        }
                    }
                }

            }
        });


        // The helper gets no drag directions and only LEFT swipes, with this activity as its
        // listener.
        RecyclerViewTouchHelper itemTouchHelperCallback = new RecyclerViewTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(leadsRecyclerView);
    }

    void setupSearch() {
        txtSearch = findViewById(R.id.txtSearch);
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text builds a search over the user's table. Number, Name and Status
                // match as prefixes, while Mobile and WhatsApp match anywhere: typing ab gives
                // Name LIKE 'ab%' and Mobile LIKE '%ab%'. This query leaves out the status,
                // employee and date filters.
                if (!charSequence.toString().equals("")) {
                    isSearch = true;
                    // Quotes are doubled so the search text stays inside the SQL string literals
                    String text = charSequence.toString().replace("'", "''");
                    String query = "SELECT *FROM " + preferences.getString("ID", null) + " WHERE ( Number LIKE '" + text + "%' OR Name LIKE '" + text + "%' OR Mobile LIKE '%" + text + "%' OR WhatsApp LIKE '%" + text + "%' OR Status LIKE '" + text + "%' )";
                    getLeadsSearch(query, true, true);
                } else {
                    // Empty text reloads the whole table through the asynchronous path. This
                    // includes the text that Refresh and onBackPressed clear.
                    String query = "SELECT *FROM " + preferences.getString("ID", null);
                    getLeads(query, true, true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Focusing the search box collapses the app bar, and losing focus expands it again.
        txtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                searchHasFocus = b;
                appBarLayout.setExpanded(!b);
            }
        });
    }

    /**
     * Wires the three filter buttons and the go-to-top button. Each filter dialog fills the shared
     * popup layout with radio buttons. Each choice builds a fresh SELECT from the current status,
     * date and employee fields and reloads the first page, which then scrolls to the top.
     */
    void setupBottomNavigator() {
        findViewById(R.id.action_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View customView = dialog.getCustomView();
                TextView title = customView.findViewById(R.id.title);
                RadioGroup group = customView.findViewById(R.id.radio);

                title.setText("Filter by status");

                RadioButton button = new RadioButton(MainActivity.this);
                button.setText("All");

                // All is checked when nothing has been chosen yet (-1) or when All was the last
                // choice (0).
                if (statusIndex <= 0) {
                    button.setChecked(true);
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Clearing the lists and setting a fresh adapter empties the screen at
                        // once; PreExecute then starts new lists for the coming rows.
                        leads.clear();
                        leadsChildren.clear();
                        adapter = new LeadAdapter(MainActivity.this, leads, leadsChildren);
                        leadsRecyclerView.setAdapter(adapter);
                        selectedStatus = null;
                        statusIndex = 0;
                        // Clauses join in a fixed order, status then date then employee, and each
                        // starts with WHERE only when no earlier clause was added. With status S1,
                        // no date and employee E, this gives SELECT *FROM followed by the table
                        // name, then WHERE Status = 'S1' AND employee = 'E'. Here selectedStatus
                        // was just set to null, so the status clause is skipped.
                        String query = "SELECT *FROM " + preferences.getString("ID", null) + (selectedStatus != null ? " WHERE Status = '" + selectedStatus + "'" : "");
                        query += (selectedDate != null ? (selectedStatus == null ? " WHERE (" + dateQuery + ")" : " AND (" + dateQuery + ")") : "");
                        query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                        getLeads(query, true, false);
                    }
                });

                group.addView(button);


                // Runs one step past the list. Indexes 0 to size - 1 are the statuses, and index
                // size adds the Customize Status entry, so 4 statuses make 5 buttons.
                for (int i = 0; i <= statuses.size(); i++) {

                    String status = (i < statuses.size() ? statuses.get(i).getStatus() : "-- Customize Status --");
                    RadioButton statusButton = new RadioButton(MainActivity.this);
                    statusButton.setText(status);
                    // statusIndex is offset by one because 0 stands for All.
                    if (statusIndex == i + 1) {
                        statusButton.setChecked(true);
                    }

                    final int finalI = i;
                    statusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            leads.clear();
                            leadsChildren.clear();
                            adapter = new LeadAdapter(MainActivity.this, leads, leadsChildren);
                            leadsRecyclerView.setAdapter(adapter);
                            // The Customize Status entry opens StatusEditActivity and leaves
                            // selectedStatus and statusIndex as they were. The list still reloads
                            // below with the current filters.
                            if (finalI == statuses.size()) {
                                startActivity(new Intent(MainActivity.this, StatusEditActivity.class));
                            } else {
                                // The filter compares the Status column with the status ID, not
                                // with its display text.
                                selectedStatus = quoteEscaped(statuses.get(finalI).getID());
                                statusIndex = finalI + 1;
                            }
                            String query = "SELECT *FROM " + preferences.getString("ID", null) + (selectedStatus != null ? " WHERE Status = '" + selectedStatus + "'" : "");
                            query += (selectedDate != null ? (selectedStatus == null ? " WHERE (" + dateQuery + ")" : " AND (" + dateQuery + ")") : "");
                            query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                            dialog.dismiss();
                            getLeads(query, true, false);

                        }
                    });

                    group.addView(statusButton);
                }
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        findViewById(R.id.action_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View customView = dialog.getCustomView();
                TextView title = customView.findViewById(R.id.title);
                RadioGroup group = customView.findViewById(R.id.radio);

                title.setText("Filter by employee");
                RadioButton button = new RadioButton(MainActivity.this);
                button.setText("All");

                if (employeeIndex <= 0) {
                    button.setChecked(true);
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        leads.clear();
                        leadsChildren.clear();
                        adapter = new LeadAdapter(MainActivity.this, leads, leadsChildren);
                        leadsRecyclerView.setAdapter(adapter);
                        selectedEmployee = null;
                        employeeIndex = 0;
                        String query = "SELECT *FROM " + preferences.getString("ID", null) + (selectedStatus != null ? " WHERE Status = '" + selectedStatus + "'" : "");
                        query += (selectedDate != null ? (selectedStatus == null ? " WHERE (" + dateQuery + ")" : " AND (" + dateQuery + ")") : "");
                        query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                        getLeads(query, true, false);
                    }
                });

                group.addView(button);

                // The employee list is read again each time the dialog opens, so finalI indexes
                // the same list the buttons were made from.
                EmployeeDBHandler dbHandler = new EmployeeDBHandler(MainActivity.this);
                employees = dbHandler.getEmployees();
                for (int i = 0; i < employees.size(); i++) {
                    final String name = employees.get(i).getName();

                    // Employees with a null or empty name get no button, but indexes still follow
                    // positions in the full list, so the stored employeeIndex values can skip
                    // numbers.
                    if (name != null && !name.equals("")) {
                        RadioButton employeeButton = new RadioButton(MainActivity.this);

                        employeeButton.setText(name);
                        if (employeeIndex == i + 1) {
                            employeeButton.setChecked(true);
                        }

                        final int finalI = i;
                        employeeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Here the employee clause comes first. selectedEmployee is
                                // non-null at this point, since quoteEscaped returns null only for
                                // null and nameless employees got no button. That means the status
                                // and date clauses always join with AND. This handler does not
                                // rebuild the adapter; PreExecute's adapter.clear() empties the
                                // list instead.
                                String query = "SELECT *FROM " + preferences.getString("ID", null);
                                selectedEmployee = quoteEscaped(employees.get(finalI).getName());
                                employeeIndex = finalI + 1;
                                query += (selectedEmployee != null ? " WHERE employee = " + "'" + selectedEmployee + "'" : "");
                                query += (selectedStatus != null ? (selectedEmployee == null ? " WHERE Status = '" + selectedStatus + "'" : " AND Status = '" + selectedStatus + "'") : "");
                                query += (selectedDate != null ? (selectedEmployee == null && selectedStatus == null ? " WHERE (" + dateQuery + ")" : " AND (" + dateQuery + ")") : "");
                                dialog.dismiss();
                                getLeads(query, true, false);
                            }
                        });

                        group.addView(employeeButton);
                    }
                }

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });


        findViewById(R.id.action_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this)
                        .customView(R.layout.popup_bottom_nav, false)
                        .build();

                View customView = dialog.getCustomView();
                TextView title = customView.findViewById(R.id.title);
                RadioGroup group = customView.findViewById(R.id.radio);

                title.setText("Filter by Date");

                // An entry's position in this array is the dateIndex its choice stores: 0 All, 1
                // Today, 2 Last 30 Days, 3 Date Range.
                String[] dates = new String[]{"All", "Today", "Last 30 Days", "Date Range"};
                for (int i = 0; i < dates.length; i++) {

                    final String label = dates[i];

                    final RadioButton button = new RadioButton(MainActivity.this);

                    button.setText(label);

                    // All is checked on the first opening (-1) as well as after it was chosen.
                    if (label.equals("All") && dateIndex <= 0) {
                        button.setChecked(true);
                    }
                    if (dateIndex == i) {
                        button.setChecked(true);
                    }

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            String query = "SELECT *FROM " + preferences.getString("ID", null);
                            // The switch matches the button text, so the labels in dates must
                            // equal these case strings exactly.
                            switch (button.getText().toString()) {
                                case "All":
                                    dateIndex = 0;
                                    selectedDate = null;
                                    // dateQuery becomes null here, but it is only read while
                                    // selectedDate is non-null, and selectedDate is cleared with
                                    // it.
                                    dateQuery = null;
                                    query += (selectedStatus != null ? " WHERE Status = " + "'" + selectedStatus + "'" : "");
                                    query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                                    getLeads(query, true, false);
                                    break;
                                case "Today":
                                    Date date = Calendar.getInstance().getTime();
                                    // Today is matched as a substring of Date in MMM dd yyyy form,
                                    // the same pattern the other date filters build their terms
                                    // with.
                                    SimpleDateFormat mDateFormat = new SimpleDateFormat("MMM dd yyyy");
                                    selectedDate = "today";
                                    startDate = mDateFormat.format(date);
                                    query += " WHERE Date LIKE '%" + startDate + "%'";
                                    dateQuery = "Date LIKE '%" + startDate + "%'";
                                    // selectedDate is already set at this point, so in this case
                                    // and the next two the employee clause always takes its AND
                                    // form.
                                    query += (selectedStatus != null ? " AND Status = '" + selectedStatus + "'" : "");
                                    query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                                    getLeads(query, true, false);
                                    dateIndex = 1;
                                    break;
                                case "Last 30 Days":
                                    dateQuery = "";

                                    leads.clear();
                                    leadsChildren.clear();
                                    adapter = new LeadAdapter(MainActivity.this, leads, leadsChildren);
                                    leadsRecyclerView.setAdapter(adapter);
                                    Date today = Calendar.getInstance().getTime();

                                    selectedDate = "30";
                                    query += " WHERE (";
                                    // Builds 30 OR-joined LIKE terms for today and the 29 days
                                    // before it. Only the last term, at i == 29, gets no trailing
                                    // OR.
                                    for (int i = 0; i < 30; i++) {
                                        // The 1000L literal makes the product a long. For i = 29
                                        // it is 29 * 86,400,000 = 2,505,600,000 ms, more than
                                        // Integer.MAX_VALUE of 2,147,483,647.
                                        Date curDate = new Date(today.getTime() - (i * 24 * 3600 * 1000L));

                                        SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd yyyy");

                                        if (i == 29) {
                                            query += "Date LIKE '%" + dayFormat.format(curDate) + "%'";
                                            dateQuery += "Date LIKE '%" + dayFormat.format(curDate) + "%'";
                                        } else {
                                            // The extra space only pads dateQuery between terms
                                            // and does not change what matches.
                                            dateQuery += " ";
                                            query += "Date LIKE '%" + dayFormat.format(curDate) + "%' OR ";
                                            dateQuery += "Date LIKE '%" + dayFormat.format(curDate) + "%' OR ";
                                        }

                                        // last30Days is appended to here and cleared only by the
                                        // Date Range Go button.
                                        last30Days.add(dayFormat.format(curDate));
                                    }
                                    query += ")";
                                    query += (selectedStatus != null ? " AND Status = '" + selectedStatus + "'" : "");
                                    query += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");
                                    getLeads(query, true, false);
                                    dateIndex = 2;
                                    break;
                                case "Date Range":
                                    final MaterialDialog rangeDialog = new MaterialDialog.Builder(MainActivity.this)
                                            .customView(R.layout.date_picker_layout, false)
                                            .build();

                                    // txtFrom and txtTo are fields, so setDate writes into the
                                    // fields of the range dialog built most recently.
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
                                            dateQuery = "";
                                            last30Days.clear();
                                            leads.clear();
                                            leadsChildren.clear();
                                            adapter = new LeadAdapter(MainActivity.this, leads, leadsChildren);
                                            leadsRecyclerView.setAdapter(adapter);

                                            DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                            Date after = null, before = null;

                                            String fromText = txtFrom.getText().toString();
                                            String toText = txtTo.getText().toString();
                                            try {
                                                // Both texts must parse with the dd-MMM-yyyy English
                                                // pattern that setDate writes; a ParseException
                                                // leaves that Date, and any not yet parsed, null.
                                                after = formatter.parse(fromText);
                                                before = formatter.parse(toText);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            // If either field is empty or cannot be parsed, the
                                            // dialog stays open.
                                            if (after == null || before == null) {
                                                return;
                                            }

                                            Calendar mAfter = Calendar.getInstance();
                                            mAfter.setTime(after);

                                            Calendar mBefore = Calendar.getInstance();
                                            mBefore.setTime(before);

                                            // A From date after the To date keeps the dialog open
                                            // with an error. Equal dates pass and give a single
                                            // day.
                                            if (mAfter.after(mBefore)) {
                                                TastyToast.makeText(MainActivity.this, "TO date should be greater than FROM date", TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                                            } else {

                                                selectedDate = "range";
                                                rangeDialog.dismiss();
                                                String rangeQuery = "SELECT *FROM " + preferences.getString("ID", null);
                                                rangeQuery += " WHERE (";
                                                // Walks one day at a time from From to To inclusive,
                                                // so three consecutive days add three strings. The
                                                // loop moves mAfter, which is not used afterwards.
                                                while (!mAfter.after(mBefore)) {
                                                    last30Days.add(new SimpleDateFormat("MMM dd yyyy").format(mAfter.getTime()));
                                                    mAfter.add(Calendar.DATE, 1);
                                                }

                                                // Builds the same OR chain as Last 30 Days, written
                                                // into both dateQuery and the range query, with no
                                                // OR after the last term.
                                                for (int i = 0; i < last30Days.size(); i++) {
                                                    if (i == last30Days.size() - 1) {
                                                        dateQuery += "Date LIKE '%" + last30Days.get(i) + "%'";
                                                        rangeQuery += "Date LIKE '%" + last30Days.get(i) + "%'";
                                                    } else {
                                                        dateQuery += "Date LIKE '%" + last30Days.get(i) + "%' OR ";
                                                        rangeQuery += "Date LIKE '%" + last30Days.get(i) + "%' OR ";
                                                    }


                                                }

                                                rangeQuery += ")";

                                                // Status joins with AND because the date clause has
                                                // already opened WHERE.
                                                rangeQuery += (selectedStatus != null ? " AND Status = '" + selectedStatus + "'" : "");
                                                rangeQuery += (selectedEmployee != null ? (selectedStatus == null && selectedDate == null ? " WHERE employee = " + "'" + selectedEmployee + "'" : " AND employee = " + "'" + selectedEmployee + "'") : "");

                                                getLeads(rangeQuery, true, false);
                                                dateIndex = 3;
                                            }

                                        }
                                    });


                                    // Each field opens its own DatePickerFragment and sets
                                    // datePickerRole first, so onDateSet knows which field to
                                    // fill.
                                    txtFrom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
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

                                    rangeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    rangeDialog.show();

                                    break;
                            }
                        }
                    });

                    group.addView(button);
                }
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });


        gotoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoTop(null);
            }
        });

    }

    /**
     * Adds one page to the adapter and swaps the progress panel for the list. A first page that is
     * not a search also scrolls to the top, and then the loading dialog and flag are cleared.
     * HandleLeads performs the same steps itself on the UI thread.
     */
    public void PostExecute(boolean first, boolean scroll, List<Leads> pageLeads, List<LeadsChild> pageChildren) {
        adapter.addAll(pageLeads, pageChildren);
        dismissProgress();

        if (first && !scroll) {
            leadsRecyclerView.smoothScrollToPosition(0);
        }

        sweetAlert.dismiss();
        loading = false;
    }

    /**
     * Acts only on a first page. It sets the cursor to totalLeads + 1, keeps query for paging,
     * starts new lead lists and clears the adapter on the UI thread. runOnUiThread runs at once
     * when already on that thread. Later pages leave all of this as it is.
     */
    public void PreExecute(final boolean first, String query, boolean scroll) {
        if (first) {
            last = totalLeads + 1;
            lastQuery = query;
            leads = new ArrayList<>();
            leadsChildren = new ArrayList<>();

            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.clear();
                }
            });
        }
    }

    void HandleLeads(String query, final boolean first, final boolean scroll) {
        // Row count of the whole query, compared below with the rows loaded so far to decide
        // whether paging is done.
        int total = dbHandler.getLeadCount(query);
        final List<Leads> pageLeads = new ArrayList<>();
        final List<LeadsChild> pageChildren = new ArrayList<>();
        // The last argument says whether the query text contains WHERE, as search and filter
        // queries do once any condition is set.
        List<LeadsModel> mLeads = dbHandler.getLeads(query, last, increment, query.contains("WHERE"));
        for (LeadsModel mLead : mLeads) {
            Log.e("Lead", String.valueOf(mLead.Number));
            String[] mDate = {"", "", ""};
            // A null or empty Date keeps the three empty tokens, so no date is shown.
            if (mLead.Date != null && !mLead.Date.equals("")) {
                mDate = mLead.Date.split("\\s+");
            }
            String shownDate = "";
            // Otherwise Date is split on whitespace and tokens 2, 1 and 3 are joined with dashes,
            // so a Date of t0 t1 t2 t3 shows as t2-t1-t3.
            if (!mDate[2].equals("") && !mDate[1].equals("") && !mDate[3].equals("")) {
                shownDate = mDate[2] + "-" + mDate[1] + "-" + mDate[3];
            }

            Leads lead = new Leads();
            lead.setName(mLead.Name);
            lead.setStatus(mLead.Status);
            lead.setDate(shownDate);
            lead.setNumber(mLead.Mobile);
            lead.setSL(mLead.Number);

            // Each row moves the cursor, so after the loop last is the Number of this page's final
            // row, where the next page continues.
            last = (int) mLead.Number;

            // Full details for the expanded row, built in step with the Leads summary so both
            // lists keep the same index.
            LeadsChild child = new LeadsChild(mLead.Date, mLead.Email, mLead.Mobile, mLead.Job, mLead.Company, mLead.Status, mLead.Name, mLead.Source, mLead.comment, String.valueOf(mLead.Number), mLead.reminderId, mLead.reminderTime, mLead.City, mLead.Employee, mLead.WhatsApp, mLead.budgetMin, mLead.budgetMax, mLead.locations, mLead.locationIDs, mLead.districtIDs, mLead.serviceID, mLead.serviceType, mLead.buildersIDs, mLead.buildersNames);

            // leads gathers every row since the last first page, while pageLeads holds only this
            // page's rows; the adapter receives just the page.
            leads.add(lead);
            leadsChildren.add(child);

            pageLeads.add(lead);
            pageChildren.add(child);

        }

        // True once the rows shown hold at least total rows. For total = 75 with increment = 30,
        // the third page brings the count to 75.
        isLoadComplete = !(leads.size() < total);

        Log.e("Count", "HandleLeads: Total: " + total + "  Lead Count: " + pageLeads.size());

        // The adapter and views are touched on the UI thread, because GetLead runs this method on
        // a worker thread.
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // No Leads shows only when the list is empty and this page brought nothing; an
                // empty later page leaves the rows already shown.
                if (leadsRecyclerView.getAdapter().getItemCount() <= 0 && pageLeads.size() <= 0) {
                    progress.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                    leadsRecyclerView.setVisibility(View.GONE);
                    txtLeadProgress.setText("No Leads");
                } else {
                    loadingProgress.setVisibility(View.VISIBLE);

                    adapter.addAll(pageLeads, pageChildren);
                    dismissProgress();

                    if (first && !scroll) {
                        leadsRecyclerView.smoothScrollToPosition(0);
                    }

                    sweetAlert.dismiss();
                }
            }
        });
        // Cleared on the calling thread right after the UI work is posted, not after that work
        // runs.
        loading = false;
    }


    @Override
    public void onBackPressed() {
        // The bar counts as fully expanded when its bottom equals its height, meaning it is not
        // offset upward.
        boolean appBarExpanded = (appBarLayout.getHeight() - appBarLayout.getBottom()) == 0;
        // Back leaves the screen unless the search box has focus and the bar is collapsed. In that
        // case any text is cleared, which starts a full reload, and focus moves to the list, so
        // the focus listener expands the bar.
        if (!searchHasFocus || appBarExpanded) {
            super.onBackPressed();
        } else {
            if (!txtSearch.getText().toString().equals("")) {
                txtSearch.setText(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leadsRecyclerView.requestFocus();
                    }
                }, 100);
            } else {
                leadsRecyclerView.requestFocus();
            }
        }
    }

    /**
     * First-page load of the whole table, called at the end of syncLeads. Its progress text
     * replaces Syncing Leads until HandleLeads posts the rows.
     */
    void loadLeads() {
        String query = "SELECT *FROM " + preferences.getString("ID", null);
        showProgress("Connecting to Database");
        getLeads(query, true, false);
    }

    @SuppressLint("StaticFieldLeak")
    private class GetLead extends AsyncTask<Void, Void, Void> {

        String query;
        boolean first, scroll;

        GetLead(String query, boolean first, boolean scroll) {
            this.query = query;
            this.first = first;
            this.scroll = scroll;
        }

        @Override
        protected void onPreExecute() {
            PreExecute(first, query, scroll);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HandleLeads(query, first, scroll);
            return null;
        }
    }


    /**
     * Swaps the list for the progress panel; dismissProgress reverses this.
     */
    void showProgress(String str) {
        txtLeadProgress.setText(str);
        progress.setVisibility(View.VISIBLE);
        leadsRecyclerView.setVisibility(View.GONE);
    }

    void dismissProgress() {
        txtLeadProgress.setText("");
        progress.setVisibility(View.GONE);
        leadsRecyclerView.setVisibility(View.VISIBLE);
    }

    void syncLeads() {
        LeadsDBHandler leadsHandler = new LeadsDBHandler(MainActivity.this);
        String query = "SELECT *FROM " + preferences.getString("ID", null);
        // Counted before anything else, because loadLeads at the end reaches PreExecute, which
        // starts the cursor from totalLeads + 1.
        totalLeads = leadsHandler.getLeadCount(query);
        showProgress("Syncing Leads");
        // leadsListener and statusListener are set together below, so a non-null leadsListener
        // means both refs hold a listener to remove.
        if (leadsListener != null) {
            leadsRef.removeEventListener(leadsListener);
            statusRef.removeEventListener(statusListener);
        }
        leadsRef = database.getReference(preferences.getString("Customer", null));
        // Listens on the node named by the Customer preference. Firebase calls onChildAdded for
        // every existing child when the listener attaches and for each child added later.
        leadsListener = leadsRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                LeadsDBHandler leadsHandler = new LeadsDBHandler(MainActivity.this);
                leadsHandler.setTABLE_LEADS(preferences.getString("ID", null));
                int total = leadsHandler.lastLeadID();
                // A child is stored only when its key equals lastLeadID() + 1. With 40 as the last
                // local ID, only key "41" passes on that call, and keys already stored or further
                // ahead are skipped.
                if (dataSnapshot.getKey().equals(String.valueOf(total + 1))) {
                    LeadsDB lead = new LeadsDB();
                    // Name, Date, Email, Mobile, Company, Job, Status, Source, Number and City are
                    // read without a presence check. The other fields fall back to defaults: empty
                    // text, Not Assigned for Employee, "0" for each budget, a null service ID and
                    // Not Confirmed for the service type.
                    lead.setName(dataSnapshot.child("Name").getValue().toString());
                    lead.setDate(dataSnapshot.child("Date").getValue().toString());
                    lead.setEmail(dataSnapshot.child("Email").getValue().toString());
                    lead.setMobile(dataSnapshot.child("Mobile").getValue().toString());
                    lead.setWhatsApp(dataSnapshot.hasChild("WhatsAppNumber") ? dataSnapshot.child("WhatsAppNumber").getValue().toString() : "");
                    lead.setCompany(dataSnapshot.child("Company").getValue().toString());
                    lead.setJob(dataSnapshot.child("Job").getValue().toString());
                    lead.setStatus(dataSnapshot.child("Status").getValue().toString());
                    lead.setSource(dataSnapshot.child("Source").getValue().toString());
                    lead.setComment(dataSnapshot.hasChild("Comment") ? dataSnapshot.child("Comment").getValue().toString() : "");
                    lead.setReminderId(dataSnapshot.hasChild("reminderId") ? dataSnapshot.child("reminderId").getValue().toString() : "");
                    lead.setReminderTime(dataSnapshot.hasChild("reminderTime") ? dataSnapshot.child("reminderTime").getValue().toString() : "");
                    lead.setNumber(dataSnapshot.child("Number").getValue().toString());
                    lead.setCity(dataSnapshot.child("City").getValue().toString());
                    lead.setEmployee(dataSnapshot.hasChild("Employee") ? dataSnapshot.child("Employee").getValue().toString() : "Not Assigned");

                    if (dataSnapshot.hasChild("Budget")) {
                        lead.setBudgetMin(dataSnapshot.child("Budget").hasChild("BudgetMin") ? dataSnapshot.child("Budget").child("BudgetMin").getValue().toString() : "0");
                        lead.setBudgetMax(dataSnapshot.child("Budget").hasChild("BudgetMax") ? dataSnapshot.child("Budget").child("BudgetMax").getValue().toString() : "0");
                    } else {
                        lead.setBudgetMin("0");
                        lead.setBudgetMax("0");
                    }

                    // Each Locations child adds one entry to each of the three lists, so index i
                    // of locations, locationIDs and districtIDs describes the same place.
                    List<String> locations = new ArrayList<>();
                    List<String> locationIDs = new ArrayList<>();
                    List<String> districtIDs = new ArrayList<>();

                    if (dataSnapshot.hasChild("Locations")) {
                        for (DataSnapshot locationSnap : dataSnapshot.child("Locations").getChildren()) {
                            locations.add(locationSnap.child("Location").getValue().toString());
                            locationIDs.add(locationSnap.child("LocationID").getValue().toString());
                            districtIDs.add(locationSnap.child("DistrictID").getValue().toString());
                        }
                    }

                    lead.setLocations(locations);
                    lead.setLocationIDs(locationIDs);
                    lead.setDistrictIDs(districtIDs);

                    List<String> buildersIDs = new ArrayList<>();
                    List<String> buildersNames = new ArrayList<>();

                    // Builders fill two parallel lists the same way, ID and name at the same
                    // index.
                    if (dataSnapshot.hasChild("Builders")) {
                        for (DataSnapshot builderSnap : dataSnapshot.child("Builders").getChildren()) {
                            buildersIDs.add(builderSnap.child("BuilderID").getValue().toString());
                            buildersNames.add(builderSnap.child("BuilderName").getValue().toString());
                            Log.e("BuilderID", "onChildAdded: " + builderSnap.child("BuilderID").getValue().toString());
                            Log.e("BuilderName", "onChildAdded: " + builderSnap.child("BuilderName").getValue().toString());
                        }
                    }

                    lead.setBuildersIDs(buildersIDs);
                    lead.setBuildersNames(buildersNames);

                    if (dataSnapshot.hasChild("Service")) {
                        lead.setServiceID(dataSnapshot.child("Service").hasChild("ServiceID") ? dataSnapshot.child("Service").child("ServiceID").getValue().toString() : null);
                        lead.setServiceType(dataSnapshot.child("Service").hasChild("ServiceType") ? dataSnapshot.child("Service").child("ServiceType").getValue().toString() : "Not Confirmed");
                    } else {
                        lead.setServiceID(null);
                        lead.setServiceType("Not Confirmed");
                    }

                    // The shown list is not reloaded after the insert; the toast tells the user to
                    // refresh.
                    leadsHandler.addContact(lead);
                    Toast toast = TastyToast.makeText(MainActivity.this, "New lead received! Refresh to Load", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                LeadsDBHandler leadsHandler = new LeadsDBHandler(MainActivity.this);
                leadsHandler.setTABLE_LEADS(preferences.getString("ID", null));

                LeadsDB lead = new LeadsDB();
                lead.setName(dataSnapshot.child("Name").getValue().toString());
                lead.setMobile(dataSnapshot.child("Mobile").getValue().toString());
                lead.setWhatsApp(dataSnapshot.hasChild("WhatsAppNumber") ? dataSnapshot.child("WhatsAppNumber").getValue() + "" : "");
                lead.setEmail(dataSnapshot.child("Email").getValue().toString());
                lead.setCity(dataSnapshot.hasChild("City") ? dataSnapshot.child("City").getValue().toString() : "");
                lead.setJob(dataSnapshot.hasChild("Job") ? dataSnapshot.child("Job").getValue().toString() : "");
                lead.setCompany(dataSnapshot.child("Company").getValue().toString());
                lead.setStatus(dataSnapshot.child("Status").getValue().toString());
                lead.setComment(dataSnapshot.hasChild("Comment") ? dataSnapshot.child("Comment").getValue().toString() : "");
                lead.setReminderId(dataSnapshot.hasChild("reminderId") ? dataSnapshot.child("reminderId").getValue().toString() : "");
                lead.setReminderTime(dataSnapshot.hasChild("reminderTime") ? dataSnapshot.child("reminderTime").getValue().toString() : "");
                if (dataSnapshot.hasChild("Budget")) {
                    lead.setBudgetMin(dataSnapshot.child("Budget").hasChild("BudgetMin") ? dataSnapshot.child("Budget").child("BudgetMin").getValue().toString() : "0");
                    lead.setBudgetMax(dataSnapshot.child("Budget").hasChild("BudgetMax") ? dataSnapshot.child("Budget").child("BudgetMax").getValue().toString() : "0");
                } else {
                    lead.setBudgetMin("0");
                    lead.setBudgetMax("0");
                }

                List<String> locations = new ArrayList<>();
                List<String> locationIDs = new ArrayList<>();
                List<String> districtIDs = new ArrayList<>();

                if (dataSnapshot.hasChild("Locations")) {
                    for (DataSnapshot locationSnap : dataSnapshot.child("Locations").getChildren()) {
                        locations.add(locationSnap.child("Location").getValue().toString());
                        locationIDs.add(locationSnap.child("LocationID").getValue().toString());
                        districtIDs.add(locationSnap.child("DistrictID").getValue().toString());
                    }
                }

                lead.setLocations(locations);
                lead.setLocationIDs(locationIDs);
                lead.setDistrictIDs(districtIDs);

                List<String> buildersIDs = new ArrayList<>();
                List<String> buildersNames = new ArrayList<>();
                if (dataSnapshot.hasChild("Builders")) {
                    for (DataSnapshot builderSnap : dataSnapshot.child("Builders").getChildren()) {
                        buildersIDs.add(builderSnap.child("BuilderID").getValue().toString());
                        buildersNames.add(builderSnap.child("BuilderName").getValue().toString());
                        Log.e("BuilderID", "onChildAdded: " + builderSnap.child("BuilderID").getValue().toString());
                        Log.e("BuilderName", "onChildAdded: " + builderSnap.child("BuilderName").getValue().toString());
                    }
                }

                lead.setBuildersIDs(buildersIDs);
                lead.setBuildersNames(buildersNames);

                if (dataSnapshot.hasChild("Service")) {
                    lead.setServiceID(dataSnapshot.child("Service").hasChild("ServiceID") ? dataSnapshot.child("Service").child("ServiceID").getValue().toString() : null);
                    lead.setServiceType(dataSnapshot.child("Service").hasChild("ServiceType") ? dataSnapshot.child("Service").child("ServiceType").getValue().toString() : "Not Confirmed");
                } else {
                    lead.setServiceID(null);
                    lead.setServiceType("Not Confirmed");
                }

                SQLiteDatabase database = leadsHandler.getWritableDatabase();

                // Values are bound as ? arguments, so quotes in them need no escaping. The list
                // fields fit a String[] only because their getters return String. The connection
                // is closed right after the update.
                database.execSQL("UPDATE " + leadsHandler.TABLE_LEADS + " SET Name = ? ,Mobile=? , WhatsApp=? , Email=? , City=? , Job=? , Company=? , Status=? , reminderTime=? , budgetMax=? , budgetMin=? , serviceID=? , serviceType=? , locationIDs=? , locations=? , districtIDs=? , buildersIDs=? , buildersNames=? , Comment=? WHERE Number = ?",
                        new String[]{lead.getName(), lead.getMobile(), lead.getWhatsApp(), lead.getEmail(), lead.getCity(), lead.getJob(), lead.getCompany(), lead.getStatus(), lead.getReminderTime(), lead.getBudgetMax(), lead.getBudgetMin(), lead.getServiceID(), lead.getServiceType(), lead.getLocationIDs(), lead.getLocations(), lead.getDistrictIDs(), lead.getBuildersIDs(), lead.getBuildersNames(), lead.getComment(), dataSnapshot.getKey()});
                database.close();
                TastyToast.makeText(MainActivity.this, "Lead details of " + dataSnapshot.child("Name").getValue().toString() + " is updated,Please click Refresh", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The status node lives under ClientDetails, keyed by the user ID.
        statusRef = database.getReference("ClientDetails").child(preferences.getString("ID", null));
        statusListener = statusRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // A changed child updates the matching row of the Statuses table. Its sttaus
                // column gets the new value, and id is the key with its first six characters
                // dropped, so a ten-character key gives its last four. The transaction commits
                // only if the UPDATE does not throw, and setUpStatus reloads the statuses either
                // way.
                StatusDBHandler statusHandler = new StatusDBHandler(MainActivity.this);
                SQLiteDatabase database = statusHandler.getWritableDatabase();
                database.beginTransaction();
                try {
                    database.execSQL("UPDATE " + "Statuses" + " SET sttaus=? WHERE id=? AND customerId=?",
                            new String[]{dataSnapshot.getValue().toString(), dataSnapshot.getKey().substring(6), preferences.getString("ID", null)});
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("DB Exception", e.toString());
                } finally {
                    database.endTransaction();
                    database.close();
                    setUpStatus();
                }

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        // The first page is requested only after both listeners are attached and totalLeads has
        // been counted.
        loadLeads();
    }

}
