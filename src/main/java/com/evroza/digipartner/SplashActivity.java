/*
 * Shows an animated splash screen for 1.8 seconds, then opens the intro on a first start and the
 * home screen afterwards. Meanwhile it makes sure a local accounts table exists. If the table is
 * missing, it is created, and when the "User" preferences hold a Customer entry, that user's
 * ClientDetails node is read once from Firebase Realtime Database and stored as a local account.
 * The Firebase read and the delayed navigation run independently, so the splash can finish before
 * the account is written.
 */
package com.evroza.digipartner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.Model.AccountsDB;

public class SplashActivity extends AppCompatActivity {
    TextView desc;
    ImageView logo;
    /**
     * Delay in milliseconds before navigating: 1800 is 1.8 seconds.
     */
    private static final int SPLASH_TIME_OUT = 1800;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the layout extend past the window bounds, under the
            // system bars. It is applied on KitKat and later only.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        desc = findViewById(R.id.desc);
        logo = findViewById(R.id.img);
        // A single animation instance drives both views, so the logo and text animate together.
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.splash_logo_anim);
        desc.startAnimation(myAnim);
        logo.startAnimation(myAnim);

        final AccountDBHanlder accountDBHanlder = new AccountDBHanlder(this);

        if (!accountDBHanlder.checkTableExists()) {
            // The table is created before the asynchronous read starts, so later starts skip this
            // block even while the read is still pending.
            accountDBHanlder.createAccountTable();
            final SharedPreferences preferences = getSharedPreferences("User", MODE_PRIVATE);
            if (preferences.contains("Customer")) {
                // If ID was never saved, the string "null" becomes the child key that is read.
                String userId = preferences.getString("ID", "null");
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                DatabaseReference reference = database.getReference("ClientDetails").child(userId);
                reference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        AccountsDB accountsDB = new AccountsDB();
                        // Each field falls back to an empty string when its child is missing. The
                        // ServiceType child is stored as the account type.
                        accountsDB.setCustomer(dataSnapshot.hasChild("Customer") ? dataSnapshot.child("Customer").getValue().toString() : "");
                        accountsDB.setCustomerID(dataSnapshot.hasChild("CustomerID") ? dataSnapshot.child("CustomerID").getValue().toString() : "");
                        accountsDB.setOwnerContact(dataSnapshot.hasChild("OwnerContact") ? dataSnapshot.child("OwnerContact").getValue().toString() : "");
                        accountsDB.setOwnerEmail(dataSnapshot.hasChild("OwnerEmail") ? dataSnapshot.child("OwnerEmail").getValue().toString() : "");
                        accountsDB.setOwnerName(dataSnapshot.hasChild("OwnerName") ? dataSnapshot.child("OwnerName").getValue().toString() : "");
                        accountsDB.setType(dataSnapshot.hasChild("ServiceType") ? dataSnapshot.child("ServiceType").getValue().toString() : "");
                        // Runs on the Firebase callback, possibly after this activity has already
                        // finished.
                        accountDBHanlder.addAccount(accountsDB);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // The next start sees no table and reads the account again.
                        accountDBHanlder.deleteTable();
                    }
                });

            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i;
                SharedPreferences preferences2 = getSharedPreferences("Intro", MODE_PRIVATE);
                // isIntro defaults to true when it was never written: a first start opens the
                // intro, later ones HomeActivity. Either way the splash leaves the back stack.
                if (preferences2.getBoolean("isIntro", true)) {
                    i = new Intent(SplashActivity.this, IntroActivity.class);
                    // CLEAR_TASK together with NEW_TASK empties the current task, so the intro
                    // becomes its root.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    SplashActivity.this.startActivity(i);
                    finish();
                } else {
                    i = new Intent(SplashActivity.this, HomeActivity.class);
                    SplashActivity.this.startActivity(i);
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }
}
