/*
 * Watches the current customer's node in Firebase Realtime Database and copies changes into the
 * local leads database. When started, it reads the database path from the "Customer" preference
 * and keeps that path synced. It then listens for child events, and only onChildChanged does any
 * work. For each changed child, it writes the child's Status and Comment into the leads table
 * named by the "ID" preference, keyed by the child's key.
 */
package com.evroza.digipartner.Services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evroza.digipartner.Database.LeadsDBHandler;
import com.evroza.digipartner.Database.Model.LeadsDB;

public class DBSyncService extends IntentService {

    public DBSyncService() {
        super("Syncing");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        final SharedPreferences preferences = getSharedPreferences("User", MODE_PRIVATE);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null));
        // keepSynced keeps the local Firebase cache of this path updated even while no other
        // listener is active.
        databaseReference.keepSynced(true);
        databaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.e("Child", dataSnapshot.getKey());
                LeadsDBHandler leadsDBHandler = new LeadsDBHandler(getApplicationContext());
                // The table name has to be set before syncLead so that the update goes to the
                // table for this user's ID.
                leadsDBHandler.setTABLE_LEADS(preferences.getString("ID", null));
                LeadsDB leadsDB = new LeadsDB();
                // A missing Status or Comment child is stored as an empty string. Without the
                // hasChild check, getValue would return null and toString would throw.
                leadsDB.setStatus(dataSnapshot.hasChild("Status") ? dataSnapshot.child("Status").getValue().toString() : "");
                leadsDB.setComment(dataSnapshot.hasChild("Comment") ? dataSnapshot.child("Comment").getValue().toString() : "");
                // The Firebase child key identifies which local lead to update.
                leadsDBHandler.syncLead(leadsDB, dataSnapshot.getKey());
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
    }
}
