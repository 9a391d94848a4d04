/*
 * Lists the cities of one district that are not yet selected, followed by a final "add city" row.
 * setSelected moves a city out of the list or back into it, but only when the city's district id
 * equals the current districtID, so cities from other districts are ignored. addAll switches the
 * district and rebuilds the list from the given cities. Taps go out through two optional OnClick
 * callbacks: a city row sends its City, and the add row sends the district id string.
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
import com.evroza.digipartner.databinding.ItemCityBinding;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    private List<City> notSelectedCities;
    private OnClick addCityOnClick;
    private OnClick selectCityOnClick;
    /**
     * Stays "0" until addAll sets a district. add and remove compare against it with equals, so a
     * city whose district id is null never matches.
     */
    private String districtID = "0";
    private Context mContext;

    /**
     * Keeps only unselected cities in a new list; districtID stays "0" until addAll is called.
     */
    public CityAdapter(List<City> cities, Context mContext) {
        this.notSelectedCities = new ArrayList<>();
        for (City city : cities) {
            if (!city.isSelected()) {
                notSelectedCities.add(city);
            }
        }
        this.mContext = mContext;
    }

    public void setAddCityOnClick(OnClick addCityOnClick) {
        this.addCityOnClick = addCityOnClick;
    }

    public void setSelectCityOnClick(OnClick selectCityOnClick) {
        this.selectCityOnClick = selectCityOnClick;
    }

    public void setSelected(City city, boolean selected) {
        if (selected) {
            this.remove(city);
        } else {
            this.add(city);
        }
    }

    /**
     * Appends at the end, so a deselected city appears just before the add row rather than at its
     * earlier place.
     */
    public void add(City city) {
        if (districtID.equals(city.getDistrictId())) {
            this.notSelectedCities.add(city);
            this.notifyDataSetChanged();
        }
    }

    /**
     * List.remove matches by City equality. If the city is absent, nothing is removed, but the
     * whole list is still redrawn.
     */
    public void remove(City city) {
        if (districtID.equals(city.getDistrictId())) {
            this.notSelectedCities.remove(city);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Example: addAll(cities, "5") with four cities, one of them selected, gives three city rows
     * plus the add row, which is four items.
     */
    public void addAll(List<City> cities, String districtID) {
        this.districtID = districtID;
        this.notSelectedCities = new ArrayList<>();
        for (City city : cities) {
            if (!city.isSelected()) {
                notSelectedCities.add(city);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, viewGroup, false);
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder cityViewHolder, int i) {
        i = cityViewHolder.getAdapterPosition();
        // The last row is the "add city" entry
        if (i != notSelectedCities.size()) {
            // Both halves of the row are set on every bind, because one holder may be recycled
            // between a city row and the add row.
            cityViewHolder.mBinding.cityMain.setVisibility(View.VISIBLE);
            cityViewHolder.mBinding.addMain.setVisibility(View.GONE);
            final City city = notSelectedCities.get(i);
            cityViewHolder.mBinding.cityName.setText(city.getName());
            cityViewHolder.mBinding.cityAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectCityOnClick != null) {
                        selectCityOnClick.onClick(city);
                    }
                }
            });
        } else {
            cityViewHolder.mBinding.cityMain.setVisibility(View.GONE);
            cityViewHolder.mBinding.addMain.setVisibility(View.VISIBLE);
            cityViewHolder.mBinding.addCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addCityOnClick != null) {
                        addCityOnClick.onClick(districtID);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the trailing add row; with no unselected cities, only
        // the add row shows.
        return notSelectedCities.size() + 1;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        ItemCityBinding mBinding;

        CityViewHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }
    }
}
