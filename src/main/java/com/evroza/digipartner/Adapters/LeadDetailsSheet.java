/*
 * Shows one lead in a bottom sheet and lets the user change it. Each change goes to the lead's
 * detail record, to a local table and to Firebase, and status, employee, comment and reminder
 * changes also go to a spreadsheet script as form-encoded POSTs. The host must call setValues
 * first: it stores the lead, the list adapter, the Firebase node and the shared reminder fields,
 * and onCreateView then fills the views from the lead and wires every button. For the BuildHome
 * admin account the sheet also edits budget, locations and service and matches the lead to
 * builders through chains of single Firebase reads: cities, then districts, then the city dialog;
 * and projects, then builders, then the builder dialog. The selected flags on the cities and
 * builders lists are shared by the dialogs and their adapters until a Done button writes them.
 */
package com.evroza.digipartner.Adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.evroza.digipartner.AppController;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Interface.OnClick;
import com.evroza.digipartner.LeadsAdapter.Leads;
import com.evroza.digipartner.LeadsAdapter.LeadsChild;
import com.evroza.digipartner.Model.Builder;
import com.evroza.digipartner.Model.City;
import com.evroza.digipartner.Model.District;
import com.evroza.digipartner.Model.FireBaseLead;
import com.evroza.digipartner.Model.Project;
import com.evroza.digipartner.Model.Service;
import com.evroza.digipartner.NewLeadActivity;
import com.evroza.digipartner.R;
import com.evroza.digipartner.ReminderActivity;
import com.evroza.digipartner.databinding.ItemLeadPopupBinding;
import com.evroza.digipartner.databinding.PopupAddCityBinding;
import com.evroza.digipartner.databinding.PopupAddServiceBinding;
import com.evroza.digipartner.databinding.PopupBuildersBinding;
import com.evroza.digipartner.databinding.PopupCityBinding;
import com.evroza.digipartner.databinding.PopupServicesBinding;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Keeps its state in fields between calls. setValues must run before the sheet is shown, because
 * onCreateView reads leadsChild, lead, preferences, the handlers and sweetAlert, and only
 * setValues creates them.
 */
public class LeadDetailsSheet extends BottomSheetDialogFragment {
    /**
     * The lead's detail record. Every handler reads it and updates it in place, so later handlers
     * in this sheet see the values an earlier one saved.
     */
    LeadsChild leadsChild;
    ItemLeadPopupBinding mBinding;
    Context mContext;
    /**
     * The list row for the lead. Its SL number names the Firebase node and the local row that the
     * budget, service, location and builder writes use, and its status is kept in step when the
     * status changes.
     */
    Leads lead;
    /**
     * Adapter of the list the sheet was opened from; it is told to redraw after a status change.
     */
    RecyclerView.Adapter adapter;
    /**
     * Hour (0 to 23) and minute used for a new reminder. setValues seeds them and the time picker
     * replaces them; passGo passes them straight to Calendar.set.
     */
    private int mHour, mMinute;
    /**
     * Date used for a new reminder, with a 0-based month as Calendar uses. It is static so the
     * static DatePickerFragment can write it without a reference to the sheet.
     */
    private static int mYear, mMonth, mDay;
    @SuppressLint("StaticFieldLeak")
    private static EditText txtDate;
    private TextView txtTime;
    /**
     * Node that holds the lead records keyed by leadsChild's key. Status, employee, comment and
     * reminder values are written under it.
     */
    private DatabaseReference myRef;
    /**
     * Sent as googleSheetId with every POST so that the script receives the sheet to change.
     */
    private String sheetId;
    private int pos;
    /**
     * Shared progress dialog. Each long action shows it, and the success and failure paths of that
     * action dismiss it.
     */
    SweetAlert sweetAlert;

    /**
     * Gives the account type that decides which requirement controls appear.
     */
    private AccountDBHanlder accountDBHanlder;

    /**
     * City picker dialog, kept in a field so that assignCity can close it after the write
     * succeeds.
     */
    private MaterialDialog cityDialog;
    /**
     * Every city read from BuildHome-City, with its selected flag. These flags decide which
     * locations are saved.
     */
    private List<City> cities;
    /**
     * Cities the picker list shows now: either all cities of the chosen district, or those of them
     * that match the search text.
     */
    private List<City> viewingCity;
    /**
     * Districts read from BuildHome-District; relateCities gives each one its own list of cities.
     */
    private List<District> districts;
    /**
     * District chosen in the picker's spinner. Search, select all, add city and refresh all work
     * within it.
     */
    private District selectedDistrict;
    /**
     * Adapter of the picker's city list. It is replaced each time the city dialog is built.
     */
    private CityAdapter cityAdapter;
    /**
     * Adapter of the chips for the selected cities. The admin path first sets it for the sheet's
     * list, and relateCities replaces it with the dialog's own.
     */
    private SelectedCityAdapter selectedCityAdapter;

    private MaterialDialog builderDialog;
    /**
     * Builders found for the matching projects, with no id repeated. Their selected and
     * permanently selected flags drive assignBuilder.
     */
    private List<Builder> builders;
    private BuilderAdapter builderAdapter;
    /**
     * Adapter of the builder list on the sheet itself. It is null until the lead has builders, so
     * assignBuilder can tell whether it must create it.
     */
    private BuilderListAdapter builderListAdapter;
    /**
     * Binding of the builder dialog, made again by each showBuilders.
     */
    private PopupBuildersBinding builderBinding;

    /**
     * Every service read from BuildHome-Services, plus any added in the dialog during this
     * showing.
     */
    private List<Service> services;
    /**
     * Services the dialog lists now: all of them, or the search matches.
     */
    private List<Service> viewingServices;
    /**
     * Adapter of the service dialog's list.
     */
    private ServiceAdapter serviceAdapter;

    /**
     * The lead's node under the customer's root, built in setValues. Budget, service, locations
     * and builders are written below it.
     */
    private DatabaseReference leadRef;
    /**
     * The lead's current service, found while reading services, or the one just picked. Its id
     * tells the service adapter which row to mark.
     */
    private Service selectedService;
    /**
     * Local leads table for this account, pointed at the right table in setValues.
     */
    private LeadsDBHandler leadsDBHandler;

    /**
     * Projects whose city and budget fit the lead. It is cleared before each assign and filled by
     * getProjects.
     */
    private List<Project> projects;

    /**
     * Highest numeric key found under a builder's root. It is set inside addLeadToBuilder's
     * callback before that callback uses it.
     */
    long childCount;

    /**
     * All three targets are static. Setting the date on one sheet changes it for every sheet.
     */
    public void setDate(int mYear, int mMonth, int mDay) {
        // passGo uses these values as they are, so the month must already be 0-based.
        LeadDetailsSheet.mYear = mYear;
        LeadDetailsSheet.mMonth = mMonth;
        LeadDetailsSheet.mDay = mDay;
    }

    /**
     * Must be called before the sheet is shown. Besides storing its arguments it reads the User
     * preferences: Customer names the Firebase root for leadRef, and ID names the local leads
     * table.
     */
    public void setValues(final LeadsChild leadsChild, Leads lead, Context mContext, RecyclerView.Adapter adapter, int mHour, int mMinute, DatabaseReference myRef, String sheetId, EditText txtDate, TextView txtTime, int pos) {
        this.leadsChild = leadsChild;
        this.lead = lead;
        this.mContext = mContext;
        this.adapter = adapter;
        this.mHour = mHour;
        this.mMinute = mMinute;
        this.myRef = myRef;
        this.sheetId = sheetId;
        this.pos = pos;
        // Stored in the static field so that the date picker fragment, which has no reference to
        // this sheet, can write the picked date into it.
        LeadDetailsSheet.txtDate = txtDate;
        this.txtTime = txtTime;

        preferences = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The lead's node is the Customer root with the lead's SL as child: with SL 42, the path
        // is the customer's root followed by 42.
        leadRef = FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null)).child(String.valueOf(lead.getSL()));

        leadsDBHandler = new LeadsDBHandler(this.mContext);
        // The ID preference picks the per-account leads table. Every LeadsDBHandler made in this
        // class is pointed at it before any update.
        leadsDBHandler.setTABLE_LEADS(preferences.getString("ID", null));

        accountDBHanlder = new AccountDBHanlder(mContext);

        sweetAlert = new SweetAlert(mContext);

    }

    /**
     * The User preferences, set by setValues and read later for the account ID.
     */
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_lead_popup, container, false);
        // A transparent view lets the sheet's rounded background show through.
        view.setBackgroundColor(Color.TRANSPARENT);
        // The binding gives typed access to every view used below, so it must exist before any of
        // them is touched.
        mBinding = DataBindingUtil.bind(view);

        // The email row starts hidden and is shown only for a non-null, non-empty address.
        mBinding.layoutEmail.setVisibility(View.GONE);
        if (leadsChild.getEmail() != null && !leadsChild.getEmail().equals("")) {
            mBinding.layoutEmail.setVisibility(View.VISIBLE);
            mBinding.email.setText(leadsChild.getEmail());
        }

        // Phone rows: with no WhatsApp number, one row for the phone, or no row if the phone is
        // also empty; with only WhatsApp, one row showing it; with both, the dual row. getWhatsApp
        // and getPhone must not return null, because equals is called on them.
        mBinding.layoutDualPhone.setVisibility(View.GONE);
        mBinding.layoutSinglePhone.setVisibility(View.GONE);
        if (leadsChild.getWhatsApp().equals("")) {
            if (!leadsChild.getPhone().equals("")) {
                mBinding.layoutSinglePhone.setVisibility(View.VISIBLE);
                mBinding.singlePhoneNumber.setText(leadsChild.getPhone());

                mBinding.singlePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = leadsChild.getPhone();
                        // Numbers are dialled in international form. Ten characters get +91 in
                        // front, twelve characters get + in front, and any other length is dialled
                        // as stored: 91 followed by ten digits becomes +91 followed by the same
                        // ten digits.
                        if (phone.length() == 10) {
                            phone = "+91" + leadsChild.getPhone();
                        } else if (phone.length() == 12) {
                            phone = "+" + leadsChild.getPhone();
                        }

                        // ACTION_DIAL opens the dialler with the number filled in and needs no
                        // call permission; the user still presses call.
                        Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                        sendIntent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(sendIntent);
                    }
                });

                mBinding.singleWhatsApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String phone = leadsChild.getPhone();
                            if (phone.length() == 10) {
                                phone = "+91" + leadsChild.getPhone();
                            } else if (phone.length() == 12) {
                                phone = "+" + leadsChild.getPhone();
                            }
                            Uri uri = Uri.parse("whatsapp://send?phone=" + phone);
                            Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(whatsAppIntent);
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                            TastyToast.makeText(mContext, "WhatsApp not installed.", Toast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });
            }
        } else {
            // Only WhatsApp is set, so the single row shows it, and both the call button and the
            // WhatsApp button use it, formatted by the same length rules.
            if (leadsChild.getPhone().equals("")) {
                mBinding.layoutSinglePhone.setVisibility(View.VISIBLE);
                mBinding.singlePhoneNumber.setText(leadsChild.getWhatsApp());

                mBinding.singlePhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = leadsChild.getWhatsApp();
                        if (phone.length() == 10) {
                            phone = "+91" + leadsChild.getWhatsApp();
                        } else if (phone.length() == 12) {
                            phone = "+" + leadsChild.getWhatsApp();
                        }

                        Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                        sendIntent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(sendIntent);
                    }
                });

                mBinding.singleWhatsApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String phone = leadsChild.getWhatsApp();
                            if (phone.length() == 10) {
                                phone = "+91" + leadsChild.getWhatsApp();
                            } else if (phone.length() == 12) {
                                phone = "+" + leadsChild.getWhatsApp();
                            }
                            Uri uri = Uri.parse("whatsapp://send?phone=" + phone);
                            Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(whatsAppIntent);
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                            TastyToast.makeText(mContext, "WhatsApp not installed.", Toast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });
            } else {
                // Both numbers are set: the call button uses the phone number and the WhatsApp
                // button uses the WhatsApp number, each formatted by length as above.
                mBinding.layoutDualPhone.setVisibility(View.VISIBLE);
                mBinding.dualPhoneNumber.setText(leadsChild.getPhone());
                mBinding.dualWhatsAppNumber.setText(leadsChild.getWhatsApp());

                mBinding.dualPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = leadsChild.getPhone();
                        if (phone.length() == 10) {
                            phone = "+91" + leadsChild.getPhone();
                        } else if (phone.length() == 12) {
                            phone = "+" + leadsChild.getPhone();
                        }

                        Intent sendIntent = new Intent(Intent.ACTION_DIAL);
                        sendIntent.setData(Uri.parse("tel:" + phone));
                        mContext.startActivity(sendIntent);
                    }
                });

                mBinding.dualWhatsApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String phone = leadsChild.getWhatsApp();
                            if (phone.length() == 10) {
                                phone = "+91" + leadsChild.getWhatsApp();
                            } else if (phone.length() == 12) {
                                phone = "+" + leadsChild.getWhatsApp();
                            }
                            Uri uri = Uri.parse("whatsapp://send?phone=" + phone);
                            Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(whatsAppIntent);
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                            TastyToast.makeText(mContext, "WhatsApp not installed.", Toast.LENGTH_SHORT, TastyToast.WARNING);
                        }
                    }
                });
            }
        }

        // Position row: the job alone, the company alone, or the job and company joined by a comma
        // and a space, so job Engineer at company X shows Engineer, X. The row is hidden when both
        // are empty.
        mBinding.layoutPosition.setVisibility(View.GONE);
        if (leadsChild.getCompany().equals("")) {
            if (!leadsChild.getJob().equals("")) {
                mBinding.layoutPosition.setVisibility(View.VISIBLE);
                mBinding.position.setText(leadsChild.getJob());
            }
        } else {
            if (!leadsChild.getJob().equals("")) {
                mBinding.layoutPosition.setVisibility(View.VISIBLE);
                mBinding.position.setText(leadsChild.getJob() + ", " + leadsChild.getCompany());
            } else {
                mBinding.layoutPosition.setVisibility(View.VISIBLE);
                mBinding.position.setText(leadsChild.getCompany());
            }
        }

        // Labels and ids are read together from the saved statuses, so a label's index in
        // categories equals its id's index in statuses. The spinner shows labels, while leads
        // store ids.
        final List<String> categories = new ArrayList<>();
        final List<String> statuses = new ArrayList<>();
        StatusDBHandler handler = new StatusDBHandler(mContext);
        List<StatusDB> savedStatuses = handler.getStatus(preferences.getString("ID", null));
        for (StatusDB s : savedStatuses) {
            categories.add(s.getStatus());
            statuses.add(s.getID());
        }

        mBinding.leadName.setText(leadsChild.getName());

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(mContext, R.layout.single_spinner_item, categories);
        dataAdapter.setDropDownViewResource(R.layout.single_spinner_item);

        mBinding.statusSpinner.setAdapter(dataAdapter);
        mBinding.statusSpinner.setSelection(statuses.indexOf(leadsChild.getStatus()));

        // Reminder state: an empty reminder time hides the row and gives the button its green add
        // look; otherwise the row shows the time and the button gets its red clear look. The
        // reminder button's handler chooses its action by the same emptiness check.
        if (leadsChild.getReminderTime().isEmpty()) {
            mBinding.layoutReminder.setVisibility(View.GONE);
            mBinding.reminderBtn.setImageResource(R.drawable.ic_os_notification_fallback_white_24dp);
            mBinding.reminderBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_rounded_green_left));
        } else {
            mBinding.layoutReminder.setVisibility(View.VISIBLE);
            mBinding.reminderBtn.setImageResource(R.drawable.ic_clear_black_24dp);
            mBinding.reminderBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_rounded_red_left));
        }
        mBinding.txtReminder.setText(leadsChild.reminderTime);

        mBinding.txtCity.setText(leadsChild.city);

        mBinding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen receives the lead's SL as the id extra and is started with
                // request code 1.
                Intent intent = new Intent(mContext, NewLeadActivity.class);
                intent.putExtra("id", String.valueOf(lead.getSL()));
                startActivityForResult(intent, 1);
            }
        });

        // Spinners report a selection when first laid out. This check writes only when the chosen
        // label's index differs from the lead's current status index, or from the first entry,
        // which the spinner shows for a status that is not in the list.
        mBinding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (Math.max(0, statuses.indexOf(leadsChild.getStatus())) != categories.indexOf(mBinding.statusSpinner.getSelectedItem().toString())) {

                    // index locates the chosen label, and statuses.get(index) then gives the
                    // matching id to save.
                    final int index = categories.indexOf(mBinding.statusSpinner.getSelectedItem().toString());

                    Log.e("Selected Status", "onItemSelected: " + categories.get(index));

                    final String status = statuses.get(index);

                    // The new id goes to the detail record, the local table, Firebase under Status
                    // and the list row, in that order. The POST to the sheet follows, and its
                    // result affects only the toast.
                    leadsChild.setStatus(status);

                    LeadsDBHandler handler = new LeadsDBHandler(mContext);
                    handler.setTABLE_LEADS(preferences.getString("ID", null));
                    handler.updateStatus(leadsChild.key, status);

                    myRef.child(leadsChild.getKey()).child("Status").setValue(status);

                    lead.setStatus(status);

                    adapter.notifyItemChanged(index);
                    // Redraws the whole list so the lead's row shows the new status.
                    adapter.notifyDataSetChanged();

                    // Form-encoded POST to the sheet script: rowNo is the lead's key, and the
                    // comment is sent empty with the new status id.
                    StringRequest postRequest = new StringRequest(Request.Method.POST,
                            "https://script.google.com/macros/s/SCRIPT_ID/exec",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(final String response) {

                                    TastyToast.makeText(mContext, "Status updated!", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                                    Log.e("Success", response);

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(final VolleyError error) {

                                    Log.e("Exception", error.toString());
                                    TastyToast.makeText(mContext, "Status Update Failed!", Toast.LENGTH_SHORT, TastyToast.ERROR);

                                }
                            }) {
                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            //values passed to the server for post
                            params.put("googleSheetId", sheetId);
                            params.put("rowNo", leadsChild.getKey());
                            params.put("leadName", leadsChild.getName());
                            params.put("status", status);
                            params.put("comment", "");
                            return params;
                        }

                        @Override
                        public Map<String, String> getHeaders() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("Content-Type", "application/x-www-form-urlencoded");
                            return params;
                        }
                    };
                    // Requests run on the app-wide Volley queue. Volley delivers the response or
                    // error on the main thread, where the toasts are shown.
                    AppController.getInstance().addToRequestQueue(postRequest);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Employee choices: index 0 is Not Assigned and employee k of the table is at index k, so
        // three employees give four entries. The loop also finds the lead's current employee for
        // the label.
        EmployeeDBHandler employeeDBHandler = new EmployeeDBHandler(mContext);
        List<EmployeeDB> employeeDBList = employeeDBHandler.getEmployees();
        List<String> employees = new ArrayList<>();
        employees.add("Not Assigned");
        int count = 0;
        String name = "";
        for (EmployeeDB s : employeeDBList) {
            count++;
            employees.add(s.getName());
            if (s.getName().equals(leadsChild.getEmployee())) {
                // selected is a field. It ends at the 1-based index of the last employee whose
                // name matches the lead's.
                selected = count;
                name = s.getName();
            }
        }

        // Copied into an array because NumberPicker.setDisplayedValues takes a String array. Its
        // length also fixes the picker's range.
        final String[] employeeNames = new String[employees.size()];
        int countingTheIndex = 0;
        for (String s : employees) {
            employeeNames[countingTheIndex] = s;
            countingTheIndex++;
        }

        // A lead whose employee matches no name in the table, including an empty name, is shown as
        // Not Assigned.
        if (name.equals("")) {
            mBinding.employee.setText("Not Assigned");
        } else {
            mBinding.employee.setText(name);
        }

        // This changes the drop-down rows of dataAdapter, the status spinner's adapter made above,
        // to the platform layout.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mBinding.employeeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_change_employee, false).build();
                View dialogView = dialog.getView();

                final NumberPicker picker = dialogView.findViewById(R.id.employeePicker);
                TextView done = dialogView.findViewById(R.id.done);


                picker.setMinValue(0);
                // The range runs from 0 to the last index, so with three employees it is 0 to 3.
                picker.setMaxValue(employeeNames.length - 1);
                picker.setDisplayedValues(employeeNames);

                // The picker starts on the lead's employee. If setValue throws anything, the
                // picker is put on Not Assigned instead.
                try {
                    picker.setValue(employees.indexOf(leadsChild.getEmployee()));
                } catch (IndexOutOfBoundsException e) {
                    picker.setValue(0);
                } catch (Exception e) {
                    picker.setValue(0);
                }

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker closes before any work starts. The progress dialog stays up
                        // until the Firebase write fails, the sheet POST answers, or the name
                        // turns out unchanged.
                        dialog.dismiss();
                        sweetAlert.showProgress();

                        // Picking index 0 stores the literal text Not Assigned as the employee.
                        final String employeeName = employeeNames[picker.getValue()];

                        Log.e("Selected Employee", "OnClick: " + employeeName);

                        // Nothing is written when the chosen name equals the current one. The
                        // local table and the detail record are updated before the Firebase write,
                        // so they hold the new name whatever that write returns.
                        if (!leadsChild.employee.equals(employeeName)) {
                            LeadsDBHandler handler = new LeadsDBHandler(mContext);
                            handler.setTABLE_LEADS(preferences.getString("ID", null));
                            handler.assignEmployee(leadsChild.key, employeeName);

                            leadsChild.setEmployee(employeeName);

                            // The sheet POST is sent once the Firebase write has succeeded; a
                            // failure is reported by the failure listener.
                            myRef.child(leadsChild.getKey()).child("Employee").setValue(employeeName).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (!task.isSuccessful()) return;

                                    StringRequest postRequest = new StringRequest(Request.Method.POST,
                                            "https://script.google.com/macros/s/SCRIPT_ID/exec",
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(final String response) {

                                                    Log.e("Success", response);
                                                    sweetAlert.dismiss();

                                                    // The label on the sheet changes only after the
                                                    // sheet POST succeeds.
                                                    mBinding.employee.setText(employeeName);

                                                    TastyToast.makeText(mContext, "Lead assigned to " + employeeName + "!", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(final VolleyError error) {

                                                    Log.e("Exception", error.toString());
                                                    sweetAlert.dismiss();
                                                    TastyToast.makeText(mContext, "Assigning Employee Failed!", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                                }
                                            }) {
                                        @Override
                                        public Map<String, String> getParams() {
                                            Map<String, String> params = new HashMap<>();
                                            //values passed to the server for post
                                            params.put("googleSheetId", sheetId);
                                            params.put("rowNo", leadsChild.getKey());
                                            params.put("leadName", leadsChild.getName());
                                            // Status and comment are sent empty, and the new name
                                            // is sent as Employee.
                                            params.put("status", "");
                                            params.put("comment", "");
                                            params.put("Employee", employeeName);
                                            return params;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() {
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("Content-Type", "application/x-www-form-urlencoded");
                                            return params;
                                        }
                                    };
                                    AppController.getInstance().addToRequestQueue(postRequest);
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    sweetAlert.dismiss();
                                    TastyToast.makeText(mContext, "Assigning Employee Failed!", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                }
                            });
                        } else {
                            sweetAlert.dismiss();
                        }
                    }
                });

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        // Source icon: only the four exact source strings show an icon. Any other value, including
        // one that differs only in letter case, leaves the icon hidden.
        mBinding.sourceIcon.setVisibility(View.GONE);
        if ((leadsChild.getSource() == null) || leadsChild.getSource().equals("")) {
            mBinding.sourceIcon.setVisibility(View.GONE);
        } else {
            switch (leadsChild.getSource()) {
                case "DigiPartner":
                    mBinding.sourceIcon.setVisibility(View.VISIBLE);
                    mBinding.sourceIcon.setImageDrawable(getResources().getDrawable(R.drawable.logo_small));
                    break;
                case "Linkdin":
                    mBinding.sourceIcon.setVisibility(View.VISIBLE);
                    mBinding.sourceIcon.setImageDrawable(getResources().getDrawable(R.drawable.linkedin_circle_logo));
                    break;
                case "Google":
                    mBinding.sourceIcon.setVisibility(View.VISIBLE);
                    mBinding.sourceIcon.setImageDrawable(getResources().getDrawable(R.drawable.google_icon));
                    break;
                case "Facebook":
                    mBinding.sourceIcon.setVisibility(View.VISIBLE);
                    mBinding.sourceIcon.setImageDrawable(getResources().getDrawable(R.drawable.facebook_icon));
                    break;
            }
        }

        // The comment box starts with the stored comment, and Save starts hidden because nothing
        // has changed yet.
        mBinding.txtComment.setText(leadsChild.getComment());
        mBinding.saveComment.setVisibility(View.GONE);

        // Focus starts on the email field rather than on the comment box.
        mBinding.email.requestFocus();

        mBinding.txtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is shown only while the text differs from the stored comment, and hides
                // again if the user types the stored text back.
                if (!leadsChild.getComment().equals(editable.toString())) {
                    mBinding.saveComment.setVisibility(View.VISIBLE);
                } else {
                    mBinding.saveComment.setVisibility(View.GONE);
                }
            }
        });

        mBinding.saveComment.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // Saving writes to the record, the local table and Firebase at once, queues the
                // POST, then closes the progress dialog and shows success without waiting. Only a
                // failed POST gives an error toast afterwards. The trace therefore times the local
                // steps and the queueing, not the network call.
                final SweetAlert alert = new SweetAlert(mContext);
                alert.showProgress("Updating Comment!");
                Trace commentTrace = FirebasePerformance.getInstance().newTrace("comment_trace");
                commentTrace.start();
                leadsChild.setComment(mBinding.txtComment.getText().toString());
                SharedPreferences preferences = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
                LeadsDBHandler handler = new LeadsDBHandler(mContext);
                handler.setTABLE_LEADS(preferences.getString("ID", null));
                handler.updateComment(leadsChild.key, mBinding.txtComment.getText().toString());

                myRef.child(leadsChild.getKey()).child("Comment").setValue(mBinding.txtComment.getText().toString());

                StringRequest postRequest = new StringRequest(Request.Method.POST,
                        "https://script.google.com/macros/s/SCRIPT_ID/exec",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {

                                Log.e("Success", response);

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {

                                Log.e("Exception", error.toString());
                                TastyToast.makeText(mContext, "Failed! Please Try Again", Toast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        }) {
                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        //values passed to the server for post
                        params.put("googleSheetId", sheetId);
                        params.put("rowNo", leadsChild.getKey());
                        params.put("leadName", leadsChild.getName());
                        params.put("status", "");
                        params.put("comment", mBinding.txtComment.getText().toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/x-www-form-urlencoded");
                        return params;
                    }
                };
                AppController.getInstance().addToRequestQueue(postRequest);
                commentTrace.stop();
                alert.dismiss();
                mBinding.saveComment.setVisibility(View.GONE);

                TastyToast.makeText(mContext, "Comment Updated!", Toast.LENGTH_SHORT, TastyToast.SUCCESS);

            }
        });

        mBinding.reminderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The trace times only the button's own work; a dialog it opens is used after stop
                // has run.
                Trace reminderTrace = FirebasePerformance.getInstance().newTrace("reminder_trace");
                reminderTrace.start();

                // With a reminder present the button removes it; with none it opens the picker to
                // add one.
                if (!leadsChild.getReminderTime().isEmpty()) {
                    Uri deleteUri;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)  // API 7 or lower
                    {
                        deleteUri = Uri.parse("content://calendar/events");
                    } else  // API 8 or higher
                    {
                        deleteUri = Uri.parse("content://com.android.calendar/events");
                    }
                    // reminderId holds the calendar event id as decimal text and must parse as an
                    // int. It is appended to the events URI to address that one event.
                    Uri deleteUriEvent = ContentUris.withAppendedId(deleteUri, Integer.parseInt(leadsChild.reminderId));


                    // Removal needs both calendar permissions. Without them the sheet asks with
                    // request code 1122 and changes nothing.
                    if ((view.getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                            && view.getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)) {
                        // After the event is deleted, the reminder is cleared in the record, the
                        // view, the local table and both Firebase fields, and the button returns
                        // to its add look.
                        mContext.getContentResolver().delete(deleteUriEvent, null, null);

                        leadsChild.setReminderTime("");
                        leadsChild.setReminderId("");

                        mBinding.txtReminder.setText("");
                        mBinding.layoutReminder.setVisibility(View.GONE);

                        LeadsDBHandler handler = new LeadsDBHandler(mContext);
                        handler.setTABLE_LEADS(mContext.getSharedPreferences("User", Context.MODE_PRIVATE).getString("ID", null));
                        handler.updateReminder(leadsChild.key, "", "");

                        myRef.child(leadsChild.getKey()).child("reminderId").setValue("");
                        myRef.child(leadsChild.getKey()).child("reminderTime").setValue("");

                        mBinding.reminderBtn.setImageResource(R.drawable.ic_os_notification_fallback_white_24dp);
                        mBinding.reminderBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_rounded_green_left));
                        TastyToast.makeText(mContext, "Reminder Removed", Toast.LENGTH_SHORT, TastyToast.SUCCESS);
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1122);
                        Toast.makeText(mContext, "Please give Permission and Try Again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Permission is requested with request code 1 while the dialog opens anyway.
                    // The insert below runs with whatever has been granted by the time Go is
                    // pressed, and a failure ends in the catches.
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 1);

                    final MaterialDialog dialog = new MaterialDialog.Builder(mContext).customView(R.layout.alarm_picker_layout, false).build();
                    View pickerView = dialog.getView();

                    Button passCancel = pickerView.findViewById(R.id.passCancel);
                    Button passGo = pickerView.findViewById(R.id.passGo);

                    // The shared date field and the time field now point at this dialog's inputs,
                    // so the date fragment and the time listener write into them.
                    txtDate = pickerView.findViewById(R.id.txtDate);
                    txtTime = pickerView.findViewById(R.id.txtTime);

                    txtDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogFragment datePickerFragment = new DatePickerFragment();
                            datePickerFragment.show(((Activity) mContext).getFragmentManager(), "Date Picker");
                        }
                    });

                    txtTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            // The time picker starts at the current time, in 12-hour mode because
                            // of the false argument.
                            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                                    new TimePickerDialog.OnTimeSetListener() {
                                        @Override
                                        public void onTimeSet(TimePicker view, int hourOfDay,
                                                              int minute) {
                                            mHour = hourOfDay;
                                            mMinute = minute;

                                            // The label is in 12-hour form: hour 0 shows as 12 AM,
                                            // 1 to 11 as AM, 12 as 12 PM, and 13 to 23 lose 12, so
                                            // 15:07 shows as 3:7:00 PM. Minutes are not
                                            // zero-padded. mHour keeps the 24-hour value for the
                                            // calendar.
                                            if (mHour < 12) {
                                                if (hourOfDay == 0) {
                                                    txtTime.setText("12:" + minute + ":00 AM");
                                                } else {
                                                    txtTime.setText(hourOfDay + ":" + minute + ":00 AM");
                                                }
                                            } else {
                                                if (hourOfDay == 12) {
                                                    txtTime.setText("12:" + minute + ":00 PM");
                                                } else {
                                                    txtTime.setText(hourOfDay - 12 + ":" + minute + ":00 PM");
                                                }
                                            }
                                        }
                                    }, hour, minute, false);
                            timePickerDialog.setTitle("Select Time");
                            timePickerDialog.show();
                        }
                    });

                    passCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });

                    passGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Go needs both labels filled. The event time comes from the shared
                            // date fields, mHour and mMinute, not from the label text.
                            if (TextUtils.isEmpty(txtTime.getText()) || TextUtils.isEmpty(txtDate.getText())) {
                                TastyToast.makeText(mContext, "Please select date and time for reminder", Toast.LENGTH_SHORT, TastyToast.WARNING);
                            } else {
                                Calendar calStart = Calendar.getInstance();
                                // Start and end are set to the same values, so the event has no
                                // length.
                                calStart.set(mYear, mMonth, mDay, mHour, mMinute);
                                long startTime = calStart.getTimeInMillis();

                                Calendar calEnd = Calendar.getInstance();
                                calEnd.set(mYear, mMonth, mDay, mHour, mMinute);
                                long endTime = calEnd.getTimeInMillis();

                                Uri EVENTS_URI = Uri.parse(getCalendarUriBase((Activity) mContext) + "events");
                                ContentResolver cr = mContext.getContentResolver();
                                TimeZone timeZone = TimeZone.getDefault();

                                try {
                                // The event goes into the first calendar on the device; with none,
                                // the catch below asks the user to set one up.
                                Cursor calendars = cr.query(Uri.parse(getCalendarUriBase((Activity) mContext) + "calendars"), new String[]{"_id"}, null, null, null);
                                calendars.moveToFirst();
                                long calendarId = calendars.getLong(0);
                                calendars.close();
                                ContentValues event = new ContentValues();
                                event.put(CalendarContract.Events.DTSTART, startTime);
                                event.put(CalendarContract.Events.DTEND, endTime);
                                event.put(CalendarContract.Events.TITLE, "Call " + leadsChild.getName() + " & Follow Up the lead");
                                event.put(CalendarContract.Events.DESCRIPTION, "Reminder set by DigiPartner");
                                event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                                event.put(CalendarContract.Events.HAS_ALARM, true);
                                event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());

                                // insert returns the new event's URI, whose last segment is its
                                // numeric id. That id links the alert row and is stored as
                                // reminderId.
                                Uri eventUri = cr.insert(EVENTS_URI, event);
                                long eventID = Long.parseLong(eventUri.getLastPathSegment());

                                    Uri REMINDERS_URI = Uri.parse(getCalendarUriBase((Activity) mContext) + "reminders");
                                    ContentValues reminders = new ContentValues();
                                    reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
                                    reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                                    // An alert row for the event fires 10 minutes before its
                                    // start.
                                    reminders.put(CalendarContract.Reminders.MINUTES, 10);
                                    cr.insert(REMINDERS_URI, reminders);

                                    LeadsDBHandler handler = new LeadsDBHandler(mContext);
                                    handler.setTABLE_LEADS(mContext.getSharedPreferences("User", Context.MODE_PRIVATE).getString("ID", null));
                                    // The stored time is the date text, a space, then the time
                                    // text, in the form d-M-yyyy h:m:00 AM or PM.
                                    handler.updateReminder(leadsChild.key, String.valueOf(eventID), txtDate.getText().toString() + " " + txtTime.getText().toString());

                                    myRef.child(leadsChild.getKey()).child("reminderId").setValue(String.valueOf(eventID));
                                    myRef.child(leadsChild.getKey()).child("reminderTime").setValue(txtDate.getText().toString() + " " + txtTime.getText().toString());

                                    // If the record still holds an earlier event id, that event is
                                    // deleted once the new one exists, so the lead keeps one
                                    // event.
                                    if (!leadsChild.reminderId.isEmpty()) {
                                        Uri deleteUriEvent = ContentUris.withAppendedId(EVENTS_URI, Integer.parseInt(leadsChild.reminderId));
                                        mContext.getContentResolver().delete(deleteUriEvent, null, null);
                                    }

                                    // The record takes the new id only after the old id has been
                                    // used above, because the setter overwrites it.
                                    leadsChild.setReminderId(String.valueOf(eventID));
                                    leadsChild.setReminderTime(txtDate.getText().toString() + " " + txtTime.getText().toString());

                                    // The time just set is never empty, so this takes the first
                                    // branch and shows the row with the clear look.
                                    if (!leadsChild.getReminderTime().isEmpty()) {
                                        mBinding.layoutReminder.setVisibility(View.VISIBLE);
                                        mBinding.reminderBtn.setImageResource(R.drawable.ic_clear_black_24dp);
                                        mBinding.reminderBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_rounded_red_left));
                                    } else {
                                        mBinding.layoutReminder.setVisibility(View.GONE);
                                        mBinding.reminderBtn.setImageResource(R.drawable.ic_os_notification_fallback_white_24dp);
                                        mBinding.reminderBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ripple_rounded_green_left));
                                    }
                                    mBinding.txtReminder.setText(leadsChild.reminderTime);

                                    StringRequest postRequest = new StringRequest(Request.Method.POST,
                                            "https://script.google.com/macros/s/SCRIPT_ID/exec",
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(final String response) {

                                                    Log.e("Success", response);

                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(final VolleyError error) {

                                                    Log.e("Exception", error.toString());

                                                }
                                            }) {
                                        @Override
                                        public Map<String, String> getParams() {
                                            Map<String, String> params = new HashMap<String, String>();
                                            //values passed to the server for post
                                            params.put("googleSheetId", sheetId);
                                            params.put("rowNo", leadsChild.getKey());
                                            params.put("leadName", leadsChild.getName());
                                            // The sheet receives reminderId and reminderDate with
                                            // an empty status and comment; its result is only
                                            // logged.
                                            params.put("reminderId", String.valueOf(eventID));
                                            params.put("reminderDate", txtDate.getText().toString() + " " + txtTime.getText().toString());
                                            params.put("status", "");
                                            params.put("comment", "");
                                            return params;
                                        }

                                        @Override
                                        public Map<String, String> getHeaders() {
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("Content-Type", "application/x-www-form-urlencoded");
                                            return params;
                                        }
                                    };
                                    AppController.getInstance().addToRequestQueue(postRequest);
                                    TastyToast.makeText(mContext, "Reminder Added!", Toast.LENGTH_SHORT, TastyToast.SUCCESS);

                                    dialog.dismiss();
                                } catch (SQLiteException s) {
                                    TastyToast.makeText(mContext, "Reminder Error!, Please Configure your Calender.", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    TastyToast.makeText(mContext, "Reminder Error!, Please Configure your Calender.", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                reminderTrace.stop();
                // When the sheet sits on ReminderActivity, that activity's list is reloaded; from
                // any other activity the cast throws ClassCastException, which is caught. This
                // runs right after the picker opens, before a reminder is saved.
                try {
                    ((ReminderActivity) mContext).Refresh();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }
        });


        // The account type from the local table chooses the requirement block. A null type skips
        // the switch and leaves the layout's default visibility.
        String type = accountDBHanlder.getType(preferences.getString("ID", null));

        if (type != null) {
            switch (type) {
                case "Digital Marketing":
                    mBinding.assign.setVisibility(View.GONE);
                    mBinding.layoutRequirement.setVisibility(View.GONE);
                    break;
                // Users see the requirements read-only: the budget fields take no input, and the
                // save, add-location and edit-service buttons are hidden.
                case "BuildHome-User":
                    mBinding.assign.setVisibility(View.GONE);
                    mBinding.layoutRequirement.setVisibility(View.VISIBLE);
                    mBinding.layoutBuilders.setVisibility(View.GONE);

                    mBinding.budgetMax.setText(leadsChild.getBudgetMax());
                    mBinding.budgetMin.setText(leadsChild.getBudgetMin());
                    mBinding.budgetMax.setInputType(InputType.TYPE_NULL);
                    mBinding.budgetMin.setInputType(InputType.TYPE_NULL);
                    mBinding.saveBudget.setVisibility(View.GONE);

                    // locations, locationIDs and districtIDs are parallel lists: entry i of each
                    // describes the same city, so all three must have the same length.
                    List<String> locations = leadsChild.getLocations();
                    List<String> locationIDs = leadsChild.getLocationIDs();
                    List<String> districtIDs = leadsChild.getDistrictIDs();

                    Log.e("Lead", "locations: " + locations.size());
                    Log.e("Lead", "locationIDs: " + locationIDs.size());
                    Log.e("Lead", "districtIDs: " + districtIDs.size());

                    List<City> selectedCities = new ArrayList<>();
                    if (locations.size() > 0) {
                        mBinding.location.setVisibility(View.VISIBLE);
                        for (int i = 0; i < locations.size(); i++) {
                            selectedCities.add(new City(locationIDs.get(i), locations.get(i), districtIDs.get(i)));
                            // Chips for saved locations are marked selected so the chip list shows
                            // all of them.
                            selectedCities.get(i).setSelected(true);
                        }
                    }
                    SelectedCityAdapter selectedCityAdapter = new SelectedCityAdapter(selectedCities, mContext, false);
                    mBinding.location.setAdapter(selectedCityAdapter);
                    mBinding.addLocation.setVisibility(View.GONE);

                    mBinding.serviceType.setText(leadsChild.getServiceType());
                    mBinding.editService.setVisibility(View.GONE);

                    break;
                case "BuildHome-Admin":
                    mBinding.assign.setVisibility(View.VISIBLE);
                    mBinding.layoutRequirement.setVisibility(View.VISIBLE);

                    // One-element arrays hold the typed budgets, because the anonymous watchers
                    // can capture only final variables yet must change the values.
                    final String[] budgetMin = {leadsChild.getBudgetMin()};
                    final String[] budgetMax = {leadsChild.getBudgetMax()};

                    mBinding.budgetMax.setText(leadsChild.getBudgetMax());
                    mBinding.budgetMin.setText(leadsChild.getBudgetMin());

                    mBinding.saveBudget.setVisibility(View.GONE);

                    mBinding.budgetMin.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Each watcher stores its own field and shows Save only while either
                            // value differs from the saved one.
                            budgetMin[0] = charSequence.toString();
                            if (budgetMin[0].equals(leadsChild.getBudgetMin()) && budgetMax[0].equals(leadsChild.getBudgetMax())) {
                                mBinding.saveBudget.setVisibility(View.GONE);
                            } else {
                                mBinding.saveBudget.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    mBinding.budgetMax.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            budgetMax[0] = charSequence.toString();
                            if (budgetMin[0].equals(leadsChild.getBudgetMin()) && budgetMax[0].equals(leadsChild.getBudgetMax())) {
                                mBinding.saveBudget.setVisibility(View.GONE);
                            } else {
                                mBinding.saveBudget.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    mBinding.saveBudget.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Both budgets must parse as long and the maximum must be strictly
                                // greater: 200000 to 500000 is saved, while equal values, reversed
                                // values or non-numbers give Not Valid.
                                long min = Long.parseLong(budgetMin[0]);
                                long max = Long.parseLong(budgetMax[0]);

                                if (max > min) {
                                    if (!sweetAlert.isShowing()) {
                                        sweetAlert.showProgress();
                                    }
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("BudgetMin", budgetMin[0]);
                                    map.put("BudgetMax", budgetMax[0]);

                                    // The Budget node gets both values as strings. The local row
                                    // and the record change only after Firebase confirms, and Save
                                    // is then hidden.
                                    leadRef.child("Budget").setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            leadsDBHandler.assignBudget(String.valueOf(lead.getSL()), budgetMin[0], budgetMax[0]);
                                            leadsChild.setBudgetMin(budgetMin[0]);
                                            leadsChild.setBudgetMax(budgetMax[0]);

                                            mBinding.saveBudget.setVisibility(View.GONE);
                                            sweetAlert.dismiss();
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(@NonNull Exception e) {
                                            sweetAlert.dismiss();
                                            TastyToast.makeText(mContext, "Failed! Please Try Again", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                        }
                                    });

                                } else {
                                    TastyToast.makeText(mContext, "Not Valid!", Toast.LENGTH_SHORT, TastyToast.ERROR);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                TastyToast.makeText(mContext, "Not Valid!", Toast.LENGTH_SHORT, TastyToast.ERROR);
                            }
                        }
                    });

                    // The admin path rebuilds the same chips from the parallel location lists as
                    // the user path, but keeps the adapter in the selectedCityAdapter field.
                    locations = leadsChild.getLocations();
                    locationIDs = leadsChild.getLocationIDs();
                    districtIDs = leadsChild.getDistrictIDs();

                    Log.e("Lead", "locations: " + locations.size());
                    Log.e("Lead", "locationIDs: " + locationIDs.size());
                    Log.e("Lead", "districtIDs: " + districtIDs.size());

                    selectedCities = new ArrayList<>();
                    if (locations.size() > 0) {
                        mBinding.location.setVisibility(View.VISIBLE);
                        for (int i = 0; i < locations.size(); i++) {
                            selectedCities.add(new City(locationIDs.get(i), locations.get(i), districtIDs.get(i)));
                            selectedCities.get(i).setSelected(true);
                        }
                    }
                    selectedCityAdapter = new SelectedCityAdapter(selectedCities, mContext, false);
                    mBinding.location.setAdapter(selectedCityAdapter);

                    // Add location starts the read chain getCities, getDistricts, relateCities,
                    // which ends in the city dialog.
                    mBinding.addLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCities();
                        }
                    });

                    mBinding.serviceType.setText(leadsChild.getServiceType());
                    // Edit service reads all services, then shows the service dialog.
                    mBinding.editService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getServices();
                        }
                    });

                    // Builders already on the lead show on the sheet as selected and permanently
                    // selected. The builder id list and the builder name list are parallel.
                    List<String> builderIDs = leadsChild.getBuilderIDs();
                    Log.e("BuilderID", "onCreateView: " + leadsChild.getBuilderIDs().size());
                    Log.e("BuilderName", "onCreateView: " + leadsChild.getBuilderNames().size());
                    List<Builder> selectedBuilders = new ArrayList<>();
                    if (builderIDs.size() > 0) {
                        mBinding.layoutBuilders.setVisibility(View.VISIBLE);
                        for (int i = 0; i < builderIDs.size(); i++) {
                            Builder builder = new Builder();
                            builder.setId(leadsChild.getBuilderIDs().get(i));
                            builder.setName(leadsChild.getBuilderNames().get(i));
                            builder.setSelected(true);
                            builder.setPermanentlySelected(true);
                            selectedBuilders.add(builder);
                        }
                        builderListAdapter = new BuilderListAdapter(mContext, selectedBuilders);
                        mBinding.builders.setAdapter(builderListAdapter);
                    } else {
                        mBinding.layoutBuilders.setVisibility(View.GONE);
                    }


                    mBinding.assign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Matching needs at least one location, a non-empty service id and a
                            // maximum budget other than 0. projects is replaced with an empty list
                            // so results from an earlier tap do not stay.
                            if (leadsChild.getLocationIDs().size() > 0 && leadsChild.getServiceID() != null && !leadsChild.getServiceID().equals("") && !"0".equals(leadsChild.getBudgetMax())) {
                                projects = new ArrayList<>();
                                getProjects();
                            } else {
                                Toast.makeText(mContext, "Fill Details!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    break;
                default:
                    // Any other type hides the requirement block, the builders row and the assign
                    // button.
                    mBinding.assign.setVisibility(View.GONE);
                    mBinding.layoutRequirement.setVisibility(View.GONE);
                    mBinding.layoutBuilders.setVisibility(View.GONE);
                    break;
            }
        }

        return view;
    }

    /**
     * Reads the projects with the lead's service id, which is compared as a number. It keeps those
     * whose city is one of the lead's locations and whose budget range lies inside the lead's,
     * then moves on to getBuilders. A lead with 20 to 50 keeps a project with 25 to 40 but drops
     * 15 to 40 and 25 to 60.
     */
    private void getProjects() {
        sweetAlert.showProgress();
        FirebaseDatabase.getInstance().getReference("BuildHome-Projects").orderByChild("ServiceID").equalTo(Integer.parseInt(leadsChild.getServiceID())).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("Projects", "onDataChange: " + dataSnapshot);
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Each project must have all seven children, because toString is called on
                    // every one of their values.
                    Project project = new Project(data.child("ProjectID").getValue().toString(),
                            data.child("ProjectName").getValue().toString(),
                            data.child("CityID").getValue().toString(),
                            data.child("BuilderID").getValue().toString(),
                            data.child("ServiceID").getValue().toString(),
                            data.child("BudgetMin").getValue().toString(),
                            data.child("BudgetMax").getValue().toString());

                    for (String locationID : leadsChild.getLocationIDs()) {
                        if (project.getCityID().equals(locationID)) {
                            Log.e("Projects", "onDataChange: Matched City: " + project.getName());
                            // A budget that does not parse as long is logged, and that project is
                            // skipped for that location.
                            try {
                                long leadMin = Long.parseLong(leadsChild.getBudgetMin());
                                long projectMin = Long.parseLong(project.getBudgetMin());
                                if (leadMin <= projectMin && Long.parseLong(project.getBudgetMax()) <= Long.parseLong(leadsChild.getBudgetMax())) {
                                    Log.e("Projects", "onDataChange: Match Budget: " + project.getName());
                                    projects.add(project);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Log.e("Projects", "onDataChange: Parse Error: " + project.getName());
                            }
                        }
                    }
                }
                // builders is replaced with an empty list before the next step, so each assign
                // builds a fresh list.
                builders = new ArrayList<>();
                getBuilders();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Looks up the customer record of each project's builder, one query per project, and adds each
     * builder once by CustomerID. With no projects it opens the empty dialog at once.
     */
    private void getBuilders() {
        if (projects.size() > 0) {
            // Counter in a one-element array so the callbacks can increment it. The queries may
            // answer in any order, and only the count decides when all have answered.
            final int[] answered = {0};
            for (int i = 0; i < projects.size(); i++) {
                final Project project = projects.get(i);
                FirebaseDatabase.getInstance().getReference("ClientDetails").orderByKey().equalTo(project.getBuilderID()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        Log.e("ClintDetails", "onDataChange: " + dataSnapshot);
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            Log.e("ClintDetails", "onDataChange: " + data);
                            Log.e("Builder", "Name: " + data.child("Customer").getValue().toString());
                            Builder builder = new Builder();
                            builder.setId(data.child("CustomerID").getValue().toString());
                            builder.setName(data.child("Customer").getValue().toString());

                            Log.e("Builder", "onDataChange: " + builder.getName());

                            // Two projects of one builder give one entry, because a builder whose
                            // id is already present is skipped.
                            boolean shouldAdd = true;
                            if (builders.size() > 0) {
                                for (Builder existing : builders) {
                                    if (builder.getId().equals(existing.getId())) {
                                        shouldAdd = false;
                                        break;
                                    }
                                }
                                if (shouldAdd) {
                                    builders.add(builder);
                                }
                            } else {
                                builders.add(builder);
                            }
                        }
                        // The dialog opens once every project's query has answered.
                        if (++answered[0] == projects.size()) {
                            showBuilders();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        } else {
            showBuilders();
        }
    }

    /**
     * Builds the builder dialog from builders, with the lead's current builders selected and
     * marked permanent. The progress dialog opened by getProjects is closed here.
     */
    private void showBuilders() {
        builderDialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_builders, false).build();
        builderBinding = DataBindingUtil.bind(builderDialog.getCustomView());

        if (builders.size() > 0) {
            builderBinding.recycler.setVisibility(View.VISIBLE);
            builderBinding.noBuilders.setVisibility(View.GONE);

            if (leadsChild.getBuilderIDs().size() > 0) {
                for (Builder builder : builders) {
                    for (String builderID : leadsChild.getBuilderIDs()) {
                        if (builder.getId().equals(builderID)) {
                            builder.setSelected(true);
                            builder.setPermanentlySelected(true);
                        }
                    }
                }
            }

            builderAdapter = new BuilderAdapter(mContext, builders);
            builderAdapter.setOnClick(new OnClick() {
                @Override
                public void onClick(Object object) {
                    // The adapter reports the tapped row's position as an Integer.
                    int pos = (int) object;
                    addBuilder(pos);
                }
            });
            builderBinding.recycler.setAdapter(builderAdapter);
            builderBinding.done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    assignBuilder();
                }
            });
        } else {
            builderBinding.recycler.setVisibility(View.GONE);
            builderBinding.noBuilders.setVisibility(View.VISIBLE);

            builderBinding.done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builderDialog.dismiss();
                }
            });

        }
        sweetAlert.dismiss();
        builderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builderDialog.show();
    }

    /**
     * Flips the selected flag of the builder at position in both the list and the adapter, so the
     * dialog row and assignBuilder agree.
     */
    public void addBuilder(int position) {
        Builder builder = builders.get(position);
        Log.e("Builder", "addBuilder: Position: " + position + " Selected: " + builder.isSelected());
        if (builder.isSelected()) {
            builders.get(position).setSelected(false);
            builderAdapter.setSelected(position, false);
        } else {
            builders.get(position).setSelected(true);
            builderAdapter.setSelected(position, true);
        }
    }

    /**
     * Writes every selected builder under the lead's Builders node, keyed by builder id. It copies
     * the lead to each selected builder that was not already permanent, and once Firebase confirms
     * it stores the ids and names locally as JSON arrays. Two selected builders with ids a and b
     * give a map with keys a and b and the arrays of both.
     */
    private void assignBuilder() {
        sweetAlert.showProgress();
        Map<String, Object> map = new HashMap<>();
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        Gson gson = new Gson();

        String permanentlySelectedBuilders = "";
        for (int i = 0; i < builders.size(); i++) {
            Builder builder = builders.get(i);
            if (builder.isSelected()) {
                Map<String, Object> builderMap = new HashMap<>();
                builderMap.put("BuilderID", builder.getId());
                builderMap.put("BuilderName", builder.getName());
                map.put(builder.getId(), builderMap);

                // addLeadToBuilder runs once for each builder, because the builder is marked
                // permanent here and a second Done skips it.
                if (!builder.isPermanentlySelected()) {
                    addLeadToBuilder(builder.getName());
                    permanentlySelectedBuilders = permanentlySelectedBuilders + builder.getName();
                    builder.setPermanentlySelected(true);
                    if (i != builders.size() - 1) {
                        permanentlySelectedBuilders = permanentlySelectedBuilders + ",";
                    }
                }

                names.add(builder.getName());
                ids.add(builder.getId());
            }
        }

        final String builderIds = gson.toJson(ids);
        final String builderNames = gson.toJson(names);

        // The record takes the new lists before the Firebase write answers.
        leadsChild.setBuilderNames(names);
        leadsChild.setBuilderIDs(ids);

        Log.e("assignBuilder", "builderIds: " + builderIds);
        Log.e("assignBuilder", "builderNames: " + builderNames);

        leadRef.child("Builders").setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                leadsDBHandler.assignBuilders(String.valueOf(lead.getSL()), builderIds, builderNames);
                builderDialog.dismiss();

                // The first assignment creates the sheet's builder list; later assignments pass
                // the whole builders list to the existing adapter.
                if (builderListAdapter == null) {
                    builderListAdapter = new BuilderListAdapter(mContext, builders);
                    mBinding.layoutBuilders.setVisibility(View.VISIBLE);
                    mBinding.builders.setAdapter(builderListAdapter);
                } else {
                    builderListAdapter.addAll(builders);
                }

                sweetAlert.dismiss();
            }
        });
    }

    /**
     * The builder's name is used as a root key. The copy of the lead goes under the highest key
     * plus one: with keys 1, 2 and 4 it is written under "5", so no child is replaced.
     */
    private void addLeadToBuilder(String builder) {
        FirebaseDatabase.getInstance().getReference(builder).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Starts at 0 so an empty root gives key 1.
                childCount = 0;
                // Every child key under the builder's root must parse as a long.
                for (DataSnapshot child : dataSnapshot.getChildren())
                    childCount = Math.max(childCount, Long.parseLong(child.getKey()));
                FireBaseLead.Budget budget = new FireBaseLead.Budget(leadsChild.getBudgetMin(), leadsChild.getBudgetMax());
                FireBaseLead.Service service = new FireBaseLead.Service(leadsChild.getServiceID(), leadsChild.getServiceType());

                List<FireBaseLead.Locations> locationsList = new ArrayList<>();
                for (int i = 0; i < leadsChild.getLocationIDs().size(); i++) {
                    // District ids are sent empty in the copy of the lead.
                    locationsList.add(new FireBaseLead.Locations(leadsChild.getLocationIDs().get(i), leadsChild.getLocations().get(i), ""));
                }

                FireBaseLead fireBaseLead = new FireBaseLead(
                        budget,
                        leadsChild.getName(),
                        leadsChild.getCity(),
                        leadsChild.getCompany(),
                        leadsChild.getEmail(),
                        leadsChild.getJob(),
                        leadsChild.getPhone(),
                        leadsChild.getWhatsApp(),
                        String.valueOf(childCount + 1),
                        locationsList,
                        service
                );

                Log.e("Builder", builder + " Number: " + (childCount + 1) + " Lead: " + fireBaseLead);

                // The write has no listeners, so its result is not checked.
                FirebaseDatabase.getInstance().getReference(builder).child(String.valueOf(childCount + 1)).setValue(fireBaseLead);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reads every service into services and keeps the one whose id matches the lead's, then shows
     * the dialog. If no id matches, selectedService keeps its earlier value.
     */
    private void getServices() {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("BuildHome-Services");
        services = new ArrayList<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    services.add(new Service(data.child("ServiceID").getValue().toString(), data.child("ServiceName").getValue().toString()));
                    if (data.child("ServiceID").getValue().toString().equals(leadsChild.getServiceID())) {
                        selectedService = new Service(data.child("ServiceID").getValue().toString(), data.child("ServiceName").getValue().toString());
                    }
                }
                showServices();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Builds the service dialog: a tap saves the chosen service to the lead, add service opens a
     * name dialog, and the search box narrows the list.
     */
    public void showServices() {
        MaterialDialog serviceDialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_services, false).build();
        PopupServicesBinding serviceBinding = DataBindingUtil.bind(serviceDialog.getCustomView());

        // viewingServices starts as the same list object as services, not a copy.
        viewingServices = services;
        serviceAdapter = new ServiceAdapter(mContext, viewingServices, serviceDialog, selectedService != null ? selectedService.getId() : "");
        serviceAdapter.setSelectServiceOnClick(new OnClick() {
            @Override
            public void onClick(Object object) {
                sweetAlert.showProgress();
                int pos = (int) object;
                // pos indexes viewingServices, the list as shown after any search, so a tap on a
                // filtered list maps to the right service.
                selectedService = viewingServices.get(pos);
                mBinding.serviceType.setText(selectedService.getName());

                Map<String, Object> map = new HashMap<>();
                map.put("ServiceID", selectedService.getId());
                map.put("ServiceType", selectedService.getName());

                // The lead's Service node gets the id and the name, and the local row and the
                // record follow on success. The label above has already changed before the write
                // answers.
                leadRef.child("Service").setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        leadsDBHandler.assignService(String.valueOf(lead.getSL()), selectedService.getId(), selectedService.getName());
                        leadsChild.setServiceID(selectedService.getId());
                        leadsChild.setServiceType(selectedService.getName());

                        sweetAlert.dismiss();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        sweetAlert.dismiss();
                        TastyToast.makeText(mContext, "Failed! Please Try Again", Toast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                });
            }
        });
        serviceAdapter.setAddServiceOnClick(new OnClick() {
            @Override
            public void onClick(Object object) {
                final MaterialDialog addServiceDialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_add_service, false).build();
                final PopupAddServiceBinding addServiceBinding = DataBindingUtil.bind(addServiceDialog.getCustomView());

                addServiceBinding.done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sweetAlert.showProgress();
                        String name = addServiceBinding.serviceName.getText().toString();

                        // A non-empty name is created only if no service has the same name
                        // ignoring case. The new id is the count plus one, so with 7 services it
                        // is 8, and the service is stored under a push key.
                        if (!name.equals("")) {
                            boolean shouldCreate = true;
                            for (Service existing : services) {
                                if (existing.getName().toUpperCase().equals(name.toUpperCase())) {
                                    shouldCreate = false;
                                }
                            }

                            if (shouldCreate) {
                                Service newService = new Service((services.size() + 1) + "", name);
                                services.add(newService);

                                Map<String, Object> map = new HashMap<>();
                                map.put("ServiceID", newService.getId());
                                map.put("ServiceName", newService.getName());

                                FirebaseDatabase.getInstance().getReference("BuildHome-Services").push().setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        sweetAlert.dismiss();
                                        addServiceDialog.dismiss();
                                        refreshServiceAdapter();
                                    }
                                });
                            } else {
                                sweetAlert.dismiss();
                                addServiceBinding.serviceName.setError("Service already exists!");
                            }
                        } else {
                            sweetAlert.dismiss();
                            addServiceBinding.serviceName.setError("Enter a name!");
                        }


                    }
                });

                addServiceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                addServiceDialog.show();
            }
        });
        serviceBinding.serviceList.setAdapter(serviceAdapter);
        serviceBinding.txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    viewingServices = filterServices(charSequence.toString());
                } else {
                    viewingServices = services;
                }
                serviceAdapter.addAll(viewingServices);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        serviceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        serviceDialog.show();
    }

    /**
     * Shows the full list again, which includes a service just added.
     */
    private void refreshServiceAdapter() {
        viewingServices = services;
        serviceAdapter.addAll(viewingServices);
    }

    /**
     * Position of the lead's employee in the picker list, set in onCreateView.
     */
    int selected = 0;

    /**
     * Reads every city with its node key as id, then moves on to getDistricts. The progress dialog
     * stays up until relateCities shows the city dialog.
     */
    private void getCities() {
        sweetAlert.showProgress();
        cities = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("BuildHome-City").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("City", "onDataChange: " + dataSnapshot);
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    cities.add(new City(data.getKey(), data.child("CityName").getValue().toString(), data.child("DistrictID").getValue().toString()));
                }
                districts = new ArrayList<>();
                getDistricts();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reads every district with its node key as id, then calls relateCities.
     */
    private void getDistricts() {
        FirebaseDatabase.getInstance().getReference("BuildHome-District").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    districts.add(new District(data.getKey(), data.child("DistrictName").getValue().toString()));
                }
                relateCities();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Marks the lead's cities selected and gives each district the cities whose DistrictID equals
     * its key, then builds the city dialog. A city whose district id matches no district stays in
     * cities but is in no district's list.
     */
    private void relateCities() {
        for (District district : districts) {
            List<City> districtCities = new ArrayList<>();
            for (City city : cities) {

                for (String s : leadsChild.getLocationIDs()) {
                    if (city.getId().equals(s)) {
                        city.setSelected(true);
                    }
                }

                if (district.getId().equals(city.getDistrictId())) {
                    districtCities.add(city);
                }
            }
            district.setCities(districtCities);
        }

        cityDialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_city, false).build();
        PopupCityBinding cityBinding = DataBindingUtil.bind(cityDialog.getCustomView());

        // Spinner entries follow the order of districts, so spinner position p is
        // districts.get(p).
        String[] districtsName = new String[districts.size()];
        int i = 0;
        for (District district : districts) {
            districtsName[i] = district.getName();
            i++;
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.single_spinner_item, districtsName);
        cityBinding.districtSpinner.setAdapter(adapter);

        cityAdapter = new CityAdapter(new ArrayList<City>(), mContext);
        cityAdapter.setAddCityOnClick(new OnClick() {
            @Override
            public void onClick(Object object) {
                // The add-city button passes the id of the district being shown, and the new city
                // dialog's spinner starts on that district.
                String id = (String) object;

                final MaterialDialog addCityDialog = new MaterialDialog.Builder(mContext).customView(R.layout.popup_add_city, false).build();
                final PopupAddCityBinding addCityBinding = DataBindingUtil.bind(addCityDialog.getCustomView());

                final String[] districtsNames = new String[districts.size()];
                final int[] districtPosition = {0};
                for (District district : districts) {
                    if (district.getId().equals(id)) {
                        districtPosition[0] = districts.indexOf(district);
                    }
                    districtsNames[districts.indexOf(district)] = district.getName();
                }

                ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(mContext, R.layout.single_spinner_item, districtsNames);
                addCityBinding.districtSpinner.setAdapter(districtAdapter);
                addCityBinding.districtSpinner.setSelection(districtPosition[0]);
                addCityBinding.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        districtPosition[0] = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                addCityBinding.done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sweetAlert.showProgress();
                        final String name = addCityBinding.cityName.getText().toString();

                        if (!name.equals("")) {
                            boolean shouldCreate = true;
                            // Duplicates are checked only within the chosen district, ignoring
                            // case.
                            for (City existing : districts.get(districtPosition[0]).getCities()) {
                                if (existing.getName().toUpperCase().equals(name.toUpperCase())) {
                                    shouldCreate = false;
                                }
                            }
                            if (shouldCreate) {
                                // The new id is the city count plus one, and the node key is the
                                // count after the city is added, so with 40 cities both are 41.
                                final City newCity = new City((cities.size() + 1) + "", name, districts.get(districtPosition[0]).getId());
                                cities.add(newCity);
                                districts.get(districtPosition[0]).addCity(newCity);
                                selectedDistrict = districts.get(districtPosition[0]);

                                Map<String, Object> map = new HashMap<>();
                                map.put("CityID", newCity.getId());
                                map.put("CityName", newCity.getName());
                                map.put("DistrictID", newCity.getDistrictId());

                                FirebaseDatabase.getInstance().getReference("BuildHome-City").child("" + cities.size()).setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        sweetAlert.dismiss();
                                        addCityDialog.dismiss();
                                        refreshCityAdapter();
                                    }
                                });
                            } else {
                                sweetAlert.dismiss();
                                addCityBinding.cityName.setError("City already exists!");
                            }
                        } else {
                            sweetAlert.dismiss();
                            addCityBinding.cityName.setError("Enter a name!");
                        }
                    }
                });
                addCityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                addCityDialog.show();
            }
        });
        cityAdapter.setSelectCityOnClick(new OnClick() {
            @Override
            public void onClick(Object object) {
                City city = (City) object;
                // A tapped city is marked in cities, in its district's list and in both adapters.
                // Choosing only marks cities; nothing is saved until Done.
                cities.get(cities.indexOf(city)).setSelected(true);
                for (District district : districts) {
                    if (district.getId().equals(city.getDistrictId())) {
                        district.getCities().get(district.getCities().indexOf(city)).setSelected(true);
                    }
                }
                if (selectedCityAdapter != null) {
                    selectedCityAdapter.setSelected(city, true);
                }

                if (cityAdapter != null) {
                    cityAdapter.setSelected(city, true);
                }
            }
        });
        cityBinding.cityList.setAdapter(cityAdapter);
        cityBinding.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing district shows that district's cities and makes it the one that search,
                // select all and refresh work within.
                selectedDistrict = districts.get(position);
                viewingCity = selectedDistrict.getCities();
                cityAdapter.addAll(viewingCity, selectedDistrict.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 0 makes the first district the one shown when the dialog opens.
        cityBinding.districtSpinner.setSelection(0);

        // The chip adapter gets the full cities list and replaces the adapter in the
        // selectedCityAdapter field, so later taps update this dialog's chips.
        selectedCityAdapter = new SelectedCityAdapter(cities, mContext, true);
        selectedCityAdapter.setOnClick(new OnClick() {
            @Override
            public void onClick(Object object) {
                City city = (City) object;
                // Tapping a chip clears the city's flag in all the places the select handler sets
                // it.
                cities.get(cities.indexOf(city)).setSelected(false);
                for (District district : districts) {
                    if (district.getId().equals(city.getDistrictId())) {
                        district.getCities().get(district.getCities().indexOf(city)).setSelected(false);
                    }
                }
                if (selectedCityAdapter != null) {
                    selectedCityAdapter.setSelected(city, false);
                }

                if (cityAdapter != null) {
                    cityAdapter.setSelected(city, false);
                }
            }
        });
        cityBinding.selectedCities.setAdapter(selectedCityAdapter);
        cityBinding.txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Search works only within the selected district; an empty query shows all of its
                // cities.
                if (charSequence != null) {
                    viewingCity = filterCities(charSequence.toString());
                } else {
                    viewingCity = selectedDistrict.getCities();
                }
                cityAdapter.addAll(viewingCity, selectedDistrict.getId());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cityBinding.selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAll();
            }
        });

        cityBinding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // assignCity writes the selected cities. The record and the sheet's chip list are
                // then rebuilt from the same flags, without waiting for the write.
                assignCity();

                List<String> locations = new ArrayList<>();
                List<String> locationIDs = new ArrayList<>();
                List<String> districtIDs = new ArrayList<>();

                for (City city : cities) {
                    if (city.isSelected()) {
                        locations.add(city.getName());
                        locationIDs.add(city.getId());
                        districtIDs.add(city.getDistrictId());
                    }
                }

                leadsChild.setLocations(locations);
                leadsChild.setLocationIDs(locationIDs);
                leadsChild.setDistrictIDs(districtIDs);

                SelectedCityAdapter adapter = new SelectedCityAdapter(cities, mContext, false);
                mBinding.location.setAdapter(adapter);

            }
        });

        sweetAlert.dismiss();
        cityDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cityDialog.show();

        Log.e("Districts", districts.toString());
    }

    /**
     * Shows the selected district's cities again, which includes a city just added.
     */
    private void refreshCityAdapter() {
        cityAdapter.addAll(selectedDistrict.getCities(), selectedDistrict.getId());
    }

    /**
     * Selects every city in the current view, so with a search active only the matches are
     * selected. The chip list and the city list are then redrawn.
     */
    public void addAll() {
        for (City city : viewingCity) {
            city.setSelected(true);
        }

        for (City city : cities) {
            if (city.getDistrictId().equals(selectedDistrict.getId()) && viewingCity.contains(city)) {
                city.setSelected(true);
            }
        }

        selectedCityAdapter.addAll(cities);
        cityAdapter.addAll(viewingCity, selectedDistrict.getId());
    }

    /**
     * Writes the selected cities as a map keyed by city id under Locations. After Firebase
     * confirms, it stores the names, ids and district ids locally as JSON arrays and closes the
     * dialogs.
     */
    private void assignCity() {

        if (!sweetAlert.isShowing()) {
            sweetAlert.showProgress();
        }
        Map<String, Object> map = new HashMap<>();
        ArrayList<String> locations = new ArrayList<>();
        ArrayList<String> locationIds = new ArrayList<>();
        ArrayList<String> districtIDs = new ArrayList<>();
        Gson gson = new Gson();

        for (City city : cities) {
            if (city.isSelected()) {
                Map<String, Object> cityMap = new HashMap<>();
                cityMap.put("LocationID", city.getId());
                cityMap.put("Location", city.getName());
                cityMap.put("DistrictID", city.getDistrictId());
                map.put(city.getId(), cityMap);

                locations.add(city.getName());
                locationIds.add(city.getId());
                districtIDs.add(city.getDistrictId());
            }
        }

        final String locationsString = gson.toJson(locations);
        final String locationIdsString = gson.toJson(locationIds);
        final String districtIDsString = gson.toJson(districtIDs);

        Log.e("assignCity", "Locations: " + locationsString);
        Log.e("assignCity", "locationIds: " + locationIdsString);
        Log.e("assignCity", "districtIDs: " + districtIDsString);

        leadRef.child("Locations").setValue(map).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                leadsDBHandler.assignLocations(String.valueOf(lead.getSL()), locationsString, locationIdsString, districtIDsString);
                cityDialog.dismiss();
                sweetAlert.dismiss();
            }
        });


    }

    /**
     * Case-insensitive substring match on the names of the selected district's cities, so ab
     * matches any name containing AB.
     */
    private List<City> filterCities(String query) {
        List<City> filteredList = new ArrayList<>();
        for (City city : selectedDistrict.getCities()) {
            if (city.getName().toUpperCase().contains(query.toUpperCase())) {
                filteredList.add(city);
            }
        }
        return filteredList;
    }

    /**
     * Case-insensitive substring match over all services; an empty query keeps every service.
     */
    private List<Service> filterServices(String query) {
        List<Service> filteredList = new ArrayList<>();
        for (Service service : services) {
            if (service.getName().toUpperCase().contains(query.toUpperCase())) {
                filteredList.add(service);
            }
        }
        return filteredList;
    }

    private String getCalendarUriBase(Activity act) {
        String calendarUriBase = null;
        Uri calendars = Uri.parse("content://calendar/calendars");
        Cursor managedCursor = null;
        try {
            managedCursor = act.managedQuery(calendars, null, null, null, null);
        } catch (Exception e) {
        }
        if (managedCursor != null) {
            calendarUriBase = "content://calendar/";
        } else {
            calendars = Uri.parse("content://com.android.calendar/calendars");
            try {
                managedCursor = act.managedQuery(calendars, null, null, null, null);
            } catch (Exception e) {
            }
            if (managedCursor != null) {
                calendarUriBase = "content://com.android.calendar/";
            }
        }
        return calendarUriBase;
    }

    private static final int RC_REQUIREMENTS = 1451;


    /**
     * Static, as the platform needs in order to recreate a fragment without a sheet; it reaches
     * the reminder date only through the static fields.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // The picker opens on today's date.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Writes the static date that passGo hands to Calendar.set.
            mYear = year;
            mMonth = month;
            mDay = day;

            // The month is 0-based, so 1 is added for display: a March pick arrives as 2 and shows
            // as 3. Day and month are not zero-padded: d-M-yyyy, which the reminder filters match.
            txtDate.setText(mDay + "-" + (mMonth + 1) + "-" + mYear);
        }
    }


}
