/*
 * Builds one pager page per package with its header, icon, description, tax text, a duration
 * spinner and an India or Outside India choice, and shows the price for the chosen pair. The
 * spinner and radio listeners both recompute the price from the page's own widgets and write it to
 * that page's amount text and to the shared fields. Buy Now reads the spinner and radio again at
 * tap time and starts BuyerDetailsActivity with that page's values.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.digipartner.BuyerDetailsActivity;
import com.evroza.digipartner.Model.Package;
import com.evroza.digipartner.R;

import java.util.List;

/**
 * One pager page per Package. The fields placeSelected, outside, amount, actualAmount and pos are
 * shared by all pages, so they hold the values from whichever page last changed them. Each page
 * prices from its own spinner and radio, and Buy Now sends that page's prices.
 */
public class PackageAdaptor extends PagerAdapter {
    private Context mContext;
    private List<Package> packages;
    /**
     * Starts as India to match the radio that each page checks on creation; only the radio
     * listener writes it.
     */
    String placeSelected = "India";
    private boolean outside = false;
    /**
     * The package name and description are filled only when Buy Now is tapped.
     */
    String amount, actualAmount, pacakgeName, packageDesc;
    /**
     * Index into the package's durations for the current selection; every newly built page resets
     * it to 0.
     */
    private int pos;

    public PackageAdaptor(Context mContext, List<Package> packages) {
        this.mContext = mContext;
        this.packages = packages;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Package pack = packages.get(position);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_package_info, container, false);
        TextView header = view.findViewById(R.id.header);
        TextView desc = view.findViewById(R.id.desc);
        TextView gst = view.findViewById(R.id.gst);
        ImageView icon = view.findViewById(R.id.icon);
        final LinearLayout layoutLeads = view.findViewById(R.id.layoutLead);
        final TextView views = view.findViewById(R.id.views);
        final TextView leads = view.findViewById(R.id.leads);
        final TextView amount = view.findViewById(R.id.amount);
        final RadioButton india = view.findViewById(R.id.india);
        final RadioButton outsideIndia = view.findViewById(R.id.outsideIndia);
        // Checked before the group listener is attached, so this default does not trigger any
        // repricing.
        india.setChecked(true);
        TextView buyNow = view.findViewById(R.id.buy_now);
        final Spinner duration = view.findViewById(R.id.duration);
        RadioGroup place = view.findViewById(R.id.place);
        header.setText(pack.getHeader());
        icon.setImageDrawable(mContext.getResources().getDrawable(pack.getImage()));
        desc.setText(pack.getDesc());
        gst.setText(pack.getGst());
        // Spinner position n maps to pack.getDuration(n), so the names list must line up with the
        // durations.
        duration.setAdapter(new ArrayAdapter<>(mContext, R.layout.activity_listview, pack.getDurationNames()));
        outside = false;
        // Reprices from the duration currently selected in this page's spinner whenever the place
        // changes; switching to Outside India with duration 2 selected shows
        // getDuration(2).getAmountOutside().
        place.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (india.isChecked()) {
                    placeSelected = "India";
                    outside = false;
                } else if (outsideIndia.isChecked()) {
                    placeSelected = "Outside India";
                    outside = true;
                }
                pos = duration.getSelectedItemPosition();
                if (!outside) {
                    amount.setText(pack.getDuration(pos).getAmountInside());
                    PackageAdaptor.this.amount = pack.getDuration(pos).getAmountInside();
                    actualAmount = pack.getDuration(pos).getActualAmountInside();
                } else {
                    amount.setText(pack.getDuration(pos).getAmountOutside());
                    PackageAdaptor.this.amount = pack.getDuration(pos).getAmountOutside();
                    actualAmount = pack.getDuration(pos).getActualAmountOutside();
                }
            }
        });
        // Seeds the shared prices with the first duration's India prices, matching the initial
        // spinner position and radio choice.
        this.amount = pack.getDuration(0).getAmountInside();
        actualAmount = pack.getDuration(0).getActualAmountInside();
        pos = 0;
        duration.setSelection(pos);
        // Reads the radio directly rather than the shared outside flag, which another page may
        // have changed. The views and leads rows are set only in this listener.
        duration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pos = position;
                outside = outsideIndia.isChecked();
                views.setText(pack.getDuration(position).getViews());
                // A null leads value hides the whole leads row; any other value shows the row with
                // that text.
                if (pack.getDuration(position).getLeads() != null) {
                    layoutLeads.setVisibility(View.VISIBLE);
                    leads.setText(pack.getDuration(position).getLeads());
                } else
                    layoutLeads.setVisibility(View.GONE);
                if (!outside) {
                    amount.setText(pack.getDuration(position).getAmountInside());
                    PackageAdaptor.this.amount = pack.getDuration(position).getAmountInside();
                    actualAmount = pack.getDuration(position).getActualAmountInside();
                } else {
                    amount.setText(pack.getDuration(position).getAmountOutside());
                    PackageAdaptor.this.amount = pack.getDuration(position).getAmountOutside();
                    actualAmount = pack.getDuration(position).getActualAmountOutside();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Passes header, description and this page's amount and actualAmount to
        // BuyerDetailsActivity. The extras are named "name", "desc", "amount" and "actualAmount".
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pacakgeName = pack.getHeader();
                packageDesc = pack.getDesc();
                // Recomputed at tap time so that shared fields last set by another page cannot
                // leak into this purchase; duration 1 with Outside India checked sends
                // getDuration(1)'s outside amount and outside actual amount.
                Package.Durations chosen = pack.getDuration(duration.getSelectedItemPosition());
                PackageAdaptor.this.amount = outsideIndia.isChecked() ? chosen.getAmountOutside() : chosen.getAmountInside();
                actualAmount = outsideIndia.isChecked() ? chosen.getActualAmountOutside() : chosen.getActualAmountInside();
                Intent intent = new Intent(mContext, BuyerDetailsActivity.class);
                intent.putExtra("name", pacakgeName);
                intent.putExtra("desc", packageDesc);
                intent.putExtra("amount", PackageAdaptor.this.amount);
                intent.putExtra("actualAmount", actualAmount);
                mContext.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView from instantiateItem; the object passed in is the page view itself.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so an identity check matches them.
        return view == object;
    }
}
