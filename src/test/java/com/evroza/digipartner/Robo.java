package com.evroza.digipartner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a fresh database stand-in, a seeded account, waiting on the main thread. */
final class Robo {
    static final String ID = "C100";
    static final String CUSTOMER = "Acme Homes";
    static final String PASSWORD = "secret1";

    private Robo() {
    }

    /** Drops the database stand-in's data, which outlives a test in its static instance. */
    static FirebaseDatabase freshDatabase() throws Exception {
        Field f = FirebaseDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        return FirebaseDatabase.getInstance();
    }

    /** ClientDetails/{id}: the account a user signs in to, with its statuses and employees. */
    static void seedAccount(String id, String customer, String password, String type) {
        Map<String, Object> account = new HashMap<>();
        account.put("Customer", customer);
        account.put("CustomerID", id);
        account.put("MailChimpApiKey", password);
        account.put("OwnerName", "Owner of " + customer);
        account.put("OwnerEmail", "owner@" + id.toLowerCase() + ".example");
        account.put("OwnerContact", "9876543210");
        account.put("GoogleSheetID", "sheet-" + id);
        account.put("Campaign_One", "camp-" + id);
        account.put("ServiceType", type);
        for (int i = 1; i <= 10; i++)
            account.put("Status" + i + "0", "S" + i + " " + id);
        Map<String, Object> employees = new HashMap<>();
        employees.put("9000000001", "Ravi");
        employees.put("9000000002", "Meena");
        account.put("Employee", employees);
        FirebaseDatabase.getInstance().getReference("ClientDetails").child(id).setValue(account);
    }

    /** The stand-in back-end on a free loopback port, with the app pointed at it. */
    static backend.BackendServer backend(java.io.File dir) throws java.io.IOException {
        backend.BackendServer server = new backend.BackendServer(0, dir);
        System.setProperty("digipartner.backend", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** The rows the back-end stand-in wrote for one sheet. */
    static List<String> sheet(java.io.File dir, String id) throws java.io.IOException {
        java.io.File f = new java.io.File(dir, "sheet-" + id + ".txt");
        return f.exists() ? java.nio.file.Files.readAllLines(f.toPath()) : new ArrayList<String>();
    }

    /** /{customer}/{number}: a lead as the web forms and the app write it. */
    static void seedLead(String customer, int number, String name, String mobile, String status, String date) {
        Map<String, Object> lead = new HashMap<>();
        lead.put("Name", name);
        lead.put("Mobile", mobile);
        lead.put("WhatsAppNumber", mobile);
        lead.put("Number", String.valueOf(number));
        lead.put("Email", name.toLowerCase().replace(' ', '.') + "@mail.example");
        lead.put("City", "Kochi");
        lead.put("Company", name.split(" ")[0] + " Ltd");
        lead.put("Job", "Manager");
        lead.put("Status", status);
        lead.put("Date", date);
        lead.put("Source", "Facebook");
        lead.put("Comment", "");
        lead.put("Employee", "Not Assigned");
        FirebaseDatabase.getInstance().getReference(customer).child(String.valueOf(number)).setValue(lead);
    }

    /** The value the database stand-in holds at path, as a snapshot gives it. */
    static Object read(String path) {
        final Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                value[0] = snapshot.getValue() instanceof Map ? new java.util.TreeMap<>((Map<?, ?>) snapshot.getValue()) : snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    /** The data binding of an activity's layout. */
    static <T extends android.databinding.ViewDataBinding> T binding(Activity a) {
        return android.databinding.DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static android.widget.EditText editText(View view) {
        if (view instanceof android.widget.EditText)
            return (android.widget.EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText e = editText(((ViewGroup) view).getChildAt(i));
                if (e != null)
                    return e;
            }
        return null;
    }

    /** Runs the main looper, and lets background work (AsyncTask, Volley) finish, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (done.call())
                return;
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("timed out");
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest intent started from any of the app's contexts; older ones are dropped. */
    static Intent lastStarted() {
        Intent latest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            ;
        return latest;
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The texts of the visible TextViews under view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
