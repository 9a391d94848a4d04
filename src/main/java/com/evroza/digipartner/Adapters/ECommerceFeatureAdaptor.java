/*
 * Lists each feature as a single text row in a layout that has an icon, binding only the feature's
 * name. The list is kept by reference and swapped whole through setFeatures.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.Model.Feature;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemSingleTextWithIconBinding;

import java.util.List;

public class ECommerceFeatureAdaptor extends RecyclerView.Adapter<ECommerceFeatureAdaptor.ECommerceFeatureViewHolder> {
    private Context mContext;
    private List<Feature> features;

    public ECommerceFeatureAdaptor(Context mContext, List<Feature> features) {
        this.mContext = mContext;
        this.features = features;
    }

    /**
     * Takes the new list by reference and redraws every row; later edits to that list are not
     * announced to the RecyclerView until another notify call.
     */
    public void setFeatures(List<Feature> features) {
        this.features = features;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ECommerceFeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_text_with_icon, parent, false);
        return new ECommerceFeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ECommerceFeatureViewHolder holder, int position) {
        // The name is the only bound value, so nothing carried over from a recycled row needs
        // resetting.
        final int pos = holder.getAdapterPosition();
        holder.mBinding.text.setText(features.get(pos).getName());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, and neither the constructor nor setFeatures checks it.
        return features.size();
    }

    class ECommerceFeatureViewHolder extends RecyclerView.ViewHolder {
        ItemSingleTextWithIconBinding mBinding;

        ECommerceFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
