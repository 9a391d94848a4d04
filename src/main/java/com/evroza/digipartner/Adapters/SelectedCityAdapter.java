/*
 * Shows, in a RecyclerView, only the cities whose isSelected() is true, as rounded chips with a
 * location icon and an optional remove icon. The constructor and addAll filter the incoming list
 * into selectedCities. After that, add, remove and setSelected edit that list and redraw every
 * row. The hasCity flag tracks whether the list has any entry; while it is false the adapter
 * reports one row and binds it as a "No Cities Selected" placeholder instead of reading the list.
 * Taps on the remove icon go to the OnClick listener along with that row's City.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.digipartner.Interface.OnClick;
import com.evroza.digipartner.Model.City;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemSelectedCityBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectedCityAdapter extends RecyclerView.Adapter<SelectedCityAdapter.SelectedCityViewHolder> {
    private OnClick onClick;
    private Context mContext;
    /**
     * When false, the remove icon is hidden on every city row and no tap handler is attached to
     * it.
     */
    private boolean showRemove;
    /**
     * True while selectedCities holds at least one city. getItemCount and onBindViewHolder use it
     * to choose between real rows and the single placeholder row.
     */
    private boolean hasCity;
    private List<City> selectedCities;

    /**
     * Keeps only selected cities, in input order, and does not hold on to the input list. Example:
     * from five cities with two selected, selectedCities holds those two and hasCity is true; with
     * none selected the list is empty and one placeholder row shows.
     */
    public SelectedCityAdapter(List<City> cities, Context mContext, boolean showRemove) {
        this.showRemove = showRemove;
        hasCity = false;
        selectedCities = new ArrayList<>();
        for (City city : cities) {
            if (city.isSelected()) {
                hasCity = true;
                selectedCities.add(city);
            }
        }
        this.mContext = mContext;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * List.remove drops the first entry equal to city and does nothing if it is absent. Once the
     * list is empty, hasCity goes back to false so the placeholder row returns.
     */
    public void remove(City city) {
        selectedCities.remove(city);
        notifyDataSetChanged();
        if (selectedCities.size() <= 0) {
            hasCity = false;
        }
    }

    /**
     * Appends without checking for duplicates, so adding a city already in the list gives it a
     * second row.
     */
    public void add(City city) {
        hasCity = true;
        selectedCities.add(city);
        notifyDataSetChanged();
    }

    /**
     * Lets a selection toggle drive the list: true appends through add, false drops the city
     * through remove.
     */
    public void setSelected(City city, boolean isSelected) {

        if (isSelected)
            add(city);
        else
            remove(city);


    }

    /**
     * Rebuilds a fresh list from the selected cities in the input. hasCity is reset first, so an
     * input with nothing selected ends in the placeholder state.
     */
    public void addAll(List<City> cities) {
        hasCity = false;
        selectedCities = new ArrayList<>();
        for (City city : cities) {
            if (city.isSelected()) {
                hasCity = true;
                selectedCities.add(city);
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SelectedCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_selected_city, viewGroup, false);
        return new SelectedCityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedCityViewHolder selectedCityViewHolder, int position) {
        if (hasCity) {
            // Uses the holder's current adapter position, not the position argument, as the index
            // into selectedCities.
            final int index = selectedCityViewHolder.getAdapterPosition();

            final City city = selectedCities.get(index);

            selectedCityViewHolder.mBinding.name.setText(city.getName());

            selectedCityViewHolder.mBinding.main.setBackground(mContext.getResources().getDrawable(R.drawable.backround_rounded_16dp_on));

            selectedCityViewHolder.mBinding.iconLocation.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_location));

            // The click handler captures this row's city, so a tap reports the city bound here.
            // The adapter does not drop the row itself; the list changes only through remove,
            // setSelected or addAll.
            if (showRemove) {
                selectedCityViewHolder.mBinding.iconRemove.setVisibility(View.VISIBLE);
                selectedCityViewHolder.mBinding.iconRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onClick != null)
                            onClick.onClick(city);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the chip
                // keeps the same width as rows that show it.
                selectedCityViewHolder.mBinding.iconRemove.setVisibility(View.INVISIBLE);
            }

        } else {
            // Placeholder item shown when no city is selected
            selectedCityViewHolder.mBinding.name.setText("No Cities Selected");
            selectedCityViewHolder.mBinding.iconLocation.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_no_location));
            selectedCityViewHolder.mBinding.main.setBackground(mContext.getResources().getDrawable(R.drawable.backround_rounded_16dp_off));
            selectedCityViewHolder.mBinding.iconRemove.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Example: two selected cities give 2 rows; none gives 1, the placeholder.
        return hasCity ? selectedCities.size() : 1;
    }

    /**
     * Holds the data binding for item_selected_city, through which onBindViewHolder sets the name,
     * icons and background.
     */
    class SelectedCityViewHolder extends RecyclerView.ViewHolder {
        ItemSelectedCityBinding mBinding;

        SelectedCityViewHolder(@NonNull View v) {
            super(v);
            mBinding = DataBindingUtil.bind(v);
        }
    }
}
