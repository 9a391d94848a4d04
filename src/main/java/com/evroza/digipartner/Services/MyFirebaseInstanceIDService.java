/*
 * Handles a refreshed FCM registration token. The token is saved in the private "FCM" preferences.
 * If the "User" preferences hold a "Customer" entry, the token is also written to the database
 * under ClientDetails, at the child named by the stored "ID", in fcm_token.
 */
package com.evroza.digipartner.Services;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        SharedPreferences.Editor editor = getSharedPreferences("FCM", MODE_PRIVATE).edit();
        editor.putString("token", token);
        // commit writes synchronously, so the token is on disk before the database write starts.
        editor.commit();

        SharedPreferences preferences = getSharedPreferences("User", MODE_PRIVATE);
        // Without a stored customer, the token is only kept locally.
        if (preferences.contains("Customer")) {
            FirebaseDatabase.getInstance()
                    .getReference("ClientDetails")
                    .child(preferences.getString("ID", null))
                    .child("fcm_token")
                    .setValue(token);
        }
    }
}
