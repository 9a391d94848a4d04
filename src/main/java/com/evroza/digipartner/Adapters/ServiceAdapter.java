/*
 * Lists services inside a MaterialDialog, followed by one extra row that offers to add a service.
 * Each service row shows its name, tinted teal when its id matches selectedID. A tap on a
 * different service passes its index to selectServiceOnClick, and any tap on a name dismisses the
 * dialog. The final row hides the name and sends null to addServiceOnClick. Both listeners are
 * called directly, so they need to be set before rows can be tapped.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evroza.digipartner.Interface.OnClick;
import com.evroza.digipartner.Model.Service;
import com.evroza.digipartner.R;
import com.evroza.digipartner.databinding.ItemServiceBinding;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    private Context mContext;
    private List<Service> services;
    private OnClick selectServiceOnClick;
    private OnClick addServiceOnClick;
    private MaterialDialog dialog;
    /**
     * Id of the currently chosen service, set once in the constructor. Both the highlight and the
     * skip-on-same-selection check use this value for the adapter's whole life.
     */
    private String selectedID;

    ServiceAdapter(Context mContext, List<Service> services, MaterialDialog dialog, String selectedID) {
        this.mContext = mContext;
        this.services = services;
        this.dialog = dialog;
        this.selectedID = selectedID;
    }

    /**
     * Swaps in the given list reference and redraws every row; getItemCount then follows the new
     * size plus one.
     */
    void addAll(List<Service> services) {
        this.services = services;
        notifyDataSetChanged();

    }

    void setSelectServiceOnClick(OnClick selectServiceOnClick) {
        this.selectServiceOnClick = selectServiceOnClick;
    }

    void setAddServiceOnClick(OnClick addServiceOnClick) {
        this.addServiceOnClick = addServiceOnClick;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_service, viewGroup, false);
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder serviceViewHolder, int position) {
        // Compared against services.size() because the row just after the last service, at index
        // size, is the add entry. Example: with 3 services, indices 0 to 2 are services and index
        // 3 is the add row.
        final int index = serviceViewHolder.getAdapterPosition();
        // The extra last item is the "add service" entry
        if (index != services.size()) {
            serviceViewHolder.mBinding.addService.setVisibility(View.GONE);
            serviceViewHolder.mBinding.serviceName.setVisibility(View.VISIBLE);
            if (services.get(index).getId().equals(selectedID)) {
                serviceViewHolder.mBinding.serviceName.setTextColor(mContext.getResources().getColor(R.color.material_deep_teal_50));
            } else {
                serviceViewHolder.mBinding.serviceName.setTextColor(mContext.getResources().getColor(R.color.darkGrey));
            }
            serviceViewHolder.mBinding.serviceName.setText(services.get(index).getName());
            serviceViewHolder.mBinding.serviceName.setClickable(true);
            serviceViewHolder.mBinding.serviceName.setFocusable(true);
            serviceViewHolder.mBinding.serviceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking the service that is already selected raises no callback but still
                    // closes the dialog.
                    if (!services.get(index).getId().equals(selectedID))
                        selectServiceOnClick.onClick(index);
                    dialog.dismiss();
                }
            });

        } else {
            serviceViewHolder.mBinding.addService.setVisibility(View.VISIBLE);
            serviceViewHolder.mBinding.serviceName.setVisibility(View.GONE);
            // The container is made non-clickable so that only the addService view reacts to taps
            // on this row.
            serviceViewHolder.mBinding.main.setClickable(false);
            serviceViewHolder.mBinding.main.setFocusable(false);
            serviceViewHolder.mBinding.addService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No service goes with this callback, so the listener receives null.
                    addServiceOnClick.onClick(null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the number of services, for the add row; an empty list still shows that
        // row.
        return services.size() + 1;
    }

    class ServiceViewHolder extends RecyclerView.ViewHolder {
        ItemServiceBinding mBinding;

        ServiceViewHolder(@NonNull View v) {
            super(v);
            mBinding = DataBindingUtil.bind(v);
        }
    }
}
