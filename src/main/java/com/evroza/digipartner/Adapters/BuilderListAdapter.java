/*
 * Shows a read-only list of only the builders that are permanently selected. It reuses the
 * selected-city row layout, with the remove icon hidden and a person icon in place of the location
 * icon. Filtering happens in the constructor and again in addAll, each time into a new list, so
 * the adapter never keeps the caller's list itself. addAll replaces the whole contents and redraws
 * every row.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.Model.Builder;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemSelectedCityBinding;

import java.util.ArrayList;
import java.util.List;

public class BuilderListAdapter extends RecyclerView.Adapter<BuilderListAdapter.BuilderListViewHolder> {
    List<Builder> builders;
    private Context mContext;

    BuilderListAdapter(Context mContext, List<Builder> builders) {
        this.mContext = mContext;
        // Example: given three builders of which only the second is permanent, the adapter holds
        // one builder and shows one row; given none that are permanent, it shows no rows.
        List<Builder> permanentBuilders = new ArrayList<>();
        for (Builder builder : builders) {
            if (builder.isPermanentlySelected()) {
                permanentBuilders.add(builder);
            }
        }
        this.builders = permanentBuilders;
    }

    void addAll(List<Builder> builders) {
        List<Builder> permanentBuilders = new ArrayList<>();
        for (Builder builder : builders) {
            if (builder.isPermanentlySelected()) {
                permanentBuilders.add(builder);
            }
        }
        this.builders = permanentBuilders;
        // A full redraw is used because the new filtered list can differ in size and order from
        // the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BuilderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selected_city, parent, false);
        return new BuilderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuilderListViewHolder holder, int position) {
        // INVISIBLE hides the remove icon but keeps its space in the row layout. Both icon
        // settings are reapplied on each bind.
        holder.mBinding.iconRemove.setVisibility(View.INVISIBLE);
        holder.mBinding.iconLocation.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_person_black_24dp));
        position = holder.getAdapterPosition();
        Builder builder = builders.get(position);
        holder.mBinding.name.setText(builder.getName());
    }

    @Override
    public int getItemCount() {
        return builders.size();
    }

    class BuilderListViewHolder extends RecyclerView.ViewHolder {
        ItemSelectedCityBinding mBinding;

        BuilderListViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
