/*
 * Runs the home screen. On creation it wipes and rebuilds the local SQLite tables when the saved
 * schema version changes. If the device is online it then looks for a stored account, registers
 * push notifications and checks for an app update, and it wires up the drawer, the scroll fade and
 * the animated tile buttons. Login happens either in LoginActivity, whose result refreshes this
 * screen, or through logIn, which reads the account from the Firebase ClientDetails node and saves
 * the account, statuses and preferences locally. Any logged-in refresh starts a chain:
 * SetupAccount refreshes statuses and employees, checkLastLeadAndSync reloads every lead, and
 * SyncLeads attaches a live listener and then opens the screen named by loginRole. The "User"
 * preferences hold ID and Customer, which name the local lead table and the Firebase node the
 * leads are read from, and every stage reads them.
 */
package com.evroza.digipartner;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.AccountsDB;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.AppUpdateChecker;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.ButtonClick;
import com.evroza.digipartner.Interface.UpdateHelper;
import com.evroza.digipartner.Model.AccountsModel;
import com.evroza.digipartner.Singleton.CommonMethods;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evroza.digipartner.databinding.ActivityHomeBinding;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the drawer item callback so the navigation view can report selections. The real work
 * is done by the tile listeners and by the public methods that take a View, which match the
 * signature Android uses for layout onClick attributes.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Generated binding for activity_home. Every view access in this class goes through it, except
     * the two findViewById lookups of the drawer.
     */
    ActivityHomeBinding mBinding;
    /**
     * Schema marker that cleanUp compares with the value saved in the "Versions" preferences.
     * Changing it drops and recreates the local account, employee, status and per-account tables
     * on the next launch.
     */
    private static final String DATABASE_VERSION = "2.0.32.1";
    /**
     * Set by logIn to the ClientDetails node and reused inside its callback to write the
     * notification token under the user's key.
     */
    private DatabaseReference myRef;
    // The live lead sync; a new sync replaces it, so only one listener is ever attached.
    private DatabaseReference leadSyncRef;
    private ChildEventListener leadSync;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable. A second press
     * while it is still true lets the activity finish.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * The "User" file. It holds ID, Customer, type and currentPos: ID names the local lead table
     * and the ClientDetails child, and Customer names the Firebase node that holds the leads.
     */
    private SharedPreferences preferences;
    /**
     * The "Versions" file, read and written only by cleanUp through its CurrentVersion key.
     */
    SharedPreferences accountPreference;
    private FirebaseDatabase database;
    /**
     * Request code for LoginActivity. onActivityResult reads the returned role only under this
     * code.
     */
    private static final int REQUEST_LOGIN = 703;
    /**
     * Names the gated screen to open once login and sync finish; SELF means none. The button
     * methods set LEADS, STATUS, REPORT, TASK, PACKAGE or SETTINGS, LoginActivity receives the
     * value as the ROLE extra and returns it, and SyncLeads.onPostExecute consumes it and resets
     * it to SELF.
     */
    private String loginRole = "SELF";
    /**
     * Shared helper used for brochure downloads and for adding employees. ButtonsMethods reaches
     * this field, not the local variable of the same name in setupButtons.
     */
    private CommonMethods methods;
    /**
     * Replaced with a fresh handler on every checkForUsers call. logIn writes new accounts through
     * it, and setupUserInfo reads names and the account type from it.
     */
    private AccountDBHanlder dbHandler;
    /**
     * Permission request codes. Each brochure button uses its own, so onRequestPermissionsResult
     * knows which file to download once storage access is granted.
     */
    public static final int MARKETINGBROCHURE = 321, ECOMMERCEBROCHURE = 621;
    /**
     * True when the local Accounts table has a row. checkForUsers recomputes it, and every gated
     * tile reads it to choose between opening its screen and starting login.
     */
    boolean isLoggedIn;

    private SweetAlert sweetAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        // Lets the window lay out past the screen's system decorations, so the scrolling header
        // can draw behind the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // These helpers and preference handles must exist before cleanUp and initializeHomeData
        // run, because both read them straight away.
        methods = new CommonMethods(HomeActivity.this);
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        accountPreference = getSharedPreferences("Versions", Context.MODE_PRIVATE);
        database = FirebaseDatabase.getInstance();
        dbHandler = new AccountDBHanlder(this);
        sweetAlert = new SweetAlert(this);

        //Reset local tables when the stored database version differs
        cleanUp();

        //Start the layout setup and functions setup
        initializeHomeData();
        // The drawer, tiles and scroll listener are wired after the data step. setupButtons reads
        // the campaign report's enabled state, which setupUserInfo may already have set during
        // checkForUsers.
        setupNavigationDrawer();
        setupButtons();
        setupHomeTab();
    }

    /***
     * Load user data, notifications and update check when connected
     */
    private void initializeHomeData() {
        //Check for connection
        if (CommonMethods.isConnected(this)) {
            //Start function for checking for user login and view settings
            checkForUsers();
            // OneSignal is started only on the connected path. An offline launch initialises it
            // only when a later Retry finds a connection.
            initializeOneSignal();
            //Check for version update
            checkForUpdate();

        } else {
            //Show dialog to retry or exit if no connection available
            sweetAlert.showWithClickListener("No Connection",
                    null,
                    SweetAlertDialog.ERROR_TYPE,
                    "Retry",
                    new SweetAlertDialog.OnSweetClickListener() {
                        // Retry reruns the whole connectivity check, so each failed attempt shows
                        // a fresh dialog; there is no limit on attempts.
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            //Recall this function if retry clicked
                            initializeHomeData();
                        }
                    },
                    "Exit",
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            //Close the application if exit clicked
                            finish();
                        }
                    });
        }
    }

    /**
     * The update dialog appears only if the checker calls back Update. Without an update, nothing
     * visible happens.
     */
    private void checkForUpdate() {
        //Checks for version update
        AppUpdateChecker updateChecker = new AppUpdateChecker(this);
        updateChecker.checkForUpdate(false, new UpdateHelper() {
            @Override
            public void Update() {
                //Show a dialog if new update is available
                showUpdateDialog();
            }
        });
    }

    /**
     * Offers a single Update button. The cancel arguments are null, so the dialog closes only
     * through its own dismissal.
     */
    private void showUpdateDialog() {
        SweetAlert alert = new SweetAlert(this);
        alert.showWithClickListener("Update Found",
                "A new Update for DigiPartner is Found!",
                SweetAlertDialog.SUCCESS_TYPE,
                "Update", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //On ok clicked open playstore/browser instance for update
                        sweetAlertDialog.dismissWithAnimation();
                        String appPackageName = getPackageName();
                        try {
                            // Tries the store app's market scheme first. If no app handles it,
                            // ActivityNotFoundException sends the user to the web listing instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                },
                null, null);
    }

    /**
     * Notifications that arrive while the app is in front still show in the tray, and the device
     * is unsubscribed once the user turns notifications off.
     */
    private void initializeOneSignal() {
        //This function is used to initialize the OneSignal setup
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * Opens LoginActivity for a result and passes the current loginRole, which onActivityResult
     * reads back under REQUEST_LOGIN. Offline, it only shows an error, and loginRole keeps
     * whatever the caller set.
     */
    public void getLoginDialog() {
        //Open login dialog if connection available
        if (CommonMethods.isConnected(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("ROLE", loginRole);
            startActivityForResult(intent, REQUEST_LOGIN);
        } else {
            // The role set by the caller is not reset here, so a later SignIn or successful login
            // decides which screen opens.
            sweetAlert.showWithClickListener("No Connection!", "Please connect to Internet and try again", SweetAlertDialog.ERROR_TYPE, "Ok", null);
        }
    }

    /**
     * Validates the input, then makes one read of ClientDetails filtered to the upper-cased ID. On
     * a match with the right password it saves the account, seeds the statuses, writes the
     * preferences, prepares the lead table, uploads the notification token and refreshes the
     * screen. Every other outcome dismisses the progress dialog and shows a toast. The dialog
     * argument may be null, as DemoLogin passes.
     */
    public void logIn(String id, String password, MaterialDialog dialog) {
        //If ID field is  empty
        if (TextUtils.isEmpty(id)) {
            TastyToast.makeText(HomeActivity.this,
                    "Enter a Valid ID",
                    TastyToast.LENGTH_SHORT,
                    TastyToast.ERROR);
        }
        //If Password field is empty
        else if (password.isEmpty()) {
            TastyToast.makeText(HomeActivity.this,
                    "Enter a password",
                    TastyToast.LENGTH_SHORT,
                    TastyToast.ERROR);
        } else {
            //Check for Valid ID
            final String userID = id.toUpperCase();

            Log.d("Login", "User Name: " + userID);
            //Connect to firebase to check for entered ID
            sweetAlert.showProgress("Checking ID details");
            myRef = database.getReference("ClientDetails");
            // orderByKey with equalTo returns the parent node holding at most the one matching
            // child. That is why the callback tests hasChild(userID) rather than whether the
            // snapshot exists.
            myRef.orderByKey().equalTo(userID).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    Log.e("Process", "OnDataChange called");
                    if (dataSnapshot.hasChild(userID)) {

                        // Accepted when the password equals the stored key field of the matched
                        // record, or when the fixed demo ID and password are used together. That
                        // field is read without a presence check, so the record must carry it.
                        if (dataSnapshot.child(userID).child("MailChimpApiKey").getValue().toString().equals(password) ||
                                (userID.equals("D1E2M3O4P5") && password.equals("isDemo"))
                                ) {
                            //If both ID and password is correct

                            Log.e("Login", "Password Exists");

                            //Dismiss the loginSetupDialog
                            if (dialog != null) dialog.dismiss();

                            //Show account setup progress
                            sweetAlert.changeProgressTitle("Setting Up your account...");

                            {


                                //Start AccountDB setup
                                AccountsDB client = new AccountsDB();
                                // Each optional field falls back to an empty string when absent,
                                // so a sparse record still produces a complete account row. The
                                // type is always fixed to Digital Marketing on this path.
                                client.setCustomer(dataSnapshot.child(userID).hasChild("Customer") ? dataSnapshot.child(userID).child("Customer").getValue().toString() : "");
                                client.setCustomerID(dataSnapshot.child(userID).hasChild("CustomerID") ? dataSnapshot.child(userID).child("CustomerID").getValue().toString() : "");
                                client.setOwnerName(dataSnapshot.child(userID).hasChild("OwnerName") ? dataSnapshot.child(userID).child("OwnerName").getValue().toString() : "");
                                client.setOwnerEmail(dataSnapshot.child(userID).hasChild("OwnerEmail") ? dataSnapshot.child(userID).child("OwnerEmail").getValue().toString() : "");
                                client.setOwnerContact(dataSnapshot.child(userID).hasChild("OwnerContact") ? dataSnapshot.child(userID).child("OwnerContact").getValue().toString() : "");
                                client.setSheetId(dataSnapshot.child(userID).hasChild("GoogleSheetID") ? dataSnapshot.child(userID).child("GoogleSheetID").getValue().toString() : "");
                                client.setCampaignOne(dataSnapshot.child(userID).hasChild("Campaign_One") ? dataSnapshot.child(userID).child("Campaign_One").getValue().toString() : "");
                                client.setType("Digital Marketing");
                                //Add the account details to AccountDB
                                dbHandler.addAccount(client);

                                // currentPos is the position getPosition reports for the new
                                // CustomerID. setupUserInfo uses it as an index into the list of
                                // account names, so both must follow the same ordering.
                                SharedPreferences.Editor edit = getSharedPreferences("User", Context.MODE_PRIVATE).edit();
                                edit.putInt("currentPos", dbHandler.getPosition(client.getCustomerID()));
                                edit.apply();

                                //Start Status table setup
                                StatusDBHandler status = new StatusDBHandler(HomeActivity.this);
                                //Check if Status already exists
                                if (!status.checkStatusExists(dataSnapshot.child(userID).child("CustomerID").getValue().toString())) {

                                    //Add status to Status table
                                    SQLiteDatabase statusDB = status.getWritableDatabase();
                                    // Statuses are seeded only when none exist yet for this
                                    // CustomerID. All ten inserts share one transaction, so a
                                    // missing StatusN0 field (null getValue) throws,
                                    // setTransactionSuccessful is skipped, all of them roll back,
                                    // and login carries on.
                                    statusDB.beginTransaction();
                                    StatusDB s = new StatusDB();
                                    try {
                                        for (int i = 1; i <= 10; i++) {
                                            // i runs from 1 to 10, giving field names and row ids
                                            // from "10" to "100". For i = 3, the field read is
                                            // Status30 and the row id is "30".
                                            String statusString = "Status" + i + "0";
                                            String status1 = dataSnapshot.child(userID).child(statusString).getValue().toString();
                                            String customerID = dataSnapshot.child(userID).child("CustomerID").getValue().toString();
                                            s = new StatusDB(i + "0", status1, customerID);
                                            ContentValues valuesT = new ContentValues();
                                            valuesT.put("id", s.getID());
                                            valuesT.put("sttaus", s.getStatus());
                                            valuesT.put("customerId", s.getCustomerId());
                                            // Writes into the id, sttaus and customerId columns of
                                            // the shared Statuses table. The customer id here is
                                            // the record's CustomerID field.
                                            statusDB.insert("Statuses", null, valuesT);
                                        }
                                        statusDB.setTransactionSuccessful();
                                    } catch (Exception e) {

                                    } finally {
                                        statusDB.endTransaction();
                                    }
                                }


                                //Add details to Shared Preferences
                                SharedPreferences.Editor editor = preferences.edit();
                                // apply updates the in-memory values at once, so
                                // checkAndCreateLeadsDB and checkForUsers below already see the
                                // new ID and Customer.
                                editor.putString("ID", userID);
                                editor.putString("Customer", dataSnapshot.child(userID).child("Customer").getValue().toString());
                                editor.putString("type", "Digital Marketing");
                                editor.apply();

                                //Start Lead table setup
                                checkAndCreateLeadsDB();

                                //Send token for notifications
                                SharedPreferences sharedPreferences = getSharedPreferences("FCM", MODE_PRIVATE);
                                // With no saved token the value is null, and writing null to a
                                // Realtime Database location removes that child.
                                String token = sharedPreferences.getString("token", null);
                                myRef.child(userID).child("fcm_token").setValue(token);
                                //Show success message
                                sweetAlert.dismiss();
                                TastyToast.makeText(HomeActivity.this,
                                        "Welcome to DigiPartner, " + dataSnapshot.child(userID).child("Customer").getValue().toString(),
                                        TastyToast.LENGTH_SHORT,
                                        TastyToast.SUCCESS);

                                //Do UI changes according to the entered data
                                checkForUsers();
                            }

                        } else {
                            //Show error if password is wrong
                            sweetAlert.dismiss();
                            TastyToast.makeText(HomeActivity.this,
                                    "Wrong Password!",
                                    TastyToast.LENGTH_SHORT,
                                    TastyToast.ERROR);
                        }

                    } else {
                        //Show error if user does not exists
                        sweetAlert.dismiss();
                        TastyToast.makeText(HomeActivity.this,
                                "ID does not Exist!",
                                TastyToast.LENGTH_SHORT,
                                TastyToast.ERROR);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // Read failure: the progress dialog closes, nothing is saved, and the user can
                    // try again.
                    sweetAlert.dismiss();
                    TastyToast.makeText(HomeActivity.this, "Failed to check ID, Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            });
        }
    }

    public void checkAndCreateLeadsDB() {
        //Checks if Lead table exists
        LeadsDBHandler dbHandler = new LeadsDBHandler(this);
        // The table name comes from the saved ID, so this must run after logIn or an earlier
        // session has stored it.
        dbHandler.setTABLE_LEADS(preferences.getString("ID", null));

        //Create a table if not Exist
        if (!dbHandler.checkTableExists())
            dbHandler.createLeadsTable();

    }


    /**
     * Called only from checkForUsers when an account exists. The table check runs synchronously
     * before SetupAccount starts the asynchronous chain of status refresh, full lead reload and
     * live sync.
     */
    private void loadLeads() {

        //Start Lead table setup and lead sync
        checkLeadsDB();
        new SetupAccount(this).execute();
    }

    void checkLeadsDB() {
        // The "isChecked" flag in the "DB" file defaults to true and is cleared after the first
        // call. The unconditional call at the end runs whatever the flag says, so each call leaves
        // the lead table in place.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("DB", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isChecked", true))
            checkAndCreateLeadsDB();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isChecked", false);
        editor.apply();
        checkAndCreateLeadsDB();
    }

    /**
     * Runs only when the saved version is missing or differs from DATABASE_VERSION; with a
     * matching version nothing happens. It lists accounts before dropping anything because each
     * account id also names a table. It then clears the "User" file so ID, Customer and currentPos
     * cannot point at dropped data, recreates the three base tables and records the new version
     * last.
     */
    private void cleanUp() {
        //Delete if any previous version used
        if (!accountPreference.contains("CurrentVersion") || !accountPreference.getString("CurrentVersion", null).equals(DATABASE_VERSION)) {
            AccountDBHanlder db = new AccountDBHanlder(this);
            EmployeeDBHandler edb = new EmployeeDBHandler(this);
            StatusDBHandler sdb = new StatusDBHandler(this);
            List<AccountsModel> accounts = db.getAccounts();
            SQLiteDatabase dbs = db.getWritableDatabase();
            for (AccountsModel account : accounts) {
                // Table names are concatenated straight into the statement, so every stored
                // account id must be a valid SQL table name.
                dbs.execSQL("DROP TABLE IF EXISTS " + account.getId());
            }
            //Clear the old table
            dbs.execSQL("DROP TABLE IF EXISTS Accounts");
            dbs.execSQL("DROP TABLE IF EXISTS Employees");
            dbs.execSQL("DROP TABLE IF EXISTS Statuses");
            // The handle is closed before the handlers recreate their tables, and they open their
            // own connections for that.
            dbs.close();

            //Remove all table references
            Log.e("Process", "Cleaning User Shared Preference");

            SharedPreferences preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
            preferences.edit().clear().apply();

            Log.e("Process", "Creating Tables");

            //Create Table
            db.createAccountTable();
            edb.createEmployeeTable();
            sdb.createStatusTable();

            SharedPreferences.Editor editor = accountPreference.edit();
            editor.putString("CurrentVersion", DATABASE_VERSION);
            editor.apply();
        }
    }

    /**
     * Refreshes isLoggedIn from the Accounts table and redraws the header. When logged in it also
     * calls loadLeads, so every successful login or settings return reruns the full status and
     * lead sync.
     */
    private void checkForUsers() {
        //Checks for signed in user and view settings
        //check for Account
        dbHandler = new AccountDBHanlder(this);
        isLoggedIn = dbHandler.checkAccountExists();
        setupUserInfo();
        // The demo tiles are shown by default and hidden only when an account is stored.
        mBinding.demoButtons.setVisibility(View.VISIBLE);
        if (isLoggedIn) {
            loadLeads();
            mBinding.demoButtons.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the account names in getAccounts order and shows the one at currentPos, default 0;
     * with one account and currentPos 0, that account's name appears. The type stored for the
     * saved ID decides the campaign report tile: both BuildHome types dim it to 60% and disable
     * it, and any other type enables it at full opacity.
     */
    private void setupUserInfo() {
        //Set up user information
        if (isLoggedIn) {
            List<String> userName = new ArrayList<>();
            for (AccountsModel account : dbHandler.getAccounts()) {
                userName.add(account.getCustomer());
                Log.e("Account", "setupUserInfo: Name: " + account.getCustomer());
            }
            // currentPos must be below the number of accounts, or get throws
            // IndexOutOfBoundsException.
            String user = userName.get(getSharedPreferences("User", Context.MODE_PRIVATE).getInt("currentPos", 0));
            Log.e("Account", "setupUserInfo: Name: " + user);
            String type = dbHandler.getType(preferences.getString("ID", null));
            // A switch on a String throws NullPointerException for a null value, so getType must
            // find a type for the saved ID.
            switch (type) {
                case "BuildHome-Admin":
                    mBinding.campaignReport.setEnabled(false);
                    mBinding.campaignReport.setAlpha(0.6f);
                    break;
                case "BuildHome-User":
                    mBinding.campaignReport.setEnabled(false);
                    mBinding.campaignReport.setAlpha(0.6f);
                    break;
                case "Digital Marketing":
                    mBinding.campaignReport.setEnabled(true);
                    mBinding.campaignReport.setAlpha(1.0f);
                    break;
                default:
                    mBinding.campaignReport.setEnabled(true);
                    mBinding.campaignReport.setAlpha(1.0f);
            }
            Log.e("--ACCOUNT--", "setupUserInfo: Type" + type);
            mBinding.userName.setVisibility(View.VISIBLE);
            mBinding.signInButton.setVisibility(View.GONE);
            mBinding.userName.setText(user);
            mBinding.layoutUser.setVisibility(View.VISIBLE);
            mBinding.drawerUserName.setText(user);
        } else {
            mBinding.userName.setVisibility(View.GONE);
            mBinding.signInButton.setVisibility(View.VISIBLE);
            mBinding.layoutUser.setVisibility(View.GONE);
        }

        // The hour of day runs 0 to 23: 0–11 gives the morning text, 12–14 afternoon and 15–23
        // evening. At 14:30 the hour is 14, so the afternoon text is shown.
        int time = getCurrentTimeUsingCalendar();

        //Setup greeting message
        if (time < 12) {
            mBinding.wishText.setText(getString(R.string.goodMorning));
        } else if (time < 15) {
            mBinding.wishText.setText(getString(R.string.goodAfternoon));
        } else {
            mBinding.wishText.setText(getString(R.string.goodEvening));
        }

    }


    /**
     * Every tile goes through setButtonAnimation, which ties the press animation to the action.
     * The actions live in ButtonsMethods, and so does the login gating.
     */
    private void setupButtons() {
        //Button on click listener setups
        final ButtonsMethods methods = new ButtonsMethods(this);

        setButtonAnimation(mBinding.myLeads, new ButtonClick() {
            @Override
            public void onClick() {
                methods.myLeads();
            }
        });
        setButtonAnimation(mBinding.leadSummery, new ButtonClick() {
            @Override
            public void onClick() {
                methods.leadSummary();
            }
        });
        // Checked once, during onCreate. A tile disabled at this point never gets a listener, even
        // if a later login enables it.
        if (mBinding.campaignReport.isEnabled()) {
            setButtonAnimation(mBinding.campaignReport, new ButtonClick() {
                @Override
                public void onClick() {
                    methods.campaignReport();
                }
            });
        }
        setButtonAnimation(mBinding.scheduledTasks, new ButtonClick() {
            @Override
            public void onClick() {
                methods.scheduledTasks();
            }
        });
        setButtonAnimation(mBinding.currentPackage, new ButtonClick() {
            @Override
            public void onClick() {
                methods.currentPackage();
            }
        });
        setButtonAnimation(mBinding.settings, new ButtonClick() {
            @Override
            public void onClick() {
                methods.settings();
            }
        });
        setButtonAnimation(mBinding.shareButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.share();
            }
        });
        setButtonAnimation(mBinding.rateUsButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.rate();
            }
        });
        setButtonAnimation(mBinding.downloadDigitalMarketingButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.downloadDigitalMarketingBrochure();
            }
        });
        setButtonAnimation(mBinding.downloadECommerceButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.downloadECommerceBrochure();
            }
        });
        setButtonAnimation(mBinding.callButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.callUS();
            }
        });
        setButtonAnimation(mBinding.whatsAppButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.messageWhatsApp();
            }
        });
        setButtonAnimation(mBinding.websiteButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.website();
            }
        });
        setButtonAnimation(mBinding.facebookButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.facebook();
            }
        });
        setButtonAnimation(mBinding.messengerButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.messageMessenger();
            }
        });
        setButtonAnimation(mBinding.emailButton, new ButtonClick() {
            @Override
            public void onClick() {
                methods.mail();
            }
        });
        setButtonAnimation(mBinding.leadGeneration, new ButtonClick() {
            @Override
            public void onClick() {
                methods.leadGeneration();
            }
        });
        setButtonAnimation(mBinding.businessPromotion, new ButtonClick() {
            @Override
            public void onClick() {
                methods.businessPromotion();
            }
        });
        setButtonAnimation(mBinding.eCommerce, new ButtonClick() {
            @Override
            public void onClick() {
                methods.eCommerce();
            }
        });
        setButtonAnimation(mBinding.eCommercePlatform, new ButtonClick() {
            @Override
            public void onClick() {
                methods.eCommercePlatform();
            }
        });
        setButtonAnimation(mBinding.distributor, new ButtonClick() {
            @Override
            public void onClick() {
                methods.distributor();
            }
        });
        setButtonAnimation(mBinding.multiVendor, new ButtonClick() {
            @Override
            public void onClick() {
                methods.multiVendor();
            }
        });
    }

    /**
     * Scroll distance, in pixels from getScrollY, over which the top tab fades in. It is static,
     * so every instance shares it.
     */
    static int maxTabLength = 160;

    private void setupHomeTab() {
        //Scroll Listener
        mBinding.scrollMain.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scroll = mBinding.scrollMain.getScrollY();
                // The 100 px margin past the clamp lets events slightly beyond 160 still apply the
                // final values. Past 260 px, nothing is changed.
                if (scroll <= maxTabLength + 100) {
                    //Set alpha of the tab according to the scroll
                    float alpha = (float) (scroll > maxTabLength ? maxTabLength : scroll) / maxTabLength;

                    //Fade the tab in up to 0.8 as the page scrolls
                    mBinding.homeTab.setAlpha((float) (0.8 * alpha));
                    mBinding.homeText.setAlpha((float) (0.8 * alpha));

                    //Set elevation and background of the menu button
                    if (scroll >= maxTabLength) {
                        // Once the tab is fully faded in, the floating menu button loses its
                        // shadow and round background. setElevation exists only from API 21, hence
                        // the version check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mBinding.menuButtonLayout.setElevation(0);
                        }
                        mBinding.menuButtonLayout.setBackground(null);
                    } else if (scroll <= 0) {
                        // Shadow and background come back only at the very top (scroll 0 or less).
                        // Between 1 and 159 px neither branch runs, so the button keeps its
                        // previous look.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mBinding.menuButtonLayout.setElevation(16);
                        }
                        mBinding.menuButtonLayout.setBackground(getResources().getDrawable(R.drawable.round_button));
                    }
                }
            }
        });

    }

    private void setupNavigationDrawer() {
        //Set Listener to menu button
        mBinding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button only opens the drawer. Closing is left to back presses, swipes
                // and the drawer item methods.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        //Initialize Navigation Drawer
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mBinding.drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener and calling syncState keeps its indicator
        // matched to the drawer's current open or closed state.
        mBinding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        mBinding.navView.setNavigationItemSelectedListener(this);
    }


    /**
     * Two request codes arrive here. 231 comes from the settings screens opened by
     * ButtonsMethods.settings and Settings, and only resets the role and refreshes. REQUEST_LOGIN
     * adopts the role LoginActivity returns (SELF if absent) before refreshing, so the following
     * sync can open the requested screen. A cancelled login leaves the state untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 231 && resultCode == RESULT_OK) {
            loginRole = "SELF";
            checkForUsers();
        }
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            // A successful login result must carry an extras bundle, because getExtras is
            // dereferenced without a check.
            loginRole = data.getExtras().getString("ROLE", "SELF");
            checkForUsers();
        }
    }

    @Override
    public void onBackPressed() {
        //Close the drawer layout if open on back pressed
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press, so the exit countdown starts only once it is
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            //Ask if sure for exit when pressed more than once
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                TastyToast.makeText(this, "Please click BACK again to exit",
                        TastyToast.LENGTH_SHORT,
                        TastyToast.INFO);
                // The handler is bound to the main thread, so the reset runs there 2000 ms later.
                // A second press inside that window exits.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Replaces normal click handling with a touch listener. On finger lift the tile shrinks to 92%
     * over 100 ms and the action runs at once; 50 ms later a second 100 ms animation restores full
     * size, so the two animations overlap. Returning true consumes every touch event, so the
     * view's own onTouchEvent, and any click listener behind it, never runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    void setButtonAnimation(final ImageView button, final ButtonClick buttonClick) {
        //Setup button animation
        button.setClickable(true);
        button.setFocusable(true);
        button.setSoundEffectsEnabled(true);

        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP triggers the action. Down, move and cancel events are swallowed,
                // and there is no bounds check, so lifting after dragging off the tile still fires
                // it.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ObjectAnimator ax = ObjectAnimator.ofFloat(button, "scaleX", 0.92f);
                    ObjectAnimator ay = ObjectAnimator.ofFloat(button, "scaleY", 0.92f);
                    ax.setDuration(100);
                    ay.setDuration(100);
                    AnimatorSet ans = new AnimatorSet();
                    ans.play(ax).with(ay);
                    ans.start();
                    buttonClick.onClick();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator bx = ObjectAnimator.ofFloat(button, "scaleX", 1f);
                            ObjectAnimator by = ObjectAnimator.ofFloat(button, "scaleY", 1f);
                            bx.setDuration(100);
                            by.setDuration(100);
                            AnimatorSet bs = new AnimatorSet();
                            bs.play(bx).with(by);
                            bs.start();
                        }
                    }, 50);
                }
                return true;
            }
        });
    }

    /**
     * Holds the action behind each tile. The gated actions (leads, summary, report, tasks,
     * package, settings) open their screen when isLoggedIn is true; otherwise they record a role
     * and start login, so the screen opens after the sync. The package tiles open
     * BuyPackageActivity with a service extra, and the rest launch outside apps. The inner class
     * starts activities and reads fields through the enclosing activity.
     */
    public class ButtonsMethods {
        //Button on click methods
        Context mContext;
        /**
         * Contact values: number is used by callUS and messageWhatsApp, mail by mail, and the
         * Facebook strings by messageMessenger and facebook.
         */
        String number = "+910000000000";
        String mail = "support@agency.example";
        String FbUserID = "YOUR_FACEBOOK_PAGE_ID";
        String FACEBOOK_URL = "https://www.facebook.com/exampleagency/";
        String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";

        ButtonsMethods(Context context) {
            mContext = context;
        }

        void myLeads() {
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            } else {
                // The role survives the login round trip. SyncLeads maps LEADS back to
                // MainActivity once the leads are loaded.
                loginRole = "LEADS";
                getLoginDialog();
            }
        }

        void leadSummary() {
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, LeadOverallStatusActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);

            } else {
                loginRole = "STATUS";
                getLoginDialog();
            }
        }

        void campaignReport() {
            if (isLoggedIn) {
                // The enabled check repeats the one in setupButtons. The listener may have been
                // attached before a later login switched the tile off for a BuildHome account, and
                // this check keeps that case from opening the report.
                if (mBinding.campaignReport.isEnabled()) {
                    Intent intent = new Intent(mContext, FacebookActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
                }
            } else {
                loginRole = "REPORT";
                getLoginDialog();
            }
        }

        void scheduledTasks() {
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, ReminderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            } else {
                loginRole = "TASK";
                getLoginDialog();
            }
        }

        void currentPackage() {
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, ProfileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);

            } else {
                loginRole = "PACKAGE";
                getLoginDialog();
            }
        }

        void settings() {
            if (isLoggedIn) {
                Intent intent = new Intent(mContext, AccountSettingsActivity.class);
                // Started for result 231, so a RESULT_OK return makes onActivityResult refresh the
                // header and rerun the sync.
                startActivityForResult(intent, 231);
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
            } else {
                loginRole = "SETTINGS";
                getLoginDialog();
            }
        }

        void share() {
            shareApp();
        }

        void leadGeneration() {
            // Each package tile opens the same purchase screen and differs only in the service
            // extra, here Digital Marketing. None of them need a login.
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "Digital Marketing");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        void businessPromotion() {
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "Business Promotion");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        void eCommerce() {
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "E-Commerce");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        void eCommercePlatform() {
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "E-Commerce Platform");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        void distributor() {
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "Distributor");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        void multiVendor() {
            Intent intent = new Intent(mContext, BuyPackageActivity.class);
            intent.putExtra("service", "Multi-Vendor");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }

        /**
         * Asks for confirmation first. On API 23 and later without write access, it requests both
         * storage permissions under MARKETINGBROCHURE, and onRequestPermissionsResult starts the
         * same download once they are granted. Older versions download directly. methods here is
         * the activity's CommonMethods field.
         */
        void downloadDigitalMarketingBrochure() {
            sweetAlert.showWithClickListener("Download", "Download Digital Marketing Brochure?",
                    "Download", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // The cast needs mContext to be an Activity, which holds because
                                // setupButtons constructs this class with HomeActivity itself.
                                ActivityCompat.requestPermissions((Activity) mContext,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        MARKETINGBROCHURE);
                            } else {
                                methods.getDownloadBrochure(null, "http://brochures.example/Brochure.pdf", "Agency Digital Marketing Brochure.pdf");
                            }
                        }
                    }, "No", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

        }

        /**
         * Same flow as the marketing brochure, but with ECOMMERCEBROCHURE and its own URL and file
         * name. These must stay in step with the matching branch of onRequestPermissionsResult.
         */
        void downloadECommerceBrochure() {
            sweetAlert.showWithClickListener("Download", "Download E-Commerce Brochure?",
                    "Download", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions((Activity) mContext,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        ECOMMERCEBROCHURE);
                            } else {
                                methods.getDownloadBrochure(null, "http://agency.example/E-CommerceApplicationBrochure.pdf", "Agency E-Commerce Brochure.pdf");
                            }
                        }
                    }, "No", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });

        }

        void callUS() {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }

        /**
         * Opens the Messenger deep link. If no app handles it, the user sees a toast and is sent
         * to facebook(), which has its own app-or-web fallback.
         */
        void messageMessenger() {

            Uri uri = Uri.parse("fb-messenger://user/" + FbUserID);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                TastyToast.makeText(mContext, "Messenger not Found", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                facebook();
            }


        }

        /**
         * An smsto: URI restricted to the WhatsApp package opens a chat with number. Without that
         * app, only a toast is shown.
         */
        void messageWhatsApp() {
            try {
                Uri uri = Uri.parse("smsto:" + number);
                Intent i = new Intent(Intent.ACTION_SENDTO, uri);
                i.setPackage("com.whatsapp");
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                TastyToast.makeText(mContext, "WhatsApp not Found", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }

        }

        /**
         * Picks the link by the installed Facebook app. A version code of at least 3002850 gets
         * the facewebmodal link wrapping the page URL, an older install gets the page-id link, and
         * NameNotFoundException (app not installed) falls back to the plain web URL.
         */
        void facebook() {
            PackageManager packageManager = mContext.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url;
            try {
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                if (versionCode >= 3002850) {
                    url = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                } else {
                    url = "fb://page/" + FACEBOOK_PAGE_ID;
                }
            } catch (PackageManager.NameNotFoundException e) {
                url = FACEBOOK_URL;
            }
            intent.setData(Uri.parse(url));
            startActivity(intent);

        }

        void website() {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://www.agency.example"));
            startActivity(intent);
        }

        /**
         * Uri.fromParts encodes the address into a mailto URI. The chooser lets the user pick a
         * mail app, with the subject set to Enquiry.
         */
        void mail() {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", mail, null));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");

            startActivity(Intent.createChooser(intent, "Send email..."));
        }

        /**
         * Same store-app-then-web fallback as the update dialog, with a toast before the browser
         * opens.
         */
        void rate() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                TastyToast.makeText(mContext, "PlayStore not Found", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

    }

    /**
     * First stage of the post-login chain. onPreExecute opens the progress dialog, which stays up
     * through the later stages until SyncLeads dismisses it. doInBackground only registers a
     * one-time read of ClientDetails under the saved ID and returns at once. Firebase then
     * delivers the snapshot on the main thread, so the SQLite work in the callback runs there.
     */
    @SuppressLint("StaticFieldLeak")
    class SetupAccount extends AsyncTask<Void, Void, Void> {

        Context mContext;

        SetupAccount(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog is retitled by SyncLeads and closed in its onPostExecute. SetupAccount
            // has no onPostExecute of its own to close it.
            sweetAlert.showProgress("Setting Up Account");
        }

        @Override
        protected Void doInBackground(Void... voids) {


            // The saved ID must be present, because child() rejects a null path.
            FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    //Refresh the user statuses
                    StatusDBHandler db = new StatusDBHandler(HomeActivity.this);
                    SQLiteDatabase sdb = db.getWritableDatabase();
                    sdb.beginTransaction();
                    // The delete and the re-insert share one transaction. If any StatusN0 field is
                    // missing, the exception rolls back the delete too, and the previous statuses
                    // stay in place.
                    try {

                        //clear previous status
                        sdb.execSQL("DELETE FROM Statuses WHERE customerId=?", new String[]{preferences.getString("ID", null)});
                        //Add status
                        for (int i = 1; i <= 10; i++) {
                            // Same naming as in logIn: for i = 1 the field is Status10 and the row
                            // id "10", up to Status100 with id "100".
                            String status = dataSnapshot.child("Status" + i + "0").getValue().toString();
                            Log.e("Status", "onDataChange: Status: " + status);
                            // The snapshot key is the saved ID, so the new rows carry the same
                            // customerId that the delete above filtered on.
                            String customerId = dataSnapshot.getKey();
                            StatusDB s = new StatusDB(i + "0", status, customerId);

                            ContentValues values = new ContentValues();
                            values.put("id", s.getID());
                            values.put("sttaus", s.getStatus());
                            values.put("customerId", s.getCustomerId());
                            sdb.insert("Statuses", null, values);
                        }
                        sdb.setTransactionSuccessful();

                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    }
                    finally {
                        // endTransaction commits or rolls back here. Either way, the chain then
                        // moves on to employees and the lead reload.
                        sdb.endTransaction();
                    }

                    //Check for employees
                    methods.checkAndAddEmployee(preferences);

                    //Do lead sync after adding status and employee
                    checkLastLeadAndSync();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    // The chain stops here: loginRole keeps its value and no screen is opened.
                    sweetAlert.dismiss();
                    TastyToast.makeText(HomeActivity.this, "Failed to set up your account, Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
            });
            return null;
        }

        /**
         * Replaces the local lead table with a full copy of the node named by the saved Customer
         * value. In one transaction it deletes every row, then inserts one row per child, using
         * defaults for missing fields. Whether the copy commits or rolls back, the finally block
         * schedules SyncLeads 300 ms later on a main-thread Handler.
         */
        void checkLastLeadAndSync() {
            Log.e("Firebase", preferences.getString("Customer", null));
            FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    LeadsDBHandler dbHandler = new LeadsDBHandler(HomeActivity.this);
                    // The table name comes from the saved ID, the same name logIn and
                    // checkAndCreateLeadsDB used when creating it.
                    dbHandler.setTABLE_LEADS(preferences.getString("ID", null));
                    SQLiteDatabase db = dbHandler.getWritableDatabase();
                    db.beginTransaction();
                    try {
                        // The delete sits inside the transaction, so the table is emptied only if
                        // the whole loop finishes without an exception.
                        dbHandler.deleteLead();
                        for (DataSnapshot lead : dataSnapshot.getChildren()) {
                            // dataSnapshot.child(key) below is the same node as lead. Text fields
                            // default to empty strings and Employee defaults to Not Assigned.
                            String key = lead.getKey();
                            Log.e("Status", key);

                            //Get lead details from firebase if exists
                            LeadsDB contact = new LeadsDB();
                            contact.setName(dataSnapshot.child(key).hasChild("Name") ? dataSnapshot.child(key).child("Name").getValue().toString() : "");
                            contact.setDate(dataSnapshot.child(key).hasChild("Date") ? dataSnapshot.child(key).child("Date").getValue().toString() : "");
                            contact.setEmail(dataSnapshot.child(key).hasChild("Email") ? dataSnapshot.child(key).child("Email").getValue().toString() : "");
                            contact.setMobile(dataSnapshot.child(key).hasChild("Mobile") ? dataSnapshot.child(key).child("Mobile").getValue().toString() : "");
                            contact.setWhatsApp(dataSnapshot.child(key).hasChild("WhatsAppNumber") ? dataSnapshot.child(key).child("WhatsAppNumber").getValue().toString() : "");
                            contact.setCompany(dataSnapshot.child(key).hasChild("Company") ? dataSnapshot.child(key).child("Company").getValue().toString() : "");
                            contact.setJob(dataSnapshot.child(key).hasChild("Job") ? dataSnapshot.child(key).child("Job").getValue().toString() : "");
                            contact.setStatus(dataSnapshot.child(key).hasChild("Status") ? dataSnapshot.child(key).child("Status").getValue().toString() : "");
                            contact.setSource(dataSnapshot.child(key).hasChild("Source") ? dataSnapshot.child(key).child("Source").getValue().toString() : "");
                            contact.setComment(dataSnapshot.child(key).hasChild("Comment") ? dataSnapshot.child(key).child("Comment").getValue().toString() : "");
                            contact.setReminderId(dataSnapshot.child(key).hasChild("reminderId") ? dataSnapshot.child(key).child("reminderId").getValue().toString() : "");
                            contact.setReminderTime(dataSnapshot.child(key).hasChild("reminderTime") ? dataSnapshot.child(key).child("reminderTime").getValue().toString() : "");
                            contact.setNumber(dataSnapshot.child(key).hasChild("Number") ? dataSnapshot.child(key).child("Number").getValue().toString() : "");
                            contact.setCity(dataSnapshot.child(key).hasChild("City") ? dataSnapshot.child(key).child("City").getValue().toString() : "");
                            contact.setEmployee(dataSnapshot.child(key).hasChild("Employee") ? dataSnapshot.child(key).child("Employee").getValue().toString() : "Not Assigned");

                            // A Budget node with only BudgetMin 5000 yields a minimum of 5000 and
                            // a maximum of 0; with no Budget node at all, both are 0.
                            if (dataSnapshot.child(key).hasChild("Budget")) {
                                contact.setBudgetMin((dataSnapshot.child(key).child("Budget").hasChild("BudgetMin")) ? dataSnapshot.child(key).child("Budget").child("BudgetMin").getValue().toString() : "0");
                                contact.setBudgetMax((dataSnapshot.child(key).child("Budget").hasChild("BudgetMax")) ? dataSnapshot.child(key).child("Budget").child("BudgetMax").getValue().toString() : "0");
                            } else {
                                contact.setBudgetMin("0");
                                contact.setBudgetMax("0");
                            }

                            Log.e("BudgetMin", "onChildAdded: " + contact.getBudgetMin());
                            Log.e("BudgetMax", "onChildAdded: " + contact.getBudgetMax());

                            List<String> locations = new ArrayList<>();
                            List<String> locationsIDs = new ArrayList<>();
                            List<String> districtIDs = new ArrayList<>();
                            // The three lists are filled in step, one entry per Locations child,
                            // so index i in each describes the same location. Every child must
                            // carry Location, LocationID and DistrictID; otherwise
                            // getValue().toString() throws and the whole copy rolls back.
                            if (dataSnapshot.child(key).hasChild("Locations")) {
                                for (DataSnapshot location : dataSnapshot.child(key).child("Locations").getChildren()) {
                                    locations.add(location.child("Location").getValue().toString());
                                    locationsIDs.add(location.child("LocationID").getValue().toString());
                                    districtIDs.add(location.child("DistrictID").getValue().toString());

                                    Log.e("Location", "onChildAdded: " + location.child("Location").getValue().toString());
                                    Log.e("LocationID", "onChildAdded: " + location.child("LocationID").getValue().toString());
                                    Log.e("Districts", "onChildAdded: " + location.child("DistrictID").getValue().toString());
                                }
                            }
                            contact.setLocations(locations);
                            contact.setLocationIDs(locationsIDs);
                            contact.setDistrictIDs(districtIDs);

                            List<String> buildersIds = new ArrayList<>();
                            List<String> buildersNames = new ArrayList<>();

                            // Builder ids and names are paired by index in the same way. A builder
                            // missing either field throws and rolls back the copy.
                            if (dataSnapshot.child(key).hasChild("Builders")) {
                                for (DataSnapshot builder : dataSnapshot.child(key).child("Builders").getChildren()) {
                                    buildersIds.add(builder.child("BuilderID").getValue().toString());
                                    buildersNames.add(builder.child("BuilderName").getValue().toString());

                                    Log.e("BuilderID", "onChildAdded: " + builder.child("BuilderID").getValue().toString());
                                    Log.e("BuilderName", "onChildAdded: " + builder.child("BuilderName").getValue().toString());

                                }

                            }
                            contact.setBuildersIDs(buildersIds);
                            contact.setBuildersNames(buildersNames);

                            // The service id stays null and the type becomes Not Confirmed,
                            // whether the Service node or just that field is absent.
                            if (dataSnapshot.child(key).hasChild("Service")) {
                                contact.setServiceID(dataSnapshot.child(key).child("Service").hasChild("ServiceID") ? dataSnapshot.child(key).child("Service").child("ServiceID").getValue().toString() : null);
                                contact.setServiceType(dataSnapshot.child(key).child("Service").hasChild("ServiceType") ? dataSnapshot.child(key).child("Service").child("ServiceType").getValue().toString() : "Not Confirmed");

                            } else {
                                contact.setServiceID(null);
                                contact.setServiceType("Not Confirmed");
                            }

                            Log.e("ServiceID", "onChildAdded: " + contact.getServiceID());
                            Log.e("ServiceType", "onChildAdded: " + contact.getServiceType());
                            ContentValues cValues = new ContentValues();

                            // Keys must match the lead table's column names exactly, including the
                            // lowercase employee and the camel-case list and budget columns.
                            cValues.put("Name", contact.getName());
                            cValues.put("Date", contact.getDate());
                            cValues.put("Email", contact.getEmail());
                            cValues.put("Mobile", contact.getMobile());
                            cValues.put("WhatsApp", contact.getWhatsApp());
                            cValues.put("Company", contact.getCompany());
                            cValues.put("Job", contact.getJob());
                            cValues.put("Status", contact.getStatus());
                            cValues.put("Source", contact.getSource());
                            cValues.put("Comment", contact.getComment());
                            cValues.put("reminderId", contact.getReminderId());
                            cValues.put("reminderTime", contact.getReminderTime());
                            cValues.put("Number", contact.getNumber());
                            cValues.put("City", contact.getCity());
                            cValues.put("employee", contact.getEmployee());
                            cValues.put("budgetMin", contact.getBudgetMin());
                            cValues.put("budgetMax", contact.getBudgetMax());
                            cValues.put("locations", contact.getLocations());
                            cValues.put("locationIDs", contact.getLocationIDs());
                            cValues.put("districtIDs", contact.getDistrictIDs());
                            cValues.put("buildersIDs", contact.getBuildersIDs());
                            cValues.put("buildersNames", contact.getBuildersNames());
                            cValues.put("serviceID", contact.getServiceID());
                            cValues.put("serviceType", contact.getServiceType());

                            // Inserting Row
                            db.insert(dbHandler.TABLE_LEADS, null, cValues);
                        }
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                    } finally {
                        // Rolls back unless setTransactionSuccessful ran, for example when a
                        // location field was missing. The delete is undone as well, so the
                        // previous local leads remain.
                        db.endTransaction();
                        //Start the live lead sync shortly after the transaction ends
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The live sync gets the activity's "User" preferences, so it
                                // reads the same ID and Customer as this stage.
                                new SyncLeads(preferences,HomeActivity.this).execute();
                            }
                        }, 300);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }
    /**
     * Final stage of the chain. It detaches any earlier child listener before adding a new one on
     * the Customer node, so repeated logins or refreshes leave exactly one listener. The listener
     * outlives the task: onChildAdded inserts a child only when its key is the next lead number,
     * and onChildChanged rewrites the row whose Number equals the child's key. onPostExecute runs
     * right after the listener is attached, not after leads arrive.
     */
    @SuppressLint("StaticFieldLeak")
    class SyncLeads extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's own preferences field; the caller passes that same "User" file.
         */
        SharedPreferences preferences;
        Context mContext;

        SyncLeads(SharedPreferences preferences,Context context) {
            this.preferences = preferences;
            this.mContext =  context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Retitles the dialog SetupAccount opened instead of opening a second one.
            sweetAlert.changeProgressTitle("Syncing Leads");
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // leadSyncRef is assigned together with leadSync, so the old listener is always
            // removed from the node it was attached to.
            if (leadSync != null) leadSyncRef.removeEventListener(leadSync);
            leadSyncRef = FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null));
            // Firebase first calls onChildAdded once for each child already present, then again
            // for each child added later.
            leadSync = leadSyncRef.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                    LeadsDBHandler dbHandler = new LeadsDBHandler(mContext);
                    dbHandler.setTABLE_LEADS(preferences.getString("ID", null));

                    //Get next lead ID for checking new lead
                    int nextID = dbHandler.lastLeadID() + 1;
                    if (dataSnapshot.getKey().equals(String.valueOf(nextID))) {
                        //Get lead details from firebase if exists
                        LeadsDB contact = new LeadsDB();
                        // Defaults here differ from the full reload: a missing Name becomes No
                        // Name, a missing Date gets a fixed placeholder date, and a missing Status
                        // becomes New Lead.
                        contact.setName(!dataSnapshot.hasChild("Name") ? "No Name" : dataSnapshot.child("Name").getValue().toString());
                        contact.setDate(!dataSnapshot.hasChild("Date") ? "01-Jan-2000" : dataSnapshot.child("Date").getValue().toString());
                        contact.setEmail(!dataSnapshot.hasChild("Email") ? "" : dataSnapshot.child("Email").getValue().toString());
                        contact.setMobile(!dataSnapshot.hasChild("Mobile") ? "" : dataSnapshot.child("Mobile").getValue().toString());
                        contact.setWhatsApp(!dataSnapshot.hasChild("WhatsAppNumber") ? "" : dataSnapshot.child("WhatsAppNumber").getValue().toString());
                        contact.setCompany(!dataSnapshot.hasChild("Company") ? "" : dataSnapshot.child("Company").getValue().toString());
                        contact.setJob(!dataSnapshot.hasChild("Job") ? "" : dataSnapshot.child("Job").getValue().toString());
                        contact.setStatus(!dataSnapshot.hasChild("Status") ? "New Lead" : dataSnapshot.child("Status").getValue().toString());
                        contact.setSource(!dataSnapshot.hasChild("Source") ? "" : dataSnapshot.child("Source").getValue().toString());
                        contact.setComment(!dataSnapshot.hasChild("Comment") ? "" : dataSnapshot.child("Comment").getValue().toString());
                        contact.setReminderId(!dataSnapshot.hasChild("reminderId") ? "" : dataSnapshot.child("reminderId").getValue().toString());
                        contact.setReminderTime(!dataSnapshot.hasChild("reminderTime") ? "" : dataSnapshot.child("reminderTime").getValue().toString());
                        contact.setNumber(!dataSnapshot.hasChild("Number") ? "" : dataSnapshot.child("Number").getValue().toString());
                        contact.setCity(dataSnapshot.hasChild("City") ? dataSnapshot.child("City").getValue().toString() : "");
                        contact.setEmployee(dataSnapshot.hasChild("Employee") ? dataSnapshot.child("Employee").getValue().toString() : "Not Assigned");

                        if (dataSnapshot.hasChild("Budget")) {
                            contact.setBudgetMin((dataSnapshot.child("Budget").hasChild("BudgetMin")) ? dataSnapshot.child("Budget").child("BudgetMin").getValue().toString() : "0");
                            contact.setBudgetMax((dataSnapshot.child("Budget").hasChild("BudgetMax")) ? dataSnapshot.child("Budget").child("BudgetMax").getValue().toString() : "0");
                        } else {
                            contact.setBudgetMin("0");
                            contact.setBudgetMax("0");
                        }

                        Log.e("BudgetMin", "onChildAdded: " + contact.getBudgetMin());
                        Log.e("BudgetMax", "onChildAdded: " + contact.getBudgetMax());

                        List<String> locations = new ArrayList<>();
                        List<String> locationsIDs = new ArrayList<>();
                        List<String> districtIDs = new ArrayList<>();

                        if (dataSnapshot.hasChild("Locations")) {
                            for (DataSnapshot location : dataSnapshot.child("Locations").getChildren()) {
                                locations.add(location.child("Location").getValue().toString());
                                locationsIDs.add(location.child("LocationID").getValue().toString());
                                districtIDs.add(location.child("DistrictID").getValue().toString());
                            }
                        }
                        contact.setLocations(locations);
                        contact.setLocationIDs(locationsIDs);
                        contact.setDistrictIDs(districtIDs);

                        List<String> buildersIds = new ArrayList<>();
                        List<String> buildersNames = new ArrayList<>();

                        if (dataSnapshot.hasChild("Builders")) {
                            for (DataSnapshot builder : dataSnapshot.child("Builders").getChildren()) {
                                buildersIds.add(builder.child("BuilderID").getValue().toString());
                                buildersNames.add(builder.child("BuilderName").getValue().toString());

                                Log.e("BuilderID", "onChildAdded: " + builder.child("BuilderID").getValue().toString());
                                Log.e("BuilderName", "onChildAdded: " + builder.child("BuilderName").getValue().toString());

                            }

                        }
                        contact.setBuildersIDs(buildersIds);
                        contact.setBuildersNames(buildersNames);

                        if (dataSnapshot.hasChild("Service")) {
                            contact.setServiceID(dataSnapshot.child("Service").hasChild("ServiceID") ? dataSnapshot.child("Service").child("ServiceID").getValue().toString() : null);
                            contact.setServiceType(dataSnapshot.child("Service").hasChild("ServiceType") ? dataSnapshot.child("Service").child("ServiceType").getValue().toString() : "Not Confirmed");

                        } else {
                            contact.setServiceID(null);
                            contact.setServiceType("Not Confirmed");
                        }

                        // Goes through the handler's own insert rather than the ContentValues path
                        // the full reload uses.
                        dbHandler.addContact(contact);
                    }
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    // Rebuilds the lead from the changed child and updates the row whose Number
                    // column equals the child's key. Date, Source, reminderId, Number and employee
                    // are left out of the SET list, so their stored values stay as they were.
                    LeadsDBHandler dbHandler = new LeadsDBHandler(mContext);
                    dbHandler.setTABLE_LEADS(preferences.getString("ID", null));
                    //Get lead details from firebase if exists
                    LeadsDB contact = new LeadsDB();
                    contact.setName(!dataSnapshot.hasChild("Name") ? "No Name" : dataSnapshot.child("Name").getValue().toString());
                    contact.setMobile(!dataSnapshot.hasChild("Mobile") ? "" : dataSnapshot.child("Mobile").getValue().toString());
                    contact.setWhatsApp(dataSnapshot.hasChild("WhatsAppNumber") ? dataSnapshot.child("WhatsAppNumber").getValue().toString() : "");
                    contact.setEmail(!dataSnapshot.hasChild("Email") ? "" : dataSnapshot.child("Email").getValue().toString());
                    contact.setCity(dataSnapshot.hasChild("City") ? dataSnapshot.child("City").getValue().toString() : "");
                    contact.setJob(!dataSnapshot.hasChild("Job") ? "" : dataSnapshot.child("Job").getValue().toString());
                    contact.setCompany(!dataSnapshot.hasChild("Company") ? "" : dataSnapshot.child("Company").getValue().toString());
                    contact.setStatus(!dataSnapshot.hasChild("Status") ? "New Lead" : dataSnapshot.child("Status").getValue().toString());
                    contact.setComment(!dataSnapshot.hasChild("Comment") ? "" : dataSnapshot.child("Comment").getValue().toString());
                    contact.setReminderId(dataSnapshot.hasChild("reminderId") ? dataSnapshot.child("reminderId").getValue().toString() : "");
                    contact.setReminderTime(dataSnapshot.hasChild("reminderTime") ? dataSnapshot.child("reminderTime").getValue().toString() : "");

                    if (dataSnapshot.hasChild("Budget")) {
                        contact.setBudgetMin((dataSnapshot.child("Budget").hasChild("BudgetMin")) ? dataSnapshot.child("Budget").child("BudgetMin").getValue().toString() : "0");
                        contact.setBudgetMax((dataSnapshot.child("Budget").hasChild("BudgetMax")) ? dataSnapshot.child("Budget").child("BudgetMax").getValue().toString() : "0");
                    } else {
                        contact.setBudgetMin("0");
                        contact.setBudgetMax("0");
                    }

                    List<String> locations = new ArrayList<>();
                    List<String> locationsIDs = new ArrayList<>();
                    List<String> districtIDs = new ArrayList<>();
                    if (dataSnapshot.hasChild("Locations")) {
                        DataSnapshot locationsSnapshot = dataSnapshot.child("Locations");
                        Log.e("Location", "onChildChanged: " + locationsSnapshot.toString());
                        for (DataSnapshot location : locationsSnapshot.getChildren()) {
                            Log.e("LocationChild", "onChildChanged: " + location.toString());
                            locations.add(location.child("Location").getValue().toString());
                            locationsIDs.add(location.child("LocationID").getValue().toString());
                            districtIDs.add(location.child("DistrictID").getValue().toString());
                        }
                    }
                    contact.setLocations(locations);
                    contact.setLocationIDs(locationsIDs);
                    contact.setDistrictIDs(districtIDs);

                    List<String> buildersIds = new ArrayList<>();
                    List<String> buildersNames = new ArrayList<>();

                    if (dataSnapshot.hasChild("Builders")) {
                        for (DataSnapshot builder : dataSnapshot.child("Builders").getChildren()) {
                            buildersIds.add(builder.child("BuilderID").getValue().toString());
                            buildersNames.add(builder.child("BuilderName").getValue().toString());

                            Log.e("BuilderID", "onChildAdded: " + builder.child("BuilderID").getValue().toString());
                            Log.e("BuilderName", "onChildAdded: " + builder.child("BuilderName").getValue().toString());

                        }

                    }
                    contact.setBuildersIDs(buildersIds);
                    contact.setBuildersNames(buildersNames);

                    if (dataSnapshot.hasChild("Service")) {
                        contact.setServiceID(dataSnapshot.child("Service").hasChild("ServiceID") ? dataSnapshot.child("Service").child("ServiceID").getValue().toString() : null);
                        contact.setServiceType(dataSnapshot.child("Service").hasChild("ServiceType") ? dataSnapshot.child("Service").child("ServiceType").getValue().toString() : "Not Confirmed");

                    } else {
                        contact.setServiceID(null);
                        contact.setServiceType("Not Confirmed");
                    }

                    // Bind values follow the placeholder order, so the array must match the SET
                    // list exactly; budgetMax, for example, comes before budgetMin in both. A null
                    // service id binds as SQL NULL.
                    SQLiteDatabase db = dbHandler.getWritableDatabase();
                    db.execSQL("UPDATE " + dbHandler.TABLE_LEADS + " SET Name = ? " +
                                    ",Mobile=? , WhatsApp=? , Email=? , City=? , Job=? , Company=? , Status=? , reminderTime=? , budgetMax=? , budgetMin=? , serviceID=? , serviceType=? , locationIDs=? , locations=? , districtIDs=? , buildersIDs=? , buildersNames=? , Comment=? WHERE Number = ?",
                            new String[]{contact.getName(),
                                    contact.getMobile(),
                                    contact.getWhatsApp(),
                                    contact.getEmail(),
                                    contact.getCity(),
                                    contact.getJob(),
                                    contact.getCompany(),
                                    contact.getStatus(),
                                    contact.getReminderTime(),
                                    contact.getBudgetMax(),
                                    contact.getBudgetMin(),
                                    contact.getServiceID(),
                                    contact.getServiceType(),
                                    contact.getLocationIDs(),
                                    contact.getLocations(),
                                    contact.getDistrictIDs(),
                                    contact.getBuildersIDs(),
                                    contact.getBuildersNames(),
                                    contact.getComment(),
                                    dataSnapshot.getKey()});
                    // Closes the connection this callback opened; the next callback opens its own
                    // through a new handler.
                    db.close();
                }

                // Removed and moved leads are ignored, so a lead deleted remotely stays in the
                // local table until the next full reload.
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
            return null;
        }

        /**
         * Closes the shared progress dialog and opens the screen the user asked for before logging
         * in. REPORT, for example, opens FacebookActivity, while SELF or any unlisted value opens
         * nothing. The role is reset before starting the screen, so a later refresh does not
         * reopen it.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            sweetAlert.dismiss();
            Intent intent;
            switch (loginRole) {
                case "LEADS":
                    intent = new Intent(HomeActivity.this, MainActivity.class);
                    break;
                case "STATUS":
                    intent = new Intent(HomeActivity.this, LeadOverallStatusActivity.class);
                    break;
                case "TASK":
                    intent = new Intent(HomeActivity.this, ReminderActivity.class);
                    break;
                case "PACKAGE":
                    intent = new Intent(HomeActivity.this, ProfileActivity.class);
                    break;
                case "REPORT":
                    intent = new Intent(HomeActivity.this, FacebookActivity.class);
                    break;
                case "SETTINGS":
                    intent = new Intent(HomeActivity.this, AccountSettingsActivity.class);
                    break;
                default:
                    intent = null;
            }
            loginRole = "SELF";
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Returns the local hour from 0 to 23, which setupUserInfo uses to pick the greeting.
     */
    public int getCurrentTimeUsingCalendar() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Signs in with role SELF, so after the sync the user stays on the home screen.
     */
    public void SignIn(View view) {
        loginRole = "SELF";
        getLoginDialog();
    }


    /**
     * The share text links to the store listing for the fixed package name. Any exception while
     * building or starting the chooser shows a toast instead.
     */
    public void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "DigiPartner");
            String sAux = "Hi,\n\t\t Check out this application which helps your business to grow  at:\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.evroza.digipartner";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "Choose one"));
        } catch (Exception e) {

            TastyToast.makeText(this, "No sharable Apps found!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        }


    }

    public void Share(View view) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        shareApp();
    }

    /**
     * Logs in with the demo pair directly through logIn. There is no login dialog here to dismiss,
     * hence null, and the connection check is made here because logIn makes none.
     */
    public void DemoLogin(View view) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        loginRole = "SELF";
        if (CommonMethods.isConnected(this)) {
            logIn("D1E2M3O4P5", "isDemo", null);
        } else {
            sweetAlert.showWithClickListener("No Connection!", "Please connect to Internet and try again", SweetAlertDialog.ERROR_TYPE, "Ok", null);
        }
    }

    public void SampleAds(View view) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, SampleAdActivity.class);
        startActivity(intent);
    }

    public void contactUs(View view) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }

    /**
     * Same gating as ButtonsMethods.settings, except that it closes the drawer first. Request code
     * 231 brings the refresh in onActivityResult.
     */
    public void Settings(View view) {
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
        if (isLoggedIn) {
            Intent intent = new Intent(this, AccountSettingsActivity.class);
            startActivityForResult(intent, 231);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        } else {
            loginRole = "SETTINGS";
            getLoginDialog();
        }
    }

    /**
     * Every drawer item is reported as handled without doing anything; the drawer's actions come
     * from the View-taking methods instead.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        return true;
    }

    /**
     * Decides from the current permission state rather than from grantResults. A denied request
     * shows the warning toast, and the version check mirrors the one that made the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MARKETINGBROCHURE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                methods.getDownloadBrochure(null, "http://brochures.example/Brochure.pdf", "Agency Digital Marketing Brochure.pdf");
            } else {
                TastyToast.makeText(this, "Grant Permission to Download", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }

        }
        if (requestCode == ECOMMERCEBROCHURE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                methods.getDownloadBrochure(null, "http://agency.example/E-CommerceApplicationBrochure.pdf", "Agency E-Commerce Brochure.pdf");
            } else {
                TastyToast.makeText(this, "Grant Permission to Download", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            }

        }


    }

    /**
     * Shows a progress dialog and closes it after 3000 ms through a main-thread Handler.
     */
    public void Test(View view) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText("Please wait!").show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismissWithAnimation();
            }
        }, 3000);
    }
}
