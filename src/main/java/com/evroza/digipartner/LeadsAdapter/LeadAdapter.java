/*
 * Binds lead records to RecyclerView rows, with a parallel list of child records at matching
 * indexes. The constructor reads the "Customer" and "ID" values from the "User" preferences and
 * uses them to pick a Firebase reference, a sheet id and the ordered status names. Each bind turns
 * a numeric status code into a name and shows an indicator for leads dated today that have not yet
 * been opened. Tapping a row opens a LeadDetailsSheet, and the row menu can save the contact, open
 * WhatsApp or edit the lead. add, addAll and clear change both lists together and refresh every
 * row.
 */
package com.evroza.digipartner.LeadsAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.evroza.digipartner.Adapters.LeadDetailsSheet;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.MainActivity;
import com.evroza.digipartner.NewLeadActivity;
import com.evroza.digipartner.R;
import com.evroza.digipartner.ReminderActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.LeadsViewHolder> {

    /**
     * Not assigned in this class; it is passed unchanged to each LeadDetailsSheet together with
     * txtTime, mHour and mMinute.
     */
    @SuppressLint("StaticFieldLeak")
    private static EditText txtDate;
    /**
     * Static, so every adapter instance shares these values; they are handed to
     * LeadDetailsSheet.setDate when a row is tapped.
     */
    private static int mYear, mMonth, mDay;
    private int mHour, mMinute;
    private EditText txtTime;
    private LeadDetailsSheet leadDetailsSheet;
    private DatabaseReference myRef;
    private Context mContext;
    /**
     * Held by reference, not copied, so add, addAll and clear also change the caller's list.
     */
    private List<Leads> leads;
    /**
     * Must stay the same length and order as leads, because a tap on row i reads
     * leadsChildren.get(i) for leads.get(i).
     */
    private List<LeadsChild> leadsChildren;
    private SharedPreferences preferences;
    private String sheetId;

    /**
     * Status names in the order StatusDBHandler returns them; the name at index i stands for the
     * codes (i+1)*10 up to (i+1)*10+9.
     */
    private final List<String> statuses = new ArrayList<>();


    public LeadAdapter(Context context, List<Leads> leads, List<LeadsChild> leadsChildren) {
        this.leads = leads;
        this.leadsChildren = leadsChildren;
        this.mContext = context;
        preferences = context.getSharedPreferences("User", Context.MODE_PRIVATE);
        // Both the Firebase path and the later lookups use values read from the "User" preferences
        // file.
        myRef = FirebaseDatabase.getInstance().getReference(preferences.getString("Customer", null));
        sheetId = new AccountDBHanlder(context).getSheetId(preferences.getString("ID", null));

        List<StatusDB> statusDBS = new StatusDBHandler(context).getStatus(preferences.getString("ID", null));
        for (StatusDB statusDB : statusDBS) {
            statuses.add(statusDB.getStatus());
        }
        Log.e("Status", "Size: " + statuses.size());
    }

    //Change Status Category
    public void ChangeStatusCategory() {
        // Reloads the status names for the stored ID in place of the old ones.
        preferences = mContext.getSharedPreferences("User", Context.MODE_PRIVATE);
        // The list is cleared first so that reloading does not add a second copy of each name;
        // notifyDataSetChanged then rebinds every row so its code is resolved against the new
        // names.
        statuses.clear();
        List<StatusDB> statusDBS = new StatusDBHandler(mContext).getStatus(preferences.getString("ID", null));
        for (StatusDB statusDB : statusDBS) {
            statuses.add(statusDB.getStatus());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeadAdapter.LeadsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_lead, parent, false);
        return new LeadsViewHolder(v);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final LeadAdapter.LeadsViewHolder holder, final int position) {

        final Leads lead = leads.get(position);
        holder.phone = lead.getNumber();

        holder.name.setText(lead.getName());
        holder.number.setText(String.valueOf(lead.getSL()));
        // A null or empty number hides the phone text; the visibility is set in both branches
        // because recycled holders keep the previous row's state.
        if (holder.phone == null || holder.phone.equals(""))
            holder.phoneText.setVisibility(View.GONE);
        else {
            holder.phoneText.setVisibility(View.VISIBLE);
            holder.phoneText.setText(holder.phone);
        }

        // Starts as "New Lead" so that the default remains if getStatus throws.
        String statusCode = "New Lead";
        try {
            statusCode = lead.getStatus();
        } catch (Exception ignored) {
        }
        String status = "New Lead";
        // "New Lead" and the empty string are shown as they are; every other value is treated as a
        // number.
        if (statusCode.equals("New Lead") || statusCode.equals("")) status = statusCode;
        else {
            try {
                Log.e(lead.getName(), "onBindViewHolder: Status: " + statusCode);
                // status codes are stored as multiples of 10 of the 1-based status index
                int statusIndex = Integer.parseInt(statusCode) / 10;
                // For example, "30" gives 3 and statuses.get(2), the third name, while "35" also
                // gives 3. "5" gives 0, so get(-1) throws, and a non-numeric code fails to parse;
                // both exceptions are caught and the row keeps "New Lead".
                status = statuses.get(statusIndex - 1);
            } catch (IndexOutOfBoundsException | NumberFormatException ignored) {
            }
        }
        holder.status.setText(status);
        holder.date.setText(lead.getDate());

        // Hidden first because holders are recycled; otherwise an indicator left over from an
        // earlier binding would remain.
        holder.indicator.setVisibility(View.GONE);
        try {
            // Today's date in the dd-MMM-yyyy English form that lead dates are compared against.
            SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String cDate = myFormat.format(new Date());
            // The "seen" key joins the name and the id, so a lead named "Lead" with id 7 uses
            // "Lead7". A null date or another failure is caught, and the indicator stays hidden.
            if (lead.getDate().equals(cDate) && !preferences.getBoolean(lead.getName() + lead.getId(), false)) {
                holder.indicator.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }

        // Shows the divider again before hiding it only on the last row, because recycled holders
        // keep their old visibility.
        holder.line.setVisibility(View.VISIBLE);
        if (position >= getItemCount() - 1)
            holder.line.setVisibility(View.GONE);

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storing the flag keeps the indicator hidden on later binds and after the app
                // restarts.
                if (holder.indicator.getVisibility() == View.VISIBLE) {
                    preferences.edit().putBoolean(lead.getName() + lead.getId(), true).apply();
                    holder.indicator.setVisibility(View.GONE);
                }

                leadDetailsSheet = new LeadDetailsSheet();
                // The child is looked up by the position captured at bind time, while the sheet
                // also receives the holder's current adapter position.
                leadDetailsSheet.setValues(leadsChildren.get(position), lead, mContext, LeadAdapter.this, mHour, mMinute, myRef, sheetId, txtDate, txtTime, holder.getAdapterPosition());
                leadDetailsSheet.setDate(mYear, mMonth, mDay);

                // Tries MainActivity's fragment manager first; if the cast fails, the exception is
                // caught and ReminderActivity is tried instead.
                try {
                    leadDetailsSheet.show(((MainActivity) mContext).getSupportFragmentManager(),
                            "leadsDetails");
                } catch (Exception e) {
                    leadDetailsSheet.show(((ReminderActivity) mContext).getSupportFragmentManager(),
                            "leadsDetails");
                }
            }
        });

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu;
                // The PopupMenu constructor that takes a gravity needs API 19 (KITKAT) or later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    popupMenu = new PopupMenu(mContext, holder.menu, Gravity.END);
                } else {
                    popupMenu = new PopupMenu(mContext, holder.menu);
                }

                // Item ids 0, 1 and 2 match the switch cases below; the order values 0, 1 and 0
                // place Save Contact and Edit Lead before WhatsApp.
                popupMenu.getMenu().add(0, 0, 0, "Save Contact");
                popupMenu.getMenu().add(0, 1, 1, "WhatsApp");
                popupMenu.getMenu().add(0, 2, 0, "Edit Lead");
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Requires the adapter's context to be an Activity, which
                        // startActivityForResult needs.
                        Activity activity = (Activity) mContext;
                        switch (menuItem.getItemId()) {
                            case 0:
                                Intent intent = new Intent(Intent.ACTION_INSERT);
                                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                                intent.putExtra(ContactsContract.Intents.Insert.NAME, lead.getName() + " CustGen")
                                        .putExtra(ContactsContract.Intents.Insert.PHONE, lead.getNumber());
                                // Uses request code 1, the same code the Edit Lead action uses.
                                activity.startActivityForResult(intent, 1);
                                break;
                            case 1:
                                try {
                                    Uri uri = null;
                                    // A 10-digit number such as 0123456789 gets "+91" in front; a
                                    // 12-digit number gets only "+"; any other length is used
                                    // unchanged.
                                    if (lead.getNumber().length() == 10)
                                        uri = Uri.parse("whatsapp://send?phone=+91" + lead.getNumber());
                                    else if (lead.getNumber().length() == 12)
                                        uri = Uri.parse("whatsapp://send?phone=+" + lead.getNumber());
                                    else uri = Uri.parse("whatsapp://send?phone=" + lead.getNumber());
                                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                    mContext.startActivity(i);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    Toast.makeText(mContext, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2:
                                Intent editIntent = new Intent(mContext, NewLeadActivity.class);
                                // Passes the lead's SL, the same value shown in the number field,
                                // as the "id" extra.
                                editIntent.putExtra("id", String.valueOf(lead.getSL()));
                                activity.startActivityForResult(editIntent, 1);
                                break;
                        }
                        return false;
                    }

                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from leads alone, so leadsChildren must have at least as many entries.
        return leads.size();
    }

    /**
     * Appends to both lists at the same index and refreshes every row.
     */
    public void add(Leads lead, LeadsChild leadsChild) {
        leads.add(lead);
        leadsChildren.add(leadsChild);
        notifyDataSetChanged();
    }

    public void addAll(List<Leads> leads, List<LeadsChild> leadsChildren) {
        this.leads.addAll(leads);
        this.leadsChildren.addAll(leadsChildren);
        notifyDataSetChanged();
    }

    public void clear() {
        leads.clear();
        leadsChildren.clear();
        notifyDataSetChanged();
    }


    public class LeadsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout main;
        TextView name, status, date, phoneText;
        View line;
        public TextView number;
        /**
         * Set from the lead's number each time the holder is bound.
         */
        public String phone;
        ImageView menu, indicator;


        LeadsViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.txtName);
            status = itemView.findViewById(R.id.txtStatus);
            number = itemView.findViewById(R.id.txtNumber);
            phoneText = itemView.findViewById(R.id.txtPhone);
            date = itemView.findViewById(R.id.txtDate);
            main = itemView.findViewById(R.id.leadForeground);
            menu = itemView.findViewById(R.id.btnExpandMenu);
            indicator = itemView.findViewById(R.id.newLeadIndicator);
            line = itemView.findViewById(R.id.line);
        }
    }
}
