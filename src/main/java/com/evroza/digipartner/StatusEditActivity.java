/*
 * Lets the signed-in customer edit ten status labels and saves them in three places. onCreate
 * fills the ten fields, in list order, from the local Statuses rows for the customer id held in
 * the "User" preferences. updateStatus, a click handler taking a View, first writes the ten values
 * to the customer's ClientDetails node in Firebase Realtime Database. Only after that write
 * succeeds does it queue a form POST of the same values on the app's Volley queue and update the
 * local table in one transaction. After a progress alert, the user sees either an error alert or a
 * success alert whose button closes the screen.
 */
package com.evroza.digipartner;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.SweetAlert;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evroza.digipartner.databinding.ActivityEditStatusBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusEditActivity extends AppCompatActivity {
    ActivityEditStatusBinding mBinding;
    /**
     * Fields status1 to status10 map, in order, to status ids 10 to 100 in every store below.
     */
    private EditText status1;
    private EditText status2;
    private EditText status3;
    private EditText status4;
    private EditText status5;
    private EditText status6;
    private EditText status7;
    private EditText status8;
    private EditText status9;
    private EditText status10;

    private SharedPreferences preferences;
    private SweetAlert sweetAlert;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_status);
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        mBinding.title.setText("Customize Status");
        mBinding.userName.setText(preferences.getString("Customer", null));
        sweetAlert = new SweetAlert(this);
        status1 = findViewById(R.id.etStatus1);
        status2 = findViewById(R.id.etStatus2);
        status3 = findViewById(R.id.etStatus3);
        status4 = findViewById(R.id.etStatus4);
        status5 = findViewById(R.id.etStatus5);
        status6 = findViewById(R.id.etStatus6);
        status7 = findViewById(R.id.etStatus7);
        status8 = findViewById(R.id.etStatus8);
        status9 = findViewById(R.id.etStatus9);
        status10 = findViewById(R.id.etStatus10);
        StatusDBHandler statusDBHandler = new StatusDBHandler(StatusEditActivity.this);
        // getStatus must return at least ten rows for this customer, or get throws
        // IndexOutOfBoundsException. Row k fills field k+1, so the returned order decides which
        // field shows which label.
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

    public void updateStatus(View view) {
        sweetAlert.showProgress("Updating Status!");
        // Keys are "Status" plus the status id, so field 3 goes under Status30. The local update
        // loop later reads this same map by building "Status" + i + "0", so the two key patterns
        // must stay in step.
        final Map<String, Object> status = new HashMap<>();
        status.put("Status10", status1.getText().toString());
        status.put("Status20", status2.getText().toString());
        status.put("Status30", status3.getText().toString());
        status.put("Status40", status4.getText().toString());
        status.put("Status50", status5.getText().toString());
        status.put("Status60", status6.getText().toString());
        status.put("Status70", status7.getText().toString());
        status.put("Status80", status8.getText().toString());
        status.put("Status90", status9.getText().toString());
        status.put("Status100", status10.getText().toString());

        // onComplete fires whether the Firebase write succeeded or failed. The POST, the local
        // update and the success dialog run only after a successful write.
        FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).updateChildren(status).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    sweetAlert.showWithClickListener("Error", "Status not saved, Please Try Again!", SweetAlertDialog.ERROR_TYPE, "Ok", null);
                    return;
                }
                // The POST outcome is only logged, so a failed request changes neither the local
                // update nor the dialog the user sees.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://script.google.com/macros/s/SCRIPT_ID_PLACEHOLDER/exec?", new Response.Listener<String>() {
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
                        // Field values are read again when Volley builds the request body, not
                        // taken from the map. Keys here start with lower-case "status", unlike the
                        // Firebase map.
                        Map<String, String> parameters = new HashMap<String, String>();
                        parameters.put("CustomerID", preferences.getString("ID", null));
                        parameters.put("status10", status1.getText().toString());
                        parameters.put("status20", status2.getText().toString());
                        parameters.put("status30", status3.getText().toString());
                        parameters.put("status40", status4.getText().toString());
                        parameters.put("status50", status5.getText().toString());
                        parameters.put("status60", status6.getText().toString());
                        parameters.put("status70", status7.getText().toString());
                        parameters.put("status80", status8.getText().toString());
                        parameters.put("status90", status9.getText().toString());
                        parameters.put("status100", status10.getText().toString());
                        return parameters;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> parameters = new HashMap<String, String>();
                        parameters.put("Content-Type", "application/x-www-form-urlencoded");
                        return parameters;
                    }
                };
                AppController.getInstance().addToRequestQueue(stringRequest);
                // A fresh handler opens its own writable database, which the finally block closes.
                SQLiteDatabase db = new StatusDBHandler(StatusEditActivity.this).getWritableDatabase();
                // All ten row updates commit together. If one throws, the transaction is never
                // marked successful, endTransaction rolls back every update and an error is shown.
                db.beginTransaction();
                try {
                    // Status ids are 10, 20, ... 100
                    for (int i = 1; i <= 10; i++) {
                        // Example: i = 3 gives key "30", which selects map entry Status30 and the
                        // row with id 30.
                        String key = i + "0";
                        // An UPDATE that matches no row changes nothing and raises no error, so a
                        // missing status row is not created here.
                        db.execSQL("UPDATE Statuses SET  sttaus=? WHERE id=? AND customerId=?", new String[]{status.get("Status" + key).toString(), key, preferences.getString("ID", null)});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.e("Transaction Exception", e.toString());
                    sweetAlert.showWithClickListener("Error", "Status not saved, Please Try Again!", SweetAlertDialog.ERROR_TYPE, "Ok", null);
                    // Returning inside try still runs the finally block, so the database is closed
                    // before leaving.
                    return;
                } finally {
                    db.endTransaction();
                    db.close();
                }
                Log.e("Status", "Updated....");
                // Reached only when both the Firebase write and the local transaction succeeded;
                // tapping Done finishes the activity.
                sweetAlert.showWithClickListener("Success", "Status customised successfully!", "Done", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                    }
                });
            }
        });

    }
}
