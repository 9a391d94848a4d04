/*
 * Shows the signed-in customer's package details, read once from the "ClientDetails" node under
 * the stored ID. The details section stays hidden behind a progress dialog until the read returns.
 * Each missing field then shows an empty string, except service type, which falls back to a
 * default label. A non-empty Facebook ad link makes the view-ad text open that link, and an empty
 * one hides it.
 */
package com.evroza.digipartner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evroza.digipartner.Helper.SweetAlert;
import com.sdsmdg.tastytoast.TastyToast;

public class ProfileActivity extends AppCompatActivity {

    /**
     * viewAd becomes the ad-link button once the profile loads.
     */
    private TextView tvCustomer, tvId, tvOwner, tvServiceType, tvPackage, tvDuration, tvStartDate,viewAd;
    private SweetAlert sweetAlert;
    private String CustomerId;
    private DatabaseReference myRef;
    TextView tvSmsNo;
    ImageView save;
    /**
     * Holds the bulk SMS number from the last load, or empty when the record has none.
     */
    String number;
    private SharedPreferences preferences;

    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private LinearLayout layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // On KitKat and later the window may draw beyond the screen bounds, under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        sweetAlert = new SweetAlert(this);
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        setTitle("Active Package - " + preferences.getString("Customer", null));
        CustomerId = preferences.getString("ID", null);
        myRef = database.getReference("ClientDetails");


        tvCustomer = findViewById(R.id.profile_customer);
        tvId = findViewById(R.id.profile_owner_id);
        tvOwner = findViewById(R.id.profile_owner_name);
        tvServiceType = findViewById(R.id.profile_service_type);
        tvPackage = findViewById(R.id.profile_package_amount);
        tvDuration = findViewById(R.id.profile_package_duration);
        tvStartDate = findViewById(R.id.profile_start_date);
        tvSmsNo = findViewById(R.id.txtbulk_sms_no);
        viewAd = findViewById(R.id.viewAd);

        save = findViewById(R.id.save);
        // The save button stays hidden; this screen only displays data.
        save.setVisibility(View.GONE);


        layout = findViewById(R.id.layoutCompany);
        // The content stays hidden until onDataChange fills it, so a failed read leaves only the
        // toast.
        layout.setVisibility(View.GONE);

        sweetAlert.showProgress("Loading profile...");

        number = "";
        // orderByKey with equalTo returns the parent with at most the one matching child, which is
        // why every read goes through child(CustomerId).
        myRef.orderByKey().equalTo(CustomerId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // hasChild is checked first because getValue on a missing child gives null and
                // toString would throw.
                tvCustomer.setText((!dataSnapshot.child(CustomerId).hasChild("Customer") ? ""
                        : dataSnapshot.child(CustomerId).child("Customer").getValue().toString()));
                tvId.setText((!dataSnapshot.child(CustomerId).hasChild("CustomerID") ? ""
                        : dataSnapshot.child(CustomerId).child("CustomerID").getValue().toString()));
                tvOwner.setText((!dataSnapshot.child(CustomerId).hasChild("OwnerName") ? ""
                        : dataSnapshot.child(CustomerId).child("OwnerName").getValue().toString()));

                // Unlike the other fields, a missing ServiceType shows "Digital Marketing" instead
                // of an empty string.
                tvServiceType.setText((!dataSnapshot.child(CustomerId).hasChild("ServiceType") ? "Digital Marketing"
                        : dataSnapshot.child(CustomerId).child("ServiceType").getValue().toString()));

                tvPackage.setText((!dataSnapshot.child(CustomerId).hasChild("PackageAmount") ? ""
                        : dataSnapshot.child(CustomerId).child("PackageAmount").getValue().toString()));

                tvDuration.setText((!dataSnapshot.child(CustomerId).hasChild("PackageDuration") ? ""
                        : dataSnapshot.child(CustomerId).child("PackageDuration").getValue().toString()));

                tvStartDate.setText((!dataSnapshot.child(CustomerId).hasChild("StartDate") ? ""
                        : dataSnapshot.child(CustomerId).child("StartDate").getValue().toString()));

                tvSmsNo.setText((!dataSnapshot.child(CustomerId).hasChild("BulkSmsNumber") ? ""
                        : dataSnapshot.child(CustomerId).child("BulkSmsNumber").getValue().toString()));

                // Repeats the lookup used for tvSmsNo to keep the number in a field as well.
                number = (!dataSnapshot.child(CustomerId).hasChild("BulkSmsNumber") ? ""
                        : dataSnapshot.child(CustomerId).child("BulkSmsNumber").getValue().toString());

                String adLink = dataSnapshot.child(CustomerId).hasChild("FaceBookADLink")
                        ? dataSnapshot.child(CustomerId).child("FaceBookADLink").getValue().toString()
                        : "";

                // Called only after a successful read, so the link button is set up or hidden once
                // per load.
                setupViewAd(adLink);

                layout.setVisibility(View.VISIBLE);
                sweetAlert.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The details layout is left hidden here, so the screen shows no stale or empty
                // fields.
                sweetAlert.dismiss();
                TastyToast.makeText(ProfileActivity.this, "Failed to load details, Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            }
        });
    }

    private void setupViewAd(final String link){
        // An empty link hides the button, which covers a record with no FaceBookADLink child.
        if(link.equals("")){
            viewAd.setVisibility(View.GONE);
            return;
        }

        viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the ad link
                Intent vidIntent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with the parsed URI lets whichever app handles that link open it.
                vidIntent.setData(Uri.parse(link));
                startActivity(vidIntent);
            }
        });
    }
}
