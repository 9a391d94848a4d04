/*
 * Shows each add-on as a row with a checkbox labelled with its name and a text holding the rupees
 * string followed by its grouped amount, plus a trailing asterisk when its star flag is set. Check
 * changes go straight to BuyPackageActivity.setAddonChecked with the row position, so the adapter
 * must be built with that activity as its context. The list is held by reference and redrawn whole
 * by setAddons.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evroza.digipartner.BuyPackageActivity;
import com.evroza.digipartner.Model.Addon;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemSingleCheckboxTextBinding;

import java.text.DecimalFormat;
import java.util.List;

public class ECommerceAddonAdapter extends RecyclerView.Adapter<ECommerceAddonAdapter.ECommerceAddonViewHolder> {
    private Context mContext;
    private List<Addon> addons;

    public ECommerceAddonAdapter(Context mContext, List<Addon> addons) {
        this.mContext = mContext;
        this.addons = addons;
    }

    /**
     * Swaps in a new list reference and redraws every row; no item-level change events are sent.
     */
    public void setAddons(List<Addon> addons) {
        this.addons = addons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ECommerceAddonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_checkbox_text, parent, false);
        return new ECommerceAddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ECommerceAddonViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // The last group of the pattern sets grouping to three digits, so an amount of 1500000
        // prints as 1,500,000 and 950 prints as 950.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        holder.mBinding.checkbox.setText(addons.get(pos).getName());
        if (!addons.get(pos).isActivateStar())
            holder.mBinding.text.setText(mContext.getResources().getString(R.string.rupees) + formatter.format(addons.get(pos).getAmount()));
        else
            holder.mBinding.text.setText(mContext.getResources().getString(R.string.rupees) + formatter.format(addons.get(pos).getAmount()) + "*");
        // A reused row still holds the listener of the row it showed before, with that row's index.
        holder.mBinding.checkbox.setOnCheckedChangeListener(null);
        // With the old listener cleared, restoring the item's saved check state here reports
        // nothing to the activity.
        holder.mBinding.checkbox.setChecked(addons.get(pos).isChecked());
        // Only a later user toggle reaches the activity, and the adapter never writes isChecked
        // back into the item itself.
        holder.mBinding.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((BuyPackageActivity) mContext).setAddonChecked(isChecked, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addons.size();
    }

    class ECommerceAddonViewHolder extends RecyclerView.ViewHolder {
        ItemSingleCheckboxTextBinding mBinding;

        ECommerceAddonViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
