/*
 * Lists saved employees by name, each with a remove icon that opens a confirmation dialog.
 * Confirming deletes the employee's record through EmployeeDBHandler by id and, only when that
 * succeeds, calls AccountSettingsActivity.removeEmployee with the name, so the context must be
 * that activity. On failure an error toast is shown and the list is left as it was.
 */
package com.evroza.digipartner.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.digipartner.AccountSettingsActivity;
import com.evroza.digipartner.Database.EmployeeDBHandler;
import com.evroza.digipartner.Database.Model.EmployeeDB;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.R;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

public class EmployeesAdaptor extends RecyclerView.Adapter<EmployeesAdaptor.EmployeesViewHolder> {
    private Context mContext;
    private List<EmployeeDB> employees;
    private EmployeeDBHandler dbHandler;

    /**
     * Starts with an empty list, so the view shows no rows until addAll is called.
     */
    public EmployeesAdaptor(Context mContext, EmployeeDBHandler dbHandler) {
        this.mContext = mContext;
        this.dbHandler = dbHandler;
        employees = new ArrayList<>();
    }

    /**
     * Replaces the held list with the given one rather than appending to it, then redraws every
     * row.
     */
    public void addAll(List<EmployeeDB> employees) {
        this.employees = employees;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmployeesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_employee, parent, false);
        return new EmployeesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EmployeesViewHolder holder, int position) {
        final int pos = holder.getAdapterPosition();
        holder.employeeName.setText(employees.get(pos).getName());
        // Set visible on every bind so that a reused row always shows the icon.
        holder.remove.setVisibility(View.VISIBLE);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Remove button runs the listener below; No is passed a null listener, so
                // pressing it runs none of the removal steps.
                new SweetAlert(mContext).showWithClickListener("Remove Employee from List", null, "Remove", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Log.e(employees.get(pos).getName(), "OnClick: " + employees.get(pos).getNumber());
                        // The adapter does not drop the row itself; any change to the shown list
                        // is left to the activity's removeEmployee.
                        if(dbHandler.removeEmployee(employees.get(pos).getId())) {
                            ((AccountSettingsActivity) mContext).removeEmployee(employees.get(pos).getName());
                        } else
                            TastyToast.makeText(mContext, "Failed to Remove Employee", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }, "No", null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return employees.size();
    }

    class EmployeesViewHolder extends RecyclerView.ViewHolder {
        TextView employeeName;
        ImageView remove;

        EmployeesViewHolder(@NonNull View itemView) {
            super(itemView);
            employeeName = itemView.findViewById(R.id.employeeName);
            remove = itemView.findViewById(R.id.employeeRemove);
        }
    }
}
