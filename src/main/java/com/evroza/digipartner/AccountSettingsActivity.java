/*
 * Manages the accounts saved on the device: a spinner chooses the active company, and that
 * company's details go into the "User" preferences. The company's employee list is read from
 * Firebase Realtime Database under ClientDetails/<ID>/Employee, copied into a local employee table
 * and shown in a RecyclerView. Adding or removing an employee rewrites that whole remote node from
 * the local table, posts the comma-joined names with Volley, then reloads the list. The screen can
 * also change the stored password field, add a company through LoginActivity, and remove an
 * account or sign out. Every remote call reads the "ID" preference that changeCompany writes, so a
 * company must be selected before any of them runs.
 */
package com.evroza.digipartner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evroza.digipartner.Adapters.AccountsAdapter;
import com.evroza.digipartner.Adapters.EmployeesAdaptor;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Model.AccountsModel;
import com.evroza.digipartner.Singleton.CommonMethods;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evroza.digipartner.databinding.ActivityAccountSettingsBinding;
import com.evroza.digipartner.databinding.PopupChangePasswordBinding;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for switching, adding and removing company accounts and managing the selected company's
 * employees; it sets RESULT_OK for its caller when the active company changed or the last account
 * was signed out.
 */
public class AccountSettingsActivity extends AppCompatActivity {
    private static final String TAG = "Account";
    ActivityAccountSettingsBinding mBinding ;
    private SharedPreferences  preferences ;
    /**
     * Counts spinner selection events. Only an event that raises it above 1 switches company, and
     * both initialize and changeCompany reset it to 1 before the next selection arrives.
     */
    private  int spinnerCheck = 0 ;
    /**
     * Read by onBackPressed; set only by a company switch that is not the first one after the
     * screen opens.
     */
    private  boolean companyChanged = false ;
    /**
     * Loaded from the local account table in the same order as companies, so one spinner position
     * indexes both lists.
     */
    List<AccountsModel> accountsModels ;
    private AccountDBHanlder dbHandler ;
    /**
     * Request code for LoginActivity; onActivityResult matches it to rebuild the spinner after an
     * account is added.
     */
    private static final int REQUEST_LOGIN = 703;
    SweetAlert sweetAlert ;
    /**
     * Marks the first changeCompany call, which restores the saved company on open, so that call
     * does not count as a user change.
     */
    private boolean isFirst = true;
    /**
     * Customer names shown in the spinner, parallel to accountsModels.
     */
    ArrayList<String> companies;
    /**
     * Replaced on every reload; changeCompany installs an empty one and setupEmployeeList installs
     * one backed by the employee table.
     */
    EmployeesAdaptor adaptor ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_account_settings);
        sweetAlert = new SweetAlert(this);
        dbHandler = new AccountDBHanlder(this);
        // The "User" file holds the active account (ID, Customer, Email, Phone, Name, currentPos)
        // and is shared with the rest of the app.
        preferences = getSharedPreferences("User",MODE_PRIVATE);
        mBinding.version.setText("V 2.1.1");
        isFirst = true ;
        // initialize restores the saved spinner position, and the selection that follows triggers
        // the first changeCompany and the employee load.
        initialize();
    }

    /**
     * Rebuilds the spinner from the local account table and reselects the saved company. It runs
     * on create and again after a new account is added through login.
     */
    void initialize(){
        // Cleared here so only switches made after this rebuild count. isFirst is not reset, so
        // after a login the restoring switch already sets companyChanged.
        companyChanged = false ;
        setupSpinner();
        mBinding.changeCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With spinnerCheck at 1, the selection caused by setSelection below raises it to
                // 2 and switches company. changeCompany then sets it back to 1, so each later user
                // pick also reaches 2 and passes.
                spinnerCheck++ ;
                if (spinnerCheck > 1) {
                    // The position indexes accountsModels directly because setupSpinner built
                    // companies in the same order.
                    AccountsModel accountsModel = accountsModels.get(position);
                    changeCompany(position, accountsModel.getId(),accountsModel.getCustomer() ,accountsModel.getOwnerEmail(),accountsModel.getPhoneNumber(),accountsModel.getName());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Set just before setSelection so that the next selection event, including the one this
        // call causes, passes the >1 check.
        spinnerCheck = 1 ;
        // Restores the last chosen company; with no saved value it falls back to position 0.
        mBinding.changeCompanySpinner.setSelection(preferences.getInt("currentPos",0));
    }
    /**
     * Rereads the account table and fills companies from each account's customer name, so spinner
     * index i and accountsModels index i are the same account.
     */
    void setupSpinner(){
        companies = new ArrayList<>();
        accountsModels = dbHandler.getAccounts();
        for (AccountsModel accountsModel : accountsModels) {
            companies.add(accountsModel.getCustomer());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.activity_listview, companies);
        mBinding.changeCompanySpinner.setAdapter(dataAdapter);
    }
    /**
     * Makes the chosen account the active one. It updates the button label, shows progress, clears
     * the employee list, saves the account into preferences, and then loads that company's
     * employees through setupCompany.
     */
    public void changeCompany(final int position , final String TempID, final String Customer, final String Email, final String Phone, final String Name) {

        Log.e(TAG, "changeCompany: ");
        // The button label depends on how many accounts remain, so it is refreshed on every
        // switch, including after a removal.
        setupRemoveButton();
        spinnerCheck = 1 ;
        sweetAlert.showProgress();
       // An adapter with no handler empties the list while the new company's employees load, so
       // rows from the previous company are not shown.
       adaptor = new EmployeesAdaptor(AccountSettingsActivity.this,null);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AccountSettingsActivity.this, LinearLayoutManager.VERTICAL, false);
        mBinding.employeesRecycler.setLayoutManager(linearLayoutManager);
        mBinding.employeesRecycler.setAdapter(adaptor);
        // Writes the Temp* keys and the active keys with the same values. The active "ID" is the
        // key that every remote read and write in this class uses.
        SharedPreferences.Editor userEditor = getSharedPreferences("User", MODE_PRIVATE).edit();
        userEditor.putString("TempID",TempID);
        userEditor.putString("TempCustomer",Customer);
        userEditor.putString("ID",TempID);
        userEditor.putString("Customer",Customer);
        userEditor.putString("Email",Email);
        userEditor.putString("Phone",Phone);
        userEditor.putString("Name",Name);
        // setupCompany and the next initialize read this position back to label the company and
        // reselect it.
        userEditor.putInt("currentPos",position);
        userEditor.apply();
        // The first call after opening only restores the saved company. Any later call counts as a
        // change and makes onBackPressed return RESULT_OK.
        if (!isFirst)
            companyChanged = true ;
        else
            isFirst = false ;
        // Sets the isChecked flag in the separate "DB" preferences file, not in the "User" file
        // opened above.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("DB",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isChecked",true);
        editor.apply();
        setupCompany();
    }

    /**
     * With more than one account the button removes one account and the user stays signed in; with
     * a single account it signs out. signOut branches on the same count test.
     */
    private void setupRemoveButton() {
        String s ;
        if (dbHandler.getAccounts().size() > 1)
            s = "Remove";
        else
            s = "SignOut";
        mBinding.signOut.setText(s);

    }

    /**
     * Replaces the local employee table with a fresh copy of the remote Employee node, then
     * redraws the list. Both add and remove call it once their write succeeds.
     */
    public void checkAndAddEmployee() {
        if (CommonMethods.isConnected(AccountSettingsActivity.this)) {
            // Callers such as changeCompany have often already opened the progress dialog, so it
            // is opened here only when it is not already showing.
            if (!sweetAlert.isShowing())
                sweetAlert.showProgress();
            // One-time read, not a live listener, so later remote edits appear only when this runs
            // again. The path key comes from the "ID" preference that changeCompany saved.
            FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).child("Employee").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    EmployeeDBHandler dbHandler = new EmployeeDBHandler(AccountSettingsActivity.this);
                    // The table is emptied before the loop, so the result holds exactly the remote
                    // children and no leftovers from another company.
                    dbHandler.clearEmployees();
                    int index = 0;
                    // Each child key becomes the number and its value the name, and ids count from
                    // 0. For example, children {"1":"A","2":"B"} become rows (id "0", number "1",
                    // A) and (id "1", number "2", B).
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        EmployeeDB employeeDB = new EmployeeDB();
                        Log.e(TAG, "onDataChange: Key: " + snapshot.getKey() + " Value: " + snapshot.getValue());
                        employeeDB.setId("" + index);
                        employeeDB.setNumber(snapshot.getKey());
                        employeeDB.setName(snapshot.getValue().toString());
                        dbHandler.addEmployee(employeeDB);
                        index++;
                    }
                    setupEmployeeList();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    sweetAlert.dismiss();
                    Toast.makeText(AccountSettingsActivity.this,"Cancelled", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Offline, Retry runs the whole load again and Cancel closes the screen.
            sweetAlert.showWithClickListener("No Connection!", "It appears you have no internet connection!", SweetAlertDialog.ERROR_TYPE, "Retry", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    checkAndAddEmployee();
                }
            }, "Cancel", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
        }
    }

    /**
     * Shows the local employee table. An empty table hides the RecyclerView and shows the
     * empty-state text instead.
     */
    private void setupEmployeeList() {
        Log.e(TAG, "setupEmployeeList");
        EmployeeDBHandler dbHandler = new EmployeeDBHandler(AccountSettingsActivity.this);
        List<EmployeeDB> employees = dbHandler.getEmployees();
         // The adapter gets the handler along with the rows, unlike the empty placeholder that
         // changeCompany installs.
         adaptor = new EmployeesAdaptor(AccountSettingsActivity.this,dbHandler);
        if (employees.size() <= 0) {
            mBinding.employeesRecycler.setVisibility(View.GONE);
            mBinding.noEmployeesText.setVisibility(View.VISIBLE);
        }else {
            mBinding.employeesRecycler.setVisibility(View.VISIBLE);
            mBinding.noEmployeesText.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AccountSettingsActivity.this, LinearLayoutManager.VERTICAL, false);
            mBinding.employeesRecycler.setLayoutManager(linearLayoutManager);
            mBinding.employeesRecycler.setAdapter(adaptor);
            adaptor.addAll(employees);
            Log.e(TAG, "setupEmployeeList: Dismissing Dialog");
        }
            // Runs in both branches, so the progress opened by the load always closes, even when
            // there are no employees.
            sweetAlert.dismiss();
    }

    /**
     * Labels the selected company from companies at the saved position. This needs setupSpinner to
     * have built companies from the same account order that changeCompany's position refers to.
     */
    private void setupCompany() {
        Log.e(TAG, "setupCompany: " );
        SharedPreferences sharedPreferences = getSharedPreferences("User", MODE_PRIVATE);
        // For example, currentPos 1 with companies [X, Y] shows Y.
        String str = companies.get(sharedPreferences.getInt("currentPos", 0));
        Log.e(TAG, "setupUserInfo: Name: " +str);
        mBinding.selectedCompany.setText(str);
        // Loading employees is the last step of a company switch.
        checkAndAddEmployee();
    }

    /**
     * Writes the local employee table back to the remote Employee node, replacing it, and then
     * reports the new name list. employeeName is used only in the toast text.
     */
    public void removeEmployee(String employeeName) {
        sweetAlert.showProgress();
        final EmployeeDBHandler employeeDBHandler = new EmployeeDBHandler(this);
        Map<String, String> stringMap = new HashMap<>();
        List<EmployeeDB> employees = employeeDBHandler.getEmployees();
        int i = 1;
        for (EmployeeDB employee : employees) {
            // Keys are renumbered from "1" for each write, so remote keys stay sequential whatever
            // the local ids are. With three rows the map is {"1","2","3"}.
            stringMap.put(i + "", employee.getName());
            i++;

        }
        // setValue replaces the whole Employee node, so the remote list ends up matching the local
        // table exactly.
        FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).child("Employee").setValue(stringMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // On a failed write nothing is posted and the list is not reloaded.
                if (!task.isSuccessful()) {
                    sweetAlert.dismiss();
                    TastyToast.makeText(AccountSettingsActivity.this, "Failed to remove " + employeeName + " Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }
                final List<EmployeeDB> employeeDBS = employeeDBHandler.getEmployees();
                String employeeNames = "";
                // Joins the names with a comma between each pair and none at the end: [A, B, C]
                // gives "A,B,C" and an empty table gives "".
                for (int j = 0; j < employeeDBS.size(); j++)
                    if (j != employeeDBS.size() - 1)
                        employeeNames = employeeNames + employeeDBS.get(j).getName() + ",";
                    else
                        employeeNames = employeeNames + employeeDBS.get(j).getName();
                final String finalEmployeeNames = employeeNames;
                String URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
                // The Volley response and error handlers only log. The success toast and reload
                // below run right after queuing and do not wait for this post.
                StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Success", response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Exception", error.toString());
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        String customerId = preferences.getString("ID", null);
                        Log.e(TAG, "getParams: ID: " + customerId);
                        params.put("CustomerID", customerId);
                        params.put("Employee", finalEmployeeNames);
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        return params;
                    }
                };
                // The request runs on the shared queue held by the AppController singleton.
                AppController.getInstance().addToRequestQueue(request);

                TastyToast.makeText(AccountSettingsActivity.this, employeeName + " Removed", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                sweetAlert.dismiss();
                // Reloads from the remote node so the list shows the state just written.
                checkAndAddEmployee();
            }
        });
    }

    /**
     * A non-null account (from the accounts popup) is deleted and the screen switches to the first
     * remaining account. null signs out the active account and closes the screen.
     */
    public void removeAccount(AccountsModel accountsModel) {
                if (accountsModel != null) {
                    // Deletes the account rows for that id, then drops that account's leads table,
                    // which setTABLE_LEADS selects by the same id.
                    dbHandler.clearAccounts(accountsModel.getId());
                    LeadsDBHandler leadsDBHandler = new LeadsDBHandler(this);
                    leadsDBHandler.setTABLE_LEADS(accountsModel.getId());
                    leadsDBHandler.removeLeadsTable();
                    TastyToast.makeText(this, accountsModel.getName() + " Removed", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    accountsModels = dbHandler.getAccounts();
                    // Rebuilds the spinner items so positions match the reduced account list
                    // before switching to position 0.
                    setupSpinner();

                    AccountsModel firstAccount = accountsModels.get(0);
                    // Saves the first remaining account as active and loads its employees. Because
                    // isFirst is already false, this also marks companyChanged.
                    changeCompany(0, firstAccount.getId(), firstAccount.getCustomer(), firstAccount.getOwnerEmail(), firstAccount.getPhoneNumber(), firstAccount.getName());

                } else {
                    // Sign-out path: the active account is found through the "ID" preference
                    // rather than a passed model.
                    dbHandler.clearAccounts(preferences.getString("ID", null));
                    LeadsDBHandler leadsDBHandler = new LeadsDBHandler(this);
                    leadsDBHandler.setTABLE_LEADS(preferences.getString("ID", null));
                    leadsDBHandler.removeLeadsTable();
                    TastyToast.makeText(this, preferences.getString("Customer", null) + " Removed", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    sweetAlert.showProgress();
                    // The active-account preferences are cleared 2000 ms later, while the progress
                    // dialog shows. currentPos returns to 0 and RESULT_OK is set before the screen
                    // finishes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("TempID",null);
                            editor.putString("TempCustomer",null);
                            editor.putString("ID",null);
                            editor.putString("Customer",null);
                            editor.putString("Email",null);
                            editor.putString("Phone",null);
                            editor.putString("Name",null);
                            editor.putInt("currentPos",0);
                            editor.apply();
                            sweetAlert.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 2000);

                }
    }

    /**
     * Shows a dialog that replaces the stored password value under ClientDetails/<id>. It first
     * checks the fields locally, then compares the old password with the stored value, then writes
     * the new one.
     */
    public void changePassword(final String id) {
        final MaterialDialog dialog = new MaterialDialog.Builder(this).customView(R.layout.popup_change_password, false).build();
        final PopupChangePasswordBinding popupChangePasswordBinding = DataBindingUtil.bind(dialog.getCustomView());

        popupChangePasswordBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // All three watchers clear every field error on any edit, so an error disappears as soon
        // as the user types in any field.
        popupChangePasswordBinding.oldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                popupChangePasswordBinding.oldPasswordLayout.setError(null);
                popupChangePasswordBinding.newPasswordLayout.setError(null);
                popupChangePasswordBinding.confirmPasswordLayout.setError(null);
            }
        });        popupChangePasswordBinding.newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                popupChangePasswordBinding.oldPasswordLayout.setError(null);
                popupChangePasswordBinding.newPasswordLayout.setError(null);
                popupChangePasswordBinding.confirmPasswordLayout.setError(null);
            }
        });
        popupChangePasswordBinding.confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                popupChangePasswordBinding.oldPasswordLayout.setError(null);
                popupChangePasswordBinding.newPasswordLayout.setError(null);
                popupChangePasswordBinding.confirmPasswordLayout.setError(null);
            }
        });

        popupChangePasswordBinding.changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oldPassword = popupChangePasswordBinding.oldPassword.getText().toString();
                String newPassword = popupChangePasswordBinding.newPassword.getText().toString();
                String confirmPassword = popupChangePasswordBinding.confirmPassword.getText().toString();
                // Local checks run in order: old password present, both new fields present, both
                // at least 6 characters. Only after all three pass does the network read start.
                // For example, "abcde" in the new field is rejected here.
                if (!oldPassword.equals("")) {
                    if (!newPassword.equals("") && !confirmPassword.equals("")) {
                        if (newPassword.length() >= 6 && confirmPassword.length() >= 6) {
                            sweetAlert.showProgress();
                            popupChangePasswordBinding.confirmPasswordLayout.setError(null);
                            popupChangePasswordBinding.newPasswordLayout.setError(null);
                            popupChangePasswordBinding.confirmPasswordLayout.setError(null);
                            final DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("ClientDetails").child(id);
                            // A one-time read of the client node, whose stored key child is
                            // compared with the typed old password before anything is written.
                            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.child("MailChimpApiKey").getValue().toString().equals(oldPassword)) {
                                        // The match between new and confirm is checked only after
                                        // the old password is verified, so a mismatch still costs
                                        // one remote read.
                                        if (newPassword.equals(confirmPassword)) {
                                            myRef.child("MailChimpApiKey").setValue(newPassword).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    // An unsuccessful task returns here. The failure
                                                    // listener added below closes the progress dialog
                                                    // and shows the toast.
                                                    if (!task.isSuccessful()) return;
                                                    sweetAlert.dismiss();
                                                    // Both the progress and the password dialog close
                                                    // only after the write is confirmed.
                                                    dialog.dismiss();
                                                    sweetAlert.showWithClickListener("Success!", "Password Changed!", SweetAlertDialog.SUCCESS_TYPE, "Ok", null);
                                                }
                                            }).addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    sweetAlert.dismiss();
                                                    TastyToast.makeText(AccountSettingsActivity.this, "Failed to Change password Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);

                                                }
                                            });
                                        } else {
                                            sweetAlert.dismiss();
                                            popupChangePasswordBinding.newPasswordLayout.setError("Passwords Does not Match");
                                            popupChangePasswordBinding.confirmPassword.requestFocus();
                                            popupChangePasswordBinding.confirmPasswordLayout.setError("Passwords Does not Match");
                                        }
                                    } else {
                                        sweetAlert.dismiss();
                                        // A wrong old password clears that field and puts focus on
                                        // it so the user can type again.
                                        popupChangePasswordBinding.oldPassword.setText("");
                                        popupChangePasswordBinding.oldPassword.requestFocus();
                                        popupChangePasswordBinding.oldPasswordLayout.setError("Incorrect Password");
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    sweetAlert.dismiss();
                                    TastyToast.makeText(AccountSettingsActivity.this, "Failed to Change password Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                }
                            });
                        } else {
                            // Both length checks run, so both fields can show errors at once.
                            // Focus ends on the new-password field because it is requested last.
                            if (confirmPassword.length() < 6) {
                                popupChangePasswordBinding.confirmPassword.requestFocus();
                                popupChangePasswordBinding.confirmPasswordLayout.setError("Require 6 or moore Character");
                            }
                            if (newPassword.length() < 6) {
                                popupChangePasswordBinding.newPassword.requestFocus();
                                popupChangePasswordBinding.newPasswordLayout.setError("Require 6 or moore Character");
                            }
                        }
                    } else {
                        // As with the length checks, both empty-field checks run, and focus ends
                        // on the new-password field when both are empty.
                        if (confirmPassword.equals("")) {
                            popupChangePasswordBinding.confirmPassword.requestFocus();
                            popupChangePasswordBinding.confirmPasswordLayout.setError("Enter new Password");
                        }
                        if (newPassword.equals("")) {
                            popupChangePasswordBinding.newPassword.requestFocus();
                            popupChangePasswordBinding.newPasswordLayout.setError("Confirm Password");
                        }
                    }
                } else {
                    popupChangePasswordBinding.oldPassword.requestFocus();
                    popupChangePasswordBinding.oldPasswordLayout.setError("Enter Password");
                }
            }
        });
        // A transparent window lets the custom layout's own background form the visible dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Taps outside do not close the dialog, so typed input is only dropped through the cancel
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK reaches the caller only if a company switch happened after this screen opened.
        if (companyChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Opens LoginActivity to add another account. On RESULT_OK, onActivityResult rebuilds the
     * spinner with the new account.
     */
    public void addCompany(View view) {
        if (CommonMethods.isConnected(this))
            startActivityForResult(new Intent(this,LoginActivity.class),REQUEST_LOGIN);
        else
            sweetAlert.showWithClickListener("No Connection!", "Please Connect to Internet and Try again!", SweetAlertDialog.ERROR_TYPE, "Ok", null);

    }

    /**
     * Asks for a name, adds it to the local employee table, and then mirrors the whole table to
     * the remote Employee node, just as removeEmployee does.
     */
    public void addEmployee(final View view) {
        if (CommonMethods.isConnected(this)){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Add Employee");
        alertDialog.setMessage("Enter Employee Name");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(25, 0, 25, 0);
        final EditText input = new EditText(AccountSettingsActivity.this);
        input.setBackground(getResources().getDrawable(R.drawable.edittext_border_curve_corner));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(10, 10, 10, 10);
        input.setLayoutParams(lp);
        input.setGravity(Gravity.CENTER);
        linearLayout.addView(input);
        alertDialog.setView(linearLayout);
        alertDialog.setPositiveButton("Add Employee", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // An empty name is rejected before any database work, and the dialog closes
                // without adding anything.
                if (input.getText().toString().equals("")) {
                    TastyToast.makeText(AccountSettingsActivity.this, "Please Enter a Name!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }
                sweetAlert.changeProgressTitle("Adding your employee, Please wait...");
                final EmployeeDBHandler employeeDBHandler = new EmployeeDBHandler(AccountSettingsActivity.this);
                EmployeeDB employeeDB = new EmployeeDB();
                // The new id is one more than the last id in the table, for example 4 after 3.
                employeeDB.setId((employeeDBHandler.getLastEmployeeId() + 1) + "");
                employeeDB.setName(input.getText().toString());
                employeeDB.setNumber("");
                // A false result means the table refused the row; the toast reports this as a
                // duplicate name, and no remote write is made.
                if (!employeeDBHandler.addEmployee(employeeDB))
                {
                    sweetAlert.dismiss();
                    TastyToast.makeText(AccountSettingsActivity.this, "Employee already exists with same name", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                }
                else {
                    Map<String, String> stringMap = new HashMap<>();
                    int i = 1;
                    List<EmployeeDB> employees = employeeDBHandler.getEmployees();
                    for (EmployeeDB employee : employees) {
                        // Keys are renumbered from "1" over the full local list, new name
                        // included, so the remote node is replaced by the complete list.
                        stringMap.put(i + "", employee.getName());
                        i++;
                    }
                    FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).child("Employee").setValue(stringMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // If the remote write fails, the row already added locally stays until
                            // the next load, which clears the table and refills it from the remote
                            // node.
                            if (!task.isSuccessful()) {
                                sweetAlert.dismiss();
                                TastyToast.makeText(AccountSettingsActivity.this, "Failed to add employee Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                                return;
                            }
                            input.setText("");
                            final List<EmployeeDB> employeeDBS = employeeDBHandler.getEmployees();
                            String employeeNames = "";
                            // Same comma join as in removeEmployee: [A, B] gives "A,B".
                            for (int j = 0; j < employeeDBS.size(); j++)
                                if (j != employeeDBS.size() - 1)
                                    employeeNames = employeeNames + employeeDBS.get(j).getName() + ",";
                                else
                                    employeeNames = employeeNames + employeeDBS.get(j).getName();
                            final String finalEmployeeNames = employeeNames;
                            String URL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
                            StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.e("Success", response);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("Exception", error.toString());
                                }
                            }) {
                                @Override
                                public Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<String, String>();
                                    String customerId = preferences.getString("ID", null);
                                    Log.e(TAG, "getParams: ID: " + customerId);
                                    params.put("CustomerID", customerId);
                                    params.put("Employee", finalEmployeeNames);
                                    return params;
                                }

                                @Override
                                public Map<String, String> getHeaders() {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("Content-Type", "application/x-www-form-urlencoded");
                                    return params;
                                }
                            };
                            AppController.getInstance().addToRequestQueue(request);
                            TastyToast.makeText(AccountSettingsActivity.this, "Employee added successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                            sweetAlert.dismiss();
                            // Reload replaces the local table with the remote node, which now
                            // holds the added name.
                            checkAndAddEmployee();
                        }
                    });
                }
            }
        });
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
        }else
            sweetAlert.showWithClickListener("No Connection!","It appears you have no internet connection!", SweetAlertDialog.ERROR_TYPE,"Retry",  new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    addEmployee(view);
                }
            },"Cancel", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
    }

    /**
     * With several accounts it lists them in a popup handled by AccountsAdapter, which is given
     * the dialog. With one account it asks for confirmation and then signs out through
     * removeAccount(null).
     */
    public void signOut(final View view) {
        if (CommonMethods.isConnected(this)) {
            // The same count test as setupRemoveButton, so the action matches the button's Remove
            // or SignOut label.
            if (dbHandler.getAccounts().size() > 1) {
                MaterialDialog dialog = new MaterialDialog.Builder(AccountSettingsActivity.this).customView(R.layout.popup_accounts, false).build();
                View customView = dialog.getCustomView();
                RecyclerView recyclerView = customView.findViewById(R.id.accountsRecycler);
                List<AccountsModel> accountsModels = dbHandler.getAccounts();
                recyclerView.setAdapter(new AccountsAdapter(this,accountsModels,dialog));
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } else {
                sweetAlert.showWithClickListener("Sign Out", "Are you sure?", "Yes", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        removeAccount(null);
                    }
                }, "No", null);
            }
        } else {
            // Offline, Retry runs signOut again with the same view and Cancel closes the screen.
            sweetAlert.showWithClickListener("No Connection!", "It appears you have no internet connection!", SweetAlertDialog.ERROR_TYPE, "Retry", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    signOut(view);
                }
            }, "Cancel", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login reloads the spinner. A cancelled login leaves the current
        // accounts and selection as they were.
        if (requestCode == REQUEST_LOGIN)
            if (resultCode == RESULT_OK)
                initialize();
    }

    /**
     * Click handler that opens the password dialog for the active account's "ID"; offline it only
     * shows an error.
     */
    public void changePassword(View view) {
        if (CommonMethods.isConnected(this))
            changePassword(preferences.getString("ID", null));
        else
            sweetAlert.showWithClickListener("No Connection!", "Please connect to Internet and try again", SweetAlertDialog.ERROR_TYPE, "Ok", null);
    }

}
