package com.evroza.digipartner.Singleton;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Helpers shared by the screens: the network check, brochure downloads, the employee sync and
 * the Graph API settings of the campaign report.
 */
public class CommonMethods {
    public static String FBACCESSTOKEN = "YOUR_FB_ACCESS_TOKEN";
    public static String FBVERSION = "v3.2";

    private Context mContext;

    public CommonMethods(Context context) {
        mContext = context;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hands the file to Android's DownloadManager, which saves it in the public Downloads folder
     * under fileName; title names it in the notification (the file name when null).
     */
    public void getDownloadBrochure(String title, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title == null ? fileName : title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Replaces the Employees table with ClientDetails/{ID}/Employee, whose keys are the numbers and
     * whose values are the names.
     */
    public void checkAndAddEmployee(SharedPreferences preferences) {
        FirebaseDatabase.getInstance().getReference("ClientDetails").child(preferences.getString("ID", null)).child("Employee").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                EmployeeDBHandler dbHandler = new EmployeeDBHandler(mContext);
                dbHandler.clearEmployees();
                int index = 0;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    EmployeeDB employeeDB = new EmployeeDB();
                    employeeDB.setId("" + index);
                    employeeDB.setNumber(snapshot.getKey());
                    employeeDB.setName(snapshot.getValue().toString());
                    dbHandler.addEmployee(employeeDB);
                    index++;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
