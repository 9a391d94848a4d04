/*
 * Adds a new lead or edits an existing one. Each save writes the lead to a Firebase node named by
 * the stored customer, then posts the same fields to a script endpoint. onCreate fills the status
 * and employee spinners from the app's database handlers. When an "id" extra is present, it also
 * prefills the form from the leads table, and that non-empty id puts every later step into edit
 * mode. addNewLead validates the form and, for new leads only, checks Firebase for the same mobile
 * before addLead writes. The endpoint POST runs only after the Firebase write succeeds, and the
 * activity finishes only when that POST responds.
 */
package com.evroza.digipartner;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Database.Model.LeadsDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.databinding.ActivityAddLeadBinding;
import com.sdsmdg.tastytoast.TastyToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewLeadActivity extends AppCompatActivity {
    ActivityAddLeadBinding mBinding;
    private TextView textStatus;
    private Spinner spinnerStatus,employeeSpinner;
    /**
     * categories holds the status display names and statuses holds their IDs at the same
     * positions, so an index into one picks the matching entry in the other; employees lists names
     * in the same order as the employee spinner.
     */
    private List<String> categories = new ArrayList<>(), statuses = new ArrayList<>(), employees= new ArrayList<>();
    private SweetAlert sweetAlert;
    private DatabaseReference myRef;
    private SharedPreferences preferences;
    /**
     * Empty means add mode; a non-empty value is the lead's key and selects edit mode in onCreate,
     * addNewLead and addLead.
     */
    private String id = "";
    /**
     * Set only in edit mode; addLead copies its date, source and reminder fields so an edit keeps
     * them.
     */
    private LeadsDB lead;
    private LeadsDBHandler leadsDBHandler = new LeadsDBHandler(this);
    private Button btnAction;
    private EditText txtName, txtMobile, txtWhatsApp, txtEmail, txtCity, txtJob, txtCompany, txtComment, txtTime;
    private LinearLayout llReminder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_lead);
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        // Recreated here and pointed at the table chosen by the stored ID, so getLeadById and
        // lastLeadID read that table.
        leadsDBHandler = new LeadsDBHandler(this);
        leadsDBHandler.setTABLE_LEADS(preferences.getString("ID", null));
        llReminder = findViewById(R.id.newLeadReminder);

        // The reminder section starts hidden, and nothing in this class makes it visible again.
        llReminder.setVisibility(View.GONE);

        sweetAlert = new SweetAlert(this);

        Bundle bundle = getIntent().getExtras();
        // id stays empty unless the launching intent carries a non-null "id" string.
        if (bundle != null && bundle.getString("id") != null)
            id = bundle.getString("id");
        mBinding.title.setText((id != null && !id.isEmpty()) ? "Edit Lead" : "Add New Lead");

        // Leads live under a root node named by the stored Customer value rather than the ID; the
        // duplicate check and both writes in addLead go through this reference.
        myRef = FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null));

        mBinding.userName.setText(preferences.getString("Customer", null));

        txtName = findViewById(R.id.txtName);
        txtMobile = findViewById(R.id.txtMobile);
        txtWhatsApp = findViewById(R.id.txtWhatsApp);
        txtEmail = findViewById(R.id.txtEmail);
        txtJob = findViewById(R.id.txtJob);
        txtCompany = findViewById(R.id.txtCompany);
        txtCity = findViewById(R.id.txtCity);
        txtComment = findViewById(R.id.txtComment);

        spinnerStatus = findViewById(R.id.status_spinner);
        employeeSpinner = findViewById(R.id.employee_spinner);

        // Both lists are filled in one loop so their positions stay aligned, which the status
        // lookup in addLead depends on.
        List<StatusDB> savedStatuses = new StatusDBHandler(NewLeadActivity.this).getStatus(preferences.getString("ID",null));
        for(StatusDB s : savedStatuses){
            categories.add(s.getStatus());
            statuses.add(s.getID());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.single_spinner_item, categories);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnerStatus.setAdapter(dataAdapter);

        EmployeeDBHandler databaseHandler = new EmployeeDBHandler(this);
        // Position 0 is always "Not Assigned", so a new lead defaults to it; the selected name
        // itself, not an ID, is what gets saved as Employee.
        employees.add("Not Assigned");
        for (EmployeeDB emp : databaseHandler.getEmployees()) {
            employees.add(emp.getName());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> employeeDataAdapter= new ArrayAdapter<String>(this, R.layout.single_spinner_item,employees);

        // Drop down layout style - list view with radio button
        employeeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        employeeSpinner.setAdapter(employeeDataAdapter);

        btnAction = findViewById(R.id.btnAdd);

        if (id.isEmpty())
            btnAction.setText("Add New Lead");
        else {
            btnAction.setText("Update Lead");
            // The spinners are positioned by finding the lead's status ID in statuses and its
            // employee name in employees, which works because both lists mirror their adapters.
            lead = leadsDBHandler.getLeadById(id);
            txtName.setText(lead.getName());
            txtMobile.setText(lead.getMobile());
            txtWhatsApp.setText(lead.getWhatsApp());
            txtEmail.setText(lead.getEmail());
            txtCity.setText(lead.getCity());
            txtJob.setText(lead.getJob());
            txtCompany.setText(lead.getCompany());
            spinnerStatus.setSelection(statuses.indexOf(lead.getStatus()));
            txtComment.setText(lead.getComment());
            employeeSpinner.setSelection(employees.indexOf(lead.getEmployee()));
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Name and Mobile are the only required
     * fields. Every other field may be empty and is saved as an empty string.
     */
    public void addNewLead(View view) {

        if (TextUtils.isEmpty(txtName.getText()) || TextUtils.isEmpty(txtMobile.getText()))
            TastyToast.makeText(this, "Please enter Name and Mobile Number", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
        else {
            Log.e("Add Lead", "" + txtName.getText().toString());
            if (id.isEmpty())
                sweetAlert.showProgress("Adding new lead, Please wait...");
            else
                sweetAlert.showProgress("Updating new lead, Please wait...");

            if (id.isEmpty()) {
                // A new lead is only added when no lead with the same mobile exists
                myRef.orderByChild("Mobile").equalTo(txtMobile.getText().toString()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        Log.e("Lead Details", "onDataChange: " + dataSnapshot);
                        // equalTo compares whole strings, so the same number typed with spaces or
                        // a prefix does not count as a duplicate.
                        if (dataSnapshot.getChildrenCount() > 0) {
                            sweetAlert.showWithClickListener("Error", "Lead with same mobile found!", SweetAlertDialog.ERROR_TYPE, "Ok", null);
                        } else {
                           addLead();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        sweetAlert.showWithClickListener("Error", "Session Cancelled!", SweetAlertDialog.ERROR_TYPE, "Ok", null);
                    }
                });
            }
            else{
                // Edits go straight to the write without the mobile lookup.
                addLead();
            }

        }
    }

    /**
     * Builds one field map that feeds both the Firebase write and the endpoint parameters, so
     * Number, Date and Status are sent the same way to both.
     */
    private void addLead() {

        // The English locale keeps weekday and month names in English whatever the device
        // language; the format gives weekday, month, two-digit day and four-digit year.
        String date = new SimpleDateFormat("EEE MMM dd yyyy", Locale.ENGLISH).format(new Date());
        int lastLeadId  =leadsDBHandler.lastLeadID();
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("Name", txtName.getText().toString());
        fields.put("Mobile", txtMobile.getText().toString());
        fields.put("WhatsAppNumber", txtWhatsApp.getText().toString());
        // For a new lead, lastLeadId+1 is computed as an int before the empty string is appended,
        // so 41 gives "42", not "411"; an edit reuses id.
        fields.put("Number", ((id.isEmpty() ? lastLeadId+1 + "" : id)));
        fields.put("Email", txtEmail.getText().toString());
        fields.put("City", txtCity.getText().toString());
        fields.put("Job", txtJob.getText().toString());
        String source = "DigiPartner";
        // A new lead gets today's date, the fixed source, both send flags set to "true" and empty
        // reminder fields.
        if (id.isEmpty()) {
            fields.put("Date", date);
            fields.put("Source", "DigiPartner");
            fields.put("sendMail", "true");
            fields.put("sendSMS", "true");
            fields.put("reminderId", "");
            fields.put("reminderTime", "");
            fields.put("Employee", employeeSpinner.getSelectedItem().toString());
        }
        else {
            fields.put("Date", lead.getDate());
            fields.put("Source", lead.getSource());
            source = lead.getSource();
            fields.put("sendMail", "true");
            fields.put("sendSMS", "true");
            fields.put("reminderId", lead.getReminderId());
            fields.put("reminderTime", lead.getReminderTime());
            fields.put("Employee", employeeSpinner.getSelectedItem().toString());
        }
        fields.put("Company", txtCompany.getText().toString());
        // The selected display name is mapped back to its status ID by position; if two statuses
        // share a name, the first one's ID is used.
        fields.put("Status", statuses.get(categories.indexOf(spinnerStatus.getSelectedItem().toString())));
        fields.put("Comment", txtComment.getText().toString());

        // Copied to a final variable because source is reassigned above and getParams in the
        // anonymous request reads it.
        final String finalSource = source;
        // The node key is ++lastLeadId, which equals the Number put in the map (41 becomes 42).
        // Both always match, and edits reuse id for both. A new lead's node is fields; an
        // edit updates those fields and keeps the rest (budget, locations, service, builders, employee).
        DatabaseReference leadRef = myRef.child(id.isEmpty() ? ++lastLeadId+"" : id);
        (id.isEmpty() ? leadRef.setValue(fields) : leadRef.updateChildren(new HashMap<String, Object>(fields))).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // onComplete fires whether the Firebase write succeeded or failed. The sheet
                // request below is sent only after a successful write.
                Log.e("FireBase", "Completed");
                // A failed write leaves the form open with its contents, so the user can press the
                // button again.
                if (!task.isSuccessful()) {
                    sweetAlert.dismiss();
                    TastyToast.makeText(NewLeadActivity.this, "Failed! Please Try Again", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    return;
                }

                // The sheet ID is read from the account handler by stored user ID before the
                // request is built, and captured as final for getParams.
                final String sheetId = new AccountDBHanlder(NewLeadActivity.this).getSheetId(preferences.getString("ID", null));
                // Request a string response from the provided URL.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, (id.isEmpty() ? "https://script.google.com/macros/s/YOUR_ADD_LEAD_SCRIPT_ID/exec" : "https://script.google.com/macros/s/YOUR_UPDATE_LEAD_SCRIPT_ID/exec"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Volley calls this for any successful HTTP response; the body is
                                // only logged, not checked.
                                Log.e("Add Lead Success",response);
                                sweetAlert.dismiss();
                                if(id.isEmpty()) {
                                    TastyToast.makeText(NewLeadActivity.this, "Lead added successfully !!", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    // RESULT_OK only once saved: every other exit path returns 1.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                else{
                                    setResult(RESULT_OK);
                                    TastyToast.makeText(NewLeadActivity.this, "Lead updated successfully !!", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The activity stays open after an error, so the user can retry; Firebase
                        // already holds the written data at this point.
                        Log.e("Add Lead Exception",error.toString());
                        sweetAlert.dismiss();
                        if(id.isEmpty()) {
                            TastyToast.makeText(NewLeadActivity.this, "Failed! Please Try Again", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                            setResult(1);
                        }
                        else{
                            setResult(1);
                            TastyToast.makeText(NewLeadActivity.this, "Failed! Please Try Again", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("sheetId", sheetId);
                        params.put("Name", txtName.getText().toString());
                        params.put("Mobile", txtMobile.getText().toString());
                        params.put("WhatsAppNumber", txtWhatsApp.getText().toString());
                        params.put("Number", fields.get("Number"));
                        params.put("Email", txtEmail.getText().toString());
                        params.put("City", txtCity.getText().toString());
                        params.put("Job", txtJob.getText().toString());
                        params.put("Date", fields.get("Date"));
                        params.put("Company", txtCompany.getText().toString());
                        params.put("Status", fields.get("Status"));
                        params.put("Comment", txtComment.getText().toString());
                        params.put("Source", finalSource);
                        params.put("Employee", employeeSpinner.getSelectedItem().toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        return params;
                    }

                };

                // Add the request to the RequestQueue.
                AppController.getInstance().addToRequestQueue(stringRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // txtDate is static, so clearing it stops it from holding the dialog's view after the
        // activity is destroyed.
        txtDate = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Backing out reports result code 1 rather than RESULT_OK, so the caller can tell nothing
        // was saved.
        setResult(1);
        super.onBackPressed();
    }

    /**
     * Static because the static DatePickerFragment has no activity reference and writes the chosen
     * date straight into it.
     */
    static EditText txtDate;

    /**
     * Shows a dialog with date and time fields. Go only checks that both are filled and then
     * closes it, and the picked values stay in mYear, mMonth, mDay, mHour and mMinute.
     */
    public void setReminder(View view) {

        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.alarm_picker_layout, false)
                .build();

        View mView = dialog.getView();

        Button passCancel = mView.findViewById(R.id.passCancel),
                passGo = mView.findViewById(R.id.passGo);
        txtDate = mView.findViewById(R.id.txtDate);
        txtTime = mView.findViewById(R.id.txtTime);

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date picker runs in a fragment, whose result comes back through the static
                // fields and txtDate.
                DialogFragment newFragment = new NewLeadActivity.DatePickerFragment();
                newFragment.show(getFragmentManager(), "Date Picker");
            }
        });

        txtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(NewLeadActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                mHour = hourOfDay;
                                mMinute = minute;

                                // Converts 24-hour input to 12-hour text with a padded minute and
                                // fixed zero seconds: 0:05 gives "12:05:00 AM", 12:00 gives
                                // "12:00:00 PM", 13:30 gives "1:30:00 PM".
                                if (mHour < 12) {
                                    if (hourOfDay == 0)
                                        txtTime.setText("12" + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + "00 AM");
                                    else
                                        txtTime.setText(hourOfDay + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + "00 AM");
                                } else {
                                    if (hourOfDay == 12)
                                        txtTime.setText("12" + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + "00 PM");
                                    else
                                        txtTime.setText((hourOfDay - 12) + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + "00 PM");
                                }
                            }
                        }, hour, minute, false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        passCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        passGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must hold text; this only checks presence, not whether the date and
                // time are in the future.
                if (TextUtils.isEmpty(txtTime.getText()) || TextUtils.isEmpty(txtDate.getText()))
                    TastyToast.makeText(NewLeadActivity.this, "Please select date and time for reminder", TastyToast.LENGTH_SHORT, TastyToast.WARNING);
                else {
                    dialog.dismiss();
                }
            }
        });

        // The transparent window background lets only the custom layout's own drawing show around
        // its edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The date parts are static so the static fragment can set them; the hour and minute are per
     * instance because the time listener runs inside the activity.
     */
    static int mYear, mMonth, mDay;
    int mHour, mMinute;

    /**
     * Static nested fragment, as a DialogFragment must be to be recreated without an outer
     * instance, so it reports back only through the static fields.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
            // DatePicker months are zero-based, so one is added, and no part is padded: day 5 with
            // month index 2 shows "5-3-" followed by the year.
            txtDate.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
        }
    }
}
